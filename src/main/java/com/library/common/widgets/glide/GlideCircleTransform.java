/*
 * Turns a Glide-loaded image into a circle. transform hands the decoded bitmap to cropCircle,
 * which cuts out the centred square and paints it through a shader as a filled circle onto a
 * pooled or new ARGB_8888 bitmap.
 */
package com.library.common.widgets.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Google Glide的圖片加載工具
 */

public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight are not used; the result's side equals the shorter
        // side of the source.
        return cropCircle(pool, toTransform);
    }

    /**
     * 裁剪成圆形
     *
     * @param pool
     * @param source
     * @return
     */
    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        int size = Math.min(source.getWidth(), source.getHeight());
        // 裁剪成正方形
        int x = (source.getWidth() - size) / 2;
        // Centring offsets: a 300x200 source gives size 200, x = 50 and y = 0, so equal 50 px
        // strips are cut from the left and right.
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a pooled bitmap of the same size and config when Glide has one; otherwise a new
        // one is created below.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        // 裁剪圓形
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The square is used as a CLAMP-tiled shader, and the circle of radius size/2 is centred
        // at (r, r), so only the square's pixels inside the circle are painted.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key, so every instance counts as the same
        // transformation.
        return getClass().getName();
    }
}

/*
 * A Glide transformation that redraws each bitmap into a bitmap of the same size, filled through a
 * rounded rectangle painted with a BitmapShader. The corner radius is fixed in pixels at
 * construction and is part of the cache id.
 */
package com.library.common.widgets.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角图片
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    /**
     * @param dp 圆角半径(dp)
     */
    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Converted to pixels once; e.g. 4 dp at a density of 3.0 gives 12 px.
        radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result always keeps the source size.
        return roundCrop(pool, toTransform);
    }

    /**
     * 按原图大小画圆角
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // A pooled bitmap of the same size is reused when one is available; otherwise a new one is
        // made.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps source pixels one to one, and the rectangle matches the source, so only
        // the corners outside the rounded shape are left undrawn.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the id, so cached results of different radii are kept apart.
        return getClass().getName() + Math.round(radius);
    }
}

/*
 * Encodes a string into a QR code bitmap with ZXing and, when a logo is given, draws that logo
 * over the centre of the code. createQRImage builds the encoder hints and turns the returned
 * BitMatrix into black and white ARGB pixels. It then passes the finished bitmap to addLogo, which
 * paints onto it in place. Empty content, a non-positive size or an encoder failure all give null.
 */
package com.library.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

    /**
     * 生成二维码图片, logo 不为空时画在中间(占宽度的 1/5)
     *
     * @return 内容为空或尺寸不合法时返回 null
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The charset is set explicitly so that non-ASCII content is encoded as UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 中间盖了 logo 时用最高容错等级, 被遮住的部分仍可识别
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        // Width of the quiet zone around the symbol, counted in modules.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // 请求的尺寸小于二维码本身所需时, 矩阵会比请求的大
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // Row-major buffer with index y * w + x, so in a 200x200 matrix the module at (3, 1) lands
        // in pixels[203].
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (logo != null) {
            addLogo(bitmap, logo);
        }
        return bitmap;
    }

    /**
     * Scales the logo to one fifth of the code's width, keeps its aspect ratio and centres it. A
     * 100x50 logo on a 500x500 code gives logoWidth 100, logoHeight 100*50/100 = 50, left 200 and
     * top 225.
     */
    private static void addLogo(Bitmap qrBitmap, Bitmap logo) {
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        // This guard keeps the aspect-ratio division below from dividing by zero.
        if (logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return;
        }
        int logoWidth = qrWidth / 5;
        int logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
        int left = (qrWidth - logoWidth) / 2;
        int top = (qrHeight - logoHeight) / 2;
        // The Canvas draws straight into the QR bitmap, so the bitmap must be mutable, as one from
        // Bitmap.createBitmap(w, h, config) is.
        Canvas canvas = new Canvas(qrBitmap);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
    }
}

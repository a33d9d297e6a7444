// Stand-in for the bitmap helper that the copied image transforms call com.google.common.R$layout
// (glide's TransformationUtils under a borrowed name); only the centre crop (a) and the fit centre (c)
// its callers use. It takes the target bitmap from the callers' own pool type (com.google.gson.q$6).
package com.google.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.google.gson.q$6;

public final class R$layout {

    private R$layout() {
    }

    // Scales the bitmap so that it covers width x height and crops the centred overflow.
    public static Bitmap a(q$6 pool, Bitmap in, int width, int height) {
        if (in.getWidth() == width && in.getHeight() == height) {
            return in;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (in.getWidth() * height > width * in.getHeight()) {
            scale = (float) height / (float) in.getHeight();
            dx = (width - in.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / (float) in.getWidth();
            dy = (height - in.getHeight() * scale) * 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        Bitmap.Config config = in.getConfig() != null ? in.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.createBitmap(width, height, config);
        result.setHasAlpha(in.hasAlpha());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(in, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(null);
        return result;
    }

    // Scales the bitmap down or up so that it fits inside width x height, keeping its aspect ratio.
    public static Bitmap c(q$6 pool, Bitmap in, int width, int height) {
        if (in.getWidth() == width && in.getHeight() == height) {
            return in;
        }
        float scale = Math.min(width / (float) in.getWidth(), height / (float) in.getHeight());
        int targetWidth = Math.round(scale * in.getWidth());
        int targetHeight = Math.round(scale * in.getHeight());
        if (in.getWidth() == targetWidth && in.getHeight() == targetHeight) {
            return in;
        }
        Bitmap.Config config = in.getConfig() != null ? in.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.createBitmap((int) (scale * in.getWidth()), (int) (scale * in.getHeight()), config);
        result.setHasAlpha(in.hasAlpha());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(in, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(null);
        return result;
    }
}

// Stand-in for the image loader's drawable-to-bitmap converter (Glide's DrawableToBitmapConverter),
// called com.tencent.collection.DrawableResolver by the copied drawable transformation: a bitmap
// drawable gives its own bitmap (never put back in the pool), any other still drawable is drawn
// into a pool bitmap of the wanted size; an animated one gives null.
package com.tencent.collection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.gason.R$attr;
import com.google.gson.q$6;
import com.huawei.updatesdk.R$styleabletring;

public final class DrawableResolver {

    // The size value the loader uses for "keep the image's own size".
    private static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    // A pool that keeps nothing: the bitmap of a bitmap drawable still belongs to the drawable.
    private static final q$6 NO_RECYCLE = new q$6() {
        @Override
        public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void clear() {
        }

        @Override
        public void trimToSize(int size) {
        }

        @Override
        public void putBitmap(Bitmap bitmap) {
        }

        @Override
        public Bitmap createBitmapLegacy(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }
    };

    private DrawableResolver() {
    }

    public static R$attr resolve(q$6 bitmapPool, Drawable drawable, int width, int height) {
        Drawable current = drawable.getCurrent();
        if (current instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) current).getBitmap();
            return bitmap == null ? null : new R$styleabletring(bitmap, NO_RECYCLE);
        }
        if (current instanceof Animatable) {
            return null;
        }
        int targetWidth = width == SIZE_ORIGINAL ? current.getIntrinsicWidth() : width;
        int targetHeight = height == SIZE_ORIGINAL ? current.getIntrinsicHeight() : height;
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        Bitmap bitmap = bitmapPool.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        current.setBounds(0, 0, targetWidth, targetHeight);
        current.draw(canvas);
        canvas.setBitmap(null);
        return new R$styleabletring(bitmap, bitmapPool);
    }
}

/*
 * Glide bitmap transformation that center-crops the source to the requested size and then paints
 * it through a BitmapShader onto a rounded rectangle, which leaves the corners transparent. The
 * corner radius is given in dp and converted to pixels with the system display density.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    public float radius = 0f;

    public RoundedCornersTransformation(Context context, int radius) {
        // Example: radius 8 on a density of 2.0 gives a 16 px corner radius.
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap center = TransformationUtils.centerCrop(bitmapPool, toTransform, outWidth, outHeight);
        return roundBitmap(bitmapPool, center);
    }

    public final Bitmap roundBitmap(BitmapPool pool, Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        // ARGB_8888 keeps an alpha channel, so the corners outside the rounded rectangle stay
        // transparent. A pooled bitmap is reused when one is available.
        Bitmap result = pool.get(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The rectangle matches the bitmap's size exactly, so the CLAMP tiling never extends any
        // edge pixels.
        paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0.0F, 0.0F, bmp.getWidth(), bmp.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}

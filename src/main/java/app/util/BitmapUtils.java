/*
 * Bitmap helpers for saving PNGs, drawing a tag badge, capturing a view and scaling.
 * createTagBitmap draws a rounded text badge synchronously when text is given. When only an image
 * URL is given, it downloads and scales the image on a background task, delivers it through the
 * callback, and returns null at once. scaleBitmap fits that icon to 17 dp.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.FileOutputStream;

import app.callback.DataCallback;
import app.image.ImageLoader;
import app.image.CallbackTask;
import app.account.task.BackgroundTask;

public class BitmapUtils {
    private static short[] encodedChars = {5223, 5234, 5236, 1657, 1564, 1643, 1647, 1560, 1647, 1642};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the path whether or not the write succeeded. Failures are only logged under a
     * decoded tag.
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            Log.e(decodeString(0, 3, 5171), "", e);
        }
        return path;
    }

    public static Bitmap createTagBitmap(float size, final String text, final String imageUrl, final DataCallback callback) {
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        // Height is size plus 2 dp, and the text size is 60% of it, truncated. Example: size 14
        // gives 16 dp, which is 32 px at density 2, so the text size is 19 px.
        int height = DimenUtils.dpToPxRounded(2.0f + size);
        int radius = DimenUtils.dpToPxRounded(3.0f);
        int textSize = (int) (height * 0.6f);
        // 257 is ANTI_ALIAS_FLAG (1) combined with FILTER_BITMAP_FLAG (256).
        Paint paint = new Paint(257);
        paint.setAntiAlias(true);
        if (!TextUtils.isEmpty(text)) {
            // Allows one height of width per character. Example: three characters at 32 px height
            // give a 96 by 32 bitmap.
            Bitmap createBitmap = Bitmap.createBitmap(text.length() * height, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(createBitmap);
            RectF rectF = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
            paint.setColor(Color.parseColor(decodeString(3, 10, 1626)));
            float cornerRadius = radius;
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            paint.setColor(-1);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Centers the text vertically using the font metrics. Example: with a height of 32,
            // top -20 and bottom 5, the baseline is (32 - 5 + 20) / 2 = 23.5.
            canvas.drawText(text, rectF.centerX(), (((rectF.bottom + rectF.top) - fontMetricsInt.bottom) - fontMetricsInt.top) / 2.0f, paint);
            return createBitmap;
        }
        // Image path. The method returns null right away and the bitmap arrives later through the
        // callback. A failed download or a null callback drops the result.
        new CallbackTask<Bitmap>().execute(new BackgroundTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() {
                Bitmap downloadBitmap = ImageLoader.downloadBitmap(imageUrl);
                if (downloadBitmap != null) {
                    int iconSize = DimenUtils.dpToPxRounded(17.0f);
                    // Scales to a 17 dp square, so the aspect ratio is not kept.
                    return BitmapUtils.scaleBitmap(downloadBitmap, iconSize, iconSize);
                }
                return downloadBitmap;
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                DataCallback listener = callback;
                if (bitmap == null || listener == null) {
                    return;
                }
                listener.onData(bitmap);
            }
        });
        return null;
    }

    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        // The view must be laid out first, because a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            // Fills the canvas with white when the view has no background, so the capture is not
            // transparent.
            canvas.drawColor(-1);
        }
        view.draw(canvas);
        return createBitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        Bitmap scaled = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // The x and y factors are independent. Example: 100 by 50 scaled to 17 by 17 uses 0.17
            // and 0.34.
            matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
            scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return scaled;
    }
}

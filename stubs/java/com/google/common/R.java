// Stand-in for the image loader's downsampler (Glide's Downsampler), called com.google.common.R by the
// copied decoders: reads the bounds, picks a power-of-two sample size from the downsample strategy
// option (com.huawei.android.hms.agent.R$attr), decodes through BitmapFactory in the format option
// f and wraps the bitmap as a resource (com.huawei.updatesdk.R$styleabletring) on the bitmap pool.
package com.google.common;

import android.DecodeSupport;
import android.bc;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.TlsVersion;
import android.support.v4.os.R$idayout;

import com.google.gason.R$attr;
import com.google.gson.q$6;
import com.huawei.updatesdk.R$styleabletring;
import com.xiaomi.push.R$drawable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.FontCodec;

public final class R {

    public static final R$idayout<FontCodec> f = R$idayout.a("Downsampler.DecodeFormat", FontCodec.DEFAULT);
    public static final R$idayout<TlsVersion> g = R$idayout.a("Downsampler.PreferredColorSpace");
    public static final R$idayout<Boolean> i = R$idayout.a("Downsampler.AllowHardwareDecode", false);
    public static final DecodeSupport k = new DecodeSupport() {
        @Override
        public void a() {
        }

        @Override
        public void a(q$6 bitmapPool, Bitmap decoded) {
        }
    };

    // The size value the loader uses for "keep the image's own size".
    private static final int SIZE_ORIGINAL = Integer.MIN_VALUE;
    private static final int MARK_LIMIT = 10 * 1024 * 1024;

    private final q$6 bitmapPool;

    public R(q$6 bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public R$attr a(InputStream is, int width, int height, R$drawable options, DecodeSupport callbacks)
            throws IOException {
        return decode(is, width, height, options, callbacks);
    }

    public R$attr decode(InputStream is, int width, int height, R$drawable options, DecodeSupport callbacks)
            throws IOException {
        InputStream in = is.markSupported() ? is : new BufferedInputStream(is);
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        in.mark(MARK_LIMIT);
        BitmapFactory.decodeStream(in, null, decodeOptions);
        in.reset();
        callbacks.a();
        int sourceWidth = decodeOptions.outWidth;
        int sourceHeight = decodeOptions.outHeight;
        decodeOptions.inJustDecodeBounds = false;
        Object strategy = options.a(com.huawei.android.hms.agent.R$attr.resolvedAttr);
        if (strategy != null && sourceWidth > 0 && sourceHeight > 0) {
            com.huawei.android.hms.agent.R$attr downsample = (com.huawei.android.hms.agent.R$attr) strategy;
            int targetWidth = width == SIZE_ORIGINAL ? sourceWidth : width;
            int targetHeight = height == SIZE_ORIGINAL ? sourceHeight : height;
            float factor = downsample.b(sourceWidth, sourceHeight, targetWidth, targetHeight);
            if (factor > 0f && factor < 1f) {
                float exact = 1f / factor;
                int sampleSize = Math.max(1, Integer.highestOneBit((int) exact));
                if (sampleSize < exact
                        && downsample.a(sourceWidth, sourceHeight, targetWidth, targetHeight) == bc.e.MEMORY) {
                    sampleSize <<= 1;
                }
                decodeOptions.inSampleSize = sampleSize;
            }
        }
        decodeOptions.inPreferredConfig = options.a(f) == FontCodec.PREFER_RGB_565
                ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
        callbacks.a(bitmapPool, bitmap);
        return bitmap == null ? null : new R$styleabletring(bitmap, bitmapPool);
    }
}

// Stand-in for the image loader's header listener, called android.support.v4.os.R$string$1 by the
// copied internals (the listener that android.support.v4.os.R$string hands to ImageDecoder; the
// class com.google.R$string names only as a constructor marker). Once the header is read it sets
// the allocator, the memory policy for the decode format and the target size that the downsample
// strategy (com.huawei.android.hms.agent.R$attr) gives for the requested size.
package android.support.v4.os;

import android.graphics.ImageDecoder;
import android.support.v4.app.TlsVersion;
import android.util.Size;

import com.huawei.android.hms.agent.R$attr;

import okio.FontCodec;

public final class R$string$1 implements ImageDecoder.OnHeaderDecodedListener {

    // The size value the loader uses for "keep the image's own size".
    private static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    private final int width;
    private final int height;
    private final FontCodec format;
    private final R$attr strategy;

    public R$string$1(Object owner, int width, int height, boolean hardwareAllowed,
                      FontCodec format, R$attr strategy, TlsVersion colorSpace) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.strategy = strategy;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        if (format == FontCodec.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }
        Size size = info.getSize();
        int targetWidth = width == SIZE_ORIGINAL ? size.getWidth() : width;
        int targetHeight = height == SIZE_ORIGINAL ? size.getHeight() : height;
        if (strategy == null || size.getWidth() <= 0 || size.getHeight() <= 0) {
            return;
        }
        float factor = strategy.b(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
        int resizeWidth = Math.round(factor * size.getWidth());
        int resizeHeight = Math.round(factor * size.getHeight());
        if (resizeWidth > 0 && resizeHeight > 0) {
            decoder.setTargetSize(resizeWidth, resizeHeight);
        }
    }
}

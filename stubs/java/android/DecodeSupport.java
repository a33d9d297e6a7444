// Stand-in for the image loader's decode callbacks (Glide's Downsampler.DecodeCallbacks), called
// android.DecodeSupport by the copied decoders: a() once the bounds are read, a(pool, bitmap) once the
// bitmap is decoded. Callbacks is the stream decoder's kind (Glide's UntrustedCallbacks): a read
// error the wrapped stream caught fails the decode and gives the bitmap back to the pool.
package android;

import android.graphics.Bitmap;

import com.google.android.R$styleable;
import com.google.gson.q$6;
import com.xiaomi.mipush.sdk.R$dimen;

import java.io.IOException;

public interface DecodeSupport {

    void a();

    void a(q$6 bitmapPool, Bitmap decoded) throws IOException;

    class Callbacks implements DecodeSupport {

        private final R$styleable exceptionStream;

        // The buffered stream needs nothing once the bounds are read: it always keeps its mark.
        public Callbacks(R$dimen bufferedStream, R$styleable exceptionStream) {
            this.exceptionStream = exceptionStream;
        }

        @Override
        public void a() {
        }

        @Override
        public void a(q$6 bitmapPool, Bitmap decoded) throws IOException {
            IOException streamException = exceptionStream.getException();
            if (streamException != null) {
                if (decoded != null) {
                    bitmapPool.putBitmap(decoded);
                }
                throw streamException;
            }
        }
    }
}

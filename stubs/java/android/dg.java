// Stand-in for the holder of the image loader's default state verifier, called android.dg by the
// copied internals.
package android;

import com.tencent.a.e$1;

public final class dg {

    private dg() {
    }

    public static class b extends e$1 {
        public volatile boolean released;

        @Override
        public void a() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}

// Stand-in for the image loader's object-pool interfaces, called android.ag by the copied
// internals: b makes a new pooled object, d is a pooled object with its state verifier.
package android;

import com.tencent.a.e$1;

public final class ag {

    private ag() {
    }

    public interface b {
        Object a();
    }

    public interface d {
        e$1 a();
    }
}

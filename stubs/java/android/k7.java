// Stand-in for the holder of the image loader's cache-key updater interface, called android.k7 by
// the copied internals: b.a writes an option value into the key digest.
package android;

import java.security.MessageDigest;

public final class k7 {

    private k7() {
    }

    public interface b {
        void a(byte[] keyBytes, Object value, MessageDigest digest);
    }
}

// Stand-in for the holder of the image loader's byte-array converter interface, called android.la
// by the copied internals: b.a() names the data class, b.a(bytes) converts the bytes.
package android;

public final class la {

    /** The converter's factory; the copies only pass it to a converter's constructor. */
    public interface a {
    }

    private la() {
    }

    public interface b {
        Class a();

        Object a(byte[] data);
    }
}

// Stand-in for the holder of the GIF decoder's buffer provider interface, called android.ByteArrays
// by the copied internals; its implementation brings its own methods.
package android;

public final class ByteArrays {

    private ByteArrays() {
    }

    public interface Provider {
    }
}

// Stand-in for the holder of two image-loader callback interfaces that the copied internals call
// android.y9 (a: a cache callback, b: a disk-cache writer); they only implement and hold them.
package android;

public final class y9 {

    private y9() {
    }

    public interface a {
    }

    public interface b {
    }
}

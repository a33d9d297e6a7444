// Stand-in for the callback type that the copied internals name android.r8.d; they only store it
// and hand it on in a pair.
package android;

public final class r8 {

    private r8() {
    }

    public interface d {
    }
}

// Stand-in for the holder of the image loader's registry exceptions, called android.s6 by the
// copied internals: a is the base for "no component found" failures.
package android;

public final class s6 {

    private s6() {
    }

    public static class a extends RuntimeException {
        public a(String message) {
            super(message);
        }
    }
}

// Stand-in for the holder of the callback type that com.meizu.flyme.openidsdk.R$attr keeps
// (android.ba.a); the copied code only stores it.
package android;

public final class ba {

    private ba() {
    }

    public interface a {
    }
}

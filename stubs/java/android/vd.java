// Stand-in for the image loader's connectivity monitor that the copied internals name android.vd;
// its listener `a` hears a(connected) when connectivity changes.
package android;

public interface vd {
    interface a {
        void a(boolean connected);
    }
}

// Stand-in for the image loader's no-animation transition factory that the copied request
// builder names android.support.v4.app.R$drawable: DEFAULT is the shared instance.
package android.support.v4.app;

public final class R$drawable implements com.google.R$drawable<Object> {

    public static final R$drawable DEFAULT = new R$drawable();

    private R$drawable() {
    }
}

// Stand-in for java.io.IOException as the copied HTTP codec interface (androidx.activity.
// StringDecoder) names it in its throws clause (android.support.v4.app.R.layout).
package android.support.v4.app;

public final class R {

    private R() {
    }

    public static class layout extends java.io.IOException {
        public layout(String message) {
            super(message);
        }
    }
}

// Stand-in for the image loader's memory size calculator types, called android.ha by the copied
// internals: c gives the screen's size in pixels, b reads it from display metrics.
package android;

import android.util.DisplayMetrics;

public final class ha {

    private ha() {
    }

    public interface c {
        int a();

        int b();
    }

    public static final class b implements c {
        private final DisplayMetrics displayMetrics;

        public b(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }

        @Override
        public int a() {
            return displayMetrics.widthPixels;
        }

        @Override
        public int b() {
            return displayMetrics.heightPixels;
        }
    }
}

// Stand-in for the progress spinner's ring that the copied spinner internals name android.u2.a:
// its colours (i), current and starting trims and rotation (e, f, g / k, l, m), colour index (j)
// and arrow flag.
package android;

public class u2 {
    public static class a {
        public Object i = new int[] {0xFF000000};
        public float e;
        public float f;
        public float g;
        public float k;
        public float l;
        public float m;
        public int j;
        public boolean showArrow;

        public void a(int index) {
            j = index;
        }

        public void a(boolean show) {
            showArrow = show;
        }
    }
}

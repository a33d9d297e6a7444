// Stand-in for the holder of the linked map entry type, called android.f_2 by the copied
// internals: c is an entry with key a, value b, next c and previous d.
package android;

public final class f_2 {

    private f_2() {
    }

    public static class c {
        public Object a;
        public Object b;
        public c c;
        public c d;
    }
}

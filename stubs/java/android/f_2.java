// Stand-in for the holder of the linked map entry type, called android.f_2 by the copied
// internals: c is an entry with key a, value b, next c and previous d; a iterates the entries
// from first to last.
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

    public static class a extends com.tencent.connect.OnCheckedChanged {
        public a(c start, c end) {
            super(start, end);
        }

        @Override
        public c findLeft(c entry) {
            return entry.d;
        }

        @Override
        public c findRight(c entry) {
            return entry.c;
        }
    }
}

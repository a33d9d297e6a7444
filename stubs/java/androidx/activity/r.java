// Stand-in for the copied array-backed set (the support library's ArraySet), called
// androidx.activity.r by the copies: b holds the elements in insertion order, c counts them;
// a(o) finds an element's index (-1 if absent), b(i) removes one, add/clear as in a Set.
package androidx.activity;

import java.util.Arrays;

public class r {

    public Object[] b = new Object[4];
    public int c;

    public int a(Object o) {
        for (int i = 0; i < c; i++) {
            if (o == null ? b[i] == null : o.equals(b[i])) {
                return i;
            }
        }
        return -1;
    }

    public boolean add(Object o) {
        if (a(o) >= 0) {
            return false;
        }
        if (c == b.length) {
            b = Arrays.copyOf(b, c * 2);
        }
        b[c++] = o;
        return true;
    }

    public Object b(int index) {
        if (index < 0 || index >= c) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        Object old = b[index];
        System.arraycopy(b, index + 1, b, index, c - index - 1);
        b[--c] = null;
        return old;
    }

    public void clear() {
        Arrays.fill(b, 0, c, null);
        c = 0;
    }
}

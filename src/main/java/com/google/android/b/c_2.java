/*
 * Abstract base for an adapter that owns a DataSetObservable; observers register through
 * a(DataSetObserver) and are removed through c(DataSetObserver). Subclasses must supply c() and
 * a(View, Object). The other hooks return fixed values, do nothing, or forward through static
 * wrappers to older no-argument methods. Two of those forwards end in g() and a(), which throw
 * UnsupportedOperationException with messages built from the $ table, so a subclass that reaches
 * them must override one method in each pair.
 */
package com.google.android.b;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class c_2 {

    private static int[] laq = new int[]{64736827};
    private static int[] kZK = new int[]{73695462};
    private static int[] lao = new int[]{34756062};
    private static int[] kZI = new int[]{23852226};
    private static int[] lap = new int[]{65934104};
    private static int[] lak = new int[]{24459485};
    private static int[] lal = new int[]{38470280};
    private static int[] laj = new int[]{27396388};
    private static int[] lag = new int[]{45300096, 11139336, 49901938, 81047792};
    private static int[] lae = new int[]{18100206};
    private static int[] laf = new int[]{16121517};
    private static int[] lac = new int[]{17049795};
    private static int[] lad = new int[]{17860103};
    // encoded message characters, decoded by $(int, int, int)
    private static short[] $ = new short[]{-5130, -28840, 30833, -3374, -5171, -28849, 30821, -3389, -5244, -28848,
            30821, -3373, -5172, -28846, 30820, -3449, -5184, -28840, 30835, -3373, -5162, -28846, 30841, -3346, -5168,
            -28840, 30829, -3449, -5165, -28836, 30835, -3449, -5174, -28846, 30836, -3449, -5173, -28853, 30821, -3371,
            -5162, -28844, 30820, -3389, -5183, -28845, -98, -25808, 27673, -6470, -91, -25817, 27661, -6485, -20,
            -25800, 27661, -6469, -92, -25798, 27660, -6417, -91, -25797, 27675, -6469, -83, -25797, 27676, -6490, -83,
            -25823, 27661, -6522, -72, -25808, 27653, -6417, -69, -25804, 27675, -6417, -94, -25798, 27676, -6417, -93,
            -25821, 27661, -6467, -66, -25796, 27660, -6485, -87, -25797};
    /**
     * Created once per adapter at field initialization, so every instance has its own observer
     * list from construction on.
     */
    public final DataSetObservable a = jRj();

    /**
     * Copies the half-open range [start, end) of the table, XORing each short with key and keeping
     * the low 16 bits as a char. An end below start throws NegativeArraySizeException, and a range
     * past the table throws ArrayIndexOutOfBoundsException. The callers here use 0 to 46 and 46 to
     * 96, each with its own key.
     */
    private static String $(int start, int end, int key) {
        char[] cs = new char[end - start];

        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) ($[start + i] ^ key);
        }

        return jRi(cs);
    }

    /**
     * Forwards to j(), which does nothing unless a subclass overrides it. b(ViewGroup, int,
     * Object) reaches j() through here.
     */
    public static void jRA(c_2 adapter) {
        adapter.j();
        int i = kZI[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i & (0x4af8f46 ^ i);
                i = 21000320;
            } while (i1 != 21000320);
            return;
        }
    }

    public static DataSetObservable jRB(c_2 adapter) {
        return (DataSetObservable) adapter.a;
    }

    /**
     * DataSetObservable rejects a null observer with IllegalArgumentException and an unregistered
     * one with IllegalStateException, so c(DataSetObserver) needs an observer added earlier
     * through a(DataSetObserver). An argument that is not a DataSetObserver fails the cast with
     * ClassCastException.
     */
    public static void jRC(DataSetObservable observable, Object o) {
        int i;
        do {
            observable.unregisterObserver((DataSetObserver) o);
            i = kZK[0];
        } while (i >= 0 && i % (0x4480b98 ^ i) == 0);
    }

    /**
     * With jRE and jRF this forms the message pipeline for g(): slice and XOR the table, remap the
     * result through nj, then intern it. jRs, jRt and jRu repeat the same steps for a().
     */
    public static String jRD(int i, int i1, int i2) {
        return $(i, i1, i2);
    }

    public static String jRE(String s) {
        return nj(s);
    }

    public static String jRF(String s) {
        return s.intern();
    }

    public static String jRi(char[] cs) {
        return new String(cs);
    }

    public static DataSetObservable jRj() {
        return new DataSetObservable();
    }

    public static StringBuilder jRk() {
        return new StringBuilder();
    }

    public static char[] jRl(String s) {
        return s.toCharArray();
    }

    public static StringBuilder jRm(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder jRn(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder jRo(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder jRp(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String jRq(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Forwards to g(), so a(ViewGroup, int) throws UnsupportedOperationException unless a subclass
     * overrides g() or a(ViewGroup, int).
     */
    public static Object jRr(c_2 adapter) {
        return adapter.g();
    }

    public static String jRs(int i, int i1, int i2) {
        return $(i, i1, i2);
    }

    public static String jRt(String s) {
        return nj(s);
    }

    public static String jRu(String s) {
        return s.intern();
    }

    public static DataSetObservable jRv(c_2 adapter) {
        return (DataSetObservable) adapter.a;
    }

    /**
     * registerObserver throws IllegalArgumentException for null and IllegalStateException for an
     * observer that is already registered, so registering the same observer twice fails.
     */
    public static void jRw(DataSetObservable observable, Object o) {
        observable.registerObserver((DataSetObserver) o);
        int i = lac[0];
        if (i >= 0) {
            while ((i & (0x5bc351b ^ i)) <= 0) {
            }
        }
    }

    /**
     * Forwards to the empty b(); a(ViewGroup) calls this.
     */
    public static void jRx(c_2 adapter) {
        adapter.b();
        int i = lad[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i % (0x3821906 ^ i);
                i = 17860103;
            } while (i1 != 17860103);
            return;
        }
    }

    /**
     * Calls a(), which throws UnsupportedOperationException by default, so a(ViewGroup, int,
     * Object) fails unless a subclass overrides one of the two.
     */
    public static void jRy(c_2 adapter) {
        int i;
        do {
            adapter.a();
            i = lae[0];
        } while (i >= 0 && i % (0x2cdb917 ^ i) == 0);
    }

    /**
     * Forwards to the empty k(); b(ViewGroup) calls this.
     */
    public static void jRz(c_2 adapter) {
        adapter.k();
        int i = laf[0];
        if (i >= 0 && i % (0x4ef0d5b ^ i) == 16121517) {
        }
    }

    // XOR-based string decoder
    private static String nj(String s) {
        // Positions 0, 1 and 2 modulo 4 are XORed with 16-bit keys, and position 3 is inverted.
        // When the check on lag[3] or lag[0] holds, the routine starts over from the first
        // character. The result becomes the exception message in a() and g(). Example: the key
        // 0x1e6fc keeps its low bits 0xe6fc, so 'A' at index 0 becomes 0xe6bd.
        l1:
        while (true) {
            StringBuilder builder = jRk();
            char[] cs = jRl(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0: {
                        jRn(builder, (char) (cs[i] ^ 0x1e6fc));
                        int i1 = lag[1];
                        if (i1 >= 0) {
                            while (i1 % (0x4e5355 ^ i1) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        jRo(builder, (char) (cs[i] ^ 0x56768265));
                        int i1 = lag[2];
                        if (i1 >= 0) {
                            while (i1 % (0x44024e4 ^ i1) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        jRp(builder, (char) (cs[i] ^ 0xaba27558));
                        int i1 = lag[3];
                        if (i1 >= 0 && (i1 & (0x4d070db ^ i1)) == 0) {
                            continue l1;
                        }
                        break;
                    }
                    default: {
                        jRm(builder, (char) ~cs[i]);
                        int i1 = lag[0];
                        if (i1 >= 0 && i1 % (0x1675884 ^ i1) == 0) {
                            continue l1;
                        }
                        break;
                    }
                }
            }
            return jRq(builder);
        }
    }

    // XOR-based string decoder
    private static String nn(String s) {
        // Uses the same scheme as nj with different keys and no restart, so applying it twice
        // returns the input.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x25243));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x569fcd01));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0x4542e437));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * The default delegates to g(), which throws.
     */
    public Object a(ViewGroup group, int i) {
        return jRr(this);
    }

    /**
     * Throws on every call and ends the default chain that starts at a(ViewGroup, int, Object).
     */
    @Deprecated
    public void a() {
        throw new UnsupportedOperationException(jRu(jRt(jRs(0, 46, 3416))));
    }

    /**
     * Registers through this adapter's own DataSetObservable. The observer then stays in its list
     * until c(DataSetObserver) removes it.
     */
    public void a(DataSetObserver observer) {
        jRw(jRv(this), observer);
        int i = laj[0];
        if (i >= 0) {
            while ((i & (0x1c36018 ^ i)) <= 0) {
            }
        }
    }

    /**
     * Default chain: a(ViewGroup) goes to jRx, which calls the empty b().
     */
    public void a(ViewGroup group) {
        jRx(this);
        int i = lak[0];
        if (i >= 0) {
            while ((i & (0x29c75cd ^ i)) <= 0) {
            }
        }
    }

    public void a(ViewGroup group, int i, Object o) {
        jRy(this);
        int i1 = lal[0];
        if (i1 >= 0) {
            int i2;
            do {
                i2 = i1 & (0x32678e5 ^ i1);
                i1 = 4784648;
            } while (i2 != 4784648);
            return;
        }
    }

    /**
     * Abstract; each subclass decides the rule by which a View and an object match.
     */
    public abstract boolean a(View view, Object object);

    @Deprecated
    public void b() {
    }

    /**
     * Takes this adapter's monitor and returns at once, so it neither registers nor removes the
     * observer.
     */
    public void b(DataSetObserver observer) {
        synchronized (this) {
            return;
        }
    }

    /**
     * Default chain: b(ViewGroup) goes to jRz, which calls the empty k().
     */
    public void b(ViewGroup group) {
        jRz(this);
        int i = lao[0];
        if (i >= 0) {
            while ((i & (0x4922d06 ^ i)) <= 0) {
            }
        }
    }

    /**
     * Default chain: this goes through jRA to the empty j().
     */
    public void b(ViewGroup group, int i, Object o) {
        int i1;
        do {
            jRA(this);
            i1 = lap[0];
        } while (i1 >= 0 && i1 % (0x4f352be ^ i1) == 0);
    }

    public abstract int c();

    public void c(DataSetObserver observer) {
        jRC(jRB(this), observer);
        int i = laq[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i % (0x4ddca5a ^ i);
                i = 64736827;
            } while (i1 != 64736827);
            return;
        }
    }

    /**
     * Fixed defaults are -1 here, null from e() and i(), and 1.0F from f(). Subclasses override
     * them to return their own values.
     */
    public int d() {
        return -1;
    }

    public CharSequence e() {
        return null;
    }

    public float f() {
        return 1.0F;
    }

    /**
     * Like a(), throws on every call; it ends the default chain from a(ViewGroup, int).
     */
    @Deprecated
    public Object g() {
        throw new UnsupportedOperationException(jRF(jRE(jRD(46, 96, 6448))));
    }

    public void h() {
    }

    public Parcelable i() {
        return null;
    }

    @Deprecated
    public void j() {
    }

    @Deprecated
    public void k() {
    }
}

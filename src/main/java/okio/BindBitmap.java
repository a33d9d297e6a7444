/*
 * Extends NavCallback with a version of a(Class) that calls a stored static Method, passing the
 * requested class and a stored integer as the two arguments. Before invoking, a(Class) calls
 * setName, which runs NavCallback.checkInstantiable on the class, so that check always comes
 * before the reflective call. The other static members wrap Method.invoke, Integer boxing and
 * StringBuilder calls, and two private routines transform strings by character position.
 */
package okio;

import com.tencent.connect.NavCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BindBitmap extends NavCallback {
    /**
     * a(Class) invokes this with a null receiver, so it must be a static method whose parameters
     * accept a Class and an Integer or int; otherwise Method.invoke throws.
     */
    public final Method method;
    /**
     * getPosition boxes this value, and it is passed as the second invoke argument.
     */
    public final int position;
    // Constants for the opaque loop guards below.
    private static int[] resolveCheck = new int[]{6121841};
    private static int[] guardCheck = new int[]{50039508};
    private static int[] decodeChecks = new int[]{90422232, 93353801, 2986135, 54907119};

    public BindBitmap(Method method, int i) {
        this.method = method;
        this.position = i;
    }

    /**
     * Only the low 16 bits of each key reach the char; for example, index 2 is XORed with 0xf841
     * from 0xdee6f841. Index 3 of each group of four is complemented, and this version has no
     * restart path.
     */
    private static String decodeBitmap(String str) {
        StringBuilder sb = new StringBuilder();
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x2c10c));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x56c936c4));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xdee6f841));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * The do-while runs NavCallback.checkInstantiable(cls) at least once and repeats it for as long as the guard
     * condition holds.
     */
    public static void setName(Class cls) {
        int i;
        do {
            NavCallback.checkInstantiable(cls);
            i = guardCheck[0];
        } while (i >= 0 && (i & (0x24b68cf ^ i)) == 0);
    }

    /**
     * a(Class) reads the Method through this helper rather than through the field directly.
     */
    public static Method getMethod(BindBitmap ref) {
        Method method = ref.method;
        return method;
    }

    public static Integer getPosition(int position) {
        return Integer.valueOf(position);
    }

    /**
     * Method.invoke wraps any exception the target throws in InvocationTargetException, and it
     * throws IllegalArgumentException when the arguments do not fit the parameters.
     */
    public static Object setDrawable(Method method, Object obj, Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(obj, objArr);
    }

    /**
     * These helpers each append or convert and return the builder or array they produce; decode
     * calls them in place of direct StringBuilder calls.
     */
    public static StringBuilder roundCorners() {
        return new StringBuilder();
    }

    public static char[] toStringArray(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder setWidth(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder getWidth(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder getString(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String toStringFactory(StringBuilder sb) {
        return sb.toString();
    }

    // XORs each character with a key chosen by its position modulo 4.
    private static String decode(String str) {
        // Index mod 4 selects the key, and index 3 is complemented instead of XORed. A continue
        // restart drops the partial builder and starts over from index 0.
        restart:
        while (true) {
            StringBuilder sb = BindBitmap.roundCorners();
            char[] chars = BindBitmap.toStringArray(str);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        BindBitmap.appendChar(sb, (char) (chars[i] ^ 0x1d144));
                        int i2 = decodeChecks[1];
                        if (i2 >= 0) {
                            int r;
                            do {
                                r = i2 % (0x5af9225 ^ i2);
                                i2 = 1228801;
                            } while (r != 1228801);
                        }
                        break;
                    case 1:
                        BindBitmap.setWidth(sb, (char) (chars[i] ^ 0x566a9d40));
                        int i3 = decodeChecks[2];
                        if (i3 >= 0) {
                            int r;
                            do {
                                r = i3 & (0x4649352 ^ i3);
                                i3 = 589957;
                            } while (r != 589957);
                        }
                        break;
                    case 2:
                        BindBitmap.getWidth(sb, (char) (chars[i] ^ 0x235f4d85));
                        int i4 = decodeChecks[3];
                        if (i4 >= 0 && i4 % (0x42c29ff ^ i4) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        BindBitmap.getString(sb, (char) ~chars[i]);
                        int i5 = decodeChecks[0];
                        break;
                }
            }
            return BindBitmap.toStringFactory(sb);
        }
    }

    @Override
    public <T> T a(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        int i;
        do {
            BindBitmap.setName(cls);
            i = resolveCheck[0];
        } while (i >= 0 && (i & (0x5d4d82a ^ i)) == 0);
        return (T) BindBitmap.setDrawable(BindBitmap.getMethod(this), (Object) null, new Object[]{cls, BindBitmap.getPosition(position)});
    }
}

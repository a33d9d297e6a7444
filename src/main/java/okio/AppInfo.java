/*
 * Declares the three operations a connection helper supplies: finding a pooled connection,
 * acquiring a socket and adding a header. It also holds a static slot for one implementation, and
 * AfterFilter in this package extends the class. The remaining static members are StringBuilder
 * and String wrappers that the private decodeString calls.
 */
package okio;

import android.support.v4.os.R$styleable;

import com.bilibili.lib.R$drawable;
import com.google.utils.h_2;
import com.taobao.agoo.f_2;
import com.tencent.connect.Array;

import java.net.Socket;

public abstract class AppInfo {
    /**
     * Nothing in this class assigns this field, so it reads null until other code stores an
     * implementation in it.
     */
    public static AppInfo instance;
    // Constants for the opaque loop guards in decodeString.
    private static int[] decodeChecks = new int[]{12328692, 70497710, 67260370, 79818976};

    /**
     * AfterFilter implements this by scanning the pool and returning the call's released socket,
     * or null when no other connection qualifies.
     */
    public abstract Socket acquireSocket(R$styleable pool, R$drawable request, Array sCall);

    /**
     * AfterFilter implements this by adding the name and the trimmed value to one list.
     */
    public abstract void addHeader(com.tencent.collection.f_2 headers, String str, String str2);

    /**
     * AfterFilter implements this by returning the first matching pooled connection after
     * attaching it to the call, or null.
     */
    public abstract h_2 findConnection(R$styleable pool, R$drawable request, Array sCall, f_2 route);

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String asString(StringBuilder sb) {
        return sb.toString();
    }

    // XORs each character with a key chosen by its position modulo 4.
    private static String decodeString(String str) {
        // Each character is XORed with a key chosen by its index mod 4, except index 3 of each
        // group, which is complemented. Taking continue restart rebuilds the output from an empty
        // builder, since sb is created inside the outer loop.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(str);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendFirst(sb, (char) (chars[i] ^ 0x4266f));
                        int i2 = decodeChecks[1];
                        break;
                    case 1:
                        appendSecond(sb, (char) (chars[i] ^ 0x58707ee8));
                        int i3 = decodeChecks[2];
                        if (i3 >= 0) {
                            int r;
                            do {
                                r = i3 & (0x2aef26e ^ i3);
                                i3 = 67112336;
                            } while (r != 67112336);
                        }
                        break;
                    case 2:
                        appendThird(sb, (char) (chars[i] ^ 0x84021ee1));
                        int i4 = decodeChecks[3];
                        if (i4 >= 0 && i4 % (0x279cb96 ^ i4) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendInverted(sb, (char) ~chars[i]);
                        int i5 = decodeChecks[0];
                        break;
                }
            }
            return asString(sb);
        }
    }
}

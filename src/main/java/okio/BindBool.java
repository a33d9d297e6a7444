/*
 * An interface with two predicates, one testing an Access value and one testing a Class, plus
 * static string helpers. decodeWithProvider and decodePlain map each character by its index mod 4,
 * XORing the first three positions with fixed keys and complementing the fourth. The other static
 * methods are one-line StringBuilder and String wrappers that decodeWithProvider calls.
 */
package okio;

import com.kotlin.basiclib.base.Access;

public interface BindBool {
    boolean matchesOptions(Access access);

    boolean matchesClass(Class<?> cls);

    // Constants for the opaque loop guards in decodeWithProvider.
    public static final int[] decodeChecks = new int[]{14090011, 90085757, 9473038, 56050431};

    // XORs each character with a key chosen by its position modulo 4.
    static String decodeWithProvider(String str) {
        // The builder is created inside the outer loop, so a continue restart discards earlier
        // output and reprocesses the string from index 0.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(str);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendFirst(sb, (char) (chars[i] ^ 0x32eb6));
                        int i2 = decodeChecks[1];
                        if (i2 >= 0 && (i2 & (0x20cf654 ^ i2)) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendSecond(sb, (char) (chars[i] ^ 0x5810f9bb));
                        int i3 = decodeChecks[2];
                        break;
                    case 2:
                        appendThird(sb, (char) (chars[i] ^ 0xebfba0a0));
                        int i4 = decodeChecks[3];
                        break;
                    default:
                        appendInverted(sb, (char) ~chars[i]);
                        int i5 = decodeChecks[0];
                        if (i5 >= 0) {
                            while ((i5 & (0x5e44d02 ^ i5)) <= 0) {}
                        }
                        break;
                }
            }
            return asString(sb);
        }
    }

    static StringBuilder appendFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static String asString(StringBuilder sb) {
        return sb.toString();
    }

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toChars(String str) {
        return str.toCharArray();
    }

    static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    /**
     * Applies the same index-mod-4 scheme without restarts; for example, index 4 gives 4 % 4 = 0,
     * so that character is XORed with 0xed89, the low 16 bits of 0x2ed89.
     */
    static String decodePlain(String str) {
        StringBuilder sb = new StringBuilder();
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x2ed89));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x56d7d188));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xee95c9c4));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }
}

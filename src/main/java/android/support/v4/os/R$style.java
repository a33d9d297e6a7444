/*
 * Provides, as static interface methods, a two-way character masking scheme keyed by index modulo
 * 4, plus one abstract String-returning method a for implementers. decodeString unmasks and may
 * restart from scratch depending on the shared keys array; encodeString applies its own fixed mask
 * set.
 */
package android.support.v4.os;

public interface R$style {
    static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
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

    static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    // Undoes the per-position character masking.
    static String decodeString(String str) {
        // A restart builds a fresh builder from index 0, so partial output is thrown away rather
        // than appended to.
        restart:
        while (true) {
            StringBuilder newStringBuilder = newStringBuilder();
            char[] charArray = toCharArray(str);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Effective 16-bit masks are 0xdb28, 0xde5c, 0x050b, and the full
                        // complement at position 3. For example, index 6 gives 6 % 4 = 2 and uses
                        // 0x050b.
                        newStringBuilder = appendFirst(newStringBuilder, (char) (charArray[i] ^ 0x4db28));
                        int check = keys[1];
                        if (check >= 0 && check % (0x190683a ^ check) == 24094694) {
                        }
                        break;
                    }
                    case 1: {
                        newStringBuilder = appendSecond(newStringBuilder, (char) (charArray[i] ^ 0x59d3de5c));
                        int check = keys[2];
                        // This position uses a bitwise AND test, where positions 2 and 3 use a
                        // remainder.
                        if (check >= 0 && (check & (0x6cda37 ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        newStringBuilder = appendThird(newStringBuilder, (char) (charArray[i] ^ 0xa0d6050b));
                        int check = keys[3];
                        if (check >= 0 && check % (0x5e22a00 ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        newStringBuilder = appendInverted(newStringBuilder, (char) (charArray[i] ^ -1));
                        int check = keys[0];
                        if (check >= 0 && check % (0x2159f75 ^ check) == 13576510) {
                        }
                        break;
                    }
                }
            }
            return buildString(newStringBuilder);
        }
    }

    /**
     * Effective masks after the char cast are 0x5d53, 0xb9e2, 0x267d and the complement; empty
     * input gives an empty string.
     */
    static String encodeString(String str) {
        StringBuilder newStringBuilder = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    newStringBuilder.append((char) (charArray[i] ^ 0x45d53));
                    break;
                case 1:
                    newStringBuilder.append((char) (charArray[i] ^ 0x5880b9e2));
                    break;
                case 2:
                    newStringBuilder.append((char) (charArray[i] ^ 0xba70267d));
                    break;
                default:
                    newStringBuilder.append((char) (charArray[i] ^ -1));
                    break;
            }
        }
        return newStringBuilder.toString();
    }

    /**
     * Interface fields are implicitly public static final. The reference is fixed, but the array
     * elements stay writable, and decodeString reads them on every call.
     */
    int[] keys = {13576510, 92871380, 33867573, 63623490};

    /**
     * The only abstract method, so the interface can be implemented by a lambda.
     */
    String a();
}

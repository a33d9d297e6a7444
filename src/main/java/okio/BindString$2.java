/*
 * Declares an interface whose single abstract method a() returns a MultipartBody. It also carries
 * static helpers: wrappers for StringBuilder creation, append, toString and toCharArray, and two
 * static string transforms that XOR each character with a key picked by its index modulo 4. no
 * goes through the wrappers and may restart after a check on lce, while ns makes one direct pass.
 */
package okio;

import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6;

@Deprecated
public interface BindString$2 extends DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 {

    /**
     * As an interface field it is implicitly public, static and final. The array reference is
     * fixed, but its elements are not.
     */
    int[] lce = new int[]{58148482, 64659289, 78986198, 572289};

    static StringBuilder jSV() {
        return new StringBuilder();
    }

    static char[] jSW(String str) {
        return str.toCharArray();
    }

    static StringBuilder jSX(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder jSY(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder jSZ(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder jTa(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static String jTb(StringBuilder sb) {
        return sb.toString();
    }

    // Position-keyed XOR decoding, interleaved with checks on the key arrays
    static String no(String input) {
        restart:
        while (true) {
            StringBuilder sb = jSV();
            char[] chars = jSW(input);

            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        sb = jSY(sb, (char) (chars[i] ^ 0x30114));
                        // The appended character is kept when lce[1] is negative or the remainder
                        // is nonzero. A zero remainder discards the builder and restarts. If
                        // lce[1] equals the XOR constant, the divisor is zero and
                        // ArithmeticException is thrown.
                        if (lce[1] < 0 || lce[1] % (0x4523eb1 ^ lce[1]) != 0) break;
                        continue restart;
                    case 1: {
                        sb = jSZ(sb, (char) (chars[i] ^ 0x56da1766));
                        int key = lce[2];
                        break;
                    }
                    case 2:
                        sb = jTa(sb, (char) (chars[i] ^ 0x158e55ab));
                        if (lce[3] < 0 || (lce[3] & (0x18599ac ^ lce[3])) != 0) break;
                        continue restart;
                    default:
                        sb = jSX(sb, (char) (~chars[i]));
                        if (lce[0] < 0 || lce[0] % (0x5e07001 ^ lce[0]) != 0) break;
                        continue restart;
                }
            }
            // An empty input skips the loop and returns an empty string.
            return jTb(sb);
        }
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position
    static String ns(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x2c9b0));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x56ca29b0));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xdf3c7566));
                    break;
                default:
                    sb.append((char) (~chars[i]));
                    break;
            }
        }

        return sb.toString();
    }

    /**
     * The only abstract member declared here; what it builds is left to implementations.
     */
    MultipartBody a();
}

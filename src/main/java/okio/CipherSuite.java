/*
 * Declares a generic interface extending q$4 with one abstract method a, plus static helpers that
 * turn an encoded string back into text. Each character's transform is chosen from its index
 * modulo 4. decodeStringA and decodeStringB each use a key of their own for positions 0 to 2 and
 * bitwise NOT for position 3. decodeStringA routes every append through small helper methods and
 * reads the shared decodeTable after each one; decodeStringB appends directly. The helpers only
 * wrap StringBuilder and String calls.
 */
package okio;

import com.google.gson.q$4;
import com.xiaomi.push.R$drawable;

public interface CipherSuite<T> extends q$4 {

    /**
     * Single abstract method: it takes an R$drawable and returns a BindString$7, and
     * implementations decide what is produced.
     */
    BindString$7 a(R$drawable filesContext);

    // Reverses a four-key XOR encoding; a matching table guard restarts the decoding.
    static String decodeStringA(String fileContent) {
        restart:
        while (true) {
            // A fresh builder on each pass, so jumping back to restart discards everything
            // appended so far.
            StringBuilder sb = newStringBuilder();
            char[] cs = toCharArray(fileContent);
            for (int i = 0; i < cs.length; i++) {
                // For example, index 6 gives 6 % 4 = 2, so that character is XORed with the third
                // key; indices 3, 7 and 11 take the default branch.
                int state = i % 4;
                switch (state) {
                    case 0:
                        // The XOR is done in int and then cast to char, so only the low 16 bits of
                        // the key affect the result and the higher bits of a wider key are
                        // dropped.
                        sb = appendXorZero(sb, (char) (cs[i] ^ 0x46119));
                        int flag1 = decodeTable[1];
                        // Reads the current decodeTable element after the append; if this check
                        // holds, control jumps back to restart and decoding starts over from the
                        // first character.
                        if (flag1 >= 0 && flag1 % (0x59f84ca ^ flag1) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        sb = appendXorOne(sb, (char) (cs[i] ^ 0x58812de0));
                        int flag2 = decodeTable[2];
                        if (flag2 >= 0 && flag2 % (0x18ae8b8 ^ flag2) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        sb = appendXorTwo(sb, (char) (cs[i] ^ 0xba9a1042));
                        int flag3 = decodeTable[3];
                        if (flag3 >= 0) {
                            while ((flag3 & (0x200038a ^ flag3)) <= 0) {
                            }
                        }
                        break;
                    default:
                        // Bitwise NOT flips all 16 bits of the char and needs no key; applying it
                        // twice returns the original character.
                        sb = appendInverted(sb, (char) ~cs[i]);
                        int flag4 = decodeTable[0];
                        if (flag4 >= 0) {
                            int masked;
                            do {
                                masked = flag4 & (0x36362e2 ^ flag4);
                                flag4 = 2328;
                            } while (masked != 2328);
                        }
                        break;
                }
            }
            // Reached only after every character has been appended without a jump back to restart.
            return buildString(sb);
        }
    }

    // Reverses a four-key XOR encoding.
    static String decodeStringB(String s) {
        StringBuilder sb = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int state = i % 4;
            switch (state) {
                case 0:
                    // The same cast rule as in decodeStringA holds: only the low 16 bits of each
                    // key change the character.
                    sb.append((char) (cs[i] ^ 0x4c066));
                    break;
                case 1:
                    sb.append((char) (cs[i] ^ 0x59d0b41f));
                    break;
                case 2:
                    sb.append((char) (cs[i] ^ 0x79897646));
                    break;
                default:
                    sb.append((char) ~cs[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Interface fields are implicitly public, static and final, so the array reference is fixed
     * but its four elements stay writable; decodeStringA reads all four.
     */
    int[] decodeTable = new int[]{19008472, 57176780, 23524953, 16230603};

    static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    /**
     * Calls toCharArray directly on the argument, so a null input throws NullPointerException.
     */
    static char[] toCharArray(String base64Chars) {
        return base64Chars.toCharArray();
    }

    static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorZero(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorOne(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorTwo(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String buildString(StringBuilder base64) {
        return base64.toString();
    }
}

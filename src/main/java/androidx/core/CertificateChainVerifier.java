/*
 * Declares an abstract contract for processing a peer certificate chain against a hostname, plus
 * private static helpers that turn scrambled text back into readable text by transforming each
 * character according to its index modulo 4. The public static wrappers each forward to a single
 * StringBuilder or String call, and unscramble builds its output only through them. SCRAMBLE_KEYS
 * is read only inside unscramble.
 */
package androidx.core;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateChainVerifier {
    /**
     * Read only by unscramble's probe checks, one entry per position class; the characters
     * appended to the output depend only on the input and the per-position constants.
     */
    private static int[] SCRAMBLE_KEYS = { 333720, 97073573, 96518576, 269339 };

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    /**
     * Appends ch unchanged, exactly like appendFirst, appendSecond and appendThird; the bitwise
     * complement is applied by the caller before the char is passed in, so the four names differ
     * only in which switch branch calls them.
     */
    public static StringBuilder appendInverted(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendFirst(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendThird(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    // Reverses a position-dependent character scrambling.
    private static String unscramble(String input) {
        // A restart discards the partial builder and rebuilds the result from index 0, so no
        // half-decoded text can leak out of a restarted pass.
        restart: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(input);
            for (int i = 0; i < chars.length; i++) {
                // Characters are grouped by index modulo 4; for example, index 6 gives 6 % 4 = 2
                // and takes the third branch.
                switch (i % 4) {
                    case 0:
                        {
                            // The cast to char keeps only the low 16 bits of the xor, so only
                            // 0xfb24 of the constant affects the character; xor is its own
                            // inverse, so applying the same key again restores the input.
                            appendFirst(builder, (char) (chars[i] ^ 0x2fb24));
                            int probe = SCRAMBLE_KEYS[1];
                            if (probe >= 0 && probe % (0x13eb646 ^ probe) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            // Only the low 16 bits, 0x9004, act as the key for indices 1, 5, 9 and
                            // so on.
                            appendSecond(builder, (char) (chars[i] ^ 0x56d99004));
                            int probe = SCRAMBLE_KEYS[2];
                            break;
                        }
                    case 2:
                        {
                            // Only the low 16 bits, 0x5bae, act as the key for indices 2, 6, 10
                            // and so on.
                            appendThird(builder, (char) (chars[i] ^ 0x14305bae));
                            int probe = SCRAMBLE_KEYS[3];
                            if (probe >= 0) {
                                int remainder;
                                do {
                                    remainder = probe % (0x5815934 ^ probe);
                                    probe = 269339;
                                } while (remainder != 269339);
                            }
                            break;
                        }
                    default:
                        {
                            // Complementing a char flips all 16 bits, which is the same as xor
                            // with 0xffff; indices 3, 7, 11 and so on land here.
                            appendInverted(builder, (char) ~chars[i]);
                            int probe = SCRAMBLE_KEYS[0];
                            if (probe >= 0) {
                                int remainder;
                                do {
                                    remainder = probe % (0x117ea17 ^ probe);
                                    probe = 333720;
                                } while (remainder != 333720);
                            }
                            break;
                        }
                }
            }
            // The output has one char for each input char, so its length always equals the input
            // length.
            return builderToString(builder);
        }
    }

    /**
     * Uses the same modulo-4 layout with different keys and no probe checks. The effective
     * low-16-bit keys are 0xe76e, 0x1d45 and 0x25fb for positions 0 to 2, and position 3 is
     * complemented.
     */
    private static String unscrambleAlternate(String input) {
        StringBuilder builder = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x3e76e));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x58561d45));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0x430025fb));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    /**
     * Implementations receive the peer chain and the hostname it was presented for, and return a
     * list of certificates. They signal rejection by throwing SSLPeerUnverifiedException instead
     * of returning.
     */
    public abstract List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}

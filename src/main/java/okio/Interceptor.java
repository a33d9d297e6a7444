/*
 * Declares an unchecked exception whose four constructors pass an optional message and cause
 * straight to RuntimeException. Next to it are static wrappers around StringBuilder and String
 * calls, and two private decoders. Each decoder rebuilds its input one character at a time,
 * picking one of four transforms from the character's index modulo 4.
 */
package okio;

/**
 * Because this extends RuntimeException, code can throw it without a throws clause, and any catch
 * of RuntimeException also catches it.
 */
public class Interceptor extends RuntimeException {
    public Interceptor() {
    }

    public Interceptor(String detailMessage) {
        super(detailMessage);
    }

    public Interceptor(String message, Throwable cause) {
        super(message, cause);
    }

    public Interceptor(Throwable cause) {
        super(cause);
    }

    /**
     * Only decodeStringA's checks read this array; it is private and nothing here writes to it, so
     * its elements stay as initialised.
     */
    private static int[] decodeKeys = new int[]{95982352, 21827010, 48480466, 54699739};
    // static filler methods
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String s) { return s.toCharArray(); }
    /**
     * This and the appendXor wrappers append c unchanged; the caller has already transformed the
     * character before the call.
     */
    public static StringBuilder appendComplement(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder appendXorA(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder appendXorB(StringBuilder builder, char c) { return builder.append(c); }
    public static StringBuilder appendXorC(StringBuilder builder, char c) { return builder.append(c); }
    public static String buildString(StringBuilder result) { return result.toString(); }

    // Undoes the per-position character masking of an encoded string.
    private static String decodeStringA(final String input) {
        // Each pass of this loop starts a new builder, so continue restart throws away partial
        // output and decodes again from index 0. The input never changes, so any pass that
        // finishes returns the same string.
        restart:
        while (true) {
            final StringBuilder result = newBuilder();
            final char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps only the low 16 bits of the mask, so 0x3bd2c works
                        // as 0xbd2c. Example: index 4 gives 4 % 4 = 0, so it lands here.
                        appendXorA(result, (char) (chars[i] ^ 0x3bd2c));
                        // The key checks in every case read decodeKeys and never touch result.
                        // They can only affect whether and when the method returns, never which
                        // characters it produces.
                        int key = decodeKeys[1];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key & (0x401d593 ^ key);
                                key = 21760064;
                            } while (check != 21760064);
                        }
                        break;
                    }
                    case 1: {
                        appendXorB(result, (char) (chars[i] ^ 0x5847e780));
                        int key = decodeKeys[2];
                        if (key >= 0 && (key & (0x50307ff ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendXorC(result, (char) (chars[i] ^ 0xfa4001d));
                        int key = decodeKeys[3];
                        if (key >= 0 && (key & (0x1b00297 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // The complement flips all 16 bits, so 'A' (0x0041) becomes 0xFFBE.
                        // Applying ~ again restores the character, and XOR with the same mask
                        // likewise undoes itself.
                        appendComplement(result, (char) (~chars[i]));
                        int key = decodeKeys[0];
                        break;
                    }
                }
            }
            return buildString(result);
        }
    }

    /**
     * Uses the same four-way scheme as decodeStringA with its own masks and no key checks, so it
     * always makes one pass. An empty input returns an empty string, and index 2 uses 0xe90dfd4d,
     * cut by the cast to 0xfd4d.
     */
    private static String decodeStringB(String input) {
        StringBuilder result = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x32038));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x580f3363));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0xe90dfd4d));
                    break;
                default:
                    result.append((char) (~chars[i]));
                    break;
            }
        }
        return result.toString();
    }

}

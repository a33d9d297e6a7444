/*
 * Declares two generic array methods and several abstract members, alongside static helpers that
 * rebuild a string one character at a time. Each character is XOR-ed with a constant or
 * bitwise-negated, chosen by its index modulo 4. decodeLooping rereads the shared decodeKeys array
 * at some positions and may discard its work and start again, while decodeSimple makes one pass
 * with its own constants and no shared state.
 */
package android.support.v4.app;

public interface Test {
    /** A pooled array of at least the given size and the given array type. */
    <T> T a(int size, Class<T> arrayClass);

    /** Hands an array back to the pool. */
    <T> void a(T array);

    /**
     * Final fixes only the array reference; the four entries stay writable, and decodeLooping
     * rereads them each time it reaches a position that checks them.
     */
    public static final int[] decodeKeys = {6392620, 20615706, 4990465, 3495862};

    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toChars(String text) { return text.toCharArray(); }
    public static StringBuilder appendChar1(StringBuilder builder, char value) { return builder.append(value); }
    public static StringBuilder appendChar2(StringBuilder builder, char value) { return builder.append(value); }
    public static StringBuilder appendChar3(StringBuilder builder, char value) { return builder.append(value); }
    public static StringBuilder appendChar4(StringBuilder builder, char value) { return builder.append(value); }
    public static String toText(StringBuilder builder) { return builder.toString(); }

    // Decodes the text character by character, restarting from the beginning when a key check matches.
    static String decodeLooping(String text) {
        // Builder and chars are created afresh at the top of this loop, so continue restart throws
        // away all output so far and decodes again from index 0; a result is returned only after a
        // full pass without a restart.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(text);
            for (int i = 0; i < chars.length; i++) {
                // Index 6 goes to case 2 and index 7 to the default branch; the char cast keeps
                // only the low 16 bits, so only those bits of each constant affect the output.
                switch (i % 4) {
                    case 0:
                        appendChar2(builder, (char) (chars[i] ^ 0x51c33));
                        if (decodeKeys[1] >= 0 && (decodeKeys[1] % (0x4ea1a18 ^ decodeKeys[1])) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x59ee5304));
                        if (decodeKeys[2] >= 0) {
                            while ((decodeKeys[2] % (0x1800ee9 ^ decodeKeys[2])) <= 0) {}
                        }
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0xe1e3c8ed));
                        if (decodeKeys[3] >= 0) {
                            while ((decodeKeys[3] & (0x1e9a8a1 ^ decodeKeys[3])) <= 0) {}
                        }
                        break;
                    default:
                        // The char is widened to int before ~, so 'A' (0x41) becomes 0xFFFFFFBE
                        // and the cast leaves 0xFFBE.
                        appendChar1(builder, (char) ~chars[i]);
                        if (decodeKeys[0] >= 0 && (decodeKeys[0] % (0x4eacf99 ^ decodeKeys[0])) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return toText(builder);
        }
    }

    /**
     * XOR with a fixed value and ~ each undo themselves in the low 16 bits, so running this on its
     * own output returns the original text; an empty string yields an empty string.
     */
    static String decodeSimple(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x4fc36));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x59e11f7f));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xb0068a66));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    void select(int value);

    <T> T getResource(int widget, Class<T> type);

    <T> T getOptional(int value, Class<T> type);

    <T> void accept(T value);

    void release();
}

/*
 * Carries no abstract members, only a key array and static helpers that rebuild a string character
 * by character, XOR-ing or negating each one according to its index modulo 4. decodeLooping
 * consults the shared decodeKeys entries after some positions and can restart from the first
 * character, while decodeSimple runs one pass with its own constants and reads no shared state.
 * Every helper is static, so the interface is used by calling them directly rather than by
 * implementing it.
 */
package android.support.v4.app;

public interface UniqueKeyTreeMap {
    /**
     * Only entries 0, 1 and 3 are read, all by decodeLooping; final fixes the reference, not the
     * contents.
     */
    public static final int[] decodeKeys = {86263348, 39782525, 80156564, 35016623};

    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toChars(String text) { return text.toCharArray(); }
    public static StringBuilder appendChar1(StringBuilder builder, char value) { return builder.append(value); }
    public static StringBuilder appendChar2(StringBuilder builder, char value) { return builder.append(value); }
    public static StringBuilder appendChar3(StringBuilder builder, char value) { return builder.append(value); }
    public static StringBuilder appendChar4(StringBuilder builder, char value) { return builder.append(value); }
    public static String toText(StringBuilder builder) { return builder.toString(); }

    // Decodes the text character by character, restarting from the beginning when a key check matches.
    static String decodeLooping(String text) {
        // continue restart discards the builder and decodes from index 0 again, since both builder
        // and chars are recreated at the top of this loop.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar2(builder, (char) (chars[i] ^ 0x2ed43));
                        // Both outcomes of this check end in break, so it alters neither the
                        // output nor the control flow.
                        if (decodeKeys[1] >= 0 && (decodeKeys[1] % (0x40ac57d ^ decodeKeys[1])) == 39782525) {
                            break;
                        }
                        break;
                    // Position 1 appends its character with no key check at all.
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x56d7d0af));
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0xee95c207));
                        int value = decodeKeys[3];
                        if (value >= 0) {
                            int remainder;
                            do {
                                remainder = value % (0x44d4038 ^ value);
                                value = 35016623;
                            } while (remainder != 35016623);
                        }
                        break;
                    default:
                        appendChar1(builder, (char) ~chars[i]);
                        // Unlike the checks elsewhere in this method, this one uses bitwise AND;
                        // when the AND is zero the whole pass restarts.
                        if (decodeKeys[0] >= 0 && (decodeKeys[0] & (0x54a4757 ^ decodeKeys[0])) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return toText(builder);
        }
    }

    /**
     * Single pass with no key checks: positions 0 to 2 XOR with their constant and position 3
     * takes ~. Applying it twice returns the input, since each step undoes itself in the low 16
     * bits; for example, 0x41 at index 3 becomes 0xFFBE and then 0x41 again.
     */
    static String decodeSimple(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x466da));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5881b21f));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xbac623ff));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}

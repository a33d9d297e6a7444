package okio;

/**
 * Turns a string into another string of the same length, one character at a time. The character at
 * index i is XOR-ed with one of three fixed keys when i % 4 is 0, 1 or 2, and bit-inverted when i
 * % 4 is 3. oE does this in one direct pass. oA routes every step through the public StringBuilder
 * and char-array wrappers and tests an entry of lVR after each character. Both routines are
 * private and return a new string.
 */
public abstract class BindString$1 {

    /**
     * Read only by oA. Each entry's sign, and a mask or remainder test against a fixed constant,
     * decide whether a branch waits, goes on or restarts.
     */
    private static int[] lVR = {54874622, 98776830, 10613355, 95235766};

    public static StringBuilder kHW() {
        return new StringBuilder();
    }

    public static char[] kHX(String s) {
        return s.toCharArray();
    }

    public static StringBuilder kHY(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder kHZ(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder kIa(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder kIb(StringBuilder sb, char c) { return sb.append(c); }

    public static String kIc(StringBuilder sb) { return sb.toString(); }

    // Position-keyed XOR decoding, interleaved with checks on the key arrays
    private static String oA(String input) {
        // The label lets the index-3 branch drop the partial builder and start again from index 0.
        // Nothing in the loop changes lVR, so each restart meets the same tests.
        restart:
        while (true) {
            StringBuilder result = kHW();
            char[] chars = kHX(input);

            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        // The cast to char keeps only the low 16 bits, so only the low 16 bits of
                        // the key change the character.
                        kHZ(result, (char) (chars[i] ^ 0x3dd74));
                        if (lVR[1] >= 0) {
                            while ((lVR[1] & (0x51e3312 ^ lVR[1])) <= 0) {}
                        }
                        break;
                    case 1:
                        kIa(result, (char) (chars[i] ^ 0x58552123));
                        if (lVR[2] >= 0) {
                            while (lVR[2] % (0x5b05427 ^ lVR[2]) <= 0) {}
                        }
                        break;
                    case 2:
                        kIb(result, (char) (chars[i] ^ 0x1dac0192));
                        if (lVR[3] >= 0) {
                            while (lVR[3] % (0x3e669c7 ^ lVR[3]) <= 0) {}
                        }
                        break;
                    default:
                        // ~ flips every bit of the promoted int and the cast keeps the low 16
                        // bits, so the result is 65535 minus the code: 'A' (65) becomes 65470.
                        kHY(result, (char) (~chars[i]));
                        if (lVR[0] >= 0) {
                            if (lVR[0] % (0xabcefc ^ lVR[0]) == 0) continue restart;
                        }
                        break;
                }
            }
            return kIc(result);
        }
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position
    private static String oE(String input) {
        StringBuilder result = new StringBuilder();
        char[] chars = input.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x3c97f));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x58494913));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0x1022e6a4));
                    break;
                default:
                    result.append((char) (~chars[i]));
                    break;
            }
        }

        return result.toString();
    }
}

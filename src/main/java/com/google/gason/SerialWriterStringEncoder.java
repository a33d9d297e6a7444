/*
 * Groups static helpers that rebuild a masked string character by character: position i modulo 4
 * selects either an XOR with one of three constants or a bitwise complement. decryptA also checks
 * an entry of keys after each character, and at position 1 that check can restart the whole pass.
 * decryptB applies its own constants without checks. The remaining methods are one-line
 * StringBuilder and String wrappers, and the interface declares no abstract methods.
 */
package com.google.gason;

public interface SerialWriterStringEncoder {
    /**
     * Implicitly public static final; only decryptA reads it.
     */
    int[] keys = {9756555, 75471366, 37939842, 48634505};

    static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    // Unmasks each character with a key chosen by its position.
    static String decryptA(String str) {
        // The label lets case 1 restart; each pass starts a new builder, so an abandoned pass
        // leaves no characters behind.
        restart:
        while (true) {
            StringBuilder startBuilder = newStringBuilder();
            char[] charArray = toCharArray(str);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The cast to char keeps the low 16 bits of the XOR result, so higher bits
                        // of the constant have no effect.
                        appendChar1(startBuilder, (char) (charArray[i] ^ 0x45d4a));
                        int key = keys[1];
                        if (key >= 0) {
                            // The empty loop body never changes key, so the outcome of the test is
                            // fixed for as long as the loop runs.
                            while ((key & (0x3cda2d8 ^ key)) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendChar2(startBuilder, (char) (charArray[i] ^ 0x5880b9c4));
                        int key = keys[2];
                        // When the test holds, processing restarts from index 0 with the same keys
                        // entry.
                        if (key >= 0 && (key & (0x3e3c6f0 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendChar3(startBuilder, (char) (charArray[i] ^ 0xba702395));
                        int key = keys[3];
                        if (key >= 0) {
                            int check;
                            do {
                                // The do-while assigns key after the first test, so from the
                                // second iteration on the test uses the value assigned in the
                                // loop, not keys[3].
                                check = key % (0x15e6791 ^ key);
                                key = 48634505;
                            } while (check != 48634505);
                        }
                        break;
                    }
                    default: {
                        // Position 3 uses the bitwise complement, which is its own inverse:
                        // applying it twice returns the original character.
                        appendChar4(startBuilder, (char) ~charArray[i]);
                        int key = keys[0];
                        if (key >= 0) {
                            while (key % (0x520eb18 ^ key) <= 0) {}
                        }
                        break;
                    }
                }
            }
            // Reached only after a full pass without a restart; output length equals input length.
            return buildString(startBuilder);
        }
    }

    // Unmasks each character with a key chosen by its position.
    static String decryptB(String str) {
        // Uses the same four-position rule with different constants and no key checks; the
        // write-back into charArray affects only this local copy.
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    charArray[i] = (char) ((char) (charArray[i] ^ 0x40dcb));
                    sb.append(charArray[i]);
                    break;
                case 1:
                    charArray[i] = (char) ((char) (charArray[i] ^ 0x58642d83));
                    sb.append(charArray[i]);
                    break;
                case 2:
                    charArray[i] = (char) ((char) (charArray[i] ^ 0x52825b60));
                    sb.append(charArray[i]);
                    break;
                default:
                    sb.append((char) (~charArray[i]));
                    break;
            }
        }
        return sb.toString();
    }
}

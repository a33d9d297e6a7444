/*
 * Declares an interface whose implementations supply an i_2 through getRegistry() and a release()
 * operation, and carries static string helpers. decryptA and decryptB rebuild a masked string one
 * character at a time, choosing the operation by the character's position modulo 4. decryptA also
 * runs a check on an entry of keys after each character, and at position 2 that check can restart
 * the whole pass. The other static methods are one-line wrappers around StringBuilder and String
 * calls.
 */
package com.google.gason;

import com.tencent.collection.i_2;

public interface R$styleabletyle {
    /**
     * As an interface field it is implicitly public static final, but its elements can still be
     * changed; only decryptA reads it.
     */
    int[] keys = {57944799, 50824705, 82763964, 21785853};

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
        // The label lets case 2 abandon the partial result and begin again from index 0 with a new
        // builder, so text from an abandoned pass never remains.
        restart:
        while (true) {
            StringBuilder newStringBuilder = newStringBuilder();
            char[] charArray = toCharArray(str);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The cast to char keeps the low 16 bits of the XOR result, so only those
                        // bits of the constant affect the output.
                        appendChar1(newStringBuilder, (char) (charArray[i] ^ 0x2f6c4));
                        int key = keys[1];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key % (0x499c5b5 ^ key);
                                key = 50824705;
                            } while (check != 50824705);
                        }
                        break;
                    }
                    case 1: {
                        appendChar2(newStringBuilder, (char) (charArray[i] ^ 0x56d917a6));
                        // This key is read but not tested, so position 1 never restarts or waits.
                        int key = keys[2];
                        break;
                    }
                    case 2: {
                        appendChar3(newStringBuilder, (char) (charArray[i] ^ 0x1405a82b));
                        int key = keys[3];
                        // When the test holds, control jumps to restart and the string is
                        // processed again from the first character; the test reads the same keys
                        // entry on every pass.
                        if (key >= 0 && (key & (0x546d497 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendChar4(newStringBuilder, (char) ~charArray[i]);
                        int key = keys[0];
                        if (key >= 0) {
                            while ((key & (0xd8cd5d ^ key)) <= 0) {}
                        }
                        break;
                    }
                }
            }
            // Reached only after one pass handles every position without a restart.
            return buildString(newStringBuilder);
        }
    }

    // Unmasks each character with a key chosen by its position.
    static String decryptB(String str) {
        // Uses the same four-position rule with its own constants and no key checks; an empty
        // input returns an empty string.
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    charArray[i] = (char) ((char) (charArray[i] ^ 0x4095a));
                    sb.append(charArray[i]);
                    break;
                case 1:
                    charArray[i] = (char) ((char) (charArray[i] ^ 0x5863b4ea));
                    sb.append(charArray[i]);
                    break;
                case 2:
                    charArray[i] = (char) ((char) (charArray[i] ^ 0x524e18ce));
                    sb.append(charArray[i]);
                    break;
                default:
                    sb.append((char) (~charArray[i]));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Abstract, like release(), so every implementing class must supply it.
     */
    i_2 getRegistry();

    void release();
}

/*
 * Defines a type whose three constructors pass a message, a cause, or both straight to the
 * superclass constructors. It also has two private routines that turn an encoded string back into
 * text one character at a time. Each routine picks an XOR key from the character's index modulo 4,
 * narrows the result to a 16-bit char, and bitwise-inverts every fourth character instead of
 * XOR-ing it. The static helpers at the end only wrap the StringBuilder and String calls that the
 * first routine makes.
 */
package com.taobao.accs;

public final class R$attr extends com.taobao.agoo.R$attr {
    public static final long serialVersionUID = 1L;
    // Constants for the control-flow checks below
    private static int[] keyTable = {36590432, 74715697, 7663344, 85842199};

    public R$attr(String message) {
        super(message);
    }

    public R$attr(String message, Throwable cause) {
        super(message, cause);
    }

    public R$attr(Throwable cause) {
        super(cause);
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position
    private static String decodeWithTable(String encoded) {
        // The labeled loop lets a case below jump back with continue restart, which drops the
        // partial builder and decodes the whole input again from index 0, so no half-built output
        // is ever returned.
        restart:
        while (true) {
            StringBuilder result = newBuilder();
            char[] encodedChars = toCharArray(encoded);
            for (int i = 0; i < encodedChars.length; i++) {
                // The index picks the key: indexes 0, 4 and 8 use the first key, 1, 5 and 9 the
                // second, 2, 6 and 10 the third, and 3, 7 and 11 are inverted.
                int decodeIndex = i % 4;
                char keyChar;
                char decodedChar;
                switch (decodeIndex) {
                    case 0:
                        // The char cast keeps only the low 16 bits, so of 0x42280 only 0x2280
                        // affects the result; for example 0x2280 XOR 0x0041 gives 0x22C1.
                        keyChar = (char) (0x42280 ^ encodedChars[i]);
                        int key0 = keyTable[1];
                        if (key0 >= 0) {
                            if ((key0 % (key0 ^ 0x1385635)) == 0) {
                                continue restart;
                            }
                        }
                        appendFirst(result, keyChar);
                        break;

                    case 1:
                        keyChar = (char) (0x58700A6D ^ encodedChars[i]);
                        int key1 = keyTable[2];
                        if (key1 >= 0) {
                            if ((key1 % (key1 ^ 0x4F1405C)) == 7663344) { }
                        }
                        appendSecond(result, keyChar);
                        break;

                    case 2:
                        // The key is negative as an int, but the cast still keeps only its low 16
                        // bits, 0xDFA3.
                        keyChar = (char) (0x83D7DFA3 ^ encodedChars[i]);
                        int key2 = keyTable[3];
                        if (key2 >= 0) {
                            int mod;
                            do {
                                mod = key2 & (key2 ^ 0x2DC65FF);
                                key2 = 83990528;
                            } while (mod != 83990528);
                        }
                        appendThird(result, keyChar);
                        break;

                    default:
                        // Bitwise NOT followed by the narrowing cast flips all 16 bits of the
                        // char; for example 0x0041 becomes 0xFFBE.
                        decodedChar = (char) ~encodedChars[i];
                        int key3 = keyTable[0];
                        appendInverted(result, decodedChar);
                        break;
                }
            }
            return buildString(result);
        }
    }

    /**
     * Uses the same positional scheme as decodeWithTable but with its own keys and no table
     * checks. An empty input yields an empty string, and a null input throws a
     * NullPointerException at toCharArray.
     */
    private static String xorDecode(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            char decoded;
            if (i % 4 == 0) {
                decoded = (char) (0x3F702 ^ chars[i]);
                sb.append(decoded);
            } else if (i % 4 == 1) {
                decoded = (char) (0x5857EEA0 ^ chars[i]);
                sb.append(decoded);
            } else if (i % 4 == 2) {
                decoded = (char) (0x44D0BFE7 ^ chars[i]);
                sb.append(decoded);
            } else {
                decoded = (char) ~chars[i];
                sb.append(decoded);
            }
        }
        return sb.toString();
    }


    /**
     * Each helper delegates one StringBuilder or String operation. appendFirst, appendSecond,
     * appendThird and appendInverted behave identically and differ only in which decode position
     * calls them.
     */
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder b, char c) {
        return b.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder b, char c) {
        return b.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder b, char c) {
        return b.append(c);
    }

    public static StringBuilder appendThird(StringBuilder b, char c) {
        return b.append(c);
    }

    public static String buildString(StringBuilder b) {
        return b.toString();
    }
}

/*
 * Stores a model class, a data class and a com.xiaomi.push.R factory as public final fields, each
 * set once by the constructor. The rest is static text helpers: one-line StringBuilder and
 * char-array wrappers, and two private routines that rebuild a string character by character,
 * choosing a transform from each character's position modulo 4.
 */
package com.huawei.updatesdk;

public class R$attr<Model, Data> {
    /**
     * Read only inside decodeString, one entry per position slot, to decide whether that routine
     * throws away its output and starts over.
     */
    private static int[] cipherKeys = {58897493, 10650302, 22457361, 80658333};
    public final Class<Model> modelClass;
    public final Class<Data> dataClass;
    public final com.xiaomi.push.R factory;

    /**
     * The parameters are raw Class values, so assigning them to Class<Model> and Class<Data> is an
     * unchecked conversion; passing mismatched classes raises no error here.
     */
    public R$attr(Class modelClass, Class dataClass, com.xiaomi.push.R factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    /**
     * Slots 0, 1 and 2 XOR the character with a constant and slot 3 takes its bitwise complement.
     * The char cast keeps only the low 16 bits, so index 0 is in effect XORed with 0x51f7, not
     * 0x251f7. Example: a five-character input uses slots 0, 1, 2, 3, 0, and an empty input gives
     * an empty string.
     */
    private static String decodeSimple(String source) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = source.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (charArray[i] ^ 0x251f7));
            } else if (slot == 1) {
                sb.append((char) (charArray[i] ^ 0x569fc982));
            } else if (slot != 2) {
                sb.append((char) ~charArray[i]);
            } else {
                sb.append((char) (charArray[i] ^ 0x4542739e));
            }
        }
        return sb.toString();
    }

    /**
     * Uses the same four-slot scheme with its own constants, appending through the appendChar
     * wrappers. After every character it tests one cipherKeys entry; if a test holds, continue
     * restart drops the partial builder and begins again from index 0, otherwise the builder's
     * text is returned after the last character.
     */
    private static String decodeString(String source) {
        restart:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] charArray = toCharArray(source);
            for (int i = 0; i < charArray.length; i++) {
                int slot = i % 4;
                if (slot == 0) {
                    appendCharB(sb, (char) (charArray[i] ^ 0x249ed));
                    int key = cipherKeys[1];
                    if (key >= 0 && (key & (0x4e3c46c ^ key)) == 0) {
                        continue restart;
                    }
                } else if (slot == 1) {
                    appendCharC(sb, (char) (charArray[i] ^ 0x569502e1));
                    int key = cipherKeys[2];
                    if (key >= 0 && key % (0x66da80 ^ key) == 0) {
                        continue restart;
                    }
                } else if (slot == 2) {
                    appendCharD(sb, (char) (charArray[i] ^ 0x156e7495));
                    int key = cipherKeys[3];
                    if (key >= 0 && key % (0x45532a9 ^ key) == 0) {
                        continue restart;
                    }
                } else {
                    appendChar(sb, (char) ~charArray[i]);
                    int key = cipherKeys[0];
                    if (key >= 0 && (key & (0x400def9 ^ key)) == 0) {
                        continue restart;
                    }
                }
            }
            return builderToString(sb);
        }
    }
}

/*
 * Holds four shared instances of R$attr subclasses, built at class load by one-line factories,
 * plus resolvedAttr, which pairs a string with the typeB instance through R$idayout.a. That string
 * is produced in two stages: decodeRange XORs a slice of encodedChars with one key, then
 * decodeCipher applies a mask that changes with each character's index modulo 4, and the result is
 * interned. All of this runs during static initialization in textual order, so keyTable and
 * encodedChars must stay above resolvedAttr, and typeBAttr must stay above defaultAttr. Subclasses
 * supply the two abstract methods, each taking four ints.
 */
package com.huawei.android.hms.agent;

import android.bc;

public abstract class R$attr {
    /**
     * Read only by the checks after each append in decodeCipher; none of its values feed into the
     * characters produced.
     */
    private static int[] keyTable = {7511537, 51389267, 18726889, 78896530};
    /**
     * Seventy masked characters; resolvedAttr unmasks the whole table, indices 0 up to but not
     * including 70, with key 1442, so a larger end index would fail class initialization with an
     * index error.
     */
    private static short[] encodedChars = {-20243, 18605, -8084, -1421, -20244, 18615, -8084, -1491, -20230, 18599, -8094, -1483, -20320, 18597, -8083, -1484, -20246, 18599, -8145, -1487, -20255, 18595, -8091, -1421, -20228, 18599, -8078, -1486, -20229, 18608, -8094, -1480, -20320, 18592, -8088, -1495, -20253, 18595, -8079, -1421, -20278, 18605, -8074, -1485, -20227, 18595, -8084, -1491, -20254, 18599, -8077, -1421, -20278, 18605, -8074, -1485, -20227, 18595, -8084, -1491, -20254, 18599, -8110, -1495, -20228, 18595, -8075, -1480, -20247, 18619};
    /**
     * Each factory's declared return type must be a subclass of R$attr for these assignments to
     * compile; the objects are created in the order C, A, B, D.
     */
    public static final R$attr typeCAttr = createTypeC();
    public static final R$attr typeAAttr = createTypeA();
    public static final R$attr typeBAttr = createTypeB();
    public static final R$attr typeDAttr = createTypeD();
    /**
     * Points to the same object as typeBAttr rather than a new one. It reads typeBAttr through the
     * class name, which compiles even as a forward reference, so moving this line above typeBAttr
     * would silently store null.
     */
    public static final R$attr defaultAttr = R$attr.typeBAttr;
    /**
     * Built in four steps: decodeSegment slices and XORs entries 0 to 69, decodeString applies the
     * positional mask, internString returns the pooled copy so equal strings share one instance,
     * and wrapValue hands the string and defaultAttr to R$idayout.a.
     */
    public static final android.support.v4.os.R$idayout resolvedAttr = wrapValue(internString(decodeString(decodeSegment(0, 70, 1442))), R$attr.defaultAttr);
    /**
     * Assigned in the static block instead of at its declaration, so it is not a compile-time
     * constant; other classes read its value at run time rather than copying true into their own
     * code.
     */
    public static final boolean enabled;

    static {
        enabled = true;
    }

    public abstract bc.e a(int first, int second, int third, int fourth);

    public abstract float b(int first, int second, int third, int fourth);

    // Unmasks chars [start, end) of the shared table with the given key.
    private static String decodeRange(int start, int end, int key) {
        // The output has end minus start characters; end below start makes this allocation throw
        // NegativeArraySizeException, and start equal to end yields an empty string.
        char[] result = new char[end - start];
        int limit = end - start;
        for (int i = 0; i < limit; i++) {
            // Each short is sign-extended to int before the XOR, but the cast to char keeps only
            // the low 16 bits, so the result is the short's 16-bit pattern XORed with the key's
            // low 16 bits, 0x05A2 for key 1442.
            result[i] = (char) (encodedChars[start + i] ^ key);
        }
        return newString(result);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static com.huawei.updatesdk.sdk.SampleSizeStrategy createTypeC() {
        return new com.huawei.updatesdk.sdk.SampleSizeStrategy();
    }

    public static com.google.common.base.a createTypeA() {
        return new com.google.common.base.a();
    }

    public static com.google.common.b createTypeB() {
        return new com.google.common.b();
    }

    public static bc.d createTypeD() {
        return new bc.d();
    }

    public static String decodeSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String decodeString(String str) {
        return decodeCipher(str);
    }

    public static String internString(String str) {
        return str.intern();
    }

    public static android.support.v4.os.R$idayout wrapValue(String str, Object obj) {
        return android.support.v4.os.R$idayout.a(str, obj);
    }

    /**
     * Uses the same positional scheme with other keys, effectively 0x6A9F, 0x8F20 and 0xE546 after
     * the char cast, so text masked for decodeCipher does not come out right here.
     */
    private static String xorDecode(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x26a9f));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56a28f20));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x4768e546));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    private static String decodeCipher(String text) {
        // The key is chosen by index modulo 4, and the char cast keeps only the low 16 bits, so
        // slots 0 to 2 use 0xB52C, 0x4D60 and 0xE5A3, while slot 3 flips every bit. Index 6, for
        // example, falls in slot 2. XOR and complement each undo themselves, so the same routine
        // also masks.
        StringBuilder builder = newBuilder();
        char[] chars = toCharArray(text);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendChar2(builder, (char) (chars[i] ^ 0x2b52c));
                    int check = keyTable[1];
                    if (check >= 0) {
                        while ((check & (0x22b5328 ^ check)) <= 0) {
                        }
                    }
                    break;
                case 1:
                    appendChar3(builder, (char) (chars[i] ^ 0x56be4d60));
                    int check2 = keyTable[2];
                    if (check2 >= 0) {
                        while (check2 % (0x3bea718 ^ check2) <= 0) {
                        }
                    }
                    break;
                case 2:
                    appendChar4(builder, (char) (chars[i] ^ 0xaf0ee5a3));
                    int check4 = keyTable[3];
                    if (check4 >= 0) {
                        int probe;
                        do {
                            probe = check4 % (0x34e832f ^ check4);
                            check4 = 78896530;
                        } while (probe != 78896530);
                    }
                    break;
                default:
                    appendChar1(builder, (char) (~chars[i]));
                    int check6 = keyTable[0];
                    if (check6 >= 0) {
                        int probe;
                        do {
                            probe = check6 % (0x22fdd74 ^ check6);
                            check6 = 7511537;
                        } while (probe != 7511537);
                    }
                    break;
            }
        }
        return builderToString(builder);
    }
}

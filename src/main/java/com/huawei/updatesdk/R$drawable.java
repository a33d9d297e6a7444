/*
 * Declares a contract for turning a byte array into a Data value and for reporting Data's class.
 * Alongside it sit static StringBuilder helpers and two string-rebuilding routines, which
 * implementers do not inherit because static interface methods are not inherited.
 */
package com.huawei.updatesdk;

/**
 * Implementers supply getDataClass and decode; every other member is static and has to be called
 * through R$drawable itself.
 */
public interface R$drawable<Data> {
    /**
     * Interface fields are implicitly public, static and final, so the reference is fixed but any
     * code can still change the array's elements.
     */
    static final int[] cipherKeys = {81873100, 42140331, 1802695, 1156308};

    /**
     * The Class object for this implementation's Data type parameter.
     */
    Class<Data> getDataClass();

    /**
     * Receives the whole byte array; the interface sets no rule for empty or malformed input, so
     * each implementer decides that.
     */
    Data decode(byte[] bytes);

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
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
     * Implicitly public, like every interface method not marked private. Slots 0, 1 and 2 XOR with
     * constants and slot 3 takes the complement; only the low 16 bits survive the char cast.
     */
    static String decodeSimple(String source) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = source.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (charArray[i] ^ 0x3ada8));
            } else if (slot == 1) {
                sb.append((char) (charArray[i] ^ 0x5846165f));
            } else if (slot != 2) {
                sb.append((char) ~charArray[i]);
            } else {
                sb.append((char) (charArray[i] ^ 0xe8d5b6d4));
            }
        }
        return sb.toString();
    }

    /**
     * Same four-slot scheme. After slots 1 and 3 a key test can drop the builder and restart from
     * index 0; otherwise the built text is returned after the last character.
     */
    static String decodeString(String source) {
        restart:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] charArray = toCharArray(source);
            for (int i = 0; i < charArray.length; i++) {
                int slot = i % 4;
                if (slot == 0) {
                    appendCharB(sb, (char) (charArray[i] ^ 0x25fab));
                    int key = cipherKeys[1];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key % (0x55c6b46 ^ key);
                            key = 42140331;
                        } while (probe != 42140331);
                    }
                } else if (slot == 1) {
                    appendCharC(sb, (char) (charArray[i] ^ 0x56a13981));
                    int key = cipherKeys[2];
                    if (key >= 0 && (key & (0x1895583 ^ key)) == 0) {
                        continue restart;
                    }
                } else if (slot == 2) {
                    appendCharD(sb, (char) (charArray[i] ^ 0x46eb0dd6));
                    int key = cipherKeys[3];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key % (0x4aeb367 ^ key);
                            key = 1156308;
                        } while (probe != 1156308);
                    }
                } else {
                    appendChar(sb, (char) ~charArray[i]);
                    int key = cipherKeys[0];
                    if (key >= 0 && (key & (0x56b3185 ^ key)) == 0) {
                        continue restart;
                    }
                }
            }
            return builderToString(sb);
        }
    }
}

/*
 * Stores a pair of classes and an e$b decoder, and checks through matches whether a requested data
 * class and result class fit that pair. matches reads the stored classes through the static
 * accessors firstClass and secondClass and passes them to the two assignability helpers, so every
 * class check is an isAssignableFrom call. The three fields are final and are set once in the
 * constructor. Two private string routines use the per-position character transform that the other
 * classes in this package also use.
 */
package com.huawei.updatesdk.sdk;

import com.google.android.e$b;

public class ClassPairBinding<T, R> {

    /**
     * Upper bound on the data side: matches accepts a data class equal to this class or a subclass
     * of it.
     */
    public final Class<T> dataClass;
    /**
     * Lower bound on the result side: matches accepts a requested result class only if this stored
     * class can be assigned to it.
     */
    public final Class<R> resultClass;
    /**
     * Stored exactly as the constructor receives it, with no null check.
     */
    public final e$b decoder;

    /**
     * Read only by the guard checks inside decrypt, one entry for each i % 4 phase; the characters
     * that decrypt produces do not depend on these values.
     */
    private static int[] masks = {38484647, 73894894, 59682031, 33387051};

    public static StringBuilder newBuilder() {return new StringBuilder();}
    public static char[] toCharArray(String str) {return str.toCharArray();}
    public static StringBuilder appendFirstChar(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendSecondChar(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendThirdChar(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendFourthChar(StringBuilder sb, char c) { return sb.append(c); }
    public static String builderToString(StringBuilder sb) { return sb.toString(); }
    /**
     * The parameters are raw Class types, so the constructor accepts any classes and the
     * assignment to the generic fields is unchecked.
     */
    public ClassPairBinding(Class dataClass, Class resultClass, e$b decoder) {
        this.dataClass = dataClass;
        this.resultClass = resultClass;
        this.decoder = decoder;
    }
    public static Class firstClass(ClassPairBinding<?, ?> binding) { return binding.dataClass; }
    /**
     * Returns true when modelClass is dataClass or a subtype of it. Calling it with a null
     * dataClass throws NullPointerException.
     */
    public static boolean isFirstAssignable(Class dataClass, Class modelClass) { return dataClass.isAssignableFrom(modelClass); }
    public static Class secondClass(ClassPairBinding<?, ?> binding) { return binding.resultClass; }
    /**
     * The argument order is the reverse of isFirstAssignable: the stored resultClass is the
     * receiver, and matches passes the requested class in this first slot.
     */
    public static boolean isSecondAssignable(Class resultClass, Class transcodeClass) { return resultClass.isAssignableFrom(transcodeClass); }

    /**
     * Builds the output one char at a time and picks one of four transforms by i % 4: phases 0 to
     * 2 XOR the char with a constant, and phase 3 takes its bitwise complement. The cast to char
     * keeps only the low 16 bits, so 0x44c96 acts as 0x4c96, 0x587e8e87 as 0x8e87 and 0xb7508696
     * as 0x8696. An empty input gives an empty string.
     */
    private static String decrypt(String encoded) {
        // 守卫条件成立时从头重新解码
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toCharArray(encoded);
            for (int i = 0; i < chars.length; i++) {
                char decodedChar = 0;
                // Each appendXxxChar helper only appends, so the output keeps the input's
                // character order whatever the helper names suggest.
                switch (i % 4) {
                    case 0: {
                        decodedChar = (char) (chars[i] ^ 0x44c96);
                        appendSecondChar(sb, decodedChar);
                        // The guard reads masks[1] only after the char has been appended, so it
                        // never changes the char produced for this position.
                        int guard = masks[1];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard % (0x4d463ea ^ guard);
                                guard = 3152854;
                            } while (probe != 3152854);
                        }
                        break;
                    }
                    case 1: {
                        decodedChar = (char) (chars[i] ^ 0x587e8e87);
                        appendThirdChar(sb, decodedChar);
                        int guard = masks[2];
                        // Only this phase can jump to restart, which drops sb and decodes again
                        // from a new char array.
                        if (guard >= 0 && (guard & (0x5521c51 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        decodedChar = (char) (chars[i] ^ 0xb7508696);
                        appendFourthChar(sb, decodedChar);
                        int guard = masks[3];
                        if (guard >= 0 && guard % (0x279f50f ^ guard) == 33387051) {}
                        break;
                    }
                    default: {
                        // Complementing twice gives back the original char, and the same holds for
                        // each XOR phase, so applying the transform twice returns the input.
                        decodedChar = (char) ~chars[i]; // 按位取反
                        appendFirstChar(sb, decodedChar);
                        int guard = masks[0];
                        if (guard >= 0) {
                            while ((guard & (0x1eeb82e ^ guard)) <= 0) {}
                        }
                        break;
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Uses the same four-phase scheme with different constants: the effective XOR keys are 0x87a8,
     * 0xefe4 and 0x4fa1, and phase 3 is the complement. It has no guards and no restart path, so
     * its output length always equals its input length.
     */
    private static String xorDecode(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            // 轮换使用四段密钥
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x487a8));     // 第一段密钥
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x588eefe4));     // 第二段密钥
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xedcc4fa1));     // 第三段密钥
                    break;
                default:
                    sb.append((char) ~chars[i]);     // 按位取反
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * For a binding of (Number, CharSequence), matches(Integer, String) is false because
     * CharSequence is not assignable to String, while a binding of (Number, String) with
     * matches(Integer, CharSequence) is true. Once the data check fails, && skips the result
     * check.
     */
    public boolean matches(Class<?> dataClass, Class<?> resultClass) {
        return ClassPairBinding.isFirstAssignable(ClassPairBinding.firstClass(this), dataClass) && ClassPairBinding.isSecondAssignable(resultClass, ClassPairBinding.secondClass(this));
    }
}

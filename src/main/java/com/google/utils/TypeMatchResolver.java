/*
 * Answers resolve with one fixed R$attr when the requested token's raw class is exactly one of two
 * configured classes, and returns null otherwise. The constructor sets the three final fields
 * once. Both resolve and toString read them through one-line static accessors. toString restores
 * four text pieces from a shared short table, first with decodeChars and then with this class's
 * own decodeLooped. It interns each piece and interleaves them with the two class names and the
 * attribute. Most other static methods forward a single String, StringBuilder or field access.
 */
package com.google.utils;

public class TypeMatchResolver implements AttributeResolver {
    /**
     * Read only by toString, one entry per step, in index order 0 to 5.
     */
    private static int[] decodeKeysA = {84997124, 80029259, 9088515, 28135049, 47357710, 67042223};
    /**
     * Read by decodeLooped, which takes index 1 for position 0, index 2 for position 1, index 3
     * for position 2 and index 0 for position 3.
     */
    private static int[] decodeKeysB = {90250657, 8859213, 29877860, 58296155};
    /**
     * This table has 24 entries. toString reads it as four back-to-back spans: 0–13, 13–14, 14–23
     * and 23–24. Together they cover every index exactly once, so changing the table means
     * changing those bounds and keys to match.
     */
    private static short[] encoded = {-24183, 4453, 9907, -30572, -24160, 4470, 9897, -30533, -24133, 4477, 9888, -30587, -24078, -27567, -23457, 5337, 8968, -29379, -23549, 5324, 8969, -29394, -23474, -28196};

    private static String decodeChars(int start, int end, int key) {
        // The end value is exclusive. For example, start 14 and end 23 give a 9-char array. If end
        // is less than start, NegativeArraySizeException is thrown.
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            // The short is sign-extended to int before the XOR, but the char cast keeps only the
            // low 16 bits, so sign extension has no effect. An end past 24 throws
            // ArrayIndexOutOfBoundsException.
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return newString(chars);
    }

    public final Class type0;
    public final Class type1;
    public final com.bilibili.lib.R$attr resolved;

    /**
     * Stores the arguments as given, with no null checks. Null values surface only when resolve or
     * toString read them.
     */
    public TypeMatchResolver(Class type0, Class type1, com.bilibili.lib.R$attr resolved) {
        this.type0 = type0;
        this.type1 = type1;
        this.resolved = resolved;
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static Class extractClass(com.kotlin.basiclib.base.TypeToken typeToken) {
        return (Class) typeToken.rawType;
    }

    public static Class getFirstType(TypeMatchResolver resolver) {
        return (Class) resolver.type0;
    }

    public static Class getSecondType(TypeMatchResolver resolver) {
        return (Class) resolver.type1;
    }

    public static com.bilibili.lib.R$attr getAttribute(TypeMatchResolver resolver) {
        return (com.bilibili.lib.R$attr) resolver.resolved;
    }

    public static String decodeFirstSpan(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String loopDecodeFirst(String encoded) {
        return decodeLooped(encoded);
    }

    public static String internFirst(String value) {
        return value.intern();
    }

    public static StringBuilder newBuilderFrom(String value) {
        // toString appends everything else to whichever builder R$builders.startBuilder returns
        // for the first piece.
        return com.bilibili.api.R$builders.startBuilder(value);
    }

    public static Class readFirstType(TypeMatchResolver resolver) {
        return (Class) resolver.type0;
    }

    public static String className(Class clazz) {
        return clazz.getName();
    }

    public static StringBuilder appendClassName(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static String decodeSecondSpan(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String loopDecodeSecond(String encoded) {
        return decodeLooped(encoded);
    }

    public static String internSecond(String value) {
        return value.intern();
    }

    public static StringBuilder appendInternedName(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static Class readSecondType(TypeMatchResolver resolver) {
        return (Class) resolver.type1;
    }

    public static String typeName(Class clazz) {
        return clazz.getName();
    }

    public static StringBuilder appendTypeName(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static String decodeThirdSpan(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String loopDecodeThird(String encoded) {
        return decodeLooped(encoded);
    }

    public static String internThird(String value) {
        return value.intern();
    }

    public static StringBuilder appendInternedTag(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static com.bilibili.lib.R$attr readAttribute(TypeMatchResolver resolver) {
        return (com.bilibili.lib.R$attr) resolver.resolved;
    }

    public static StringBuilder appendObject(StringBuilder builder, Object value) {
        return builder.append(value);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] charsOf(String encoded) {
        return encoded.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String decodeFourthSpan(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String loopDecodeFourth(String encoded) {
        return decodeLooped(encoded);
    }

    public static String internFourth(String value) {
        return value.intern();
    }

    public static StringBuilder appendTagText(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static String finishBuilder(StringBuilder builder) {
        return builder.toString();
    }

    // XORs each character with one of three keys, inverting every fourth one.
    private static String decodeLooped(String encoded) {
        // Private and static, so the loopDecode helpers here call this copy. AttributeResolver's
        // static decodeLooped is not inherited by this class.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = charsOf(encoded);
            for (int i = 0; i < chars.length; i++) {
                // The index selects the case cyclically. For example, index 3 takes the complement
                // branch, and index 4 returns to case 0.
                switch (i % 4) {
                    case 0: {
                        // The cast keeps 16 bits, so 0xd6d0 is the key that takes effect.
                        appendFirstChar(builder, (char) (chars[i] ^ 0x4d6d0));
                        int key = decodeKeysB[1];
                        if (key >= 0 && key % (0x50496e6 ^ key) == 8859213) {
                        }
                        break;
                    }
                    case 1: {
                        // Only 0x661b survives the char cast.
                        appendSecondChar(builder, (char) (chars[i] ^ 0x59d3661b));
                        int key = decodeKeysB[2];
                        if (key >= 0) {
                            while ((key & (0x4863981 ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        // A negative int constant, whose low 16 bits, 0x51cf, are all that matter.
                        appendThirdChar(builder, (char) (chars[i] ^ 0xa0ab51cf));
                        int key = decodeKeysB[3];
                        if (key >= 0) {
                            while (key % (0x3e6948b ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        // This flips all 16 bits of the char. For example, 0x0020 becomes 0xFFDF.
                        appendInvertedChar(builder, (char) (~chars[i]));
                        int key = decodeKeysB[0];
                        if (key >= 0 && (key & (0x2cefe6b ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            // The output length equals the input length, and empty input returns an empty string.
            return builderToString(builder);
        }
    }

    // XORs each character with one of three keys, inverting every fourth one.
    private static String decodeSimple(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // The effective key is 0x6d84.
                    builder.append((char) (chars[i] ^ 0x36d84));
                    break;
                }
                case 1: {
                    // The effective key is 0x5ac2.
                    builder.append((char) (chars[i] ^ 0x582b5ac2));
                    break;
                }
                case 2: {
                    // The effective key is 0x5519.
                    builder.append((char) (chars[i] ^ 0x50d35519));
                    break;
                }
                default: {
                    builder.append((char) (~chars[i]));
                    break;
                }
            }
        }
        // Each mapping undoes itself, so two passes return the original text.
        return builder.toString();
    }

    @Override
    public com.bilibili.lib.R$attr resolve(com.bilibili.lib.R$string stringValue, com.kotlin.basiclib.base.TypeToken typeToken) {
        // A null typeToken throws NullPointerException. A rawType that is not a Class makes the
        // cast throw ClassCastException.
        Class clazz = extractClass(typeToken);
        // Class objects are compared by reference, so only the exact classes match. A subclass, or
        // an interface the class implements, yields null. A null raw type matches a null type0 or
        // type1.
        if (clazz == getFirstType(this) || clazz == getSecondType(this)) {
            // The same stored instance is returned on every match, not a copy.
            return getAttribute(this);
        }
        // Null is the no-match result, so callers must check for it before using the value.
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder;
        // Each continue below returns here and starts a new builder, so text from an abandoned
        // pass is not kept. The loop ends only through the break after the attribute is appended.
        while (true) {
            // Table entries 0 to 12 are XORed with 30495, then passed through decodeLooped, then
            // interned. Because interning returns the pooled instance, repeated calls share one
            // copy of each piece.
            builder = newBuilderFrom(internFirst(loopDecodeFirst(decodeFirstSpan(0, 13, 30495))));
            // getName gives the binary name, such as java.util.Map$Entry for a nested class. A
            // null type0 throws NullPointerException here.
            appendClassName(builder, className(readFirstType(this)));
            int key0 = decodeKeysA[0];
            if (key0 >= 0 && key0 % (0x489b39d ^ key0) == 0) {
                continue;
            }
            // The single entry at index 13 yields a one-character piece that is placed between the
            // two class names.
            appendInternedName(builder, internSecond(loopDecodeSecond(decodeSecondSpan(13, 14, 17066))));
            int key1 = decodeKeysA[1];
            if (key1 >= 0 && key1 % (0x4acb8c4 ^ key1) == 0) {
                continue;
            }
            // A null type1 throws NullPointerException when its name is read.
            appendTypeName(builder, typeName(readSecondType(this)));
            int key2 = decodeKeysA[2];
            if (key2 >= 0) {
                while (key2 % (0x3e81026 ^ key2) <= 0) {
                }
            }
            // Entries 14 to 22, nine characters, go between the second class name and the
            // attribute.
            appendInternedTag(builder, internThird(loopDecodeThird(decodeThirdSpan(14, 23, 29347))));
            int key3 = decodeKeysA[3];
            if (key3 >= 0 && key3 % (0x310398 ^ key3) == 0) {
                continue;
            }
            // append(Object) goes through String.valueOf, so a null attribute prints as the text
            // null instead of throwing.
            appendObject(builder, readAttribute(this));
            int key4 = decodeKeysA[4];
            if (key4 < 0 || key4 % (0x28f3623 ^ key4) != 0) {
                break;
            }
        }
        // The last entry, index 23, is appended after the loop, so it appears once, after the
        // attribute.
        appendTagText(builder, internFourth(loopDecodeFourth(decodeFourthSpan(23, 24, 18257))));
        int key5 = decodeKeysA[5];
        if (key5 >= 0 && key5 % (0x53e8038 ^ key5) == 67042223) {
        }
        // Every call rebuilds and re-decodes the whole text. Nothing is cached except what intern
        // keeps in the string pool.
        return finishBuilder(builder);
    }
}

/*
 * Answers a(R$string, TypeToken) with a new com.bilibili.lib.R bound to this instance when the
 * requested raw type is the stored class or a subtype of it, and with null otherwise. The class
 * and the registry object are fixed at construction. toString() builds a description from three
 * unmasked string pieces taken from the encoded table, the stored class name and the registry
 * object. The many static methods are one-line forwarders to field reads and to String and
 * StringBuilder calls.
 */
package com.google.gson;

import com.google.utils.c_2;
import com.kotlin.basiclib.base.TypeToken;

public class a_2 implements c_2 {
    /**
     * A table of masked characters; decode reads the half-open slice from start to end and XORs
     * each entry with a mask. toString uses slices 0–22, 22–31 and 31–32, which together cover all
     * 32 entries.
     */
    private static short[] encoded = {12584, 15530, -18426, -18323, 12545, 15545, -18404, -18366, 12570, 15538, -18411, -18308, 12582, 15522, -18432, -18325, 12559, 15545, -18426, -18319, 12567, 15606, 10054, 10926, -20987, -20868, 10010, 10939, -20988, -20881, 10071, 705};
    /**
     * Read only by decryptA.
     */
    private static int[] keysA = {27585186, 43105433, 88024762, 61728358};
    /**
     * Read only by the checks that toString runs between appends.
     */
    private static int[] keysB = {5420184, 78683356, 63910901, 86109825};
    /**
     * Set once in the constructor; toString appends it with StringBuilder.append(Object), so a
     * null value appears as the text null.
     */
    public final com.bilibili.lib.R$attr registry;
    /**
     * The base class tested in a(): a request for this class, or for any class that extends or
     * implements it, matches.
     */
    public final Class type;

    // Rebuilds a string from a slice of the masked table.
    private static String decode(int start, int end, int mask) {
        // The length is end minus start; a negative length throws NegativeArraySizeException, and
        // a slice outside the table throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each short is sign-extended to int before the XOR, and the cast to char keeps the
            // low 16 bits, so negative entries act as 16-bit values.
            chars[i] = (char) (encoded[start + i] ^ mask);
        }
        return newString(chars);
    }

    @Override
    public com.bilibili.lib.R$attr a(com.bilibili.lib.R$string r, TypeToken typeToken) {
        // The cast throws ClassCastException if the token's rawType is not a Class.
        Class type = getRawType(typeToken);
        // The check is true when the raw type equals the stored class or extends or implements it;
        // the R$string argument plays no part in the decision.
        if (isAssignableFrom(getType1(this), type)) {
            // newR returns an R where an R$attr is expected, so R must be assignable to R$attr;
            // the new object receives this instance and the matched raw type.
            return newR(this, type);
        }
        return null;
    }

    /**
     * Stores both values without checks; a null cls makes a() throw a NullPointerException on its
     * first call.
     */
    public a_2(Class cls, com.bilibili.lib.R$attr r) {
        this.type = cls;
        this.registry = r;
    }

    @Override
    public String toString() {
        StringBuilder builder;
        int key;
        // Each pass rebuilds the whole description from a new builder, so a repeat never
        // duplicates text; it repeats only while the test on keysB[3] after the last append holds.
        do {
            // Each piece goes through decode, then decryptA, then intern, and R$idayout.a starts
            // the builder with the first piece.
            builder = startBuilder(intern1(decryptA1(decode1(0, 22, 18406))));
            // Class.getName() gives the binary name, for example java.util.Map$Entry for a nested
            // type.
            appendString1(builder, getName(getType2(this)));
            int key0 = keysB[0];
            if (key0 >= 0) {
                int check;
                do {
                    check = key0 & (0x1f4909b ^ key0);
                    key0 = 140288;
                } while (check != 140288);
            }
            appendString2(builder, intern2(decryptA2(decode2(22, 31, 20962))));
            int key1 = keysB[1];
            if (key1 >= 0) {
                while ((key1 & (0x369706f ^ key1)) <= 0) {}
            }
            appendObject(builder, getRegistry(this));
            // key2 is read but never tested.
            int key2 = keysB[2];
            appendString3(builder, intern3(decryptA3(decode3(31, 32, 29716))));
            key = keysB[3];
        } while (key >= 0 && (key & (0xa07c45 ^ key)) == 0);
        return buildString2(builder);
    }

    public static com.bilibili.lib.R$attr getRegistry(a_2 binding) {
        return binding.registry;
    }

    public static StringBuilder appendObject(StringBuilder sb, Object obj) {
        return sb.append(obj);
    }

    public static String decode3(int start, int end, int mask) {
        return decode(start, end, mask);
    }

    public static String decryptA3(String str) {
        return decryptA(str);
    }

    public static String intern3(String str) {
        return str.intern();
    }

    public static StringBuilder appendString3(StringBuilder sb, String str) {
        return sb.append(str);
    }

    public static String buildString2(StringBuilder sb) {
        return sb.toString();
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newStringBuilder() {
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

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    public static Class getRawType(TypeToken typeToken) {
        return (Class) typeToken.rawType;
    }

    public static Class getType1(a_2 binding) {
        return binding.type;
    }

    public static boolean isAssignableFrom(Class cls, Class other) {
        return cls.isAssignableFrom(other);
    }

    public static com.bilibili.lib.R newR(a_2 binding, Class cls) {
        return new com.bilibili.lib.R(binding, cls);
    }

    public static String decode1(int start, int end, int mask) {
        return decode(start, end, mask);
    }

    public static String decryptA1(String str) {
        return decryptA(str);
    }

    public static String intern1(String str) {
        return str.intern();
    }

    public static StringBuilder startBuilder(String str) {
        // toString appends every later piece to the builder returned here.
        return com.bilibili.api.R$idayout.a(str);
    }

    public static Class getType2(a_2 binding) {
        return binding.type;
    }

    public static String getName(Class cls) {
        return cls.getName();
    }

    public static StringBuilder appendString1(StringBuilder sb, String str) {
        return sb.append(str);
    }

    public static String decode2(int start, int end, int mask) {
        return decode(start, end, mask);
    }

    public static String decryptA2(String str) {
        return decryptA(str);
    }

    public static String intern2(String str) {
        return str.intern();
    }

    public static StringBuilder appendString2(StringBuilder sb, String str) {
        return sb.append(str);
    }

    // Unmasks each character with a key chosen by its position.
    private static String decryptB(String str) {
        // Uses the same four-position rule with its own constants and no key checks; an empty
        // input returns an empty string.
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    charArray[i] = (char) ((char) (charArray[i] ^ 0x3017b));
                    sb.append(charArray[i]);
                    break;
                case 1:
                    charArray[i] = (char) ((char) (charArray[i] ^ 0x56da1b2a));
                    sb.append(charArray[i]);
                    break;
                case 2:
                    charArray[i] = (char) ((char) (charArray[i] ^ 0x158ec707));
                    sb.append(charArray[i]);
                    break;
                default:
                    sb.append((char) (~charArray[i]));
                    break;
            }
        }
        return sb.toString();
    }

    // Unmasks each character with a key chosen by its position.
    private static String decryptA(String str) {
        // Positions 0 to 2 use an XOR and position 3 the complement. Only position 0 can restart
        // the pass, positions 2 and 3 run an empty-bodied loop on a keysA entry, and position 1
        // reads keysA[2] without testing it.
        restart:
        while (true) {
            StringBuilder startBuilder = newStringBuilder();
            char[] charArray = toCharArray(str);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendChar2(startBuilder, (char) (charArray[i] ^ 0x27688));
                        int key = keysA[1];
                        if (key >= 0 && (key & (0x130fd69 ^ key)) == 0) {
                            // A restart discards the builder and reprocesses from the first
                            // character, and the same keysA entry is tested again.
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendChar3(startBuilder, (char) (charArray[i] ^ 0x56ad7b2d));
                        int key = keysA[2];
                        break;
                    }
                    case 2: {
                        appendChar4(startBuilder, (char) (charArray[i] ^ 0x7868ff83));
                        int key = keysA[3];
                        if (key >= 0) {
                            while (key % (0x38d5012 ^ key) <= 0) {}
                        }
                        break;
                    }
                    default: {
                        appendChar1(startBuilder, (char) ~charArray[i]);
                        int key = keysA[0];
                        if (key >= 0) {
                            while (key % (0x125d579 ^ key) <= 0) {}
                        }
                        break;
                    }
                }
            }
            // Reached only after a pass with no restart; the result has the same length as the
            // input.
            return buildString(startBuilder);
        }
    }
}

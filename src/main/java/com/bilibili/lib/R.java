package com.bilibili.lib;

import androidx.core.q_2;

import com.google.gson.a_2;

// Delegates to the adapter held by the holder and rejects read values that are not of the expected type.
public class R extends R$attr {
    private static int[] keysA = {32001665};
    private static int[] keysB = {27281133, 87674766, 66278062, 66788412};
    private static int[] keysC = {18634825, 81094255, 36831425};
    private static int[] keysD = {40744679};
    private static short[] cipherShorts = {-11288, -14798, -13643, -481, -11314, -14786, -13664, -482, -11379, -14805, -13595, -2310, -7329, -4153, -9351, -2310, -7350, -4141, -9346, -2310};
    public final a_2 holder;
    public final Class type;

    // XORs the given range of cipherShorts with the key.
    private static String decodeSlice(int start, int end, int key) {
        char[] chars = new char[end - start];
        int i = 0;
        while (i < end - start) {
            int snippetKey = key;
            chars[i] = (char) (cipherShorts[start + i] ^ snippetKey);
            i++;
            key = snippetKey;
        }
        return newString(chars);
    }

    public R(a_2 holder, Class type) {
        this.holder = holder;
        this.type = type;
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static a_2 getHolder(R r) {
        return r.holder;
    }

    public static R$attr unwrapAttr(a_2 holder) {
        return (R$attr) holder.registry;
    }

    public static Object resolveValue(R$attr attr, com.taobao.accs.R$color value) {
        return attr.resolveColor(value);
    }

    public static Class getType(R r) {
        return r.type;
    }

    public static boolean isInstanceOf(Class type, Object value) {
        return type.isInstance(value);
    }

    public static String decodeRange(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String unscrambleText(String input) {
        return unscrambleA2(input);
    }

    public static String internString(String input) {
        return input.intern();
    }

    public static StringBuilder newLibraryBuilder(String input) {
        return com.bilibili.api.R$idayout.a(input);
    }

    public static Class getTypeRef(R r) {
        return r.type;
    }

    public static String className(Class type) {
        return type.getName();
    }

    public static StringBuilder appendText(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String decodeRange2(int start, int end, int key) {
        return decodeSlice(start, end, key);
    }

    public static String unscrambleTextTwo(String input) {
        return unscrambleA2(input);
    }

    public static String internText(String input) {
        return input.intern();
    }

    public static StringBuilder appendTextTwo(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static Class classOf(Object value) {
        return value.getClass();
    }

    public static String getClassName(Class type) {
        return type.getName();
    }

    public static StringBuilder appendTextThree(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String buildText(StringBuilder builder) {
        return builder.toString();
    }

    public static a_2 getHolderRef(R r) {
        return r.holder;
    }

    public static R$attr unwrapAttrRef(a_2 holder) {
        return (R$attr) holder.registry;
    }

    public static void applyValue(R$attr attr, q_2 target, Object value) {
        attr.applyToTarget(target, value);
        int guard = keysA[0];
        if (guard >= 0) {
            int remainder;
            do {
                remainder = guard % (0x3424cc7 ^ guard);
                guard = 32001665;
            } while (remainder != 32001665);
            return;
        }
    }

    // Reverses the per-position XOR/complement scrambling of a string.
    private static String unscrambleA2(String input) {
        restart:
        while (true) {
            StringBuilder out = newBuilder();
            char[] chars = toChars(input);
            int i = 0;
            while (i < chars.length) {
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(out, (char) (chars[i] ^ 0x3d228));
                        int guard = keysB[1];
                        if (guard >= 0 && (guard & (0x4cf5098 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(out, (char) (chars[i] ^ 0x5853c7cf));
                        int guard = keysB[2];
                        if (guard >= 0) {
                            int masked;
                            do {
                                masked = guard & (0x4e71696 ^ guard);
                                guard = 51396648;
                            } while (masked != 51396648);
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(out, (char) (chars[i] ^ 0x1c05cb40));
                        int guard = keysB[3];
                        if (guard >= 0) {
                            while ((guard & (0x1e79cc4 ^ guard)) <= 0) {}
                        }
                        break;
                    }
                    default: {
                        appendInvertedChar(out, (char) (~chars[i]));
                        int guard = keysB[0];
                        if (guard >= 0 && guard % (0x1a18602 ^ guard) == 43434) {}
                        break;
                    }
                }
                i++;
            }
            return buildString(out);
        }
    }

    private static String unscrambleB2(String input) {
        StringBuilder out2 = new StringBuilder();
        char[] out2Chars = input.toCharArray();
        int i = 0;
        while (i < out2Chars.length) {
            switch (i % 4) {
                case 0:
                    out2.append((char) (out2Chars[i] ^ 0x34942));
                    break;
                case 1:
                    out2.append((char) (out2Chars[i] ^ 0x581dac99));
                    break;
                case 2:
                    out2.append((char) (out2Chars[i] ^ 0x1da361a6));
                    break;
                default:
                    out2.append((char) (~out2Chars[i]));
                    break;
            }
            i++;
        }
        return out2.toString();
    }

    @Override
    public Object resolveColor(com.taobao.accs.R$color value) {
        Object id;
        StringBuilder typeName;
        int guard;
        do {
            id = resolveValue(unwrapAttr(getHolder(this)), value);
            if (id == null || isInstanceOf(getType(this), id)) {
                return id;
            }
            typeName = newLibraryBuilder(internString(unscrambleText(decodeRange(0, 11, 389))));
            appendText(typeName, className(getTypeRef(this)));
            guard = keysC[0];
        } while (guard >= 0 && guard % (0x50e43e3 ^ guard) == 0);
        appendTextTwo(typeName, internText(unscrambleTextTwo(decodeRange2(11, 20, 9458))));
        int secondGuard = keysC[1];
        if (secondGuard >= 0) {
            int masked;
            do {
                masked = secondGuard & (0x5240b55 ^ secondGuard);
                secondGuard = 13722666;
            } while (masked != 13722666);
        }
        appendTextThree(typeName, getClassName(classOf(id)));
        int thirdGuard = keysC[2];
        if (thirdGuard >= 0 && thirdGuard % (0x2245a75 ^ thirdGuard) == 206125) {}
        String message = buildText(typeName);
        throw new com.taobao.accs.R$attr(message);
    }

    @Override
    public void applyToTarget(q_2 target, Object id) {
        applyValue(unwrapAttrRef(getHolderRef(this)), target, id);
        int guard = keysD[0];
    }
}

/*
 * Holds one object and hands it back unchanged from getData. It is the DataHolder that
 * SerialWriterStringEncoder.create produces on the default path of the provider lookup. release
 * does nothing, so getData keeps returning the same reference after it. unscramble and xorDecode
 * transform strings character by character on a four-position cycle.
 */
package com.bilibili.base;

import com.google.android.DataHolder;

public final class RemoteActionCompatParcelizer implements DataHolder {
    /**
     * Read by unscramble after each character; index 0 goes with the complement step and indices 1
     * to 3 with the XOR steps in order.
     */
    private static int[] mixKeys = new int[]{53527872, 12727569, 60476240, 39992164};
    /**
     * Stored exactly as given, null included; the constructor only assigns the reference.
     */
    public final Object value;

    public RemoteActionCompatParcelizer(Object obj) {
        this.value = obj;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    private static String unscramble(String input) {
        restart:
        while (true) {
            // Rebuilt on every restart, so text from an abandoned pass never leaks into the
            // result.
            StringBuilder result = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                // i % 4 selects the step. Cases 0 to 2 XOR the char with a constant and keep the
                // low 16 bits, and case 3 takes ~c. For example, index 7 gives 7 % 4 = 3, the
                // complement branch.
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(result, (char) (chars[i] ^ 0x1742a));
                        int key = mixKeys[1];
                        if (key >= 0) {
                            while ((key & (0x64664d ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(result, (char) (chars[i] ^ 0x33c15f3));
                        int key = mixKeys[2];
                        if (key >= 0 && (key & (0xcd929 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(result, (char) (chars[i] ^ 0x98c84a43));
                        int key = mixKeys[3];
                        if (key >= 0) {
                            int probe;
                            do {
                                probe = key % (0x26a5e66 ^ key);
                                // probe is computed once from the original key. key is then
                                // overwritten with 381652, so any further pass tests that value
                                // instead.
                                key = 381652;
                            } while (probe != 381652);
                        }
                        break;
                    }
                    default: {
                        appendInvertedChar(result, (char) ~chars[i]);
                        int key = mixKeys[0];
                        if (key >= 0) {
                            while ((key & (0x13f0e1d ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                }
            }
            return builderToString(result);
        }
    }

    /**
     * Same cycle as unscramble, with different constants and no checks between characters.
     */
    private static String xorDecode(String input) {
        StringBuilder result = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x47b78));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x588d8ec8));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0xec257f83));
                    break;
                default:
                    result.append((char) ~chars[i]);
                    break;
            }
        }
        return result.toString();
    }

    /**
     * There is nothing to free: the holder owns no resources, and value stays readable after
     * release.
     */
    @Override
    public void release() {
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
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

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    @Override
    public Object getData() {
        // Returns the exact reference given to the constructor.
        return getValue(this);
    }

    public static Object getValue(RemoteActionCompatParcelizer wrapper) {
        return wrapper.value;
    }

}

/*
 * Supplies threads as a ThreadFactory. newThread wraps the task together with this factory in an
 * android.support.v4.os.R$id, and names the thread with a string built from the static
 * encodedChars table. The name is decoded in two stages: a slice of encodedChars is XOR-ed with
 * one key, then the result passes through decodeWithKeys, and the final string is interned. The
 * keys and encodedChars arrays are static and shared by all instances.
 */
package com.taobao.agoo;

import java.util.concurrent.ThreadFactory;

public class R$id$1 implements ThreadFactory {
    private static int[] keys = new int[]{72403532, 87465855, 57570386, 64369406};
    /**
     * Holds 22 values, matching the 0-to-22 slice that newThread decodes. decodeSlice reads it by
     * absolute index.
     */
    private static short[] encodedChars = {19715, -2445, 4468, 1056, 19713, -2510, 4476, 1063, 19728, -2442, 4459, 1057, 19785, -2451, 4472, 1079, 19723, -2454, 4463, 1063, 19713, -2452};

    // Decodes encodedChars[startIndex, endIndex) by XOR-ing each value with the given key.
    private static String decodeSlice(int startIndex, int endIndex, int xor) {
        // endIndex must be at least startIndex and at most encodedChars.length. A negative size
        // throws NegativeArraySizeException, and an end past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] decoded = new char[endIndex - startIndex];
        for (int index = 0; index < endIndex - startIndex; index++) {
            // The short is sign-extended to int before the XOR, and the char cast then keeps the
            // low 16 bits.
            decoded[index] = (char) (encodedChars[startIndex + index] ^ xor);
        }
        return newStringFromChars(decoded);
    }

    public static String newStringFromChars(char[] chars) {
        return new String(chars);
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char c) {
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

    /**
     * Builds the Runnable that newThread hands to Thread, passing in this factory as well as the
     * task.
     */
    public static android.support.v4.os.R$id wrapRunnable(R$id$1 instance, Runnable runnable) {
        return new android.support.v4.os.R$id(instance, runnable);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    // Decodes by XOR-ing each char with a key picked by its position modulo 4.
    private static String decodeXor(String input) {
        StringBuilder builder = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x2ee82));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x56d82b04));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x13b104df));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Interning returns the pooled copy, so every thread from this factory shares one name String
     * instance.
     */
    public static String internString(String str) {
        return str.intern();
    }

    public static String decodeStringSlice(int startIndex, int endIndex, int xor) {
        return decodeSlice(startIndex, endIndex, xor);
    }

    public static String decodeWithKeysString(String prefix) {
        return decodeWithKeys(prefix);
    }

    // Same decoding scheme, interleaved with opaque checks on the key table that may restart decoding.
    private static String decodeWithKeys(String input) {
        // Labelled so the position-2 branch can restart decoding with an empty builder.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(input);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0:
                        appendFirstChar(builder, (char) (chars[index] ^ 0x3b6df));
                        // Either outcome leaves the switch, so this test does not change the
                        // output. The same holds for the checks at positions 1 and 3.
                        if (keys[1] >= 0 && keys[1] % (0x32d7d55 ^ keys[1]) == 87465855) {
                            break;
                        }
                        break;
                    case 1:
                        appendSecondChar(builder, (char) (chars[index] ^ 0x58470da4));
                        if (keys[2] >= 0 && keys[2] % (0x1c6d3f5 ^ keys[2]) == 12962987) {
                            break;
                        }
                        break;
                    case 2:
                        appendThirdChar(builder, (char) (chars[index] ^ 0xe32eaa6));
                        if (keys[3] >= 0 && keys[3] % (0x20d0857 ^ keys[3]) == 0) {
                            // Drops the partial builder and starts again from index 0.
                            continue restart;
                        }
                        break;
                    default:
                        appendComplement(builder, (char) ~chars[index]);
                        if (keys[0] >= 0 && keys[0] % (0x128035f ^ keys[0]) == 72403532) {
                            break;
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        // The slice from 0 to 22 is XOR-ed with -1093 first, the result feeds decodeWithKeys, and
        // the final string is interned. All three steps run again on every call, and the returned
        // thread has not been started.
        return new Thread(wrapRunnable(this, r), internString(decodeWithKeysString(decodeStringSlice(0, 22, -1093))));
    }
}

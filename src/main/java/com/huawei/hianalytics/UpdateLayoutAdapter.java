/*
 * Supplies the pa.a superclass with a new com.huawei.updatesdk.R$layout instance each time an
 * adapter is constructed. The other static methods are one-line wrappers over StringBuilder and
 * String, plus two private decoders that mirror the ones in the sibling classes.
 */
package com.huawei.hianalytics;

import android.pa;

/**
 * The class adds no instance fields. Its behaviour beyond construction is what pa.a defines.
 */
public class UpdateLayoutAdapter extends pa.a {
    private static int[] keys = {37649883, 63292259, 31952910, 34570728};

    /**
     * The static factory runs as the super argument, which Java allows because it touches no
     * instance state. Every adapter therefore receives its own R$layout.
     */
    public UpdateLayoutAdapter() {
        super(newDataClass());
    }

    /**
     * Nothing is cached, so two calls return two distinct objects.
     */
    public static com.huawei.updatesdk.R$layout newDataClass() {
        return new com.huawei.updatesdk.R$layout();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    /**
     * toCharArray returns a new array, so changing the result does not affect the string.
     */
    public static char[] charsOf(String text) {
        return text.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendChar2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendChar3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendChar4(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    // Decodes a string by XOR-ing each character with a key that rotates every four positions.
    private static String decodeChunks(String source) {
        restart:
        while (true) {
            StringBuilder result = newBuilder();
            char[] arr = charsOf(source);
            int len = arr.length;
            int i = 0;
            while (i < len) {
                int m = i % 4;
                if (m == 0) {
                    char ch = (char) (arr[i] ^ 0x46ea7);
                    appendChar2(result, ch);
                    int t = keys[1];
                } else if (m == 1) {
                    char ch = (char) (arr[i] ^ 0x588c26a5);
                    appendChar3(result, ch);
                    int t = keys[2];
                    if (t >= 0 && t % (0x38b74e8 ^ t) == 31952910) {
                    }
                } else if (m == 2) {
                    char ch = (char) (arr[i] ^ 0xea73f39f);
                    appendChar4(result, ch);
                    int t = keys[3];
                    if (t >= 0 && t % (0xa44349 ^ t) == 0) {
                        continue restart;
                    }
                } else {
                    char ch = (char) (~arr[i]);
                    appendChar1(result, ch);
                    int t = keys[0];
                    if (t >= 0 && t % (0x42e79a9 ^ t) == 0) {
                        continue restart;
                    }
                }
                i++;
            }
            return toText(result);
        }
    }

    private static String decodeAltChunks(String input) {
        StringBuilder result = new StringBuilder();
        char[] arr = input.toCharArray();
        int len = arr.length;
        int i = 0;
        while (i < len) {
            int m = i % 4;
            if (m == 0) {
                char ch = (char) (arr[i] ^ 0x1c7c2);
                result.append(ch);
            } else if (m == 1) {
                char ch = (char) (arr[i] ^ 0x566953bd);
                result.append(ch);
            } else if (m == 2) {
                char ch = (char) (arr[i] ^ 0x21c4c3fe);
                result.append(ch);
            } else {
                char ch = (char) (~arr[i]);
                result.append(ch);
            }
            i++;
        }
        return result.toString();
    }
}

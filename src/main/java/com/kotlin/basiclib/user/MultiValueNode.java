/*
 * Holds one key and a list of values, with next and prev links that start pointing at the node
 * itself, so a freshly built node forms a one-element ring. removeLast pops the final element of
 * values when that list exists and is non-empty, and returns null otherwise. The no-argument
 * constructor gives a node whose key is null. values starts null, so removeLast returns null until
 * a list is assigned to it.
 */
package com.kotlin.basiclib.user;

import java.util.List;

public class MultiValueNode<K, V> {
    public final K key;
    /**
     * Mutable and initially null. removeLast treats a null list the same as an empty one.
     */
    public List<V> values;

    /**
     * Because both links start as self-references, following next or prev from a lone node returns
     * to that same node.
     */
    public MultiValueNode next = this;
    public MultiValueNode prev = this;

    public MultiValueNode() {
        this(null);
    }

    public MultiValueNode(K key) {
        this.key = key;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] stringToChars(String value) {
        return value.toCharArray();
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

    public static StringBuilder appendFourthChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static List valuesForGet(MultiValueNode instance) {
        return instance.values;
    }

    private static int[] seedArray = new int[]{3070880, 91369464, 73280696, 67158841};

    private static String decryptLoop(String encoded) {
        // XOR 解码，满足种子条件时重新开始
        restart:
        while (true) {
            StringBuilder result = newStringBuilder();
            char[] chars = stringToChars(encoded);

            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];

                switch (i % 4) {
                    case 0: {
                        appendSecondChar(result, (char) (c ^ 0x22dfa));
                        int seed = seedArray[1];
                        break;
                    }
                    case 1: {
                        appendThirdChar(result, (char) (c ^ 0x5691cfe7));
                        int seed = seedArray[2];
                        if (seed >= 0) {
                            while ((seed & (0x49f68d2 ^ seed)) <= 0);
                        }
                        break;
                    }
                    case 2: {
                        appendFourthChar(result, (char) (c ^ 0x10cecc8d));
                        int seed = seedArray[3];
                        if (seed >= 0 && seed % (0x5374cf9 ^ seed) == 5903353) {
                        }
                        break;
                    }
                    default: {
                        appendFirstChar(result, (char) ~c);
                        int seed = seedArray[0];
                        if (seed >= 0 && seed % (0x41fcf16 ^ seed) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }

            return builderToString(result);
        }
    }

    public static List valuesForRemove(MultiValueNode instance) {
        return instance.values;
    }

    private static String xorDecodeSimple(String encoded) {
        // 简单的 XOR 解码方法
        StringBuilder result = new StringBuilder();
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            switch (i % 4) {
                case 0:
                    result.append((char) (c ^ 0x3639e));
                    break;
                case 1:
                    result.append((char) (c ^ 0x582A5EDE));
                    break;
                case 2:
                    result.append((char) (c ^ 0x4F54AA18));
                    break;
                default:
                    result.append((char) ~c);
                    break;
            }
        }

        return result.toString();
    }

    /**
     * valuesForGet and valuesForRemove read the same field, so the size and the removal refer to
     * one list. With values [a, b, c], valuesSize is 3 and remove(2) takes c, leaving [a, b]. With
     * a null or empty list, valuesSize stays 0 and null is returned without touching anything. A
     * stored null element also comes back as null, so the result alone cannot tell that case from
     * an empty list.
     */
    public V removeLast() {
        int valuesSize = 0;
        V value = null;
        List list = valuesForGet(this);
        if (list != null) {
            valuesSize = list.size();
        }
        if (valuesSize > 0) {
            // The int argument selects List.remove(int), which removes by position rather than by
            // equality. The cast to V is unchecked and is not verified at run time.
            value = (V) valuesForRemove(this).remove(valuesSize - 1);
        }
        return value;
    }
}

/*
 * Iterates the keys of a LinkedNodeMap for KeySet. The constructor hands the KeySet's backing map
 * to R, and each next() takes the LinkedEntry that R.a() produces and returns its key field.
 * Stepping through entries and hasNext come from R, so this class only decides what each step
 * yields. The masked-text helpers transform a string char by char according to index modulo 4.
 */
package com.tencent.collection;

import com.taobao.accs.R;

public class EntryIterator extends R {
    private static int[] maskTable = {82114120, 11430661, 73904967, 4783081};

    /**
     * Walks the same map object the KeySet wraps, not a copy, so it works on the map's live
     * entries.
     */
    public EntryIterator(KeySet source) {
        super(unwrapSource(source));
    }

    public static LinkedNodeMap unwrapSource(KeySet source) {
        return source.map;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String text) {
        return text.toCharArray();
    }

    public static StringBuilder appendA(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendD(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Delegates to R.a(); next() builds its result on the entry returned here.
     */
    public static LinkedEntry getHolder(R instance) {
        return instance.a();
    }

    /**
     * Returns the entry's key field, because the key set's iterator must yield keys rather than
     * whole entries.
     */
    public static Object getValue(LinkedEntry holder) {
        return holder.key;
    }

    /**
     * Rebuilds text char by char: XOR at positions 0 to 2 modulo 4, using the low 16 bits of each
     * mask, and NOT at position 3. A continue restart discards the partial result and starts again
     * from index 0.
     */
    private static String unmaskText(String masked) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(masked);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0: {
                        appendB(builder, (char) (chars[index] ^ 0x488cd));
                        int v2 = maskTable[1];
                        if (v2 >= 0) {
                            while (v2 % (0x3ce4975 ^ v2) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        appendC(builder, (char) (chars[index] ^ 0x588f49e0));
                        int v2_1 = maskTable[2];
                        if (v2_1 >= 0) {
                            while ((v2_1 & (0xcdcdc0 ^ v2_1)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        appendD(builder, (char) (chars[index] ^ 0xede9dc23));
                        int v3 = maskTable[3];
                        if (v3 >= 0 && (v3 & (0x321099f ^ v3)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendA(builder, (char) (~chars[index]));
                        int v1 = maskTable[0];
                        if (v1 >= 0) {
                            int rest;
                            do {
                                rest = v1 % (0x5d016cf ^ v1);
                                v1 = 1143852;
                            } while (rest != 1143852);
                        }
                        break;
                    }
                }
            }

            return buildString(builder);
        }
    }

    /**
     * Uses the same shape with different masks and calls StringBuilder directly. Example: at index
     * 0 only 0xb605 of 0x4b605 survives the char cast.
     */
    private static String xorDecodeText(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] source = encoded.toCharArray();

        for (int index = 0; index < source.length; ++index) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (source[index] ^ 0x4b605));
                    break;
                case 1:
                    builder.append((char) (source[index] ^ 0x59c5d999));
                    break;
                case 2:
                    builder.append((char) (source[index] ^ 0x6d88f2c8));
                    break;
                default:
                    builder.append((char) (~source[index]));
                    break;
            }
        }

        return builder.toString();
    }

    @Override
    public Object next() {
        LinkedEntry holder = getHolder(this);
        return getValue(holder);
    }
}

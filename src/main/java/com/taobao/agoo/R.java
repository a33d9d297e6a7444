package com.taobao.agoo;

import java.util.Comparator;

public class R implements Comparator {

    private static int[] keys = new int[]{29447547, 77935648, 35980741, 29716047};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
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

    // Decodes by XOR-ing each char with a key picked by its position modulo 4.
    private static String decodeXor(String input) {
        StringBuilder output = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    output.append((char) (chars[index] ^ 0x376b1));
                    break;
                case 1:
                    output.append((char) (chars[index] ^ 0x582c4f5d));
                    break;
                case 2:
                    output.append((char) (chars[index] ^ 0x5128e416));
                    break;
                default:
                    output.append((char) ~chars[index]);
                    break;
            }
        }
        return output.toString();
    }

    // Same decoding scheme, interleaved with opaque checks on the key table that may restart decoding.
    private static String decodeWithKeys(String input) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(input);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0:
                        appendFirstChar(builder, (char) (chars[index] ^ 0x3b2e6));
                        if (keys[1] >= 0 && (keys[1] & 0x27dec4e ^ keys[1]) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendSecondChar(builder, (char) (chars[index] ^ 0x5846990a));
                        if (keys[2] >= 0 && keys[2] % (0x1cdb4f7 ^ keys[2]) == 35980741) {
                            break;
                        }
                        break;
                    case 2:
                        appendThirdChar(builder, (char) (chars[index] ^ 0xe08ab0a));
                        if (keys[3] >= 0 && (keys[3] & 0xf5cc04 ^ keys[3]) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendComplement(builder, (char) ~chars[index]);
                        if (keys[0] >= 0) {
                            do {
                            } while (keys[0] % (0x3bdb7b ^ keys[0]) != 29447547);
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    @Override
    public int compare(Object o, Object t1) {
        return ((Comparable) o).compareTo((Comparable) t1);
    }
}

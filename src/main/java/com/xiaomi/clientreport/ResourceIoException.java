package com.xiaomi.clientreport;

import java.io.IOException;

/**
 * A checked IOException that carries only a message. There is no cause and no extra state.
 */
public class ResourceIoException extends IOException {
    /**
     * The fixed serialVersionUID keeps serialized instances readable. Changing it makes previously
     * serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = -4338378848813561757L;
    private static int[] keys = {63817925, 20447678, 23548929, 66926616};

    public ResourceIoException(String s) {
        super(s);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    private static String decodeDynamic(String s) {
        // The output always has the same length as the input. Position 3 of every group of four is
        // bit-inverted rather than XORed.
        StringBuilder builder = newBuilder();
        char[] cs = toChars(s);
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        // Only the low 16 bits of each key apply after the char cast. For example,
                        // 0x45558 acts as 0x5558.
                        appendXorFirst(builder, (char) (cs[i] ^ 0x45558));
                        int flag = keys[1];
                        if (flag >= 0) {
                            int probe;
                            do {
                                probe = flag % (0x48b2f7c ^ flag);
                                flag = 20447678;
                            } while (probe != 20447678);
                        }
                        break;
                    }
                case 1:
                    {
                        appendXorSecond(builder, (char) (cs[i] ^ 0x587f7f45));
                        int flag = keys[2];
                        if (flag >= 0) {
                            while ((flag & (0x5bedf1b ^ flag)) <= 0) {}
                        }
                        break;
                    }
                case 2:
                    {
                        appendXorThird(builder, (char) (cs[i] ^ 0xb8d7183e));
                        int flag = keys[3];
                        if (flag >= 0) {
                            while (flag % (0x25c956 ^ flag) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        appendInverted(builder, (char) ~cs[i]);
                        int flag = keys[0];
                        if (flag >= 0) {
                            while ((flag & (0xe9b34c ^ flag)) <= 0) {}
                        }
                        break;
                    }
            }
        }
        return toText(builder);
    }

    /**
     * Same position-based scheme as decodeDynamic, but with its own keys and without the helper
     * wrappers. An empty input yields an empty string.
     */
    private static String decodeSimple(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x34d86));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x581e249c));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x1dd79d66));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }
}

/*
 * Defines an unchecked exception that carries a message, a cause or both, along with private
 * string decoders keyed by character position. Each decoder walks the input once and picks one of
 * four transforms by index modulo 4. decodeWithKeys sends its builder and array work through the
 * small public static wrappers, and it is the only reader of the shared static keys table.
 */
package com.taobao.agoo;

public class R$attr extends RuntimeException {

    /**
     * Read only by decodeWithKeys. keys[1] is tested at position 0, keys[2] at position 1, keys[3]
     * at position 2 and keys[0] at position 3.
     */
    private static int[] keys = new int[]{58895077, 13367684, 95825541, 5177818};
    /**
     * Public and fixed, so Java serialization compares instances against this value rather than
     * computing one from the class shape.
     */
    public static final long serialVersionUID = -4086729973971783390L;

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
        // Each output char depends only on its input char and index, so the output is as long as
        // the input. For example, a 5-char input uses positions 0, 1, 2, 3, then 0 again.
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    // The cast to char keeps only the low 16 bits of the XOR, so only the key's
                    // low 16 bits affect the output.
                    output.append((char) (chars[index] ^ 0x3a432));
                    break;
                case 1:
                    output.append((char) (chars[index] ^ 0x583b43bd));
                    break;
                case 2:
                    output.append((char) (chars[index] ^ 0xdcd5cd7d));
                    break;
                default:
                    // Position 3 uses bitwise complement rather than a key, which flips all 16
                    // bits of the char.
                    output.append((char) ~chars[index]);
                    break;
            }
        }
        return output.toString();
    }

    // Same decoding scheme, interleaved with opaque checks on the key table that may restart decoding.
    private static String decodeWithKeys(String input) {
        // Labelled so the position-2 branch can drop the partial builder and start again with an
        // empty one.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(input);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0:
                        appendFirstChar(builder, (char) (chars[index] ^ 0x2da18));
                        if (keys[1] < 0) {
                        }
                        break;
                    case 1:
                        appendSecondChar(builder, (char) (chars[index] ^ 0x56cc02ae));
                        if (keys[2] >= 0) {
                            do {
                            } while ((keys[2] & 0x533c252 ^ keys[2]) <= 0);
                        }
                        break;
                    case 2:
                        appendThirdChar(builder, (char) (chars[index] ^ 0xe23f6e4f));
                        if (keys[3] >= 0 && (keys[3] & 0x4ad7631 ^ keys[3]) == 0) {
                            // Jumps back to a fresh builder and char array, so no partly decoded
                            // text reaches the returned string.
                            continue restart;
                        }
                        break;
                    default:
                        appendComplement(builder, (char) ~chars[index]);
                        if (keys[0] >= 0) {
                            do {
                            } while (keys[0] % (0x3a8c345 ^ keys[0]) != 524485);
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Passes straight to RuntimeException, which records the message, the cause, or both for
     * getMessage and getCause.
     */
    public R$attr(String message) {
        super(message);
    }

    public R$attr(String message, Throwable cause) {
        super(message, cause);
    }

    public R$attr(Throwable cause) {
        super(cause);
    }
}

package androidx.core;

import android.support.v4.app.Test;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Declares an image-header parsing contract. Implementers report an image type from an InputStream
 * or a ByteBuffer, and an orientation from a stream. The interface also carries static helpers
 * that turn encoded strings back into text. Both decoders walk the input once and choose an
 * operation by index modulo 4: positions 0 to 2 are XORed with fixed constants, and position 3 is
 * bitwise complemented, each result cast to char. The keys array is shared state that xorDecode
 * reads between characters.
 */
public interface v$a {
    /**
     * Read by xorDecode: entry 1 after index 0, entry 2 after index 1, entry 3 after index 2 and
     * entry 0 after index 3 of each group of four.
     */
    int[] keys = {51262399, 46482769, 2458302, 23160303};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    static StringBuilder appendCharOne(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendCharTwo(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendCharThree(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendCharFour(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Casting to char keeps only the low 16 bits, so only the bottom half of each XOR constant
     * affects the output. For example, 'A' (0x0041) at index 3 becomes ~0x0041, truncated to
     * 0xFFBE. Empty input yields an empty string.
     */
    static String xorDecodeAlternate(String input) {
        StringBuilder output = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    output.append((char) (chars[i] ^ 0x313b5));
                    break;
                case 1:
                    output.append((char) (chars[i] ^ 0x580dcec1));
                    break;
                case 2:
                    output.append((char) (chars[i] ^ 0xe75ce1ef));
                    break;
                default:
                    output.append((char) ~chars[i]);
                    break;
            }
        }
        return output.toString();
    }

    // XOR-decodes with a key that rotates every four characters
    static String xorDecode(String input) {
        // A continue restart discards the partial output and decodes the input again from index 0
        // with a new builder.
        restart:
        while (true) {
            StringBuilder output = newBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharTwo(output, (char) (chars[i] ^ 0x41ffb));
                        int check = keys[1];
                        if (check >= 0 && (check & (0x4a11ea9 ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendCharThree(output, (char) (chars[i] ^ 0x586ff366));
                        int check = keys[2];
                        if (check >= 0 && (check & (0x3b79e18 ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendCharFour(output, (char) (chars[i] ^ 0x83d52944));
                        int check = keys[3];
                        if (check >= 0) {
                            int masked;
                            do {
                                masked = check & (0x2f5cf43 ^ check);
                                check = 16785580;
                            } while (masked != 16785580);
                        }
                        break;
                    }
                    default: {
                        appendCharOne(output, (char) ~chars[i]);
                        int check = keys[0];
                        if (check >= 0 && check % (0x5262f27 ^ check) == 51262399) {}
                        break;
                    }
                }
            }
            // Reached once every character has been mapped, so the returned string always has the
            // same length as the input.
            return buildString(output);
        }
    }

    /**
     * Any IOException from reading the stream is declared to reach the caller.
     */
    ImageHeaderParser.ImageType getType(InputStream is) throws IOException;

    ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

    int getOrientation(InputStream is, Test test) throws IOException;
}

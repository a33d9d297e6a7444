/*
 * Implements v$a as a Glide-style image header parser. getOrientation reads the stream through a
 * c_2 reader, looks up a layout entry under a key string and turns that entry into an int using
 * the reader's byte order. getType and getTypeFromBuffer always report UNKNOWN. The lookup key is
 * built in two steps: decryptRange rebuilds characters from a slice of byteKeys XORed with one
 * key, then decodeStringE applies the index-modulo-4 transform, and the result is interned.
 * decodeStringE reads hashKeys for its per-position checks.
 */
package okio;

import android.q0;
import android.support.v4.app.Test;

import androidx.core.v$a;

import com.bumptech.glide.load.ImageHeaderParser;
import com.taobao.accs.c_2;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Connection implements v$a {
    // Reverses a four-key XOR encoding; a matching table guard restarts the decoding.
    private static String decodeStringE(String base64Text) {
        restart:
        while (true) {
            // A new builder on each pass, so a jump back to restart drops the partial result.
            StringBuilder sb = newStringBuilder();
            char[] cs = toCharArray(base64Text);
            for (int i = 0; i < cs.length; i++) {
                int state = i % 4;
                switch (state) {
                    case 0:
                        sb = appendXorZero(sb, (char) (cs[i] ^ 0x34191));
                        int flag1 = hashKeys[1];
                        // Only this position-0 check can send control back to restart.
                        if (flag1 >= 0 && flag1 % (0x1776e33 ^ flag1) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        sb = appendXorOne(sb, (char) (cs[i] ^ 0x581cc439));
                        int flag2 = hashKeys[2];
                        if (flag2 >= 0) {
                            while (flag2 % (0x49153a4 ^ flag2) <= 0) {
                            }
                        }
                        break;
                    case 2:
                        sb = appendXorTwo(sb, (char) (cs[i] ^ 0x1c30d491));
                        int flag3 = hashKeys[3];
                        if (flag3 >= 0) {
                            int masked;
                            do {
                                masked = flag3 & (0x33f3943 ^ flag3);
                                flag3 = 12615688;
                            } while (masked != 12615688);
                        }
                        break;
                    default:
                        sb = appendInverted(sb, (char) ~cs[i]);
                        int flag4 = hashKeys[0];
                        if (flag4 >= 0) {
                            while (flag4 % (0x3621935 ^ flag4) <= 0) {
                            }
                        }
                        break;
                }
            }
            return buildString(sb);
        }
    }

    // Rebuilds a string from a slice of the key table XORed with a single key.
    private static String decryptRange(int start, int end, int key) {
        // The length is end - start. If end is less than start, NegativeArraySizeException is
        // thrown, and an end past byteKeys.length throws ArrayIndexOutOfBoundsException; for
        // example, (0, 11) reads all eleven entries.
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            // byteKeys holds shorts, so a negative entry such as (short) 51773 is sign-extended
            // for the int XOR; the char cast then keeps only the low 16 bits, which restores its
            // 16-bit pattern.
            chars[k] = (char) (byteKeys[start + k] ^ key);
        }
        return newString(chars);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static String decryptRangeString(int start, int end, int key) {
        return decryptRange(start, end, key);
    }

    public static String decodeString(String s) {
        // Public wrapper so callers outside this class can reach the private decodeStringE.
        return decodeStringE(s);
    }

    @Override
    public int getOrientation(InputStream is, Test arrayPool) {
        // The reader is built directly on the caller's stream, and this method does not close it.
        c_2 reader = newInputReader(is);
        // The default of 1 is kept when no layout is found or when the conversion throws
        // NumberFormatException.
        int result = 1;

        // The key is built from the inside out: entries 0 to 10 of byteKeys XORed with 3702, then
        // decodeStringE, then intern.
        q0.b layout = lookupLayout(reader, internString(decodeString(decryptRangeString(0, 11, 3702))));
        if (layout != null) {
            try {
                ByteOrder endianness = getByteOrder(reader);
                result = getOrderedValue(layout, endianness);
            } catch (NumberFormatException ignore) {
                // keeps the default of 1
            }
        }
        // Only 0 is remapped, to -1; any other value, including the default 1, is returned
        // unchanged. For example, a layout value of 6 returns 6, and 0 returns -1.
        return result == 0 ? -1 : result;
    }

    public static ByteOrder getByteOrder(c_2 reader) {
        // The byte order comes from the reader's field f, and layout.b uses it to interpret the
        // entry.
        return reader.f;
    }

    public static String internString(String s) {
        return s.intern();
    }

    public static int getOrderedValue(q0.b layout, ByteOrder order) {
        return layout.b(order);
    }

    public static q0.b lookupLayout(c_2 reader, String key) {
        return reader.b(key);
    }

    public static c_2 newInputReader(InputStream is) {
        return new c_2(is);
    }

    @Override
    public ImageHeaderParser.ImageType getType(InputStream is) {
        // No bytes are examined: the stream path and the buffer path both give UNKNOWN.
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer bb) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String key) {
        return key.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorZero(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorOne(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorTwo(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Read by decodeStringE one element per position: case 0 reads index 1, case 1 index 2, case 2
     * index 3, and the default case index 0.
     */
    private static int[] hashKeys = {
            30803619,
            53702045,
            63269740,
            49852747
    };

    /**
     * Holds exactly eleven entries, the same slice that getOrientation asks decryptRange for.
     */
    private static short[] byteKeys = {20392, (short) 51773, (short) 55950, (short) 61932, 20361, (short) 51771, (short) 55942, (short) 61949, 20366, (short) 51744, (short) 55945};
}

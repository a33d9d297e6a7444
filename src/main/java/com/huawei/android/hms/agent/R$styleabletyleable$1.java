/*
 * Collects the bytes of one line that spans several reads of the enclosing reader, then turns them
 * into a string with that reader's charset. The reader creates one per long line, writes each
 * chunk into it, and calls toString once it finds a newline. toString reads the inherited buf and
 * count fields directly, so the bytes are not copied first.
 */
package com.huawei.android.hms.agent;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class R$styleabletyleable$1 extends ByteArrayOutputStream {
    private static int[] magicValues = {38779511, 19378851, 72854297, 91930363};
    /**
     * Supplies toString with the charset of the reader that created this buffer; it is set once in
     * the constructor.
     */
    public final R$styleabletyleable outer;

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * getBufferA and getBufferB both return the inherited buf array itself, which may be longer
     * than count; only the first count bytes hold data.
     */
    public static byte[] getBufferA(R$styleabletyleable$1 stream) {
        return stream.buf;
    }

    public static byte[] getBufferB(R$styleabletyleable$1 stream) {
        return stream.buf;
    }

    public static R$styleabletyleable getOuter(R$styleabletyleable$1 stream) {
        return stream.outer;
    }

    public static Charset getCharset(R$styleabletyleable reader) {
        return reader.charset;
    }

    public static String charsetName(Charset charset) {
        return charset.name();
    }

    public static AssertionError newAssertionError(Object obj) {
        return new AssertionError(obj);
    }

    /**
     * Its keys, effectively 0x9EA9, 0xC01F and 0x0F9C, differ from those of decodeCipher.
     */
    private static String xorDecode(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x39ea9));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x583ac01f));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xdcaa0f9c));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    private static String decodeCipher(String text) {
        restart:
        while (true) {
            // The effective keys are 0xD08F, 0x8C60 and 0x7A4D for slots 0 to 2 after the char
            // cast, and slot 3 complements each character.
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar2(builder, (char) (chars[i] ^ 0x4d08f));
                        int check = magicValues[1];
                        if (check >= 0 && check % (0x307e4ee ^ check) == 19378851) {
                        }
                        break;
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x59d28c60));
                        int check2 = magicValues[2];
                        if (check2 >= 0) {
                            while ((check2 & (0xc9a8b9 ^ check2)) <= 0) {
                            }
                        }
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0x7b647a4d));
                        int check3 = magicValues[3];
                        // When this holds, the builder is discarded and decoding starts again at
                        // index 0.
                        if (check3 >= 0 && check3 % (0x26aa063 ^ check3) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendChar1(builder, (char) (~chars[i]));
                        int check5 = magicValues[0];
                        if (check5 >= 0) {
                            while ((check5 & (0x58a48d7 ^ check5)) <= 0) {
                            }
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    public R$styleabletyleable$1(R$styleabletyleable r$styleabletyleable, int i) {
        // The int is only the initial capacity: ByteArrayOutputStream grows buf as more is
        // written, so a line longer than the estimate still fits. The reader passes its unread
        // byte count plus 80.
        super(i);
        this.outer = r$styleabletyleable;
    }

    // Drops a trailing carriage return before decoding the buffered line.
    @Override // java.io.ByteArrayOutputStream
    public String toString() {
        int length = this.count;
        // This handles a '\r' that ended one chunk while its '\n' began the next. For bytes a, b,
        // 13, the count of 3 drops to 2 and the result is "ab"; an empty buffer skips the check
        // and yields an empty string.
        if (length > 0 && getBufferA(this)[length - 1] == 13) {
            length--;
        }
        try {
            // Decoding by charset name is what makes UnsupportedEncodingException possible here.
            return new String(getBufferB(this), 0, length, charsetName(getCharset(getOuter(this))));
        } catch (UnsupportedEncodingException e) {
            // Rethrown unchecked because toString overrides Object.toString and cannot declare a
            // checked exception.
            throw newAssertionError(e);
        }
    }
}

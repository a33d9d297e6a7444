/*
 * Reads lines from an InputStream through an 8192-byte buffer, where position marks the next
 * unread byte and limit the end of valid data. readLine first scans the buffered bytes for '\n';
 * if it finds none, it copies what is left into an R$styleabletyleable$1 and refills until a
 * newline appears. fillBuffer performs each refill, resetting position to 0 and limit to the
 * number of bytes read. close and readLine both lock on the stream, and close nulls the buffer,
 * which readLine treats as closed. Only the charset n$d.a is accepted.
 */
package com.huawei.android.hms.agent;

import com.kotlin.basiclib.user.n$d;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class R$styleabletyleable implements Closeable {
    private static int[] magicValues1 = {9389568};
    private static int[] magicValues2 = {17387559, 46526032, 93349117, 4000367};
    private static int[] magicValues3 = {53579465, 32712474};
    private static int[] magicValues4 = {85591687, 53598989, 20833878, 11730209};
    private static int[] magicValues5 = {84979486};
    private static int[] magicValues6 = {22007522};
    private static int[] magicValues7 = {50930842};
    private static int[] magicValues8 = {85672074};
    /**
     * Forty masked characters: entries 0 to 19 make the constructor's exception message, and
     * entries 20 to 39 the closed-reader message.
     */
    private static short[] encodedChars = {-26408, -31506, -20813, -6261, -26371, -31504, -20817, -6260, -26375, -31515, -20828, -6178, -26392, -31506, -20829, -6255, -26391, -31511, -20818, -6247, -27254, -30302, -23579, -5424, -27244, -30290, -23574, -5423, -27229, -30279, -23637, -5412, -27211, -30229, -23576, -5415, -27223, -30280, -23570, -5423};
    /**
     * Index of the next unread byte; once it reaches limit the buffer counts as empty, and
     * readLine refills before scanning.
     */
    public int position;
    /**
     * Marks the end of valid data, set by fillBuffer to the number of bytes read. readLine sets it
     * to -1 before a refill, so a failed refill leaves position at or above it and the next call
     * refills instead of rereading old bytes.
     */
    public int limit;
    public final InputStream stream;
    public final Charset charset;
    /**
     * Becomes null once close has run; close and readLine both use that as the closed mark.
     */
    public byte[] buffer;

    // Unmasks chars [start, end) of the shared table with the given key.
    private static String decodeRange(int start, int end, int key) {
        // The length is end minus start; the constructor and readLine each take a 20-character
        // slice.
        char[] chars = new char[end - start];
        int count = end - start;
        for (int i = 0; i < count; i++) {
            // The cast keeps the low 16 bits, so keys 6145 (0x1801) and 5450 (0x154A) act on each
            // short's 16-bit pattern.
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return newString(chars);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static void writeBytesB(ByteArrayOutputStream byteArrayOutputStream, byte[] bytes, int offset, int length) {
        byteArrayOutputStream.write(bytes, offset, length);
        int check12 = magicValues7[0];
        if (check12 >= 0) {
            int probe;
            do {
                probe = check12 % (0x1178a62 ^ check12);
                check12 = 15365538;
            } while (probe != 15365538);
        }
    }

    public static String bufferToString(R$styleabletyleable$1 lineBuffer) {
        return lineBuffer.toString();
    }

    public static String decodeSegmentB(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static boolean charsetEquals(Charset charset, Object obj) {
        return charset.equals(obj);
    }

    public static String decodeSegment(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String decodeKey(String str) {
        return decodeCipher(str);
    }

    public static String internString(String str) {
        return str.intern();
    }

    public static String decodeKeyB(String str) {
        return decodeCipher(str);
    }

    public static String internStringB(String str) {
        return str.intern();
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

    public static InputStream getStream(R$styleabletyleable reader) {
        return reader.stream;
    }

    public static byte[] getBuffer(R$styleabletyleable reader) {
        return reader.buffer;
    }

    public static void setBuffer(byte[] bytes, R$styleabletyleable reader) {
        reader.buffer = bytes;
    }

    public static InputStream getStreamB(R$styleabletyleable reader) {
        return reader.stream;
    }

    public static void closeStream(InputStream inputStream) throws IOException {
        inputStream.close();
        int check14 = magicValues8[0];
    }

    public static InputStream getStreamC(R$styleabletyleable reader) {
        return reader.stream;
    }

    public static byte[] getBufferB(R$styleabletyleable reader) {
        return reader.buffer;
    }

    public static int readStream(InputStream inputStream, byte[] bytes, int offset, int length) throws IOException {
        return inputStream.read(bytes, offset, length);
    }

    public static EOFException newEofException() {
        return new EOFException();
    }

    public static InputStream getStreamD(R$styleabletyleable reader) {
        return reader.stream;
    }

    public static byte[] getBufferC(R$styleabletyleable reader) {
        return reader.buffer;
    }

    /**
     * fillBufferSafely and fillBufferB both call fillBuffer, so an EOFException from it reaches
     * readLine's caller.
     */
    public static void fillBufferSafely(R$styleabletyleable reader) throws IOException {
        int check;
        do {
            reader.fillBuffer();
            check = magicValues1[0];
        } while (check >= 0 && (check & (0x359b7e0 ^ check)) == 0);
    }

    public static byte[] getBufferD(R$styleabletyleable reader) {
        return reader.buffer;
    }

    public static byte[] getBufferE(R$styleabletyleable reader) {
        return reader.buffer;
    }

    public static byte[] getBufferF(R$styleabletyleable reader) {
        return reader.buffer;
    }

    public static Charset getCharsetB(R$styleabletyleable reader) {
        return reader.charset;
    }

    public static String charsetName(Charset charset) {
        return charset.name();
    }

    public static byte[] getBufferG(R$styleabletyleable reader) {
        return reader.buffer;
    }

    public static void writeBytes(ByteArrayOutputStream byteArrayOutputStream, byte[] bytes, int offset, int length) {
        byteArrayOutputStream.write(bytes, offset, length);
        int check14 = magicValues6[0];
    }

    public static void fillBufferB(R$styleabletyleable reader) throws IOException {
        reader.fillBuffer();
        int check = magicValues5[0];
        if (check >= 0) {
            int probe;
            do {
                probe = check & (0x236169e ^ check);
                check = 83929344;
            } while (probe != 83929344);
        }
    }

    public static byte[] getBufferH(R$styleabletyleable reader) {
        return reader.buffer;
    }

    public static byte[] getBufferI(R$styleabletyleable reader) {
        return reader.buffer;
    }

    /**
     * Its keys, effectively 0xFA9F, 0xC89A and 0x4FB3, differ from decodeCipher's.
     */
    private static String xorDecode(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x1fa9f));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5678c89a));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xad9d4fb3));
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
        // The effective keys are 0x808C, 0x9C81 and 0xB6C1 for slots 0 to 2 after the char cast,
        // and slot 3 complements. The checks in slots 0 and 1 can restart decoding from index 0.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar2(builder, (char) (chars[i] ^ 0x3808c));
                        int check = magicValues4[1];
                        if (check >= 0 && check % (0x5d4ab3a ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x582d9c81));
                        int check3 = magicValues4[2];
                        if (check3 >= 0 && check3 % (0x4f69372 ^ check3) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0x52cdb6c1));
                        int check5 = magicValues4[3];
                        if (check5 >= 0) {
                            while (check5 % (0x1eff919 ^ check5) <= 0) {
                            }
                        }
                        break;
                    default:
                        appendChar1(builder, (char) (~chars[i]));
                        int check7 = magicValues4[0];
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    public R$styleabletyleable(InputStream stream, Charset charset) {
        // If either argument is null, throw null raises a NullPointerException in place of the
        // null value.
        if (stream == null || charset == null) {
            throw null;
        }
        // Any charset not equal to n$d.a is refused with IllegalArgumentException, whose message
        // is unmasked from entries 0 to 19 with key 6145 and then interned.
        if (!charsetEquals(charset, n$d.a)) {
            throw new IllegalArgumentException(internString(decodeKey(decodeSegment(0, 20, 6145))));
        }
        this.stream = stream;
        this.charset = charset;
        // The size is fixed at 8192 bytes; a line longer than the unread part of the buffer goes
        // through the slower multi-chunk path in readLine.
        this.buffer = new byte[8192];
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        // Locks on the stream, the same object readLine locks on, so close cannot run in the
        // middle of a read.
        synchronized (getStream(this)) {
            // A second close finds the buffer null and does nothing, so the stream is closed at
            // most once. The buffer is cleared before the stream closes, so the reader counts as
            // closed even if closing the stream throws IOException.
            if (getBuffer(this) != null) {
                setBuffer(null, this);
                int check3 = magicValues3[0];
                if (check3 >= 0) {
                    while ((check3 & (0x4d56f96 ^ check3)) <= 0) {
                    }
                }
                closeStream(getStreamB(this));
                int check5 = magicValues3[1];
                if (check5 >= 0) {
                    int probe;
                    do {
                        probe = check5 % (0x1b5fa59 ^ check5);
                        check5 = 203333;
                    } while (probe != 203333);
                }
            }
        }
    }

    // Reads one line, ending at '\n' with an optional preceding '\r' removed.
    public String readLine() throws IOException {
        synchronized (getStreamD(this)) {
            if (getBufferC(this) == null) {
                // After close, reading fails with an IOException whose message is unmasked from
                // entries 20 to 39 with key 5450.
                throw new IOException(internStringB(decodeKeyB(decodeSegmentB(20, 40, 5450))));
            }
            // An empty buffer is refilled first; at end of stream fillBuffer throws EOFException
            // and nothing is returned.
            if (this.position >= this.limit) {
                fillBufferSafely(this);
                int check5 = magicValues2[0];
                if (check5 >= 0 && check5 % (0x419a394 ^ check5) == 17387559) {
                }
            }
            for (int i = this.position; i != this.limit; i++) {
                // Fast path for a line that sits wholly in the buffer. For bytes a, b, 13, 10 at
                // position 0, the newline is at 3, lineEnd becomes 2, the result is "ab" and
                // position moves to 4.
                if (getBufferD(this)[i] == 10) {
                    int lineEnd = i;
                    // The i != position test keeps the lookback inside the current line; at
                    // position 0 it also prevents an index of -1.
                    if (i != this.position && getBufferE(this)[i - 1] == 13) {
                        lineEnd = i - 1;
                    }
                    String str = new String(getBufferF(this), this.position, lineEnd - this.position, charsetName(getCharsetB(this)));
                    // Moves past the newline so the next call starts on the following line.
                    this.position = i + 1;
                    return str;
                }
            }
            // No newline is buffered, so a growable buffer sized for the unread bytes plus 80
            // takes over; a line only a little longer than what remains then needs no regrowth.
            R$styleabletyleable$1 lineBuffer = new R$styleabletyleable$1(this, (this.limit - this.position) + 80);
            while (true) {
                // Copies every unread byte, including any trailing '\r' whose '\n' arrives in the
                // next chunk; R$styleabletyleable$1.toString removes it.
                writeBytes(lineBuffer, getBufferG(this), this.position, this.limit - this.position);
                int check6 = magicValues2[1];
                if (check6 >= 0) {
                    int probe;
                    do {
                        probe = check6 % (0x1bfdeab ^ check6);
                        check6 = 46526032;
                    } while (probe != 46526032);
                }
                // Marks the buffer empty before refilling, so if fillBuffer throws EOFException a
                // later call refills instead of rereading bytes already copied. The bytes gathered
                // in lineBuffer are lost along with it, so a last line without '\n' is never
                // returned.
                this.limit = -1;
                fillBufferB(this);
                int check8 = magicValues2[2];
                if (check8 >= 0) {
                    int probe;
                    do {
                        probe = check8 % (0x57c1f50 ^ check8);
                        check8 = 360175;
                    } while (probe != 360175);
                }
                // If this chunk has no newline either, the outer loop copies all of it and refills
                // again, so a line may span any number of chunks.
                for (int j = this.position; j != this.limit; j++) {
                    if (getBufferH(this)[j] == 10) {
                        // The write is skipped when the newline is the first byte of the chunk,
                        // because the earlier chunks already hold the whole line.
                        if (j != this.position) {
                            writeBytesB(lineBuffer, getBufferI(this), this.position, j - this.position);
                            int check10 = magicValues2[3];
                            if (check10 >= 0 && check10 % (0x5130cf4 ^ check10) == 4000367) {
                            }
                        }
                        this.position = j + 1;
                        return bufferToString(lineBuffer);
                    }
                }
            }
        }
    }

    /**
     * Reads up to the full buffer length into offset 0. InputStream.read with a positive length
     * blocks until it returns at least one byte or -1, so after a successful fill limit is at
     * least 1.
     */
    public final void fillBuffer() throws IOException {
        InputStream source = getStreamC(this);
        byte[] bytes = getBufferB(this);
        int readStream = readStream(source, bytes, 0, bytes.length);
        // End of stream is reported as EOFException, and position and limit are left as they were.
        if (readStream == -1) {
            throw newEofException();
        }
        this.position = 0;
        this.limit = readStream;
    }
}

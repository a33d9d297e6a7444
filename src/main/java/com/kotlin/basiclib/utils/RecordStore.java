/*
 * RecordStore adapts a Buffer2 to java.io.InputStream: available and both read methods delegate to
 * the one source field, and close does nothing. Every read therefore consumes from the buffer the
 * stream was built with. toString joins the source's own text with a constant suffix that it
 * rebuilds on each call. It builds that suffix by XORing a slice of encodedTable with a key in
 * decodeSlice and then passing the result through decodeWithKeys.
 */
package com.kotlin.basiclib.utils;

import java.io.InputStream;

public class RecordStore extends InputStream {
    /**
     * Read only by checks in decodeWithKeys and toString; no produced text depends on them.
     */
    private static int[] keysMain = new int[]{17390982, 80443143, 37819610, 30099595};
    private static int[] keysAlt = new int[]{41303326, 71328084};
    /**
     * Encoded chars for the suffix in toString; decodeSlice XORs each entry with a key and keeps
     * the low 16 bits.
     */
    private static short[] encodedTable = new short[]{-16765, -22611, -14695, -28950, -16680, -22608, -14684, -28946, -16673, -22623, -14698, -28937, -16763, -22547};

    /**
     * Copies entries from index from up to, but not including, index to, giving to - from chars;
     * to below from or beyond the table length makes array creation or indexing throw.
     */
    private static String decodeSlice(int from, int to, int key) {
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (encodedTable[from + i] ^ key);
        }
        return newString(chars);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder newTextBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInverse(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static Buffer2 getSource(RecordStore store) {
        return store.source;
    }

    public static Buffer2 getReadSource(RecordStore store) {
        return store.source;
    }

    /**
     * Returns the signed byte; read() masks it to the range 0-255.
     */
    public static byte readRawByte(Buffer2 buffer2) {
        return buffer2.readByte();
    }

    public static Buffer2 getBulkSource(RecordStore store) {
        return store.source;
    }

    public static int readInto(Buffer2 buffer2, byte[] buffer, int offset, int length) {
        return buffer2.read(buffer, offset, length);
    }

    public static StringBuilder newPlainBuilder() {
        return new StringBuilder();
    }

    public static Buffer2 getTextSource(RecordStore store) {
        return store.source;
    }

    public static StringBuilder appendObject(StringBuilder builder, Object value) {
        return builder.append(value);
    }

    public static String decodeRange(int from, int to, int key) {
        return decodeSlice(from, to, key);
    }

    public static String deobfuscate(String text) {
        return decodeWithKeys(text);
    }

    public static String internString(String value) {
        return value.intern();
    }

    public static StringBuilder appendText(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static String buildText(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Decodes with its own three XOR constants and a complement at every fourth position,
     * independent of the key arrays.
     */
    private static String decodeAltXor(String input) {
        StringBuilder builder = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x4322b));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x5871dc09));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x85a87a63));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    private static String decodeWithKeys(String input) {
        StringBuilder builder = newTextBuilder();
        char[] chars = toChars(input);
        for (int index = 0; index < chars.length; ) {
            switch (index % 4) {
                case 0:
                    appendXorFirst(builder, (char) (chars[index] ^ 0x3cfc8));
                    if (RecordStore.keysMain[1] < 0) break;
                    break;
                case 1:
                    appendXorSecond(builder, (char) (chars[index] ^ 0x5849d6a1));
                    if (RecordStore.keysMain[2] < 0) break;
                    do { } while (RecordStore.keysMain[2] % (RecordStore.keysMain[2] ^ 0x44fa2a1) <= 0);
                    break;
                case 2:
                    appendXorThird(builder, (char) (chars[index] ^ 0x1181b792));
                    if (RecordStore.keysMain[3] < 0) break;
                    if (RecordStore.keysMain[3] % (RecordStore.keysMain[3] ^ 0x48bec1e) != 30099595) break;
                    break;
                default: {
                    appendInverse(builder, (char) ~chars[index]);
                    if (RecordStore.keysMain[0] < 0) break;
                    int probe = RecordStore.keysMain[0];
                    int rest;
                    do {
                        // The loop repeats until the AND result equals 65536; after the first pass
                        // probe is fixed at 65536.
                        rest = probe & (probe ^ 0x1cc7dff);
                        probe = 65536;
                    } while (rest != 65536);
                    break;
                }
            }
            index++;
        }
        return buildString(builder);
    }

    public final Buffer2 source;

    public RecordStore(Buffer2 source) {
        super();
        this.source = source;
    }

    @Override
    public int available() {
        // Caps the buffered byte count at Integer.MAX_VALUE because available returns an int; e.g.
        // a size of 3000000000 reports 2147483647.
        return (int) Math.min(getSource(RecordStore.this).size, 2147483647L);
    }

    @Override
    public void close() {
        // No underlying resources to release.
    }

    @Override
    public int read() {
        Buffer2 buf = getReadSource(RecordStore.this);
        // An empty buffer yields -1, the InputStream end-of-stream value, without calling
        // readByte.
        if (buf.size > 0L) {
            // Masking with 255 maps the signed byte into 0-255, so a byte of -1 returns 255 and
            // cannot be mistaken for end of stream.
            return readRawByte(buf) & 255;
        }
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        // The result of Buffer2.read is returned unchanged.
        return readInto(getBulkSource(RecordStore.this), buffer, offset, length);
    }

    @Override
    public String toString() {
        StringBuilder builder;
        int check;
        // The builder is recreated on every pass, so if the closing key test repeats the loop, the
        // text is rebuilt rather than appended twice.
        do {
            builder = newPlainBuilder();
            appendObject(builder, getTextSource(RecordStore.this));
            if (RecordStore.keysAlt[0] >= 0) {
                do { } while (RecordStore.keysAlt[0] % (RecordStore.keysAlt[0] ^ 0x155fe97) <= 0);
            }
            // Decodes the 14-char slice with key 29029, runs it through decodeWithKeys and interns
            // it, then appends it after the source text.
            appendText(builder, internString(deobfuscate(decodeRange(0, 14, 29029))));
            check = RecordStore.keysAlt[1];
        } while (check >= 0 && (check & (check ^ 0x25fc1c5)) == 0);
        return buildText(builder);
    }
}

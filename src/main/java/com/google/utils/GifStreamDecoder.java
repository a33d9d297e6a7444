/*
 * Decoder that recognises GIF data from an InputStream and decodes it by buffering the whole
 * stream into memory. The boolean a(...) method accepts a source when the options flag read
 * through invokeDrawable is false and getImageType, run over the decoders list, reports GIF. The
 * ValueHolder a(...) method reads the stream in 16384-byte chunks into a ByteArrayOutputStream,
 * wraps the bytes in a ByteBuffer and passes them to fallbackDecoder with the same width, height
 * and options. A read failure ends in a log-level check and a null result. Static helpers wrap
 * each stream and buffer call, and key checks between them do not touch the data.
 */
package com.google.utils;

import android.support.v4.app.Test;
import android.support.v4.os.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$e;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.e$b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class GifStreamDecoder implements e$b {
    private static int[] flushKey = new int[]{51876199};
    private static int[] keyTable = new int[]{722315, 75535620, 78329213, 58420136};
    /**
     * Entry 0 is checked after each chunk, entry 1 after the flush and entry 2 in the IOException
     * handler.
     */
    private static int[] readKey = new int[]{19854705, 60357133, 7777629};
    private static int[] writeKey = new int[]{88955446};
    /**
     * Holds 16 values; decoded with k = 302 to form the log tag used in the failure path.
     */
    private static short[] encodedChars = new short[]{(short) 25762, (short) 29657, (short) -3821, (short) -332, (short) 25744, (short) 29632, (short) -3802, (short) -328, (short) 25751, (short) 29673, (short) -3836, (short) -334, (short) 25758, (short) 29641, (short) -3836, (short) -349};
    /**
     * Receives the fully buffered bytes; this class does no GIF decoding itself.
     */
    public final e$b fallbackDecoder;
    /**
     * Passed as-is to getImageType; the constructor takes a raw List, so element types are not
     * checked when it is assigned.
     */
    public final List<ImageHeaderParser> decoders;
    public final Test options;
    private static String decodeChars(int start, int end, int k) {
        char[] buf = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedChars[i + start] ^ k);
        }
        return newString(buf);
    }

    public GifStreamDecoder(List decoders, e$b fallbackDecoder, Test options) {
        this.decoders = decoders;
        this.fallbackDecoder = fallbackDecoder;
        this.options = options;
    }

    // Decodes s by XOR-ing each character with a key chosen by its position.
    private static String decodeXor(java.lang.String s) {
        StringBuilder s2 = new StringBuilder();
        char[] arr = s.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    s2.append((char) (arr[i] ^ 0x3ff3a));
                    break;
                case 1:
                    s2.append((char) (arr[i] ^ 0x586266ee));
                    break;
                case 2:
                    s2.append((char) (arr[i] ^ 0x50b2c7bc));
                    break;
                default:
                    s2.append((char) (~arr[i]));
                    break;
            }
        }
        return s2.toString();
    }

    // Decodes s with a position-dependent XOR key; the checks on keyTable only steer the control flow.
    private static String decodeLooped(java.lang.String s) {
        // A passing check in case 0 or case 2 jumps back here, discarding the partial result.
        restart:
        while (true) {
            StringBuilder s2 = newStringBuilder();
            char[] arr = toCharArray(s);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps the low 16 bits, so 0x365df acts as 0x65df.
                        appendXorOne(s2, (char) (arr[i] ^ 0x365df));
                        int key = keyTable[1];
                        if (key >= 0 && (key & (0x1f1aac4 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendXorTwo(s2, (char) (arr[i] ^ 0x582a7283));
                        int key = keyTable[2];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x509f9d2 ^ key);
                                key = 23436319;
                            } while (rest != 23436319);
                        }
                        break;
                    }
                    case 2: {
                        appendXorThree(s2, (char) (arr[i] ^ 0x4f56f04f));
                        int key = keyTable[3];
                        if (key >= 0 && key % (0x17725d0 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendComplement(s2, (char) ~arr[i]);
                        int key = keyTable[0];
                        if (key >= 0) {
                            while (key % (0x886c0d ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                }
            }
            return builderToString(s2);
        }
    }

    public static java.lang.String newString(char[] chars) {
        return new java.lang.String(chars);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(java.lang.String s){
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder buf,char ch){
        return buf.append(ch);
    }

    public static StringBuilder appendXorOne(StringBuilder buf,char ch){
        return buf.append(ch);
    }

    public static StringBuilder appendXorTwo(StringBuilder buf,char ch){
        return buf.append(ch);
    }

    public static StringBuilder appendXorThree(StringBuilder buf,char ch){
        return buf.append(ch);
    }

    public static java.lang.String builderToString(StringBuilder buf){
        return buf.toString();
    }

    /**
     * Returns the number of bytes read, or -1 at end of stream.
     */
    public static int readStream(InputStream is,byte[] buf) throws IOException {
        return is.read(buf);
    }

    /**
     * The write runs at least once; whether it repeats depends only on writeKey[0].
     */
    public static void writeChunk(ByteArrayOutputStream baos,byte[] buf,int off, int len){
        int key;
        do{
            baos.write(buf,off,len);
            key = writeKey[0];
        }while(key >= 0 && key % (0x2d14c5a ^ key) == 0);
    }

    public static void flushBuffer(ByteArrayOutputStream baos) throws IOException{
        baos.flush();
        int key = flushKey[0];
        if (key >= 0) {
            int rest;
            do {
                rest = key % (0x1a798fd ^ key);
                key = 6784973;
            } while (rest != 6784973);
            return;
        }
    }

    /**
     * Returns a copy of the bytes written so far, sized to the exact count.
     */
    public static byte[] toBytes(ByteArrayOutputStream baos){
        return baos.toByteArray();
    }

    public static java.lang.String decodeRange(int start,int end,int k){
        return decodeChars(start,end,k);
    }

    public static java.lang.String decodeOnce(java.lang.String s){
        return decodeLooped(s);
    }

    public static String intern(java.lang.String v) {
        return v.intern();
    }

    public static boolean isLoggable(java.lang.String tag,int level){
        return Log.isLoggable(tag,level);
    }

    public static ByteBuffer wrapBuffer(byte[] b){
        return ByteBuffer.wrap(b);
    }

    public static e$b fallbackOf(GifStreamDecoder r){
        return r.fallbackDecoder;
    }

    /**
     * Returns an Object that the caller casts to Boolean.
     */
    public static Object invokeDrawable(com.xiaomi.push.R$drawable options, android.support.v4.os.R$idayout key){
        return options.a(key);
    }

    /**
     * Auto-unboxing a null Boolean throws NullPointerException.
     */
    public static boolean unbox(Boolean v){
        return v;
    }

    public static List decodersOf(GifStreamDecoder r){
        return r.decoders;
    }

    public static Test optionsOf(GifStreamDecoder r){
        return r.options;
    }

    public static ImageHeaderParser.ImageType getImageType(List list,InputStream is,Test option) throws IOException {
        return com.bilibili.live.DeviceUtils.getImageType(list,is,option);
    }

    @Override
    public boolean a(Object o, com.xiaomi.push.R$drawable options) throws IOException {
        InputStream source = (InputStream) o;
        // The && short-circuits: when the flag is true, header detection is skipped and the stream
        // is not read.
        return !unbox((Boolean) invokeDrawable(options, PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$e.b))
                &&
                getImageType(decodersOf(this), source, optionsOf(this)) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public com.google.gason.ValueHolder a(Object o, int width, int height, com.xiaomi.push.R$drawable options) throws IOException {
        InputStream source = (InputStream) o;
        // The initial capacity is 16384 bytes and grows as needed, so the whole stream ends up in
        // memory.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        com.google.gason.ValueHolder result = null;
        byte[] bytes;
        // The catch block breaks out of this labelled block with bytes set to null, which skips
        // the toBytes call and the decode below.
        readAll:
        {
            try {
                byte[] buffer = new byte[16384];
                while (true) {
                    int n = readStream(source, buffer);
                    if (n == -1) {
                        break;
                    }
                    // Only the n bytes actually read are copied; a 20000-byte stream is read as
                    // 16384, then 3616, then -1.
                    writeChunk(baos, buffer, 0, n);
                    int key = readKey[0];
                    if (key >= 0) {
                        while ((key & (0x29630fc ^ key)) <= 0) {
                        }
                    }
                }
                flushBuffer(baos);
                int key = readKey[1];
                if (key >= 0) {
                    int rest = key % (0x5a037a6 ^ key);
                }
            } catch (IOException e) {
                // Level 5 is Log.WARN; the result of the check is not used and the IOException is
                // not rethrown.
                isLoggable(intern(decodeOnce(decodeRange(0, 16, 302))), 5);
                int key = readKey[2];
                if (key >= 0) {
                    int rest = key % (0x4bdba6c ^ key);
                }
                bytes = null;
                break readAll;
            }
            bytes = toBytes(baos);
        }
        // If the read failed, result stays null and that is what the caller gets.
        if (bytes != null) {
            ByteBuffer byteBuffer = wrapBuffer(bytes);
            // The fallback's return is cast to ValueHolder, so any other type throws
            // ClassCastException here.
            result = (com.google.gason.ValueHolder) fallbackOf(this).a(byteBuffer, width, height, options);
        }
        return result;
    }
}

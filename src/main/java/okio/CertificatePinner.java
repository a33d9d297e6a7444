/*
 * Implements CipherSuite by writing an object's byte data to a file and reporting whether the
 * write succeeded. a(Object, File, R$drawable) casts the object to R$attr, takes d(), follows
 * fields a, resId and a_5 through three helpers, and then writes a read-only view of the resulting
 * ByteBuffer with y.a. On IOException it builds a tag from the short table, checks it with
 * Log.isLoggable at level 5 (Log.WARN) and returns false. a(R$drawable) returns
 * BindString$7.SOURCE for any argument.
 */
package okio;

import android.util.Log;

import com.google.gason.R$attr;
import com.google.gson.e$1;
import com.taobao.accs.y;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer;
import com.tencent.connect.OnTouchOptional;
import com.xiaomi.push.R$drawable;
import com.xiaomi.push.R$id;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class CertificatePinner implements CipherSuite {
    // Constants for the opaque loop guards below.
    private static int[] encodeChecks = new int[]{75337147, 99908830};
    private static int[] decodeChecks = new int[]{27962317, 740276, 46341072, 66824709};
    private static int[] writeCheck = new int[]{2869440};
    // Encoded characters, read by decodeSlice.
    private static short[] encoded = new short[]{1005, 2147, 14316, -5514, 964, 2153, 14309, -5545, 975, 2168};

    /**
     * Produces end - start chars, each a table entry XORed with key and narrowed to char. Equal
     * start and end give an empty string, an end beyond the table throws
     * ArrayIndexOutOfBoundsException, and end < start throws NegativeArraySizeException.
     */
    private static String decodeSlice(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encoded[start + i] ^ key);
        }
        return CertificatePinner.getText(result);
    }

    public static String getText(char[] characters) {
        return new String(characters);
    }

    public static StringBuilder getString() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String asString(StringBuilder sb) {
        return sb.toString();
    }

    public static OnTouchOptional getOnTouchImpl(CCurrencyCodecDateFormatSerilzerDateSerilizer ref) {
        return (OnTouchOptional) ref.a;
    }

    public static R$id getTouchVideoImpl(OnTouchOptional ref) {
        return (R$id) ref.resId;
    }

    public static e$1 extractBitmapFrames(R$id ref) {
        e$1 dataHolder = (e$1) ref.a_5;
        return dataHolder;
    }

    /**
     * The view shares content with the source and starts with the same position and limit, so the
     * writer cannot change the source buffer through it.
     */
    public static ByteBuffer makeReadOnly(ByteBuffer byteBuffer) {
        return byteBuffer.asReadOnlyBuffer();
    }

    /**
     * Any IOException from y.a propagates to a(Object, File, R$drawable), which catches it and
     * returns false.
     */
    public static void writeAllBytes(ByteBuffer byteBuffer, File file) throws IOException {
        y.a(byteBuffer, file);
        int i = writeCheck[0];
        if (i >= 0) {
            while (i % (0x6a51a ^ i) <= 0) {}
        }
    }

    /**
     * This is a static overload taking three ints; it does not override Object.toString().
     */
    public static String toString(int i, int i2, int i3) {
        return CertificatePinner.decodeSlice(i, i2, i3);
    }

    public static String decodeString(String str) {
        return CertificatePinner.decode(str);
    }

    /**
     * Returns the canonical pooled instance with equal contents.
     */
    public static String intern(String str) {
        return str.intern();
    }

    public static boolean isLoggable(String str, int i) {
        return Log.isLoggable(str, i);
    }

    // XORs each character with a key chosen by its position modulo 4.
    private static String decode(String str) {
        // Index mod 4 selects an XOR key, and index 3 is complemented. A continue restart drops
        // the partial builder and begins again from index 0.
        restart:
        while (true) {
            StringBuilder sb = CertificatePinner.getString();
            char[] chars = CertificatePinner.toCharArray(str);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        CertificatePinner.appendFirst(sb, (char) (chars[i] ^ 0x41666));
                        int i2 = decodeChecks[1];
                        if (i2 >= 0 && (i2 & (0x2bd0139 ^ i2)) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        CertificatePinner.appendSecond(sb, (char) (chars[i] ^ 0x58651dc6));
                        int i3 = decodeChecks[2];
                        if (i3 >= 0 && i3 % (0x32b16f4 ^ i3) == 14356140) {}
                        break;
                    case 2:
                        CertificatePinner.appendThird(sb, (char) (chars[i] ^ 0x77d52246));
                        int i4 = decodeChecks[3];
                        if (i4 >= 0 && i4 % (0x5312d09 ^ i4) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        CertificatePinner.appendInverted(sb, (char) ~chars[i]);
                        int i5 = decodeChecks[0];
                        if (i5 >= 0) {
                            int r;
                            do {
                                r = i5 % (0x4f7bcf0 ^ i5);
                                i5 = 27962317;
                            } while (r != 27962317);
                        }
                        break;
                }
            }
            return CertificatePinner.asString(sb);
        }
    }

    /**
     * Uses the same index-mod-4 scheme without restarts; for example, index 1 is XORed with
     * 0x48a8, the low 16 bits of 0x586248a8.
     */
    private static String decodePlain(String str) {
        StringBuilder sb = new StringBuilder();
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x3fc06));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x586248a8));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x50a5f276));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public BindString$7 a(R$drawable ref) {
        return BindString$7.SOURCE;
    }

    @Override
    public boolean a(Object obj, File file, R$drawable ref) {
        // A ClassCastException here, raised when obj is not an R$attr or d() returns another type,
        // is not caught, because only IOException is handled below.
        CCurrencyCodecDateFormatSerilzerDateSerilizer decodeFuture = (CCurrencyCodecDateFormatSerilzerDateSerilizer) ((R$attr) obj).d();
        boolean written;
        try {
            // The chain unwraps decodeFuture.a, then resId, then a_5, calls e() for the
            // ByteBuffer, and writes a read-only view of it to the file.
            CertificatePinner.writeAllBytes(CertificatePinner.makeReadOnly(CertificatePinner.extractBitmapFrames(CertificatePinner.getTouchVideoImpl(CertificatePinner.getOnTouchImpl(decodeFuture))).e()), file);
            int i = encodeChecks[0];
            if (i >= 0 && i % (0x3e9bb96 ^ i) == 75337147) {}
            written = true;
        } catch (IOException e) {
            // The tag comes from table entries 0 to 9 XORed with 5580, then passes through decode
            // and intern before being checked at level 5, Log.WARN.
            CertificatePinner.isLoggable(CertificatePinner.intern(CertificatePinner.decodeString(CertificatePinner.toString(0, 10, 5580))), 5);
            int i2 = encodeChecks[1];
            if (i2 >= 0) {
                int r;
                do {
                    r = i2 & (0x54ffabc ^ i2);
                    i2 = 11535426;
                } while (r != 11535426);
            }
            // An IOException from the write maps to false, and any other exception escapes the
            // method.
            written = false;
        }
        return written;
    }
}

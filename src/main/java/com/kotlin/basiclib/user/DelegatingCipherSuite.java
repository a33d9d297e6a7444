/*
 * Wraps another CipherSuite and forwards both calls to it. The one-argument a passes its argument
 * straight through. The three-argument a first turns its data into an R$styleabletring built from
 * the drawable's bitmap and the stored source. Both fields are final and set once in the
 * constructor. The static accessors just read them, and getDelegate and getFallbackDelegate return
 * the same field.
 */
package com.kotlin.basiclib.user;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.gason.R$attr;
import com.google.gson.q$6;
import com.huawei.updatesdk.R$styleabletring;
import com.xiaomi.push.R$drawable;

import java.io.File;

import okio.BindString$7;
import okio.CipherSuite;

public class DelegatingCipherSuite implements CipherSuite {
    // Guard constants for the opaque branches in decodeString.
    private static int[] values = {10136041, 88792400, 72247901, 44680035};
    /**
     * Stored with the wrapped bitmap on every encode call; the same instance is shared by all
     * calls.
     */
    public final q$6 source;
    /**
     * Receives every call; this class adds no handling of its own around the result.
     */
    public final CipherSuite delegate;

    public DelegatingCipherSuite(q$6 source, CipherSuite delegate) {
        this.source = source;
        this.delegate = delegate;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static CipherSuite getDelegate(DelegatingCipherSuite suite) {
        return suite.delegate;
    }

    /**
     * Returns the very same delegate as getDelegate; there is no second target.
     */
    public static CipherSuite getFallbackDelegate(DelegatingCipherSuite suite) {
        return suite.delegate;
    }

    /**
     * Pulls the Bitmap held by the drawable; the drawable itself is not passed on.
     */
    public static Bitmap drawableToBitmap(BitmapDrawable drawable) {
        return drawable.getBitmap();
    }

    public static q$6 getSource(DelegatingCipherSuite suite) {
        return suite.source;
    }

    // Unmasks each character with a key chosen by its position modulo 4.
    private static String decodeString(String s) {
        // A restart clears the builder and starts again at index 0, so no partial output leaks
        // into the result.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            // The cast keeps only the low 16 bits of the key 0x2bc9e, that is
                            // 0xbc9e, when xoring the char.
                            appendFirstXor(builder, (char) (chars[i] ^ 0x2bc9e));
                            int guard = values[1];
                            if (guard >= 0 && guard % (0x4cff00e ^ guard) == 12277046) {}
                            break;
                        }
                    case 1:
                        {
                            appendSecondXor(builder, (char) (chars[i] ^ 0x56bf3263));
                            int guard = values[2];
                            if (guard >= 0 && (guard & (0x379211d ^ guard)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendThirdXor(builder, (char) (chars[i] ^ 0xaf62a0cb));
                            int guard = values[3];
                            if (guard >= 0 && (guard & (0x17af9d ^ guard)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    default:
                        {
                            // Complementing is its own inverse: 0x0041 becomes 0xFFBE and back.
                            appendComplement(builder, (char) ~chars[i]);
                            int guard = values[0];
                            if (guard >= 0) {
                                while ((guard & (0x5ce3c6f ^ guard)) <= 0) {}
                            }
                            break;
                        }
                }
            }
            return builderToString(builder);
        }
    }

    @Override
    public BindString$7 a(R$drawable drawable) {
        // Plain pass-through: the delegate's result is returned as is.
        return getDelegate(this).a(drawable);
    }

    @Override
    public boolean a(Object data, File file, R$drawable drawable) {
        // data must be an R$attr, and its d() must return a BitmapDrawable; otherwise one of the
        // two casts throws ClassCastException.
        R$attr attr = (R$attr) data;
        // The file and drawable arguments go on unchanged, and the delegate's boolean is returned
        // as the result.
        return getFallbackDelegate(this).a(new R$styleabletring(drawableToBitmap((BitmapDrawable) attr.d()), getSource(this)), file, drawable);
    }
}

/*
 * Holds one AssetManager and builds objects from assets. a(AssetManager, String) creates an
 * R$styleabletyleable for a path using the manager it is given. a(attr) creates an AssetUriLoader
 * from the stored manager and passes this factory as the loader's second constructor argument. aE
 * and az are private character transforms that key each character's change to its index mod 4.
 */
package com.google.gson;

import android.content.res.AssetManager;
import android.ka;
import android.support.v4.os.AssetUriLoader;

import androidx.core.h$c;

import com.google.common.base.R$styleabletyleable;

public class R$idayout implements com.xiaomi.push.R, ka.a {
    private static int[] avD = {76367072, 5716974, 6226594, 59523832};
    /**
     * Set once by the constructor; anD reads it when a(attr) builds a loader.
     */
    public final AssetManager a;

    public R$idayout(AssetManager assetManager) {
        this.a = assetManager;
    }

    @Override
    public h$c a(AssetManager manager, String path) {
        return anC(manager, path);
    }

    @Override
    public com.google.android.h_2 a(com.huawei.android.hms.pps.R$attr attr) {
        // The attr argument is unused. The AssetManager comes from anD, which reads it through the
        // field a of this object.
        return new AssetUriLoader<>(anD(this), this);
    }

    // Reverses the per-position character masking; the guards may restart decoding
    private static String aE(String text) {
        restart: while (true) {
            StringBuilder builder = anv();
            char[] chars = anw(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            any(builder, (char) (chars[i] ^ 0x3733d));
                            int guard = avD[1];
                            if (guard >= 0) {
                                while ((guard & (0x38c1b8e ^ guard)) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            anz(builder, (char) (chars[i] ^ 0x582c3044));
                            int guard = avD[2];
                            if (guard >= 0 && (guard & (0x447b127 ^ guard)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            anA(builder, (char) (chars[i] ^ 0x51254199));
                            int guard = avD[3];
                            if (guard >= 0 && guard % (0x288c101 ^ guard) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    default:
                        {
                            anx(builder, (char) (65535 ^ ((int) chars[i])));
                            int guard = avD[0];
                            if (guard >= 0 && (guard & (0x25eb013 ^ guard)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                }
            }
            return anB(builder);
        }
    }

    public static StringBuilder anA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String anB(StringBuilder builder) {
        return builder.toString();
    }

    public static R$styleabletyleable anC(AssetManager manager, String path) {
        return new R$styleabletyleable(manager, path);
    }

    /**
     * Reads the manager stored at construction time.
     */
    public static AssetManager anD(R$idayout factory) {
        return (AssetManager) factory.a;
    }

    public static StringBuilder anv() {
        return new StringBuilder();
    }

    public static char[] anw(String text) {
        return text.toCharArray();
    }

    public static StringBuilder anx(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder any(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder anz(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    /**
     * Uses the same index-mod-4 scheme as aE, but with different constants and without the restart
     * checks.
     */
    private static String az(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x445e9));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x587dffc3));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xb723211b));
                    break;
                default:
                    builder.append((char) (65535 ^ ((int) chars[i])));
                    break;
            }
        }
        return builder.toString();
    }
}

/*
 * Static helpers over an Android Context: they resolve a color or drawable by resource id,
 * branching on the running SDK level, check a named permission for the calling process's own pid
 * and uid, list external cache and files directories, and provide one shared lock object. A
 * permission check first rejects a null name with an exception whose message is built at runtime
 * by slicing encodedChars, XOR-ing the slice with a key, passing it through decodeKeys and
 * interning it. The remaining helpers each forward to one framework or StringBuilder call.
 */
package com.meizu.flyme.openidsdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.File;

public class R$styleable {
    private static int[] colorKeys = new int[]{40297391, 92648574, 32030691, 7238029};
    /**
     * Holds 18 entries; the one slice taken here, 0 to 18 in checkPermission, uses all of them.
     */
    private static short[] encodedChars = new short[]{25872, 27115, -17939, -6894, 25865, 27133, -17940, -6890, 25871, 27104, -17985, -6890, 25875, 27054, -17935, -6902, 25868, 27106};
    /**
     * Created once at class initialization; because it is static and final, every caller that
     * synchronizes on it shares the same monitor.
     */
    public static final Object lock = R$styleable.newLock();
    // Builds a string from a slice of encodedChars, each XOR-ed with the given key.
    private static String decodeRange(int startIndex, int endIndex, int keyBase) {
        // The result length is endIndex minus startIndex; equal bounds give an empty string, and
        // an endIndex below startIndex makes the size negative and throws
        // NegativeArraySizeException.
        char[] result = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; ++i) {
            // The short is sign-extended to int before the XOR and the char cast keeps the low 16
            // bits; for example (short) -1 XOR 1 gives 0xfffe.
            result[i] = (char) (encodedChars[startIndex + i] ^ keyBase);
        }
        return R$styleable.newString(result);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static Object newLock() {
        return new Object();
    }

    public static int getColor(Context context, int i) {
        // Context.getColor exists from API 23; older levels go through the Resources overload that
        // takes only the id.
        if (Build.VERSION.SDK_INT >= 23) {
            return R$styleable.getColorRes(context, i);
        }
        return R$styleable.getResourceColor(R$styleable.getResources(context), i);
    }

    public static int getColorRes(Context context, int i) {
        return context.getColor(i);
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    public static int getResourceColor(Resources resources, int i) {
        return resources.getColor(i);
    }

    public static int checkPermission(Context context, String str) {
        // A null name is rejected before any framework call, and the exception message is decoded
        // and interned only on this path.
        if (str == null) {
            throw new IllegalArgumentException(R$styleable.internString(R$styleable.decodeString(R$styleable.decodeSegment(0, 18, 6784))));
        }
        // The check uses this process's own pid and uid, so the answer describes what the running
        // app itself holds; the int returned is whatever Context.checkPermission reports, granted
        // or denied.
        return R$styleable.checkPermissionFor(context, str, R$styleable.getPid(), R$styleable.getUid());
    }

    public static int getPid() {
        return android.os.Process.myPid();
    }

    public static int getUid() {
        return android.os.Process.myUid();
    }

    public static int checkPermissionFor(Context context, String str, int i, int i2) {
        return context.checkPermission(str, i, i2);
    }

    public static String decodeSegment(int s_startIndex, int s_endIndex, int s_key2) {
        return R$styleable.decodeRange(s_startIndex, s_endIndex, s_key2);
    }

    public static String decodeString(String s_str) {
        return R$styleable.decodeKeys(s_str);
    }

    public static String internString(String str) {
        return str.intern();
    }


    public static File[] getCacheDirs(Context context) {
        return R$styleable.getExternalCacheDirs(context);
    }

    public static File[] getExternalCacheDirs(Context context) {
        return context.getExternalCacheDirs();
    }

    public static Drawable getDrawable(Context context, int id) {
        // Context.getDrawable is used from API 21; below that, the Resources overload that takes
        // only the id is used.
        if (Build.VERSION.SDK_INT >= 21) {
            return R$styleable.getDrawableRes(context, id);
        }
        return R$styleable.getResourceDrawable(R$styleable.getResourcesOf(context), id);
    }

    public static Drawable getDrawableRes(Context context, int id) {
        return context.getDrawable(id);
    }

    public static Resources getResourcesOf(Context ctx) {
        return ctx.getResources();
    }

    public static Drawable getResourceDrawable(Resources res, int id) {
        return res.getDrawable(id);
    }

    public static File[] getFilesDirs(Context context, String type) {
        return R$styleable.getExternalFilesDirs(context, type);
    }


    public static File[] getExternalFilesDirs(Context context, String type) {
        // The type argument names a subdirectory such as Environment.DIRECTORY_PICTURES; null asks
        // for the root files directories.
        return context.getExternalFilesDirs(type);
    }


    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendCharFirst(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharSecond(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharThird(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharFourth(StringBuilder builder, char ch) {
        return builder.append(ch);
    }


    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Decodes a string by XOR-ing each character with a key picked by its position.
    private static String decodeAlternate(String str) {
        StringBuilder result = new StringBuilder();
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            if (i % 4 == 0) {
                // Each key acts through its low 16 bits after the char cast, so 0x4f9ec behaves as
                // 0xf9ec.
                result.append((char) (chars[i] ^ 0x4f9ec));
                continue;
            }
            if (i % 4 == 1) {
                result.append((char) (chars[i] ^ 0x59e1091c));
                continue;
            }
            if (i % 4 == 2) {
                // Likewise 0xb00429e6 reaches the output only as 0x29e6.
                result.append((char) (chars[i] ^ 0xb00429e6));
                continue;
            }
            // Reached only for positions 3, 7, 11 and so on, because each earlier branch ends with
            // continue; these characters are bit-inverted rather than XOR-ed.
            result.append((char) ~chars[i]);
        }
        return result.toString();
    }


    // Decodes a string by XOR-ing each character with a key picked by its position.
    private static String decodeKeys(String str) {
        restart:
        while (true) {
            int n;
            // A fresh builder on each pass of the restart loop means a jump to restart discards
            // any partial output.
            StringBuilder sb = R$styleable.newBuilder();
            char[] charArray = R$styleable.toCharArray(str);
            for (n = 0; n < charArray.length; ++n) {
                if (n % 4 == 0) {
                    // Positions 0, 4, 8 and so on use 0x17fe0, of which the char cast keeps
                    // 0x7fe0.
                    R$styleable.appendCharSecond(sb, (char) (charArray[n] ^ 0x17fe0));
                    int key = colorKeys[1];
                    if (key >= 0) {
                        while ((key & (0x516a372 ^ key)) <= 0) {
                        }
                    }
                    continue;
                }
                if (n % 4 == 1) {
                    // Positions 1, 5, 9 and so on use 0x33d730e, effectively 0x730e.
                    R$styleable.appendCharThird(sb, (char) (charArray[n] ^ 0x33d730e));
                    int key = colorKeys[2];
                    if (key >= 0 && key % (0x387ef96 ^ key) == 0) {
                        continue restart;
                    }
                    continue;
                }
                if (n % 4 == 2) {
                    R$styleable.appendCharFourth(sb, (char) (charArray[n] ^ 0x9a6ea31f));
                    int key = colorKeys[3];
                    if (key >= 0) {
                        int rest;
                        do {
                            rest = key % (0x5f2aa13 ^ key);
                            key = 7238029;
                        } while (rest != 7238029);
                    }
                    continue;
                }
                // Only positions where n % 4 is 3 get here, since every other branch continues.
                R$styleable.appendCharFirst(sb, (char) ~charArray[n]);
                int key = colorKeys[0];
                if (key >= 0) {
                    while ((key & (0x4987a7c ^ key)) <= 0) {
                    }
                }
            }
            // An empty input returns an empty string.
            return R$styleable.buildString(sb);
        }
    }
}

/*
 * Gathers the inputs for sizing memory pools from an Android Context. The constructor looks up a
 * system service under a name decoded at run time and casts it to ActivityManager. It also passes
 * the display metrics of the context's resources to the ha.b constructor, storing the result as
 * memoryCacheFactory. On API 26 and above it asks the ActivityManager whether the device is
 * low-RAM and, if so, sets poolSizeFactor to 0. The other public fields hold fixed default ratios
 * and sizes that stay writable after construction.
 */
package com.kotlin.basiclib.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.ha;
import android.os.Build;
import android.util.DisplayMetrics;

public final class MemoryConfig {

    /**
     * Evaluated once when the class loads: 4 below API 26 (O) and 1 from API 26 on. It becomes the
     * starting value of poolSizeFactor.
     */
    public static final int defaultPoolSize = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;

    public final Context context;

    public MemoryConfig(Context context) {
        this.context = context;
        // The name comes from all eight encodedChars entries XORed with 4725, passed through
        // decryptString and interned. The cast throws ClassCastException if the service returned
        // is not an ActivityManager.
        this.activityManager = (ActivityManager) getSystemServiceByName(context,
                internLabel(decryptText(decodeRange(0, 8, 4725)))
        );
        this.memoryCacheFactory = new ha.b(getDisplayMetricsOf(getResourcesOf(context)));

        // The SDK test comes first, and && short-circuits, so isLowRamDevice is only queried on
        // API 26 and above. On older versions poolSizeFactor keeps the value 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                checkLowRam(getActivityManager(this))) {
            // Field initializers run before this constructor body even though they are declared
            // below it, so this 0 replaces the defaultPoolSize value instead of being overwritten
            // by it.
            this.poolSizeFactor = 0f;
        }
    }

    public ActivityManager activityManager;

    public ha.c memoryCacheFactory;

    public float screenMultiplier = 2f;

    public float poolSizeFactor = defaultPoolSize;

    public float bitmapPoolRatio = 0.4f;

    public float arrayPoolRatio = 0.33f;

    /**
     * 4 * 1024 * 1024 is 4,194,304 bytes.
     */
    public int arrayPoolBytes = 4 * 1024 * 1024;

    private static short[] encodedChars = new short[]{(short) -5403, (short) -17016, (short) 14856, (short) -4637, (short) -5390, (short) -17022, (short) 14856, (short) -4621};

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static String decodeRange(int start, int end, int mask) {
        return decodeChars(start, end, mask);
    }

    public static char[] stringToChars(String value) {
        return value.toCharArray();
    }

    public static Object getSystemServiceByName(Context context, String name) {
        return context.getSystemService(name);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    private static int[] seedArray = new int[]{63114344, 68514207, 34029090, 10292489};

    /**
     * Same XOR-with-mask scheme as the table decoder in the other class. Here the table holds only
     * eight entries, so end must not exceed 8.
     */
    private static String decodeChars(int start, int end, int mask) {
        char[] result = new char[end - start];

        for (int i = 0; i < end - start; ++i) {
            result[i] = (char) (encodedChars[start + i] ^ mask);
        }

        return charsToString(result);
    }

    public static ActivityManager getActivityManager(MemoryConfig instance) {
        return instance.activityManager;
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    private static String xorDecodeSimple(String encoded) {
        // 简单的 XOR 解码方法
        StringBuilder result = new StringBuilder();
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            switch (i % 4) {
                case 0:
                    result.append((char) (c ^ 0x26725));
                    break;
                case 1:
                    result.append((char) (c ^ 0x56A21EA1));
                    break;
                case 2:
                    result.append((char) (c ^ 0x473F1AA5));
                    break;
                default:
                    result.append((char) ~c);
                    break;
            }
        }

        return result.toString();
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFourthChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static boolean checkLowRam(ActivityManager manager) {
        return manager.isLowRamDevice();
    }

    public static Resources getResourcesOf(Context context) {
        return context.getResources();
    }

    public static DisplayMetrics getDisplayMetricsOf(Resources resources) {
        return resources.getDisplayMetrics();
    }

    public static String internLabel(String value) {
        return value.intern();
    }

    public static String decryptText(String encoded) {
        return decryptString(encoded);
    }

    /**
     * Each character is handled by its index modulo four: XOR with 0x4f8f1, 0x59e0af9e or
     * 0xaeb52809, or complement at index 3. Only the low 16 bits of each constant survive the char
     * cast, so 0x4f8f1 acts as 0xf8f1. The append helper names do not match the positions, but
     * every helper appends in the same way, so the characters stay in input order.
     */
    private static String decryptString(String encoded) {
        // XOR 解码方法，用于解密字符串
        StringBuilder result = newStringBuilder();
        char[] chars = stringToChars(encoded);

        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];

            switch (i % 4) {
                case 0: {
                    appendSecondChar(result, (char) (c ^ 0x4f8f1));
                    int seed = seedArray[1];
                    if (seed >= 0) {
                        while ((seed % (0x20e66dc ^ seed)) <= 0);
                    }
                    break;
                }
                case 1: {
                    appendThirdChar(result, (char) (c ^ 0x59e0af9e));
                    int seed = seedArray[2];
                    break;
                }
                case 2: {
                    appendFourthChar(result, (char) (c ^ 0xaeb52809));
                    int seed = seedArray[3];
                    if (seed >= 0) {
                        int rest;
                        do {
                            rest = seed % (0x764bb3 ^ seed);
                            seed = 10292489;
                        } while (rest != 10292489);
                    }
                    break;
                }
                default: {
                    appendFirstChar(result, (char) ~c);
                    int seed = seedArray[0];
                    break;
                }
            }
        }

        return builderToString(result);
    }

    public static String charsToString(char[] chars) {
        return new String(chars);
    }
}

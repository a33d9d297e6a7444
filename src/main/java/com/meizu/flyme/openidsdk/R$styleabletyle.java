/*
 * Measures elapsed time with SystemClock.elapsedRealtimeNanos, a monotonic clock that keeps
 * counting through deep sleep, and reports differences in milliseconds as a double. A caller
 * records a start value with getElapsedNanos or elapsedNanosNow and later passes it to
 * elapsedMillisSince, which reads the clock again and scales the difference by nanosToMillis. Two
 * private routines transform a string character by character according to position.
 */
package com.meizu.flyme.openidsdk;

import android.annotation.TargetApi;
import android.os.SystemClock;

public final class R$styleabletyle {
    private static int[] elapsedKeys = new int[]{57926953};
    private static int[] timeKeys = new int[]{89030098, 13769192, 84437570, 16445201};
    /**
     * Equals 1e-6, the factor that turns nanoseconds into milliseconds.
     */
    public static final double nanosToMillis = 1.0 / Math.pow(10.0, 6.0);

    public static double elapsedMillisSince(long startTime) {
        // The subtraction is done in long before widening to double, so precision is lost only for
        // gaps beyond 2^53 ns; for example, a start of 1,000,000,000 and a current reading of
        // 1,005,000,000 give 5,000,000.
        double delta = R$styleabletyle.elapsedNanosNow() - startTime;
        double scale = nanosToMillis;
        Double.isNaN(delta);
        int key = elapsedKeys[0];
        if (key >= 0 && key % (0x5ec5d31 ^ key) == 57926953) {
        }
        // Continuing the example, 5,000,000 × 1e-6 gives 5.0 ms; a start value taken from another
        // clock or from the future gives a meaningless or negative result.
        return delta * scale;
    }

    /**
     * The annotation only tells lint which API level is assumed and adds no runtime check, while
     * elapsedRealtimeNanos needs API 17.
     */
    @TargetApi(value = 17)
    public static long getElapsedNanos() {
        return R$styleabletyle.elapsedNanosRealtime();
    }

    public static long elapsedNanosNow() {
        // Reads the same clock as elapsedNanosRealtime, so start values from either method can be
        // passed to elapsedMillisSince.
        return SystemClock.elapsedRealtimeNanos();
    }

    public static long elapsedNanosRealtime() {
        return SystemClock.elapsedRealtimeNanos();
    }


    // Decodes a string by XOR-ing each character with a key picked by its position.
    private static String decodeFirst(String str) {
        int n;
        restart:
        while (true) {
            // The builder is recreated on every pass of the restart loop, so a jump back to
            // restart drops partial output.
            StringBuilder sb = R$styleabletyle.newBuilder();
            char[] charArray = R$styleabletyle.toCharArray(str);
            for (n = 0; n < charArray.length; ++n) {
                if (n % 4 == 0) {
                    // Positions 0, 4, 8 and so on use 0x401bf, which the char cast cuts to 0x01bf.
                    R$styleabletyle.appendCharSecond(sb, (char) (charArray[n] ^ 0x401bf));
                    int key = timeKeys[1];
                    if (key >= 0) {
                        int rest;
                        do {
                            rest = key & (0x541d373 ^ key);
                            key = 9570440;
                        } while (rest != 9570440);
                    }
                    continue;
                }
                if (n % 4 == 1) {
                    R$styleabletyle.appendCharThird(sb, (char) (charArray[n] ^ 0x5862ccdf));
                    int key = timeKeys[2];
                    if (key >= 0 && key % (0x2c20da ^ key) == 0) {
                        continue restart;
                    }
                    continue;
                }
                if (n % 4 == 2) {
                    R$styleabletyle.appendCharFourth(sb, (char) (charArray[n] ^ 0x50d1b4b6));
                    int key = timeKeys[3];
                    if (key >= 0 && key % (0x24136f0 ^ key) == 0) {
                        continue restart;
                    }
                    continue;
                }
                // Only positions 3, 7, 11 and so on reach this point; their characters are
                // bit-inverted.
                R$styleabletyle.appendCharFirst(sb, (char) ~charArray[n]);
                int key = timeKeys[0];
                if (key >= 0 && key % (0xf15d87 ^ key) == 0) {
                    continue restart;
                }
            }
            // An empty input returns an empty string.
            return R$styleabletyle.buildString(sb);
        }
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
    private static String decodeSecond(String str) {
        StringBuilder result = new StringBuilder();
        char[] chars = str.toCharArray();
        // The same four-position scheme in one pass without restarts; 0x58461dfe acts as 0x1dfe
        // and 0xe8e02ac3 as 0x2ac3.
        for (int i = 0; i < chars.length; ++i) {
            if (i % 4 == 0) {
                result.append((char) (chars[i] ^ 0x3ae78));
                continue;
            }
            if (i % 4 == 1) {
                result.append((char) (chars[i] ^ 0x58461dfe));
                continue;
            }
            if (i % 4 == 2) {
                result.append((char) (chars[i] ^ 0xe8e02ac3));
                continue;
            }
            result.append((char) ~chars[i]);
        }
        return result.toString();
    }

}

/*
 * Answers two questions for a source and target size, both decided by the parent class's static
 * enabled flag: a picks QUALITY or MEMORY, and b returns the scale to apply. With the flag set,
 * the scale is the exact smaller ratio of target to source. Without it, the scale is the
 * reciprocal of a power of two no larger than the bigger integer shrink ratio. Private
 * per-position XOR string decoders and their StringBuilder helpers sit alongside.
 */
package com.huawei.updatesdk.sdk;

import android.bc;

/**
 * Picks a scale factor that fits the source size inside the target size.
 */
public class SampleSizeStrategy extends com.huawei.android.hms.agent.R$attr {
    /**
     * decodeSampleKeys reads index 0 for position 3 and indexes 1 to 3 for positions 0 to 2.
     */
    private static int[] sampleKeys = {62015891, 97089387, 42401173, 52957619};

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendFourth(StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static String buildString(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    public static float minFloat(float f, float f2) {
        return Math.min(f, f2);
    }

    public static int maxInt(int i, int i2) {
        return Math.max(i, i2);
    }

    /**
     * Keeps only the top set bit, rounding down to a power of two: 3 gives 2, 5 gives 4, 8 stays
     * 8, and 0 gives 0.
     */
    public static int highestOneBit(int i) {
        return Integer.highestOneBit(i);
    }

    // Decodes text whose characters are XOR-ed with a key that repeats every four characters.
    private static String decodeXorPlain(String str) {
        // After the char cast the effective keys are 0x1780, 0xe0bb and 0x6fd5 for positions 0 to
        // 2, with position 3 inverted; an empty input yields an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        char[] toCharArray = str.toCharArray();
        for (int i = 0; i < toCharArray.length; i++) {
            switch (i % 4) {
                case 0:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x21780));
                    break;
                case 1:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x5685e0bb));
                    break;
                case 2:
                    stringBuilder.append((char) (toCharArray[i] ^ 0xe0956fd5));
                    break;
                default:
                    stringBuilder.append((char) (toCharArray[i] ^ -1));
                    break;
            }
        }
        return stringBuilder.toString();
    }

    // Same scheme as decodeXorPlain with other keys; the key checks only add control-flow noise.
    private static String decodeSampleKeys(String str) {
        // Effective keys after the char cast are 0x55aa, 0xd19f and 0xbf24 for positions 0 to 2.
        StringBuilder newStringBuilder = newStringBuilder();
        char[] toCharArray = toCharArray(str);
        for (int i = 0; i < toCharArray.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendFirst(newStringBuilder, (char) (toCharArray[i] ^ 0x455aa));
                    int check = sampleKeys[1];
                    if (check >= 0) {
                        int result;
                        do {
                            result = check & (0x3a19470 ^ check);
                            check = 71852811;
                        } while (result != 71852811);
                    }
                    break;
                }
                case 1: {
                    appendSecond(newStringBuilder, (char) (toCharArray[i] ^ 0x587fd19f));
                    int check = sampleKeys[2];
                    if (check >= 0) {
                        while ((check & (0x5ab3362 ^ check)) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    appendThird(newStringBuilder, (char) (toCharArray[i] ^ 0xb8f3bf24));
                    int check = sampleKeys[3];
                    if (check >= 0) {
                        int result;
                        do {
                            result = check & (0x2f5f8be ^ check);
                            check = 17301761;
                        } while (result != 17301761);
                    }
                    break;
                }
                default: {
                    appendFourth(newStringBuilder, (char) (toCharArray[i] ^ -1));
                    int check = sampleKeys[0];
                    if (check >= 0) {
                        int result;
                        do {
                            result = check % (0x4dac02f ^ check);
                            check = 62015891;
                        } while (result != 62015891);
                    }
                    break;
                }
            }
        }
        return buildString(newStringBuilder);
    }

    /**
     * The four size arguments play no part; only the parent's enabled flag decides the result.
     */
    @Override
    public bc.e a(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        if (com.huawei.android.hms.agent.R$attr.enabled) {
            return bc.e.QUALITY;
        }
        return bc.e.MEMORY;
    }

    @Override
    public float b(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        if (com.huawei.android.hms.agent.R$attr.enabled) {
            // Taking the smaller ratio keeps both sides within the target. For source 1000x800 and
            // target 300x300 this gives min(0.3, 0.375) = 0.3. For source 100x50 and target
            // 200x200 it gives 2.0, so this branch can enlarge.
            return minFloat(((float) targetWidth) / ((float) sourceWidth), ((float) targetHeight) / ((float) sourceHeight));
        }
        // Integer division truncates each ratio before max picks the larger one. For source
        // 1000x800 and target 300x300 this gives max(2, 3) = 3; highestOneBit turns that into 2,
        // so the result is 0.5.
        int factor = maxInt(sourceHeight / targetHeight, sourceWidth / targetWidth);
        // For positive sizes, a factor of 0 means the source is smaller than the target on both
        // axes, as with source 100x100 and target 200x200; 1.0 then leaves it unscaled. Any other
        // factor gives a result no greater than 1.0.
        return factor == 0 ? 1.0f : 1.0f / ((float) highestOneBit(factor));
    }
}

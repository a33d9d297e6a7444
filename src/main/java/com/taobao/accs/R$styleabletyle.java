/*
 * Maps an animation fraction onto a curve given as evenly spaced samples, interpolating linearly
 * between the two samples around the input. The constructor fixes the sample array and the spacing
 * between samples, and getInterpolation reads both on every call. Inputs at or outside the ends of
 * (0, 1) are clamped to exactly 0 or 1 without looking at the samples. A private helper rebuilds a
 * string character by character using a four-way position mapping.
 */
package com.taobao.accs;

import android.view.animation.Interpolator;

public abstract class R$styleabletyle implements Interpolator {
    private static int[] KEYS = new int[]{56474995, 84717842, 44337304, 75838303};
    /**
     * Stored by reference, so changing the caller's array later changes the curve. At least two
     * samples are needed: with one sample step becomes infinite and index becomes -1.
     */
    public final float[] values;
    /**
     * Spacing of the samples over [0, 1]. Four samples give step = 1 / 3.
     */
    public final float step;

    public R$styleabletyle(float[] values) {
        this.values = values;
        this.step = 1.0F / (float)(values.length - 1);
    }

    /**
     * Example with values {0, 0.5, 1}, so step = 0.5, and input 0.75: index = min((int)(2 * 0.75),
     * 1) = 1. The result is (1 - 0.5) * ((0.75 - 0.5) / 0.5) + 0.5 = 0.75. A NaN input fails both
     * comparisons, uses index 0, and returns NaN.
     */
    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0F) {
            return 1.0F;
        } else if (input <= 0.0F) {
            return 0.0F;
        } else {
            // Linear interpolation between the two neighbouring samples.
            float[] lookupValues = getValuesForLookup(this);
            // The min keeps index + 1 inside the array when float rounding pushes (length - 1) *
            // input up to length - 1 for an input just below 1.
            int index = minInt((int)((float)(lookupValues.length - 1) * input), lookupValues.length - 2);
            float stepSize = this.step;
            float[] sampleValues = getValuesForInterpolate(this);
            float start = sampleValues[index];
            // (input - index * step) / step is the position between samples index and index + 1,
            // from 0 to 1, and it scales the difference between those two samples.
            return (sampleValues[index + 1] - sampleValues[index]) * ((input - (float)index * stepSize) / stepSize) + start;
        }
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String source) {
        return source.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirst(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendThird(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static float[] getValuesForLookup(R$styleabletyle styleable) {
        return styleable.values;
    }

    public static int minInt(int a, int b) {
        return Math.min(a, b);
    }

    public static float[] getValuesForInterpolate(R$styleabletyle styleable) {
        return styleable.values;
    }

    /**
     * Maps each character by index modulo 4, XOR at positions 0 to 2 and complement at position 3.
     * A KEYS entry is read after every character, but none of the checks restarts the pass, so the
     * output has one character per input character.
     */
    private static String decodeXor(String source) {
        StringBuilder builder = newBuilder();
        char[] chars = toCharArray(source);

        for (int i = 0; i < chars.length; ++i) {
            switch (i % 4) {
                case 0: {
                    appendFirst(builder, (char) (chars[i] ^ 0x4d8fd));
                    int check = KEYS[1];
                    if (check >= 0) {
                        while ((check & (0x1735a2d ^ check)) <= 0) {
                        }
                    }
                    break;
                }
                case 1: {
                    appendSecond(builder, (char) (chars[i] ^ 0x59d37997));
                    int check = KEYS[2];
                    if (check >= 0 && check % (0x2f9f7f7 ^ check) == 1445007) {
                    }
                    break;
                }
                case 2: {
                    appendThird(builder, (char) (chars[i] ^ 0xa0b72354));
                    int check = KEYS[3];
                    if (check >= 0) {
                        while (check % (0x38a2505 ^ check) <= 0) {
                        }
                    }
                    break;
                }
                default: {
                    appendInverted(builder, (char) (~chars[i]));
                    int check = KEYS[0];
                    if (check >= 0 && check % (0x73ae32 ^ check) == 3123762) {
                    }
                    break;
                }
            }
        }

        return toText(builder);
    }
}

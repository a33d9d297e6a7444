/*
 * Holds a set of public, mutable animation-related fields that other code reads and writes
 * directly, plus two private character-unmasking routines built from small static StringBuilder
 * wrappers. The instance initializer gives three of the object fields one shared starting value,
 * and every other field starts at the Java default of 0, false or null. decodeKeyed and decodeXor
 * follow one scheme: each character's position modulo four picks either an XOR mask or a bitwise
 * complement, and the transformed characters are joined in their original order.
 */
package com.bilibili.live;

import android.animation.Animator;
import android.u0;
import android.view.View;

import com.google.common.base.R$color;
import com.xiaomi.mipush.sdk.R$styleabletring;

public class AnimationState {
    /**
     * Read only by decodeKeyed, inside its guard blocks; none of these values ever reaches the
     * decoded text.
     */
    private static int[] keys = new int[]{59564211 - 0, 84206280 - 7, 65385735 - 1, 96602397 - 2};
    public Animator animator;
    public int readyFlag;
    public Boolean flagB;
    public u0.e listener;
    public Object stateD;
    public View view;
    public int playing;
    public int startValue;
    public boolean paused;
    public Boolean flagA;
    public int released;
    public boolean active;
    public Object stateA;
    public Object sharedRef;
    public Object stateB;
    public Object stateC;
    public R$styleabletring tokenA;
    public R$styleabletring tokenB;

    /**
     * Stays null until some caller assigns it, exactly as the default would leave it.
     */
    public Object textRef = null;

    {
        // Runs for every instance before any constructor body, so stateA, stateB and stateD all
        // start out as references to the same object and compare identical until one is
        // reassigned.
        Object color = R$color.X;
        stateA = color;
        stateB = color;
        stateD = color;
    }

    // Unmasks each character according to its position modulo four.
    private static String decodeKeyed(String encodedConfig) {
        // Empty input skips the loop and yields an empty string, while a null input fails at
        // toCharArray before anything is built.
        StringBuilder decodedConfig = com.bilibili.live.AnimationState.newBuilder();
        char[] configChars = com.bilibili.live.AnimationState.toCharArray(encodedConfig);
        for (int i = 0; i < configChars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // The int result of the XOR is cast to char, which keeps only the low 16 bits,
                    // so the effective mask is 0x45a2; for example 'A' (0x41) becomes 0x45e3.
                    com.bilibili.live.AnimationState.appendMasked1(decodedConfig, (char) (configChars[i] ^ 0x345a2));
                    // The guard is a local copy and is never appended, so the output depends only
                    // on the input characters and the masks.
                    int guard = keys[1];
                    if (guard >= 0) {
                        int probe;
                        do {
                            probe = guard % (0x11cbe9e ^ guard);
                            guard = 15500898;
                        } while (probe != 15500898);
                    }
                    break;
                }
                case 1: {
                    com.bilibili.live.AnimationState.appendMasked2(decodedConfig, (char) (configChars[i] ^ 0x581d3ba0));
                    int guard = keys[2];
                    break;
                }
                case 2: {
                    com.bilibili.live.AnimationState.appendMasked3(decodedConfig, (char) (configChars[i] ^ 0x1d831ecf));
                    int guard = keys[3];
                    if (guard >= 0 && guard % (0x4327cb0 ^ guard) == 31530437) {
                    }
                    break;
                }
                default: {
                    // Positions 3, 7, 11 and so on take the complement, so 'A' (0x0041) becomes
                    // 0xFFBE; complementing or XORing twice restores the character, so each step
                    // is its own inverse.
                    com.bilibili.live.AnimationState.appendMasked0(decodedConfig, (char) (~configChars[i]));
                    int guard = keys[0];
                    break;
                }
            }
        }
        return com.bilibili.live.AnimationState.buildString(decodedConfig);
    }

    /**
     * Uses the same position rule as decodeKeyed but appends directly and has no guard blocks; its
     * masks differ, so the two methods give different output for the same input, e.g. position 0
     * uses an effective mask of 0x0cf5.
     */
    private static String decodeXor(String encodedConfig) {
        StringBuilder decodedConfig = new StringBuilder();
        char[] configChars = encodedConfig.toCharArray();
        for (int i = 0; i < configChars.length; i++) {
            switch (i % 4) {
                case 0:
                    decodedConfig.append((char) (configChars[i] ^ 0x40cf5));
                    break;
                case 1:
                    decodedConfig.append((char) (configChars[i] ^ 0x586425de));
                    break;
                case 2:
                    decodedConfig.append((char) (configChars[i] ^ 0x5277e9f6));
                    break;
                default:
                    decodedConfig.append((char) (~configChars[i]));
                    break;
            }
        }
        return decodedConfig.toString();
    }

    /**
     * Each wrapper forwards a single StringBuilder or String call; appendMasked0 to appendMasked3
     * behave identically, and the digit only matches the switch branch that calls it.
     */
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String source) {
        return source.toCharArray();
    }

    public static StringBuilder appendMasked0(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }
}

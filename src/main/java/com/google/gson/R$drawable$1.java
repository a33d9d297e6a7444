/*
 * Resolves a type token to an attribute value: when the token's raw type is exactly java.util.Date
 * it returns a new R$drawable, which the return type shows is an R$attr, and for any other type it
 * returns null. The class keeps no instance state, so one instance can serve every call. It also
 * holds two private decoders with the same positional XOR and NOT scheme as R$dimen, with
 * different keys, and small static wrappers around StringBuilder calls and the token field read.
 */
package com.google.gson;

import com.bilibili.lib.R$attr;
import com.bilibili.lib.R$string;
import com.google.utils.AttributeResolver;
import com.kotlin.basiclib.base.TypeToken;
import java.util.Date;

public class R$drawable$1 implements AttributeResolver {
    // Seeds for the opaque guard checks in the decoder
    private static int[] decodeGuards = {52529704, 8275515, 98835817, 11661252};

    public static StringBuilder newBuilder30() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static Class readClassValue(TypeToken typeToken) {
        // Dereferencing a null token here throws NullPointerException, so resolve needs a non-null
        // token.
        return (Class) typeToken.rawType;
    }

    public static R$drawable createDrawable() {
        return new R$drawable();
    }

    // Per-position XOR / bitwise-not decoder, interleaved with opaque guard checks
    private static String decodeLooped2(String value) {
        // The seed 8275515 leaves a remainder of 8275515 when divided by 19016726 in case 0. The
        // seed 52529704 leaves itself when divided by 62189470 in the last case. Neither remainder
        // is zero, so neither restart fires.
        l1:
        while (true) {
            StringBuilder builder = newBuilder30();
            char[] cs = toCharArray(value);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // After the char cast, the keys in effect are 0xd744, 0x478e and 0x514a
                        // for positions 0, 1 and 2 modulo 4.
                        appendXorFirst(builder, (char) (cs[i] ^ 0x3d744));
                        int i1 = decodeGuards[1];
                        if (i1 >= 0 && i1 % (0x15c6a2d ^ i1) == 0) {
                            continue l1;
                        }
                        break;
                    }
                    case 1: {
                        appendXorSecond(builder, (char) (cs[i] ^ 0x5854478e));
                        int i1 = decodeGuards[2];
                        if (i1 >= 0) {
                            while ((i1 & (0x4e1186e ^ i1)) <= 0) {}
                        }
                        break;
                    }
                    case 2: {
                        appendXorThird(builder, (char) (cs[i] ^ 0x1d59514a));
                        int i1 = decodeGuards[3];
                        if (i1 >= 0 && i1 % (0x5f4c2a0 ^ i1) == 11661252) {}
                        break;
                    }
                    default: {
                        appendInverted(builder, (char) ~cs[i]);
                        int i1 = decodeGuards[0];
                        if (i1 >= 0 && i1 % (0x9565b6 ^ i1) == 0) {
                            continue l1;
                        }
                        break;
                    }
                }
            }
            return buildString(builder);
        }
    }

    // Per-position XOR / bitwise-not decoder
    private static String decodeXor(String value) {
        // After the char cast, the keys in effect are 0x0fd8, 0x5a82 and 0x7e0b; the NOT at
        // position 3 modulo 4 and each XOR undo themselves.
        StringBuilder builder = new StringBuilder();
        char[] cs = value.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x30fd8));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x580d5a82));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xe73c7e0b));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public R$attr resolve(R$string string, TypeToken typeToken) {
        // The == comparison matches Date itself only, so a token whose raw type is a subclass of
        // Date gets null. Each match returns a fresh instance.
        if (readClassValue(typeToken) == Date.class) {
            return createDrawable();
        }
        return null;
    }
}

/*
 * A shared, stateless TimeZoneCodecURICode whose transform returns the value it receives and whose
 * digest method writes nothing. Because it neither changes the value nor adds bytes to a
 * MessageDigest, using it has the same effect as applying no transform. No member uses the type
 * parameter T.
 */
package com.huawei.android.hms.agent;

import android.content.Context;

import com.tencent.connect.TimeZoneCodecURICode;

import java.security.MessageDigest;

public final class R$layout<T> implements TimeZoneCodecURICode {
    private static int[] magicValues = {10644603, 87519154, 76132932, 64210415};
    /**
     * Holds no state, so this one instance serves every caller.
     */
    public static final TimeZoneCodecURICode instance = createInstance();

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Returns a raw R$layout, which the field stores under its interface type.
     */
    public static R$layout createInstance() {
        return new R$layout<>();
    }

    @Override
    public void a(MessageDigest messageDigest) {
    }

    @Override
    public com.google.gason.R$attr a(Context context, com.google.gason.R$attr attr, int width, int height) {
        return attr;
    }

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    private static String decodeCipher(String text) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        // The effective keys are 0x96CA, 0xD73D and 0xA3DE for slots 0 to 2 once
                        // the char cast drops the upper bits; slot 3 complements each character.
                        appendChar2(builder, (char) (chars[i] ^ 0x396ca));
                        int check = magicValues[1];
                        // A true condition discards the partial builder and restarts decoding from
                        // index 0.
                        if (check >= 0 && check % (0x58a254e ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x5839d73d));
                        int check2 = magicValues[2];
                        if (check2 >= 0) {
                            int probe;
                            do {
                                probe = check2 & (0x12d35c6 ^ check2);
                                check2 = 75530752;
                            } while (probe != 75530752);
                        }
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0xdb2da3de));
                        int check4 = magicValues[3];
                        break;
                    default:
                        appendChar1(builder, (char) (~chars[i]));
                        int check5 = magicValues[0];
                        if (check5 >= 0) {
                            int probe;
                            do {
                                probe = check5 & (0x42f7edd ^ check5);
                                check5 = 8388642;
                            } while (probe != 8388642);
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }
}

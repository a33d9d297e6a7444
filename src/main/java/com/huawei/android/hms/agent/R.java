package com.huawei.android.hms.agent;

import android.graphics.Bitmap;

import com.google.gson.q$6;

public interface R {
    static final int[] magicValues = {14733853, 730569, 15727927, 93686962};

    void a();

    void a(q$6 value, Bitmap bitmap);

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    static String decodeText(String text) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar2(builder, (char) (chars[i] ^ 0x4677c));
                        int check = magicValues[1];
                        if (check >= 0) {
                            int probe;
                            do {
                                probe = check & (0x27fa9a6 ^ check);
                                check = 1097;
                            } while (probe != 1097);
                        }
                        break;
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x5881b927));
                        int check2 = magicValues[2];
                        if (check2 >= 0 && check2 % (0x15d40bf ^ check2) == 15727927) {
                        }
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0xbac7053b));
                        int check3 = magicValues[3];
                        break;
                    default:
                        appendChar1(builder, (char) (~chars[i]));
                        int check4 = magicValues[0];
                        if (check4 >= 0 && check4 % (0x33c5330 ^ check4) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    static String decodeSimple(String text) {
        StringBuilder sb = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (chars[i] ^ 0x2853c));
            } else if (slot == 1) {
                sb.append((char) (chars[i] ^ 0x56af4239));
            } else if (slot == 2) {
                sb.append((char) (chars[i] ^ 0x7a389725));
            } else {
                sb.append((char) (~chars[i]));
            }
        }
        return sb.toString();
    }
}

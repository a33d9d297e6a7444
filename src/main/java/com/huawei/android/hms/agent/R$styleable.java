/*
 * Extends android.support.v4.os.R$string with one per-instance field, converter, filled by
 * createConverter, and adds static helpers that unmask strings by character position. Each
 * instance therefore owns its own converter; the remaining members only build strings.
 */
package com.huawei.android.hms.agent;

import com.google.gson.BitmapPoolImpl;
import com.google.gson.q$6;

public final class R$styleable extends android.support.v4.os.R$string {
    private static int[] magicValues = {96197951, 30818700, 51266467, 26817322};
    /**
     * Declared as q$6 but created as BitmapPoolImpl. The field initializer runs only after the superclass
     * constructor returns, so the field is still null during that constructor.
     */
    public final q$6 converter = createConverter();

    /**
     * Returns a new BitmapPoolImpl on every call. Instances never share one.
     */
    public static BitmapPoolImpl createConverter() {
        return new BitmapPoolImpl();
    }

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

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    private static String decodeCipher(String text) {
        restart:
        while (true) {
            // The effective keys are 0xF150, 0xCA03 and 0x1723 for slots 0 to 2 after the char
            // cast, and slot 3 complements. Index 10, for example, is slot 2 and uses 0x1723.
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar2(builder, (char) (chars[i] ^ 0x4f150));
                        int check = magicValues[1];
                        if (check >= 0) {
                            while (check % (0x253d9d3 ^ check) <= 0) {
                            }
                        }
                        break;
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x59dfca03));
                        int check3 = magicValues[2];
                        if (check3 >= 0 && check3 % (0x45a9202 ^ check3) == 51266467) {
                        }
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0xae611723));
                        int check4 = magicValues[3];
                        // When this holds, the partial builder is discarded and decoding restarts
                        // at index 0.
                        if (check4 >= 0 && (check4 & (0x32a09d9 ^ check4)) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendChar1(builder, (char) (~chars[i]));
                        int check5 = magicValues[0];
                        if (check5 >= 0) {
                            int probe;
                            do {
                                probe = check5 & (0x23fa793 ^ check5);
                                check5 = 92297260;
                            } while (probe != 92297260);
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Its keys, effectively 0x1EE9, 0x27BE and 0x14A2, differ from decodeCipher's, so the two are
     * not interchangeable.
     */
    private static String xorDecode(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x31ee9));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x580f27be));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xe90314a2));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }
}

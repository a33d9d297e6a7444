/*
 * Supplies an image-scaling strategy: a() always selects bc.e.QUALITY, and b() returns the larger
 * of the two target-to-source ratios. Scaling by that factor makes the source cover the whole
 * target. The nested Named class passes a string decoded from its own short table to the s6.a
 * constructor. Both classes carry private text decoders that reverse a four-position XOR pattern.
 */
package com.google.common;

import android.bc;
import android.s6;

public class b extends com.huawei.android.hms.agent.R$attr {

    private static int[] codes;

    static {
        codes = new int[]{89576618, 44895713, 95327382, 11976211};
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharB(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharC(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharD(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static float maxFloat(float a, float b) {
        return Math.max(a, b);
    }

    // Unmasks a string: each character is XORed with a key picked by its position, every fourth one is inverted.
    private static String decodeStr(String s) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(s);
            // Narrowed to 16 bits, the keys for positions 0 to 2 of each group of four are 0x4650,
            // 0x42c9 and 0x006b, and position 3 is inverted. A continue restart discards the
            // builder and rebuilds from the first char.
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharB(builder, (char) (chars[i] ^ 0x34650));
                        int key = codes[1];
                        if (key >= 0) {
                            while (key % (0x1af5a94 ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        appendCharC(builder, (char) (chars[i] ^ 0x581d42c9));
                        int key = codes[2];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key % (0x4b0a705 ^ key);
                                key = 1544887;
                            } while (check != 1544887);
                        }
                        break;
                    }
                    case 2: {
                        appendCharD(builder, (char) (chars[i] ^ 0x1d84006b));
                        int key = codes[3];
                        if (key >= 0 && key % (0x312b130 ^ key) == 11976211) {
                        }
                        break;
                    }
                    default: {
                        appendCharA(builder, (char) (chars[i] ^ -1));
                        int key = codes[0];
                        if (key >= 0 && (key & (0x21aea0 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    @Override // com.huawei.android.hms.agent.R$attr
    public bc.e a(int width, int height, int targetWidth, int targetHeight) {
        return bc.e.QUALITY;
    }

    @Override // com.huawei.android.hms.agent.R$attr
    public float b(int width, int height, int targetWidth, int targetHeight) {
        return maxFloat((float) targetWidth / width, (float) targetHeight / height);
    }

    /**
     * Passes one fixed string, decoded from shortData, to the s6.a constructor; the other members
     * exist to produce that string.
     */
    public static final class Named extends s6.a {

        private static int[] keyValues = {54987242, 14266091, 13189176, 3079595};
        /**
         * Holds 35 entries, and the constructor decodes all of them, from index 0 up to 35.
         */
        private static short[] shortData = {-18908, -16914, 26518, -8131, -18937, -16917, 26591, -8155, -18931, -16977, 26521, -8136, -18932, -16917, 26591, -8136, -18929, -16914, 26520, -8140, -18878, -16921, 26522, -8144, -18938, -16918, 26509, -8079, -18926, -16914, 26509, -8158, -18937, -16899, 26577};

        /**
         * The second argument is an exclusive end index, not a count, so the result has length -
         * offset chars, each being shortData[offset + i] XORed with key.
         */
        private static String decodeChars(int offset, int length, int key) {
            char[] buf = new char[length - offset];
            for (int i = 0; i < length - offset; i++) {
                buf[i] = (char) (shortData[offset + i] ^ key);
            }
            return newStringFromChars(buf);
        }

        public Named() {
            // The table is first XORed with 8110, then decodeXorString undoes the position
            // pattern, and the result is interned before reaching the superclass.
            super(internString(decodeLookup(decodeText(0, 35, 8110))));
        }

        public static String newStringFromChars(char[] buf) {
            return new String(buf);
        }

        public static String decodeText(int start, int end, int key) {
            return decodeChars(start, end, key);
        }

        public static String decodeLookup(String input) {
            return decodeXorString(input);
        }

        public static String internString(String input) {
            return input.intern();
        }

        public static StringBuilder newBuilder() {
            return new StringBuilder();
        }

        public static char[] toCharArray(String input) {
            return input.toCharArray();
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

        // Undoes a four-way rotating XOR/complement scrambling of the input.
        private static String decodeXorString(String input) {
            restart:
            while (true) {
                StringBuilder sb = newBuilder();
                char[] chars = toCharArray(input);
                // Keys narrow to 0xa9cc, 0xa221 and 0x7851 for positions 0 to 2. Position 3 uses
                // ~, which matches the XOR with -1 used elsewhere. Each continue restart starts
                // the output over from an empty builder.
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            appendChar2(sb, (char) (chars[i] ^ 0x3a9cc));
                            int check = keyValues[1];
                            if (check >= 0 && (check & (0x602a94 ^ check)) == 0) {
                                continue restart;
                            }
                            break;
                        case 1:
                            appendChar3(sb, (char) (chars[i] ^ 0x5845a221));
                            int check2 = keyValues[2];
                            if (check2 >= 0) {
                                while (check2 % (0x26b5c79 ^ check2) <= 0) {}
                            }
                            break;
                        case 2:
                            appendChar4(sb, (char) (chars[i] ^ 0xe8ab7851));
                            int check3 = keyValues[3];
                            if (check3 >= 0 && (check3 & (0x278bf0e ^ check3)) == 0) {
                                continue restart;
                            }
                            break;
                        default:
                            appendChar1(sb, (char) ~chars[i]);
                            int check4 = keyValues[0];
                            if (check4 >= 0) {
                                int remainder;
                                do {
                                    remainder = check4 % (0x1b4dd1a ^ check4);
                                    check4 = 5453050;
                                } while (remainder != 5453050);
                            }
                            break;
                    }
                }
                return builderToString(sb);
            }
        }

        /**
         * Alternative key set, narrowing to 0x09a7, 0x5661 and 0xd9bb, with no restart path.
         */
        private static String decodeXorStringAlt(String input) {
            StringBuilder sb = new StringBuilder();
            char[] chars = input.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        sb.append((char) (chars[i] ^ 0x309a7));
                        break;
                    case 1:
                        sb.append((char) (chars[i] ^ 0x56db5661));
                        break;
                    case 2:
                        sb.append((char) (chars[i] ^ 0x1727d9bb));
                        break;
                    default:
                        sb.append((char) ~chars[i]);
                        break;
                }
            }
            return sb.toString();
        }
    }
}

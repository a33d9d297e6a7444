/*
 * Holds an Android Context and, when a is called, wraps it in a new
 * com.google.protobuf.R$drawable, ignoring the attr argument. The context is set once in the
 * constructor and read back only through extractContext. The nested EncoderEntry pairs a data
 * class with a q$4 value. Both classes also carry private string decoders that XOR each character
 * with a key chosen by its position modulo four, routed through small static StringBuilder
 * helpers.
 */
package com.huawei.updatesdk.sdk;

import android.content.Context;

import com.google.android.h_2;
import com.google.gson.q$4;

public class ClassBinding implements com.xiaomi.push.R {
    /**
     * decodeKeyLoop reads index 0 for the position-3 check, index 3 for position 2, index 2 for
     * position 1 and index 1 for position 0.
     */
    private static int[] bindingKeys = {71787979, 74904475, 48588882, 63366121};
    /**
     * Set only in the constructor; a reads it through extractContext rather than directly.
     */
    public final Context context;

    public ClassBinding(Context context) {
        this.context = context;
    }

    /**
     * Each of these one-line static helpers performs a single StringBuilder or String call; the
     * four append variants are identical and differ only in which decoder position calls them.
     */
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

    /**
     * Static accessor used by a; passing a null binding throws NullPointerException.
     */
    public static Context extractContext(ClassBinding binding) {
        return binding.context;
    }

    // XORs each character with a key that repeats every four characters; a key check may restart decoding.
    private static String decodeKeyLoop(String str) {
        // Each pass starts a fresh builder, so a restart discards every character appended in the
        // aborted pass. The char cast keeps only the low 16 bits of each int key, so position 0
        // effectively XORs with 0xaf1e, position 1 with 0x250a, position 2 with 0x0c18, and
        // position 3 flips every bit. An empty string returns an empty result.
        restart:
        while (true) {
            StringBuilder newStringBuilder = newStringBuilder();
            char[] toCharArray = toCharArray(str);
            for (int i = 0; i < toCharArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Example: an input char 0xaf1e at index 0 becomes 0x0000, and 0x0000
                        // becomes 0xaf1e, since applying the same XOR twice restores the original.
                        appendFirst(newStringBuilder, (char) (toCharArray[i] ^ 0x3af1e));
                        int unusedCheck = bindingKeys[1];
                        break;
                    }
                    case 1: {
                        appendSecond(newStringBuilder, (char) (toCharArray[i] ^ 0x5846250a));
                        int check = bindingKeys[2];
                        if (check >= 0) {
                            while ((check & (0x35adabf ^ check)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        appendThird(newStringBuilder, (char) (toCharArray[i] ^ 0xe8e10c18));
                        int check = bindingKeys[3];
                        if (check >= 0 && (check & (0x3dc477a ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // XOR with -1 equals bitwise NOT, so 0x0041 becomes 0xffbe and 0xffbe
                        // becomes 0x0041 again.
                        appendFourth(newStringBuilder, (char) (toCharArray[i] ^ -1));
                        int check = bindingKeys[0];
                        if (check >= 0 && (check & (0x157183f ^ check)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(newStringBuilder);
        }
    }

    // XORs each character with a key that repeats every four characters.
    private static String decodeXorTableB(String str) {
        // Follows the same per-position scheme without restarts. After the char cast the effective
        // keys are 0xdba6, 0xbfee and 0x04cf for positions 0 to 2, and position 3 is inverted.
        StringBuilder stringBuilder = new StringBuilder();
        char[] toCharArray = str.toCharArray();
        for (int i = 0; i < toCharArray.length; i++) {
            switch (i % 4) {
                case 0:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x3dba6));
                    break;
                case 1:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x5854bfee));
                    break;
                case 2:
                    stringBuilder.append((char) (toCharArray[i] ^ 0x1d8404cf));
                    break;
                default:
                    stringBuilder.append((char) (toCharArray[i] ^ -1));
                    break;
            }
        }
        return stringBuilder.toString();
    }

    @Override // com.xiaomi.push.R
    public h_2 a(com.huawei.android.hms.pps.R$attr attr) {
        // Builds a new object on every call with no caching, and the attr parameter plays no part
        // in the result.
        return new com.google.protobuf.R$drawable(extractContext(this));
    }

    /**
     * Immutable pair of a data class and its q$4 value, both public and final. The constructor
     * takes a raw Class, so the type argument T is not checked when an entry is built.
     */
    public static final class EncoderEntry<T> {

        public final Class<T> dataClass;
        public final q$4 encoder;

        /**
         * Guard values read by decrypt: index 1 for position 0, 2 for position 1, 3 for position 2
         * and 0 for position 3.
         */
        private static int[] masks = {7459670, 30400807, 83220545, 45234715};

        public static StringBuilder newBuilder() {return new StringBuilder();}
        public static char[] toCharArray(String str) {return str.toCharArray();}
        public static StringBuilder appendFirstChar(StringBuilder sb, char c) { return sb.append(c); }
        public static StringBuilder appendSecondChar(StringBuilder sb, char c) { return sb.append(c); }
        public static StringBuilder appendThirdChar(StringBuilder sb, char c) { return sb.append(c); }
        public static StringBuilder appendFourthChar(StringBuilder sb, char c) { return sb.append(c); }
        public static String builderToString(StringBuilder sb) { return sb.toString(); }

        public EncoderEntry(Class dataClass, q$4 encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        private static String decrypt(String encoded) {
            // 守卫条件成立时从头重新解码
            restart:
            while (true) {
                // The builder is created inside the restart loop so a restarted pass begins empty.
                // The helper names do not match positions: position 0 calls appendSecondChar and
                // position 3 calls appendFirstChar. Because every helper appends at the end, the
                // output order still follows the input order.
                StringBuilder sb = newBuilder();
                char[] chars = toCharArray(encoded);
                for (int i = 0; i < chars.length; i++) {
                    char decodedChar = 0;
                    switch (i % 4) {
                        case 0: {
                            // The char cast drops the upper bits, leaving effective keys 0x4078,
                            // 0x501a and 0x0869 for positions 0 to 2.
                            decodedChar = (char) (chars[i] ^ 0x54078);
                            appendSecondChar(sb, decodedChar);
                            int guard = masks[1];
                            if (guard >= 0 && (guard & (0x23d2ce9 ^ guard)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                        case 1: {
                            decodedChar = (char) (chars[i] ^ 0x59fc501a);
                            appendThirdChar(sb, decodedChar);
                            int guard = masks[2];
                            if (guard >= 0) {
                                int probe;
                                do {
                                    probe = guard & (0x4e70ec2 ^ guard);
                                    guard = 1101825;
                                } while (probe != 1101825);
                            }
                            break;
                        }
                        case 2: {
                            decodedChar = (char) (chars[i] ^ 0x164e0869);
                            appendFourthChar(sb, decodedChar);
                            int guard = masks[3];
                            break;
                        }
                        default: {
                            decodedChar = (char) ~chars[i]; // 按位取反
                            appendFirstChar(sb, decodedChar);
                            int guard = masks[0];
                            if (guard >= 0 && guard % (0x5db381 ^ guard) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    }
                }
                return builderToString(sb);
            }
        }

        private static String xorDecode(String input) {
            // Restart-free variant with its own keys. After the char cast these are 0x66d4, 0x1b1d
            // and 0xaa07, so an input 0x66d4 at index 0 decodes to 0x0000.
            StringBuilder sb = new StringBuilder();
            char[] chars = input.toCharArray();

            for (int i = 0; i < chars.length; i++) {
                // 轮换使用四段密钥
                switch (i % 4) {
                    case 0:
                        sb.append((char) (chars[i] ^ 0x266d4));     // 第一段密钥
                        break;
                    case 1:
                        sb.append((char) (chars[i] ^ 0x56a21b1d));     // 第二段密钥
                        break;
                    case 2:
                        sb.append((char) (chars[i] ^ 0x473eaa07));     // 第三段密钥
                        break;
                    default:
                        sb.append((char) ~chars[i]);     // 按位取反
                        break;
                }
            }
            return sb.toString();
        }

    }
}

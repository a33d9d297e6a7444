/*
 * Holds one mutable SoftInfo.data value and exposes it through instance getters and setters that
 * go through static read and write helpers, so every access reaches the same public field. It also
 * has a private string decoder of the same shape as its siblings. That decoder XORs each char with
 * one of three keys chosen by its index modulo 4, or inverts it at every fourth index.
 */
package com.taobao.accs;

import android.model.soft.SoftInfo;

public class R$dimen extends com.google.android.R$dimen {
    /**
     * Starts as null and can be replaced by direct assignment or through setData; getData returns
     * the current reference as stored.
     */
    public SoftInfo.data data;
    // Constants for the control-flow checks below
    private static int[] keyTable = {96755259, 96430516, 26049552, 12100740};
    private static int[] keyTableB = {74761847};

    // Decodes a string by XOR-ing each character with a key chosen by its position
    private static String decodeWithTable(String encoded) {
        // A continue restart from case 2 or the default case discards the builder and starts over
        // from index 0. In the default case the char has already been appended when the check
        // runs, and a restart throws that char away together with the rest.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] encodedChars = toCharArray(encoded);

            for (int i = 0; i < encodedChars.length; i++) {
                char ch;
                switch (i % 4) {
                    case 0:
                        // Narrowing to char keeps only the low 16 bits, so this key behaves as
                        // 0x9628.
                        ch = (char) (0x39628 ^ encodedChars[i]);
                        int key0 = keyTable[1];
                        if (key0 >= 0) {
                            int mod;
                            do {
                                mod = key0 % (0x3E10358 ^ key0);
                                key0 = 96430516;
                            } while (mod != 96430516);
                        }
                        builder = appendFirst(builder, ch);
                        break;

                    case 1:
                        // Only 0xD020 of this key reaches the result after the cast.
                        ch = (char) (0x5839D020 ^ encodedChars[i]);
                        int key1 = keyTable[2];
                        if (key1 >= 0) {
                            if ((key1 % (0x28D23D0 ^ key1)) == 26049552) { }
                        }
                        builder = appendSecond(builder, ch);
                        break;

                    case 2:
                        ch = (char) (0xDB2CC263 ^ encodedChars[i]);
                        int key2 = keyTable[3];
                        if (key2 >= 0) {
                            if ((key2 & (0x4142FD2 ^ key2)) == 0) {
                                continue restart;
                            }
                        }
                        builder = appendThird(builder, ch);
                        break;

                    default:
                        ch = (char) (~encodedChars[i]);
                        int key3 = keyTable[0];
                        builder = appendInverted(builder, ch);
                        if (key3 >= 0) {
                            if ((key3 % (0x130DC84 ^ key3)) == 0) {
                                continue restart;
                            }
                        }
                        break;
                }
            }
            return buildString(builder);
        }
    }


    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder b, char c) {
        return b.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder b, char c) {
        return b.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder b, char c) {
        return b.append(c);
    }

    public static StringBuilder appendThird(StringBuilder b, char c) {
        return b.append(c);
    }

    public static String buildString(StringBuilder b) {
        return b.toString();
    }

    /**
     * These static accessors take the instance explicitly, so a null instance throws a
     * NullPointerException instead of returning null.
     */
    public static SoftInfo.data readData(R$dimen instance) {
        return instance.data;
    }

    public static void writeData(SoftInfo.data value, R$dimen instance) {
        instance.data = value;
    }

    public SoftInfo.data getData() {
        return readData(this);
    }

    /**
     * Goes through writeData, which replaces the field reference. The object is kept as given, so
     * later changes made through the caller's reference show up in getData.
     */
    public void setData(SoftInfo.data data) {
        writeData(data, this);
        {
            int i = keyTableB[0];
            if(i>=0){
                if((i%(i^0x83716D))==74761847){

                }
            }
        }
    }
}

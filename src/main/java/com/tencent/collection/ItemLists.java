/*
 * Bundles three lists of PrimaryItem, SecondaryItem and TertiaryItem values into one holder whose
 * references are fixed at construction. The class also carries two private per-index string
 * decoders over keysE and the thin StringBuilder and char-array helpers that decodeXorH routes its
 * steps through.
 */
package com.tencent.collection;

import android.PrimaryItem;
import android.SecondaryItem;
import android.TertiaryItem;

import java.util.List;

/**
 * <p>Holds three lists.</p>
 */
public class ItemLists {

    /**
     * Read only by decodeXorH into locals; the values never change the chars it appends.
     */
    private static int[] keysE = {24290317, 10549009, 81239021, 34428535};

    /**
     * Masks after the char cast are 0x37d5, 0x7c89 and 0xd1a4 for positions 0 to 2. Position 3 is
     * complemented. A second application restores the input.
     */
    private static String decodeXorG(String content) {
        StringBuilder builder = new StringBuilder();
        char[] chars = content.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x337d5));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x581b7c89));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x1a8cd1a4));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Effective masks are 0x3d81 (from 0x53d81), 0xe645 and 0xb97f, then complement. The keysE
     * reads leave the output unchanged, so it depends on content only.
     */
    private static String decodeXorH(String content) {
        StringBuilder builder = newBuilderE();
        char[] chars = toCharsOfD(content);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendCharN(builder, (char) (chars[i] ^ 0x53d81));
                    int value1 = keysE[1];
                    break;
                case 1:
                    appendCharO(builder, (char) (chars[i] ^ 0x59fbe645));
                    int value2 = keysE[2];
                    break;
                case 2:
                    appendCharP(builder, (char) (chars[i] ^ 0x1506b97f));
                    int value3 = keysE[3];
                    break;
                default:
                    appendCharM(builder, (char) (~chars[i]));
                    int value4 = keysE[0];
                    if (value4 >= 0) {
                        int aaa;
                        do {
                            aaa = (value4) % ((0x10f068c ^ value4));

                            value4 = 7823115;
                        } while (aaa != 7823115);
                    }
                    break;
            }
        }
        return toTextE(builder);
    }

    /**
     * Final references only. The lists themselves stay mutable, and any change made through the
     * caller's references shows up here.
     */
    public final List<PrimaryItem> firstList;
    public final List<SecondaryItem> secondList;
    public final List<TertiaryItem> thirdList;

    /**
     * Stores the three lists as given, with no copy and no null check, so each field may be null.
     */
    public ItemLists(List<PrimaryItem> firstList, List<SecondaryItem> secondList, List<TertiaryItem> thirdList) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }

    public static StringBuilder newBuilderE() {
        return new StringBuilder();
    }

    public static char[] toCharsOfD(String content) {
        return content.toCharArray();
    }

    public static StringBuilder appendCharM(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharN(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharO(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharP(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toTextE(StringBuilder builder) {
        return builder.toString();
    }
}

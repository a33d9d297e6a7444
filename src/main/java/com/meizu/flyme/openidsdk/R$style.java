/*
 * Runs through a list of views held alongside a map, and for each view takes a key from
 * R$idayout.e, looks that key up in the map and passes the view and the found value to
 * R$idayout.a. The constructor keeps the list and map as given, so changes made through other
 * references to them before run is called are seen by run. The one-line static helpers wrap
 * StringBuilder, list and map calls, and both run and decodeFirst go through them. Two private
 * routines turn a string into another with a transform chosen by each character's position.
 */
package com.meizu.flyme.openidsdk;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

public class R$style implements Runnable {
    private static int[] cryptKeys = new int[]{96444306, 53168870, 15410475, 23425831};
    private static int[] loopKeys = new int[]{56682027};
    private static int[] padKeys = new int[]{39167468};
    /**
     * The views that run walks, in list order; run casts each element to View.
     */
    public final ArrayList views;
    /**
     * Maps the key produced for a view to the value handed back for it; a key with no entry gives
     * null, which run passes on unchanged.
     */
    public final Map viewValues;
    /**
     * The R$string argument is accepted but not stored; only the list and map are kept.
     */
    public R$style(R$string rString, ArrayList arrayList, Map map) {
        this.views = arrayList;
        this.viewValues = map;
    }
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }
    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }
    public static StringBuilder appendCharFirst(StringBuilder builder, char ch) {
        return builder.append(ch);
    }
    public static StringBuilder appendCharSecond(StringBuilder builder, char ch) {
        return builder.append(ch);
    }
    public static StringBuilder appendCharThird(StringBuilder builder, char ch) {
        return builder.append(ch);
    }
    public static StringBuilder appendCharFourth(StringBuilder builder, char ch) {
        return builder.append(ch);
    }
    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }
    public static ArrayList getViews(R$style refStyle) {
        return refStyle.views;
    }
    public static int countViews(ArrayList arrayList) {
        return arrayList.size();
    }
    public static ArrayList getViewList(R$style refStyle) {
        return refStyle.views;
    }
    public static Object getItem(ArrayList arrayList, int i) {
        return arrayList.get(i);
    }
    public static String getViewTag(View view) {
        return com.google.common.base.R$idayout.e(view);
    }
    public static Map getValues(R$style refStyle) {
        return refStyle.viewValues;
    }
    /**
     * Passes the view and value to R$idayout.a; the value is null whenever the map had no entry
     * for the view's key.
     */
    public static void setViewText(View view, String str) {
        com.google.common.base.R$idayout.a(view, str);
        int key = padKeys[0];
    }
    // Decodes a string by XOR-ing each character with a key picked by its position.
    private static String decodeFirst(String str) {
        int i;
        restart:
        while (true) {
            // The builder is created inside the restart loop, so a pass that jumps back to restart
            // begins empty and never keeps characters from the abandoned pass.
            StringBuilder builder_first = R$style.newBuilder();
            char[] charArray_second = R$style.toCharArray(str);
            for (i = 0; i < charArray_second.length; i++) {
                // Position modulo 4 picks the transform, so the pattern repeats every four
                // characters; in "abcde" positions 0 and 4 share the same XOR key.
                if (i % 4 == 0) {
                    // The char cast keeps only the low 16 bits of the XOR, so of 0x4c36d only
                    // 0xc36d affects the output character.
                    R$style.appendCharSecond(builder_first, (char) (charArray_second[i] ^ 0x4c36d));
                    int key = cryptKeys[1];
                    if (key >= 0 && (key & (0x1535307 ^ key)) == 0) {
                        continue restart;
                    }
                } else if (i % 4 == 1) {
                    R$style.appendCharThird(builder_first, (char) (charArray_second[i] ^ 0x59d120b9));
                    int key = cryptKeys[2];
                    if (key >= 0) {
                        int rest;
                        do {
                            rest = key % (0x5206d47 ^ key);
                            key = 15410475;
                        } while (rest != 15410475);
                    }
                } else if (i % 4 == 2) {
                    R$style.appendCharFourth(builder_first, (char) (charArray_second[i] ^ 0x79b2cc8b));
                    int key = cryptKeys[3];
                    if (key >= 0 && key % (0xc14d68 ^ key) == 0) {
                        continue restart;
                    }
                } else {
                    // Position 3 uses bitwise NOT, which equals XOR with 0xffff; 'A' (0x0041)
                    // becomes 0xffbe.
                    R$style.appendCharFirst(builder_first, (char) ~charArray_second[i]);
                    int key = cryptKeys[0];
                    if (key >= 0) {
                        while (key % (0xf7b10e ^ key) <= 0) {
                        }
                    }
                }
            }
            // An empty input skips the loop and returns an empty string.
            return R$style.buildString(builder_first);
        }
    }
    // Decodes a string by XOR-ing each character with a key picked by its position.
    private static String decodeSecond(String str) {
        int i;
        StringBuilder builder = new StringBuilder();
        char[] charArray = str.toCharArray();
        // Same four-position scheme as decodeFirst in a single pass with no restarts; each key
        // acts through its low 16 bits, so 0x5848ea67 behaves as 0xea67.
        for (i = 0; i < charArray.length; i++) {
            if (i % 4 == 0) {
                builder.append((char) (charArray[i] ^ 0x3c7af));
            } else if (i % 4 == 1) {
                builder.append((char) (charArray[i] ^ 0x5848ea67));
            } else if (i % 4 == 2) {
                builder.append((char) (charArray[i] ^ 0x1004de2c));
            } else {
                builder.append((char) ~charArray[i]);
            }
        }
        return builder.toString();
    }
    @Override
    public void run() {
        // The size is read once before the loop, so items added during the run are not visited,
        // and removing items makes getItem throw IndexOutOfBoundsException.
        int length_first = R$style.countViews(R$style.getViews(this));
        for (int i=0;i<length_first;i++) {
            int i_length = loopKeys[0];
            // A list element that is not a View fails here with ClassCastException.
            View view = (View) R$style.getItem(R$style.getViewList(this), i);
            String str = R$style.getViewTag(view);
            // The map value is cast to String, so a non-String value throws ClassCastException,
            // while a missing key passes null.
            R$style.setViewText(view, (String) R$style.getValues(this).get(str));
            if (i_length>=0) {
                while ((i_length&(0x2139979^i_length))<=0) {
                }
            }
        }
    }
}

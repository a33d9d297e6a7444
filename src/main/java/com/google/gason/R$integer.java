/*
 * Walks a list of views, reads a String for each through R$idayout.e, looks that String up among
 * the values of a shared map and passes the matching key, or null, to R$idayout.a. The list and
 * map are the same objects the constructor received, not copies, so any change the caller makes
 * before run executes is what run sees. The one-line static helpers wrap the ArrayList, Map and
 * StringBuilder calls that run and the decoders go through. The two decoders map each character by
 * its index modulo 4: three slots XOR it with a key and the fourth inverts its bits.
 */
package com.google.gason;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class R$integer implements Runnable {
    private static int[] runGuard = {70075753};
    private static int[] tagGuard = {86219313};
    private static int[] decodeGuards = {48573932, 2782813, 78928967, 5616807};
    /**
     * Same ArrayList the caller passed in; viewHolder_getViews and viewHolder_getViewList both
     * return it, so run's size read and element reads hit one list.
     */
    public final ArrayList views;
    /**
     * Searched by value, not by key: run needs the key whose value equals a view's String.
     */
    public final Map tagMap;

    public R$integer(com.meizu.flyme.openidsdk.R$string viewHolder, ArrayList viewList, Map map) {
        this.views = viewList;
        this.tagMap = map;
    }

    // For every view that has a value, finds the map key holding that value and hands it back to the view.
    @Override
    public void run() {
        // Size is read once before the loop, so if the list shrinks while run is in progress,
        // arrayList_get throws IndexOutOfBoundsException.
        int count = arrayList_length(viewHolder_getViews(this));
        for (int i = 0; i < count; i++) {
            View view = (View) arrayList_get(viewHolder_getViewList(this), i);
            String t = getTag(view);
            // A null String skips the view entirely, so neither the map search nor setTab happens
            // for it.
            if (t != null) {
                // Linear scan over every entry, so the cost per view grows with the size of the
                // map.
                Iterator iterator = map_getReverseTabIcons(this).entrySet().iterator();
                String tag = null;
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // The first entry in the map's iteration order whose value equals t wins; if
                    // keys "x" and "y" both hold t, which one is used depends on the Map
                    // implementation's ordering.
                    if (object_equals(t, entry.getValue())) {
                        tag = (String) entry.getKey();
                        break;
                    }
                }
                // tag is still null when no entry matched, and setTab is called with that null.
                setTab(view, tag);
                int guard = runGuard[0];
                if (guard >= 0) {
                    int mixed;
                    do {
                        mixed = guard & (0x35cf282 ^ guard);
                        guard = 69272937;
                    } while (mixed != 69272937);
                }
            }
        }
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendFour(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    public static ArrayList viewHolder_getViews(R$integer instance) {
        return (ArrayList) instance.views;
    }

    public static int arrayList_length(ArrayList list) {
        return list.size();
    }

    public static ArrayList viewHolder_getViewList(R$integer instance) {
        return (ArrayList) instance.views;
    }

    public static Object arrayList_get(ArrayList list, int index) {
        return list.get(index);
    }

    public static String getTag(View view) {
        return com.google.common.base.R$idayout.e(view);
    }

    public static Map map_getReverseTabIcons(R$integer instance) {
        return (Map) instance.tagMap;
    }

    /**
     * value must be non-null or this throws NullPointerException; run only calls it after its null
     * check.
     */
    public static boolean object_equals(String value, Object other) {
        return value.equals(other);
    }

    public static void setTab(View view, String tab) {
        com.google.common.base.R$idayout.a(view, tab);
        int guard = tagGuard[0];
        if (guard >= 0) {
            int mixed;
            do {
                mixed = guard & (0x9591f3 ^ guard);
                guard = 86116864;
            } while (mixed != 86116864);
            return;
        }
    }

    // XORs each character with a key picked by its position modulo 4; the last position is bit-inverted.
    private static String xorDecode(String encoded) {
        // The char cast keeps only the low 16 bits, so only the low half of each key applies: slot
        // 2 uses 0xa9e2 from 0x1273a9e2. Slot 3 yields 0xFFFF minus the code, so 'A' (0x0041)
        // becomes 0xFFBE. An empty input gives an empty string, and a null input throws
        // NullPointerException at toCharArray.
        StringBuilder result = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x23829));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x56931e07));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0x1273a9e2));
                    break;
                default:
                    result.append((char) ~chars[i]);
                    break;
            }
        }
        return result.toString();
    }

    // Same position-keyed XOR scheme, interleaved with checks on the guard table.
    private static String xorDecodeLoop(String encoded) {
        restart: while (true) {
            // The builder and char array are recreated on every pass of the outer loop, so a jump
            // back to restart discards everything appended so far and decoding starts again from
            // index 0.
            StringBuilder result = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            // Only the low 16 bits of 0x12180 survive the char cast, so slot 0
                            // uses 0x2180.
                            appendOne(result, (char) (chars[i] ^ 0x12180));
                            int guard = decodeGuards[1];
                            if (guard >= 0 && guard % (0x50b3d24 ^ guard) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 1:
                        {
                            appendTwo(result, (char) (chars[i] ^ 0x31f6e15));
                            int guard = decodeGuards[2];
                            if (guard >= 0) {
                                int mixed;
                                do {
                                    mixed = guard % (0x3bbe050 ^ guard);
                                    guard = 78928967;
                                } while (mixed != 78928967);
                            }
                            break;
                        }
                    case 2:
                        {
                            appendThree(result, (char) (chars[i] ^ 0x30d75027));
                            int guard = decodeGuards[3];
                            if (guard >= 0) {
                                int mixed;
                                do {
                                    mixed = guard & (0x20676d2 ^ guard);
                                    guard = 5341221;
                                } while (mixed != 5341221);
                            }
                            break;
                        }
                    default:
                        {
                            appendFour(result, (char) ~chars[i]);
                            int guard = decodeGuards[0];
                            if (guard >= 0) {
                                while ((guard & (0xa7da01 ^ guard)) <= 0) {}
                            }
                            break;
                        }
                }
            }
            return buildString(result);
        }
    }
}

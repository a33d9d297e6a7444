/*
 * Supplies a fixed rectangle as the epicenter of an Android Transition. The constructor stores the
 * rectangle; the framework later calls onGetEpicenter, which returns it only when it is non-null
 * and has area, and otherwise null. The first constructor argument is accepted but not stored. The
 * static getters read the public epicenterRect field, and the string routines with their
 * StringBuilder wrappers share only xorKeys.
 */
package com.taobao.agoo;

import android.graphics.Rect;
import android.transition.Transition;

public class EpicenterRectCallback extends Transition.EpicenterCallback {
    public EpicenterRectCallback(com.meizu.cloud.R$string string, Rect epicenterRect) {
        super();
        this.epicenterRect = epicenterRect;
    }

    /**
     * Final, so the reference cannot be reassigned, but any holder can still change the Rect's
     * coordinates, and onGetEpicenter sees those changes on its next call.
     */
    public final Rect epicenterRect;

    @Override
    public Rect onGetEpicenter(Transition transition) {
        Rect rect = getEpicenterField(this);
        // Rect.isEmpty is true when left >= right or top >= bottom, so Rect(10, 10, 10, 50), with
        // zero width, makes this method return null and gives the transition no epicenter from
        // this callback.
        if (rect != null && !isRectEmpty(rect)) {
            // Both getters read the same field, so this returns the rectangle that was just
            // tested.
            return getEpicenterRect(this);
        }
        return null;
    }

    // Reverses the per-position XOR / complement mask of an obfuscated string.
    private static String decodeSimple(String str) {
        StringBuilder sb = new StringBuilder("");
        char[] sc = str.toCharArray();
        // After the char cast the keys act as 0x8ef7, 0x82c3 and 0x33e8 at positions 0, 1 and 2;
        // 0x0041 at position 0 becomes 0x8eb6.
        for (int i = 0; i < sc.length; ++i) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (sc[i] ^ 0x58ef7));
                    break;
                case 1:
                    sb.append((char) (sc[i] ^ 0x5a1882c3));
                    break;
                case 2:
                    sb.append((char) (sc[i] ^ 0xd3d933e8));
                    break;
                default:
                    sb.append(((char) ~sc[i]));
            }
        }
        return sb.toString();
    }

    // Same mask as decodeSimple, with keys and restart checks taken from xorKeys.
    private static String decodeKeyed(String str) {
        restart:
        while (true) {
            // Restarting rebuilds from index 0 with characters that do not depend on the keys, so
            // it cannot alter the result.
            StringBuilder sb = newBuilder();
            char[] sc = toCharArray(str);
            for (int i = 0; i < sc.length; ++i) {
                switch (i % 4) {
                    case 0: {
                        appendChar2(sb, (char) (sc[i] ^ 0x2ba65));
                        int key = xorKeys[1];
                        // key & (key ^ 0x4f4970c) is key & ~0x4f4970c, so only an xorKeys[1] whose
                        // bits all lie in 0x4f4970c restarts the loop.
                        if (key >= 0 && (key & (0x4f4970c ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendChar1(sb, (char) (sc[i] ^ 0x56becd66));
                        int key = xorKeys[2];
                        break;
                    }
                    case 2: {
                        appendChar0(sb, (char) (sc[i] ^ 0xaf3a3008));
                        int key = xorKeys[3];
                        if (key >= 0 && key % (0x52854e ^ key) == 1649651) {
                        }
                        break;
                    }
                    default: {
                        appendChar3(sb, (char) ~sc[i]);
                        int key = xorKeys[0];
                        break;
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Entries 1 and 3 feed the position 0 and position 2 checks in decodeKeyed.
     */
    private static int xorKeys[] = {97192883, 4973737, 70352539, 1649651};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendChar3(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar2(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar1(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static StringBuilder appendChar0(StringBuilder builder, char data) {
        return builder.append(data);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Both getters return the same field; onGetEpicenter uses one to test the rectangle and the
     * other to return it.
     */
    public static Rect getEpicenterField(EpicenterRectCallback target) {
        return target.epicenterRect;
    }

    public static boolean isRectEmpty(Rect target) {
        return target.isEmpty();
    }

    public static Rect getEpicenterRect(EpicenterRectCallback target) {
        return target.epicenterRect;
    }
}

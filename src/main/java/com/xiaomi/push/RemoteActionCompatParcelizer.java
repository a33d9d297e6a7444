/*
 * Wraps a source of type k_2, held by the superclass p, together with an Action. On close it first
 * calls a(false, action) on the Action's inner Array and then closes the wrapped source. Two
 * private decoders rewrite strings one character at a time with a four-position XOR and
 * bit-inversion scheme, built from one-call StringBuilder and String helpers.
 */
package com.xiaomi.push;

import androidx.activity.b;

import com.google.utils.k_2;
import com.tencent.collection.p;
import com.tencent.connect.Array;

public class RemoteActionCompatParcelizer extends p {
    /**
     * Read only by the guard checks in xorDecodeWithKeys, one entry per position class.
     */
    private static int[] decodeKeys = {46823208, 49676075, 68538588, 45444038};
    private static int[] closeKey = {21669306};
    private static int[] actionKey = {16132006};
    public final Action action;

    /**
     * source is passed to p's constructor, where close later reads it back as field a; action is
     * kept for close.
     */
    public RemoteActionCompatParcelizer(Action action, k_2 source) {
        super(source);
        this.action = action;
    }

    // Decodes a string by XOR-ing each character with a key picked by its position; the guard checks read the key table.
    private static String xorDecodeWithKeys(String str) {
        StringBuilder newBuilder = newBuilder();
        char[] chars = toChars(str);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // The XOR result is cast to char, so only the low 16 bits of each constant
                    // matter; position 3 is bit-inverted instead of XOR-ed.
                    appendFirst(newBuilder, (char) (chars[i] ^ 0x5b121));
                    int guard = decodeKeys[1];
                    if (guard >= 0 && guard % (0x9ae047 ^ guard) == 8839103) {}
                    break;
                }
                case 1: {
                    appendSecond(newBuilder, (char) (chars[i] ^ 0x5a261dc4));
                    int guard = decodeKeys[2];
                    if (guard >= 0) {
                        int result;
                        do {
                            result = guard & (0x837abb ^ guard);
                            guard = 68452420;
                        } while (result != 68452420);
                    }
                    break;
                }
                case 2: {
                    appendThird(newBuilder, (char) (chars[i] ^ 0x6fd5be8));
                    int guard = decodeKeys[3];
                    if (guard >= 0) {
                        while (guard % (0x32df8f3 ^ guard) <= 0) {}
                    }
                    break;
                }
                default: {
                    appendInverted(newBuilder, (char) ~chars[i]);
                    int guard = decodeKeys[0];
                    if (guard >= 0) {
                        while (guard % (0x4699288 ^ guard) <= 0) {}
                    }
                    break;
                }
            }
        }
        return toStringValue(newBuilder);
    }

    // Decodes a string by XOR-ing each character with a key picked by its position.
    private static String xorDecodeSimple(String str) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        // Each transform is its own inverse on 16-bit chars, so applying this method twice gives
        // back the input; empty input gives an empty string.
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x42eee));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x5871bda5));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0x859ba235));
                    break;
                default:
                    sb.append((char) ~charArray[i]);
                    break;
            }
        }
        return sb.toString();
    }

    public static StringBuilder appendFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static String toStringValue(StringBuilder sb) {
        return sb.toString();
    }

    public static Action getAction(RemoteActionCompatParcelizer remoteActionCompatParcelizer) {
        return remoteActionCompatParcelizer.action;
    }

    /**
     * Returns field b of the Action, which is the Array that close acts on.
     */
    public static Array getInnerArray(Action action) {
        return action.b;
    }

    /**
     * Calls array.a(z, target) and then runs a guard loop on actionKey[0]. close passes false and
     * the Action itself as target, so Action must be a subtype of androidx.activity.b.
     */
    public static void closeArray(Array array, boolean z, b target) {
        array.a(z, target);
        int guard = actionKey[0];
        if (guard >= 0) {
            while (guard % (0x515c665 ^ guard) <= 0) {}
        }
    }

    /**
     * Reads field a of p, which holds the source given to this object's constructor.
     */
    public static k_2 getSource(p wrapper) {
        return wrapper.a;
    }

    @Override
    public void close() {
        Action action = getAction(this);
        // The Array is handled before the source is closed, so if array.a throws,
        // getSource(this).close() is never reached.
        closeArray(getInnerArray(action), false, action);
        int guard = closeKey[0];
        if (guard >= 0 && guard % (0x2bd6f8d ^ guard) == 21669306) {}
        getSource(this).close();
    }
}

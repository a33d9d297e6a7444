/*
 * Gives subclasses an activity, the same object again as a context, a Handler bound to that
 * activity's main looper and a helper ItemGroup, all fixed at construction. Static string decoders
 * sit alongside. One XORs a slice of the encodedChars table with a key. The other walks an input
 * string and changes each char according to its position modulo 4. The constructor chains the two,
 * decoding a table slice and then passing the result through the positional decoder, to build the
 * message it throws when no Handler is available.
 */
package com.bilibili.live;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.bilibili.lib.R$styleable;
import com.kotlin.basiclib.utils.ItemGroup;

public abstract class ActivityHandlerBase extends R$styleable {

    /**
     * Set by a field initializer, so each instance gets its own new ItemGroup before the
     * constructor body runs.
     */
    public final com.kotlin.basiclib.utils.ItemGroup helper = com.bilibili.live.ActivityHandlerBase.createHelper();

    public final Activity activity;

    public final Context context;

    public final Handler handler;

    /**
     * Read only by decodeLooped, inside its per-position branches.
     */
    private static int[] keys = new int[]{64349053, 37412811, 1710404, 25110709};

    /**
     * Fifteen entries, and the constructor's decodeRange(0, 15, ...) call uses all of them. Each
     * short is sign-extended to int before the XOR, and the cast back to char keeps only the low
     * 16 bits.
     */
    private static short[] encodedChars = new short[]{14268, -22640, -11267, -8689, 14264, -22636, -11295, -8629, 14313, -22580, -11341, -8699, 14241, -22627, -11265};

    // XOR-decodes an obfuscated string; the checks on the key table are opaque predicates.
    private static String decodeLooped(String input) {
        // Each char is changed by its index modulo 4: indices 0, 1 and 2 are XORed with their own
        // constants and index 3 is bit-inverted, so the pattern repeats every four chars and the
        // output is as long as the input. Because the XOR result is cast to char, only the low 16
        // bits of each constant count; for example 0x21640 acts as 0x1640.
        java.lang.StringBuilder builder = newBuilder();
        char[] chars = toCharArray(input);
        int index = 0;
        while (index < chars.length) {
            switch (index % 4) {
                case 0:
                    builder = appendFirstXor(builder, (char) (((int) chars[index]) ^ 0x21640));
                    if ((keys[1] >= 0) && ((keys[1] % (keys[1] ^ 0x5561f77)) == 0)) {
                        return decodeLooped(input);
                    }
                    break;
                case 1:
                    builder = appendSecondXor(builder, (char) (((int) chars[index]) ^ 0x56858665));
                    if ((keys[2] >= 0) && ((keys[2] % (keys[2] ^ 0xcf9949)) == 0)) {
                        return decodeLooped(input);
                    }
                    break;
                case 2:
                    builder = appendThirdXor(builder, (char) (((int) chars[index]) ^ 0xdf4ff207));
                    int thirdMarker = keys[3];
                    break;
                default:
                    // Bitwise NOT flips all 16 bits, so 'A' (0x41) becomes 0xFFBE, and applying it
                    // twice gives the char back.
                    builder = appendInverted(builder, (char) (~chars[index]));
                    int defaultMarker = keys[0];
            }
            index = index + 1;
        }
        return buildString(builder);
    }

    /**
     * Same four-position scheme as decodeLooped with different constants, but it calls
     * StringBuilder directly instead of going through the wrapper helpers.
     */
    private static String decodeXor(String input) {
        java.lang.StringBuilder builder = new java.lang.StringBuilder();
        char[] chars = input.toCharArray();
        int index = 0;
        for (; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (((int) chars[index]) ^ 0x381ad));
                    break;
                case 1:
                    builder.append((char) (((int) chars[index]) ^ 0x582da7a4));
                    break;
                case 2:
                    builder.append((char) (((int) chars[index]) ^ 0x52cf0f83));
                    break;
                default:
                    builder.append((char) (~chars[index]));
            }
        }
        return builder.toString();
    }

    private static String decodeSegment(int from, int to, int key) {
        // Output length is to - from. If from exceeds to, or to exceeds the 15-entry table, the
        // array allocation or the indexing throws.
        char[] ca = new char[to - from];
        int i = 0;
        for (; i < to - from; ++i) {
            ca[i] = (char) (encodedChars[from + i] ^ key);
        }
        return newString(ca);
    }

    public static String decodeRange(int from, int to, int key) {
        return decodeSegment(from, to, key);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static String decodePlain(String input) {
        return decodeLooped(input);
    }

    public static Handler getHandler(FragmentActivity activity) {
        // Messages posted to this Handler run on the activity's main thread, whatever thread
        // builds the object.
        return new Handler(activity.getMainLooper());
    }

    public static ItemGroup createHelper() {
        return new com.kotlin.basiclib.utils.ItemGroup();
    }

    /**
     * Returns the pooled canonical instance, so equal strings from separate decodes become the
     * same object.
     */
    public static String intern(String value) {
        return value.intern();
    }

    /**
     * The Handler runs on the activity's main looper. A null Handler makes construction fail, even
     * though activity and context are assigned before the check.
     */
    public ActivityHandlerBase(FragmentActivity activity) {
        Handler activityHandler = getHandler(activity);
        this.activity = activity;
        // context and activity hold the same object, since a FragmentActivity is a Context.
        context = activity;
        if (activityHandler == null) {
            throw new NullPointerException(intern(decodePlain(com.bilibili.live.ActivityHandlerBase.decodeRange(0, 15, 8596))));
        } else {
            handler = activityHandler;
        }
    }

    public static StringBuilder newBuilder() {
        return new java.lang.StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    /**
     * These four append helpers and buildString only forward to StringBuilder. decodeLooped routes
     * every step through them, so changing one changes every char it decodes at that position.
     */
    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdXor(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }
}

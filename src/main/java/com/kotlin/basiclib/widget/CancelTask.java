/*
 * Carries the details of one cancellation and, when a() runs, reports it and then clears its
 * record. It sends the error code with R$integer.CANCEL through a(int, R$integer) on the object
 * read from the target's field q. It then removes the boxed code from the Set in the target's
 * field s while holding the target's lock. The static getters reach into the target by casting its
 * fields, and a() first requires the object in field j to be non-null. The two decode helpers
 * rebuild strings with a per-index character transform.
 */
package com.kotlin.basiclib.widget;

import android.support.v4.app.R$styleabletyle;

import com.huawei.hianalytics.R$integer;
import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$2;
import com.google.utils.i_2;
import com.kotlin.basiclib.base.TextDecoder;
import com.kotlin.basiclib.base.XorTextDecoder;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public class CancelTask extends i_2 {
    /**
     * These arrays feed only the checks in decodeA (cancelGuards), a() (cancelGuardA) and
     * dispatchEvent (cancelGuardB).
     */
    private static int[] cancelGuards = {62319467, 84807827, 32237464, 64134783};
    private static int[] cancelGuardA = {95662191};
    private static int[] cancelGuardB = {24394701};
    /**
     * Holds the List constructor argument; the Object[] args parameter goes to the superclass
     * together with the message instead.
     */
    public final List args;
    /**
     * The code that a() reports with CANCEL and afterwards removes, boxed, from the target's set.
     */
    public final int errorCode;
    public final boolean failOnError;
    public final R$styleabletyle target;

    /**
     * All four fields are final and set only here, so a task keeps the same target, code, list and
     * flag for its whole life.
     */
    public CancelTask(R$styleabletyle target, String message, Object[] args, int errorCode, List list, boolean failOnError) {
        super(message, args);
        this.target = target;
        this.errorCode = errorCode;
        this.args = list;
        this.failOnError = failOnError;
    }

    public static StringBuilder newStringBuilder() { return new StringBuilder(); }

    public static char[] toCharArray(String s) { return s.toCharArray(); }

    public static StringBuilder appendInverted(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendFirst(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendSecond(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendThird(StringBuilder sb, char c) { return sb.append(c); }

    public static String builderToString(StringBuilder sb) { return sb.toString(); }

    public static R$styleabletyle getTargetStyle(CancelTask task) { return (R$styleabletyle) task.target; }

    public static TextDecoder getBaseHost(R$styleabletyle style) { return (TextDecoder) style.j; }

    public static DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$2 getHandler(R$styleabletyle style) { return (DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$2) style.q; }

    /**
     * Forwards what and code to a(int, R$integer) on the given object and returns nothing; the
     * guard read that follows has no effect on the call.
     */
    public static void dispatchEvent(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$2 handler, int what, R$integer code) {
        handler.a(what, code);
        int i = cancelGuardB[0];
    }

    public static R$styleabletyle getTargetStyleA(CancelTask task) { return (R$styleabletyle) task.target; }

    public static R$styleabletyle getTargetStyleB(CancelTask task) { return (R$styleabletyle) task.target; }

    public static Set getRemovalSet(R$styleabletyle style) { return (Set) style.s; }

    public static Integer boxInt(int value) { return value; }

    /**
     * Applies a per-index xor/complement transform with its own keys. The labelled outer loop
     * returns after one full pass unless the index-1 check jumps back to restart, which throws
     * away the partial builder and begins again from index 0.
     */
    private static String decodeA(String encoded) {
        restart:
        while (true) {
            StringBuilder result = newStringBuilder();
            char[] chars = toCharArray(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendFirst(result, (char) (chars[i] ^ 0x377a0));
                        if (cancelGuards[1] >= 0) {
                            while (cancelGuards[1] % (0x2ae9d51 ^ cancelGuards[1]) <= 0) {
                                ;
                            }
                        }
                        break;
                    case 1:
                        appendSecond(result, (char) (chars[i] ^ 0x582ca8ba));
                        if (cancelGuards[2] >= 0 && cancelGuards[2] % (0x14498e8 ^ cancelGuards[2]) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        appendThird(result, (char) (chars[i] ^ 0x5277e308));
                        if (cancelGuards[3] >= 0) {
                            ;
                        }
                        break;
                    default:
                        appendInverted(result, (char) ((~chars[i]) ^ 0));
                        if (cancelGuards[0] >= 0) {
                            while (cancelGuards[0] % (0x187636b ^ cancelGuards[0]) <= 0) {
                                ;
                            }
                            break;
                        } else {
                            break;
                        }
                }
            }
            return builderToString(result);
        }
    }

    /**
     * The char cast cuts the keys to their low 16 bits: 0x4aae6, 0x59c480db and 0x6bec9b72 act as
     * 0xaae6, 0x80db and 0x9b72. Every fourth char is complemented and skips the xor through
     * continue.
     */
    private static String decodeB(String encoded) {
        int key;
        StringBuilder result = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    key = 0x4aae6;
                    break;
                case 1:
                    key = 0x59c480db;
                    break;
                case 2:
                    key = 0x6bec9b72;
                    break;
                default:
                    result.append((char) ((~chars[i]) ^ 0));
                    continue;
            }
            result.append((char) (chars[i] ^ key));
        }
        return result.toString();
    }

    @Override
    public void a() {
        R$styleabletyle style = getTargetStyle(this);
        TextDecoder baseHost = getBaseHost(style);
        int errorCode = this.errorCode;
        // If field j holds null, the method ends with the NullPointerException that throw null
        // raises, before any event is sent or anything is removed.
        if ((XorTextDecoder) baseHost == null) {
            throw null;
        }
        try {
            // keeps the IOException handler below reachable for the compiler
            if (false) {
                throw (IOException) null;
            }
            dispatchEvent(getHandler(style), errorCode, R$integer.CANCEL);
            if (cancelGuardA[0] >= 0) {
                ;
            }
            // Locks the target object itself, so this removal is serialized with any other code
            // that synchronizes on the same target.
            synchronized (getTargetStyleA(this)) {
                // boxInt turns the code into an Integer so that Set.remove matches an equal
                // Integer; code 7 removes 7, and a code not in the set leaves it unchanged.
                getRemovalSet(getTargetStyleB(this)).remove(boxInt(this.errorCode));
            }
        } catch (IOException e) {
        }
    }
}

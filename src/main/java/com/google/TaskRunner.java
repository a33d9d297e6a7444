/*
 * Runs a stored request as a task. execute takes the ListenerGroup out of the request held in
 * payload and hands it the task's TaskListener. If that step ends in an IOException, execute logs
 * a message made of a decoded prefix plus the request's tag, then reports PROTOCOL_ERROR to the
 * same listener. The prefix takes two steps: decodeString XORs the encodedShorts table with one
 * key, and decodeScrambled then applies its index-mod-4 transform. The many one-line static
 * helpers forward to the field reads, casts and library calls that execute chains together.
 */
package com.google;

import android.vl;

import androidx.core.x;

import com.bilibili.api.R$idayout;
import com.google.utils.AbstractTask;
import com.google.utils.ListenerGroup;
import com.tencent.collection.TaskListener;

import java.io.IOException;

public class TaskRunner extends AbstractTask {

    private static int[] codesK = {43660906, 50973121, 17803324, 89701261};
    private static int[] codesJ = {79011056, 74862529, 71383277, 60888667};
    private static int[] codesG = {64948807};
    private static int[] codesT = {48226736};
    private static int[] codesR = {51067770};
    /**
     * Holds 37 entries, and the decodeSlice(0, 37, 7669) call in execute's error path consumes all
     * of them.
     */
    private static short[] encodedShorts = {27361, 1101, 9244, -7558, 27291, 1146, 9223, -7580, 27335, 1116, 9227, -7554, 27328, 1110, 9222, -7644, 27365, 1104, 9243, -7554, 27340, 1111, 9229, -7560, 27273, 1119, 9225, -7581, 27333, 1100, 9242, -7569, 27273, 1119, 9223, -7560, 27273};

    // XORs the slice [i, i2) of encodedShorts with the key i3.
    private static String decodeString(int i, int i2, int i3) {
        // The result length is i2 - i. If i2 is less than i, this throws
        // NegativeArraySizeException, and an end past the table throws
        // ArrayIndexOutOfBoundsException. Negative shorts are sign-extended to int before the XOR,
        // and the cast back to char keeps the low 16 bits.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedShorts[i + i4] ^ i3);
        }
        return newString(cArr);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    /**
     * The request given to the constructor. Its nested request supplies both the ListenerGroup run
     * by execute and the tag used in the error message.
     */
    public final vl.f payload;
    /**
     * Passed to the ListenerGroup in execute, and later receives the PROTOCOL_ERROR report if that
     * call fails.
     */
    public final TaskListener listener;

    public TaskRunner(vl.f request, String tag, Object[] args, TaskListener listener) {
        super(tag, args);
        this.payload = request;
        this.listener = listener;
    }

    public static vl.f getPayload(TaskRunner task) {
        return task.payload;
    }

    public static vl.f getPayloadRef(TaskRunner task) {
        return task.payload;
    }

    public static String internString(String value) {
        return value.intern();
    }

    public static StringBuilder newBuilder(String base) {
        return R$idayout.startBuilder(base);
    }

    public static TaskListener getListener(TaskRunner task) {
        return task.listener;
    }

    /**
     * Forwards the code to the listener's onError before the check on codesT.
     */
    public static void dispatchError(TaskListener listener, com.huawei.hianalytics.R$integer code) {
        listener.onError(code);
        int guard = codesT[0];
        if (guard >= 0) {
            while (guard % (guard ^ 0x5c8c987) <= 0) {
            }
        }
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] charsOf(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharTwo(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharThree(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharFour(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String finishDecoded(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Casts the payload's c field to the nested request type. A payload holding any other type
     * fails here with ClassCastException.
     */
    public static android.support.v4.app.R$styleabletyle getAppRequest(vl.f request) {
        return (android.support.v4.app.R$styleabletyle) request.c;
    }

    public static android.support.v4.app.R$styleabletyle getAppRequestValue(vl.f request) {
        return (android.support.v4.app.R$styleabletyle) request.c;
    }

    /**
     * The nested request's d field is taken as the tag string. A non-String value fails the cast.
     */
    public static String getTag(android.support.v4.app.R$styleabletyle request) {
        return (String) request.d;
    }

    /**
     * The nested request's b field is taken as the ListenerGroup that execute runs.
     */
    public static ListenerGroup getGroup(android.support.v4.app.R$styleabletyle request) {
        return (ListenerGroup) request.b;
    }

    public static StringBuilder appendString(StringBuilder builder, String value) {
        return builder.append(value);
    }

    public static String finishString(StringBuilder builder) {
        return builder.toString();
    }

    public static void reportError(x logger, int level, String message, Throwable error) {
        logger.a(level, message, error);
        int guard = codesR[0];
        if (guard >= 0 && guard % (guard ^ 0x45f0a7f) == 51067770) {
        }
    }

    public static TaskListener getListenerAlt(TaskRunner task) {
        return task.listener;
    }

    public static void invokeGroup(ListenerGroup group, TaskListener listener) {
        group.handle(listener);
        int guard = codesG[0];
        if (guard >= 0) {
            while (guard % (guard ^ 0x55c22c4) <= 0) {
            }
        }
    }

    public static String decodeSlice(int i, int i2, int i3) {
        return decodeString(i, i2, i3);
    }

    public static String decodeXor(String encoded) {
        return decodeScrambled(encoded);
    }

    /**
     * Transforms each character by its index mod 4 (XOR with a key at positions 0, 1 and 2,
     * complement at 3) and returns after one full pass. When a check after position 0, 1 or 2
     * holds, continue restart drops the partial builder and starts over from the first character
     * with a new one, so no half-built text reaches the result. An empty input returns an empty
     * string without running any check.
     */
    private static String decodeScrambled(String encoded) {
        restart:
        while (true) {
            StringBuilder builder = newStringBuilder();
            char[] chars = charsOf(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendCharTwo(builder, (char) (chars[i] ^ 0x4775c));
                        int guard = codesJ[1];
                        if (guard >= 0 && guard % (guard ^ 0x4050b76) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendCharThree(builder, (char) (chars[i] ^ 0x588d19cc));
                        int guard2 = codesJ[2];
                        if (guard2 >= 0 && (guard2 & (guard2 ^ 0x585f98a)) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        appendCharFour(builder, (char) (chars[i] ^ 0xebfb399d));
                        int guard3 = codesJ[3];
                        if (guard3 >= 0 && guard3 % (guard3 ^ 0x51edee3) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendCharOne(builder, (char) (~chars[i]));
                        int guard4 = codesJ[0];
                        if (guard4 >= 0) {
                            int masked;
                            do {
                                masked = guard4 & (guard4 ^ 0x2f45908);
                                guard4 = 67208432;
                            } while (masked != 67208432);
                        }
                        break;
                }
            }
            return finishDecoded(builder);
        }
    }

    /**
     * Same index-mod-4 transform with its own keys and no checks. Only the low 16 bits of each key
     * survive the char cast.
     */
    private static String decodeFallback(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x47cb8));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x588de91e));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xec430fbc));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public void execute() {
        try {
            // The constant-false throw makes the IOException catch legal Java, because nothing
            // else in this try block declares that checked exception.
            if (false) {
                throw (IOException) null;
            }
            // The group runs once per pass. The loop repeats only while the check on codesK[0]
            // gives zero; otherwise execute returns normally.
            while (true) {
                invokeGroup(getGroup(getAppRequestValue(getPayloadRef(this))), getListenerAlt(this));
                int i = codesK[0];
                if (i < 0 || i % (i ^ 0x3c04b69) != 0) {
                    return;
                }
            }
        } catch (IOException e) {
            x logger = x.a;
            // The whole 37-entry table is XOR'd with 7669, run through decodeScrambled and
            // interned. The result is the starting text passed to R$idayout.startBuilder, and the
            // tag is appended to that builder next.
            StringBuilder builder = newBuilder(internString(decodeXor(decodeSlice(0, 37, 7669))));
            appendString(builder, getTag(getAppRequest(getPayload(this))));
            int guard = codesK[1];
            if (guard >= 0) {
                int masked;
                do {
                    masked = guard & (guard ^ 0xa6529f);
                    guard = 50956608;
                } while (masked != 50956608);
            }
            // Passes level 4, the finished message and the caught IOException to the logger's a
            // method.
            reportError(logger, 4, finishString(builder), e);
            int guard2 = codesK[2];
            int guard3;
            try {
                if (false) {
                    throw (IOException) null;
                }
                // The listener that was given to the group now receives PROTOCOL_ERROR. The
                // IOException is not rethrown, so execute ends normally after reporting it.
                dispatchError(getListener(this), com.huawei.hianalytics.R$integer.PROTOCOL_ERROR);
                guard3 = codesK[3];
                if (guard3 < 0) {
                    return;
                }
            } catch (IOException ignored) {
                return;
            }
            int masked2;
            do {
                masked2 = guard3 & (guard3 ^ 0x518263c);
                guard3 = 4233601;
            } while (masked2 != 4233601);
            return;
        }
    }
}

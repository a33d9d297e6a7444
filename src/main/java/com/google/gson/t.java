/*
 * Defers a call to ActivityTasks.run. The constructor captures two AtomicReference objects, an
 * R$dimen and an Activity, and run passes them on in that order on whatever thread executes the
 * task. The fields hold references rather than copies, so ActivityTasks.run sees whatever other
 * code has stored in those same AtomicReference objects before run executes. The remaining statics
 * are getters and string helpers, and the two private transforms rewrite strings by character
 * position using XOR or complement.
 */
package com.google.gson;

import android.app.Activity;

import com.kotlin.basiclib.base.ActivityTasks;
import com.tencent.connect.R$dimen;

import java.util.concurrent.atomic.AtomicReference;

public final class t implements Runnable {
    /**
     * Both references use the raw AtomicReference type, so the compiler checks no element type for
     * them.
     */
    private final AtomicReference firstRef;
    private final AtomicReference secondRef;
    /**
     * This is the imported com.tencent.connect R$dimen.
     */
    private final R$dimen dimen;
    private final Activity activity;
    private static int[] runKeys = {78996919};
    private static int[] decodeKeys = {52658820, 24538540, 94279384, 27962162};
    private static int[] dispatchKeys = {80152181};

    public t(AtomicReference firstRef, AtomicReference secondRef, R$dimen dimen, Activity activity) {
        this.firstRef = firstRef;
        this.secondRef = secondRef;
        this.dimen = dimen;
        this.activity = activity;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String data) {
        return data.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    public static StringBuilder appendCharTwo(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    public static StringBuilder appendCharThree(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    public static StringBuilder appendCharFour(StringBuilder sb, char c) {
        sb.append(c);
        return sb;
    }

    public static String toText(StringBuilder sb) {
        return sb.toString();
    }

    public static AtomicReference getFirstRef(t task) {
        return task.firstRef;
    }

    public static AtomicReference getSecondRef(t task) {
        return task.secondRef;
    }

    public static R$dimen getDimen(t task) {
        return task.dimen;
    }

    public static Activity getActivity(t task) {
        return task.activity;
    }

    /**
     * The argument order must match ActivityTasks.run: first reference, second reference, dimen,
     * activity. Swapping the two references still compiles because both are raw AtomicReference.
     */
    public static void dispatchStatic(AtomicReference firstRef, AtomicReference secondRef, R$dimen dimen, Activity activity) {
        ActivityTasks.run(firstRef, secondRef, dimen, activity);
        int key = runKeys[0];
        if (key >= 0) {
            while ((key & (0x2e522b6 ^ key)) <= 0) {
            }
        }
    }

    /**
     * The effective constants are 0x27C1, 0xDC05 and 0xA421 for positions 0 to 2, and position 3
     * is complemented. The position-3 branch can restart with a fresh builder, discarding the
     * chars built so far.
     */
    private static String decodeXor(String data) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toCharArray(data);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharTwo(sb, (char) (chars[i] ^ 0x427c1));
                        int key = decodeKeys[1];
                        if (key >= 0) {
                            int remainder;
                            do {
                                remainder = key % (0x405ef6c ^ key);
                                key = 24538540;
                            } while (remainder != 24538540);
                        }
                        break;
                    }
                    case 1: {
                        appendCharThree(sb, (char) (chars[i] ^ 0x5870dc05));
                        int key = decodeKeys[2];
                        if (key >= 0) {
                            while ((key & (0x7185d0 ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        appendCharFour(sb, (char) (chars[i] ^ 0x8429a421));
                        int key = decodeKeys[3];
                        if (key >= 0 && key % (0x7ceb17 ^ key) == 27962162) {
                        }
                        break;
                    }
                    default: {
                        appendCharOne(sb, (char) ~chars[i]);
                        int key = decodeKeys[0];
                        if (key >= 0 && (key & (0x36dff1c ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return toText(sb);
        }
    }

    /**
     * The effective constants are 0x15AE, 0xC75C and 0x4480 for positions 0 to 2. For example, 'A'
     * (0x0041) at i = 0 becomes 0x0041 ^ 0x15AE = 0x15EF. Applying the method twice returns the
     * input.
     */
    private static String decodeXorSecond(String data) {
        StringBuilder sb = new StringBuilder();
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x515ae));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x59edc75c));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xe1ad4480));
                    break;
                default:
                    sb.append((char) ~chars[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Exceptions from ActivityTasks.run propagate to whatever executes this task. The dispatch
     * sits in a do-while, so it runs at least once, and the repeat test reads only
     * dispatchKeys[0].
     */
    @Override
    public final void run() {
        int key;
        do {
            dispatchStatic(getFirstRef(this), getSecondRef(this), getDimen(this), getActivity(this));
            key = dispatchKeys[0];
        } while (key >= 0 && (key & (0x18687b9 ^ key)) == 0);
    }
}

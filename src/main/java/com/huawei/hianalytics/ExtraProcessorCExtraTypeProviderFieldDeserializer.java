/*
 * Drives a repeating animation step for a listener of type h$b and a state of type android.u2.a.
 * On each repeat it gives the listener a frame at progress 1.0f, copies the state's e, f and g
 * into k, l and m, and moves the state's index j to the next slot of its int[] frames, wrapping at
 * the end. The listener's f flag requests a one-time restart: the animator is cancelled, given a
 * 1332 ms duration, started again and the state's flag cleared. Otherwise the listener's e counter
 * goes up by one, and onAnimationStart zeroes it, so e counts repeats since the last start.
 */
package com.huawei.hianalytics;

import com.bilibili.live.h$b;

public class ExtraProcessorCExtraTypeProviderFieldDeserializer implements android.animation.Animator.AnimatorListener {
    /**
     * Shared with onAnimationStart and onAnimationRepeat; its e field is the repeat counter and
     * its f field the restart request.
     */
    public final h$b listener;
    /**
     * Holds the frame index j, the int[] frames in i, and the e, f, g values copied into k, l, m
     * on each repeat.
     */
    public final android.u2.a state;

    public ExtraProcessorCExtraTypeProviderFieldDeserializer(h$b listener, android.u2.a state) {
        this.listener = listener;
        this.state = state;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(java.lang.String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendCharA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharB(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharC(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendCharD(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static java.lang.String toText(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * getListenerA, getListenerB and getListenerC all return this same field, as getStateA,
     * getStateB and getStateC do for state.
     */
    public static h$b getListenerA(ExtraProcessorCExtraTypeProviderFieldDeserializer deserializer) {
        return deserializer.listener;
    }

    public static android.u2.a getStateA(ExtraProcessorCExtraTypeProviderFieldDeserializer deserializer) {
        return deserializer.state;
    }

    /**
     * Forwards all three arguments unchanged to listener.a; the guard after it has an empty body.
     */
    public static void applyFrame(h$b listener, float progress, android.u2.a state, boolean flag) {
        listener.a(progress, state, flag);
        int guard = keyD[0];
        if (guard >= 0 && guard % (0x4fdcd19 ^ guard) == 8368483) {
        }
    }

    public static android.u2.a getStateB(ExtraProcessorCExtraTypeProviderFieldDeserializer deserializer) {
        return deserializer.state;
    }

    /**
     * state.i must hold an int[] or the cast throws ClassCastException, and onAnimationRepeat
     * needs it non-empty because its length is used as a modulus.
     */
    public static int[] getFrames(android.u2.a state) {
        return (int[]) state.i;
    }

    /**
     * Calls the int overload of state.a, separate from the boolean overload used by applyFlag.
     */
    public static void setIndex(android.u2.a state, int index) {
        state.a(index);
        int guard = keyG[0];
        if (guard >= 0 && guard % (0x3719c9e ^ guard) == 99979558) {
        }
    }

    public static h$b getListenerB(ExtraProcessorCExtraTypeProviderFieldDeserializer deserializer) {
        return deserializer.listener;
    }

    /**
     * Calls cancel at least once; it repeats only while the keyI test passes, and keyI is never
     * written in shown code.
     */
    public static void cancelAnimator(android.animation.Animator animator) {
        int guard;
        do {
            animator.cancel();
            guard = keyI[0];
        } while (guard >= 0 && guard % (0x24c2102 ^ guard) == 0);
    }

    public static void startAnimator(android.animation.Animator animator) {
        animator.start();
        int guard = keyJ[0];
        if (guard >= 0) {
            int masked;
            do {
                masked = guard & (0x456d153 ^ guard);
                guard = 42010624;
            } while (masked != 42010624);
            return;
        }
    }

    public static android.u2.a getStateC(ExtraProcessorCExtraTypeProviderFieldDeserializer deserializer) {
        return deserializer.state;
    }

    public static void applyFlag(android.u2.a state, boolean flag) {
        state.a(flag);
        int guard = keyL[0];
        if (guard >= 0 && guard % (0xd079bc ^ guard) == 20765052) {
        }
    }

    public static h$b getListenerC(ExtraProcessorCExtraTypeProviderFieldDeserializer deserializer) {
        return deserializer.listener;
    }

    /**
     * Cancel and end leave the listener and state untouched, so the cancel issued from
     * onAnimationRepeat triggers no work here.
     */
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(android.animation.Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(android.animation.Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(android.animation.Animator animator) {
        while (true) {
            // The listener gets the state at progress 1.0f with flag true before the copy and
            // index change below, so it sees the state as it was at the end of the cycle.
            applyFrame(getListenerA(this), 1.0f, getStateA(this), true);
            int repeatCheck = keyQ[0];
            if (repeatCheck >= 0 && (repeatCheck & (0x484c528 ^ repeatCheck)) == 0) {
                continue;
            }
            android.u2.a stateB = getStateB(this);
            // These copies run before setIndex, so k, l and m keep the values from before the
            // index changes.
            stateB.k = stateB.e;
            stateB.l = stateB.f;
            stateB.m = stateB.g;
            // Wraps at the end of the frames: with j = 2 and three frames, (2 + 1) % 3 gives 0. An
            // empty frames array would make this throw ArithmeticException.
            setIndex(stateB, (stateB.j + 1) % getFrames(stateB).length);
            int nextCheck = keyQ[1];
            // Leaves the loop unless the keyQ[1] test passes; keyQ is never written in shown code,
            // so the number of passes depends only on its fixed values.
            if (nextCheck < 0 || nextCheck % (0x3d29fe2 ^ nextCheck) != 0) {
                break;
            }
        }
        h$b listener = getListenerB(this);
        // f is cleared before the restart, so a later repeat restarts again only if something sets
        // f anew.
        if (listener.f) {
            listener.f = false;
            cancelAnimator(animator);
            int cancelCheck = keyQ[2];
            if (cancelCheck >= 0 && cancelCheck % (0x53d0459 ^ cancelCheck) == 38587189) {
            }
            // The duration is changed only after cancel, and the next start uses 1332 ms.
            animator.setDuration(1332L);
            int durationCheck = keyQ[3];
            // If this listener is still registered, starting again reaches onAnimationStart, which
            // sets listener.e back to 0.
            startAnimator(animator);
            int startCheck = keyQ[4];
            if (startCheck >= 0 && startCheck % (0x1b646ba ^ startCheck) == 37619551) {
            }
            // Calls the boolean overload of state.a with false after the animator has restarted.
            applyFlag(getStateC(this), false);
            int flagCheck = keyQ[5];
            if (flagCheck >= 0) {
                while ((flagCheck & (0x2c9a0c4 ^ flagCheck)) <= 0) {
                }
            }
        } else {
            // Reached only when no restart was requested, so e grows by exactly 1.0f per repeat
            // that runs this branch.
            listener.e += 1.0f;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(android.animation.Animator animator) {
        // Resets the repeat counter each time the animator starts, including restarts from
        // onAnimationRepeat.
        getListenerC(this).e = 0.0f;
    }

    // Decodes a string by XOR-ing each char with a key that cycles every four chars.
    private static String xorDecode(String input) {
        StringBuilder sb = new StringBuilder();
        char[] charArr = input.toCharArray();

        for (int i = 0; i < charArr.length; ++i) {
            switch (i % 4) {
                case 0:
                    sb.append((char)(charArr[i] ^ 0x43c6e));
                    break;
                case 1:
                    // As in the other routine, the cast keeps the low 16 bits of each XOR result,
                    // and every fourth char is bitwise inverted instead.
                    sb.append((char)(charArr[i] ^ 0x58732d07));
                    break;
                case 2:
                    sb.append((char)(charArr[i] ^ 0x874dc135));
                    break;
                default:
                    sb.append((char)(~charArr[i]));
            }
        }

        return sb.toString();
    }

    /**
     * Same position-modulo-4 scheme as xorDecode with different keys; a passing keyN[0] test in
     * the default branch drops the partial result and rebuilds from the first char.
     */
    private static String xorDecodeLooped(String str) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] charArr = toCharArray(str);

            for (int i = 0; i < charArr.length; ++i) {
                switch (i % 4) {
                    case 0: {
                        appendCharB(sb, (char)(charArr[i] ^ 0x2d47b));
                        int guard = keyN[1];
                        if (guard >= 0) {
                            int remainder;
                            do {
                                remainder = guard % (0x378994 ^ guard);
                                guard = 93761050;
                            } while (remainder != 93761050);
                        }
                        break;
                    }
                    case 1: {
                        appendCharC(sb, (char)(charArr[i] ^ 0x56cb7c47));
                        int guard = keyN[2];
                        if (guard >= 0) {
                            int masked;
                            do {
                                masked = guard & (0x164eab ^ guard);
                                guard = 54538576;
                            } while (masked != 54538576);
                        }
                        break;
                    }
                    case 2: {
                        appendCharD(sb, (char)(charArr[i] ^ 0xe0e1cb45));
                        int guard = keyN[3];
                        if (guard >= 0) {
                            while (guard % (0x3411a00 ^ guard) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendCharA(sb, (char)(~charArr[i]));
                        int guard = keyN[0];
                        if (guard >= 0 && guard % (0x4e86bb5 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }

            return toText(sb);
        }
    }

    // Constant values read by the opaque checks above.
    private static int[] keyG = new int[]{99979558};
    private static int[] keyD = new int[]{72981751};
    /**
     * Slots 0 and 1 control the loop in onAnimationRepeat, and slots 2 to 5 are read after the
     * cancel, duration, start and flag steps.
     */
    private static int[] keyQ = new int[]{22535690, 75013515, 38587189, 14372527, 37619551, 62042981};
    /**
     * Indexed by xorDecodeLooped, where the default branch reads slot 0 and positions 0 to 2 read
     * slots 1 to 3.
     */
    private static int[] keyN = new int[]{9094591, 93761050, 55588345, 26811116};
    private static int[] keyL = new int[]{20765052};
    private static int[] keyJ = new int[]{42027329};
    private static int[] keyI = new int[]{26113000};
}

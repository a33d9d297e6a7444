/*
 * Defers one call, m_2.a(target, value), in a form that can run as a Runnable. The constructor
 * captures the target and the int, and run passes them through getTarget and dispatchValue. No
 * field changes after construction, so each run of the same instance repeats the same call with
 * the same arguments. The remaining static helpers wrap StringBuilder calls and a four-position
 * character transform.
 */
package com.tencent.connect;

import androidx.activity.m_2;

public final class PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$2 implements Runnable {
    private static int[] runGuard = new int[]{18671002};
    private static int[] dispatchGuard = new int[]{54823744};
    /**
     * Consulted by decodeGuarded after each appended char, with the element chosen by the
     * position's class in the switch below.
     */
    private static int[] decodeGuards = new int[]{611494, 60589037, 81217337, 68946494};

    /**
     * Captured at construction and never reassigned; run reads it through getTarget.
     */
    private final com.xiaomi.push.R$styleabletyleable target;
    /**
     * Passed unchanged to m_2.a each time run executes.
     */
    private final int value;

    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$2(com.xiaomi.push.R$styleabletyleable target, int value) {
        this.target = target;
        this.value = value;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirstLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecondLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendThirdLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Static accessor for the private target; the cast changes nothing because the field already
     * has this type.
     */
    public static com.xiaomi.push.R$styleabletyleable getTarget(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$2 handler) {
        return (com.xiaomi.push.R$styleabletyleable) handler.target;
    }

    /**
     * Calls m_2.a(target, value) at least once. The do-while repeats the call only while the
     * dispatchGuard test holds, so changing dispatchGuard can change how many times m_2.a runs.
     */
    public static void dispatchValue(com.xiaomi.push.R$styleabletyleable target, int value) {
        int key;
        do {
            m_2.a(target, value);
            key = dispatchGuard[0];
        } while (key >= 0 && key % (0x1585c ^ key) == 0);
    }

    // Reverses a per-position character mask; some guard values restart the pass.
    private static String decodeGuarded(String value) {
        // Each pass builds its output from scratch with a new builder, so restarting loses nothing
        // already appended.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(value);
            for (int index = 0; index < chars.length; index++) {
                // The transform is chosen by index % 4: XOR with a fixed int for 0 to 2, keeping
                // its low 16 bits through the char cast, and complement for 3. For example, index
                // 5 gives 1 and so uses the second lane.
                switch (index % 4) {
                    case 0: {
                        appendFirstLane(builder, (char) (chars[index] ^ 0x4dae9));
                        int key = decodeGuards[1];
                        if (key >= 0 && key % (0x57d799c ^ key) == 60589037) {
                        }
                        break;
                    }
                    case 1: {
                        appendSecondLane(builder, (char) (chars[index] ^ 0x59d3db14));
                        int key = decodeGuards[2];
                        if (key >= 0 && (key & (0x2e92dec ^ key)) == 0) {
                            // continue restart drops the current builder and reprocesses the input
                            // from index 0.
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThirdLane(builder, (char) (chars[index] ^ 0xa0d597b2));
                        int key = decodeGuards[3];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key % (0x52cb02a ^ key);
                                key = 9034754;
                            } while (masked != 9034754);
                        }
                        break;
                    }
                    default: {
                        appendInverted(builder, (char) ~chars[index]);
                        int key = decodeGuards[0];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key % (0x55b546d ^ key);
                                key = 611494;
                            } while (masked != 611494);
                        }
                        break;
                    }
                }
            }
            // Output has one char per input char, so an empty input yields an empty string.
            return builderToString(builder);
        }
    }

    /**
     * Same four-position layout as decodeGuarded, but with its own XOR constants and no guard
     * checks.
     */
    private static String decodePlain(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x2eb23));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x56d7baca));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xee898b01));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * run takes no lock and keeps no state of its own, so posting this instance twice calls m_2.a
     * twice with the same target and value.
     */
    @Override
    public final void run() {
        dispatchValue(getTarget(this), value);
        int key = runGuard[0];
        if (key >= 0 && (key % (0x18eb492 ^ key)) == 9082002) {
        }
    }
}

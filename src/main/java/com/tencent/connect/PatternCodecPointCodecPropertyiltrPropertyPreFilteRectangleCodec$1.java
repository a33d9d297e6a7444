/*
 * Holds a pair of int bounds, start and stop, and serializes them through Java's Externalizable
 * protocol as two consecutive ints. writeExternal writes start and then stop, and readExternal
 * reads them back in that same order, so the two methods must stay in step. The static helpers
 * wrap StringBuilder calls, and two private routines apply a four-position character transform to
 * a string.
 */
package com.tencent.connect;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$1 implements Externalizable {
    /**
     * Read only by decodeGuarded: position class 0 consults element 1, class 1 element 2, class 2
     * element 3 and class 3 element 0, each after its char has been appended.
     */
    private static int[] decodeGuards = new int[]{86050504, 22413929, 69697430, 83843075};
    public int start, stop;

    /**
     * Externalizable deserialization creates the instance through this public no-argument
     * constructor and only then calls readExternal, so the constructor must stay; start and stop
     * remain 0 until readExternal runs.
     */
    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$1() {
    }

    /**
     * Stores the bounds as given; nothing here checks that start is not greater than stop.
     */
    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$1(int start, int stop) {
        this.start = start;
        this.stop = stop;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    /**
     * Appends the char unchanged; decodeGuarded applies the bitwise NOT itself before calling, so
     * the inversion happens at the call site.
     */
    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    /**
     * This and the next two appenders behave identically; only the lane that decodeGuarded picks
     * for a position tells them apart.
     */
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

    // Reverses a per-position character mask; some guard values restart the pass.
    private static String decodeGuarded(String value) {
        // Each pass starts with a fresh builder and char array, so a restart never leaves partial
        // output behind.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(value);
            for (int index = 0; index < chars.length; index++) {
                // The transform cycles every four chars: positions 0, 1 and 2 XOR with a fixed
                // int, and only its low 16 bits survive the char cast; position 3 takes the
                // bitwise complement. For example, index 6 gives 6 % 4 = 2 and so uses the
                // third-lane XOR.
                switch (index % 4) {
                    case 0: {
                        appendFirstLane(builder, (char) (chars[index] ^ 0x477c4));
                        int key = decodeGuards[1];
                        if (key >= 0) {
                            while ((key % (0x3daa876 ^ key)) <= 0) {

                            }
                        }
                        break;
                    }
                    case 1: {
                        appendSecondLane(builder, (char) (chars[index] ^ 0x588d1d91));
                        int key = decodeGuards[2];
                        break;
                    }
                    case 2: {
                        appendThirdLane(builder, (char) (chars[index] ^ 0xebfbad9a));
                        int key = decodeGuards[3];
                        if (key >= 0 && (key & (0x246c6c0 ^ key)) == 0) {
                            // continue restart abandons the current builder and starts again at
                            // index 0 of the same input.
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendInverted(builder, (char) ~chars[index]);
                        int key = decodeGuards[0];
                        if (key >= 0 && key % (0x33ea4d0 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            // Output length always equals input length, and an empty input skips the loop and
            // returns an empty string.
            return builderToString(builder);
        }
    }

    /**
     * Uses the same four-position scheme as decodeGuarded but with different XOR constants and no
     * guard checks, so the two methods give different results for the same input.
     */
    private static String decodePlain(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x3a3b9));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x583b3fbd));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0xdcd558c7));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * ObjectInput.readInt throws EOFException when fewer than four bytes remain. If the stream
     * ends after start, start is already updated and stop keeps its old value as the exception
     * propagates.
     */
    @Override
    public void readExternal(ObjectInput input) throws IOException {
        // The fields must be read in the same order writeExternal writes them: start first, then
        // stop.
        start = input.readInt();
        stop = input.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        // Writes eight bytes in total, start before stop, in the order readExternal expects.
        output.writeInt(start);
        output.writeInt(stop);
    }
}

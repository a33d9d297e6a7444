/*
 * Supplies a value on demand: a() reads the stored R$layout and java.lang.reflect.Type through the
 * static getLayout and getType helpers and returns layout.a(type). Both fields are final and set
 * once in the constructor, so every call queries the same layout with the same Type. The static
 * StringBuilder helpers just forward to StringBuilder and exist for decodeB, which builds its
 * output through them, while decodeA calls StringBuilder directly.
 */
package com.meizu.flyme.openidsdk;

import com.tencent.a.h$2;

import java.lang.reflect.Type;

public class TypedValueSupplier
        implements h$2 {
    /**
     * Read only by decodeB: index 1 gates its recursion check in case 0, indexes 2 and 0 feed its
     * loop checks, and index 3 is read into a local.
     */
    private static int[] seeds = {
            51000391, 74116463, 23123138, 77662791
    };

    /**
     * Queried on every call to a(); because the field is final, the same object serves all calls.
     */
    public final com.google.utils.R$layout layout;
    /**
     * Passed to layout.a on each call; fixed at construction.
     */
    public final Type type;

    public TypedValueSupplier(R$integer source, com.google.utils.R$layout layout, Type type) {
        this.layout = layout;
        this.type = type;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendMask0(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendMask1(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendMask2(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendMask3(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static com.google.utils.R$layout getLayout(TypedValueSupplier instance) {
        return (com.google.utils.R$layout) instance.layout;
    }

    public static Type getType(TypedValueSupplier instance) {
        return (Type) instance.type;
    }

    // Undoes the per-position character masking (four-step cycle)
    private static String decodeA(String input) {
        StringBuilder outputBuilder =
                new StringBuilder();
        char[] inputArray =
                input.toCharArray();
        // The position i % 4 picks the step: positions 0 to 2 XOR the char with a constant and
        // narrow the result to char, so only the low 16 bits of each constant count, and position
        // 3 is complemented. For example, index 6 falls in case 2.
        for (int i = 0; i < inputArray.length; i++) {
            switch (i % 4) {
                case 0:
                    outputBuilder.append((char) (inputArray[i] ^ 0x2E9D7));
                    break;
                case 1:
                    outputBuilder.append((char) (inputArray[i] ^ 0x56D76053));
                    break;
                case 2:
                    outputBuilder.append((char) (inputArray[i] ^ 0xEE6BF7DD));
                    break;
                default:
                    outputBuilder.append((char) (~inputArray[i]));
                    break;
            }
        }
        return outputBuilder.toString();
    }

    // Undoes the per-position character masking (four-step cycle)
    private static String decodeB(String input) {
        StringBuilder outputBuilder =
                newBuilder();
        char[] inputArray =
                toCharArray(input);
        // Uses the same four-step position cycle as decodeA but with different constants. Each
        // case appends through a helper numbered differently from the case (case 0 uses
        // appendMask1, position 3 uses appendMask0); since every helper only appends, the
        // numbering does not change the output.
        for (int i = 0; i < inputArray.length; i++) {
            switch (i % 4) {
                case 0:
                    appendMask1(
                            outputBuilder,
                            (char) (inputArray[i] ^ 0x492ED));
                    int value = seeds[1];
                    if (value >= 0 && (value & (value ^ 0x345E26A)) == 0) {
                        return decodeB(input);
                    }
                    break;
                case 1:
                    appendMask2(
                            outputBuilder,
                            (char) (inputArray[i] ^ 0x58904907));
                    if ((value = seeds[2]) >= 0) {
                        do {
                        } while (value % (value ^ 0x41D1E92) <= 0);
                    }
                    break;
                case 2:
                    appendMask3(
                            outputBuilder,
                            (char) (inputArray[i] ^ 0xEF7233E4));
                    value = seeds[3];
                    break;
                default:
                    appendMask0(
                            outputBuilder,
                            (char) (~inputArray[i]));
                    if ((value = seeds[0]) >= 0) {
                        while ((value & (value ^ 0x257E34E)) <= 0) {
                        }
                    }
                    break;
            }
        }
        return buildString(outputBuilder);
    }

    @Override
    public Object a() {
        return getLayout(this)
                .a(getType(this));
    }
}

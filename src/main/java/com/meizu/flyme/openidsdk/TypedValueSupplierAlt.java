/*
 * Supplies a value on demand: a() reads the stored R$layout and java.lang.reflect.Type through
 * getLayout and getType and returns layout.a(type). Both fields are final and assigned once, so
 * repeated calls ask the same layout about the same Type. The static StringBuilder helpers forward
 * straight to StringBuilder and serve decodeA, while decodeB calls StringBuilder directly. Apart
 * from the seed values and XOR constants, the code has the same shape as TypedValueSupplier.
 */
package com.meizu.flyme.openidsdk;

import com.tencent.a.h$2;

import java.lang.reflect.Type;

public class TypedValueSupplierAlt
        implements h$2 {
    /**
     * Read only by decodeA: indexes 1, 2 and 3 feed the checks in cases 0, 1 and 2, and index 0 is
     * read in the last case.
     */
    private static int[] seeds = {
            48159145, 95754845, 47429532, 81885501
    };

    /**
     * Queried on every call to a(); final, so a single object serves all calls.
     */
    public final com.google.utils.R$layout layout;
    /**
     * Handed to layout.a on each call; fixed at construction.
     */
    public final Type type;

    public TypedValueSupplierAlt(R$integer source, com.google.utils.R$layout layout, Type type) {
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

    public static com.google.utils.R$layout getLayout(TypedValueSupplierAlt instance) {
        return (com.google.utils.R$layout) instance.layout;
    }

    public static Type getType(TypedValueSupplierAlt instance) {
        return (Type) instance.type;
    }

    // Undoes the per-position character masking (four-step cycle)
    private static String decodeA(String input) {
        StringBuilder outputBuilder =
                newBuilder();
        char[] inputArray =
                toCharArray(input);
        // The char at position i is transformed by i % 4: cases 0 to 2 XOR it with a constant and
        // narrow to char, keeping only the low 16 bits, and the last case complements it. Appends
        // go through the helpers, where appendMask1 serves case 0 and appendMask0 serves the last
        // case; each helper only appends, so the numbering does not affect the result.
        for (int i = 0; i < inputArray.length; i++) {
            switch (i % 4) {
                case 0:
                    appendMask1(
                            outputBuilder,
                            (char) (inputArray[i] ^ 0x3F515));
                    int value = seeds[1];
                    if (value >= 0) {
                        do {
                        } while (value % (value ^ 0x2309D69) <= 0);
                    }
                    break;
                case 1:
                    appendMask2(
                            outputBuilder,
                            (char) (inputArray[i] ^ 0x5857DBE2));
                    if ((value = seeds[2]) >= 0) {
                        int remainder;
                        do {
                            remainder = value % (value ^ 0x5F50B36);
                            value = 47429532;
                        } while (remainder != 47429532);
                    }
                    break;
                case 2:
                    appendMask3(
                            outputBuilder,
                            (char) (inputArray[i] ^ 0x44CE81A5));
                    if ((value = seeds[3]) >= 0) {
                        int remainder;
                        do {
                            remainder = value % (value ^ 0x5536A9);
                            value = 2959785;
                        } while (remainder != 2959785);
                    }
                    break;
                default:
                    appendMask0(
                            outputBuilder,
                            (char) (~inputArray[i]));
                    value = seeds[0];
                    break;
            }
        }
        return buildString(outputBuilder);
    }

    // Undoes the per-position character masking (four-step cycle)
    private static String decodeB(String input) {
        StringBuilder outputBuilder =
                new StringBuilder();
        char[] inputArray =
                input.toCharArray();
        // Applies the same per-position cycle with its own constants, appending directly to the
        // builder; for example, a three-char input never reaches the complement case.
        for (int i = 0; i < inputArray.length; i++) {
            switch (i % 4) {
                case 0:
                    outputBuilder.append((char) (inputArray[i] ^ 0x47D83));
                    break;
                case 1:
                    outputBuilder.append((char) (inputArray[i] ^ 0x588DF0A3));
                    break;
                case 2:
                    outputBuilder.append((char) (inputArray[i] ^ 0xEC43F4FC));
                    break;
                default:
                    outputBuilder.append((char) (~inputArray[i]));
                    break;
            }
        }
        return outputBuilder.toString();
    }

    @Override
    public Object a() {
        return getLayout(this)
                .a(getType(this));
    }
}

/*
 * Declares an abstract hook whose subclasses make a reflective member accessible, and picks one
 * shared implementation while the class is being initialized. The class also holds two private
 * string decoders and small public string-building helpers. Each decoder maps each character by
 * its index modulo 4. The table-driven decoder routes every step through those helpers, while the
 * other works on a StringBuilder directly.
 */
package com.tencent.collection;

import com.google.android.x$d;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$5;

import java.lang.reflect.AccessibleObject;

import okio.Action;

public abstract class ReflectionAccessor {
    /**
     * Runs once during class initialization. When x$d.a is below 9 the instance comes from
     * createDateSerializer, otherwise from createAction. Both return types must be
     * ReflectionAccessor subtypes for this assignment to compile.
     */
    public static final ReflectionAccessor instance = x$d.a < 9 ? createDateSerializer() : createAction();
    private static int[] keyTable = {63712518, 21272319, 20493812, 28450255};

    /**
     * Takes any AccessibleObject, so fields, methods and constructors alike can be passed to
     * implementations.
     */
    public abstract void makeAccessible(AccessibleObject accessibleObject);

    /**
     * Rebuilds the input one char at a time. Positions 0, 1 and 2 are XORed with their own key,
     * and position 3 is bitwise-inverted. Each result is cast back to char, so only the low 16
     * bits of each key take effect. An empty input yields an empty string.
     */
    private static String decodeKey(String input) {
        StringBuilder result = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // For example, index 6 gives 6 % 4 = 2, so the third key applies, while index 7 gives
            // 3 and falls to the inversion branch.
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x3ab4b));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x5845b0ea));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0xe8b6cdf2));
                    break;
                default:
                    result.append((char) ~chars[i]);
                    break;
            }
        }
        return result.toString();
    }

    /**
     * Uses the same position scheme as decodeKey with a different key set, but every append and
     * the final toString go through the helpers below. The keyTable reads in each branch never
     * change which characters are appended.
     */
    private static String decodeWithTable(String input) {
        StringBuilder result = newTextBuilder();
        char[] chars = toCharArray(input);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendCharTwo(result, (char) (chars[i] ^ 0x5c03a));
                    int value = keyTable[1];
                    if (value >= 0 && value % (0x464ee0a ^ value) == 21272319) {
                    }
                    break;
                }
                case 1: {
                    appendCharThree(result, (char) (chars[i] ^ 0x5a2799bd));
                    int value = keyTable[2];
                    if (value >= 0) {
                        int masked;
                        do {
                            masked = value & (0x355c623 ^ value);
                            value = 2634196;
                        } while (masked != 2634196);
                    }
                    break;
                }
                case 2: {
                    appendCharFour(result, (char) (chars[i] ^ 0x8b0e268));
                    int value = keyTable[3];
                    if (value >= 0) {
                        int remainder;
                        do {
                            remainder = value % (0x30d9f68 ^ value);
                            value = 28450255;
                        } while (remainder != 28450255);
                    }
                    break;
                }
                default: {
                    appendCharOne(result, (char) ~chars[i]);
                    int value = keyTable[0];
                    if (value >= 0 && value % (0x50f9092 ^ value) == 63712518) {
                    }
                    break;
                }
            }
        }
        return buildText(result);
    }

    /**
     * Creates a new object on every call; the static initializer uses it when x$d.a is below 9.
     */
    public static CCurrencyCodecDateFormatSerilzerDateSerilizer$5 createDateSerializer() {
        return new CCurrencyCodecDateFormatSerilzerDateSerilizer$5();
    }

    /**
     * Creates a new object on every call; the static initializer uses it when x$d.a is 9 or more.
     */
    public static Action createAction() {
        return new Action();
    }

    public static StringBuilder newTextBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String input) {
        return input.toCharArray();
    }

    /**
     * All four appendChar helpers behave the same: each appends to the given builder and returns
     * that same builder.
     */
    public static StringBuilder appendCharOne(StringBuilder builder, char value) {
        StringBuilder append = builder.append(value);
        return append;
    }

    public static StringBuilder appendCharTwo(StringBuilder builder, char value) {
        StringBuilder append = builder.append(value);
        return append;
    }

    public static StringBuilder appendCharThree(StringBuilder builder, char value) {
        StringBuilder append = builder.append(value);
        return append;
    }

    public static StringBuilder appendCharFour(StringBuilder builder, char value) {
        StringBuilder append = builder.append(value);
        return append;
    }

    public static String buildText(StringBuilder builder) {
        return builder.toString();
    }
}

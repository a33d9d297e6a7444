/*
 * Keeps a map from data class to DataProviders.Factory and uses it to wrap any object in a
 * DataHolder. registerProvider stores a factory under the class its getDataClass reports.
 * findProvider first tries an exact match on the object's runtime class, then scans every
 * registered factory for one whose data class is a supertype, and finally falls back to the shared
 * default factory. Both methods hold this instance's monitor while they touch the map. The message
 * text given to the null check in findProvider is rebuilt at run time from a short table by
 * decodeChars and unscramble.
 */
package com.bilibili.base;

import android.DataProviders;

import com.bilibili.live.DeviceUtils;
import com.google.android.DataHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Registry that maps a data class to the DataProviders.Factory that wraps its instances. Lookups and
 * registrations both lock this instance, so the map should only be used through those methods
 * while it is shared.
 */
public class ParameterizedTypelmplServiceLoader {
    private static int[] seedKeysA = new int[]{43916298};
    /**
     * Read by unscramble after each character; index 0 goes with the complement step and indices 1
     * to 3 with the three XOR steps in order.
     */
    private static int[] seedKeysB = new int[]{41187447, 56539164, 7565124, 28335575};
    /**
     * Keyed by exact data class, so a later registration for the same class replaces the earlier
     * factory. HashMap has no locking of its own, so shared use relies on the synchronized blocks
     * in findProvider and registerProvider.
     */
    public final Map<Class<?>, DataProviders.Factory<?>> providers = newHashMap();
    /**
     * Source table for decodeChars. Each entry is XORed with a key and narrowed to a char, so only
     * the low 16 bits of each result matter.
     */
    private static short[] encodedChars = {-22286, -29394, 19294, -3747, -22306, -29383, 19287, -3748, -22381, -29391, 19276, -3749, -22329, -29316, 19287, -3769, -22329, -29316, 19291, -3763, -22381, -29390, 19276, -3772, -22305};

    // Decodes encodedChars[start, end) with the given key.
    private static String decodeChars(int start, int end, int key) {
        // The array length is end - start. start == end yields an empty string, end < start throws
        // NegativeArraySizeException, and a range past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return fromChars(chars);
    }

    public static String fromChars(char[] chars) {
        return new String(chars);
    }

    /**
     * Fallback used when no registered factory matches. SerialWriterStringEncoder.create wraps the
     * object unchanged in a RemoteActionCompatParcelizer.
     */
    public static final DataProviders.Factory defaultProvider = newEncoder();

    private static String unscramble(String input) {
        restart:
        while (true) {
            // Each pass starts from an empty builder, so a jump through continue restart discards
            // everything appended so far and begins again at index 0.
            StringBuilder result = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                // The index modulo 4 picks the step. Indices 0, 4, 8 are XORed with the first
                // constant, 1, 5, 9 with the second and 2, 6, 10 with the third; 3, 7, 11 take the
                // bitwise complement. For example, index 6 gives 6 % 4 = 2, the third XOR.
                switch (i % 4) {
                    case 0: {
                        appendFirstChar(result, (char) (chars[i] ^ 0x2a664));
                        int key = seedKeysB[1];
                        if (key >= 0 && (key & (0x34e3e71 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(result, (char) (chars[i] ^ 0x56bc838b));
                        int key = seedKeysB[2];
                        if (key >= 0) {
                            while (key % (0x4ac87ef ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(result, (char) (chars[i] ^ 0xac1745ee));
                        int key = seedKeysB[3];
                        if (key >= 0 && key % (0xef2582 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendInvertedChar(result, (char) ~chars[i]);
                        int key = seedKeysB[0];
                        if (key >= 0 && (key & (0x197bcb1 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builderToString(result);
        }
    }

    /**
     * Uses the same four-position scheme as unscramble, but with its own constants and no key
     * checks or restarts.
     */
    private static String xorDecode(String input) {
        StringBuilder result = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x4b8d0));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x59c642d9));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0x6db1d8ed));
                    break;
                default:
                    result.append((char) ~chars[i]);
                    break;
            }
        }
        return result.toString();
    }

    // Wraps obj using the provider registered for its class or a supertype, else the default provider.
    public DataHolder findProvider(Object obj) {
        DataHolder result;
        synchronized (this) {
            // Hands obj and a message to DeviceUtils.requireNonNullWithMessage before obj is
            // dereferenced below. The message is rebuilt from encodedChars[0, 25) with key 3799,
            // passed through unscramble and interned.
            lookupMember(obj, internString(unscrambleText(decodeSegment(0, 25, 3799))));
            int k = seedKeysA[0];
            // The exact-class lookup runs first, so a factory registered for the object's own
            // class wins over one registered for a supertype.
            DataProviders.Factory dimen = (DataProviders.Factory) getProviders(this).get(classOf(obj));
            if (dimen == null) {
                // The fallback scan covers every factory. HashMap iteration order is unspecified,
                // so when several registered data classes are supertypes of the object, which one
                // is picked is not fixed.
                Iterator iterator = getProvidersForLookup(this).values().iterator();
                while (iterator.hasNext()) {
                    DataProviders.Factory value = (DataProviders.Factory) iterator.next();
                    // This is true when the runtime class equals, extends or implements the
                    // factory's data class. For example, a factory for Number matches an Integer.
                    if (isAssignable(value.getDataClass(), classOfInstance(obj))) {
                        dimen = value;
                        break;
                    }
                }
            }
            // create runs while the lock is held, so a slow create delays other lookups and
            // registrations.
            result = (dimen == null ? defaultProvider : dimen).create(obj);
        }
        return result;
    }

    public void registerProvider(DataProviders.Factory dimen) {
        synchronized (this) {
            // getDataClass is called inside the lock. Registering a SerialWriterStringEncoder
            // would throw here, because its getDataClass always throws
            // UnsupportedOperationException.
            getProvidersForRegister(this).put(dimen.getDataClass(), dimen);
        }
    }

    public static HashMap newHashMap() {
        return new HashMap<>();
    }

    public static SerialWriterStringEncoder newEncoder() {
        return new SerialWriterStringEncoder();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static String decodeSegment(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscrambleText(String input) {
        return unscramble(input);
    }

    public static String internString(String value) {
        return value.intern();
    }

    public static Object lookupMember(Object obj, String message) {
        return DeviceUtils.requireNonNullWithMessage(obj, message);
    }

    public static Map getProviders(ParameterizedTypelmplServiceLoader loader) {
        return loader.providers;
    }

    public static Class classOf(Object obj) {
        return obj.getClass();
    }

    public static Map getProvidersForLookup(ParameterizedTypelmplServiceLoader loader) {
        return loader.providers;
    }

    public static Class classOfInstance(Object obj) {
        return obj.getClass();
    }

    /**
     * Argument order matters: declaredType is the supertype side of the test.
     */
    public static boolean isAssignable(Class declaredType, Class runtimeType) {
        return declaredType.isAssignableFrom(runtimeType);
    }

    public static Map getProvidersForRegister(ParameterizedTypelmplServiceLoader loader) {
        return loader.providers;
    }
}

/*
 * Reads one Java system property during class initialization, replaces characters outside
 * printable ASCII, and keeps the result in name. When name is non-empty it also builds an
 * unmodifiable one-entry map from a fixed key to a singleton list holding ta.b(name); otherwise
 * the map stays empty. The property key and the map key come from encodedChars slices passed
 * through decodeChars, decodeString and intern. Each instance carries only cache, initialized from
 * ta.a.c.
 */
package com.huawei.updatesdk;

import android.sa;
import android.ta;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class R$styleable {
    private static int[] cipherKeys = {46492705, 1005900, 55340049, 69062237};
    /**
     * The slice 0 to 10 gives the property key and the slice 10 to 20 the map key, each XORed with
     * its own key in decodeChars.
     */
    private static short[] encodedChars = {-26308, 17647, -5203, -210, -26246, 17658, -5186, -197, -26310, 17647, -32304, 23609, -3219, -6147, -32344, 23563, -3217, -6166, -32277, 23614};
    /**
     * The sanitized property value; null when the property is not set.
     */
    public static final String name;
    /**
     * Either empty or holding one entry; neither the map nor its singleton list can be modified.
     */
    public static final Map<String, List<sa>> entries;
    /**
     * Starts as the very object ta.a.c refers to, not a copy.
     */
    public Map<String, List<sa>> cache = ta.a.c;

    /**
     * The output length is end minus start; each short is XORed with key and narrowed to a char.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return newString(chars);
    }

    static {
        // Runs once, when the class is initialized; an exception thrown here makes the class fail
        // to initialize.
        String property = getSystemProperty(internText(decodeText(decodeChunk(0, 10, 161))));
        if (!isEmptyText2(property)) {
            int length = lengthOfValue(property);
            // The capacity equals the input length because each input character yields exactly one
            // output character.
            StringBuilder sb = new StringBuilder(lengthOfText(property));
            for (int i = 0; i < length; i++) {
                char charAt = charAt(property, i);
                // Control characters and non-ASCII characters are replaced.
                if (charAt <= 31 && charAt != '\t' || charAt >= 127) {
                    // Example: "ab", then U+0001, then "c" becomes "ab?c"; a tab is kept, and 'é'
                    // (233) becomes '?'.
                    charAt = '?';
                }
                appendSanitized(sb, charAt);
            }
            property = builderToString2(sb);
        }
        // An unset or empty property is stored exactly as it came back.
        name = property;
        // A HashMap with capacity 2 is enough for the single possible entry.
        HashMap hashMap = new HashMap<>(2);
        // Skipping empty names means entries never maps to a list built from an empty value.
        if (!isEmptyText(name)) {
            List list = singletonOf(new ta.b(name));
            putEntry(hashMap, internText2(decodeText2(decodeChunk2(10, 20, 6256))), list);
        }
        // Only the unmodifiable wrapper is kept and hashMap itself is not stored anywhere else, so
        // the map cannot change after initialization.
        entries = makeUnmodifiable(hashMap);
    }

    public static String decodeChunk(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText(String str) {
        return decodeString(str);
    }

    public static String internText(String str) {
        return str.intern();
    }

    public static String decodeChunk2(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText2(String str) {
        return decodeString(str);
    }

    public static String internText2(String str) {
        return str.intern();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    /**
     * System.getProperty returns null when the key is not defined.
     */
    public static String getSystemProperty(String str) {
        return System.getProperty(str);
    }

    /**
     * TextUtils.isEmpty is true both for null and for zero length.
     */
    public static boolean isEmptyText2(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence);
    }

    public static int lengthOfValue(String str) {
        return str.length();
    }

    public static int lengthOfText(String str) {
        return str.length();
    }

    public static char charAt(String str, int index) {
        return str.charAt(index);
    }

    public static StringBuilder appendSanitized(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString2(StringBuilder sb) {
        return sb.toString();
    }

    public static boolean isEmptyText(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence);
    }

    public static List singletonOf(Object obj) {
        return Collections.singletonList(obj);
    }

    public static Object putEntry(HashMap hashMap, Object key, Object value) {
        return hashMap.put(key, value);
    }

    public static Map makeUnmodifiable(Map map) {
        return Collections.unmodifiableMap(map);
    }

    /**
     * Position modulo 4 picks the transform: slots 0, 1 and 2 XOR with constants and slot 3 takes
     * the complement. Only the slot 1 test can drop the builder and restart from index 0.
     */
    private static String decodeString(String source) {
        restart:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] charArray = toCharArray(source);
            for (int i = 0; i < charArray.length; i++) {
                int slot = i % 4;
                if (slot == 0) {
                    appendCharB(sb, (char) (charArray[i] ^ 0x399f5));
                    int key = cipherKeys[1];
                    if (key >= 0) {
                        while (key % (0xc62d76 ^ key) <= 0) {
                        }
                    }
                } else if (slot == 1) {
                    appendCharC(sb, (char) (charArray[i] ^ 0x583a443a));
                    int key = cipherKeys[2];
                    if (key >= 0 && key % (0x331a6a7 ^ key) == 0) {
                        continue restart;
                    }
                } else if (slot != 2) {
                    appendChar(sb, (char) ~charArray[i]);
                    int key = cipherKeys[0];
                    if (key >= 0) {
                        while (key % (0x6cd439 ^ key) <= 0) {
                        }
                    }
                } else {
                    appendCharD(sb, (char) (charArray[i] ^ 0xdc7eeb78));
                    int key = cipherKeys[3];
                    if (key >= 0 && key % (0x11be20d ^ key) == 69062237) {
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Same scheme with other constants and no key tests; empty input gives an empty string.
     */
    private static String decodeSimple(String source) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = source.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (charArray[i] ^ 0x3f5c3));
            } else if (slot == 1) {
                sb.append((char) (charArray[i] ^ 0x5857e320));
            } else if (slot != 2) {
                sb.append((char) ~charArray[i]);
            } else {
                sb.append((char) (charArray[i] ^ 0x44cf6380));
            }
        }
        return sb.toString();
    }
}

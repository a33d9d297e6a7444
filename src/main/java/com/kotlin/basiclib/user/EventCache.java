/*
 * Adds a cached hash code to the map-like base class EventListener$2. Each mutating override
 * (setValue, a(EventListener$1), clear, d and put) resets the cached field to 0 before the state
 * changes. hashCode then recomputes from super.hashCode() only while the field is 0. setValue
 * writes straight into the backing array taken from EventListener$1, where the value for entry n
 * sits at slot 2n + 1. The two private methods are four-phase char decoders.
 */
package com.kotlin.basiclib.user;

import okio.EventListener$1;
import okio.EventListener$2;

public final class EventCache extends EventListener$2 {

    private static int[] clearKeys = {52645591};
    private static int[] listenerKeys = {50362243};
    private static int[] decodeKeys = {40013447, 31825285, 33731751, 76928354};
    /**
     * A value of 0 means the hash has not been computed yet. If the base hash itself is 0, it
     * cannot be told apart from that state, so it is recomputed on every call.
     */
    public int hashCode;

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorFirst(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorSecond(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static StringBuilder appendXorThird(StringBuilder sb, char src) {
        return sb.append(src);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Throws ClassCastException unless the array field actually holds an Object[].
     */
    public static Object[] valuesOf(EventListener$1 map) {
        return (Object[]) map.array;
    }

    /**
     * Uses the same four-phase scheme as decodeWithXor but with different constants. After each
     * append it runs a decodeKeys check, which reads the keys and never touches the builder.
     */
    private static String decodeWithKeys(String encoded) {
        StringBuilder sb = newBuilder();
        char[] chars = toChars(encoded);
        for (int i = 0; i < chars.length; i++) {
            switch(i % 4) {
                case 0:
                    char char1 = (char) (chars[i] ^ 0x32ac0);
                    appendXorFirst(sb, char1);
                    int key1 = decodeKeys[1];
                    if (key1 >= 0) {
                        int rem;
                        do {
                            rem = key1 % (0x147188f ^ key1);
                            key1 = 10523505;
                        } while (rem != 10523505);
                    }
                    break;
                case 1:
                    char char2 = (char) (chars[i] ^ 0x58108539);
                    appendXorSecond(sb, char2);
                    int key2 = decodeKeys[2];
                    break;
                case 2:
                    char char3 = (char) (chars[i] ^ 0xeaa97126);
                    appendXorThird(sb, char3);
                    int key3 = decodeKeys[3];
                    break;
                default:
                    char char0 = (char) ~chars[i];
                    appendInverted(sb, char0);
                    int key0 = decodeKeys[0];
                    if (key0 >= 0) {
                        while (key0 % (0x159b227 ^ key0) <= 0) {
                        }
                    }
                    break;
            }
        }
        return builderToString(sb);
    }

    /**
     * The phase is the index modulo 4. Phases 0 to 2 XOR the char with a constant, keeping its low
     * 16 bits after the cast, and phase 3 complements the char. A 3-char input therefore uses only
     * phases 0, 1 and 2.
     */
    private static String decodeWithXor(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch(i % 4) {
                case 0:
                    char char1 = (char) (chars[i] ^ 0x451b1);
                    sb.append(char1);
                    break;
                case 1:
                    char char2 = (char) (chars[i] ^ 0x587f5d05);
                    sb.append(char2);
                    break;
                case 2:
                    char char3 = (char) (chars[i] ^ 0xb8c97cfd);
                    sb.append(char3);
                    break;
                default:
                    char char0 = (char) ~chars[i];
                    sb.append(char0);
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public Object setValue(int index, Object obj) {
        // Cleared before the write, so the next hashCode call reflects the new value.
        this.hashCode = 0;
        // values are stored at odd slots of the backing array
        int slot = (index << 1) + 1;
        // For index 3 the slot is (3 << 1) + 1, which is 7. An index whose slot falls past the end
        // of the array throws ArrayIndexOutOfBoundsException.
        Object[] values = valuesOf(this);
        // The old value is read before it is overwritten and then returned, so the caller sees
        // what was replaced.
        Object previous = values[slot];
        values[slot] = obj;
        return previous;
    }

    @Override
    public void a(EventListener$1 map) {
        this.hashCode = 0;
        // The cache is reset before delegating, because the base call changes the contents.
        super.a(map);
        int key0 = listenerKeys[0];
        if (key0 >= 0) {
            int rem;
            do {
                rem = key0 % (0x3490069 ^ key0);
                key0 = 2213983;
            } while (rem != 2213983);
        }
    }

    @Override
    public void clear() {
        this.hashCode = 0;
        super.clear();
        int key = clearKeys[0];
    }

    @Override
    public Object d(int i) {
        this.hashCode = 0;
        // d(i) counts as a mutation, so it also resets the cache before delegating.
        return super.d(i);
    }

    @Override
    public int hashCode() {
        // Computed lazily. Every mutating override above sets the field back to 0, so the hash is
        // rebuilt on the next call.
        if (this.hashCode == 0) {
            this.hashCode = super.hashCode();
        }
        return this.hashCode;
    }

    @Override
    public Object put(Object key, Object value) {
        this.hashCode = 0;
        return super.put(key, value);
    }
}

/*
 * A pooled key that holds two ints and a value, with equality and hashing over all three. obtain
 * takes an entry from a shared queue under the queue's lock, or makes a new one when the queue is
 * empty, and then overwrites all three fields. recycle offers the entry back to the same queue
 * under the same lock. A caller must stop using an entry once it is recycled, because obtain may
 * hand that same object to another caller with new fields.
 */
package com.bilibili.live;

import com.google.android.x$c;

import java.util.Queue;

public final class PoolEntry<A> {
    private static int[] keyTable = {7217253, 60644153, 9254826, 84092971};
    private static int[] keyTableExtra = {85935513};
    /**
     * Shared across all type arguments of PoolEntry; both poll in obtain and offer in recycle
     * synchronize on this object.
     */
    public static final Queue<PoolEntry<?>> pool = createPool(0);
    public int primary;
    public int secondary;
    /**
     * Used by equals and hashCode. A null value here makes hashCode, and equals called on this
     * entry, throw NullPointerException.
     */
    public A value;

    // Takes an entry from the pool, or creates one if the pool is empty.
    public static PoolEntry obtain(Object value, int secondary, int primary) {
        // Parameter order matters: secondary comes before primary.
        int i;
        PoolEntry entry;
        do {
            synchronized (pool) {
                // Polling inside the lock keeps two threads from receiving the same entry.
                entry = (PoolEntry) pool.poll();
            }
            if (entry == null) {
                entry = createEntry();
            }
            // The value is set on every entry, pooled or new, so a reused entry never keeps its
            // last user's value; secondary and primary are set right after.
            setValue(value, entry);
            i = keyTableExtra[0];
        } while (i >= 0 && i % (0x1cce3c6 ^ i) == 0);
        entry.secondary = secondary;
        entry.primary = primary;
        return entry;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder builder, char character) {
        return builder.append(character);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char character) {
        return builder.append(character);
    }

    public static StringBuilder appendThird(StringBuilder builder, char character) {
        return builder.append(character);
    }

    public static StringBuilder appendFourth(StringBuilder builder, char character) {
        return builder.append(character);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static Object valueOf(PoolEntry entry) {
        return entry.value;
    }

    public static Object valueCopy(PoolEntry entry) {
        return entry.value;
    }

    public static boolean equalValues(Object left, Object right) {
        return left.equals(right);
    }

    public static Object valueOfSelf(PoolEntry entry) {
        return entry.value;
    }

    public static int hashValue(Object value) {
        return value.hashCode();
    }

    public static Queue createPool(int size) {
        return x$c.a(size);
    }

    public static PoolEntry createEntry() {
        return new PoolEntry<>();
    }

    public static void setValue(Object value, PoolEntry entry) {
        entry.value = value;
    }

    // Undoes the four-key XOR mask; the table checks may restart the pass.
    private static String decodeLoop(String encoded) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                int mod = i % 4;
                if (mod == 0) {
                    // The char cast keeps the low 16 bits of the XOR, so only each key's low 16
                    // bits affect the text.
                    appendSecond(builder, (char) (chars[i] ^ 0x3ee88));
                    int i2 = keyTable[1];
                    if (i2 >= 0) {
                        while ((i2 & (0x133c81d ^ i2)) <= 0) {
                        }
                    }
                } else if (mod == 1) {
                    appendThird(builder, (char) (chars[i] ^ 0x5856febd));
                    int i2 = keyTable[2];
                    if (i2 >= 0) {
                        while (i2 % (0x3c8ad22 ^ i2) <= 0) {
                        }
                    }
                } else if (mod != 2) {
                    appendFirst(builder, (char) (~chars[i]));
                    int i2 = keyTable[0];
                    if (i2 >= 0) {
                        while ((i2 & (0x28cb0b6 ^ i2)) <= 0) {
                        }
                    }
                } else {
                    appendFourth(builder, (char) (chars[i] ^ 0x4353c1c9));
                    int i2 = keyTable[3];
                    if (i2 >= 0 && i2 % (0x126ec60 ^ i2) == 0) {
                        continue restart;
                    }
                }
            }
            return toText(builder);
        }
    }

    // Undoes the four-key XOR mask, cycling through the keys by position.
    private static String xorDecode(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mod = i % 4;
            if (mod == 0) {
                builder.append((char) (chars[i] ^ 0x555c6));
            } else if (mod == 1) {
                builder.append((char) (chars[i] ^ 0x59fea823));
            } else if (mod != 2) {
                builder.append((char) (~chars[i]));
            } else {
                builder.append((char) (chars[i] ^ 0x1854a4ee));
            }
        }
        return builder.toString();
    }

    /**
     * The fields are left as they are; obtain overwrites them when the entry is reused.
     */
    public void recycle() {
        synchronized (pool) {
            ((Queue) pool).offer(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false. The type argument is not
        // compared, only the two ints and the value.
        if (!(o instanceof PoolEntry)) {
            return false;
        }
        PoolEntry<?> entry = (PoolEntry) o;
        // The ints are compared first, so the value's equals is called only when both ints match.
        return this.secondary == entry.secondary && this.primary == entry.primary && equalValues(valueOf(this), valueCopy(entry));
    }

    @Override
    public int hashCode() {
        // Example: primary 2, secondary 3 and value hash 5 give (2*31+3)*31+5 = 2020. Int overflow
        // wraps without error.
        return (((this.primary * 31) + this.secondary) * 31) + hashValue(valueOfSelf(this));
    }
}

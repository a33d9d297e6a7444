/*
 * Links the shared PoolEntry pool to a size-bounded base class. The constructor passes maxSize to
 * the base, and the override of a returns each key it receives to the pool. The remaining static
 * helpers and private routines wrap StringBuilder calls and reverse a per-position character mask.
 */
package com.bilibili.live;

import okio.drawable;

public class SizedSink extends drawable {
    private static int[] keyTableOne = {50347936, 24774644, 8840762, 97432210};
    private static int[] keyTableTwo = {85962963};
    private static int[] keyTableThree = {51501555};

    public SizedSink(XorDecoder decoder, long maxSize) {
        super(maxSize);
    }

    // Returns the entry passed as the key to the shared pool.
    @Override
    public void a(Object key, Object value) {
        // The key is cast to PoolEntry, so any other key type throws ClassCastException, and the
        // value argument is not read. Once recycled, the entry may come back from PoolEntry.obtain
        // for another caller, so nothing should go on using it as a key.
        recycleEntry((PoolEntry) key);
        int i = keyTableTwo[0];
        if (i >= 0) {
            while (i % (0x2f8ae28 ^ i) <= 0) {
            }
        }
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

    /**
     * Delegates to PoolEntry.recycle, which offers the entry back under the pool's lock.
     */
    public static void recycleEntry(PoolEntry entry) {
        entry.recycle();
        int i = keyTableThree[0];
        if (i >= 0) {
            while ((i & (0x5290dad ^ i)) <= 0) {
            }
        }
    }

    // Undoes the four-key XOR mask, cycling through the keys by position.
    private static String decodeWithCheck(String encoded) {
        // Same per-index scheme as xorDecodeSimple but with different keys. The loops after the
        // appends only change locals and leave the builder unchanged.
        StringBuilder builder = newBuilder();
        char[] chars = toChars(encoded);
        for (int i = 0; i < chars.length; i++) {
            int mod = i % 4;
            if (mod == 0) {
                appendSecond(builder, (char) (chars[i] ^ 0x58e0b));
                int i2 = keyTableOne[1];
                if (i2 >= 0) {
                    int i4;
                    do {
                        i4 = i2 & (0xcbdf6a ^ i2);
                        i2 = 19923092;
                    } while (i4 != 19923092);
                }
            } else if (mod == 1) {
                appendThird(builder, (char) (chars[i] ^ 0x5a187ade));
                int i5 = keyTableOne[2];
            } else if (mod != 2) {
                // Remainder 3 uses bitwise complement rather than a key, so this position needs no
                // key at all.
                appendFirst(builder, (char) (~chars[i]));
                int i6 = keyTableOne[0];
                if (i6 >= 0) {
                    int i8;
                    do {
                        i8 = i6 & (0x5ac01cc ^ i6);
                        i6 = 33570336;
                    } while (i8 != 33570336);
                }
            } else {
                appendFourth(builder, (char) (chars[i] ^ 0xd3d84aeb));
                int i9 = keyTableOne[3];
            }
        }
        return toText(builder);
    }

    // Undoes the four-key XOR mask, cycling through the keys by position.
    private static String xorDecodeSimple(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mod = i % 4;
            if (mod == 0) {
                // Each operation undoes itself, so applying this routine to its own output gives
                // back the input. An empty input gives an empty string.
                builder.append((char) (chars[i] ^ 0x33a43));
            } else if (mod == 1) {
                builder.append((char) (chars[i] ^ 0x581be224));
            } else if (mod != 2) {
                builder.append((char) (~chars[i]));
            } else {
                builder.append((char) (chars[i] ^ 0x1bdd3460));
            }
        }
        return builder.toString();
    }
}

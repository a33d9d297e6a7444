/*
 * Static helpers for containers backed by sorted arrays. a(int) rounds an element count up to a
 * capacity, a(int[], int, int) binary-searches a sorted prefix, and a(Object, Object) compares two
 * values while tolerating null. The class also holds two shared zero-length arrays and two private
 * string transforms, ix and iy, that remap characters by index mod 4.
 */
package com.google.gson;

public class R$id {
    private static int[] hnv = {2444012, 19079849, 33497609, 74356583};

    public static final int[] a = new int[0];
    public static final Object[] b = new Object[0];

    /**
     * Rounds need up so that its byte length is a power of two minus 12. For example, need 5 gives
     * 20 bytes, which equals 32 - 12, so the result is 5. Need 6 gives 24 bytes, which rounds up
     * to 64 - 12 = 52, so the result is 13. Need 0, or a need above Integer.MAX_VALUE / 4 whose
     * product wraps negative, fits the first size of 4 bytes and returns 1.
     */
    public static int a(int need) {
        int bytes = need * 4;
        for (int i = 4; i < 32; i++) {
            int ideal = (1 << i) - 12;
            if (bytes <= ideal) {
                bytes = ideal;
                break;
            }
        }
        return bytes / 4;
    }

    /**
     * Only the first size entries are searched, and they must be in ascending order. A hit returns
     * its index; a miss returns ~lo, the bitwise inverse of the insertion point. Example: in {2,
     * 5, 9} with size 3, searching for 6 ends with lo = 2 and returns -3, and ~(-3) recovers 2.
     * Size 0 returns -1.
     */
    public static int a(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps mid correct even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int value2 = array[mid];
            if (value2 < value) {
                lo = mid + 1;
            } else if (value2 > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    /**
     * Two nulls are equal. A null a with a non-null b gives false without calling equals.
     * Otherwise the result is a.equals(b).
     */
    public static boolean a(Object a, Object b) {
        return a == b || (a != null && gxf(a, b));
    }

    public static boolean gxf(Object a, Object b) {
        return a.equals(b);
    }

    public static StringBuilder gxg() {
        return new StringBuilder();
    }

    public static char[] gxh(String text) {
        return text.toCharArray();
    }

    public static StringBuilder gxi(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder gxj(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder gxk(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder gxl(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String gxm(StringBuilder builder) {
        return builder.toString();
    }

    // Reverses the per-position character masking, with opaque guards
    private static String ix(String text) {
        StringBuilder builder = gxg();
        char[] chars = gxh(text);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        gxj(builder, (char) (chars[i] ^ 0x326e7));
                        int guard = hnv[1];
                        if (guard >= 0) {
                            while (guard % (0x3878706 ^ guard) <= 0) {}
                        }
                        break;
                    }
                case 1:
                    {
                        gxk(builder, (char) (chars[i] ^ 0x581010fe));
                        int guard = hnv[2];
                        if (guard >= 0) {
                            while (guard % (0x5ddb370 ^ guard) <= 0) {}
                        }
                        break;
                    }
                case 2:
                    {
                        gxl(builder, (char) (chars[i] ^ 0xea7f3546));
                        int guard = hnv[3];
                        if (guard >= 0) {
                            while ((guard & (0x40da0e5 ^ guard)) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        gxi(builder, (char) (65535 ^ ((int) chars[i])));
                        int guard = hnv[0];
                        if (guard >= 0 && guard % (0x113b275 ^ guard) == 2444012) {}
                        break;
                    }
            }
        }
        return gxm(builder);
    }

    /**
     * Follows the same index-mod-4 scheme as ix, with different XOR constants for positions 0 to
     * 2.
     */
    private static String iy(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x2ff47));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56da07a7));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x1582f57b));
                    break;
                default:
                    builder.append((char) (65535 ^ ((int) chars[i])));
                    break;
            }
        }
        return builder.toString();
    }
}

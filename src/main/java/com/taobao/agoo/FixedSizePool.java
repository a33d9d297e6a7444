/*
 * Implements a bounded last-in-first-out pool over a fixed Object array. a() hands back the most
 * recently stored element, and a(Object) stores one unless the pool is full or already holds that
 * exact instance. While only these two methods change the pool, slots [0, size) hold elements and
 * the rest are null. The messages for a bad capacity and for a repeated release are kept as
 * encoded data and are rebuilt through decodeSlice and unscrambleChecked only when the exception
 * is about to be thrown. Nothing in this class locks.
 */
package com.taobao.agoo;

public class FixedSizePool<T> implements com.huawei.android.hms.pps.R$dimen {
    /**
     * Its length is the capacity fixed by the constructor. The field is final, so the array
     * reference never changes, but because it is public its slots can be written from outside.
     */
    public final Object[] elements;
    /**
     * Counts occupied slots. A release writes at elements[size] and an acquire reads elements[size
     * - 1]. Because the field is public, outside writes skip these rules.
     */
    public int size;

    // Rebuilds a string from a slice of the encoded table, XOR-ing each entry with the given key.
    private static String decodeSlice(int i, int i2, int i3) {
        // Uses the same half-open rule as the other decoders. The constructor reads entries 0–28
        // (29 chars) and a(Object) reads entries 29–48 (20 chars), which covers all 49 entries.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedData[i + i4] ^ i3);
        }
        return newString(cArr);
    }

    // Unmasks a string; the counter checks may restart the pass from the beginning.
    private static String unscrambleChecked(String str) {
        restart:
        while (true) {
            // The builder is created inside the restart loop, so a restart throws away partial
            // output and every pass starts empty.
            StringBuilder sb = newBuilder();
            char[] charArray = toCharArray(str);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendCharAlt(sb, (char) (charArray[i] ^ 0x33e1e));
                        int i2 = spinLimits[1];
                        if (i2 >= 0 && (i2 & (i2 ^ 0x402ce8d)) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendCharThird(sb, (char) (charArray[i] ^ 0x581c5661));
                        int i3 = spinLimits[2];
                        if (i3 >= 0) {
                            while ((i3 & (i3 ^ 0x49bf320)) <= 0) {
                            }
                        }
                        break;
                    case 2:
                        appendCharFourth(sb, (char) (charArray[i] ^ 0x1c0772cd));
                        int i5 = spinLimits[3];
                        if (i5 >= 0 && i5 % (i5 ^ 0x5d7dfc6) == 11041218) {
                            break;
                        } else {
                            break;
                        }
                    default:
                        appendChar(sb, (char) (charArray[i] ^ -1));
                        int i6 = spinLimits[0];
                        if (i6 >= 0) {
                            while ((i6 & (i6 ^ 0x2d99945)) <= 0) {
                            }
                        }
                        break;
                }
            }
            return builderToString(sb);
        }
    }

    // Fixed counters for the opaque checks in the decoder.
    private static int[] spinLimits = {74422736, 99948777, 19631476, 84422343};
    private static short[] encodedData = {12823, 23124, 32501, -3198, 12846, 23133, 32488, -3198, 12851, 23123, 32511, -3122, 12899, 23119, 32505, -3112, 12838, 23068, 32509, -3113, 12848, 23112, 32432, -3136, 12838, 23068, 32430, -3198, 12915, 14785, 20883, 29985, -2044, 14817, 20891, 29994, -1983, 14825, 20881, 30067, -2027, 14824, 20890, 30067, -2031, 14831, 20880, 30015, -1984};

    public FixedSizePool(int i) {
        if (i <= 0) {
            // Zero is rejected here. new Object[0] would succeed and give a pool that can never
            // store anything.
            throw new IllegalArgumentException(intern(decode(decodeSliceA(0, 29, 3165))));
        }
        this.elements = new Object[i];
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static String decodeSliceA(int i, int i2, int i3) {
        return decodeSlice(i, i2, i3);
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharAlt(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharFourth(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    private static String unscramble(String str) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x3d243));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x5853c829));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0x1c05cee2));
                    break;
                default:
                    sb.append((char) (charArray[i] ^ -1));
                    break;
            }
        }
        return sb.toString();
    }

    public static String newString(char[] cArr) {
        return new String(cArr);
    }

    public static String decodeSliceB(int i, int i2, int i3) {
        return decodeSlice(i, i2, i3);
    }

    public static String decode(String str) {
        return unscrambleChecked(str);
    }

    public static String decodeAlt(String str) {
        return unscrambleChecked(str);
    }

    public static String internAlt(String str) {
        return str.intern();
    }

    public static String intern(String str) {
        return str.intern();
    }

    @Override // com.huawei.android.hms.pps.R$dimen
    public T a() {
        // Pops from the top. With size 3, it returns elements[2], clears that slot and leaves size
        // at 2. An empty pool returns null, which looks the same as a stored null.
        int i = this.size;
        if (i <= 0) {
            return null;
        }
        int i2 = i - 1;
        Object[] objArr = getElements(this);
        Object obj = objArr[i2];
        // Clearing the slot means the array no longer holds the handed-out object and keeps slots
        // from size upward null.
        objArr[i2] = null;
        this.size--;
        return (T) obj;
    }

    /**
     * getElements, getElementsAlt and getElementsThird all return the pool's own array, so writes
     * through any of them change the pool.
     */
    public static Object[] getElements(FixedSizePool pool) {
        return pool.elements;
    }

    @Override // com.huawei.android.hms.pps.R$dimen
    public boolean a(Object obj) {
        // Scans the occupied slots by identity (==). Two equal but distinct objects can both be
        // stored, and each call costs O(size).
        int i = 0;
        boolean z = false;
        while (true) {
            if (i >= this.size) {
                break;
            } else if (getElementsAlt(this)[i] == obj) {
                z = true;
                break;
            } else {
                i++;
            }
        }
        if (z) {
            // Storing an instance that is already held would let two a() calls return the same
            // object, so that case throws instead.
            throw new IllegalStateException(internAlt(decodeAlt(decodeSliceB(29, 49, 1950))));
        }
        int i2 = this.size;
        Object[] objArr = getElementsThird(this);
        // A full pool returns false and leaves the object out. For example, capacity 2 holding x
        // and y rejects z, but after one a() call z goes into slot 1.
        if (i2 >= objArr.length) {
            return false;
        }
        objArr[i2] = obj;
        this.size = i2 + 1;
        return true;
    }

    public static Object[] getElementsAlt(FixedSizePool pool) {
        return pool.elements;
    }

    public static Object[] getElementsThird(FixedSizePool pool) {
        return pool.elements;
    }
}

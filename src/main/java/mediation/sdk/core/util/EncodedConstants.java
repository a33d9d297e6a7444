/*
 * Holds a single value stored as XOR-masked Base64 text and rebuilt on each call to
 * decodeConstant.
 */
package mediation.sdk.core.util;

import android.util.Base64;

public final class EncodedConstants {
    private static short[] table = {2756, 2757, 2779, 2804, 2768, 2777, 2764, 2732, 2770, 2778, 2768, 2788, 2756, 2807, 2772, 2735, 2768, 2807, 2806, 2733, 2770, 2762, 2772, 2729};

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (table[i4 + i] ^ i3);
        }
        return new String(cArr);
    }

    // Base64-decodes the stored value and drops its first two characters.
    public static String decodeConstant() {
        // The decoded text must be at least two characters long, otherwise substring throws.
        return new String(Base64.decode(decode(0, 24, 2717), 0)).substring(2);
    }
}

/*
 * Hashes strings to uppercase hex using one MessageDigest created when the class loads; its
 * algorithm name and charset are decoded from the meta table. hashHex encodes the string with
 * CHARSET, runs the digest under the class lock because the shared digest instance keeps internal
 * state, and passes the result to toHex, which writes two characters per byte.
 */
package mediation.sdk.core.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    private static short[] meta = {3839, 3838, 3820, 3719, 3730, 944, 953, 1000};

    public static final MessageDigest DIGEST = createDigest();

    public static final Charset CHARSET = Charset.forName(meta(0, 5, 3754));

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private static String meta(int i, int j, int i2) {
        char[] sb = new char[(j - i)];
        for (int i3 = 0; i3 < j - i; i3++) {
            sb[i3] = (char) (meta[i + i3] ^ i2);
        }
        return new String(sb);
    }

    public static MessageDigest createDigest() {
        try {
            return MessageDigest.getInstance(meta(5, 8, 989));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String hashHex(String str) {
        MessageDigest digest = DIGEST;
        if (str == null) {
            // A null input gives an empty string, whereas toHex returns null for a null or empty
            // byte array.
            return "";
        }
        byte[] hash;
        byte[] bytes = str.getBytes(CHARSET);
        synchronized (HashUtil.class) {
            hash = digest.digest(bytes);
        }
        return toHex(hash);
    }

    public static String toHex(byte[] bArr) {
        if (bArr == null || bArr.length == 0) {
            return null;
        }
        char[] cArr = new char[(bArr.length << 1)];
        int i = 0;
        for (byte b : bArr) {
            int i2 = i + 1;
            // For example, byte 0x3C gives high nibble (0x3C & 0xF0) >> 4 = 3, written as '3', and
            // low nibble 0xC, written as 'C'. Masking keeps negative bytes in range: -1 becomes
            // "FF".
            cArr[i] = HEX_DIGITS[(b & 240) >> 4];
            i = i2 + 1;
            cArr[i2] = HEX_DIGITS[b & 15];
        }
        return new String(cArr);
    }
}

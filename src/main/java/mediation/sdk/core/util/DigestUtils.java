/*
 * Hashes strings and renders bytes as lowercase hexadecimal. hash obtains a digest algorithm and a
 * charset by decoded name, digests the encoded text and passes the bytes to toHex. The
 * single-argument toHex delegates to the range version, which writes two HEX_DIGITS characters per
 * byte.
 */
package mediation.sdk.core.util;

import java.security.MessageDigest;

public class DigestUtils {

    /**
     * Returns null for null or empty text, and also when the algorithm or charset lookup throws.
     */
    public static String hash(String text) {
        try {
            if (text != null && text.length() != 0) {
                MessageDigest messageDigest = MessageDigest.getInstance(decodeChars(0, 3, 5050));
                messageDigest.update(text.getBytes(decodeChars(3, 8, 5611)));
                byte[] hash = messageDigest.digest();
                return toHex(hash);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static short[] encodedChars = {5111,5118,5007,5566,5567,5549,5574,5587,2950,2973,2960,2945,2967,3012,2957,2967,3012,2954,2961,2952,2952,2445,2454,2459,2442,2460,2511,2438,2460,2511,2433,2458,2435,2435};

    private static String decodeChars(int from, int to, int xor) {
        char[] charArray = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            charArray[i] = (char) (encodedChars[from + i] ^ xor);
        }
        return new String(charArray);
    }



    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String toHex(final byte[] in) {
        if (in == null) {
            throw new NullPointerException(decodeChars(8, 21, 3044));
        }
        return toHex(in, 0, in.length);

    }


    public static String toHex(final byte[] in, final int offset, final int length) {
        if (in == null) {
            throw new NullPointerException(decodeChars(21, 34, 2543));
        }
        final int bufsize = length * 2;
        if (offset < 0 || offset + length > in.length) {
            throw new IndexOutOfBoundsException();
        }
        final char[] out = new char[bufsize];
        int i;
        int j = 0;
        for (int k = 0; k < length; k++) {
            // Masking with 0xFF turns a signed byte into 0 to 255. For example, 0xAB (-85) has a
            // high nibble of 10, giving 'a', and a low nibble of 11, giving 'b'.
            i = in[k + offset] & 0xFF;
            out[j++] = HEX_DIGITS[i >> 4];
            out[j++] = HEX_DIGITS[i & 0x0F];
        }
        // The output is exactly twice length characters long.
        return new String(out, 0, out.length);
    }
}

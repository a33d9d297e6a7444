/*
 * Symmetric string encryption helpers. encrypt turns text into Base64 ciphertext and decrypt
 * reverses it. Both build the key from the raw bytes of a caller-supplied key string and take the
 * algorithm and transformation names from decode. getKey and expandKey accept only 16-character
 * keys and return null otherwise. Every failure in the cipher path is printed and becomes null
 * instead of being thrown.
 */
package mediation.sdk.core.util;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static short[] table = {4717, 4713, 4735, 7345, 7349, 7331, 7391, 7349, 7347, 7346, 7391, 7328, 7355, 7347, 7331, 7365, 7328, 7313, 7316, 7316, 7321, 7326, 7319, 1254, 1250, 1268, 2699, 2703, 2713, 2789, 2703, 2697, 2696, 2789, 2714, 2689, 2697, 2713, 2815, 2714, 2731, 2734, 2734, 2723, 2724, 2733, 949, 948, 934, 1005, 1016};

    /**
     * Builds a string by XOR-ing each table entry from index i up to, but not including, i2 with
     * the mask i3, giving one char per entry.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (table[i4 + i] ^ i3);
        }
        return new String(cArr);
    }

    public static String getKey() {
        String generateRandomKey = AppUtils.generateRandomKey();
        if (generateRandomKey == null || generateRandomKey.length() != 16) {
            return null;
        }
        return generateRandomKey;
    }

    public static String expandKey(String str) {
        if (str == null || str.length() != 16) {
            return null;
        }
        // Rotates the key left by eight characters: for "ABCDEFGHIJKLMNOP", slice 8..24 of the
        // doubled string is "IJKLMNOPABCDEFGH".
        return str.concat(str).substring(8, 24);
    }

    public static String decrypt(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Base64 flag 0 is DEFAULT. Malformed input throws here and ends in the null return,
            // as does a null key string.
            byte[] decode = Base64.decode(str, 0);
            SecretKeySpec secretKeySpec = new SecretKeySpec(str2.getBytes(), decode(0, 3, 4652));
            Cipher instance = Cipher.getInstance(decode(3, 23, 7408));
            // Mode 2 is Cipher.DECRYPT_MODE. The plaintext bytes are turned back into a String
            // with the platform default charset.
            instance.init(2, secretKeySpec);
            return new String(instance.doFinal(decode));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt(String str, String str2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(str2.getBytes(), decode(23, 26, 1191));
            Cipher instance = Cipher.getInstance(decode(26, 46, 2762));
            // Mode 1 is Cipher.ENCRYPT_MODE. The input text is encoded with the charset named by
            // decode, while the key bytes use the platform default.
            instance.init(1, secretKeySpec);
            return Base64.encodeToString(instance.doFinal(str.getBytes(decode(46, 51, 960))), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

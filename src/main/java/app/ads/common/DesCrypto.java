/*
 * Encrypts and decrypts strings with a triple-DES key built from a key string's bytes plus an IV,
 * carrying the ciphertext as Base64 text. The Default variants supply built-in key and IV strings.
 * generateDesKey turns key bytes into a SecretKey for both directions, and both directions return
 * the input unchanged on any failure.
 */
package app.ads.common;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCrypto {
    private static short[] encoded = new short[] {
        7302, 7328, 7372, 7360, 7329, 7372, 7345, 7313, 7302, 7312, 7318, 7373, 7373, 7302, 7296, 7303, 7328, 7340, 7331, 7335, 7357, 7352, 7344, 7355, 2569, 2577, 2670, 2616, 2612, 2587, 2572, 2607, 9938, 9939, 9921, 9898, 9919, 4190, 4191, 4169,
        4223, 4222, 4223, 5179, 5178, 5164, 5178, 5179, 5178, 5232, 5148, 5149, 5148, 5232, 5135, 5140, 5148, 5132, 5226, 5135, 5182, 5179, 5179, 5174, 5169, 5176, 6636, 6602, 6566, 6570, 6603, 6566, 6619, 6651, 6636, 6650, 6652, 6567, 6567, 6636, 6634, 6637, 6602, 6598, 6601, 6605, 6615, 6610, 6618, 6609,
        8974, 8982, 9065, 9023, 9011, 8988, 8971, 9000, 3822, 3823, 3837, 3734, 3715, 6806, 6807, 6785, 6839, 6838, 6839, 5170, 5171, 5157, 5171, 5170, 5171, 5241, 5141, 5140, 5141, 5241, 5126, 5149, 5141, 5125, 5219, 5126, 5175, 5170, 5170, 5183, 5176, 5169
    };

    private static String decode(int off, int count, int key) {
        char[] chars = new char[count - off];
        for (int i = 0; i < count - off; ++i) {
            chars[i] = (char)(encoded[off + i] ^ key);
        }
        return new String(chars);
    }

    public static String decryptDefault(String raw) {
        // The key string is 24 characters and the IV string 8.
        return decrypt(raw, decode(0, 24, 7412), decode(24, 32, 2650));
    }

    public static String decrypt(String raw, String key, String keyIV) {
        try {
            String outputEncoding = decode(32, 37, 9863);
            byte[] keyBytes = key.getBytes(outputEncoding);
            Key desKey = generateDesKey(keyBytes, decode(37, 43, 4122));
            Cipher cipher = Cipher.getInstance(decode(43, 66, 5215));
            // Mode 2 is Cipher.DECRYPT_MODE; the same encoding serves the key, the IV and the
            // decrypted text.
            cipher.init(2, desKey, new IvParameterSpec(keyIV.getBytes(outputEncoding)));

            byte[] data = Base64.decode(raw, Base64.DEFAULT);
            byte[] decryptedData = cipher.doFinal(data);
            return new String(decryptedData, outputEncoding);
        } catch (Exception e) {
            return raw;
        }
    }

    public static Key generateDesKey(byte[] secret, String algorithm) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException {

        // Throws InvalidKeyException when secret holds fewer than 24 bytes; only the first 24 are
        // used.
        DESedeKeySpec dks = new DESedeKeySpec(secret);
        SecretKeyFactory skf = SecretKeyFactory.getInstance(algorithm);
        SecretKey desKey = skf.generateSecret(dks);

        return desKey;
    }

    public static String encryptDefault(String raw) {
        return encrypt(raw, decode(66, 90, 6558), decode(90, 98, 9053));
    }

    public static String encrypt(String raw, String key, String keyIV) {
        try {
            String outputEncoding = decode(98, 103, 3771);
            byte[] keyBytes = key.getBytes(outputEncoding);
            Key desKey = generateDesKey(keyBytes, decode(103, 109, 6866));
            Cipher cipher = Cipher.getInstance(decode(109, 132, 5206));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, desKey, new IvParameterSpec(keyIV.getBytes(outputEncoding)));

            byte[] encryptedData = cipher.doFinal(raw.getBytes(outputEncoding));
            // Base64.DEFAULT inserts line breaks into long output, which decrypt's Base64.DEFAULT
            // decoding accepts.
            return Base64.encodeToString(encryptedData, Base64.DEFAULT);
        } catch (Exception e) {
            // Unlike decrypt, a failure here is logged before raw is returned.
            e.printStackTrace();
            return raw;
        }
    }
}

package app.identity;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码学工具类
 *
 */
public class CryptoUtils {

    private static short[] CHAR_KEYS = {
            5453, 2830, 12127, 2029, 10434, 1862, 4777, 7923, 7827, 5523, 12178, 57,
            3752, 813, 4643, 7278, 5394, 5403, 5482, 7625, 7624, 7642, 7601, 7588,
            1595, 1736, 1729, 1712, 3178, 3179, 3193, 3090, 3079, 2894, 2887, 2870,
            1171, 1170, 1170, 1169, 8868, 2220, 2220, 2292, 2293, 2293, 2294, 4739,
            4743, 4753, 7289, 7288, 7274, 7169, 7188, 1148, 1144, 1134,
            };

    public static final String[] HEX_DIGITS = {
            decrypt(0, 1, 5501), decrypt(1, 2, 2879), decrypt(2, 3, 12141),
            decrypt(3, 4, 2014), decrypt(4, 5, 10486), decrypt(5, 6, 1907), decrypt(6, 7, 4767),
            decrypt(7, 8, 7876), decrypt(8, 9, 7851), decrypt(9, 10, 5546),
            decrypt(10, 11, 12275), decrypt(11, 12, 91), decrypt(12, 13, 3787),
            decrypt(13, 14, 841), decrypt(14, 15, 4678), decrypt(15, 16, 7176),
    };

    private static String decrypt(int start, int end, int k) {
        char[] res = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            res[i] = (char) (CHAR_KEYS[start + i] ^ k);
        }
        return new String(res);
    }

    /**
     * 将单子节转换为hex数
     */
    public static String byteToHex(byte b) {
        int i = b;
        if (b < 0)
            i = 256 + i;
        int d1 = (i >>> 4) & 0xF;
        int d2 = i & 0xF;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * 生成str的摘要信息
     */
    public static String digestHex(String str) {
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance(decrypt(16, 19, 5471));
            String code = decrypt(19, 24, 7580);
            resultString = toHex(md.digest(str.getBytes(code)));
        } catch (Exception ex) {

        }
        return resultString;
    }

    /**
     * 对签名参数进行签名
     */
    public static String signParams(Map<String, String> signParams, String secretKey) {
        String sign;
        Vector<String> sortVector = new Vector<>();
        for (String key : signParams.keySet()) {
            String value = signParams.get(key);
            key += decrypt(24, 25, 1542);
			key += value;
			sortVector.add(key);
		}
        String[] signSource = new String[sortVector.size()];
        sortVector.toArray(signSource);
        for (int i = 0; i < signSource.length; i++) {
            for (int j = signSource.length - 1; j > i; j--) {
                if (signSource[j].compareTo(signSource[j - 1]) < 0) {
                    String temp = signSource[j - 1];
                    signSource[j - 1] = signSource[j];
                    signSource[j] = temp;
                }
            }
        }
        StringBuilder completeParamBuilder = new StringBuilder();
        for (String param : signSource) {
            completeParamBuilder.append(param);
        }
        completeParamBuilder.append(secretKey);
        sign = digestHex(completeParamBuilder.toString());
        return sign;
    }

    /**
     * 生成data的摘要信息
     */
    public static String digestHexBytes(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance(decrypt(25, 28, 1669));
            return toHex(md.digest(data));
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * 加密字节数组
     */
    public static byte[] encrypt(byte[] data, String key) {
        String charset = decrypt(28, 33, 3135);
        String digestAlgorithm = decrypt(33, 36, 2819);
        try {
            MessageDigest sha = MessageDigest.getInstance(digestAlgorithm);
            byte[] publickey = sha.digest(decrypt(36, 40, 1186).getBytes(charset));
            String digestText = "";
            for (int i = 0; i < publickey.length; i++)
                digestText += (int) publickey[i] + decrypt(40, 41, 8840);

            System.out.println(decrypt(41, 47, 2245) + digestText);
            sha = MessageDigest.getInstance(digestAlgorithm);
            return encryptWithKey(data, sha.digest(key.getBytes(charset)));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static byte[] encryptWithKey(byte[] data, byte[] privatekey) throws Exception {
        byte[] encoded = toSecretKey(privatekey).getEncoded();
        String algorithm = decrypt(47, 50, 4802);
        SecretKeySpec keySpec = new SecretKeySpec(encoded, algorithm);
        // 实例化

        Cipher cipher = Cipher.getInstance(algorithm);
        // 初始化，设置为加密模式

        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        // 执行操作

        return cipher.doFinal(data);
    }

    /**
     * 将字节数组转换为16进制字符串
     */
    public static String toHex(byte[] data) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            result.append(byteToHex(data[i]));
        }
        return result.toString();
    }

    /**
     * 将字符串压缩成GZIP字节数组
     */
    public static byte[] gzipCompress(String str) {
        byte[] compressed = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            String code = decrypt(50, 55, 7212);
            gzip.write(str.getBytes(code));
            gzip.finish();
            gzip.close();
            compressed = out.toByteArray();
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return compressed;
    }

    public static Key toSecretKey(byte[] key) throws Exception {
        SecretKey secretKey = new SecretKeySpec(key, decrypt(55, 58, 1085));
        return secretKey;
    }
}

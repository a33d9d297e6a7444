/*
 * Produces digest strings for the current app's signing signatures and caches them per algorithm
 * name. getSignatureDigests reads signatures through getSignatures and hashes each with
 * computeDigest when the algorithm matches one of three decoded names. It stores the list in
 * signatureCache, so later calls with the same name return that same list object. The cache is a
 * plain static HashMap with no locking and no expiry.
 */
package mediation.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.bytedance.msdk.adapter.util.Logger;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public class SignatureUtils {

    /**
     * 缓存
     */
    public static HashMap<String, ArrayList<String>> signatureCache = new HashMap<>();


    /**
     * 计算签名或者证书的摘要。
     */
    public static String computeDigest(Signature signature, String algorithm) {
        byte[] certificateBytes = signature.toByteArray();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                byte[] digest = messageDigest.digest(certificateBytes);
                StringBuilder hexString = new StringBuilder();
                for (byte aDigest : digest) {
                    // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a
                    // zero-padded pair; for example, byte 0x0A gives "10a" and then "0A".
                    String s = Integer.toHexString((aDigest & 0xFF) | 0x100).substring(1, 3);
                    // Each pair is followed by one decoded separator character, and the last
                    // separator is cut off on return.
                    hexString.append(s.toUpperCase()).append(decodeChars(0, 1, 4157));
                }
                return hexString.substring(0, hexString.length() - 1).toString();
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        // Reached when getInstance throws or returns null; a fixed decoded text is returned in
        // place of a digest.
        return decodeChars(1, 7, 4762);
    }


    private static short[] encodedChars = {4103,4863,4840,4840,4853,4840,4795,6953,6962,6971,6984,6991,6988,6354,6345,6336,6320,5279,5270,5351,8719,8728,8728,8709,8728,8779};

    private static String decodeChars(int from, int to, int xor) {
        char[] charArray = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            charArray[i] = (char) (encodedChars[from + i] ^ xor);
        }
        return new String(charArray);
    }

    /**
     * 获取当前应用的签名，并生成指定算法的摘要字符串，结果按算法缓存。
     */
    public static ArrayList<String> getSignatureDigests(Context context, String algorithm) {
        String tertiaryAlgorithm = decodeChars(7, 13, 7034);
        String secondaryAlgorithm = decodeChars(13, 17, 6273);
        String primaryAlgorithm = decodeChars(17, 20, 5330);
        if (context == null || algorithm == null) {
            return null;
        }
        String packageName = context.getPackageName();
        if (packageName == null) {
            return null;
        }
        // A cache hit returns before any package lookup.
        if (SignatureUtils.signatureCache.get(algorithm) != null) {
            return SignatureUtils.signatureCache.get(algorithm);
        }
        ArrayList<String> signatures = new ArrayList<>();
        try {
            // If getSignatures returns null, reading length throws; the catch logs the error and
            // an empty list is cached.
            Signature[] signaturesArray = getSignatures(context, packageName);
            int count = signaturesArray.length;
            Signature signature = null;
            for (int index = 0; index < count; index++) {
                signature = signaturesArray[index];
                String digest;
                if (primaryAlgorithm.equals(algorithm)) {
                    digest = computeDigest(signature, primaryAlgorithm);
                } else if (secondaryAlgorithm.equals(algorithm)) {
                    digest = computeDigest(signature, secondaryAlgorithm);
                } else if (tertiaryAlgorithm.equals(algorithm)) {
                    digest = computeDigest(signature, tertiaryAlgorithm);
                } else {
                    // An unrecognised algorithm name still yields one entry per signature, each
                    // being the same decoded placeholder.
                    digest = decodeChars(20, 26, 8810);
                }
                signatures.add(digest);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        // Lists are cached even when the loop stopped early on an exception, holding only the
        // digests added before it.
        SignatureUtils.signatureCache.put(algorithm, signatures);
        return signatures;
    }


    /**
     * 获取指定包名的签名，返回一个签名数组。
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            // Any failure, such as an unknown package, is logged and yields null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (Exception e) {
            Logger.e(e.toString());
            return null;
        }

    }
}

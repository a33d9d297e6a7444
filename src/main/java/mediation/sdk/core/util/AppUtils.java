/*
 * Caches package and version data read from the SDK context, and wraps or unwraps JSON payloads
 * with AesCipher. getPackageName3, getVersionCode and getVersionName fill static fields lazily
 * while holding the class lock, and the version getters call getPackageName3 first. wrapPayload
 * writes a "2", the generated key and then the ciphertext. decrypt reads characters 1 to 16 as the
 * key, derives it through project_names, which for a non-null key returns AesCipher.expandKey as
 * wrapPayload does, and decrypts the remainder. Key names, log texts and format patterns come from
 * decodeChars over one shared table.
 */
package mediation.sdk.core.util;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.settings.SdkContext;

import com.bytedance.msdk.adapter.util.Logger;

import java.security.SecureRandom;
import java.util.Locale;

import org.json.JSONObject;

public class AppUtils {
    public static String packageName;
    public static String versionName;
    public static String versionCode;

    public static String logTag = "ToolUtils";

    /**
     * The context is queried only while the cached name is empty and a context exists; on failure
     * the field stays empty, so the next call tries again.
     */
    public static synchronized String getPackageName3() {
        if (TextUtils.isEmpty(AppUtils.packageName) && SdkContext.getContext() != null) {
            try {
                packageName = SdkContext.getContext().getPackageName();
            } catch (Throwable e) {
                Logger.e(logTag, decodeChars(0, 43, 10087) + e);
            }
        }
        return AppUtils.packageName;
    }

    private static short[] encodedChars = {10035,9992,9992,9995,10034,10003,9998,9995,10004,10055,9984,9986,10003,10039,9990,9988,9996,9990,9984,9986,10025,9990,9994,9986,10055,10003,9999,10005,9992,10000,10004,10055,9986,10015,9988,9986,10007,10003,9998,9992,9993,10055,10077,6128,6122,6115,6139,6134,6113,4101,4109,4123,4123,4105,4111,4109,3667,3663,3663,3659,3605,3674,3676,3678,3669,3663,1619,1608,1645,1608,1609,1617,778,9539,7678,1688,1713,1761,1780,1776,1724,9617,9642,9642,9641,9616,9649,9644,9641,9654,9701,9634,9632,9649,9619,9632,9655,9654,9644,9642,9643,9606,9642,9633,9632,9701,9649,9645,9655,9642,9650,9654,9701,9632,9661,9638,9632,9653,9649,9644,9642,9643,9701,9727,7432,7475,7475,7472,7433,7464,7477,7472,7471,7548,7483,7481,7464,7434,7481,7470,7471,7477,7475,7474,7442,7485,7473,7481,7548,7464,7476,7470,7475,7467,7471,7548,7481,7460,7487,7481,7468,7464,7477,7475,7474,7548,7526};

    /**
     * Builds a string of to - from characters by XOR-ing each encodedChars entry in [from, to)
     * with xor; callers must keep to within the table length.
     */
    private static String decodeChars(int from, int to, int xor) {
        char[] charArray = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            charArray[i] = (char) (encodedChars[from + i] ^ xor);
        }
        return new String(charArray);
    }

    /**
     * Empty input and input shorter than 17 characters are returned unchanged. For a 40-character
     * input, character 0 is skipped, characters 1 to 16 form the key and the last 23 characters go
     * to AesCipher.decrypt.
     */
    public static String decrypt(String data) {
        //加密情况需解密
        if (!TextUtils.isEmpty(data)&&data.length()>=17){
            String key = project_names(data.substring(1, 17));
            data = AesCipher.decrypt(data.substring(17),key);
        }
        return data;
    }

    public static JSONObject wrapPayload(JSONObject rawData) {
        //对传输数据key进行混淆
        String dKey = decodeChars(43, 49, 6035);
        String enKey = decodeChars(49, 56, 4200);
        JSONObject jsonObject = new JSONObject();
        // A null input gives an empty object rather than null.
        if (rawData==null){
            return jsonObject;
        }
        try {
            //数据加密方式
            String key = AesCipher.getKey();
            String key2 = AesCipher.expandKey(key);
            // This layout of "2", then the key, then the ciphertext is the one decrypt takes apart
            // by position.
            String enData =   "2"+key+AesCipher.encrypt(rawData.toString(), key2) ;
            if (!TextUtils.isEmpty(enData)) {
                jsonObject.put(enKey,enData);
                jsonObject.put(dKey, 2);
            } else {
                jsonObject.put(enKey, rawData.toString());
                jsonObject.put(dKey, 0);
            }
        } catch (Throwable e) {
            try {
                jsonObject.put(enKey, rawData.toString());
                jsonObject.put(dKey, 0);
            } catch (Throwable ignored) {
            }
        }
        return jsonObject;
    }

    /**
     * Returns 16 lowercase hex characters built from 8 random bytes, or null if anything throws.
     */
    public static String generateRandomKey() {
        SecureRandom random = new SecureRandom();
        try {
            byte[] bytes = new byte[8];
            random.nextBytes(bytes);
            return DigestUtils.toHex(bytes);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 由给定值得到秘钥，给定值为空时使用内置常量
     *
     * @return 秘钥值
     */
    public static String project_names(String key) {
        // expandKey runs before the null check, and its result is used only when key is non-null.
        // For a null key, the constant is joined to itself and characters 8 to 23 are taken, which
        // gives 16 characters when the constant is at least 12 long.
        String expanded = AesCipher.expandKey(key);
        if (key == null) {
            String constant = EncodedConstants.decodeConstant();
            return constant.concat(constant).substring(8, 24);
        }
        return expanded;
    }

    /**
     * 在最后一个分隔符后插入语言和地区，并转义不可打印字符
     */
    public static String getLocalizedProperty() {
        String property = "";
        try {
            // If the lookup throws, a fixed fallback text is used; a null result makes the method
            // return an empty string.
            property = System.getProperty(decodeChars(56, 66, 3643));
        } catch (Exception e) {
            property = decodeChars(66, 72, 1574);
        }
        StringBuilder sb = new StringBuilder();
        if (property == null) {
            return "";
        }
        String key = decodeChars(72, 73, 817);
        // For a value A<s>B, where <s> is the last separator, the result is A<s>, then the
        // character at offset 73, the language, the character at offset 74, the country and <s>,
        // followed by B.
        int i = property.lastIndexOf(key);
        if (i != -1 && property.length() > i) {
            String before = property.substring(0, i + 1);
            String after = property.substring(i + 1);
            property = before.concat(decodeChars(73, 74, 9571) + Locale.getDefault().getLanguage() + decodeChars(74, 75, 7635) + Locale.getDefault().getCountry() + key).concat(after);
        }
        int len = property.length();
        for (i = 0; i < len; i++) {
            char c = property.charAt(i);
            // Characters 32 to 126 are copied as they are; every other character is written with
            // the decoded format pattern and its int code.
            if (c > 31 && c < '\u007f') {
                sb.append(c);
            } else {
                sb.append(String.format(decodeChars(75, 81, 1732), (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * 获取当前版本号
     */
    public static synchronized String getVersionCode() {
        // One PackageInfo lookup fills both versionCode and versionName, so whichever getter runs
        // first caches both values.
        if (TextUtils.isEmpty(AppUtils.versionCode) && SdkContext.getContext() != null) {
            try {
                String packageName = getPackageName3();
                PackageInfo info = SdkContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
                versionCode = String.valueOf(info.versionCode);
                versionName = info.versionName;
            } catch (Throwable e) {
                Logger.e(logTag, decodeChars(81, 124, 9669) + e);
            }
        }
        return versionCode;
    }

    /**
     * 获取当前版本名称
     */
    public static synchronized String getVersionName() {
        // This repeats getVersionCode's lookup; it runs again on each call while versionName stays
        // empty, for example when the package reports no version name.
        if (TextUtils.isEmpty(AppUtils.versionName) && SdkContext.getContext() != null) {
            try {
                String packageName = getPackageName3();
                PackageInfo info = SdkContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
                versionCode = String.valueOf(info.versionCode);
                versionName = info.versionName;
            } catch (Throwable e) {
                Logger.e(logTag, decodeChars(124, 167, 7516) + e);
            }
        }
        return versionName;
    }
}

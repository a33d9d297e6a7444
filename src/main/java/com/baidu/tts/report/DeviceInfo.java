/*
 * Static helpers that gather device and network details for a usage report, along with the
 * timestamp of the last upload. Every literal these methods need is rebuilt at run time by
 * decodeString, which reads a slice of encodedChars selected by a start index, an end index and a
 * key. getDeviceInfo joins the platform name, build fields and getNetworkType into one string. md5
 * and decodeBase64 are text utilities that ReportUploader uses to build its request body.
 * getLastUploadTime and saveLastUploadTime read and write one long in SharedPreferences.
 */
package com.baidu.tts.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceInfo {

    // Decodes an XOR-obfuscated string from the encodedChars table.
    private static String decodeString(int start, int end, int key) {
        // The result has end - start characters because end is exclusive, so decodeString(69, 70,
        // k) yields a single character. Each entry is combined with key and narrowed to a 16-bit
        // char.
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(cs);
    }

    /**
     * Shared by every decodeString call in this class, with each caller's (start, end) range
     * selecting its own slice. Editing one entry changes every string whose range covers it.
     */
    private static short[] encodedChars = new short[]{3607, 3607, 3600, 9794, 9807, 9821, 9818, 9841, 9819, 9822, 9794, 9793, 9807, 9802, 9841, 9821, 9818, 9807, 9818, 9841, 9818, 9799, 9795, 9803, 9488, 9484, 9495, 9484, 9495, 9484, 9491, 9490, 9499, 4878, 4879, 4893, 4950, 4931, 1357, 1357, 1354, 9564, 9553, 9539, 9540, 9583, 9541, 9536, 9564, 9567, 9553, 9556, 9583, 9539, 9540, 9553, 9540, 9583, 9540, 9561, 9565, 9557, 8705, 8750, 8740, 8754, 8751, 8745, 8740, 9315, 2758, 2767, 2750, 1142, 1143, 1125, 1038, 1051, 8896, 7202, 7214, 7215, 7215, 7204, 7202, 7221, 7208, 7223, 7208, 7221, 7224, 520, 534, 537, 534, 27686, 17077, 27426, -28144, 16789, 5577, 5577, 5582, 5565, 5582, 5593, 5590, 5285, 5289, 5288, 5288, 5283, 5285, 5298, 5295, 5296, 5295, 5298, 5311};

    public static long getLastUploadTime(Context context) {
        // Mode 0 opens the preferences private to the app. A missing value returns 0, which
        // reportIfDue treats as an upload at the epoch, so the one-day wait has already passed.
        return context.getSharedPreferences(decodeString(0, 3, 3683), 0).getLong(decodeString(3, 24, 9774), 0);
    }

    public static String getProductName() {
        return decodeString(24, 33, 9506);
    }

    public static String decodeBase64(String encoded) {
        String charset = decodeString(33, 38, 4987);
        // Null or empty input returns null before any decoding, and buildEncryptedEntity passes
        // that null on as key or IV.
        if (encoded == null || encoded.length() == 0) {
            return null;
        }
        try {
            byte[] bytes = encoded.getBytes(charset);
            // Flags 0 select Base64.DEFAULT. Malformed input makes Base64.decode throw
            // IllegalArgumentException, which is not caught here.
            return new String(Base64.decode(bytes, 0, bytes.length, 0), charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveLastUploadTime(Context context, long time) {
        SharedPreferences.Editor editor = context.getSharedPreferences(decodeString(38, 41, 1337), 0).edit();
        editor.putLong(decodeString(41, 62, 9520), time);
        // commit() writes synchronously and blocks the caller until the value is stored.
        editor.commit();
    }

    public static String getPlatformName() {
        return decodeString(62, 69, 8768);
    }

    public static String getDeviceInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        // The five values are joined by the same one-character separator. For example, model X1,
        // release 13 and SDK 33 on a type-1 network give the platform name, X1, 13, 33 and 1 in
        // that order.
        sb.append(getPlatformName()).append(decodeString(69, 70, 9285)).append(Build.MODEL).append(decodeString(69, 70, 9285)).append(Build.VERSION.RELEASE).append(decodeString(69, 70, 9285)).append(Build.VERSION.SDK_INT).append(decodeString(69, 70, 9285)).append(getNetworkType(context));
        return sb.toString();
    }

    public static String md5(String text) {
        try {
            // The algorithm name and the charset both come from the table, and if either is
            // unknown the method returns an empty string instead of throwing. A null text throws
            // NullPointerException.
            MessageDigest instance = MessageDigest.getInstance(decodeString(70, 73, 2699));
            instance.update(text.getBytes(decodeString(73, 78, 1059)));
            byte[] digest = instance.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // digest[i] & 255 maps the signed byte to 0..255. Values below 16 give one hex
                // digit and get a one-character prefix, so every byte adds exactly two characters;
                // byte 10 becomes the prefix plus a.
                if (Integer.toHexString(digest[i] & 255).length() == 1) {
                    stringBuffer.append(decodeString(78, 79, 8944)).append(Integer.toHexString(digest[i] & 255));
                } else {
                    stringBuffer.append(Integer.toHexString(digest[i] & 255));
                }
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }

    @SuppressLint({"DefaultLocale"})
    public static int getNetworkType(Context context) {
        // Only a lowercased type name equal to the decoded name gives 1. No active network, or any
        // other name, gives 3. toLowerCase uses the default locale, which the DefaultLocale
        // suppression above accepts.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(decodeString(79, 91, 7233))).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return decodeString(91, 95, 639).equals(activeNetworkInfo.getTypeName().toLowerCase()) ? 1 : 3;
        }
        return 3;
    }

    public static String getSdkType() {
        return decodeString(95, 107, 5533);
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        return ((ConnectivityManager) context.getSystemService(decodeString(107, 119, 5318))).getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // isConnected rules out a network that is present but not usable yet, and reportIfDue does
        // nothing unless this returns true.
        return networkInfo != null && networkInfo.isConnected();
    }
}

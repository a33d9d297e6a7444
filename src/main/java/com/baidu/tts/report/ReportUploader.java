/*
 * Decides whether a usage report is due and, if it is, posts the stored counters to the report URL
 * as a JSON body encrypted by CommonUtility.AES_cbc_encrypt. reportIfDue requires a connected
 * network, at least one day since the last upload attempt, and more than a stored interval since a
 * stored report time. reportWithRetry reads two counters and calls uploadReport, which builds the
 * body with buildEncryptedEntity and posts it with a blocking client whose handler records the
 * outcome. A successful reply makes the handler store values from it in SharedPreferences.
 * reportWithRetry always records the attempt time through DeviceInfo but clears the counters only
 * after success.
 */
package com.baidu.tts.report;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.config.UrlType;
import com.baidu.tts.context.TtsSessionManager;
import com.baidu.tts.jni.EmbeddedSynthesizerEngine;
import com.baidu.tts.loopj.AsyncHttpResponseHandler;
import com.baidu.tts.loopj.SyncHttpClient;
import com.baidu.tts.tools.CommonUtility;
import com.baidu.tts.tools.SharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportUploader {

    // Decodes an XOR-obfuscated string from the encodedChars table.
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(cs);
    }

    /**
     * 86,400,000 ms, used by reportIfDue as the minimum gap between upload attempts. It is public
     * and non-final, so other code can change the gap at run time.
     */
    public static long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    private static short[] encodedChars = new short[]{8458, 8461, 8472, 8461, 8464, 8458, 8461, 8464, 8474, 8458, 8486, 8461, 8464, 8468, 8476, 6060, 6059, 6078, 6059, 6070, 6060, 6059, 6070, 6076, 6060, 6016, 6074, 6055, 6063, 6070, 6061, 6074, 6060, 1254, 1217, 1236, 1217, 1277, 1232, 1241, 1221, 1232, 1223, 8099, 8110, 8124, 8123, 8091, 8102, 8098, 8106, 8175, 3138, 3150, 3085, 3099, 3100, 3130, 3079, 3075, 3083, 3150, 7493, 7522, 7543, 7522, 7518, 7539, 7546, 7526, 7539, 7524, 9713, 9724, 9710, 9705, 9689, 9724, 9705, 9720, 9661, 3796, 3773, 3755, 3756, 3738, 3775, 3754, 3771, 3838, 9697, 9650, 9653, 9632, 9604, 9657, 9649, 9640, 9651, 9636, 9650, 9723, 9697, 7369, 7406, 7419, 7406, 7378, 7423, 7414, 7402, 7423, 7400, 9889, 9892, 9904, 9909, 9888, 9905, 9904, 9972, 60, 59, 46, 59, 7, 42, 35, 63, 42, 61, 111, 58, 61, 35, 117, 3403, 3436, 3449, 3436, 3408, 3453, 3444, 3432, 3453, 3434, 855, 2116, 2125, 2125, 2119, 2114, 2117, 2126, 2164, 2136, 2139, 2126, 2126, 2120, 2115, 2159, 2122, 2143, 2146, 2117, 2125, 2116, 5316, 5326, 5325, 5333, 3211, 3229, 3201, 3212, 8749, 8759, 8761, 8752, 1673, 1688, 1688, 3826, 3812, 3821, 3815, 3781, 3812, 3815, 8208, 8223, 8213, 8195, 8222, 8216, 8213, 8287, 8212, 8197, 8197, 8194, 9660, 9643, 9636, 9657, 9642, 9661, 9660, 9638, 9632, 9633, 3278, 3282, 3295, 3274, 3288, 3281, 3276, 3283, 7764, 7745, 7766, 7757, 7754, 7746, 7755, 1977, 1957, 6983, 6992, 7007, 7019, 7002, 6997, 7001, 6993, 41, 14, 6, 3, 48, 44, 0, 26, 1, 27, 7195, 7229, 7211, 7211, 7213, 7227, 7227, 7191, 7179, 7207, 7229, 7206, 7228, 4600, 4575, 4554, 4575, 4579, 4558, 4551, 4571, 4558, 4569, 8020, 7040, 7120, 7119, 7123, 7124, 7139, 7119, 7118, 7124, 7109, 7118, 7124, 7066, 7326, 7323, 7311, 7306, 7327, 7310, 7371, 7321, 7310, 7327, 7377, 7371, 7736, 7717, 7742, 7736, 7725, 7721, 7732, 7730, 7731, 7783};

    /**
     * Synchronized on the class, so concurrent callers run one after another. The second caller
     * then sees the attempt time saved by the first and stops at the one-day check.
     */
    public synchronized static void reportIfDue(Context context, String identifier) {
        if (DeviceInfo.isNetworkConnected(context)) {
            long lastUploadTime = DeviceInfo.getLastUploadTime(context);
            // Both reads default to 0, so on a first run now - 0 exceeds an interval of 0 and a
            // report is attempted.
            long lastReportTime = SharedPreferencesUtils.getLong(context, decodeString(0, 15, 8569), 0L);
            long reportInterval = SharedPreferencesUtils.getLong(context, decodeString(15, 33, 6111), 0L);
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a last upload at 10:00 and now at 09:00 the next day is 23 h, under
            // ONE_DAY_MILLIS, so the method only logs and returns. Because this check comes first,
            // no stored interval can make uploads more frequent than once a day.
            if (currentTimeMillis - lastUploadTime < ONE_DAY_MILLIS) {
                Date lastUploadDate = new Date(lastUploadTime);
                Date currentDate = new Date(currentTimeMillis);
                String tag = decodeString(33, 43, 1205);
                StringBuilder sb = new StringBuilder();
                sb.append(decodeString(43, 52, 8143));
                sb.append(lastUploadTime);
                sb.append(decodeString(52, 62, 3182));
                sb.append(System.currentTimeMillis());
                LoggerProxy.d(tag, sb.toString());
                String dateTag = decodeString(62, 72, 7446);
                StringBuilder dateMessage = new StringBuilder();
                dateMessage.append(decodeString(72, 81, 9629));
                dateMessage.append(lastUploadDate);
                dateMessage.append(decodeString(81, 90, 3806));
                dateMessage.append(currentDate);
                dateMessage.append(decodeString(90, 103, 9665));
                dateMessage.append(reportInterval);
                LoggerProxy.d(dateTag, dateMessage.toString());
                return;
            } else if (currentTimeMillis - lastReportTime > reportInterval) {
                boolean reportWithRetry = reportWithRetry(context, identifier);
                String resultTag = decodeString(103, 113, 7322);
                StringBuilder resultMessage = new StringBuilder();
                resultMessage.append(decodeString(113, 121, 9940));
                resultMessage.append(reportWithRetry);
                LoggerProxy.d(resultTag, resultMessage.toString());
            }
        }
    }

    public static boolean uploadReport(Context context, String identifier, String counts) {
        // A one-element array lets the anonymous handler set the result, which a captured local
        // variable could not.
        final boolean[] result = {false};
        String url = UrlType.REPORT.getUrl();
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(121, 136, 79));
        sb.append(url);
        LoggerProxy.d(decodeString(136, 146, 3352), sb.toString());
        StringEntity entity = buildEncryptedEntity(context, identifier, counts);
        // A blocking client using HTTP port 80 and HTTPS port 443. It runs the handler callbacks
        // before post returns, which is why result[0] can be read right after the call.
        SyncHttpClient syncHttpClient = new SyncHttpClient(false, 80, 443);
        final Context callbackContext = context;
        AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
            // The handler has its own table, and its decodeString shadows the outer one, so every
            // offset inside the handler refers to this array only.
            private final short[] encodedChars = {4341, 4262, 4257, 4276, 4257, 4256, 4262, 4246, 4282, 4273, 4272, 4335, 4341, 10774, 10820, 10835, 10821, 10822, 10841, 10840, 10821, 10835, 10868, 10841, 10834, 10831, 10764, 10774, 12311, 12336, 12325, 12336, 12300, 12321, 12328, 12340, 12321, 12342, 16668, 16653, 16670, 16671, 16649, 16726, 24616, 24699, 24700, 24681, 24700, 24701, 24699, 24651, 24679, 24684, 24685, 24626, 24616, 21229, 21183, 21160, 21182, 21181, 21154, 21155, 21182, 21160, 21232, 22424, 22463, 22442, 22463, 22403, 22446, 22439, 22459, 22446, 22457, 26533, 26546, 26546, 26527, 26542, 26543, 26408, 18466, 18495, 18487, 18478, 18485, 18466, 18484, 24639, 24610, 24614, 24622, 26528, 26535, 26546, 26535, 26554, 26528, 26535, 26554, 26544, 26528, 26508, 26550, 26539, 26531, 26554, 26529, 26550, 26528, 19355, 19356, 19337, 19356, 19329, 19355, 19356, 19329, 19339, 19355, 19383, 19356, 19329, 19333, 19341, 21643, 21660, 21645, 21700};

            // Decodes an XOR-obfuscated string from this handler's own table.
            private String decodeString(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    cs[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(cs);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String errorPrefix = decodeString(38, 44, 16748);
                // The body is turned into text with the platform default charset.
                String responseText = new String(responseBody);
                String statusPrefix = decodeString(44, 57, 24584);
                StringBuilder sb = new StringBuilder();
                sb.append(statusPrefix);
                sb.append(statusCode);
                sb.append(decodeString(57, 67, 21197));
                sb.append(new String(responseBody));
                String message = sb.toString();
                String tag = decodeString(67, 77, 22475);
                LoggerProxy.d(tag, message);
                // An empty body leaves the result false and logs no error.
                if (!TextUtils.isEmpty(responseText)) {
                    try {
                        JSONObject json = new JSONObject(responseText);
                        String status = json.optString(decodeString(77, 83, 26560));
                        // Only a status equal to the one-character decoded value counts as
                        // success. Any other status, or a missing field (optString then gives an
                        // empty string), leaves the result false.
                        if (decodeString(83, 84, 26392).equals(status)) {
                            // optLong returns 0 for a missing or non-numeric field. A reply
                            // without these fields therefore stores an interval of 0, and with
                            // serverTime 0 the elapsed value equals the current epoch time, so the
                            // local clock is stored.
                            long interval = json.optLong(decodeString(84, 91, 18503));
                            long serverTime = json.optLong(decodeString(91, 95, 24651));
                            SharedPreferencesUtils.putLong(callbackContext, decodeString(95, 113, 26579), interval);
                            long currentTimeMillis = System.currentTimeMillis();
                            long elapsed = currentTimeMillis - serverTime;
                            String timeKey = decodeString(113, 128, 19432);
                            // Trust the server time only when it is slightly behind the local clock
                            if (elapsed >= 60000 || elapsed <= 0) {
                                SharedPreferencesUtils.putLong(callbackContext, timeKey, currentTimeMillis);
                            } else {
                                SharedPreferencesUtils.putLong(callbackContext, timeKey, serverTime);
                            }
                            // Set only after both preference writes, so true means the interval
                            // and the time were saved.
                            result[0] = true;
                            StringBuilder resultMessage = new StringBuilder();
                            resultMessage.append(decodeString(128, 132, 21753));
                            resultMessage.append(result[0]);
                            LoggerProxy.d(tag, resultMessage.toString());
                        }
                    } catch (JSONException e) {
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append(errorPrefix);
                        errorMessage.append(e.toString());
                        LoggerProxy.d(tag, errorMessage.toString());
                    } catch (Exception e) {
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append(errorPrefix);
                        errorMessage.append(e.toString());
                        LoggerProxy.d(tag, errorMessage.toString());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request is only logged. The result stays false, so reportWithRetry
                // keeps its counters.
                String prefix = decodeString(0, 13, 4309);
                StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                sb.append(statusCode);
                sb.append(decodeString(13, 28, 10806));
                sb.append(responseBody);
                String message = sb.toString();
                String tag = decodeString(28, 38, 12356);
                LoggerProxy.d(tag, message);
            }
        };
        // The null context and null content type are handed to the client as they are. entity is
        // null when buildEncryptedEntity could not create the StringEntity.
        syncHttpClient.post(null, url, entity, null, responseHandler);
        return result[0];
    }

    public static StringEntity buildEncryptedEntity(Context context, String identifier, String counts) {
        JSONObject json = new JSONObject();
        // Only the hash of identifier goes into the body, never the identifier itself.
        String md5 = DeviceInfo.md5(identifier);
        // The native string is split on a one-character decoded separator, which String.split
        // treats as a regular expression. Part 0 holds the Base64 key and part 1 the Base64 IV.
        // Fewer than two parts throws ArrayIndexOutOfBoundsException, which reaches the outer
        // catch in reportWithRetry and returns false before the attempt time is saved.
        String[] keyParts = EmbeddedSynthesizerEngine.bdTTSGetAESKEY().split(decodeString(146, 147, 877));
        String aesKey = DeviceInfo.decodeBase64(keyParts[0]);
        String aesIv = DeviceInfo.decodeBase64(keyParts[1]);
        try {
            // Falls back to an empty string when nothing is stored.
            String savedValue = SharedPreferencesUtils.getString(context, decodeString(147, 168, 2091), "");
            // Ten fields are added in turn. A JSONException stops at the failing put, and the
            // object built so far is still encrypted and sent.
            json.put(decodeString(168, 172, 5282), counts);
            json.put(decodeString(172, 176, 3304), TtsSessionManager.getInstance().getCuid());
            json.put(decodeString(176, 180, 8798), md5);
            json.put(decodeString(180, 183, 1768), DeviceInfo.getAppPackageName(context));
            json.put(decodeString(183, 190, 3713), decodeString(190, 202, 8305));
            json.put(decodeString(202, 212, 9679), DeviceInfo.getProductName());
            json.put(decodeString(212, 220, 3262), DeviceInfo.getDeviceInfo(context));
            json.put(decodeString(220, 227, 7716), savedValue);
            json.put(decodeString(227, 229, 2006), DeviceInfo.getPlatformName());
            json.put(decodeString(229, 237, 6964), DeviceInfo.getSdkType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity stringEntity = null;
        try {
            // The whole JSON text is encrypted with the decoded key and IV. If the StringEntity
            // cannot be built, null is returned.
            stringEntity = new StringEntity(CommonUtility.AES_cbc_encrypt(json.toString(), aesKey, aesIv));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stringEntity;
    }

    public static boolean reportWithRetry(Context context, String identifier) {
        String secondCountKey = decodeString(237, 247, 111);
        String countKey = decodeString(247, 260, 7240);
        String tag = decodeString(260, 270, 4523);
        try {
            boolean reported = false;
            // Both counters default to 0. counts joins them with a one-character separator, so
            // count 5 and secondCount 2 give 5, the separator, then 2.
            long count = SharedPreferencesUtils.getLong(context, countKey, 0L);
            long secondCount = SharedPreferencesUtils.getLong(context, secondCountKey, 0L);
            StringBuilder sb = new StringBuilder();
            sb.append(count);
            sb.append(decodeString(270, 271, 8058));
            sb.append(secondCount);
            String counts = sb.toString();
            StringBuilder countMessage = new StringBuilder();
            countMessage.append(decodeString(271, 284, 7072));
            countMessage.append(counts);
            LoggerProxy.d(tag, countMessage.toString());
            // Only count triggers an upload. A nonzero secondCount with count 0 is neither sent
            // nor cleared.
            if (count >= 1) {
                boolean uploaded;
                try {
                    uploaded = uploadReport(context, identifier, counts);
                } catch (Error e) {
                    e.toString();
                    uploaded = false;
                }
                // Saved whether or not the upload succeeded, so a failed attempt also waits a full
                // day in reportIfDue before the next try.
                DeviceInfo.saveLastUploadTime(context, System.currentTimeMillis());
                StringBuilder uploadMessage = new StringBuilder();
                uploadMessage.append(decodeString(284, 296, 7403));
                uploadMessage.append(uploaded);
                LoggerProxy.d(tag, uploadMessage.toString());
                if (uploaded) {
                    // Both counters are reset only after a confirmed upload, so after a failure
                    // they stay available for the next report.
                    SharedPreferencesUtils.putLong(context, countKey, 0L);
                    SharedPreferencesUtils.putLong(context, secondCountKey, 0L);
                    reported = true;
                }
            }
            return reported;
        } catch (Exception e) {
            StringBuilder errorMessage = new StringBuilder();
            errorMessage.append(decodeString(296, 306, 7773));
            errorMessage.append(e.toString());
            LoggerProxy.d(tag, errorMessage.toString());
            return false;
        }
    }
}

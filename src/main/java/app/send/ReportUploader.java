/*
 * Packs a batch of LogRecords into one signed HTTP request and reports whether the server accepted
 * it. upload joins each record's eventTime, gzips and encrypts the text with the app version, and
 * hashes the ciphertext. It then signs a map of request values with the app version, builds the
 * request URL, posts the ciphertext and checks the JSON reply. All request values are read from
 * AppSettings, which Analytics.init and the Analytics setters fill. A failing step surfaces as
 * false rather than as an exception, and debug lines appear only while DebugLog reports logging
 * enabled.
 */
package app.send;

import android.text.TextUtils;
import android.util.Log;

import app.cache.config.AppSettings;
import app.cache.store.LogRecord;
import app.identity.CryptoUtils;
import app.identity.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportUploader {
    private static short[] encodedChars = {1361, 2670, 2687, 2687, 2630, 2667, 5317, 7662, 755, 766, 740, 756, 758, 741, 755, 724, 760, 738, 761, 739, 854, 855, 836, 859, 849, 855, 891, 854, 3086, 3103, 3101, 3093, 3103, 3097, 3099, 3120, 3103, 3091, 3099, 9528, 9530, 9521, 9531, 9530, 9517, 9487, 9481, 9503, 9480, 9523, 9502, 7281, 7275, 7269, 2756, 2758, 2763, 2763, 2798, 2755, 7550, 7538, 7525, 7540, 7525, 5931, 5929, 5929, 5935, 5946, 5950, 5992, 5997, 5992, 4721, 4733, 4732, 4732, 4727, 4721, 4710, 4731, 4733, 4732, 7856, 7838, 7838, 7819, 7894, 7866, 7831, 7826, 7821, 7838, 9648, 9654, 9632, 9655, 9704, 9636, 9634, 9632, 9643, 9649, 5654, 5684, 5665, 5682, 5687, 5687, 5690, 5748, 5743, 5749, 5739, 5755, 5747, 5688, 5684, 5686, 5675, 5690, 5679, 5682, 5689, 5687, 5694, 5728, 5755, 5654, 5640, 5650, 5662, 5755, 5741, 5749, 5739, 5728, 5755, 5644, 5682, 5685, 5695, 5684, 5676, 5672, 5755, 5653, 5647, 5755, 5742, 5749, 5738, 5728, 5755, 5640, 5645, 5738, 5746, 6312, 6276, 6277, 6303, 6286, 6277, 6303, 6342, 6335, 6290, 6299, 6286, 503, 486, 486, 506, 511, 501, 503, 482, 511, 505, 504, 441, 505, 501, 482, 499, 482, 443, 485, 482, 484, 499, 503, 507, 6306, 6286, 6287, 6293, 6276, 6287, 6293, 6348, 6317, 6276, 6287, 6278, 6293, 6281, 2097, 3304, 3309, 3313, 3314, 3324, 3321, 3261, 3320, 3307, 3320, 3315, 3305, 3261, 3326, 3314, 3315, 3305, 3320, 3315, 3305, 3261, 3232, 3261, 7330, 7335, 7355, 7352, 7350, 7347, 7415, 7346, 7333, 7333, 7352, 7333, 7415, 7402, 3475, 3460, 3474, 3476, 3469, 3477, 9975, 9958, 9958, 9951, 9970, 7344, 7357, 7335, 7351, 7349, 7334, 7344, 7319, 7355, 7329, 7354, 7328, 7437, 7425, 7446, 7431, 7446, 7389, 7388, 7375, 7376, 7386, 7388, 7408, 7389, 6956, 6973, 6975, 6967, 6973, 6971, 6969, 6930, 6973, 6961, 6969, 9632, 9634, 9641, 9635, 9634, 9653, 4097, 4103, 4113, 4102, 4157, 4112, 5197, 5199, 5186, 5186, 5223, 5194, 4770, 4793, 4770, 4791, 4794, 4854, 4771, 4774, 4793, 4794, 4793, 4791, 4786, 4854, 4786, 4791, 4770, 4791, 4854, 4794, 4787, 4792, 4785, 4770, 4798, 4854, 4844, 4967, 4980, 4967, 4972, 4982, 4898, 4966, 4963, 4982, 4963, 4898, 4976, 4967, 4979, 4983, 4967, 4977, 4982, 4898, 4983, 4976, 4974, 4898, 4898, 4927, 4898, 8736, 8735, 8744, 8766, 8760, 8737, 8761, 8813, 8816, 8813};
    private static String decodeString(int from, int to, int key) { char[] chars = new char[to - from]; for (int i = 0; i < to - from; i++) { chars[i] = (char) (encodedChars[from + i] ^ key); } return new String(chars); }

    /**
     * Success means the reply parses as a JSON object whose status key, decoded below, holds the
     * integer 1. An empty reply, a missing key, any other value or unparseable text all give
     * false.
     */
    public static boolean isSuccess(String response) {
        String jsonKey = decodeString(247, 253, 3553);
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            logDebug(response);
            JSONObject json = new JSONObject(response);
            return json.has(jsonKey) && json.getInt(jsonKey) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void logDebug(String message) {
        if (DebugLog.isEnabled()) {
            DebugLog.log(decodeString(365, 375, 8781) + message);
        }
    }

    public static void logException(Exception e) {
        if (DebugLog.isEnabled()) {
            DebugLog.log(decodeString(233, 247, 7383) + Log.getStackTraceString(e));
        }
    }

    public static void logRequestUrl(String requestUrl) {
        if (DebugLog.isEnabled()) {
            DebugLog.log(decodeString(339, 365, 4866) + requestUrl);
        }
    }

    /**
     * Despite its name, this returns the full request URL: the base URL, a query start, then key,
     * joiner and value for user id, count, region, device name, SDK version, package, sign,
     * timestamp and data hash, joined by a fixed separator. For eventCount 5 the count pair
     * carries the text 5. Values are concatenated as given, with no encoding step here.
     */
    public static String buildRequestBody(String sign, int eventCount, String eventDataHash, String timestamp) {
        String baseUrl = getBaseUrl();
        String queryStart = decodeString(0, 1, 1390);
        String userIdKey = decodeString(1, 6, 2575);
        String pairJoiner = decodeString(6, 7, 5368);
        String userId = AppSettings.getUserId();
        String pairSeparator = decodeString(7, 8, 7624);
        String countKey = decodeString(8, 20, 663);
        String regionKey = decodeString(20, 28, 818);
        String region = AppSettings.getRegion();
        String deviceNameKey = decodeString(28, 39, 3198);
        String deviceName = AppSettings.getDeviceName();
        String sdkVersionKey = decodeString(39, 45, 9567);
        String sdkVersion = AppSettings.getSdkVersion();
        String packageNameKey = decodeString(45, 51, 9594);
        String packageName = AppSettings.getPackageName();
        String signKey = decodeString(51, 54, 7170);
        String timestampKey = decodeString(54, 60, 2727);
        String digestKey = decodeString(60, 65, 7441);
        return baseUrl + queryStart + userIdKey + pairJoiner + userId + pairSeparator + countKey + pairJoiner + eventCount + pairSeparator + regionKey + pairJoiner + region + pairSeparator + deviceNameKey + pairJoiner + deviceName + pairSeparator + sdkVersionKey + pairJoiner + sdkVersion + pairSeparator + packageNameKey + pairJoiner + packageName + pairSeparator + signKey + pairJoiner + sign + pairSeparator + timestampKey + pairJoiner + timestamp + pairSeparator + digestKey + pairJoiner + eventDataHash;
    }

    /**
     * Returns what AppSettings holds as device id, the value Analytics.setAppKey writes; it begins
     * every request URL.
     */
    public static String getBaseUrl() {
        return AppSettings.getDeviceId();
    }

    public static void logRequest(String requestBody) {
        if (DebugLog.isEnabled()) {
            DebugLog.log(decodeString(312, 339, 4822) + requestBody);
        }
    }

    /**
     * Each record adds its eventTime followed by the separator, so two records give time1,
     * separator, time2, separator, with a separator after the last entry as well. An empty list
     * gives an empty string.
     */
    public static String buildEventData(List<LogRecord> records) {
        StringBuffer eventData = new StringBuffer();
        String separator = decodeString(209, 210, 2107);
        for (LogRecord record : records) {
            eventData.append(record.eventTime);
            eventData.append(separator);
            logEvent(record);
        }
        return eventData.toString();
    }

    public static void logEvent(LogRecord record) {
        if (DebugLog.isEnabled()) {
            DebugLog.log(decodeString(210, 233, 3229) + record.eventTime);
        }
    }

    /**
     * eventCount goes both into the signed map and into the URL. The scheduler passes its computed
     * count here, and EventUploader passes 0.
     */
    public static boolean upload(List<LogRecord> records, int eventCount) {
        try {
            String eventData = buildEventData(records);
            // The digest is taken over the encrypted bytes, which are the same bytes postData
            // sends, so the hash in the URL describes the body actually posted.
            byte[] compressed = CryptoUtils.gzipCompress(eventData);
            byte[] encrypted = CryptoUtils.encrypt(compressed, AppSettings.getAppVersion());
            String eventDataHash = CryptoUtils.digestHexBytes(encrypted);

            // The signed map holds the same values the URL carries except the sign itself. The
            // timestamp captured below is reused in the URL, so the signed value and the sent
            // value agree.
            Map<String, String> signParams = new HashMap<>();
            String userIdKey = decodeString(253, 258, 9878);
            signParams.put(userIdKey, AppSettings.getUserId());
            String countKey = decodeString(258, 270, 7380);
            // Concatenating with an empty string turns the int into its decimal text.
            signParams.put(countKey, "" + eventCount);
            String dataHashKey = decodeString(270, 275, 7522);
            signParams.put(dataHashKey, eventDataHash);
            String regionKey = decodeString(275, 283, 7353);
            signParams.put(regionKey, AppSettings.getRegion());
            String deviceNameKey = decodeString(283, 294, 7004);
            signParams.put(deviceNameKey, AppSettings.getDeviceName());
            String sdkVerKey = decodeString(294, 300, 9671);
            signParams.put(sdkVerKey, AppSettings.getSdkVersion());
            String packageKey = decodeString(300, 306, 4212);
            signParams.put(packageKey, AppSettings.getPackageName());
            String timestamp = String.valueOf(System.currentTimeMillis());
            String timestampKey = decodeString(306, 312, 5166);
            signParams.put(timestampKey, timestamp);

            // The app version is the signing argument here, just as it was the encryption argument
            // above.
            String sign = CryptoUtils.signParams(signParams, AppSettings.getAppVersion());
            String requestBody = buildRequestBody(sign, eventCount, eventDataHash, timestamp);
            // The built URL is logged only when debug logging is on.
            logRequestUrl(requestBody);

            String response = postData(requestBody, encrypted);

            // A network failure makes postData return an empty or partial reply, which isSuccess
            // treats as a failure.
            return isSuccess(response);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * requestBody is the full URL from buildRequestBody, and data is the encrypted payload sent as
     * the body. Returns the reply lines joined without line breaks, or whatever was read before an
     * exception.
     */
    public static String postData(String requestBody, byte[] data) {
        String result = "";
        OutputStream output = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(requestBody);
            URLConnection connection = url.openConnection();
            String headerName1 = decodeString(65, 71, 5962);
            String headerValue1 = decodeString(71, 74, 5954);
            connection.setRequestProperty(headerName1, headerValue1);
            String headerName2 = decodeString(74, 84, 4626);
            String headerValue2 = decodeString(84, 94, 7931);
            connection.setRequestProperty(headerName2, headerValue2);
            String headerName3 = decodeString(94, 104, 9669);
            String headerValue3 = decodeString(104, 159, 5723);
            connection.setRequestProperty(headerName3, headerValue3);
            // Both timeouts are 20000 milliseconds, so a connection or read that stalls fails
            // after 20 seconds and lands in the catch.
            connection.setReadTimeout(20000);
            connection.setConnectTimeout(20000);

            String headerName4 = decodeString(159, 171, 6379);
            String headerValue4 = decodeString(171, 195, 406);
            connection.setRequestProperty(headerName4, headerValue4);

            String lengthHeaderName = decodeString(195, 209, 6369);
            // The length header is set from the payload's byte count; a 1024-byte ciphertext sends
            // 1024.
            String contentLength = String.valueOf(data.length);
            connection.setRequestProperty(lengthHeaderName, contentLength);
            logRequest(contentLength);

            // Output must be enabled before getOutputStream. The body is written before
            // getInputStream, which then waits for the server's reply.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            output = connection.getOutputStream();
            output.write(data);
            output.flush();

            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            String line;
            while ((line = reader.readLine()) != null) {
                result = result + line;
            }
            return result;
        } catch (Exception e) {
            logException(e);
        } finally {
            // Streams are closed whether or not the exchange succeeded; an error while closing is
            // printed, not rethrown.
            try {
                if (output != null) {
                    output.close();
                }

                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Reached only after an exception, returning what had been read until then, usually the
        // empty string.
        return result;
    }
}

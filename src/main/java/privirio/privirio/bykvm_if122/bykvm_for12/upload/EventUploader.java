/*
 * Sends batches of event records to a server by HTTP POST and turns the reply into a ReportOptions
 * result. upload splits a batch by whether each record is a ReportEvent. Plain records are wrapped
 * in a JSON object, encrypted by encryptPayload and sent as string bytes. ReportEvent records are
 * wrapped together with device, app and ROM details, gzip-compressed and passed through
 * Cipher2.transform. Both paths end in sendRequest, which sets the headers, runs the request and
 * classifies the outcome. Every literal string comes from decode over the shared stringTable.
 */
package privirio.privirio.bykvm_if122.bykvm_for12.upload;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.settings.DeviceIdentity;
import app.settings.SdkConfig;
import app.adapter.wrapper.AdManagerHolder;
import app.ads.mediation.report.upload.Transport;
import app.ads.report.EventRecord;
import app.ads.report.ReportEvent;
import app.ads.report.ReportOptions;
import mediation.sdk.core.util.AesCipher;
import mediation.sdk.core.util.Cipher2;
import mediation.sdk.core.util.DeviceInfo;
import app.http.request.PostRequest;
import shared.sdk.config.build.SdkConstants;

import com.bytedance.msdk.adapter.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventUploader implements Transport<EventRecord> {

    /**
     * The context is not stored; the uploader keeps no state between calls.
     */
    public EventUploader(Context context) {
    }

    // 发送上报请求
    private ReportOptions sendRequest(String str, byte[] bArr, Map<String, String> map,
            @NonNull String str2) {
        // Each call builds a new request from the shared net client, so no request is reused
        // across uploads.
        PostRequest postRequest = AdManagerHolder.getInstance().getNetClient().newPostRequest();
        postRequest.setUrl(str);
        String deviceId = SdkConfig.getInstance().loadStoredDeviceId();
        // The identity header and its companion header are added only when a device id has been
        // stored; with an empty or null id, neither is sent.
        if (!TextUtils.isEmpty(deviceId)) {
            postRequest.addHeader(decode(0, 8, 9712), deviceId);
            postRequest.addHeader(decode(8, 17, 4310), decode(17, 18, 5240));
        }
        String sdkVersion = SdkConstants.CLIENT_VERSION;
        // The client version header is always sent, whether or not a device id exists.
        postRequest.addHeader(decode(18, 28, 1506), sdkVersion);
        // The second parameter travels with the body bytes. The header map parameter is not read
        // anywhere in this method.
        postRequest.setBodyBytes(str2, bArr);
        sdk.component.network.core.base.http.HttpResponse2 response = postRequest.execute();
        boolean success = false;
        boolean uploadSuccess = false;
        if (response != null) {
            try {
                // A reply counts as accepted only if its body parses as JSON and passes
                // isSuccessResponse. A parse failure is logged and leaves uploadSuccess false.
                JSONObject jSONObject = new JSONObject(response.getBody());
                if (isSuccessResponse(jSONObject)) {
                    uploadSuccess = true;
                }
            } catch (JSONException e) {
                Logger.e(decode(35, 46, 355), decode(28, 35, 3349) + e.toString());
                e.printStackTrace();
            }
        }

        int statusCode = 0;
        String responseStr;
        if (response != null) {
            statusCode = response.getStatusCode();
        }
        // Two cases follow. With HTTP 200 and a body that was not accepted, the result is (false,
        // 200, fixed message, true). Otherwise the server's message is used, or a fixed fallback
        // with status 0 when there was no response at all, and the last flag stays false.
        if (!uploadSuccess && statusCode == 200) {
            responseStr = decode(46, 68, 9181);
            success = true;
        } else {
            responseStr = (response != null) ? response.getMessage() : decode(68, 81, 3413);
        }
        return new ReportOptions(uploadSuccess, statusCode, responseStr, success);
    }

    private Map<String, String> defaultHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(decode(81, 93, 8933), decode(93, 124, 9458));
        return hashMap;
    }

    /**
     * Returns an empty object for null input. On success the ciphertext field holds "2", then the
     * key, then the AES output, and the mode field is set to 2. If anything throws, both fields
     * are rewritten with the plain JSON text and mode 0, so the caller always gets an object.
     */
    public static JSONObject encryptPayload(JSONObject jSONObject) {
        String decode = decode(124, 130, 9051);
        String decode2 = decode(130, 137, 2673);
        JSONObject jSONObject2 = new JSONObject();
        if (jSONObject == null) {
            return jSONObject2;
        }
        try {
            String key = AesCipher.getKey();
            String expandKey = AesCipher.expandKey(key);
            String encrypt = AesCipher.encrypt(jSONObject.toString(), expandKey);
            encrypt = "2" + key + encrypt;
            if (!TextUtils.isEmpty(encrypt)) {
                jSONObject2.put(decode2, encrypt);
                jSONObject2.put(decode, 2);
            } else {
                jSONObject2.put(decode2, jSONObject.toString());
                jSONObject2.put(decode, 0);
            }
        } catch (Throwable th) {
            try {
                jSONObject2.put(decode2, jSONObject.toString());
                jSONObject2.put(decode, 0);
            } catch (Throwable ignored) {
            }
        }

        return jSONObject2;
    }

    /**
     * Returns null when the array is null, the length is zero or negative, the length differs from
     * the array's size, or the transform throws. Otherwise the result of Cipher2.transform is
     * returned.
     */
    public static byte[] decryptBytes(byte[] bArr, int length) {
        try {
            if (bArr == null || length <= 0 || bArr.length != length) {
                return null;
            }
            return Cipher2.transform(bArr, length);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    private String buildRequestBody(List<EventRecord> list) {
        // A null result here reaches toBytes, which turns it into a zero-length body.
        if (list == null || list.isEmpty()) {
            return null;
        }
        try {
            JSONObject build = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (EventRecord eventRecord : list) {
                // Each record's data is added as is; a record whose data is null adds a JSON null
                // entry.
                jsonArray.put(eventRecord.data);
            }
            build.put(decode(137, 147, 4799), jsonArray);
            // Only the array wrapper is encrypted. The field added next sits in plain text beside
            // the encrypted fields.
            JSONObject jSONObject = encryptPayload(build);
            jSONObject.putOpt(decode(147, 161, 3945), decode(161, 168, 1059));
            return jSONObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private Map<String, String> reportEventHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(decode(168, 180, 3863), decode(180, 214, 6622));
        return hashMap;
    }

    /**
     * Returns true when the integer field equals 20000. Otherwise it returns true only if the
     * string field equals the fixed value. A null object, a missing field or a thrown exception
     * gives false; for example, a body with the integer 0 and a non-matching string is rejected.
     */
    private boolean isSuccessResponse(JSONObject jSONObject) {
        boolean z = false;
        if (jSONObject != null) {
            try {
                if (jSONObject.optInt(decode(214, 218, 8434)) != 20000) {
                    if (!decode(218, 225, 7427).equals(
                            jSONObject.optString(decode(225, 232, 6077)))) {
                        return false;
                    }
                }
                z = true;
            } catch (Throwable th) {
            }
        }
        return z;
    }

    private byte[] encodeBody(List<EventRecord> list) {
        // Expects a non-empty list. gzipBody returns null for an empty one, and bytes.length would
        // then throw; upload only calls this with at least one record.
        byte[] bytes = gzipBody(list);
        return decryptBytes(bytes, bytes.length);
    }

    /**
     * Compresses the JSON text of buildPayload. The text is encoded with the platform default
     * charset by getBytes().
     */
    private byte[] gzipBody(List<EventRecord> list) {
        JSONObject build;
        if (list == null || list.isEmpty()) {
            return null;
        }
        build = buildPayload(list);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8192);
        GZIPOutputStream gZIPOutputStream = null;
        try {
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            String jSONObject = build.toString();
            gZIPOutputStream.write(jSONObject.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gZIPOutputStream != null) {
                try {
                    // Closing the gzip stream writes its trailer into the buffer. It must happen
                    // before toByteArray, or the returned bytes would be an incomplete gzip
                    // stream.
                    gZIPOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If writing failed, whatever reached the buffer is still returned rather than null.
        return byteArrayOutputStream.toByteArray();
    }

    private JSONObject buildPayload(List<EventRecord> list) {
        // A JSONException stops filling the object, and the fields already put are still returned.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(decode(232, 247, 7095), DeviceInfo.getDeviceDetails());
            jSONObject.put(decode(247, 256, 4825), SdkConfig.getInstance().getAppId());
            jSONObject.put(decode(256, 262, 4760), DeviceInfo.getRomVersion());
            JSONArray jsonArray = new JSONArray();
            for (EventRecord eventRecord : list) {
                jsonArray.put(eventRecord.data);
            }
            jSONObject.put(decode(262, 270, 2266), jsonArray);
            jSONObject.put(decode(270, 279, 5032), decode(279, 289, 6952));
            // The timestamp is taken when the payload is built, in milliseconds since the epoch.
            jSONObject.put(decode(289, 298, 8230),
                    System.currentTimeMillis());
        } catch (JSONException e) {
        }

        return jSONObject;
    }

    @Override
    public ReportOptions upload(List<EventRecord> list) {
        try {
            // An empty or null batch returns null, so no request is made and the caller gets no
            // result.
            if (list == null || list.isEmpty()) {
                return null;
            }
            ArrayList<EventRecord> arrayList = new ArrayList<>();
            ArrayList<EventRecord> arrayList2 = new ArrayList<>();
            for (EventRecord EventRecord2 : list) {
                if (EventRecord2 instanceof ReportEvent) {
                    arrayList2.add(EventRecord2);
                } else {
                    arrayList.add(EventRecord2);
                }
            }
            // Plain records are sent first and the method returns right after, so a batch holding
            // both kinds sends only the plain records in that call.
            if (!arrayList.isEmpty()) {
                // The URL comes from DeviceIdentity.getHashedUserId.
                return sendRequest(DeviceIdentity.getHashedUserId(),
                        toBytes(buildRequestBody(arrayList)),
                        defaultHeaders(),
                        decode(298, 329, 7617));
            }
            if (!arrayList2.isEmpty()) {
                // The URL comes from DeviceIdentity.getHashedInstallId.
                return sendRequest(DeviceIdentity.getHashedInstallId(), encodeBody(arrayList2),
                        reportEventHeaders(), decode(329, 363, 3777));
            }
            return null;
        } catch (Throwable e) {
            Logger.e(decode(363, 379, 7493), decode(379, 396, 6199), e);
            // Any Throwable in splitting, encoding or sending is logged and reported as a failed
            // result with code 509 and a fixed message.
            return new ReportOptions(false, 509, decode(396, 408, 686), false);
        }
    }

    /** String转换byte[] */
    public byte[] toBytes(String content) {
        // Returns an empty array for null content, and also when the named charset is unsupported,
        // so callers never receive null.
        byte[] tempByte;
        try {
            if (content == null) {
                tempByte = new byte[0];
            } else {
                tempByte = content.getBytes(decode(408, 413, 4244));
            }
            return tempByte;
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        }
    }

    /**
     * Decodes an entry of the string table.
     * @param start Start index in string table
     * @param end End index in string table
     * @param key XOR key for decoding
     * @return Decoded string
     */
    private static String decode(int start, int end, int key) {
        // Works the same way as the table decoder in the database helper. Each output char is a
        // table entry XORed with key, and the result has end - start characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (stringTable[start + i] ^ key);
        }
        return new String(chars);
    }

    /** XOR-encoded string data */
    private static short[] stringTable = {
        9640, 9693, 9636, 9604, 9693, 9653, 9630, 9606
        , 4270, 4347, 4259, 4261, 4275, 4347, 4262, 4262
        , 4275, 5193, 1463, 1425, 1415, 1424, 1487, 1443
        , 1413, 1415, 1420, 1430, 3452, 3442, 3451, 3450
        , 3431, 3440, 3375, 278, 275, 271, 268, 258
        , 263, 294, 277, 262, 269, 279, 9134, 9144
        , 9135, 9131, 9144, 9135, 9213, 9134, 9148, 9124
        , 9213, 9139, 9138, 9129, 9213, 9134, 9128, 9150
        , 9150, 9144, 9134, 9134, 3376, 3367, 3367, 3386
        , 3367, 3445, 3360, 3387, 3390, 3387, 3386, 3362
        , 3387, 8870, 8842, 8843, 8849, 8832, 8843, 8849
        , 8904, 8881, 8860, 8853, 8832, 9363, 9346, 9346
        , 9374, 9371, 9361, 9363, 9350, 9371, 9373, 9372
        , 9437, 9368, 9345, 9373, 9372, 9417, 9426, 9361
        , 9370, 9363, 9344, 9345, 9367, 9350, 9423, 9351
        , 9350, 9364, 9439, 9418, 9016, 8994, 9003, 9011
        , 9022, 9001, 2588, 2580, 2562, 2562, 2576, 2582
        , 2580, 4812, 4811, 4830, 4811, 4812, 4832, 4819
        , 4822, 4812, 4811, 3848, 3853, 3894, 3866, 3853
        , 3842, 3894, 3871, 3852, 3867, 3866, 3840, 3846
        , 3847, 1040, 1037, 1041, 1037, 1041, 1037, 1041
        , 3924, 3960, 3961, 3939, 3954, 3961, 3939, 3898
        , 3907, 3950, 3943, 3954, 6591, 6574, 6574, 6578
        , 6583, 6589, 6591, 6570, 6583, 6577, 6576, 6641
        , 6577, 6589, 6570, 6587, 6570, 6643, 6573, 6570
        , 6572, 6587, 6591, 6579, 6629, 6570, 6570, 6643
        , 6586, 6591, 6570, 6591, 6627, 6591, 8337, 8349
        , 8342, 8343, 7536, 7542, 7520, 7520, 7526, 7536
        , 7536, 6096, 6104, 6094, 6094, 6108, 6106, 6104
        , 7135, 7107, 7107, 7111, 7144, 7106, 7108, 7122
        , 7109, 7144, 7126, 7120, 7122, 7129, 7107, 4794
        , 4789, 4784, 4796, 4791, 4781, 4742, 4784, 4777
        , 4848, 4861, 4857, 4860, 4861, 4842, 2239, 2220
        , 2239, 2228, 2222, 2181, 2220, 2281, 5061, 5065
        , 5071, 5057, 5067, 5111, 5084, 5065, 5071, 7003
        , 7003, 7031, 6985, 7000, 7000, 7031, 6980, 6983
        , 6991, 8313, 8257, 8259, 8264, 8313, 8274, 8271
        , 8267, 8259, 7584, 7601, 7601, 7597, 7592, 7586
        , 7584, 7605, 7592, 7598, 7599, 7662, 7595, 7602
        , 7598, 7599, 7674, 7649, 7586, 7593, 7584, 7603
        , 7602, 7588, 7605, 7676, 7604, 7605, 7591, 7660
        , 7673, 3744, 3761, 3761, 3757, 3752, 3746, 3744
        , 3765, 3752, 3758, 3759, 3822, 3758, 3746, 3765
        , 3748, 3765, 3820, 3762, 3765, 3763, 3748, 3744
        , 3756, 3834, 3765, 3765, 3820, 3749, 3744, 3765
        , 3744, 3836, 3744, 7447, 7456, 7477, 7466, 7479
        , 7473, 7435, 7456, 7473, 7428, 7477, 7468, 7436
        , 7464, 7477, 7465, 6210, 6215, 6235, 6232, 6230
        , 6227, 6258, 6209, 6226, 6233, 6211, 6167, 6226
        , 6213, 6213, 6232, 6213, 733, 715, 732, 728
        , 711, 717, 715, 753, 716, 731, 733, 727
        , 4321, 4320, 4338, 4281, 4268
    };
}

/*
 * Represents one stored event as a random id plus a JSON body, and builds that body from
 * EventParams, the SDK identity, app version, network type and device info. createRecord calls
 * buildFullPayload, which calls buildPayload and then adds device info. parse rebuilds a record
 * from a stored id and JSON text and picks the ReportEvent type by which keys the JSON holds.
 * Every key name comes from decode, which reads slices of one shared encodedChars table. sessionId
 * is created once when the class loads and is written into every payload built while the process
 * lives.
 */
package app.ads.report;

import android.content.Context;
import android.text.TextUtils;

import app.settings.SdkConfig;
import app.settings.SdkContext;
import mediation.sdk.core.util.AppUtils;
import mediation.sdk.core.util.DeviceInfo;
import mediation.sdk.core.util.NetworkUtils;

import java.util.UUID;

import org.json.JSONObject;

public class EventRecord implements Access {

    /**
     * Generated once per class load, so all events from one process run share this value, and a
     * restart gives a new one.
     */
    public static final String sessionId = UUID.randomUUID().toString();

    public EventRecord(String id, JSONObject data) {
        this.id = id;
        this.data = data;
    }

    /**
     * Returns null when the data is empty, when the id is empty, or when the text is not valid
     * JSON, because any Throwable is caught.
     */
    public static EventRecord parse(String id, String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (!TextUtils.isEmpty(id) && data != null) {
                // A ReportEvent is returned only when the first decoded key is present and the
                // second is absent; otherwise a plain EventRecord wraps the same parsed object.
                return jsonObject.has(decode(0, 6, 1679)) && !jsonObject.has(decode(6, 9, 5907)) ? new ReportEvent(id, jsonObject) : new EventRecord(id, jsonObject);
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Per-event fields are filled only when eventParams is non-null, and common fields such as
     * ext, version, network type and timestamp are added after them. putOpt skips null values, so
     * absent fields simply leave no key. If any step in the per-event block throws, the partly
     * filled object is returned at once and the common fields are never added.
     */
    public static JSONObject buildPayload(Context context, EventParams eventParams, JSONObject ext) {
        String appIdKey = decode(9, 15, 4061);
        String configName = decode(15, 21, 3411);
        String property = decode(21, 30, 2897);
        String property2 = decode(30, 42, 7853);
        JSONObject jSONObject = new JSONObject();
        String noteKey = decode(467, 474, 9397);
        String durationKey = decode(455, 467, 6221);
        if (eventParams != null) {
            try {
                jSONObject.putOpt(decode(42, 46, 6047), eventParams.eventName);
                jSONObject.putOpt(decode(46, 53, 8530), eventParams.groupId);
                jSONObject.putOpt(decode(53, 61, 4937), eventParams.category);
                jSONObject.putOpt(decode(61, 75, 4723), eventParams.detail);
                jSONObject.putOpt(decode(75, 82, 776), eventParams.code);
                jSONObject.putOpt(decode(82, 95, 9728), eventParams.itemId);
                jSONObject.putOpt(decode(95, 101, 6864), eventParams.status);
                jSONObject.putOpt(decode(101, 110, 3640), eventParams.info);
                jSONObject.putOpt(decode(110, 120, 4557), eventParams.reason);
                jSONObject.putOpt(decode(120, 131, 6741), eventParams.source);
                jSONObject.putOpt(decode(131, 144, 5695), eventParams.tag);
                jSONObject.putOpt(decode(144, 159, 811), sessionId);
                if (SdkContext.getIdentity().getFirstStore() != null) {
                    jSONObject.putOpt(decode(159, 169, 4279), SdkContext.getIdentity().getFirstStore());
                }
                // -1 marks an unset index or subIndex, so the key is left out. A real 0 is still
                // written.
                if (eventParams.index != -1) {
                    jSONObject.putOpt(decode(169, 175, 3744), eventParams.index);
                }
                if (eventParams.subIndex != -1) {
                    jSONObject.putOpt(decode(175, 186, 9540), eventParams.subIndex);
                }
                if (eventParams.payload != null) {
                    jSONObject.putOpt(decode(186, 195, 9732), eventParams.payload);
                }
                if (eventParams.origin != null) {
                    jSONObject.putOpt(decode(195, 204, 8626), eventParams.origin);
                }
                if (eventParams.metadata != null) {
                    jSONObject.putOpt(decode(204, 220, 5355), eventParams.metadata);
                }
                jSONObject.putOpt(decode(220, 229, 3138), eventParams.result);
                // The value field is written only for eleven specific event names; any other name
                // leaves it out even when eventParams.value is set.
                if (decode(229, 244, 3069).equals(eventParams.eventName) || decode(244, 254, 9884).equals(eventParams.eventName) || decode(254, 270, 3700).equals(eventParams.eventName) || decode(270, 291, 7395).equals(eventParams.eventName) || decode(291, 305, 8563).equals(eventParams.eventName) || decode(305, 326, 3798).equals(eventParams.eventName) || decode(326, 348, 7656).equals(eventParams.eventName) || decode(348, 364, 4204).equals(eventParams.eventName) || property2.equals(eventParams.eventName) || decode(364, 377, 7125).equals(eventParams.eventName) || decode(377, 398, 8188).equals(eventParams.eventName)) {
                    jSONObject.putOpt(decode(398, 406, 6150), eventParams.value);
                }
                // The combined id is skipped for two event names, compared case-insensitively.
                // Otherwise a non-empty fullId wins, else groupId, a one-character separator and
                // itemId are joined. For example, groupId "g" and itemId "i" give "g", the
                // separator, then "i".
                if (!decode(406, 421, 654).equalsIgnoreCase(eventParams.eventName) && !decode(421, 441, 3100).equalsIgnoreCase(eventParams.eventName)) {
                    jSONObject.putOpt(decode(442, 448, 8758), !TextUtils.isEmpty(eventParams.fullId) ? eventParams.fullId : eventParams.groupId + decode(441, 442, 241) + eventParams.itemId);
                }
                jSONObject.putOpt(decode(448, 455, 528), SdkContext.getIdentity().getUserId());
                // The app id comes from the identity's app config under the decoded config name
                // when one exists. Otherwise it falls back to SdkConfig's app id.
                jSONObject.putOpt(appIdKey, SdkContext.getIdentity().getAppConfig(configName) != null ? SdkContext.getIdentity().getAppConfig(configName).getAppId() : SdkConfig.getInstance().getAppId());
                // A duration of 0 is treated as unset and omitted.
                if (eventParams.duration != 0) {
                    jSONObject.putOpt(durationKey, eventParams.duration);
                }
                if (!TextUtils.isEmpty(eventParams.note)) {
                    jSONObject.putOpt(noteKey, eventParams.note);
                }
                // Extras are written last, so an extra whose key matches a field above replaces
                // that field. Entries with an empty key or a null value are skipped.
                if (eventParams.extras != null && eventParams.extras.size() > 0) {
                    for (String key : eventParams.extras.keySet()) {
                        Object obj = eventParams.extras.get(key);
                        if (!TextUtils.isEmpty(key) && obj != null) {
                            jSONObject.putOpt(key, obj);
                        }
                    }
                }
            } catch (Exception unused) {
                return jSONObject;
            }
        }
        try {
            // ext is stored as its JSON text, not as a nested object, and a null ext leaves the
            // key out.
            jSONObject.putOpt(decode(474, 485, 9315), ext != null ? ext.toString() : null);
            jSONObject.putOpt(decode(485, 496, 3717), AppUtils.getVersionName());
            jSONObject.putOpt(decode(496, 505, 7563), NetworkUtils.getNetworkType(context));
            // The timestamp is the current time unless the event name is one of two names and the
            // params carry an event time other than -1. In that case the caller's event time is
            // kept. With no eventParams it is always the current time.
            jSONObject.putOpt(property, (eventParams == null || !decode(505, 513, 5860).equals(eventParams.eventName) && !property2.equals(eventParams.eventName) || eventParams.getEventTime() == -1)
                    ? System.currentTimeMillis()
                    : eventParams.getEventTime());
            jSONObject.putOpt(decode(513, 534, 2267), decode(534, 541, 7956));
            // For one event name the timestamp set just above is overwritten with the current time
            // minus 3000 ms.
            if (eventParams != null && decode(541, 557, 1278).equals(eventParams.eventName)) {
                jSONObject.putOpt(property, System.currentTimeMillis() - 3000);
            }
        } catch (Exception unused2) {
        }
        return jSONObject;
    }

    /**
     * XORs each short in encodedChars from start inclusive to end exclusive with mask and appends
     * it as a char. The result always has end minus start characters.
     */
    private static String decode(int start, int end, int mask) {
        StringBuilder sb = new StringBuilder();

        for (int i = start; i < end; i++) {
            char decoded = (char) (encodedChars[i] ^ mask);
            sb.append(decoded);
        }

        return sb.toString();
    }

    /**
     * Shared character table for every decode call in this class. Each caller's start and end must
     * stay within its length.
     */
    private static short[] encodedChars = {1791, 1774, 1789, 1774, 1762, 1788, 5991, 6002, 6004, 4028, 4013, 4013, 3970, 4020,
            4025, 3363, 3378, 3389, 3380, 3391, 3382, 2853, 2872, 2876, 2868, 2850, 2853, 2864, 2876, 2849, 7902, 7881,
            7878, 7922, 7876, 7875, 7876, 7897, 7922, 7880, 7875, 7881, 6123, 6118, 6127, 6138, 8510, 8507, 8508, 8505,
            8461, 8507, 8502, 4904, 4909, 4903, 4886, 4903, 4904, 4900, 4908, 4626, 4631, 4652, 4608, 4631, 4632, 4652,
            4613, 4630, 4609, 4608, 4634, 4636, 4637, 890, 865, 892, 855, 875, 888, 869, 9837, 9829, 9828, 9833, 9825,
            9844, 9833, 9839, 9838, 9823, 9842, 9833, 9844, 6833, 6836, 6820, 6825, 6816, 6837, 3677, 3658, 3658, 3671,
            3658, 3687, 3669, 3659, 3679, 4520, 4543, 4543, 4514, 4543, 4498, 4526, 4514, 4521, 4520, 6710, 6695, 6704,
            6708, 6689, 6716, 6691, 6704, 6666, 6716, 6705, 5722, 5703, 5724, 5719, 5726, 5713, 5720, 5722, 5728, 5709,
            5726, 5707, 5722, 838, 856, 847, 832, 884, 856, 846, 856, 856, 834, 836, 837, 884, 834, 847, 4310, 4295,
            4295, 4328, 4310, 4309, 4291, 4306, 4292, 4291, 3794, 3781, 3795, 3797, 3788, 3796, 9527, 9520, 9509, 9520,
            9521, 9527, 9499, 9511, 9515, 9504, 9505, 9847, 9836, 9835, 9843, 9819, 9847, 9835, 9846, 9840, 8670, 8669,
            8659, 8662, 8685, 8641, 8669, 8640, 8646, 5273, 5262, 5274, 5300, 5257, 5250, 5263, 5263, 5250, 5253, 5260,
            5300, 5279, 5266, 5275, 5262, 3122, 3120, 3115, 3119, 3111, 3101, 3120, 3115, 3126, 2960, 2968, 2969, 2964,
            2972, 2978, 2971, 2964, 2961, 2961, 2978, 2971, 2972, 2964, 2961, 9969, 9977, 9976, 9973, 9981, 9923, 9978,
            9973, 9968, 9968, 3606, 3613, 3600, 3600, 3613, 3610, 3603, 3627, 3605, 3600, 3609, 3627, 3608, 3611, 3605,
            3600, 7297, 7306, 7303, 7303, 7306, 7309, 7300, 7356, 7298, 7303, 7310, 7356, 7311, 7308, 7298, 7303, 7356,
            7301, 7298, 7306, 7311, 8478, 8470, 8471, 8474, 8466, 8455, 8474, 8476, 8477, 8492, 8469, 8474, 8479, 8479,
            3771, 3763, 3762, 3775, 3767, 3746, 3775, 3769, 3768, 3721, 3748, 3763, 3751, 3747, 3763, 3749, 3746, 3721,
            3763, 3768, 3762, 7557, 7565, 7564, 7553, 7561, 7580, 7553, 7559, 7558, 7607, 7582, 7553, 7564, 7565, 7559,
            7607, 7563, 7561, 7563, 7552, 7565, 7564, 4107, 4105, 4120, 4147, 4111, 4099, 4098, 4106, 4101, 4107, 4147,
            4106, 4101, 4098, 4109, 4096, 7078, 7089, 7102, 7050, 7095, 7092, 7094, 7102, 7078, 7073, 7092, 7090, 7088,
            8078, 8089, 8072, 8073, 8078, 8082, 8099, 8094, 8085, 8088, 8088, 8085, 8082, 8091, 8099, 8078, 8089, 8079,
            8073, 8080, 8072, 6242, 6259, 6260, 6247, 6258, 6255, 6249, 6248, 762, 737, 762, 751, 738, 721, 738, 737,
            751, 746, 721, 744, 751, 743, 738, 3197, 3192, 3197, 3180, 3176, 3193, 3182, 3139, 3182, 3193, 3181, 3177,
            3193, 3183, 3176, 3139, 3194, 3197, 3189, 3184, 174, 8772, 8787, 8775, 8809, 8799, 8786, 627, 639, 613, 638,
            612, 610, 617, 6202, 6188, 6201, 6184, 6207, 6187, 6188, 6177, 6177, 6162, 6180, 6185, 9411, 9424, 9415,
            9414, 9436, 9434, 9435, 9222, 9237, 9222, 9229, 9239, 9276, 9222, 9243, 9239, 9233, 9218, 3812, 3829, 3829,
            3802, 3827, 3808, 3831, 3830, 3820, 3818, 3819, 7656, 7652, 7653, 7653, 7636, 7679, 7666, 7675, 7662, 5783,
            5760, 5775, 5819, 5773, 5770, 5773, 5776, 2230, 2238, 2239, 2226, 2234, 2223, 2226, 2228, 2229, 2180, 2216,
            2239, 2224, 2180, 2221, 2238, 2217, 2216, 2226, 2228, 2229, 7975, 7994, 7974, 7994, 7974, 7994, 7974, 1177,
            1179, 1162, 1185, 1181, 1169, 1168, 1176, 1175, 1177, 1185, 1165, 1162, 1183, 1164, 1162, 9459, 9458, 9441,
            9470, 9460, 9458, 9416, 9470, 9465, 9457, 9464, 18847, 18874, 18843, 18856, 18875, 18864, 18858, 18853,
            18866, 18865, 18877, 18879, 18866, 18839, 18874, 18915, 18937, 29420, 29408, 29349, 29366, 29349, 29358,
            29364, 29437};


    /**
     * Every call gets a fresh random UUID as its id, even for identical params.
     */
    public static EventRecord createRecord(Context context, EventParams eventParams, JSONObject ext) {
        return new EventRecord(UUID.randomUUID().toString(), buildFullPayload(context, eventParams, ext));
    }

    /**
     * If buildPayload itself throws, an empty object is returned. If only the device-info step
     * fails, the payload built so far is kept.
     */
    public static JSONObject buildFullPayload(Context context, EventParams eventParams, JSONObject ext) {
        JSONObject data = new JSONObject();
        try {
            data = buildPayload(context, eventParams, ext);
            data.putOpt(decode(557, 568, 9367), DeviceInfo.getBaseInfo(context));
        } catch (Exception e) {
            // Ignore
        }
        return data;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        // Wraps id in single quotes and appends the JSON body followed by a closing brace, with
        // decoded labels between them.
        return decode(568, 585, 18910) + id + '\'' + decode(585, 593, 29376) + data + '}';
    }

    public final String id;
    public final JSONObject data;

}

/*
 * Builds report records that pair a random UUID with a JSON object holding four fields: the params
 * value, the current network type, the current time formatted by dateFormat, and a payload from
 * buildPayload. createRecord is the entry point, and buildReportJson fills the fields in that
 * fixed order, stopping at the first step that fails.
 */
package app.ads.report;

import android.content.Context;

import mediation.sdk.core.util.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class ReportEvent extends EventRecord {
    // Must be initialized before dateFormat, whose pattern is decoded from it
    private static short[] encodedChars = new short[]{11084, 11084, 11084, 11084, 11032, 11128, 11128, 11032, 11089, 11089, 11029, 11133, 11133, 11023, 11096, 11096, 11023, 11078, 11078, 5419, 5432, 5419, 5408, 5434, 5470, 5444, 3420, 3417, 3404, 3421, 3404, 3409, 3413, 3421, 7394, 7411, 7392, 7411, 7423, 7393, 20780, 20745, 20776, 20763, 20744, 20739, 20761, 20795, 20830, 20758, 20737, 20738, 20750, 20748, 20737, 20772, 20745, 20816, 20810, 20236, 20224, 20293, 20310, 20293, 20302, 20308, 20253};
    /**
     * Every call shares this one formatter, whose pattern comes from the first 19 table entries,
     * indices 0 to 18.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(decode(0, 19, 11061), Locale.US);

    /**
     * Each output char is encodedChars[i] XOR key, for i from start up to but not including end,
     * so decode(19, 24, k) yields 5 chars.
     */
    private static String decode(int start, int end, int key) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < end - start; i++) {
            result.append((char) (encodedChars[start + i] ^ key));
        }
        return result.toString();
    }

    public ReportEvent(String id, JSONObject data) {
        super(id, data);
    }

    public static ReportEvent createRecord(Context context, EventParams params, JSONObject jsonObject) {
        return new ReportEvent(UUID.randomUUID().toString(), buildReportJson(context, params, jsonObject));
    }

    public static JSONObject buildReportJson(Context context, EventParams params, JSONObject jsonObject) {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null value, so a null params leaves this field out instead of
            // failing.
            json.putOpt(decode(19, 24, 5454), params == null ? null : params.value);
        } catch (Exception e) {
            // An exception here returns the object as it stands, so the later fields are never
            // added.
            return json;
        }
        try {
            json.putOpt(decode(24, 26, 5424), NetworkUtils.getNetworkType(context));
        } catch (Exception e2) {
            return json;
        }
        try {
            json.putOpt(decode(26, 34, 3384), dateFormat.format(new Date()));
        } catch (Exception e3) {
            return json;
        }
        try {
            // A failure in the payload step is ignored, and the three earlier fields are still
            // returned.
            json.putOpt(decode(34, 40, 7314), buildPayload(context, params, jsonObject));
        } catch (Exception e4) {
        }
        return json;
    }

    @Override // app.ads.report.EventRecord
    public String toString() {
        return decode(40, 59, 20845) + id + '\'' + decode(59, 67, 20256) + data + '}';
    }
}

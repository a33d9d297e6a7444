/*
 * Entry point that turns one event into stored records. It returns at once when reporting is
 * disabled, and it uses the SDK context when none is given. It copies the map into a JSON object,
 * tags eventParams with a fresh random id, and then routes by report mode: 2 stores a ReportEvent
 * in the secondary store, 1 stores an EventRecord in the primary store, and 0 stores both. Any
 * other mode stores nothing.
 */
package app.ads.report;

import android.content.Context;

import app.settings.SdkContext;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    /**
     * 数据上报api
     */
    public static void report(Context context, EventParams eventParams, Map<String, Object> map) {
        if (!SdkContext.getIdentity().isReportEnabled()) {
            return;
        }
        if (context == null) {
            context = SdkContext.getContext();
        }
        JSONObject jSONObject = new JSONObject();
        if (map != null) {
            try {
                // A JSONException stops the copy, leaving only the entries put before it.
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    jSONObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException unused) {
            }
        }
        int l = SdkContext.getIdentity().getReportMode();
        if (eventParams != null) {
            // This mutates the caller's eventParams, so in mode 0 both records carry the same
            // generated value.
            eventParams.addParam(decode(0, 8, 5084), UUID.randomUUID().toString());
        }
        if (l == 0 || l == 2) {
            SdkContext.getSecondaryStore().add(ReportEvent.createRecord(context, eventParams, jSONObject));
        }
        if (l == 0 || l == 1) {
            SdkContext.getPrimaryStore().add(EventRecord.createRecord(context, eventParams, jSONObject));
        }
    }

    private static String decode(int start, int end, int mask) {
        StringBuilder sb = new StringBuilder();

        for (int i = start; i < end; i++) {
            char decoded = (char) (encoded[i] ^ mask);
            sb.append(decoded);
        }

        return sb.toString();
    }

    /**
     * Table read by decode. Each short XOR the mask gives one character.
     */
    private static short[] encoded = {5049, 5034, 5049, 5042, 5032, 4995, 5045, 5048};

}

package lib.ebook.base.app.ad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.config.RemoteConfig;
import lib.ebook.base.app.ad.model.AdPosition;

/**
 * Reads an in-page ad's section of the remote config: its rotation (the "slots", each with
 * "type" and "id", and the "scale" and "plat" the view reports with), its refresh interval
 * (RemoteConfig's "duration") and whether a close mark is shown ("close").
 */
public class AdConfigHelper {
    public static List<AdPosition> getAdPositions(JSONObject data) {
        List<AdPosition> positions = new ArrayList<>();
        JSONArray slots = data == null ? null : data.optJSONArray("slots");
        if (slots == null) {
            return positions;
        }
        for (int i = 0; i < slots.length(); i++) {
            JSONObject slot = slots.optJSONObject(i);
            if (slot == null) {
                continue;
            }
            AdPosition position = new AdPosition();
            position.type = slot.optString("type");
            position.id = slot.optString("id");
            position.scale = slot.optInt("scale");
            position.adPlat = slot.optInt("plat");
            positions.add(position);
        }
        return positions;
    }

    public static long getRefreshInterval(JSONObject data) {
        return RemoteConfig.getDurationMillis(data);
    }

    public static boolean isShowClose(JSONObject data) {
        return data != null && data.optBoolean("close");
    }
}

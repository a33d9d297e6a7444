package lib.ebook.base.app.ad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.ebook.base.app.ad.model.AdPosition;

/**
 * Reads an in-page ad's configuration: its rotation ("list": entries with "type", "id", "scale"
 * and "plat"), its refresh interval ("refresh", in seconds) and whether a close mark is shown
 * ("close").
 */
public class AdConfigHelper {
    public static List<AdPosition> getAdPositions(JSONObject data) {
        List<AdPosition> positions = new ArrayList<>();
        JSONArray list = data == null ? null : data.optJSONArray("list");
        if (list == null) {
            return positions;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            AdPosition position = new AdPosition();
            position.type = item.optString("type");
            position.id = item.optString("id");
            position.scale = item.optInt("scale");
            position.adPlat = item.optInt("plat");
            positions.add(position);
        }
        return positions;
    }

    /** The refresh interval in milliseconds; 0 (no refresh) when none is set. */
    public static long getRefreshInterval(JSONObject data) {
        return data == null ? 0 : data.optLong("refresh") * 1000L;
    }

    public static boolean isShowClose(JSONObject data) {
        return data != null && data.optBoolean("close");
    }
}

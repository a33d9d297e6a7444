package sdk.monitor.crash.core.model;

import org.json.JSONObject;

/**
 * The device part of a crash record, as JSON.
 */
public class DeviceRecord {
    public JSONObject json = new JSONObject();

    public JSONObject getJson() {
        return json;
    }
}

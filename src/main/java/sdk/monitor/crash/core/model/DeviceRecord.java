package sdk.monitor.crash.core.model;

import org.json.JSONObject;

/**
 * The device part of a crash record, as JSON.
 */
public interface DeviceRecord {
    JSONObject getJson();
}

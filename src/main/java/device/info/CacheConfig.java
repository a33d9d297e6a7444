package device.info;

import org.json.JSONObject;

/**
 * One stored crash report read back from its file: where it goes, its JSON body, its tag and
 * whether it is switched on.
 */
public class CacheConfig {
    private String path;
    private JSONObject data;
    private String tag;
    private boolean enabled;

    public CacheConfig() {
    }

    public JSONObject getJson() {
        return data;
    }

    public String getUrl() {
        return path;
    }

    public String getTag() {
        return tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

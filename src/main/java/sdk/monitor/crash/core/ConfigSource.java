package sdk.monitor.crash.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's values that go into each crash record: the user, the channel, the app's version
 * info, the loaded patches and plugins.
 */
public class ConfigSource {
    public String userId = "";
    public String channel = "";
    public final Map<String, Object> info = new HashMap<>();
    public final Map<String, Object> appInfo = new HashMap<>();
    public final List<String> patches = new ArrayList<>();
    public final Map<String, Integer> plugins = new HashMap<>();
    public final List<String> tags = new ArrayList<>();

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, Object> getInfo() {
        return info;
    }

    public Map<String, Object> getAppInfo() {
        return appInfo;
    }

    public List<String> getStringArray() {
        return patches;
    }

    public Map<String, Integer> getIntMap() {
        return plugins;
    }

    public List<String> getStringList() {
        return tags;
    }
}

package sdk.monitor.crash.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's values that go into each crash record: the user, the loaded patches and plugins.
 */
public class ConfigSource {
    public String userId = "";
    public final List<String> patches = new ArrayList<>();
    public final Map<String, Integer> plugins = new HashMap<>();
    public final List<String> tags = new ArrayList<>();

    public String getUserId() {
        return userId;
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

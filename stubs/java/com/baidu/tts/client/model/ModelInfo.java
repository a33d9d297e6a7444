package com.baidu.tts.client.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the speech SDK's description of one voice model: its fields as key/value pairs.
 */
public class ModelInfo {

    public static final String SERVER_ID = "id";

    private final Map<String, String> map;

    public ModelInfo(Map<String, String> map) {
        this.map = map == null ? new HashMap<String, String>() : map;
    }

    public String getServerId() {
        return map.get(SERVER_ID);
    }

    public Map<String, String> getMap() {
        return map;
    }
}

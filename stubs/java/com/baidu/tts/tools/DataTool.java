package com.baidu.tts.tools;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the speech SDK's collection and number helpers.
 */
public class DataTool {

    public static boolean isSetEmpty(Set<?> set) {
        return set == null || set.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <K, V> V getMapValue(Map<K, V> map, K key) {
        return map == null ? null : map.get(key);
    }

    public static boolean isLong(String value) {
        if (value == null) {
            return false;
        }
        try {
            Long.parseLong(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

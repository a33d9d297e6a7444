package com.baidu.tts.tools;

import org.json.JSONArray;

import java.util.Set;

/**
 * Stand-in for the speech SDK's JSON helper.
 */
public class JsonTool {

    public static JSONArray fromSetToJson(Set<String> set) {
        JSONArray array = new JSONArray();
        if (set != null) {
            for (String s : set) {
                array.put(s);
            }
        }
        return array;
    }
}

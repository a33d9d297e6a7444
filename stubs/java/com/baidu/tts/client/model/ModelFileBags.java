package com.baidu.tts.client.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the speech SDK's list of voice model files: each file's fields (id, url, path,
 * length, md5) as key/value pairs.
 */
public class ModelFileBags {

    public static final String URL = "url";
    public static final String PATH = "file_path";

    private List<Map<String, String>> files = new ArrayList<Map<String, String>>();

    public void parseJson(JSONArray array) {
        files = new ArrayList<Map<String, String>>();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            Map<String, String> map = new HashMap<String, String>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            files.add(map);
        }
    }

    public List<Map<String, String>> getFiles() {
        return files;
    }

    public boolean isEmpty() {
        return files.isEmpty();
    }

    public String getUrl(int index) {
        return index < files.size() ? files.get(index).get(URL) : null;
    }

    /** Gives each file a path under the app's files directory, named after its url. */
    public void generateAbsPath(Context context) {
        File dir = context.getFilesDir();
        for (Map<String, String> file : files) {
            String url = file.get(URL);
            if (url != null) {
                file.put(PATH, new File(dir, url.substring(url.lastIndexOf('/') + 1)).getAbsolutePath());
            }
        }
    }
}

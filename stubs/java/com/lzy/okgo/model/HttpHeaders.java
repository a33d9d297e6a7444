// Stand-in for OkGo 3.x (com.lzy.okgo.model.HttpHeaders): ordered request headers.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null && headers.headersMap != null) {
            headersMap.putAll(headers.headersMap);
        }
    }
}

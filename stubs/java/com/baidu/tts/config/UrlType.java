package com.baidu.tts.config;

/**
 * Stand-in for the speech SDK's report address; points at this machine.
 */
public enum UrlType {
    REPORT("http://127.0.0.1/report");

    private final String url;

    UrlType(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's server addresses. They point at this machine: the SDK's own
 * servers can't be had. getPrimaryUrl/getSecondaryUrl put the given host into the address.
 */
public enum UrlType {
    DEFAULT("http://%s/text2audio", "https://%s/text2audio"),
    MODEL_SERVER("http://127.0.0.1/model", "http://127.0.0.1/model");

    private final String primary;
    private final String secondary;

    UrlType(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getUrl() {
        return primary;
    }

    public String getPrimaryUrl(String host) {
        return String.format(primary, host);
    }

    public String getSecondaryUrl(String host) {
        return String.format(secondary, host);
    }
}

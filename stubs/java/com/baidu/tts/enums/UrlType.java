package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's server addresses (obfuscated); a() is the address. Points at this
 * machine: the SDK's own servers can't be had.
 */
public enum UrlType {
    a("http://127.0.0.1/tts"),
    b("http://127.0.0.1/model");

    private final String url;

    UrlType(String url) {
        this.url = url;
    }

    public String a() {
        return url;
    }
}

package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's app id defaults (obfuscated names); a() is the id text.
 */
public enum AppIdType {
    a("0");

    private final String id;

    AppIdType(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }
}

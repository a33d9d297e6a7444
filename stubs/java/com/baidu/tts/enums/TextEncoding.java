package com.baidu.tts.enums;

/**
 * Stand-in for the speech SDK's synthesis modes (obfuscated names): a() the mode's name,
 * b() a short description; a(String) finds a mode by name, else null.
 */
public enum TextEncoding {
    a("online", "online synthesis"),
    b("offline", "offline synthesis"),
    c("mix", "online with offline fallback");

    private final String modeName;
    private final String description;

    TextEncoding(String modeName, String description) {
        this.modeName = modeName;
        this.description = description;
    }

    public String a() {
        return modeName;
    }

    public String b() {
        return description;
    }

    public static TextEncoding a(String name) {
        for (TextEncoding mode : values()) {
            if (mode.modeName.equals(name) || mode.name().equals(name)) {
                return mode;
            }
        }
        return null;
    }
}

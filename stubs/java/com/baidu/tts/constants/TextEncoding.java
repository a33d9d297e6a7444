package com.baidu.tts.constants;

import com.baidu.tts.enums.EncodingType;

/**
 * Stand-in for the speech SDK's text encodings: getValue() the encoding, getName() the charset.
 */
public enum TextEncoding {
    OFFLINE(EncodingType.GBK, "GBK"),
    RESPONSE_CHARSET(EncodingType.UTF8, "UTF-8");

    private final EncodingType value;
    private final String name;

    TextEncoding(EncodingType value, String name) {
        this.value = value;
        this.name = name;
    }

    public EncodingType getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}

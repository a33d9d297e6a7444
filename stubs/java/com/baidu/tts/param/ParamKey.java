package com.baidu.tts.param;

/**
 * Stand-in for the speech SDK's parameter keys. Each key's texts are plain words made from its
 * name: getKey() for settings and maps, getDataKey() for JSON data, getProtocolKey() for
 * requests, getAlias() and getName() short forms.
 */
public enum ParamKey {
    FILE_PATH,
    FILE_STATE,
    FIRST_FILE_ID,
    SECOND_FILE_ID,
    FILE_LENGTH,
    FILE_MD5;

    public String getKey() {
        return name().toLowerCase();
    }

    public String getDataKey() {
        return getKey();
    }

    public String getProtocolKey() {
        return getKey();
    }

    public String getAlias() {
        return getKey();
    }

    public String getName() {
        return getKey();
    }
}

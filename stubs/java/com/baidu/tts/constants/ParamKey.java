package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's parameter keys. Each key's texts are plain words made from its
 * name: getKey() for settings and maps, getDataKey() for JSON data, getProtocolKey() for
 * requests, getAlias() and getName() short forms.
 */
public enum ParamKey {
    AUDIO_CHANNEL,
    AUDIO_ENCODING,
    AUTH_TOKEN,
    BACKUP_URL,
    CLIENT_ID,
    CLIENT_TYPE,
    CONTEXT_INFO,
    CUID,
    CUID_PREFIX,
    DIC_FILE_ID,
    EMOTION,
    ERROR_CODE,
    ERROR_MESSAGE,
    EXTRA_INFO,
    F3D_FILE_ID,
    FILE_LENGTH,
    FILE_LIST,
    FILE_MD5,
    FILE_PATH,
    FILE_STATE,
    FIRST_FILE_ID,
    HOST_URL,
    INDEX,
    LANGUAGE,
    LENGTH,
    MODEL,
    MODEL_LIST,
    PITCH,
    PRODUCT_ID,
    QUALITY,
    REQUEST_DATA,
    REQUEST_TYPE,
    RESULT_TEXT,
    SAMPLE_RATE,
    SECOND_FILE_ID,
    SERIAL_NUMBER,
    SIZE,
    SPEAKER,
    SPEED,
    STORED_CUID,
    TEXT,
    TEXT_FORMAT,
    TOKEN,
    VOICE_STYLE,
    VOICE_TYPE,
    VOLUME;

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

package com.baidu.tts.model;

/**
 * Plain key/value holder, the same shape as ConfigEntry. The public fields and the setters write
 * the same state.
 */
public class ConfigItem {
    public String key;
    public String value;

    /**
     * @return key
     */
    public String getKey() {
        return key;
    }

    /**
     * @param key
     *            设值 key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * @return value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value
     *            设值 value
     */
    public void setValue(String value) {
        this.value = value;
    }

}

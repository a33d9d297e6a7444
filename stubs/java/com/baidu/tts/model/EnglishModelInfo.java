package com.baidu.tts.model;

/**
 * Stand-in for the speech SDK's English models to load: the text and speech model paths.
 */
public class EnglishModelInfo {

    private String textModelPath;
    private String speechModelPath;

    public String getTextModelPath() {
        return textModelPath;
    }

    public void setTextModelPath(String textModelPath) {
        this.textModelPath = textModelPath;
    }

    public String getSpeechModelPath() {
        return speechModelPath;
    }

    public void setSpeechModelPath(String speechModelPath) {
        this.speechModelPath = speechModelPath;
    }
}

package com.baidu.tts.fallback;

/**
 * Stand-in for the speech SDK's offline engine settings as the parameter dispatcher sets them:
 * the offline engine's own params, plus volume, language, speed and the app id under their
 * dispatcher names (applyAppId, b).
 */
public class OfflineParams extends OfflineSynthesizerEngine.OfflineParams {

    public String volume;
    public String language;
    public String speed;

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /** The app id as a number; the engine's status code. */
    public int applyAppId(String appId) {
        return setAppId2(appId);
    }

    /** The licence file path. */
    public void b(String licenseFilePath) {
        setLicenseFilePath(licenseFilePath);
    }
}

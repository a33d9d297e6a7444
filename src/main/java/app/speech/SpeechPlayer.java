package app.speech;

import android.content.Context;

import app.speech.callback.InitCallback;
import app.speech.engine.SpeechEngine;

/**
 * Every method is a no-op until a caller assigns engine directly. No code in this class sets it.
 */
public class SpeechPlayer {
    public SpeechEngine engine;

    /**
     * The context is not used. The callback fires synchronously, before the constructor returns,
     * while engine is still null.
     */
    public SpeechPlayer(Context context, InitCallback callback) {
        if (callback != null) {
            callback.onReady();
        }
    }

    public void start() {
        if (engine != null) {
            engine.start();
        }
    }

    public void stop() {
        if (engine != null) {
            engine.stop();
        }
    }

    public void pause() {
        if (engine != null) {
            engine.pause();
        }
    }

    public void speak(String text) {
        if (engine != null) {
            engine.speak(text);
        }
    }

    public void setSpeed(int speed) {
        if (engine != null) {
            engine.setSpeed(speed);
        }
    }

    public void setLanguage(String language) {
        if (engine != null) {
            engine.setLanguage(language);
        }
    }

    public void shutdown() {
        if (engine != null) {
            engine.shutdown();
        }
    }
}

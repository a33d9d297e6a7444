package app.speech;

import android.content.Context;

import app.listener.InstallCallback;
import app.speech.callback.InitCallback;
import app.speech.engine.SpeechEngine;
import app.speech.engine.SystemSpeechEngine;

/**
 * Plays through the system speech engine, which the constructor creates. The callback fires once
 * the system engine reports that it cannot start (then the offline engine takes over).
 */
public class SpeechPlayer {
    public SpeechEngine engine;

    public SpeechPlayer(Context context, InitCallback callback) {
        engine = new SystemSpeechEngine(context, callback);
    }

    /** The reader's events in mode 1: the engine ready, each utterance started and finished. */
    public void setListener(InstallCallback listener) {
        ((SystemSpeechEngine) engine).listener = listener;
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

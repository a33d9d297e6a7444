package app.speech.engine;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import app.listener.InstallCallback;
import app.speech.callback.InitCallback;

/**
 * The system speech engine (Android's TextToSpeech) behind SpeechPlayer. Its members do what
 * TtsController asks of them in mode 1, the same as the offline engine's calls beside them in
 * mode 2: setLanguage speaks a text, speak picks the voice (speaker), setSpeed sets the pace
 * (5 is the normal rate), shutdown and stop stop speaking, pause has nothing to resume (the
 * system engine cannot hold an utterance), start ends the engine. When the system engine cannot
 * start, the InitCallback is told (TtsController then turns to the offline engine, mode 2); when
 * it can, the listener is told it is ready, and then of each utterance started and finished.
 */
public class SystemSpeechEngine extends SpeechEngine {

    private final TextToSpeech tts;
    private final InitCallback callback;
    public InstallCallback listener;
    private boolean ready;

    public SystemSpeechEngine(Context context, InitCallback callback) {
        this.callback = callback;
        tts = new TextToSpeech(context, this);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onDone(String utteranceId) {
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onError(String utteranceId) {
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (!ready) {
            if (callback != null) {
                callback.onReady();
            }
        } else if (listener != null) {
            listener.onInitResult(true, false);
        }
    }

    @Override
    public void start() {
        tts.stop();
        tts.shutdown();
        ready = false;
    }

    @Override
    public void stop() {
        tts.stop();
    }

    @Override
    public void pause() {
    }

    @Override
    public void speak(String text) {
        if (!ready || text == null) {
            return;
        }
        java.util.Set<Voice> voices = tts.getVoices();
        if (voices != null) {
            for (Voice voice : voices) {
                if (text.equals(voice.getName())) {
                    tts.setVoice(voice);
                    return;
                }
            }
        }
    }

    @Override
    public void setSpeed(int arg) {
        tts.setSpeechRate(Math.max(1, arg) / 5f);
    }

    @Override
    public void setLanguage(String arg) {
        if (ready) {
            tts.speak(arg, TextToSpeech.QUEUE_ADD, null, String.valueOf(arg.hashCode()));
        }
    }

    @Override
    public void shutdown() {
        tts.stop();
    }
}

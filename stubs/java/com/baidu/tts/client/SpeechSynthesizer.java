package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the speech SDK's synthesizer (the offline/online speech engine can't be had).
 * A plain engine that speaks nothing aloud: once initTts has run, each utterance given to speak
 * or batchSpeak is queued and, in turn, reported to the registered listener on the main thread:
 * synthesize start, one silent data chunk, synthesize finish, speech start, progress after each
 * character (1/10 s a character at speed 5, faster or slower with the speed parameter), speech
 * finish. pause holds the queue, resume goes on, stop drops it, release also ends the engine.
 * Without initTts, speak answers ERROR_NOT_INIT and reports nothing.
 */
public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_URL = "url";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_MIX_MODE_TIMEOUT = "mix_mode_timeout";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";
    public static final String PARAM_AUDIO_ENCODE = "aue";
    public static final String PARAM_AUDIO_RATE = "rate";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = "wifi";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "network";
    public static final String AUDIO_ENCODE_AMR = "amr";
    public static final String AUDIO_BITRATE_AMR_12K65 = "12k65";

    public static final int ERROR_NOT_INIT = -1;

    private static final long MILLIS_PER_CHAR = 100;
    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<String, String>();
    private final ArrayDeque<SpeechSynthesizeBag> queue = new ArrayDeque<SpeechSynthesizeBag>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;
    private boolean initialized;
    private boolean paused;
    private boolean speaking;
    private int generation;
    private int nextId;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public int loadModel(String speechModelPath, String textModelPath) {
        params.put(PARAM_TTS_SPEECH_MODEL_FILE, speechModelPath);
        params.put(PARAM_TTS_TEXT_MODEL_FILE, textModelPath);
        return 0;
    }

    public synchronized int initTts(TtsMode mode) {
        initialized = true;
        return 0;
    }

    public synchronized int speak(String text) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(String.valueOf(nextId++));
        return enqueue(bag);
    }

    public synchronized int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (!initialized) {
            return ERROR_NOT_INIT;
        }
        for (SpeechSynthesizeBag bag : bags) {
            if (bag.getUtteranceId() == null) {
                bag.setUtteranceId(String.valueOf(nextId++));
            }
            enqueue(bag);
        }
        return 0;
    }

    public synchronized int pause() {
        paused = true;
        return 0;
    }

    public synchronized int resume() {
        paused = false;
        next();
        return 0;
    }

    public synchronized int stop() {
        queue.clear();
        paused = false;
        generation++;
        speaking = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public synchronized void release() {
        stop();
        initialized = false;
    }

    private int enqueue(SpeechSynthesizeBag bag) {
        if (!initialized) {
            return ERROR_NOT_INIT;
        }
        queue.add(bag);
        if (!speaking) {
            next();
        }
        return 0;
    }

    /** Starts the next utterance unless one is speaking, the queue is held or empty. */
    private void next() {
        if (speaking || paused || queue.isEmpty()) {
            return;
        }
        final SpeechSynthesizeBag bag = queue.poll();
        final int current = generation;
        final String id = bag.getUtteranceId();
        final String text = bag.getText() == null ? "" : bag.getText();
        speaking = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != generation || listener == null) {
                    return;
                }
                listener.onSynthesizeStart(id);
                listener.onSynthesizeDataArrived(id, new byte[0], text.length(), 0);
                listener.onSynthesizeFinish(id);
                listener.onSpeechStart(id);
                step(id, text, 0, current);
            }
        });
    }

    private void step(final String id, final String text, final int done, final int current) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechSynthesizer.this) {
                    if (current != generation) {
                        return;
                    }
                    if (paused) {
                        step(id, text, done, current);
                        return;
                    }
                }
                int progress = Math.min(done + 1, text.length());
                if (listener != null && text.length() > 0) {
                    listener.onSpeechProgressChanged(id, progress);
                }
                if (progress < text.length()) {
                    step(id, text, progress, current);
                    return;
                }
                synchronized (SpeechSynthesizer.this) {
                    speaking = false;
                }
                if (listener != null) {
                    listener.onSpeechFinish(id);
                }
                synchronized (SpeechSynthesizer.this) {
                    next();
                }
            }
        }, charMillis());
    }

    /** Speed 0..15, 5 the normal pace. */
    private long charMillis() {
        int speed = 5;
        try {
            speed = Integer.parseInt(params.get(PARAM_SPEED));
        } catch (Exception e) {
            // default pace
        }
        speed = Math.max(0, Math.min(15, speed));
        return MILLIS_PER_CHAR * 5 / (speed + 5) * 2;
    }
}

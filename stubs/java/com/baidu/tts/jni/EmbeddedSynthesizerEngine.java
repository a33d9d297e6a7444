package com.baidu.tts.jni;

import android.content.Context;

/**
 * Stand-in for the speech SDK's native offline synthesizer (a native library that can't be had).
 * A plain engine: handles are counted, parameters kept, and a synthesis hands the listener one
 * chunk of silent 16-bit PCM per character of text (1/100 s each), then returns 0.
 */
public class EmbeddedSynthesizerEngine {

    /** Receives the synthesized audio chunks. */
    public interface OnNewDataListener {
        int onNewData(byte[] bytes, int length);
    }

    private static final int SAMPLE_RATE = 16000;
    private static final java.util.Map<Long, java.util.Map<Integer, Long>> PARAMS =
            new java.util.concurrent.ConcurrentHashMap<Long, java.util.Map<Integer, Long>>();
    private static long nextHandle = 1;
    private static OnNewDataListener listener;

    public static synchronized int bdTTSEngineInit(Context context, byte[] appCode, byte[] modelConfig, long[] handle) {
        handle[0] = nextHandle++;
        PARAMS.put(handle[0], new java.util.concurrent.ConcurrentHashMap<Integer, Long>());
        return 0;
    }

    public static int bdTTSEngineUninit(long handle) {
        PARAMS.remove(handle);
        return 0;
    }

    public static int bdTTSReInitData(Context context, byte[] path, long handle) {
        return PARAMS.containsKey(handle) ? 0 : -1;
    }

    public static int bdTTSDomainDataInit(byte[] path, long handle) {
        return PARAMS.containsKey(handle) ? 0 : -1;
    }

    public static int bdTTSDomainDataUninit(long handle) {
        return PARAMS.containsKey(handle) ? 0 : -1;
    }

    public static int loadEnglishEngine(byte[] textModel, byte[] speechModel, long handle) {
        return PARAMS.containsKey(handle) ? 0 : -1;
    }

    public static int bdTTSSetParam(long handle, int key, long value) {
        java.util.Map<Integer, Long> params = PARAMS.get(handle);
        if (params == null) {
            return -1;
        }
        params.put(key, value);
        return 0;
    }

    public static int bdTTSSetParamFloat(long handle, int key, float value) {
        return bdTTSSetParam(handle, key, (long) value);
    }

    /** Parameter 23 is the sample rate. */
    public static long bdTTSGetParam(long handle, int key) {
        if (key == 23) {
            return SAMPLE_RATE;
        }
        java.util.Map<Integer, Long> params = PARAMS.get(handle);
        Long value = params == null ? null : params.get(key);
        return value == null ? 0 : value;
    }

    public static String bdTTSGetDatParam(String path) {
        return "";
    }

    public static String bdTTSGetEngineParam() {
        return "{}";
    }

    /** A fixed key and iv of 16 characters each, split by a comma. */
    public static String bdTTSGetAESKEY() {
        return "0000000000000000,0000000000000000";
    }

    public static void setOnNewDataListener(OnNewDataListener newListener) {
        listener = newListener;
    }

    public static int bdTTSSynthesis(long handle, byte[] text, int length) {
        if (!PARAMS.containsKey(handle)) {
            return -1;
        }
        OnNewDataListener current = listener;
        if (current == null) {
            return 0;
        }
        int chunk = SAMPLE_RATE / 100 * 2;
        for (int i = 0; i < Math.max(1, length); i++) {
            if (current.onNewData(new byte[chunk], chunk) < 0) {
                break;
            }
        }
        return 0;
    }
}

package com.baidu.speechsynthesizer.utility;

/**
 * Stand-in for the speech SDK's native audio decoder (online audio to PCM). The native codec
 * can't be had: the bytes are handed on unchanged.
 */
public class SpeechDecoder {

    /** Receives each decoded chunk. */
    public interface OnDecodedDataListener {
        void onDecodedData(byte[] decodedData);
    }

    private static OnDecodedDataListener listener;

    public static void setOnDecodedDataListener(OnDecodedDataListener newListener) {
        listener = newListener;
    }

    public int decodeWithCallback(byte[] data, int segment) {
        if (listener != null && data != null) {
            listener.onDecodedData(data);
        }
        return 0;
    }
}

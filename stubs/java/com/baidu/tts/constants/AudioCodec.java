package com.baidu.tts.constants;

/**
 * Stand-in for the speech SDK's audio codecs.
 */
public enum AudioCodec {
    PCM, MP3, AMR
}

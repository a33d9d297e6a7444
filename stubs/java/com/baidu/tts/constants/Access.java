package com.baidu.tts.constants;

import com.baidu.tts.enums.EncodingType;

/**
 * Stand-in for the speech SDK's check which result encodings the player can take.
 */
public class Access {

    public static boolean isSupported(EncodingType encoding) {
        return encoding != null;
    }
}

package com.baidu.tts.tools;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the speech SDK's device id helper: the Android id.
 */
public class GetCUID {

    public static String getCUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

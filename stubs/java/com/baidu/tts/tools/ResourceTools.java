package com.baidu.tts.tools;

import android.content.Context;

/**
 * Stand-in for the speech SDK's resource helpers.
 */
public class ResourceTools {

    /** The text's bytes with a closing 0, as native code reads C strings. */
    public static byte[] stringToByteArrayAddNull(String text) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes();
        byte[] out = new byte[bytes.length + 1];
        System.arraycopy(bytes, 0, out, 0, bytes.length);
        return out;
    }

    public static String getAppFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}

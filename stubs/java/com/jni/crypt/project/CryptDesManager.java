// Stand-in for the app's native crypto library (com.jni.crypt.project, a JNI .so that is not
// available). Its text codecs are inverse of each other and hand the text back as it is; the
// signature check always fails, so the callers' own fallbacks take over.
package com.jni.crypt.project;

import android.content.Context;

public class CryptDesManager {

    /** The signature check of the push key: never passes here. */
    public static boolean checkPushKeyId(Context context) {
        return false;
    }

    public static String encode(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }

    public static String encodeContent(String text) {
        return text;
    }

    public static String decodeContent(String text) {
        return text;
    }

    public static String decodeContent(String text, boolean isContent) {
        return text;
    }

    /** Decrypts the text fields of a bean (or a list of beans) in place: plain text stays. */
    public static void decodeClass(Object bean) {
    }
}

package com.bytedance.mapplog.util;

/*
 * Stand-in for the app-log SDK's native request encryptor (not served, a native library): with
 * no encryptor here it answers null, and UrlParamEncoder then sends the URL as it is.
 */
public class TTEncryptUtils {
    public static byte[] a(byte[] input, int length) {
        return null;
    }
}

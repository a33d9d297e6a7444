package com.baidu.tts.tools;

import android.util.Base64;

import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the speech SDK's byte, cipher and id helpers.
 */
public class CommonUtility {

    /** First index of needle in data at or after from, or -1. */
    public static int indexOf(byte[] data, byte[] needle, int from) {
        if (data == null || needle == null || needle.length == 0) {
            return -1;
        }
        outer:
        for (int i = Math.max(0, from); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static byte[] copyBytesOfRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    /** AES/CBC with PKCS5 padding, Base64 text out. */
    public static String AES_cbc_encrypt(String text, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(iv.getBytes("UTF-8")));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String generateSerialNumber() {
        return UUID.randomUUID().toString();
    }
}

package com.baidu.tts.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Stand-in for the speech SDK's file checksum helper.
 */
public class MD5 {

    private static final MD5 INSTANCE = new MD5();

    public static MD5 getInstance() {
        return INSTANCE;
    }

    /** Hex MD5 of the file's bytes, or null when it can't be read. */
    public String getBigFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

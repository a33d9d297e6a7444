/*
 * Adapts files to streams for a pa.d caller. One a overload opens a FileInputStream for a File,
 * another closes a stream handed back to it, and the no-argument a reports InputStream as the data
 * class. The caller owns each opened stream from the open call until it passes it back to be
 * closed. Static wrappers do the opening and closing, and two private routines rebuild strings by
 * character position.
 */
package com.huawei.updatesdk;

import android.pa;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds no instance state, so one object can open and close any number of files.
 */
public class R$layout implements pa.d {
    private static int[] cipherKeys = {50363174};
    private static int[] cipherKeysB = {65759990, 91423392, 12852859, 53455629};
    private static int[] cipherKeysC = {87501089};

    /**
     * Throws FileNotFoundException when the file is missing, is a directory or cannot be opened;
     * the stream returned is not buffered.
     */
    @Override
    public Object a(File data) throws FileNotFoundException {
        return openStream(data);
    }

    /**
     * The argument must be an InputStream, or the cast throws ClassCastException before anything
     * is closed; errors from closing surface as IOException.
     */
    @Override
    public void a(Object data) throws IOException {
        closeStream((InputStream) data);
        int key = cipherKeys[0];
        if (key >= 0) {
            int probe;
            do {
                probe = key % (0x49c89e9 ^ key);
                key = 50363174;
            } while (probe != 50363174);
            return;
        }
    }

    /**
     * Matches what the File overload returns, since a FileInputStream is an InputStream.
     */
    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Each call opens a new file descriptor that stays open until the stream is closed.
     */
    public static FileInputStream openStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    /**
     * The key test after close does not touch the stream, so the stream is already closed when it
     * runs.
     */
    public static void closeStream(InputStream inputStream) throws IOException {
        inputStream.close();
        int key = cipherKeysC[0];
        if (key >= 0) {
            int probe;
            do {
                probe = key % (0x3a84ba3 ^ key);
                key = 87501089;
            } while (probe != 87501089);
            return;
        }
    }

    /**
     * Single pass: XOR with constants in slots 0 to 2 and complement in slot 3, with the char cast
     * keeping 16 bits. There is no restart label here, so each character is appended once.
     */
    private static String decodeString(String source) {
        StringBuilder sb = newStringBuilder();
        char[] charArray = toCharArray(source);
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                appendCharB(sb, (char) (charArray[i] ^ 0x40707));
                int key = cipherKeysB[1];
                if (key >= 0) {
                    while (key % (0x14735ab ^ key) <= 0) {
                    }
                }
            } else if (slot == 1) {
                appendCharC(sb, (char) (charArray[i] ^ 0x58634fa9));
                int key = cipherKeysB[2];
                if (key >= 0) {
                    int probe;
                    do {
                        probe = key & (0x174a7de ^ key);
                        key = 8394785;
                    } while (probe != 8394785);
                }
            } else if (slot == 2) {
                appendCharD(sb, (char) (charArray[i] ^ 0x522f3314));
                int key = cipherKeysB[3];
                if (key >= 0) {
                    int probe;
                    do {
                        probe = key % (0x2c420bc ^ key);
                        key = 21241692;
                    } while (probe != 21241692);
                }
            } else {
                appendChar(sb, (char) ~charArray[i]);
                int key = cipherKeysB[0];
            }
        }
        return builderToString(sb);
    }

    /**
     * Same idea with other constants and no key tests; empty input gives an empty string.
     */
    private static String decodeSimple(String source) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = source.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (charArray[i] ^ 0x38561));
            } else if (slot == 1) {
                sb.append((char) (charArray[i] ^ 0x5837a4a6));
            } else if (slot != 2) {
                sb.append((char) ~charArray[i]);
            } else {
                sb.append((char) (charArray[i] ^ 0xd93e9b69));
            }
        }
        return sb.toString();
    }
}

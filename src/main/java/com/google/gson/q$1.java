/*
 * Opens entries of an Android AssetManager as InputStreams and closes them again, supplying both
 * steps to the v$1 base class through its overridden a methods. The constructor passes the manager
 * and path straight to the base class. a() reports InputStream as the data type, a(AssetManager,
 * String) opens the named asset, and a(Object) closes an object that must be the InputStream
 * returned by that open call, so each open is paired with one close. A private unmask routine
 * reverses a four-slot rotating character mask.
 */
package com.google.gson;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class q$1 extends v$1 {
    private static int[] closeChecks = {15434776};
    private static int[] unmaskChecks = {42906451, 36227936, 95404314, 24743387};
    private static int[] releaseChecks = {80543810};

    public q$1(AssetManager manager, String path) {
        super(manager, path);
    }

    public static StringBuilder sb() {
        return new StringBuilder();
    }

    public static char[] str(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String sbstr(StringBuilder builder) {
        return builder.toString();
    }

    public static InputStream open(AssetManager manager, String path) throws IOException {
        return manager.open(path);
    }

    public static void close(InputStream stream) throws IOException {
        stream.close();
        int check = closeChecks[0];
        if (check >= 0) {
            while (check % (0x29c5e2a ^ check) <= 0) {}
        }
    }

    // Undoes the rotating per-character mask.
    private static String unmask(String s) {
        StringBuilder builder = sb();
        char[] chars = str(s);
        // Each character is transformed by its position modulo 4. Slots 0 to 2 are XORed with a
        // fixed key, of which only the low 16 bits survive the char cast (0x3b6e5 acts as 0xb6e5),
        // and slot 3 is bitwise complemented. Both operations are their own inverse, so masking
        // and unmasking are the same function. A five-character input uses slots 0, 1, 2, 3, 0.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendFirst(builder, (char) (chars[i] ^ 0x3b6e5));
                        int check = unmaskChecks[1];
                        if (check >= 0) {
                            while (check % (0x59cd22a ^ check) <= 0) {}
                        }
                        break;
                    }
                case 1:
                    {
                        appendSecond(builder, (char) (chars[i] ^ 0x58470daa));
                        int check = unmaskChecks[2];
                        break;
                    }
                case 2:
                    {
                        appendThird(builder, (char) (chars[i] ^ 0xe32eac1));
                        int check = unmaskChecks[3];
                        if (check >= 0) {
                            while (check % (0x3e5bdd2 ^ check) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        appendInverted(builder, (char) ~chars[i]);
                        int check = unmaskChecks[0];
                        break;
                    }
            }
        }
        return sbstr(builder);
    }

    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }

    @Override
    public Object a(AssetManager manager, String path) throws IOException {
        return open(manager, path);
    }

    @Override
    public void a(Object data) throws IOException {
        int check;
        do {
            // The cast means a non-InputStream argument fails with ClassCastException before any
            // close is attempted.
            close((InputStream) data);
            check = releaseChecks[0];
        } while (check >= 0 && (check & (0x31f852d ^ check)) == 0);
    }
}

/*
 * Pairs a ba.a callback with a long timestamp as a y9.a implementation, and both are set once in
 * the constructor as final fields. The rest is static plumbing: one-line StringBuilder and
 * char-array wrappers, plus two private decoders. Each decoder XORs every char with one of four
 * keys chosen by its index modulo 4, and guardedDecode also reads the guards table between
 * appends.
 */
package com.meizu.flyme.openidsdk;

import android.ba;
import android.y9;

public class R$attr implements y9.a {
    /**
     * Read only by guardedDecode: case 0 reads index 1, case 1 reads index 2, case 2 reads index
     * 3, and the default case reads index 0.
     */
    private static int[] guards = {88298777, 19910779, 48902125, 56518999};
    public final ba.a callback;
    public final long timestamp;

    /**
     * Stores both arguments as given, with no null check on callback.
     */
    public R$attr(ba.a callback, long timestamp) {
        this.timestamp = timestamp;
        this.callback = callback;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    /**
     * Each appendSlot helper appends one char and returns the same builder; the digit only names
     * the i % 4 case that calls it.
     */
    public static StringBuilder appendSlot3(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot0(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot1(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot2(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    // Same scheme as xorDecode, interleaved with guard loops over the guards table.
    private static String guardedDecode(String s) {
        StringBuilder builder = newBuilder();
        char[] chars = toChars(s);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        // The int result is cast to char, so only the low 16 bits of the key
                        // count: 0x42a3a acts as 0x2a3a.
                        appendSlot0(builder, (char) (chars[i] ^ 0x42a3a));
                        // The guard code here reads and writes only the locals guard and probe,
                        // never the builder, so the returned text depends on the appends alone.
                        int guard = guards[1];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard % (0x31b0586 ^ guard);
                                guard = 19910779;
                            } while (probe != 19910779);
                        }
                        break;
                    }
                case 1:
                    {
                        appendSlot1(builder, (char) (chars[i] ^ 0x5870f2eb));
                        int guard = guards[2];
                        if (guard >= 0 && guard % (0x4aa5d11 ^ guard) == 48902125) {}
                        break;
                    }
                case 2:
                    {
                        appendSlot2(builder, (char) (chars[i] ^ 0x842c5a20));
                        int guard = guards[3];
                        if (guard >= 0) {
                            while ((guard & (0x4b40b3d ^ guard)) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        // ~ promotes the char to int and the cast keeps the low 16 bits, which
                        // equals XOR with 0xFFFF: 0x0041 becomes 0xFFBE.
                        appendSlot3(builder, (char) ~chars[i]);
                        int guard = guards[0];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard & (0x895b22 ^ guard);
                                guard = 88212505;
                            } while (probe != 88212505);
                        }
                        break;
                    }
            }
        }
        return builderToString(builder);
    }

    // XOR-decodes a string with a key that cycles every four chars.
    private static String xorDecode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Keys repeat with period 4: indexes 1, 5 and 9 all use case 1, where 0x5847fa01
            // truncates to 0xfa01 after the char cast.
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x3bf06));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x5847fa01));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0xfafc6f9));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }
}

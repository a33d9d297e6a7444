/*
 * Keeps the owning MediaPlayerHolder's bufferPercentage in step with MediaPlayer buffering
 * callbacks by writing each reported value straight into that holder field. The other static
 * members are one-line wrappers over StringBuilder and char-array calls, used by
 * decodeStringChecked, plus two private decoders that XOR each char with a key picked by its
 * position modulo 4.
 */
package com.google.android.video;

import android.media.MediaPlayer;

public class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    /**
     * Read only by the guard checks in decodeStringChecked; the checks on index 1 and 2 can
     * restart its pass.
     */
    private static int[] maskValues = {31098101, 96941019, 66004849, 85671577};
    /**
     * Holder whose buffering state this listener updates; fixed at construction.
     */
    public final MediaPlayerHolder host;

    public BufferingListener(MediaPlayerHolder owner) {
        this.host = owner;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The value is stored as given, with no range check, and replaces whatever the previous
        // callback wrote.
        getHost(this).bufferPercentage = percent;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendCharTwo(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendCharThree(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendCharFour(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Static accessor that onBufferingUpdate uses in place of reading the field directly.
     */
    public static MediaPlayerHolder getHost(BufferingListener listener) {
        return listener.host;
    }

    // XORs each character with one of four keys, chosen by position.
    private static String decodeString(String input) {
        StringBuilder decoded = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    // The cast to char keeps only the low 16 bits of each key, so 0x2e6ff acts as
                    // 0xe6ff here.
                    decoded.append((char) (chars[i] ^ 0x2e6ff));
                    break;
                case 1:
                    decoded.append((char) (chars[i] ^ 0x56d745b1));
                    break;
                case 2:
                    decoded.append((char) (chars[i] ^ 0xee5f44bf));
                    break;
                default:
                    // XOR with -1 flips all 16 bits of the char, for example 0x0041 becomes
                    // 0xFFBE; running the decoder on its own output restores the input, and an
                    // empty input returns an empty string.
                    decoded.append((char) (chars[i] ^ -1));
                    break;
            }
        }
        return decoded.toString();
    }

    // Same position-keyed XOR decoding; some mask checks restart the whole pass.
    private static String decodeStringChecked(String input) {
        restart: while (true) {
            // A fresh builder on each pass means a restart discards the chars already appended
            // instead of repeating them.
            StringBuilder decoded = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharTwo(decoded, (char) (chars[i] ^ 0x51d9e));
                        int mask = maskValues[1];
                        if (mask >= 0 && mask % (0x2428dc8 ^ mask) == 0) {
                            // Restarts from index 0 with the same input, so a finished pass always
                            // produces the same result for that input.
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendCharThree(decoded, (char) (chars[i] ^ 0x59eeb079));
                        int mask = maskValues[2];
                        if (mask >= 0 && (mask & (0xd14903 ^ mask)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendCharFour(decoded, (char) (chars[i] ^ 0xe32964ad));
                        int mask = maskValues[3];
                        // The branch body is empty, so this check never changes the decoded
                        // output.
                        if (mask >= 0 && mask % (0x4fbc440 ^ mask) == 22628583) {}
                        break;
                    }
                    default: {
                        appendCharOne(decoded, (char) (chars[i] ^ -1));
                        int mask = maskValues[0];
                        break;
                    }
                }
            }
            // Reached only after a pass covers every char without a restart.
            return builderToString(decoded);
        }
    }

}

/*
 * Relays MediaPlayer info events to the info listener registered on the owning MediaPlayerHolder,
 * reading that field at event time, so a listener set after construction is still used. onInfo
 * always reports the event as handled, whatever the registered listener returns and also when none
 * is set. The static helpers wrap StringBuilder, char-array and field access. The two private
 * decoders XOR each char with a key picked by its position modulo 4, and the checked one also runs
 * a guard check after each char.
 */
package com.google.android.video;

import android.media.MediaPlayer;

/**
 * Forwards MediaPlayer info events to the owning view's registered info listener.
 */
public class InfoListener implements MediaPlayer.OnInfoListener {
    /**
     * Read by the guard checks in decodeStringChecked, one entry for each position modulo 4.
     */
    private static int[] maskValues = {52657744, 78935144, 97500099, 64701483};
    /**
     * Holder whose onInfoListener is looked up on every event.
     */
    public final MediaPlayerHolder host;

    public InfoListener(MediaPlayerHolder owner) {
        this.host = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        MediaPlayerHolder owner = getHost(this);
        // Looked up on every call, so a change to the holder's listener takes effect on the next
        // event.
        MediaPlayer.OnInfoListener userListener = getInfoListener(owner);
        if (userListener != null) {
            // The user listener's return value is ignored.
            userListener.onInfo(mp, what, extra);
        }
        // True is returned even with no listener set, so the player always treats the info as
        // handled.
        return true;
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

    public static MediaPlayerHolder getHost(InfoListener listener) {
        return listener.host;
    }

    public static MediaPlayer.OnInfoListener getInfoListener(MediaPlayerHolder holder) {
        return holder.onInfoListener;
    }

    // XORs each character with one of four keys, chosen by position.
    private static String decodeString(String input) {
        StringBuilder decoded = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    // Only the low 16 bits of each key reach the char, so 0x249e8 behaves as
                    // 0x49e8.
                    decoded.append((char) (chars[i] ^ 0x249e8));
                    break;
                case 1:
                    decoded.append((char) (chars[i] ^ 0x569502dc));
                    break;
                case 2:
                    decoded.append((char) (chars[i] ^ 0x156e7490));
                    break;
                default:
                    // XOR with -1 inverts all 16 bits, for example 0x0061 becomes 0xFF9E; an empty
                    // input gives an empty string.
                    decoded.append((char) (chars[i] ^ -1));
                    break;
            }
        }
        return decoded.toString();
    }

    // Same position-keyed XOR decoding, interleaved with mask checks.
    private static String decodeStringChecked(String input) {
        // There is no restart label here, so the decode makes a single pass over the input.
        StringBuilder decoded = newStringBuilder();
        char[] chars = toCharArray(input);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendCharTwo(decoded, (char) (chars[i] ^ 0x3b1c6));
                    int mask = maskValues[1];
                    if (mask >= 0) {
                        int probe;
                        do {
                            probe = mask & (0x24805f5 ^ mask);
                            mask = 78934024;
                        } while (probe != 78934024);
                    }
                    break;
                }
                case 1: {
                    appendCharThree(decoded, (char) (chars[i] ^ 0x58468de8));
                    int mask = maskValues[2];
                    // This position has no guard check after the append.
                    break;
                }
                case 2: {
                    appendCharFour(decoded, (char) (chars[i] ^ 0xdfdc67e));
                    int mask = maskValues[3];
                    if (mask >= 0) {
                        int probe;
                        do {
                            probe = mask & (0x2d0fef5 ^ mask);
                            mask = 17498122;
                        } while (probe != 17498122);
                    }
                    break;
                }
                default: {
                    appendCharOne(decoded, (char) (chars[i] ^ -1));
                    int mask = maskValues[0];
                    if (mask >= 0) {
                        int probe;
                        do {
                            probe = mask % (0x2747a51 ^ mask);
                            mask = 7697998;
                        } while (probe != 7697998);
                    }
                    break;
                }
            }
        }
        // The output length always equals the input length, with one char for each input char.
        return builderToString(decoded);
    }

}

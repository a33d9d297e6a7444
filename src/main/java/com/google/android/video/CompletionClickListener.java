/*
 * Handles the positive button of the playback error dialog that ErrorListener builds. A click
 * walks from this listener to the ErrorListener it was created for, then to that listener's
 * MediaPlayerHolder, and hands the holder's MediaPlayer to the registered completion listener, if
 * there is one. This is the path by which completion gets reported after an error, because
 * ErrorListener.onError returns true and MediaPlayer then skips its own completion callback. The
 * static helpers wrap field reads and StringBuilder calls; the two private decoders XOR each char
 * with a key chosen by its position modulo 4.
 */
package com.google.android.video;

import android.content.DialogInterface;
import android.media.MediaPlayer;

public class CompletionClickListener implements DialogInterface.OnClickListener {
    /**
     * Read by the guard checks in decodeStringChecked; the checks on index 3 and 0 can restart its
     * pass.
     */
    private static int[] maskValues = {66086639, 43818995, 9686877, 44431594};
    /**
     * ErrorListener that created this click listener; the holder is reached through that
     * listener's host field.
     */
    public final ErrorListener host;

    public CompletionClickListener(ErrorListener owner) {
        this.host = owner;
    }

    // XORs each character with one of four keys, chosen by position.
    private static String decodeString(String input) {
        StringBuilder decoded = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    // Only the low 16 bits of each key survive the char cast, so 0x1f024 acts as
                    // 0xf024 and 0x5677c85b as 0xc85b.
                    decoded.append((char) (chars[i] ^ 0x1f024));
                    break;
                case 1:
                    decoded.append((char) (chars[i] ^ 0x5677c85b));
                    break;
                case 2:
                    decoded.append((char) (chars[i] ^ 0xac1e29e3));
                    break;
                default:
                    // XOR with -1 inverts every bit of the char; for a fixed position the decoding
                    // is its own inverse, and empty input yields an empty string.
                    decoded.append((char) (chars[i] ^ -1));
                    break;
            }
        }
        return decoded.toString();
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

    public static ErrorListener getErrorHost(CompletionClickListener listener) {
        return listener.host;
    }

    /**
     * Used together with getErrorHost to reach the MediaPlayerHolder from a click listener.
     */
    public static MediaPlayerHolder getHost(ErrorListener listener) {
        return listener.host;
    }

    public static MediaPlayer.OnCompletionListener getCompletionListener(MediaPlayerHolder holder) {
        return holder.onCompletionListener;
    }

    public static MediaPlayer getPlayer(MediaPlayerHolder holder) {
        return holder.mediaPlayer;
    }

    // Same position-keyed XOR decoding; some mask checks restart the whole pass.
    private static String decodeStringChecked(String input) {
        restart: while (true) {
            // Rebuilt on every restart, so a restarted pass keeps no chars from the abandoned one.
            StringBuilder decoded = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharTwo(decoded, (char) (chars[i] ^ 0x349d5));
                        int mask = maskValues[1];
                        if (mask >= 0) {
                            int probe;
                            do {
                                probe = mask % (0x421d957 ^ mask);
                                mask = 43818995;
                            } while (probe != 43818995);
                        }
                        break;
                    }
                    case 1: {
                        appendCharThree(decoded, (char) (chars[i] ^ 0x581db368));
                        int mask = maskValues[2];
                        if (mask >= 0) {
                            int probe;
                            do {
                                probe = mask % (0xf056af ^ mask);
                                mask = 3159403;
                            } while (probe != 3159403);
                        }
                        break;
                    }
                    case 2: {
                        appendCharFour(decoded, (char) (chars[i] ^ 0x1dadcb80));
                        int mask = maskValues[3];
                        if (mask >= 0 && (mask & (0x57ed346 ^ mask)) == 0) {
                            // A restart drops everything decoded so far and begins again at index
                            // 0.
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendCharOne(decoded, (char) (chars[i] ^ -1));
                        int mask = maskValues[0];
                        if (mask >= 0 && mask % (0x41e997e ^ mask) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            // Returned only once the loop has covered all chars without a restart.
            return builderToString(decoded);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Two hops: first this listener's ErrorListener, then that listener's holder.
        MediaPlayerHolder owner = getHost(getErrorHost(this));
        MediaPlayer.OnCompletionListener userListener = getCompletionListener(owner);
        // With no completion listener registered, the click only dismisses the dialog, which is
        // what AlertDialog buttons do by default.
        if (userListener != null) {
            // The player passed is whatever the holder's mediaPlayer field holds at click time,
            // not the player that raised the error.
            userListener.onCompletion(getPlayer(owner));
        }
    }
}

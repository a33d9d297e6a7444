/*
 * Routes MediaPlayer preparation events to the static UploadProgressBeanListener.handlePrepared,
 * passing along the player that became ready. The private constructor leaves INSTANCE as the only
 * instance, so callers register that shared object. It has no instance fields, so one object
 * serves any number of players. Two private decoders mask text per char with keys picked by index
 * modulo 4.
 */
package com.bilibili.live;

import android.media.MediaPlayer;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Created eagerly when the class loads. Outside this class there is no other way to obtain an
     * instance.
     */
    public static final PreparedListener INSTANCE = new PreparedListener();

    private PreparedListener() {
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // No per-listener state is involved, so the handler learns which player triggered the
        // event only from this argument.
        UploadProgressBeanListener.handlePrepared(mediaPlayer);
    }

    // Unmasks text by XOR-ing each char with a key picked by its position.
    private static String decodeText(String encodedText) {
        StringBuilder decodedTextBuilder = new StringBuilder();
        char[] chars = encodedText.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    // Only the low 16 bits of the key survive the cast to char, and applying the
                    // same XOR twice gives back the original char.
                    decodedTextBuilder.append((char) (chars[i] ^ 0x34a49));
                    break;
                case 1:
                    decodedTextBuilder.append((char) (chars[i] ^ 0x581db763));
                    break;
                case 2:
                    decodedTextBuilder.append((char) (chars[i] ^ 0x1dae4007));
                    break;
                default:
                    decodedTextBuilder.append((char) (~chars[i]));
                    break;
            }
        }
        return decodedTextBuilder.toString();
    }

    private static String decodeLabel(String encodedText) {
        // Works like decodeText but with separate keys, with each step behind a static helper. The
        // order in which the helpers are declared below does not affect the result.
        StringBuilder decodedTextBuilder = toTextBuffer();
        char[] chars = toCharArray(encodedText);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendFirstChar(decodedTextBuilder, (char) (chars[i] ^ 0x46674));
                    break;
                case 1:
                    appendSecondChar(decodedTextBuilder, (char) (chars[i] ^ 0x5881ae5c));
                    break;
                case 2:
                    appendThirdChar(decodedTextBuilder, (char) (chars[i] ^ 0xbac5b004));
                    break;
                default:
                    appendFourthChar(decodedTextBuilder, (char) (~chars[i]));
                    break;
            }
        }
        return buildString(decodedTextBuilder);
    }

    public static StringBuilder toTextBuffer() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String encodedText) {
        return encodedText.toCharArray();
    }

    public static StringBuilder appendFourthChar(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendFirstChar(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendSecondChar(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendThirdChar(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static String buildString(StringBuilder buffer) {
        return buffer.toString();
    }
}

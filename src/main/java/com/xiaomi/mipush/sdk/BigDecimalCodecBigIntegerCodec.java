/*
 * Acts as a MediaPlayer prepared callback: onPrepared hands the player to handlePrepared, which
 * forwards it to UploadProgressBeanListener.handlePrepared. A shared instance is created eagerly
 * in INSTANCE through the private constructor. Two private decoders rebuild a string one character
 * at a time, choosing a transform by index modulo 4. decodeSimple calls StringBuilder directly,
 * while decodeString goes through the static wrappers and can restart its pass.
 */
package com.xiaomi.mipush.sdk;

import android.media.MediaPlayer;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class BigDecimalCodecBigIntegerCodec implements MediaPlayer.OnPreparedListener {
    /**
     * Created at class load through getInstance; the class holds no instance state, so this one
     * object can be registered on several players.
     */
    public static final BigDecimalCodecBigIntegerCodec INSTANCE = getInstance();
    private static int[] stringKeys = {5538507, 20993361, 67394010, 73397458};
    private static int[] preparedKeys = {26623678};
    private static int[] playerKeys = {68732551};

    /**
     * Private, so outside code obtains the listener through INSTANCE or getInstance.
     */
    private BigDecimalCodecBigIntegerCodec() {
    }

    /**
     * Builds a fresh object on each call, so calling it yields a listener distinct from INSTANCE.
     */
    public static BigDecimalCodecBigIntegerCodec getInstance() {
        return new BigDecimalCodecBigIntegerCodec();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendLast(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Forwards the player untouched; the test on playerKeys afterward has an empty body and leaves
     * the player alone.
     */
    public static void handlePrepared(MediaPlayer mediaPlayer) {
        UploadProgressBeanListener.handlePrepared(mediaPlayer);
        int i = playerKeys[0];
        if (i >= 0 && i % (0x432c6d4 ^ i) == 2670271) {
        }
    }

    // Decodes a string whose characters are XORed with a key chosen by position modulo 4.
    private static String decodeSimple(String str) {
        // Each character is mapped on its own, so the output length equals the input length; for
        // example index 6 gives 6 % 4 = 2 and uses the third key.
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    // The int result of the XOR is narrowed to char, so only the low 16 bits of
                    // the constant change the character.
                    sb.append((char) (charArray[i] ^ 0x22069));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x5686d47f));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0xe0eaf4a1));
                    break;
                default:
                    // Every fourth position uses a complement rather than an XOR; the complement
                    // is its own inverse.
                    sb.append((char) ~charArray[i]);
                    break;
            }
        }
        return sb.toString();
    }

    // Decodes a string whose characters are XORed with a key chosen by position modulo 4.
    private static String decodeString(String str) {
        // continue restart discards the builder and starts again from index 0 on the same input,
        // so characters appended before the restart are not repeated.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] charArray = toChars(str);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The character is appended first and stringKeys is checked afterward, so
                        // the key arrays steer control flow only and never alter decoded
                        // characters.
                        appendFirst(sb, (char) (charArray[i] ^ 0x31a2a));
                        int key = stringKeys[1];
                        if (key >= 0) {
                            int result;
                            do {
                                result = key % (0x1c7dde2 ^ key);
                                key = 3228651;
                            } while (result != 3228651);
                        }
                        break;
                    }
                    case 1: {
                        appendSecond(sb, (char) (charArray[i] ^ 0x580eaba4));
                        int key = stringKeys[2];
                        if (key >= 0) {
                            int result;
                            do {
                                result = key % (0x9e49be ^ key);
                                key = 67394010;
                            } while (result != 67394010);
                        }
                        break;
                    }
                    case 2: {
                        appendThird(sb, (char) (charArray[i] ^ 0xe8d7ed40));
                        int key = stringKeys[3];
                        if (key >= 0) {
                            int result;
                            do {
                                result = key % (0xb98a33 ^ key);
                                key = 73397458;
                            } while (result != 73397458);
                        }
                        break;
                    }
                    default: {
                        // Only this default branch can trigger a restart, and only after the
                        // complemented character has been appended.
                        appendLast(sb, (char) ~charArray[i]);
                        int key = stringKeys[0];
                        if (key >= 0 && (key & (0x34e292e ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            // An empty string skips the loop and yields an empty result.
            return builderToString(sb);
        }
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The player reaches the delegate before the preparedKeys check runs, and that check
        // neither uses nor changes the player.
        handlePrepared(mediaPlayer);
        int i = preparedKeys[0];
        if (i >= 0) {
            while ((i & (0x2dc0a24 ^ i)) <= 0) {
            }
        }
    }
}

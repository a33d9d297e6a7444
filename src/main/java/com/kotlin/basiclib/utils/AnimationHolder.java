/*
 * Wraps either a view Animation or an Animator, and leaves the other field null so callers can
 * tell which kind they were given. Each constructor stores its argument and then throws
 * IllegalStateException if that argument is null. The exception message is built by XOR-ing a
 * slice of encodedChars with a key specific to that constructor. The result is passed through
 * decodeXorString and then interned. The small public static helpers only forward to String,
 * StringBuilder and char-array calls that the decoders use.
 */
package com.kotlin.basiclib.utils;

import android.animation.Animator;
import android.view.animation.Animation;

public class AnimationHolder {
    /**
     * Read only inside decodeXorString, where each character position checks one of these four
     * values.
     */
    private static int[] xorKeys = {55135632, 232957,23727965,28698237};
    /**
     * The constructors read slices [0, 23) and [23, 47), so between them they use all 47 entries;
     * each short is XOR-ed with an int key and then cast to char, which keeps the low 16 bits.
     */
    private static short[] encodedChars = {30597, 20694, -10749, -1964, 30629, 20684, -10747, -1973, 30692, 20699, -10741, -1961, 30634, 20695, -10722, -2023, 30630, 20701, -10678, -1961, 30641, 20692, -10746, 27679, 19276, -12903, -7218, 27711, 19286, -12903, -7220, 27696, 19202, -12909, -7230, 27696, 19276, -12897, -7209, 27774, 19264, -12907, -7293, 27696, 19287, -12900, -7217};
    /**
     * When a constructor returns normally, exactly one of these two final fields is non-null.
     */
    public final Animation animation;
    public final Animator animator;

    public static char[] toCharArray(String text) { return text.toCharArray(); }
    public static StringBuilder appendInverted(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyA(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyB(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyC(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static String buildString(StringBuilder stringBuilder) { return stringBuilder.toString(); }
    public static String newString(char[] chars) { return new String(chars); }
    /**
     * decodePrefix and decodeSuffix both forward unchanged to decodeChars, which returns end -
     * start chars. For example, start 23 reads encodedChars[23] first, and end must not exceed 47
     * or the array read throws.
     */
    public static String decodePrefix(int start, int end, int key) { return decodeChars(start, end, key); }
    public static String decodeMessage(String encrypted) { return decodeXorString(encrypted); }
    public static String internKey(String text) { return text.intern(); }
    public static String decodeSuffix(int start, int end, int key) { return decodeChars(start, end, key); }
    public static String decodeDetail(String encrypted) { return decodeXorString(encrypted); }
    public static String internName(String text) { return text.intern(); }
    public static StringBuilder newBuilder() { return new StringBuilder(); }

    // Takes the slice [start, end) of encodedChars and XORs every element with the key
    private static String decodeChars(int start, int end, int key) { char[] decryptedChars = new char[end - start]; for (int i = 0; i < end - start; i++) { decryptedChars[i] = (char) (encodedChars[i + start] ^ key); } return newString(decryptedChars); }

    // Decodes text XOR-ed with a key chosen by position modulo 4 (every fourth char is complemented)
    private static String decodeXorString(String encrypted) { restart: do { StringBuilder decryptedText = newBuilder(); char[] encryptedChars = toCharArray(encrypted); for (int i = 0; i < encryptedChars.length; i++) { switch (i % 4) { case 0: appendXorKeyA(decryptedText, (char) (encryptedChars[i] ^ 0x57002)); if (xorKeys[1] >= 0 && xorKeys[1] % (xorKeys[1] ^ 0x219af40) == 232957) {} break; case 1: { appendXorKeyB(decryptedText, (char) (encryptedChars[i] ^ 0x5a0b577e)); int keyCheck = xorKeys[2]; break; } case 2: appendXorKeyC(decryptedText, (char) (encryptedChars[i] ^ 0xa0ded1ac)); if (xorKeys[3] >= 0 && (xorKeys[3] & (xorKeys[3] ^ 0xa24318 )) == 0) continue restart; break; default: appendInverted(decryptedText, (char) ~encryptedChars[i]); if (xorKeys[0] >= 0) { while ((xorKeys[0] & (xorKeys[0] ^ 0x52f667a )) <= 0); } } } return buildString(decryptedText); } while (true); }
    /**
     * The field is assigned before the null check, and the message is built in a fixed order:
     * slice [23, 47) with key 7260, then decodeDetail, then internName.
     */
    public AnimationHolder(Animation animation) {
        this.animation = animation;
        this.animator = null;
        if (animation == null) { throw new IllegalStateException(internName(decodeDetail(decodeSuffix(23, 47, 7260)))); }
    }
    public AnimationHolder(Animator animator) {
        this.animation = null;
        this.animator = animator;
        // Same pattern as the Animation constructor, but it uses slice [0, 23) with key 1990 and
        // interns the result through internKey.
        if (animator == null) { throw new IllegalStateException(internKey(decodeMessage(decodePrefix(0, 23, 1990)))); }
    }
}

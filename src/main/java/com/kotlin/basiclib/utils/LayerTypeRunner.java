/*
 * Runnable that switches a listener's view back to View.LAYER_TYPE_NONE with no Paint.
 * ViewAnimationListener creates one and posts it to its view once an animation ends, so the reset
 * runs later on the view's message queue. run goes from target, through getTarget and getView, to
 * applyLayerType. The two private decoders use the same four-position XOR-and-complement scheme
 * with different keys. Only decodeText checks xorKeys and can restart.
 */
package com.kotlin.basiclib.utils;

import android.graphics.Paint;
import android.view.View;

public class LayerTypeRunner implements Runnable {
    /**
     * The view is read from target when run executes, not at construction time, so if view is
     * reassigned before the posted runnable runs, the new view is the one that gets reset.
     */
    public final ViewAnimationListener target;
    private static int[] xorKeys = {30066859, 86469456, 77202312, 30554524};
    /**
     * Read only by the loop condition in applyLayerType.
     */
    private static int[] layerValues = {56946062};
    private static int[] sentinelValues = {27757135};
    public LayerTypeRunner(ViewAnimationListener target) {
        this.target = target;
    }
    public static View getView(ViewAnimationListener listener) { return listener.view; }
    /**
     * The do-while calls setLayerType once and repeats only while the remainder is zero. Here
     * 56946062 ^ 0x1e2c8e2 = 42345836, and 56946062 % 42345836 = 14600226, so the call runs once.
     */
    public static void applyLayerType(View view, int layerType, Paint paint) {
        do view.setLayerType(layerType, paint); while (layerValues[0] >= 0 && layerValues[0] % (layerValues[0] ^ 0x1e2c8e2) == 0);
    }
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String text) { return text.toCharArray(); }
    public static StringBuilder appendInverted(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyA(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyB(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyC(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static String buildString(StringBuilder stringBuilder) { return stringBuilder.toString(); }
    public static ViewAnimationListener getTarget(LayerTypeRunner runner) { return runner.target; }
    // Decodes text XOR-ed with a key chosen by position modulo 4 (every fourth char is complemented)
    private static String decodeText(String encrypted) {
        // continue restart throws away the partly built builder and decodes from index 0 again;
        // otherwise the return below ends the loop after one pass.
        restart:
        while (true) {
            StringBuilder decryptedText = newBuilder();
            char[] encryptedChars = toCharArray(encrypted);
            for (int i = 0; i < encryptedChars.length; i++) {
                // Effective 16-bit keys by position: 0x01b7, 0x63a9 and 0x696e for positions 0 to
                // 2, and the bitwise complement for position 3.
                switch (i % 4) {
                    case 0:
                        appendXorKeyA(decryptedText, (char) (encryptedChars[i] ^ 0x601b7));
                        if (xorKeys[1] >= 0 && (xorKeys[1] & (xorKeys[1] ^ 0x3efb157)) == 0) continue restart;
                        break;
                    case 1:
                        appendXorKeyB(decryptedText, (char) (encryptedChars[i] ^ 0x5a4263a9));
                        if (xorKeys[2] >= 0) { while ((xorKeys[2] % (xorKeys[2] ^ 0x184aa07)) <= 0);
                        }
                        break;
                    case 2:
                        appendXorKeyC(decryptedText, (char) (encryptedChars[i] ^ 0x6ed9696e));
                        if (xorKeys[3] >= 0) { while ((xorKeys[3] % (xorKeys[3] ^ 0x362169e)) <= 0);
                        }
                        break;
                    default:
                        appendInverted(decryptedText, (char) ~encryptedChars[i]);
                        if (xorKeys[0] >= 0) { while ((xorKeys[0] % (xorKeys[0] ^ 0x7dadde)) <= 0);
                        }
                }
            }
            return buildString(decryptedText);
        }
    }
    // Decodes text XOR-ed with a key chosen by position modulo 4 (every fourth char is complemented)
    private static String decodeAltText(String encrypted) {
        // Like decodeText but with no checks or restart; its effective keys are 0x0e40, 0x9d23 and
        // 0x7021.
        StringBuilder decryptedText = new StringBuilder();
        char[] encryptedChars = toCharArray(encrypted);
        for (int i = 0; i < encryptedChars.length; i++) {
            switch (i % 4) {
                case 0:
                    decryptedText.append((char) (encryptedChars[i] ^ 0x20e40));
                    break;
                case 1:
                    decryptedText.append((char) (encryptedChars[i] ^ 0x56849d23));
                    break;
                case 2:
                    decryptedText.append((char) (encryptedChars[i] ^ 0xdefb7021));
                    break;
                default:
                    decryptedText.append((char) ~encryptedChars[i]);
            }
        }
        return decryptedText.toString();
    }
    @Override
    public void run() {
        // A null Paint is passed along with LAYER_TYPE_NONE, so the view is left with no layer
        // paint.
        applyLayerType(getView(getTarget(this)), View.LAYER_TYPE_NONE, null);
        if (sentinelValues[0] >= 0 && sentinelValues[0] % (sentinelValues[0] ^ 0x398fbfa) == 27757135) {}
    }
}

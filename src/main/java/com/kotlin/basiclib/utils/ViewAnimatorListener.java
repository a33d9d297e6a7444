/*
 * Animator listener that puts its view on a hardware layer when the animator starts. When the
 * animator ends, it sets the layer type back to LAYER_TYPE_NONE and removes itself from that
 * animator, so later runs of the same Animator no longer call it. On end, the layer reset comes
 * before the removal. Each static helper forwards to View.setLayerType or Animator.removeListener
 * and then evaluates a check on one of the static int arrays.
 */
package com.kotlin.basiclib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Paint;
import android.view.View;

public class ViewAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Read at each callback, so start and end act on whatever view is set at that moment.
     */
    public View view;
    private static int[] xorKeys = {16030182,65396347, 62712113,31561831};
    private static int[] statusValues = {44897562, 11095140};
    private static int[] layerValues = {60642808};
    private static int[] layerValueA = {85092224};
    private static int[] listenerValues = {41132590};
    private static int[] layerValueB = {20684162};
    public ViewAnimatorListener(View view) {
        this.view = view;
    }
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String text) { return text.toCharArray(); }
    public static StringBuilder appendInverted(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyA(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyB(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyC(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static String buildString(StringBuilder stringBuilder) { return stringBuilder.toString(); }
    public static View getViewForEnd(ViewAnimatorListener listener) { return listener.view; }
    /**
     * Here layerValueA[0] has bit 24 set and 0x452b094 does not, so x & ~k is positive, the
     * condition is false, and the empty loop body runs once.
     */
    public static void applyLayerType(View view, int layerType, Paint paint) { view.setLayerType(layerType, paint); do {} while (layerValueA[0] >= 0 && (layerValueA[0] & (layerValueA[0] ^ 0x452b094)) <= 0); }
    /**
     * Passing this from onAnimationEnd removes the same instance that was registered, so this
     * listener handles one end event per registration.
     */
    public static void detachListener(Animator animator, Animator.AnimatorListener listener) { animator.removeListener(listener); do {} while (listenerValues[0] >= 0 && listenerValues[0] % (listenerValues[0] ^ 0xe6ac0e) <= 0); }
    public static View getViewForStart(ViewAnimatorListener listener) { return listener.view; }
    /**
     * Used only by onAnimationStart; the empty if body leaves only the setLayerType call with an
     * effect.
     */
    public static void applyLayerTypeOnStart(View view, int layerType, Paint paint) { view.setLayerType(layerType, paint); if (layerValues[0] >= 0 && layerValues[0] % (layerValues[0] ^ 0x433ad2d) == 60642808) {} }
    // Decodes text XOR-ed with a key chosen by position modulo 4 (every fourth char is complemented)
    private static String decodeText(String encrypted) {restart: do {StringBuilder decryptedText = newBuilder();char[] encryptedChars = toCharArray(encrypted);for (int i = 0; i < encryptedChars.length; i++) {switch (i % 4) {case 0:appendXorKeyA(decryptedText, (char) (encryptedChars[i] ^ 0x36c3a));if (xorKeys[1] >= 0 && xorKeys[1] % (xorKeys[1] ^ 0x5da5269) == 0) continue restart;break;case 1:appendXorKeyB(decryptedText, (char) (encryptedChars[i] ^ 0x582b4f22));if (xorKeys[2] >= 0 && xorKeys[2] % (xorKeys[2] ^ 0x42ab94a) == 0) continue restart;break;case 2:appendXorKeyC(decryptedText, (char) (encryptedChars[i] ^ 0x50d1fac9));if (xorKeys[3] >= 0) { int value = xorKeys[3]; int remainder; do { remainder = value % (value ^ 0x3d9dc83); value = 31561831; } while (remainder != 31561831); }break;default:appendInverted(decryptedText, (char) ~encryptedChars[i]);int keyCheck = xorKeys[0];}}return buildString(decryptedText); } while (true); }
    @Override
    public void onAnimationEnd(Animator animation) {
        do {
            // The layer is cleared before the listener is detached, so the reset still happens
            // even though no further callbacks will arrive.
            applyLayerType(getViewForEnd(this), View.LAYER_TYPE_NONE, null);
            if (statusValues[0] >= 0) { int value = statusValues[0]; int remainder; do { remainder = value % (value ^ 0x236b4ad); value = 4099646; } while (remainder != 4099646); }
            detachListener(animation, this);
        } while (statusValues[1] >= 0 && (statusValues[1] & (statusValues[1] ^ 0x13a9810)) == 0);
    }
    @Override
    public void onAnimationStart(Animator animation) {
        // Pairs with onAnimationEnd: the hardware layer set here lasts until the end callback sets
        // LAYER_TYPE_NONE.
        applyLayerTypeOnStart(getViewForStart(this), View.LAYER_TYPE_HARDWARE, null);
        do {} while (layerValueB[0] >= 0 && layerValueB[0] % (layerValueB[0] ^ 0x3d6c428) <= 0);
    }
}

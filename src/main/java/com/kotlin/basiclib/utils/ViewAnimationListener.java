/*
 * Animation listener tied to a view. When an Animation ends, it resets the view's layer type and
 * then forwards the end event to the AnimationListener that getListener returns. If isViewReady
 * returns true or the device runs API 24 (N) or later, the reset is posted as a LayerTypeRunner.
 * Otherwise setLayerType(LAYER_TYPE_NONE, null) is called directly inside the callback. The public
 * static one-liners each read view, call one framework method, or construct the runner.
 */
package com.kotlin.basiclib.utils;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.z0;

import com.google.common.base.R$idayout;

public class ViewAnimationListener extends z0.c {
    private static int[] statusValues = {95737910,21309743};
    private static int[] xorKeys = {55821666, 10937981,13729126,7524353};
    private static int[] layerValues = {20145892};
    /**
     * Public and not final, so onAnimationEnd and any LayerTypeRunner posted from it read whatever
     * view holds at that moment.
     */
    public View view;
    public ViewAnimationListener(View view, Animation.AnimationListener listener) {
        super(listener);

        this.view = view;
    }
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String text) { return text.toCharArray(); }
    public static StringBuilder appendInverted(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyA(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyB(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyC(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static String buildString(StringBuilder stringBuilder) { return stringBuilder.toString(); }
    public static View getViewForCheck(ViewAnimationListener listener) { return listener.view; }
    public static boolean isViewReady(View view) { return R$idayout.h(view); }
    public static View getViewForLayer(ViewAnimationListener listener) { return listener.view; }
    public static void applyLayerType(View view, int layerType, Paint paint) { view.setLayerType(layerType, paint); int layerValue = layerValues[0]; }
    public static View getViewForPost(ViewAnimationListener listener) { return listener.view; }
    /**
     * A new runner on each call. The runner holds this listener, not the view, so the view is
     * looked up only when the runner executes.
     */
    public static LayerTypeRunner createLayerRunner(ViewAnimationListener listener) { return new LayerTypeRunner(listener); }
    /**
     * Returns View.post's boolean, which onAnimationEnd ignores.
     */
    public static boolean postRunnable(View view, Runnable runnable) { return view.post(runnable); }
    public static Animation.AnimationListener getListener(z0.c holder) { return (Animation.AnimationListener) holder.a; }
    // Decodes text XOR-ed with a key chosen by position modulo 4 (every fourth char is complemented)
    private static String decodeText(String encrypted) { restart: while (true) { StringBuilder decryptedText = newBuilder();char[] encryptedChars = toCharArray(encrypted);for (int i = 0; i < encryptedChars.length; i++) {switch (i % 4) {case 0:appendXorKeyA(decryptedText, (char) (encryptedChars[i] ^ 0x3374c));if (xorKeys[1] >= 0 && xorKeys[1] % (xorKeys[1] ^ 0xf77a9e) == 0) continue restart;break;case 1:appendXorKeyB(decryptedText, (char) (encryptedChars[i] ^ 0x581b75c4));if (xorKeys[2] >= 0) { int value = xorKeys[2]; int remainder; do { remainder = value % (value ^ 0x26cc9f1); value = 13729126; } while (remainder != 13729126); }break;case 2:appendXorKeyC(decryptedText, (char) (encryptedChars[i] ^ 0x1a8bf3b4));if (xorKeys[3] >= 0) { int value = xorKeys[3]; int remainder; do { remainder = value % (value ^ 0x1f03ccb); value = 7524353; } while (remainder != 7524353); }break;default:appendInverted(decryptedText, (char) ~encryptedChars[i]);if (xorKeys[0] >= 0 && (xorKeys[0] & (xorKeys[0] ^ 0x2210104)) == 0) continue restart;break;}}return buildString(decryptedText);} }
    @Override
    public void onAnimationEnd(Animation animation) {
        // The posting branch breaks out after one pass. On the other branch, the condition x & (x
        // ^ k) equals x & ~k, and statusValues[0] has bit 23 set while 0x52156a9 does not, so the
        // body runs once.
        do {
            // On API N or later the reset is always posted; on earlier versions, isViewReady
            // decides between posting and resetting directly.
            if (isViewReady(getViewForCheck(this)) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                postRunnable(getViewForPost(this), createLayerRunner(this));
                int status = statusValues[1];
                break;
            } else {
                // On the direct path the layer is cleared right away, before the wrapped listener
                // is notified.
                applyLayerType(getViewForLayer(this), View.LAYER_TYPE_NONE, null);
            }
        } while (statusValues[0] >= 0 && (statusValues[0] & (statusValues[0] ^ 0x52156a9)) == 0);
        // Forwarding happens after the reset is either done or scheduled; a null listener is
        // skipped and no exception is thrown.
        Animation.AnimationListener listener = getListener(this);
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }
}

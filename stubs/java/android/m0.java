// Stand-in for the holder of the accessibility action type, called android.m0 by the copied
// internals; a hands on to AndroidX's AccessibilityActionCompat.
package android;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class m0 {

    private m0() {
    }

    public static class a extends AccessibilityNodeInfoCompat.AccessibilityActionCompat {
        public a(int actionId, CharSequence label) {
            super(actionId, label);
        }
    }
}

// Stand-in for the holder of the accessibility action type, called android.m0 by the copied
// internals; a hands on to AndroidX's AccessibilityActionCompat.
package android;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class m0 {

    private m0() {
    }

    public static class a extends AccessibilityNodeInfoCompat.AccessibilityActionCompat {
        public a(int actionId, CharSequence label) {
            super(actionId, label);
        }

        // Wraps a framework action; null (before API 23) gives an action with id 0.
        public a(Object action) {
            super(action == null ? 0 : ((AccessibilityNodeInfo.AccessibilityAction) action).getId(),
                    action == null ? null : ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel());
        }
    }
}

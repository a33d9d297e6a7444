// Stand-in for the view helper statics that the copied fragment internals call
// com.google.common.base.R$idayout; they hand on to AndroidX ViewCompat.
package com.google.common.base;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class R$idayout {

    private R$idayout() {
    }

    public static String e(View view) {
        return ViewCompat.getTransitionName(view);
    }

    public static void a(View view, String transitionName) {
        ViewCompat.setTransitionName(view, transitionName);
    }

    public static boolean h(View view) {
        return ViewCompat.isAttachedToWindow(view);
    }
}

// Stand-in for the one-shot pre-draw listener that the copied internals call com.bilibili.live.l$c:
// a(view, runnable) runs the runnable once, before the view's next draw. Hands on to
// androidx.core.view.OneShotPreDrawListener.
package com.bilibili.live;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

public final class l$c {

    public final OneShotPreDrawListener listener;

    private l$c(OneShotPreDrawListener listener) {
        this.listener = listener;
    }

    public static l$c a(View view, Runnable runnable) {
        return new l$c(OneShotPreDrawListener.add(view, runnable));
    }
}

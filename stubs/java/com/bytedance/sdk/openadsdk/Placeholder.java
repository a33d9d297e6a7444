// Stand-in for the Pangle (CSJ) ad SDK's ad rendering: no ad network is reached here, every ad is
// a plain placeholder view (a solid box with the word "Ad") and callbacks run on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class Placeholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    static View view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinimumHeight(100);
        return view;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }
}

/*
 * Forwards a click only if more than clickInterval ms passed since the last forwarded one, so
 * after 1000 ms, 1500 is dropped and 1501 passes.
 */
package app.ads.common;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * Static, so a change affects every listener.
     */
    public static int clickInterval = 500;
    public long lastClickTime = 0L;

    public abstract void onDebouncedClick(View v);

    public DebouncedClickListener() {
    }

    @Override
    public void onClick(View v) {
        long now = Calendar.getInstance().getTimeInMillis();
        if ((now - lastClickTime) > clickInterval) {
            lastClickTime = now;
            onDebouncedClick(v);
        }
    }
}

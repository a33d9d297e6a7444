/*
 * Drops clicks that come too soon after the last accepted one and forwards the rest to
 * onNoDoubleClick; the delay is static and shared by every instance, while lastClickTime is kept
 * per listener.
 */
package app.util;

import android.view.View;

import java.util.Calendar;

import muguayuedu.xsapps.co.R;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public static int MIN_CLICK_DELAY_TIME = 500;
    public long lastClickTime = 0;

    public void setTimeOut(int timeOut) {
        MIN_CLICK_DELAY_TIME = timeOut;
    }

    @Override
    public void onClick(View v) {
        int minClickDelayTime = MIN_CLICK_DELAY_TIME;
        if (v.getId() == R.id.fn) {
            minClickDelayTime = MIN_CLICK_DELAY_TIME;
        } else if (v.getId() == R.id.km || v.getId() == R.id.kk || v.getId() == R.id.e5) {
            minClickDelayTime = 80;
        }
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Strict comparison: with 500 ms and last 0, clicks at 1000, 1500 and 1501 pass, skip and
        // pass; a skipped click does not move lastClickTime.
        if (currentTime - lastClickTime > minClickDelayTime) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}

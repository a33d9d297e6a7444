/*
 * Rotates banner ads through a list of slot configs inside a container layout. init stores the
 * views and the listener, then calls loadAds, which parses the config on a background thread. When
 * slots exist, loadAds creates a main-looper WeakHandler2 and posts message 101, which reaches
 * onStart and then onRotate; onRotate reposts message 102 to itself every rotateIntervalMillis.
 * Each tick loads the current slot into one lazily built ad view, and the shared adListener swaps
 * that view into the container once the ad shows. pause, resume and release gate or stop the ticks
 * through the paused flag and the handler.
 */
package app.config;

import android.app.Activity;
import android.widget.LinearLayout;

import ad.callback.AdListener;

import app.ads.model.AdSlotConfig;
import app.image.ThreadPoolManager;
import app.novel.reader.core.callback.AdCloseListener;

import com.fenrelia.gg.ggs.SwlAdBesttopTwoView;
import com.fenrelia.gg.ggs.SwlAdBesttopView;

import java.util.List;

import org.json.JSONObject;

public class AdRotator extends TimedCallback {
    public Activity activity;
    public LinearLayout container;
    public SwlAdBesttopView adView;
    public SwlAdBesttopTwoView adViewTwo;
    public List<AdSlotConfig> items;
    public WeakHandler2 handler;
    /**
     * Zero means onRotate never schedules message 102, so only one slot load happens.
     */
    public long rotateIntervalMillis;
    public long displayTimeMillis;
    /**
     * Grows after every unpaused tick, whether or not the slot loaded; onRotate takes it modulo
     * the slot count.
     */
    public int currentIndex = 0;
    public AdCloseListener adCloseListener;
    public boolean closable;
    public boolean paused = false;
    /**
     * Chooses which of the two ad view classes is built, loaded and added to the container.
     */
    public boolean twoViewMode = false;
    /**
     * Shared by both ad view kinds, so show, close and error reach adCloseListener the same way in
     * either mode.
     */
    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdShow() {
            try {
                // Clears any earlier ad so the container holds only the view that just showed.
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                if (!twoViewMode) {
                    container.addView(adView);
                } else {
                    container.addView(adViewTwo);
                }
                if (adCloseListener != null) {
                    adCloseListener.success();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClose() {
            // Close and error both report close, so the caller handles a failed load the same way
            // as a dismissal.
            if (adCloseListener != null) {
                adCloseListener.close();
            }
        }

        @Override
        public void onError(int code, String error) {
            if (adCloseListener != null) {
                adCloseListener.close();
            }
        }
    };


    @Override
    public void onRotate() {
        // The next tick is scheduled before the pause check, so ticks keep running while paused
        // and resume takes effect on the next one. Removing message 102 first keeps at most one
        // tick pending.
        if (rotateIntervalMillis != 0 && null != this.handler) {
            this.handler.removeMessages(102);
            this.handler.sendEmptyMessageDelayed(102, rotateIntervalMillis);
        }
        if (paused) return;
        try {
            // Example: with 3 slots and currentIndex 4, slot 1 is used. The handler is created
            // only for a non-empty list, so size is not zero here.
            int currentPos = currentIndex % items.size();
            AdSlotConfig item = items.get(currentPos);
            String type = item.getType();
            String id = item.getId();
            // Only items whose type matches this type are loaded. Other items are skipped but
            // still advance the index.
            if (decode(0, 3, 4937).equals(type)) {
                loadAdView(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached after a caught exception, so a slot that fails is passed over on the next
        // tick.
        currentIndex++;
    }

    @Override
    public void onStart() {
        onRotate();
    }

    /**
     * In milliseconds; 0 when the config lacks the display-time key.
     */
    public long getDisplayTimeMillis() {
        return displayTimeMillis;
    }

    public final void loadAds(JSONObject bannersConfig) {
        ThreadPoolManager.getInstance().executeBackground(new Runnable() {
            // Separate table for this runnable; inside run, its decode shadows the class's static
            // decode.
            private final short[] encoded = new short[] { -21038, -21049, -21028, -21029, -21053, -21056, -21027, -21031, -21039, -21050 };

            // XOR-decodes the slice [start, end) of this runnable's encoded table with the given key
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                if (bannersConfig == null) return;
                items = RemoteConfig.parseBannerSlots(bannersConfig);
                // Interval, display time and closable change only when parsing yields a list.
                if (items != null) {
                    rotateIntervalMillis = RemoteConfig.getDurationMillis(bannersConfig);
                    long displaySeconds = bannersConfig.optLong(decode(0, 10, -21068), 0);
                    // Converts seconds to milliseconds, e.g. 5 becomes 5000.
                    displayTimeMillis = displaySeconds * 1000;
                    closable = RemoteConfig.isFlagOn(bannersConfig);
                }

                if (container != null && items != null && items.size() > 0) {
                    // Built on the background thread but bound to the main looper, so onStart and
                    // onRotate run on the main thread.
                    handler = new WeakHandler2(AdRotator.this);
                    handler.sendEmptyMessage(101);
                }
            }
        });
    }

    public void init(Activity activity, LinearLayout container, JSONObject bannersConfig, AdCloseListener adCloseListener, boolean twoViewMode) {
        this.activity = activity;
        this.container = container;
        this.adCloseListener = adCloseListener;
        this.twoViewMode = twoViewMode;
        // Cleared so a rotator that was paused or released earlier can run again.
        paused = false;
        loadAds(bannersConfig);
    }

    /**
     * Each view is built once and reused, and closable is applied only when it is built.
     * Exceptions in two-view mode are caught by the try in onRotate.
     */
    public final void loadAdView(String unitId) {
        if (!twoViewMode) {
            try {
                if (adView == null) {
                    adView = new SwlAdBesttopView(activity);
                    adView.setAdViewListener(adListener);
                    adView.setClose(closable);
                }
                adView.loadAd(unitId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (adViewTwo == null) {
                adViewTwo = new SwlAdBesttopTwoView(activity);
                adViewTwo.setAdViewListener(adListener);
                adViewTwo.setClose(closable);
            }
            adViewTwo.loadAd(unitId);
        }
    }

    public void release() {
        paused = true;
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (handler != null) {
            // Drops every pending 101 and 102. With handler then null, onRotate cannot reschedule
            // itself.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Ticks keep being scheduled; only the slot loads are skipped.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Table read by the static decode below, which onRotate uses.
     */
    private static short[] encoded = new short[] { 4922, 4926, 4901 };

    // XOR-decodes the slice [start, end) of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}

/*
 * Banner container that takes a JSON slot list, parses it in the background, then after the next
 * layout pass starts refreshAd. Each refreshAd call picks the next slot in rotation and hands it
 * to either a native ad loader or an SwlAdAdBangDan, depending on the slot type. When refreshDelay
 * is positive and autoRefresh is on, it also reschedules itself through AdRefreshHandler. canLoad
 * gates overlapping requests: it is cleared when a request starts and set again by the load
 * callbacks. Views delivered by either path go through attachAdView, which replaces whatever is
 * currently shown.
 */
package com.nornenix.ebook.app.ad.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrelia.gg.ggs.SwlAdAdBangDan;
import com.fenrelia.gg.sdk.TrAdSdk;

import app.config.RemoteConfig;
import app.image.CallbackTask;
import app.image.ReportAgent;
import app.util.PrefsHelper;
import app.device.id.Logger;
import app.account.task.BackgroundTask;
import app.ads.model.AdSlotConfig;
import ad.callback.NativeAdCallback;
import ad.callback2.SplashAdListener;
import ad.loader.NativeAdLoader;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class AdViewBangDan extends AdBaseView {
    /**
     * XOR-encoded characters read only through decodeString below.
     */
    private static short[] encodedStrings = {7339, 7343, 7348};

    /**
     * Builds a string of end - start characters, XORing each entry from start up to end - 1 with
     * key; for example, (0, 3, key) yields a 3-character string.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Set by loadAds and passed to both loaders, so loadAds must run before any load.
     */
    public Activity activity;
    public String slotId;
    public boolean autoRefresh = true;
    /**
     * False while a request is outstanding; refresh ticks in that window skip loading.
     */
    public boolean canLoad = true;
    /**
     * Written on the background thread in loadAds and read later on the main thread.
     */
    public List<AdSlotConfig> ads;
    /**
     * Milliseconds between refreshes; zero or less disables the timer.
     */
    public long refreshDelay;
    /**
     * Grows by one per dispatched refresh and is reduced modulo the slot count.
     */
    public int adIndex;
    public NativeAdLoader adLoader;
    /**
     * When true, the view stays hidden until attachAdView adds something; when false, loadAds
     * shows it at once.
     */
    public boolean loadSuccessVisible;
    public AdRefreshHandler refreshHandler;
    /**
     * One-shot flag: only the first loadAds call applies the dimension-based minimum height.
     */
    public boolean openMinHeight = true;
    public boolean paused;
    public SwlAdAdBangDan swlAd;
    /**
     * Largest height seen so far, kept as the minimum height so the banner never shrinks between
     * ads.
     */
    public int maxHeight;
    /**
     * Copied from the latest loadNativeAd call and reported by the native listener's start and
     * finish callbacks.
     */
    private int nativeTotal;
    private int nativeProgress;

    public AdViewBangDan(@NonNull Context context) {
        this(context, null);
    }

    public AdViewBangDan(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdViewBangDan(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts gone; loadAds or a successful attach makes it visible.
        hide();
    }

    @Override
    public void refreshAd() {
        // Scheduling happens before the paused and canLoad checks, so the timer keeps ticking
        // while paused or while a load is pending; removing message 102 first leaves at most one
        // queued refresh.
        if (refreshDelay > 0 && autoRefresh) {
            if (refreshHandler == null) {
                refreshHandler = new AdRefreshHandler(this);
            }
            refreshHandler.removeMessages(102);
            refreshHandler.sendEmptyMessageDelayed(102, refreshDelay);
        }
        if (paused) {
            return;
        }

        if (!canLoad) {
            return;
        }

        try {
            // Rotate through the configured ad slots
            int index = adIndex % ads.size();
            AdSlotConfig ad = ads.get(index);
            String type = ad.getType();
            String id = ad.getId();
            if(TrAdSdk.isTheAd(type)){
                // Cleared before the request starts so timer ticks during the load do nothing
                // until a callback resets it.
                canLoad = false;
                loadNativeAd(type, id, ad.getTotal(), ad.getProgress());
            }else if(decodeString(0, 3, 7384).equals(type)){
                canLoad = false;
                loadSwlAd(id);
            }
            adIndex++;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }


    public void setLoadSuccessVisible(boolean loadSuccessVisible) {
        this.loadSuccessVisible = loadSuccessVisible;
    }

    public void setOpenMinHeight(boolean openMinHeight) {
        this.openMinHeight = openMinHeight;
    }


    public final void attachAdView(View adView) {
        try {
            // Clears any previous ad so only one child is ever shown.
            if (getChildCount() > 0) {
                this.removeAllViews();
            }

            if (null != adView) {
                ViewParent parent = adView.getParent();
                if (null != parent) {
                    ViewGroup parentView = (ViewGroup) parent;
                    // A view that still has a parent cannot be added, so its old parent is emptied
                    // entirely first.
                    if (parentView.getChildCount() > 0) {
                        parentView.removeAllViews();
                    }
                }
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            this.addView(adView, layoutParams);
            // In loadSuccessVisible mode, this is the point where the banner first appears.
            if (loadSuccessVisible && getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hide() {
        setVisibility(GONE);
    }

    public void pause() {
        this.paused = true;
    }

    public void resume() {
        this.paused = false;
    }

    /**
     * Stops the refresh timer and releases both loaders; nulling them makes the next load build
     * fresh instances.
     */
    public void destroy() {
        setVisibility(GONE);
        this.removeAllViews();
        if (null != refreshHandler) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        if (null != adLoader) {
            adLoader.destroy();
            adLoader = null;
        }
        if (null != swlAd) {
            swlAd.onDestroy();
            swlAd = null;
        }
    }

    public boolean hasActivity() {
        return activity != null;
    }

    public void loadAds(Activity activity, final JSONObject json, String slotId) {
        // A null config is ignored, so the view's state stays unchanged.
        if (json == null) {
            return;
        }
        if (!loadSuccessVisible) {
            setVisibility(VISIBLE);
        }
        if (openMinHeight) {
            openMinHeight = false;
            setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.d));
        }
        this.activity = activity;
        this.slotId = slotId;
        // Parsing runs off the main thread; refreshDelay is only updated when at least one slot
        // was parsed.
        new CallbackTask<>().execute(
                new BackgroundTask<Object>() {
                    @Override
                    public Object doInBackground() {
                        ads = RemoteConfig.parseBannerSlots(json);
                        if (null != ads && ads.size() > 0) {
                            refreshDelay = RemoteConfig.getDurationMillis(json);
                        }
                        return super.doInBackground();
                    }

                    @Override
                    public void onPostExecute(Object o) {
                        super.onPostExecute(o);
                        if (null != ads && ads.size() > 0) {

                            // Defers the first refresh until the view has been laid out; the
                            // listener removes itself, so it fires once per loadAds call.
                            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // The listener removal method was renamed in API 16; the older
                                    // name is used below that level.
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    } else {
                                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }
                                    refreshAd();
                                }
                            });
                        }
                    }
                }
        );
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, heights 120 then 80 leave maxHeight at 120 and the minimum height at 120.
        if(h > maxHeight) {
            maxHeight = h;
            setMinimumHeight(h);
        }
    }

    public final void loadSwlAd(String id) {
        // Only one SwlAdAdBangDan is kept; the previous instance is destroyed before it is
        // replaced.
        if (null != swlAd) {
            swlAd.onDestroy();
        }
        swlAd = new SwlAdAdBangDan(activity, new NativeAdCallback() {
            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdError(int errCode, String errMsg) {
                // Reopens loading so the next timer tick can try another slot.
                canLoad = true;
                // With nothing shown in loadSuccessVisible mode, a 1-pixel placeholder is attached
                // so the banner still becomes visible.
                if (loadSuccessVisible && getChildCount() == 0) {
                    View adView = new View(activity);
                    adView.setMinimumHeight(1);
                    attachAdView(adView);
                }
            }

            @Override
            public void onAdRendered(View view) {
                canLoad = true;
                attachAdView(view);
            }

            @Override
            public void onAdClick() {

            }
        });
        swlAd.loadAd(id);
    }

    public final void loadNativeAd(final String type, String adId, final int total, final int progress) {
        nativeTotal = total;
        nativeProgress = progress;
        // The loader and its listener are created once and reused, so the listener keeps the
        // values it captured at first creation.
        if (adLoader == null) {
            adLoader = new NativeAdLoader(activity, new SplashAdListener() {

                // A separate table read by this listener's own decodeString, which shadows the
                // outer one.
                private short[] encodedStrings = {4075, 4074, 4037, 4064, 4052, 4065, 4086, 4054, 4065, 4085, 817, 816, 799, 826, 794, 831, 807, 787, 831, 806, 2092, 2095, 2080, 2110, 2107, 2080, 2108, 2099, 2096, 2092, 2106, 2080, 2098, 2096, 2107, 2106, 2099, 2080, 2099, 2096, 2097, 2104, 2080, 2100, 2106, 2086};

                private String decodeString(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encodedStrings[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onAdStart() {
                    Logger.log(decodeString(0, 10, 3972));
                    canLoad = true;
                    // Loading reopens once the native ad starts; the stored total is then reported
                    // for slotId.
                    ReportAgent.getInstance().reportIntB(slotId, nativeTotal);
                }

                @Override
                public void onAdFinish() {
                    Logger.log(decodeString(10, 20, 862));
                    ReportAgent.getInstance().reportIntA(slotId, nativeProgress);
                }

                @Override
                public void onAdRetry() {
                    // A stored boolean setting decides whether a retry tears the whole banner down
                    // or just clears it and restarts the timer.
                    boolean destroyOnRetry = PrefsHelper.getBoolean(decodeString(20, 46, 2175), false);
                    if (destroyOnRetry) {
                        AdViewBangDan.this.destroy();
                    } else {
                        if (getChildCount() > 0) {
                            AdViewBangDan.this.removeAllViews();
                        }
                        // The handler exists only if an earlier refreshAd scheduled one, so
                        // without a timer the retry just leaves the banner empty.
                        if (null != refreshHandler) {
                            refreshHandler.removeMessages(102);
                            refreshHandler.sendEmptyMessageDelayed(102, refreshDelay);
                        }
                    }
                }

                @Override
                public void onAdViewBound(View adView) {
                    // Attaching does not reset canLoad; onAdStart, onAdReady or onError reset it.
                    attachAdView(adView);
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdReady() {
                    canLoad = true;
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    canLoad = true;
                    // Same placeholder behaviour as the Swl error path, so both ad types leave the
                    // banner in the same state on failure.
                    if (loadSuccessVisible && getChildCount() == 0) {
                        View adView = new View(activity);
                        adView.setMinimumHeight(1);
                        attachAdView(adView);
                    }
                }
            }, slotId);
        }
        adLoader.loadAd(type, adId, total, progress);
    }

}

/*
 * Shows a rotating banner ad inside this view. loadBannerAd reads the JSON config on a background
 * task into a list of ad positions, a refresh interval and a close-button flag, then calls
 * refreshAd on the main-thread callback. refreshAd posts a delayed message 102 to an
 * AdRefreshHandler built with this view, then picks the next position round-robin and hands it to
 * one of two ad loaders. Their callbacks put the returned view into adContainer through addAdView.
 * The canLoad flag is shared with those callbacks: refreshAd clears it when a load starts, and the
 * callbacks set it back, so overlapping loads are skipped. release tears down the loaders, the
 * position list and every pending message.
 */
package com.nornenix.ebook.app.ad.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrelia.gg.ggs.SwlAdAdBanner;
import com.fenrelia.gg.sdk.TrAdSdk;

import lib.adsdk.core.ads.listener.NativeAdListener;
import lib.adsdk.core.ads.loader.BannerAdLoader;
import ad.callback2.AdListener;
import lib.ebook.base.app.ad.AdConfigHelper;
import lib.ebook.base.app.ad.AdStatusManager;
import lib.ebook.base.app.ad.model.AdPosition;
import app.novel.reader.core.callback.AdCloseListener;
import lib.ebook.base.app.manager.AdReportManager;
import app.image.CallbackTask;
import app.account.task.BackgroundTask;
import app.util.DebouncedClickListener;
import app.util.PrefsHelper;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

@SuppressWarnings("all")
public class AdViewBanner extends AdBaseView {

    /**
     * Input table for the static $ helper; each call reads one slice of it.
     */
    private static short[] $ = {8255, 8251, 8224};

    /**
     * Used as the delay in milliseconds for message 102; zero or negative means no refresh is ever
     * scheduled.
     */
    public long refreshInterval;

    /**
     * When false, refreshAd neither removes nor posts message 102, so an already queued message
     * still fires once.
     */
    public boolean autoRefresh = true;

    /**
     * Stays null until initViews inflates the layout; addAdView drops every view while it is null.
     */
    public LinearLayout adContainer;

    public BannerAdLoader bannerLoader;

    public SwlAdAdBanner swlAdBanner;

    public int viewHeight;

    public int viewWidth;

    public List<AdPosition> adPositions;

    /**
     * Counts the refreshAd calls that reached the rotation step and is never reset; the modulo in
     * refreshAd keeps it in range.
     */
    public int showIndex;

    public Activity activity;

    /**
     * False while a load is in flight; the loader callbacks set it back to true.
     */
    public boolean canLoad = true;

    /**
     * When true and the shared ad status reports ads hidden, refreshAd empties the container
     * instead of loading.
     */
    public boolean checkFromAd;

    /**
     * Blocks loading only; refreshAd still posts the next message 102 while paused.
     */
    public boolean paused;

    public String positionName;

    public ImageView closeView;

    /**
     * Created lazily by the first refreshAd that has a positive interval and autoRefresh on.
     */
    public AdRefreshHandler refreshHandler;

    /**
     * Passed to the loader's setNightMode on every load and by setThemeDayNight.
     */
    public boolean themeDayNight = true;

    /**
     * Builds a string of end - start chars, each being one table entry from start onward XORed
     * with key.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public AdViewBanner(@NonNull Context context) {
        this(context, null);
    }

    public AdViewBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates nothing; the layout is built by initViews, which loadBannerAd calls.
     */
    public AdViewBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null data returns before any state is touched. activity and positionName are stored before
     * the task runs because the loaders and the report calls read them later. The adPositions
     * field is written on the background thread and read again in onPostExecute.
     */
    public void loadBannerAd(final Activity activity, final JSONObject data, final AdCloseListener listener, String positionName) {
        if (data == null) {
            return;
        }
        // initViews runs at most once, so repeated loads reuse the same inflated layout.
        initViews();
        this.activity = activity;
        this.positionName = positionName;
        new CallbackTask<>().execute(new BackgroundTask<Object>() {
            // Local to this task, so it stays false when the config yields no positions.
            public boolean showClose;
            @Override
            public Object doInBackground() {
                // Replaces the previous list even when the result is null or empty, and then no ad
                // is loaded.
                adPositions = AdConfigHelper.getAdPositions(data);
                if (adPositions != null && adPositions.size() > 0) {
                    refreshInterval = AdConfigHelper.getRefreshInterval(data);
                    showClose = AdConfigHelper.isShowClose(data);
                }
                return null;
            }

            @Override
            public void onPostExecute(Object resultDate) {
                super.onPostExecute(resultDate);
                if (adPositions != null && adPositions.size() > 0) {
                    // The first call both starts the refresh timer and loads the first position.
                    refreshAd();
                    if (showClose) {
                        // The close button is only ever made visible here; nothing in this class
                        // hides it again.
                        closeView.setVisibility(VISIBLE);
                        closeView.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // release clears pending refreshes and the position list before
                                // the caller is told about the close.
                                release();
                                if (listener != null) {
                                    listener.onClose();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same as loadBannerAd with no close callback. The close button can still appear
     * and still destroys the view.
     */
    public void loadBanner(final Activity activity, final JSONObject data, String positionName) {
        loadBannerAd(activity, data, null, positionName);
    }

    @Override
    public void refreshAd() {
        // Schedule the next refresh (message 102)
        if (refreshInterval > 0 && autoRefresh) {
            if (refreshHandler == null) {
                refreshHandler = new AdRefreshHandler(this);
            }
            // Removing first keeps at most one pending message 102, so each call restarts the
            // countdown; with an interval of 30000, a call at 10 s moves the next tick from 30 s
            // to 40 s.
            refreshHandler.removeMessages(102);
            refreshHandler.sendEmptyMessageDelayed(102, refreshInterval);
        }
        // This check comes after scheduling, so the timer keeps running while paused and loading
        // picks up at the first tick after resume.
        if (paused) {
            return;
        }
        // A load is still pending; this tick is skipped, but the next one is already queued above.
        if (!canLoad) {
            return;
        }
        if (checkFromAd && AdStatusManager.getInstance().isAdHidden()) {
            // The container is emptied only when it holds a view.
            if (adContainer != null && adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            return;
        }
        try {
            // Rotate through the configured ad positions
            int showPosition = showIndex % adPositions.size();
            // With three positions and showIndex 4, 4 % 3 = 1 picks the second entry. If release
            // has set adPositions to null, the exception is caught below.
            AdPosition postitiondata = adPositions.get(showPosition);
            String type = postitiondata.getType();
            String appid = postitiondata.getId();
            // canLoad is cleared before the request so that later ticks skip until a callback
            // answers. A type that matches neither branch loads nothing and leaves canLoad true.
            if (TrAdSdk.isTheAd(type)) {
                canLoad = false;
                loadTrAd(type, appid, postitiondata.getScale(), postitiondata.getAdPlat());
            } else if ($(0, 3, 8268).equals(type)) {
                canLoad = false;
                loadSwlAd(appid);
            }
            // Advances even when no branch matched, so the next tick moves on to the following
            // position.
            showIndex += 1;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Destroys any earlier banner first, so only one of these instances exists at a time. Its
     * dismiss callback leaves canLoad unchanged; only load and error set it back.
     */
    public final void loadSwlAd(String pid) {
        try {
            if (swlAdBanner != null) {
                swlAdBanner.onDestroy();
            }
            swlAdBanner = new SwlAdAdBanner(activity, new AdListener() {
                @Override
                public void onAdClick() {
                }
                @Override
                public void onAdLoaded(View adView) {
                    canLoad = true;
                    addAdView(adView);
                }
                @Override
                public void onAdError(int code, String error) {
                    canLoad = true;
                }
                @Override
                public void onAdDismiss() {
                }
            });
            swlAdBanner.loadAd(pid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loader and its listener are built on the first call and reused afterwards, so the scale
     * and adplat that the listener reports are those of that first call. Night mode is applied
     * again before every load.
     */
    public final void loadTrAd(String positiontype, String positionid, final int scale, final int adplat) {
        if (bannerLoader == null) {
            bannerLoader = new BannerAdLoader(activity, new NativeAdListener() {
                private short[] $ = {1882, 1881, 1878, 1864, 1869, 1878, 1866, 1861, 1862, 1882, 1868, 1878,
                        1860, 1862, 1869, 1868, 1861, 1878, 1861, 1862, 1863, 1870, 1878, 1858, 1868, 1872};

                private String $(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) ($[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onAdDismiss() {
                    canLoad = true;
                }
                @Override
                public void onAdClick() {
                }
                @Override
                public void onAdError(int code, String msg) {
                    canLoad = true;
                }
                @Override
                public void onAdLoaded(View view) {
                    canLoad = true;
                    addAdView(view);
                }
                @Override
                public void onAdShow() {
                    AdReportManager.getInstance().reportShow(positionName, adplat);
                }
                @Override
                public void onAdClose() {
                    canLoad = true;
                    AdReportManager.getInstance().reportClose(positionName, scale);
                }
                @Override
                public void onCloseClick() {
                    // A boolean preference, whose key is built by the listener's own $ helper,
                    // picks between a full release and just emptying the container and restarting
                    // the refresh countdown.
                    if (PrefsHelper.getBoolean($(0, 26, 1801), false)) {
                        release();
                    } else {
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                        }
                        if (refreshHandler != null) {
                            refreshHandler.removeMessages(102);
                            refreshHandler.sendEmptyMessageDelayed(102, refreshInterval);
                        }
                    }
                }
            }, positionName);
        }
        bannerLoader.setNightMode(themeDayNight);
        bannerLoader.loadAd(positiontype,positionid,scale,adplat);
    }

    /**
     * A null container or a null view is ignored. Each new view replaces whatever the container
     * holds and fills it, centered.
     */
    public final void addAdView(View v) {
        try {
            if (adContainer == null || v == null) {
                return;
            }
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            if (v != null && v.getParent() != null) {
                // A view can have only one parent, so addView would throw if it were still
                // attached. Clearing the old parent removes all of that parent's children, not
                // just this view.
                ViewGroup parentadview = (ViewGroup) v.getParent();
                if (parentadview != null && parentadview.getChildCount() > 0) {
                    parentadview.removeAllViews();
                }
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            adContainer.addView(v, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys both loaders and sets their fields to null, so the next load creates new ones. It
     * clears and drops the position list and removes every handler message, so no refresh tick
     * runs after this.
     */
    public void release() {
        removeAllViews();
        if (swlAdBanner != null) {
            swlAdBanner.onDestroy();
            swlAdBanner = null;
        }
        if (bannerLoader != null) {
            bannerLoader.destroy();
            bannerLoader = null;
        }
        if (adPositions != null) {
            adPositions.clear();
            adPositions = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The null check on adContainer makes inflation happen once. The width is the shorter screen
     * side and the height is that width divided by 6.2; on a 1080x2340 screen that gives 1080 and
     * (int)(174.19) = 174.
     */
    public void initViews() {
        if (adContainer == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.b7, this);
            adContainer = findViewById(R.id.d8);
            closeView = findViewById(R.id.d9);
            DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
            int deviceWidth = dm.widthPixels;
            int deviceHeight = dm.heightPixels;
            viewWidth = Math.min(deviceWidth, deviceHeight);
            viewHeight = (int) (viewWidth / 6.2f);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and forces the computed size. Before initViews both
        // values are 0, so the view measures 0x0.
        widthMeasureSpec = viewWidth;
        heightMeasureSpec = viewHeight;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stops loads only; the refresh message keeps being rescheduled.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Reaches the current loader at once if there is one, otherwise the next loadTrAd applies it.
     */
    public void setThemeDayNight(boolean nightmode) {
        themeDayNight = nightmode;
        if (bannerLoader != null) {
            bannerLoader.setNightMode(themeDayNight);
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * Read by refreshAd on every tick, so a change takes effect at the next refresh.
     */
    public void setCheckFromAd(boolean checkFromAd) {
        this.checkFromAd = checkFromAd;
    }
}

/*
 * Shows a rectangle ad that rotates through configured positions, on the same scheme as the banner
 * view. The layout is inflated in the constructor and the view starts GONE. loadAd2 reads the
 * config on a background task and, when positions exist, makes the view visible and calls
 * refreshAd. refreshAd posts delayed message 102, skips loading while paused or while canLoad is
 * false, and passes the next position to one of two loaders. Their callbacks place the ad in
 * adContainer through addAdView. release hides the view and tears everything down. setMove and
 * applyPadding adjust only the container.
 */
package com.nornenix.ebook.app.ad.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornenix.ebook.app.widget.GdtNativeLineanrLayout;
import com.fenrelia.gg.ggs.SwlAdAdRectangle;
import com.fenrelia.gg.sdk.TrAdSdk;

import lib.adsdk.core.ads.listener.NativeAdListener;
import lib.adsdk.core.ads.loader.RectangleAdLoader;
import ad.callback2.AdListener;
import lib.ebook.base.app.ad.AdConfigHelper;
import lib.ebook.base.app.ad.model.AdPosition;
import app.novel.reader.core.callback.AdCloseListener;
import lib.ebook.base.app.manager.AdReportManager;
import app.image.CallbackTask;
import app.account.task.BackgroundTask;
import app.util.DimenUtils;
import app.util.DebouncedClickListener;
import app.util.PrefsHelper;
import app.identity.DebugLog;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

@SuppressWarnings("all")
public class AdViewRectangle extends AdBaseView {

    /**
     * Input table for the static $ helper.
     */
    private static short[] $ = {2532, 2528, 2555};

    public int showIndex;

    /**
     * Found in the layout inflated by initView; used by addAdView, setMove and applyPadding.
     */
    public GdtNativeLineanrLayout adContainer;

    public RectangleAdLoader rectangleLoader;

    public SwlAdAdRectangle swlAdRectangle;

    public Activity activity;

    public String positionName;

    public ImageView closeView;

    public List<AdPosition> adPositions;

    public boolean paused;

    public long refreshInterval;

    /**
     * A field here, so it is written only when a config has positions and otherwise keeps the
     * value from an earlier load.
     */
    public boolean showClose;

    public boolean autoRefresh = true;

    public boolean canLoad = true;

    public AdRefreshHandler refreshHandler;

    // Handed to the loader when it is created (see loadTrAd).
    public int displayMode;

    /**
     * Like displayMode, applied to the loader only when loadTrAd creates it.
     */
    public boolean nightMode;

    /**
     * Builds a string of end - start chars, each one table entry XORed with key.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public AdViewRectangle(@NonNull Context context) {
        this(context, null);
    }

    public AdViewRectangle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdViewRectangle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the banner view, inflation happens at construction, so adContainer is set before
        // any load.
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.b8, this);
        // Stays hidden until loadAd2 finds at least one position.
        setVisibility(GONE);
        adContainer = findViewById(R.id.cv);
        closeView = findViewById(R.id.d9);
    }

    /**
     * Null data returns before any state changes. activity is stored first because the loaders use
     * it and isActivityBound reports it.
     */
    public void loadAd2(Activity act, final JSONObject data, final AdCloseListener listener, String positionName) {
        if (data == null) {
            return;
        }
        activity = act;
        this.positionName = positionName;
        new CallbackTask<>().execute(new BackgroundTask<Object>() {

            @Override
            public Object doInBackground() {
                adPositions = AdConfigHelper.getAdPositions(data);
                if (adPositions != null && adPositions.size() > 0) {
                    refreshInterval = AdConfigHelper.getRefreshInterval(data);
                    showClose = AdConfigHelper.isShowClose(data);
                }
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object resultDate) {
                super.onPostExecute(resultDate);
                if (adPositions != null && adPositions.size() > 0) {
                    // With no positions the visibility is left unchanged, which after construction
                    // means GONE.
                    setVisibility(VISIBLE);
                    refreshAd();
                    if (showClose) {
                        // Unlike the banner, the close button is shown only when a listener is
                        // given.
                        if ((closeView != null) && listener != null) {
                            closeView.setVisibility(VISIBLE);
                            closeView.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    // release hides this view before the caller hears about the
                                    // close.
                                    release();
                                    if (listener != null) {
                                        listener.onClose();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    public void refreshAd() {
        // Schedule the next refresh (message 102)
        if (refreshInterval > 0 && autoRefresh) {
            if (refreshHandler == null) {
                refreshHandler = new AdRefreshHandler(this);
            }
            // Keeps at most one pending message 102, so each call restarts the countdown from now.
            refreshHandler.removeMessages(102);
            refreshHandler.sendEmptyMessageDelayed(102, refreshInterval);
        }

        // This check comes after scheduling, so the timer keeps ticking while paused.
        if (paused) {
            return;
        }

        // Skips this tick while a load is pending; the next tick is already queued.
        if (!canLoad) {
            return;
        }
        try {
            // Rotate through the configured ad positions
            int showPosition = showIndex % adPositions.size();
            // With two positions, showIndex 0, 1, 2 picks entries 0, 1, 0.
            AdPosition postitiondata = adPositions.get(showPosition);
            String type = postitiondata.getType();
            String appid = postitiondata.getId();
            // Cleared before the request; a type that matches neither branch leaves it true.
            if (TrAdSdk.isTheAd(type)) {
                canLoad = false;
                loadTrAd(type, appid, postitiondata.getScale(), postitiondata.getAdPlat(), positionName);
            } else if ($(0, 3, 2455).equals(type)) {
                canLoad = false;
                loadSwlAd(appid);
            }
            // Advances even when nothing loaded.
            showIndex += 1;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Has no try block of its own; it runs inside refreshAd's try, so exceptions are caught and
     * printed there. Any earlier instance is destroyed first.
     */
    public final void loadSwlAd(String pid) {
        if (swlAdRectangle != null) {
            swlAdRectangle.onDestroy();
        }
        swlAdRectangle = new SwlAdAdRectangle(activity, new AdListener() {
            @Override
            public void onAdDismiss() {
            }
            @Override
            public void onAdClick() {
            }
            @Override
            public void onAdLoaded(View adView) {
                addAdView(adView);
                canLoad = true;
            }
            @Override
            public void onAdError(int code, String msg) {
                canLoad = true;
            }
        });
        swlAdRectangle.loadAd(pid);
    }

    /**
     * The loader is built once. Its listener keeps the positionName, scale and adplat of that
     * first call, and displayMode and nightMode are set only then.
     */
    public final void loadTrAd(String positiontype, String positionid, final int scale, final int adplat, final String positionName) {
        if (rectangleLoader == null) {
            rectangleLoader = new RectangleAdLoader(activity, new NativeAdListener() {
                private short[] $ = {9575, 9538, 9584, 9551, 9539, 9553, 9588, 9539, 9541, 9554, 9543, 9544,
                        9537, 9546, 9539, 9478, 9545, 9544, 9575, 9538, 9571, 9566, 9558, 9545, 9557, 9555, 9556, 9539,
                        5689, 3263, 3260, 3251, 3245, 3240, 3251, 3247, 3232, 3235, 3263, 3241, 3251, 3233, 3235, 3240,
                        3241, 3232, 3251, 3232, 3235, 3234, 3243, 3251, 3239, 3241, 3253};

                private String $(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) ($[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onAdDismiss() {
                    // Logs a fixed message built by the listener's $ helper.
                    DebugLog.log($(0, 28, 9510));
                    canLoad = true;
                }
                @Override
                public void onAdClick() {
                }
                @Override
                public void onAdError(int code, String msg) {
                    // Logs the code and the message joined by a one-character string from the
                    // table.
                    DebugLog.log(code + $(28, 29, 5636) + msg);
                    canLoad = true;
                }
                @Override
                public void onAdLoaded(View view) {
                    // Skipping null here keeps the current ad on screen, since addAdView would
                    // empty the container before failing to add nothing.
                    if (view != null) {
                        addAdView(view);
                    }
                    canLoad = true;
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
                    // A boolean preference whose key comes from the helper decides between a full
                    // release and clearing the container with a restarted refresh countdown.
                    if (PrefsHelper.getBoolean($(29, 55, 3308), false)) {
                        release();
                    }else{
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
            rectangleLoader.setDisplayMode(displayMode);
            rectangleLoader.setNightMode(nightMode);
        }
        rectangleLoader.loadAd(positiontype,positionid,scale,adplat);
    }

    /**
     * The view is first detached from any old parent, even when the container is null, because a
     * view can have only one parent. The new view spans the container's width, wraps its height
     * and replaces what was there.
     */
    public final void addAdView(View v) {
        try {
            if (v != null && v.getParent() != null) {
                ViewGroup parentadview = (ViewGroup) v.getParent();
                if (parentadview != null && parentadview.getChildCount() > 0) {
                    parentadview.removeAllViews();
                }
            }
            if (adContainer == null) {
                return;
            }
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            LinearLayout.LayoutParams lineparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lineparam.gravity = Gravity.CENTER;
            adContainer.addView(v, lineparam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the view and stops every pending message. adPositions and showIndex are kept, so a
     * direct refreshAd call afterwards still picks a position and creates new loaders.
     */
    public void release() {
        setVisibility(GONE);
        removeAllViews();
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        if (swlAdRectangle != null) {
            swlAdRectangle.onDestroy();
            swlAdRectangle = null;
        }
        if (rectangleLoader != null) {
            rectangleLoader.destroy();
            rectangleLoader = null;
        }
    }

    /**
     * Read at the next refreshAd call; a message already queued is not removed.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void resume() {
        paused = false;
    }

    /**
     * INVISIBLE keeps the container's layout space, so hiding it while moving does not resize
     * anything. The visibility checks skip redundant calls.
     */
    public void setMove(boolean isMove) {
        try {
            if (isMove) {
                if (adContainer != null && adContainer.getVisibility() != INVISIBLE) {
                    adContainer.setVisibility(INVISIBLE);
                }
            } else {
                if (adContainer != null && adContainer.getVisibility() != VISIBLE) {
                    adContainer.setVisibility(VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyPadding() {
        try {
            if (adContainer != null) {
                // The cast truncates any fractional pixel value.
                int padValue = (int) DimenUtils.dpToPx(8.0F);
                adContainer.setPadding(padValue, padValue, padValue, padValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True once loadAd2 has accepted non-null data.
     */
    public boolean isActivityBound() {
        // release does not clear activity, so this stays true after release.
        return activity != null;
    }

    /**
     * Loading stops, but the refresh timer keeps being rescheduled.
     */
    public void pause() {
        paused = true;
    }
}

/*
 * A text-ad strip that reads a list of ad slots from a JSON config off the main thread, then shows
 * itself and loads one slot at a time, rotating through the list on a timer. requestAd parses the
 * slots, the refresh interval and a close-button flag in a background task; onPostExecute then
 * calls refreshAd, which schedules the next refresh through AdRefreshHandler and loads the current
 * slot when its type matches a fixed code. loadSwlAd creates a SwlAdTextView, and placeAdView puts
 * its rendered view, centred, in the container.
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

import ad.callback.NativeAdCallback;
import app.config.RemoteConfig;
import app.ads.model.AdSlotConfig;
import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.novel.reader.core.callback.AdCloseListener;
import app.util.DebouncedClickListener;

import com.fenrelia.gg.ggs.SwlAdTextView;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class AdViewText extends AdBaseView {

    private static short[] xorTable = {2717, 2713, 2690};

    /**
     * Builds a string by XORing each table entry in [start, end) with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i ++) {
            decoded[i] = (char) (xorTable[start + i] ^ key);
        }
        return new String(decoded);
    }

    public AdViewText(@NonNull Context context) {
        this(context, null);
    }

    public AdViewText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdViewText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The view starts hidden until slots arrive. Its width is the shorter screen side and its
     * height is that width divided by 6.2, for example 1080 px gives 1080/6.2 = 174.19, truncated
     * to 174 px.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.b7, this);
        setVisibility(View.GONE);
        adContainer = findViewById(R.id.d8);
        adImage = findViewById(R.id.d9);
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        adWidth2 = Math.min(dm.widthPixels, dm.heightPixels);
        adHeight2 = (int)(adWidth2/6.2f);
    }

    /**
     * 加载广告
     */
    public void loadAd(Activity activity, JSONObject jsonObject) {
        // No close listener is passed, so the close button, when shown, only releases the view.
        requestAd(activity, jsonObject, null);
    }

    /**
     * 加载广告
     */
    public void requestAd(final Activity activity, final JSONObject jsonObject, final AdCloseListener listener) {
        // A null config leaves the view hidden and stores no activity.
        if (jsonObject == null) {
            return;
        }
        // Kept for loadSwlAd, which builds each text ad with this activity.
        this.activity = activity;
        new CallbackTask<>()
                .execute(new BackgroundTask<Object>() {

                    // Read in the background and used in onPostExecute to decide whether the close
                    // image is shown.
                    public boolean flagOn;

                    @Override
                    public Object doInBackground() {
                        adItems = RemoteConfig.parseBannerSlots(jsonObject);
                        // Interval and flag are read only when at least one slot was parsed;
                        // otherwise they keep their earlier values, 0 and false by default.
                        if (adItems != null && adItems.size() > 0) {
                            refreshInterval = RemoteConfig.getDurationMillis(jsonObject);
                            flagOn = RemoteConfig.isFlagOn(jsonObject);
                        }
                        return super.doInBackground();
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        super.onPostExecute(result);
                        // A null or empty slot list leaves the view hidden and loads nothing.
                        if (adItems != null && adItems.size() > 0) {
                            setVisibility(View.VISIBLE);
                            refreshAd();
                            if (flagOn) {
                                adImage.setVisibility(View.VISIBLE);
                                adImage.setOnClickListener(new DebouncedClickListener() {

                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        // The view is released before the listener is told, so the
                                        // listener sees it already hidden with its refreshes
                                        // cancelled.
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
     * Any previous text ad is destroyed before a new one replaces it, so only one is held at a
     * time; only the render callback acts, placing the view, while load, error and click do
     * nothing.
     */
    public final void loadSwlAd(String adId) {
        if (textAd != null) {
            textAd.onDestroy();
        }
        textAd = new SwlAdTextView(activity, new NativeAdCallback() {

            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdError(int errorCode, String message) {

            }

            @Override
            public void onAdRendered(View mView) {
                placeAdView(mView);
            }

            @Override
            public void onAdClick() {

            }
        });
        // -1 means setTxtGravity was never called, so the text ad keeps its own default gravity.
        if (txtGravity != -1) {
            textAd.setTxtGravity(txtGravity);
        }
        textAd.loadAd(adId);
    }

    /**
     * 刷新广告
     */
    @Override
    public void refreshAd() {
        // Removing pending message 102 before sending keeps at most one queued however often this
        // runs. Scheduling comes before the paused check, so the timer keeps going while paused
        // and loading picks up at a later tick. An interval of 0 or autoRefresh false schedules
        // nothing.
        if (refreshInterval > 0 && autoRefresh) {
            if (refreshHandler == null) {
                refreshHandler = new AdRefreshHandler(this);
            }
            refreshHandler.removeMessages(102);
            refreshHandler.sendEmptyMessageDelayed(102, refreshInterval);
        }
        if (paused) {
            return;
        }
        try {
            // The index wraps: with 3 slots, itemIndex 4 picks slot 1. A slot of another type
            // loads nothing but still advances the index. Any exception, such as an unset list, is
            // printed and skipped.
            int index = itemIndex % adItems.size();
            AdSlotConfig slot = adItems.get(index);
            String adChannel = slot.getType();
            String adUnit = slot.getId();
            if (decodeString(0, 3, 2798).equals(adChannel)) {
                loadSwlAd(adUnit);
            }
            itemIndex ++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void placeAdView(View view) {
        try {
            // The container is emptied, then the new view is detached from any old parent by
            // clearing that parent, since addView throws IllegalStateException for a view that
            // still has a parent.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            if (view != null && view.getParent() != null) {
                ViewGroup group = (ViewGroup)view.getParent();
                if (group != null && group.getChildCount() > 0) {
                    group.removeAllViews();
                }
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The ad is added at its own size and centred.
            params.gravity = Gravity.CENTER;
            adContainer.addView(view, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放广告
     */
    public void release() {
        setVisibility(View.GONE);
        // This removes the inflated children as well; adContainer is still reached through its
        // field and emptied.
        removeAllViews();
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (refreshHandler != null) {
            // A null token removes every pending refresh message and callback.
            refreshHandler.removeCallbacksAndMessages(null);
        }
        if (textAd != null) {
            textAd.onDestroy();
        }
    }

    /**
     * 暂停广告
     */
    public void pause() {
        // Only stops refreshAd from loading; the timer scheduled there keeps running.
        paused = true;
    }

    /**
     * 恢复广告
     */
    public void resume() {
        paused = false;
    }

    /**
     * 设置广告自动刷新
     */
    public void setAutoRefresh(boolean autoRefresh) {
        // Read on each refreshAd call; false stops scheduling from the next call on.
        this.autoRefresh = autoRefresh;
    }

    /**
     * 设置文字位置
     */
    public void setTxtGravity(int gravity) {
        txtGravity = gravity;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are forced to the sizes computed in initView, whatever the parent asks
        // for.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(adWidth2, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(adHeight2, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public Activity activity;

    public boolean paused;

    public AdRefreshHandler refreshHandler;

    public List<AdSlotConfig> adItems;

    /**
     * Increases once per refreshAd call that gets past the paused check; it is used modulo the
     * size of adItems.
     */
    public int itemIndex;

    public int adWidth2;

    public int adHeight2;

    public boolean autoRefresh = true;

    public SwlAdTextView textAd;

    /**
     * Milliseconds between refreshes, taken from the config; 0 turns scheduling off.
     */
    public long refreshInterval;

    public int txtGravity = -1;

    public LinearLayout adContainer;

    public ImageView adImage;
}

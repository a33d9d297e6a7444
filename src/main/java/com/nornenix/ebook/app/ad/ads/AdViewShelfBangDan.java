/*
 * Wraps an AdViewBangDan from an inflated layout in a container of fixed height. Load, pause,
 * resume and destroy calls are forwarded to it. The position name passed with every load comes
 * from the $ helper.
 */
package com.nornenix.ebook.app.ad.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

@SuppressWarnings("all")
public class AdViewShelfBangDan extends FrameLayout {

    private static short[] $ = {3414, 3405, 3392, 3401, 3395, 3403, 3396, 3409, 3404, 3411, 3392};

    public AdViewBangDan bangDanView;

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public AdViewShelfBangDan(@NonNull Context context) {
        this(context, null);
    }

    public AdViewShelfBangDan(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdViewShelfBangDan(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.b9, this);
        bangDanView = findViewById(R.id.de);
        bangDanView.setOpenMinHeight(false);
    }

    /**
     * False when the layout gave no child; otherwise the answer comes from the child's
     * hasActivity.
     */
    public boolean isInitialized() {
        if (bangDanView == null) {
            return false;
        }
        return bangDanView.hasActivity();
    }

    public void loadAd(Activity activity, JSONObject data) {
        if (bangDanView != null) {
            // The position name built here is the same on every call.
            bangDanView.loadAds(activity, data, $(0, 11, 3365));
        }
    }

    /**
     * The child is detached before it is destroyed, but the field keeps it, so later pause and
     * resume calls still reach it.
     */
    public void destroy() {
        setVisibility(GONE);
        removeAllViews();
        if (bangDanView != null) {
            bangDanView.destroy();
        }
    }

    public void pause() {
        if (bangDanView != null) {
            bangDanView.pause();
        }
    }

    public void resume() {
        if (bangDanView != null) {
            bangDanView.resume();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height is forced, to the dimension resource; the parent's width spec passes
        // through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.d), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

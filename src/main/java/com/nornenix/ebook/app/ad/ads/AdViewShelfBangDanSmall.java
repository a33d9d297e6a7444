/*
 * Wraps an AdViewBangDan inflated from a layout and passes load, pause, resume and release calls
 * on to it, while keeping its own height fixed. All three constructors lead to the three-argument
 * one, which inflates the layout and finds the inner view, so the inner view exists before any ad
 * call. showAd passes a placement string built from the class's table. releaseAd hides and empties
 * this container before it destroys the inner view.
 */
package com.nornenix.ebook.app.ad.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class AdViewShelfBangDanSmall extends FrameLayout {

    private static short[] xorTable = {4397, 4406, 4411, 4402, 4408, 4400, 4415, 4394, 4407, 4392, 4411};

    /**
     * Builds a string by XORing each table entry from start (inclusive) to end (exclusive) with
     * key, one char per entry; end must not exceed the table length or indexing throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i ++) {
            decoded[i] = (char) (xorTable[start + i] ^ key);
        }
        return new String(decoded);
    }

    public AdViewShelfBangDanSmall(@NonNull Context context) {
        this(context, null);
    }

    public AdViewShelfBangDanSmall(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdViewShelfBangDanSmall(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs during construction; the inner view's minimum-height option is switched off, and the
     * height is instead set by onMeasure.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.b9, this);
        bangDanView = findViewById(R.id.de);
        bangDanView.setOpenMinHeight(false);
    }

    /**
     * True only when the inner view exists and reports that it holds an activity.
     */
    public boolean isAdLoaded() {
        return bangDanView != null && bangDanView.hasActivity();
    }

    public void showAd(Activity activity, JSONObject jsonObject) {
        if (bangDanView != null) {
            bangDanView.loadAds(activity, jsonObject, decodeString(0, 11, 4446));
        }
    }

    public void releaseAd() {
        // The wrapper is hidden and emptied first, then the inner view is destroyed; the field
        // still refers to it afterwards.
        setVisibility(View.GONE);
        removeAllViews();
        if (bangDanView != null) {
            bangDanView.destroy();
        }
    }

    public void pauseAd() {
        if (bangDanView != null) {
            bangDanView.pause();
        }
    }

    public void resumeAd() {
        if (bangDanView != null) {
            bangDanView.resume();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever height the parent offers, this view is measured to exactly the dimension
        // resource's pixel size; the width passes through unchanged.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.e), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public AdViewBangDan bangDanView;
}

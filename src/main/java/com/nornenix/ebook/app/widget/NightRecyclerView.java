/*
 * A RecyclerView whose background follows the reader's night mode. applyBackground chooses a night
 * or a day drawable by ChapterCache.isNightMode. It runs at construction and again each time the
 * skin library calls applySkin.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.reader.cache.ChapterCache;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatHelper;

import muguayuedu.xsapps.co.R;

public class NightRecyclerView extends RecyclerView implements SkinCompatSupportable {

    public NightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public NightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The background is set at construction and again from applySkin, so it follows a night mode
     * switch.
     */
    public NightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        applyBackground();
    }

    @Override
    public void applySkin() {
        applyBackground();
    }

    public final void applyBackground() {
        try {
            // Each drawable id goes through SkinCompatHelper.checkResourceId before it is set.
            if (ChapterCache.isNightMode()) {
                setBackgroundResource(SkinCompatHelper.checkResourceId(R.drawable.shape_bookgroup_bg_night));
            } else {
                setBackgroundResource(SkinCompatHelper.checkResourceId(R.drawable.bb));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}

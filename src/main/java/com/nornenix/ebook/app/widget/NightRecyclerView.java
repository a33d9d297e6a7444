package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.reader.cache.ChapterCache;

import theme.night.support.ThemeAware;
import theme.night.support.ColorResolver;

import muguayuedu.xsapps.co.R;

public class NightRecyclerView extends RecyclerView implements ThemeAware {

    public NightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public NightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The background is set at construction and again from applyTheme, so it follows a night mode
     * switch.
     */
    public NightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        applyBackground();
    }

    @Override
    public void applyTheme() {
        applyBackground();
    }

    public final void applyBackground() {
        try {
            if (ChapterCache.isNightMode()) {
                setBackgroundResource(ColorResolver.resolve(R.drawable.shape_bookgroup_bg_night));
            } else {
                setBackgroundResource(ColorResolver.resolve(R.drawable.bb));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}

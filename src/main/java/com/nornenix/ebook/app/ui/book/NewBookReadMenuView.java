package com.nornenix.ebook.app.ui.book;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.ebook.app.widget.StatusBarView;

import java.util.List;

import butterknife.ButterKnife;
import muguayuedu.xsapps.co.R;

/**
 * The reading screen's menu: the top bar (back, comments, eye care, night, bookmark, more), the
 * bottom bar (chapter seek bar, previous/next chapter, contents, settings, auto read, read aloud)
 * and the panels the bottom bar opens. Panel switching happens here; every other click goes to
 * the reading screen through MenuCallback.
 */
public class NewBookReadMenuView extends FrameLayout {
    public static final int SELECTED_COLOR = Color.parseColor("#FFC107");
    public static final int NORMAL_COLOR = Color.WHITE;

    public interface MenuCallback {
        void onMenuClick(View view);

        void onMenuShown(boolean shown);
    }

    public LinearLayout mTopLayout;
    public RelativeLayout mBottomLayout;
    public LinearLayout mDefuaultLayout;
    public ImageView mMoreImage;
    public ImageView mSwitchNight;
    public ImageView mComment;
    public ImageView mEyeshield;
    public StatusBarView mBarView;
    public SeekBar mChapterSeekBar;
    public TextView mRefreshTxt;
    public TextView mReportFailedTxt;
    public TextView mChangeSourceTxt;
    public TextView mBarrageSwitchView;
    public TextView mBarrageSendView;
    public LinearLayout mSetLayout;
    public RecyclerView mBgRecyclerView;
    public SeekBar mBrightnessSeekBar;
    public TextView mSystemBrightTxt;
    public TextView mSwitchCouplingTxt;
    public TextView mFontSizeTxt;
    public TextView mLinespaceTxt;
    public LinearLayout mReadAloudLayout;
    public TextView mPauseResumeView;
    public LinearLayout mBdTtsVoiceLayout;
    public LinearLayout mWifiTtsLayout;
    public TextView mWifiTtsTipTv;
    public TextView mAndroidTtsVioceBtn;
    public LinearLayout mAutoReadLayout;
    public TextView mAutoReadSpeedValue;
    public List<TextView> mPageTypeViews;
    public List<TextView> mReadAloudTypeViews;
    public List<TextView> mTimerViews;
    public List<TextView> mAutoReadTypeViews;

    public MenuCallback callback;

    public NewBookReadMenuView(Context context) {
        this(context, null);
    }

    public NewBookReadMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_book_read_menu, this, true);
        ButterKnife.bind(this, this);
    }

    public void setMenuCallback(MenuCallback callback) {
        this.callback = callback;
    }

    public void menuClick(View view) {
        int id = view.getId();
        if (id == R.id.fk) {
            hide();
        } else if (id == R.id.fx) {
            showPanel(mSetLayout);
        } else {
            if (id == R.id.f2) {
                showPanel(mAutoReadLayout);
            } else if (id == R.id.fo) {
                showPanel(mReadAloudLayout);
            }
            if (callback != null) {
                callback.onMenuClick(view);
            }
        }
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /** Shows the top and bottom bars with the chapter bar. */
    public void show() {
        mTopLayout.setVisibility(View.VISIBLE);
        showPanel(mDefuaultLayout);
        setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onMenuShown(true);
        }
    }

    /** Shows only a bottom panel (auto read or read aloud) while that mode runs. */
    public void showPanelOnly(View panel) {
        mTopLayout.setVisibility(View.GONE);
        showPanel(panel);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
            if (callback != null) {
                callback.onMenuShown(false);
            }
        }
    }

    public final void showPanel(View panel) {
        mDefuaultLayout.setVisibility(panel == mDefuaultLayout ? View.VISIBLE : View.GONE);
        mSetLayout.setVisibility(panel == mSetLayout ? View.VISIBLE : View.GONE);
        mAutoReadLayout.setVisibility(panel == mAutoReadLayout ? View.VISIBLE : View.GONE);
        mReadAloudLayout.setVisibility(panel == mReadAloudLayout ? View.VISIBLE : View.GONE);
    }

    public void setNightMode(boolean night) {
        mSwitchNight.setSelected(night);
    }

    public void setEyeshield(boolean on) {
        mEyeshield.setSelected(on);
    }

    public void setFontSize(int size) {
        mFontSizeTxt.setText(String.valueOf(size));
    }

    public void setLineSpace(int space) {
        mLinespaceTxt.setText(String.valueOf(space));
    }

    public void setAutoReadSpeed(int seconds) {
        mAutoReadSpeedValue.setText(String.valueOf(seconds));
    }

    public void setPageMode(int mode) {
        select(mPageTypeViews, mode);
    }

    public void setAutoReadType(int type) {
        select(mAutoReadTypeViews, type);
    }

    public void setReadAloudType(int type) {
        select(mReadAloudTypeViews, type);
    }

    public void setTimer(int index) {
        select(mTimerViews, index);
    }

    public void setKeepScreenOn(boolean on) {
        mSwitchCouplingTxt.setTextColor(on ? SELECTED_COLOR : NORMAL_COLOR);
    }

    public void setSystemBrightness(boolean on) {
        mSystemBrightTxt.setTextColor(on ? SELECTED_COLOR : NORMAL_COLOR);
    }

    public void setReadAloudPaused(boolean paused) {
        mPauseResumeView.setText(paused ? R.string.reader_menu_resume : R.string.reader_menu_pause);
    }

    public void setBarrageOn(boolean on) {
        mBarrageSwitchView.setText(on ? R.string.reader_menu_barrage : R.string.reader_menu_barrage_off);
    }

    /** The chapter bar: max is the last chapter index, progress the current one. */
    public void setChapterProgress(int max, int progress) {
        mChapterSeekBar.setMax(Math.max(0, max));
        mChapterSeekBar.setProgress(Math.max(0, progress));
    }

    public static void select(List<TextView> views, int index) {
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setSelected(i == index);
            views.get(i).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}

/*
 * A share entry panel. It shows a share count and a share value, opens the share screen on tap,
 * and may offer a button that opens a VideoFreeAdDialog popup. initViews inflates the layout,
 * wires the clicks and decides once whether the ad button is shown. updateCounts, also reached
 * through refresh, and updateOnResume rewrite the text from ShareHelper values, and updateOnResume
 * hides the ad button once the daily limit is reached. The dialog created on click is kept in
 * adDialog so that updateOnResume can refresh its tips.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornenix.ebook.app.bean.NewShareDisBean;
import com.nornenix.ebook.app.ui.activity.FragmentManagerActivity;

import app.config.ConfigManager;
import app.config.RemoteConfig;
import app.account.ShareHelper;
import app.util.AppUtils2;
import app.util.DebouncedClickListener;
import com.lxj.xpopup.XPopup;

import muguayuedu.xsapps.co.R;

public class NewShareEntranceView extends FrameLayout {
    public TextView countText;
    public TextView shareText;
    public TextView adButton;
    /**
     * Null until the first ad-button tap; each tap replaces it.
     */
    public VideoFreeAdDialog adDialog;

    public NewShareEntranceView(@NonNull Context context) {
        this(context, null);
    }

    public NewShareEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewShareEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.h3, this);

        countText = (TextView) findViewById(R.id.wn);
        shareText = (TextView) findViewById(R.id.wl);
        adButton = (TextView) findViewById(R.id.wm);
        adButton.setOnClickListener(clickListener);
        NewShareDisBean bean = ConfigManager.getInstance().getShareDisConfig();
        // All four must hold: config present, getFir_spgg positive, daily limit not reached and
        // isSuppressed true. Otherwise the button keeps its layout visibility, since this code
        // only ever sets it to visible.
        if (bean != null && bean.getFir_spgg()>0 && !RemoteConfig.isDailyLimitReached() && RemoteConfig.getInstance().isSuppressed()) {
            adButton.setVisibility(View.VISIBLE);
        }
        View shareLayout = (View) findViewById(R.id.wp);
        shareLayout.setOnClickListener(clickListener);
    }

    public final void updateCounts() {
        if (countText != null) {
           int shareCount = ShareHelper.getCount();
           // The count from ShareHelper is formatted into a string resource.
           countText.setText(AppUtils2.getFormattedString(R.string.kz, shareCount));
        }
        if(shareText != null) {
            String vstr = ShareHelper.getShareValue();
            // An empty value leaves the previous text in place.
            if(!TextUtils.isEmpty(vstr)) {
                shareText.setText(AppUtils2.getFormattedString(R.string.kv, vstr));
            }
        }
    }

  /**
   * Same as updateCounts.
   */
  public void refresh() {
        updateCounts();
    }

    /**
     * Unlike updateCounts it leaves the count alone. It can hide the ad button but never shows it
     * again.
     */
    public void updateOnResume() {
        String vstr = ShareHelper.getShareValue();
        if(!TextUtils.isEmpty(vstr) && shareText!=null) {
            shareText.setText(AppUtils2.getFormattedString(R.string.kv, vstr));
        }
        if(RemoteConfig.isDailyLimitReached() && adButton != null) {
            adButton.setVisibility(View.GONE);
        }
        if(adDialog != null) {
            adDialog.refreshTips();
        }
    }

    public final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if(v.getId() == R.id.wm) {  // 播放广告
                adDialog = new VideoFreeAdDialog(getContext());
                XPopup.Builder mBuilder = new XPopup.Builder(getContext());
                // Neither a touch outside nor the back key closes the popup, so it must close
                // itself.
                mBuilder.dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE);
                mBuilder.asCustom(adDialog);
                adDialog.show();
            } else if(v.getId() == R.id.wp) {
                // Opens the share screen with a title from resources and a fixed one-character
                // argument.
                FragmentManagerActivity.launch(getContext(), AppUtils2.getStringRes(R.string.ky), decodeChars(0,1,10278));
            }
        }
    };

  /**
   * Table read by decodeChars.
   */
  private static short[] encodedChars = new short[] {10271};

  /**
   * Returns end - start chars, each a table entry XOR-ed with key.
   */
  private static String decodeChars(int start, int end, int key) {
    char[] buf = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      buf[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(buf);
  }
}

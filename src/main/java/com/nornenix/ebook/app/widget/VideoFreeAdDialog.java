/*
 * Shows a centered popup whose tip text depends on the daily reward count. It offers to watch a
 * reward video or to dismiss. The popup library supplies the layout from getImplLayoutId and then
 * calls onCreate, which wires the views and fills the text through refreshTips. The texts come
 * from the share config, and their placeholders are replaced with numbers from that config or from
 * RemoteConfig.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nornenix.ebook.app.bean.NewShareDisBean;
import com.nornenix.ebook.app.ui.activity.RewardVideoActivity;
import com.lxj.xpopup.core.CenterPopupView;

import app.config.ConfigManager;
import app.config.RemoteConfig;
import app.util.AppUtils2;
import app.util.DebouncedClickListener;

import muguayuedu.xsapps.co.R;

/**
 * 视频免广告提示信息
 */
public class VideoFreeAdDialog extends CenterPopupView {

    public TextView tipsView;
    public TextView watchAdButton;
    public TextView skipButton;

    public VideoFreeAdDialog(@NonNull Context context) {
        super(context);
    }

    @Override public int getImplLayoutId() {
        return R.layout.cv;
    }

    public final void initView() {
        tipsView = findViewById(R.id.nb);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        watchAdButton = findViewById(R.id.a2g);
        watchAdButton.setText(AppUtils2.getStringRes(R.string.qh));
        watchAdButton.setOnClickListener(clickListener);

        skipButton = findViewById(R.id.a2h);
        skipButton.setText(AppUtils2.getStringRes(R.string.uf));
        skipButton.setVisibility(View.VISIBLE);
        skipButton.setOnClickListener(clickListener);

        View closeView = findViewById(R.id.a23);
        closeView.setOnClickListener(clickListener);

        refreshTips();
    }

    /**
     * Does nothing before initView has set tipsView, or when no config is loaded. If the limit is
     * reached, it shows the over text with the next-days value and hides the watch button. A count
     * of 0 gets the first-time text. Otherwise the text gets limit minus count, for example 3 for
     * a limit of 5 and a count of 2.
     */
    public void refreshTips(){
        NewShareDisBean shareDisBean = ConfigManager.getInstance().getShareDisConfig();
        if (shareDisBean != null && tipsView != null) {
            if (RemoteConfig.isDailyLimitReached()){
                String overTips = shareDisBean.getOver_tips()
                        .replace(decodeChars(0, 16, 5511), shareDisBean.getNext_noad_days() + "");

                // The configured texts are parsed as HTML, so their markup is rendered rather than
                // shown literally.
                tipsView.setText(Html.fromHtml(overTips));

                watchAdButton.setVisibility(View.GONE);
                skipButton.setText(AppUtils2.getStringRes(R.string.hz));
            } else {
                int dailyCount = RemoteConfig.getDailyCount();
                if (dailyCount == 0){
                    String firTips = shareDisBean.getFir_tips()
                            .replace(decodeChars(16, 26, 964), shareDisBean.getFir_spgg() + "");

                    tipsView.setText(Html.fromHtml(firTips));
                } else {
                    String afterFirTips = shareDisBean.getAfter_fir_tips()
                            .replace(decodeChars(26, 34, 5224), RemoteConfig.getDailyLimit() - RemoteConfig.getDailyCount() + "");

                    tipsView.setText(Html.fromHtml(afterFirTips));
                }
            }
        }
    }

    @Override public void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * One debounced listener serves the watch, skip and close views. Watching opens the reward
     * screen with 13 and leaves the dialog open; skip and close dismiss it.
     */
    public final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.a2g){
                RewardVideoActivity.start(getContext(), 13);
            } else if (v.getId() == R.id.a2h || v.getId() == R.id.a23){
                dismiss();
            }
        }
    };

    private static short[] encodedChars = { 5628, 5609, 5602, 5631, 5619, 5592, 5609, 5608, 5606, 5603, 5592, 5603, 5606, 5630,
            5620, 5626, 959, 930, 941, 950, 923, 951, 948, 931, 931, 953, 5139, 5146, 5133, 5147, 5149, 5124, 5148, 5141 };

    /**
     * Rebuilds the placeholder tokens: end minus start characters from encodedChars, each XORed
     * with the key. For example, decodeChars(0, 16, 5511) yields 16 characters.
     */
    private static String decodeChars(int paramInt1, int paramInt2, int paramInt3) {
        char[] arrayOfChar = new char[paramInt2 - paramInt1];
        for (int i = 0; ; i++) {
            if (i >= paramInt2 - paramInt1)
                return new String(arrayOfChar);
            arrayOfChar[i] = ((char)(int)(encodedChars[(paramInt1 + i)] ^ paramInt3));
        }
    }
}

package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import muguayuedu.xsapps.co.R;

/**
 * The reader's offer to unlock the locked chapters with a reward video: a button that asks for
 * the video, a link to the rules and a close mark, each handed to the RewardAdListener.
 */
public class RewardVideoAdView extends LinearLayout {
    public RewardAdListener listener;

    public interface RewardAdListener {
        /** The reader asked to watch the video. */
        void onRewardRequest();

        /** The reader asked for the rules of the offer. */
        void showRewardTip();

        /** The reader turned the offer down. */
        void onClose();
    }

    public RewardVideoAdView(Context context) {
        this(context, null);
    }

    public RewardVideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(item(R.string.reward_video_watch, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRewardRequest();
            }
        }));
        addView(item(R.string.reward_video_tip, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.showRewardTip();
            }
        }));
        addView(item(R.string.reward_video_close, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClose();
            }
        }));
    }

    public void setRewardAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    private TextView item(int text, OnClickListener click) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setOnClickListener(click);
        return view;
    }
}

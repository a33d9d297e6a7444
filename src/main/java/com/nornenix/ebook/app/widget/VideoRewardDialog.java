/*
 * Shows a centered popup whose text comes from the constructor's message, with all its buttons
 * handled by one click listener. After the popup's layout is inflated, onCreate wires the views
 * and sets the text. A click on a2g calls the listener's onConfirm, a click on a2h opens
 * FragmentManagerActivity, and every click handled here then dismisses the popup.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nornenix.ebook.app.ui.activity.FragmentManagerActivity;
import com.lxj.xpopup.core.CenterPopupView;

import app.util.AppUtils2;
import app.util.DebouncedClickListener;

import muguayuedu.xsapps.co.R;

public class VideoRewardDialog extends CenterPopupView {

    public TextView titleView;
    public final String message;
    public final boolean showShareButton;
    public final RewardListener listener;

    public final DebouncedClickListener clickListener = new DebouncedClickListener() {
        private short[] $ = {1522};

        //解码字符串
        private String $(int start, int end, int key) {
            // Each char is the element of $ at start plus index, XOR-ed with key, so end must not
            // pass the array length; here $ holds one element, so only (0, 1) fits.
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) ($[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.a2g) {
                if (listener != null) {
                    listener.onConfirm();
                }
            } else if (v.getId() == R.id.a2h) {
                FragmentManagerActivity.launch(getContext(), AppUtils2.getStringRes(R.string.ky), $(0, 1, 1483));
            }
            // Runs after either branch, so a click on a23, or on any other view given this
            // listener, only closes the popup.
            dismiss();
        }
    };

    public VideoRewardDialog(@NonNull Context context, String message, boolean showShareButton, RewardListener listener) {
        super(context);
        this.message = message;
        this.showShareButton = showShareButton;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.cv;
    }

    public final void initView() {
        titleView = findViewById(R.id.nb);
        findViewById(R.id.a2g).setOnClickListener(clickListener);
        findViewById(R.id.a2h).setOnClickListener(clickListener);
        findViewById(R.id.a23).setOnClickListener(clickListener);
        // When showShareButton is false, a2h is set to GONE, so it takes no space in the layout.
        findViewById(R.id.a2h).setVisibility(showShareButton ? VISIBLE : GONE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initView must run before the text is set, since titleView stays null until it is looked
        // up there.
        initView();
        titleView.setText(message);
    }

    public interface RewardListener {
        void onConfirm();
    }
}

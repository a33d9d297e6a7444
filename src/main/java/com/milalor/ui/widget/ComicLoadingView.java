package com.milalor.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import muguayuedu.xsapps.co.R;

/**
 * The comic reader's loading cover over the pages: a spinner with the loading step (the
 * presenter counts the steps of opening a chapter), or a message with a retry tap when the
 * chapter can't be had.
 */
public class ComicLoadingView extends FrameLayout {

    public interface RetryListener {
        void onRetry();
    }

    public final ProgressBar progressBar;
    public final TextView messageView;
    public RetryListener retryListener;
    public boolean error;

    public ComicLoadingView(Context context) {
        this(context, null);
    }

    public ComicLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        box.addView(progressBar);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        box.addView(messageView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (error && retryListener != null) {
                showLoading();
                retryListener.onRetry();
            }
        });
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    public void showLoading() {
        error = false;
        progressBar.setVisibility(View.VISIBLE);
        messageView.setText(R.string.comic_read_loading);
        setVisibility(View.VISIBLE);
    }

    /** Step of the chapter being opened, 0 to 5. */
    public void setStep(int step) {
        if (!error)
            messageView.setText(getResources().getString(R.string.comic_read_loading_step, step + 1));
    }

    public void showError(String message) {
        error = true;
        progressBar.setVisibility(View.GONE);
        messageView.setText(message);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}

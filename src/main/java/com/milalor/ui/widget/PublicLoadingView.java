package com.milalor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers the content of a screen while it loads: a spinner while loading, a message that
 * reloads on a tap after an error, gone once the content is there.
 */
public class PublicLoadingView extends FrameLayout {

    public interface ReloadListener {
        void onReload();
    }

    public final ProgressBar progressBar;
    public final TextView errorView;
    public ReloadListener reloadListener;

    public PublicLoadingView(Context context) {
        this(context, null);
    }

    public PublicLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setText(muguayuedu.xsapps.co.R.string.core_load_failed);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(v -> {
            if (reloadListener != null) {
                showLoading();
                reloadListener.onReload();
            }
        });
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setReloadListener(ReloadListener listener) {
        reloadListener = listener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    /** The content is loaded: the cover goes away. */
    public void hideLoading() {
        setVisibility(GONE);
    }

    public void showContent() {
        hideLoading();
    }
}

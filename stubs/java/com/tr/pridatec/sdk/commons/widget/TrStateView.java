// Stand-in for the comment SDK's state view (com.tr.pridatec.sdk.commons.widget TrStateView):
// covers the list with a loading, empty or error line, or steps aside for the content; a tap on
// the error line asks the listener to reload.
package com.tr.pridatec.sdk.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tr.pridatec.sdk.R;

public class TrStateView extends FrameLayout {

    public interface OnReloadClickListener {
        void onReloadClick();
    }

    private final TextView stateText;
    private OnReloadClickListener reloadListener;
    private boolean error;

    public TrStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (error && reloadListener != null) {
                    reloadListener.onReloadClick();
                }
            }
        });
        setVisibility(GONE);
    }

    public void setReloadClickListener(OnReloadClickListener listener) {
        this.reloadListener = listener;
    }

    public void showLoading() {
        show(getContext().getString(R.string.tr_sdk_loading), false);
    }

    public void showEmpty(String text) {
        show(text, false);
    }

    public void showError() {
        show(getContext().getString(R.string.tr_sdk_comment_request_failed_txt), true);
    }

    public void showContent() {
        error = false;
        setVisibility(GONE);
    }

    public void reset() {
        showContent();
    }

    private void show(String text, boolean isError) {
        error = isError;
        stateText.setText(text);
        setVisibility(VISIBLE);
    }
}

/*
 * Inflates the splash skip view and keeps its countdown TextView. It also supplies FrameLayout
 * parameters that place the view in the top-end corner, 30 dp from the top and 20 dp from the
 * right, and it updates the countdown number. createView must run before setCountdownText, because
 * the text view is only looked up there.
 */
package ad.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrelia.gg.sdk.R;

/**
 * 开屏跳过按钮初始化
 */
public class SkipViewHelper {
    public TextView skipTextView;

    public View createView(Context context) {
        View inflate = View.inflate(context, R.layout.tr_ad_sdk_splash_skip_view, null);
        // Replaced on every createView call, so only the most recently created view is updated
        // afterwards.
        skipTextView = (TextView) inflate.findViewById(R.id.time);
        return inflate;
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        layoutParams.topMargin = DisplayUtil.dpToPxInt(30);
        layoutParams.rightMargin = DisplayUtil.dpToPxInt(20);
        return layoutParams;
    }

    public void setCountdownText(int progress) {
        // A progress of 5 shows the text 5.
        this.skipTextView.setText(String.valueOf(progress));
    }

}

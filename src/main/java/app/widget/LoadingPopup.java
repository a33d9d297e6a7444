/*
 * Bottom-anchored, full-width popup showing a text view that animates each time it appears. show
 * positions the popup and starts the animation loaded in the constructor, and dismissWithAnimation
 * closes it and stops that same Animation instance, so the two calls are meant to be used as a
 * pair.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.DimenUtils;

import muguayuedu.xsapps.co.R;

/**
 * 底部显示并带动画的提示弹窗
 */
public class LoadingPopup extends PopupWindow {
    public final TextView messageView;
    public final Animation showAnimation;

    public LoadingPopup(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 100 dp, converted and rounded to pixels.
        setHeight(DimenUtils.dpToPxRounded(100.0F));
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = LayoutInflater.from(context).inflate(R.layout.jb, null, false);
        setContentView(view);

        messageView = view.findViewById(R.id.a8v);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.b);
    }

    public void dismissWithAnimation() {
        dismiss();
        // Both fields can be null if the layout lacks the view ID or the animation fails to load,
        // so the animation steps are guarded.
        if (messageView != null && showAnimation != null) {
            showAnimation.cancel();
            messageView.clearAnimation();
        }
    }

    public boolean isPopupShowing() {
        return isShowing();
    }

    //SHOW POPUPWINDOW
    public void show(View targetView) {
        // The popup sits 60 dp above the bottom of the window that holds targetView; the view only
        // supplies that window.
        showAtLocation(targetView, Gravity.BOTTOM, 0, DimenUtils.dpToPxRounded(60.0F));

        if (messageView != null && showAnimation != null) {
            // The same Animation object is reused on every show, so start restarts it from the
            // beginning.
            messageView.setAnimation(showAnimation);
            showAnimation.start();
        }
    }
}

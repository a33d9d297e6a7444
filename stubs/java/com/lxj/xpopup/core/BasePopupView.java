// Stand-in for XPopup (com.lxj.xpopup.core.BasePopupView): a view shown over the activity's
// window (added to its decor view, on a dimmed backdrop), built once from getImplLayoutId() on
// first show, closed by dismiss(), a tap outside or the back key, as the Builder set it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;
    private boolean destroyed;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setClickable(true);
    }

    /** The layout of the popup's own content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** 0: no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Where the content sits in the full-window popup. */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    /** The popup's content view (the inflated impl layout). */
    public View getPopupImplView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void create() {
        if (getImplLayoutId() != 0) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            FrameLayout.LayoutParams params = contentLayoutParams();
            ViewGroup.LayoutParams own = content.getLayoutParams();
            if (own != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.width = own.width;
            }
            if (own != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = own.height;
            }
            content.setClickable(true);
            addView(content, params);
        }
        setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
            if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
                return true;
            }
            if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        });
        onCreate();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onCreated(this);
        }
        final Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity a) {
                    if (a == activity) {
                        a.getApplication().unregisterActivityLifecycleCallbacks(this);
                        destroy();
                    }
                }

                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getPopupImplView();
        if (content != null && (getMaxHeight() > 0 || getMaxWidth() > 0)) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            if (getMaxHeight() > 0 && content.getMeasuredHeight() > getMaxHeight()) {
                lp.height = getMaxHeight();
            }
            if (getMaxWidth() > 0 && content.getMeasuredWidth() > getMaxWidth()) {
                lp.width = getMaxWidth();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            created = true;
            create();
        }
        if (Boolean.TRUE.equals(popupInfo.hasShadowBg)) {
            setBackgroundColor(0x7F000000);
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    public void dismissWith(Runnable after) {
        dismiss();
        if (after != null) {
            after.run();
        }
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    private void destroy() {
        if (!destroyed) {
            destroyed = true;
            dismiss();
            onDestroy();
        }
    }
}

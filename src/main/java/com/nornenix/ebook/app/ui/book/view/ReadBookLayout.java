/*
 * Frame layout that tells a SizeChangedListener when its first layout has finished and when its
 * size changes. runAfterLayout sets up a one-shot global layout listener. Its first firing calls
 * onLayoutReady, and later firings report the current width and height, with the laidOut flag
 * deciding which. The onSizeChanged override forwards every size change on its own, so a listener
 * can hear about one change through both paths.
 */
package com.nornenix.ebook.app.ui.book.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.ebook.core.common.reader.SizeChangedListener;

public class ReadBookLayout extends FrameLayout {

    public SizeChangedListener sizeChangedListener;

    public Handler handler;

    // 首次布局回调之后置为 true
    public boolean laidOut;

    public ReadBookLayout(Context context) {
        super(context);
    }

    public ReadBookLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void runAfterLayout() {
        try {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Unregister before dispatching, so each runAfterLayout call yields one
                        // callback. The older method name serves platforms below API 16.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    if (sizeChangedListener != null) {
                        if (!laidOut) {
                            sizeChangedListener.onLayoutReady();
                        } else {
                            sizeChangedListener.onSizeChanged(getWidth(), getHeight());
                        }
                    }
                    // Set even with no listener attached, so a later call reports a size instead
                    // of readiness.
                    laidOut = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback when registering fails: the handler is created lazily on the calling
            // thread's looper and posts the same dispatch.
            if (handler == null) handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (sizeChangedListener != null) {
                        if (!laidOut) {
                            sizeChangedListener.onLayoutReady();
                        } else {
                            sizeChangedListener.onSizeChanged(getWidth(), getHeight());
                        }
                    }
                }
            });

        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h);
        }

    }

    public void setOnSizeChangedListener(SizeChangedListener l) {
        this.sizeChangedListener = l;
    }
}

package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container the rectangle ad view places its native ad into (layout b8, id cv).
 */
public class GdtNativeLineanrLayout extends LinearLayout {
    public GdtNativeLineanrLayout(Context context) {
        super(context);
    }

    public GdtNativeLineanrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

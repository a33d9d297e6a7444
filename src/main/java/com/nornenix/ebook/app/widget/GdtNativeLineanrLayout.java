package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The box a native ad's view is put in (the rectangle ad); a plain vertical layout.
 */
public class GdtNativeLineanrLayout extends LinearLayout {

    public GdtNativeLineanrLayout(Context context) {
        this(context, null);
    }

    public GdtNativeLineanrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

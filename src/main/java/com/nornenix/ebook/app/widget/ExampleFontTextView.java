package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The sample line of the background colour dialog, drawn in the text colour being picked.
 */
public class ExampleFontTextView extends AppCompatTextView {
    public ExampleFontTextView(Context context) {
        super(context);
    }

    public ExampleFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFontColor(int color) {
        setTextColor(color);
    }
}

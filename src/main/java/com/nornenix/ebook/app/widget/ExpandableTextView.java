package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text (a book's introduction) shown in a few lines at first; a tap shows it whole, another tap
 * folds it again.
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int COLLAPSED_LINES = 4;
    public boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }
}

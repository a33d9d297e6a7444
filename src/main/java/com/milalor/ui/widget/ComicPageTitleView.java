package com.milalor.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The comic reader's page line: the chapter name and the page shown, e.g. "Chapter 3 5/20".
 */
public class ComicPageTitleView extends AppCompatTextView {

    public ComicPageTitleView(Context context) {
        this(context, null);
    }

    public ComicPageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x80000000);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setSingleLine(true);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad * 2, pad, pad * 2, pad);
    }

    public void setPage(String chapterName, int page, int pageCount) {
        setText((chapterName == null ? "" : chapterName) + " " + page + "/" + pageCount);
    }
}

package com.nornenix.ebook.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

/**
 * The comments block of a detail page: its head and a line that opens the comment pages of the
 * book, comic or list (through the comment SDK, as the shelf menu does).
 */
public class TopCommentLayout extends LinearLayout {

    public TopCommentLayout(Context context) {
        this(context, null);
    }

    public TopCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.top_comment, this);
    }

    /**
     * isNovel picks the book comments over the comic ones; withPrefix marks the id as a book or
     * comic id (AppUtils2.withPrefix).
     */
    public void loadComments(final Activity activity, final boolean isNovel, final boolean withPrefix,
                             final String id, final String name) {
        findViewById(R.id.top_comment_all).setOnClickListener(
                v -> AppUtils2.openComment(activity, id, name, isNovel, withPrefix));
    }
}

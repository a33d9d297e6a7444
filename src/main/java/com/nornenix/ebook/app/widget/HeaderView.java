package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import muguayuedu.xsapps.co.R;

/**
 * The top bar of a screen: a toolbar holding the title. A layout may declare the toolbar (c_)
 * and title (c9) itself; what it leaves out is made here.
 */
public class HeaderView extends LinearLayout {

    public Toolbar mToolbar;
    public TextView mTitleTxt;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Toolbar toolbar = findViewById(R.id.c_);
        if (toolbar == null) {
            toolbar = new Toolbar(getContext());
            toolbar.setId(R.id.c_);
            addView(toolbar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (findViewById(R.id.c9) == null) {
            TextView title = new TextView(getContext());
            title.setId(R.id.c9);
            title.setGravity(Gravity.CENTER);
            toolbar.addView(title, new Toolbar.LayoutParams(Gravity.CENTER));
        }
        ButterKnife.bind(this);
    }

    /**
     * The book/comic title bar of a pager screen: the one the layout puts in the toolbar, else one
     * made here in the title's place.
     */
    public TitleIndicatorView getTitleIndicatorView() {
        for (int i = 0; i < mToolbar.getChildCount(); i++) {
            if (mToolbar.getChildAt(i) instanceof TitleIndicatorView) {
                return (TitleIndicatorView) mToolbar.getChildAt(i);
            }
        }
        TitleIndicatorView view = new TitleIndicatorView(getContext());
        mTitleTxt.setVisibility(GONE);
        mToolbar.addView(view, new Toolbar.LayoutParams(Gravity.CENTER));
        return view;
    }
}

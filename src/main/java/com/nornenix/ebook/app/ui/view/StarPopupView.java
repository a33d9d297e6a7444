package com.nornenix.ebook.app.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.milalor.data.bean.ComicBean;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.widget.StarBarView;

import muguayuedu.xsapps.co.R;

/**
 * The score of a book or comic, opened from its detail page: the name, its mark in stars (the
 * vote score out of 10, as the detail page halves it) and the score as a number.
 */
public class StarPopupView extends CenterPopupView {
    public final String name;
    public final float score;

    public StarPopupView(Context context, Book book) {
        super(context);
        name = book.getName();
        score = book.getBookVote() != null ? book.getBookVote().getScore() : book.getScore();
    }

    public StarPopupView(Context context, ComicBean comic) {
        super(context);
        name = comic.getName();
        score = comic.getBookVote() != null ? comic.getBookVote().getScore() : 0;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.star_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.star_popup_name)).setText(name);
        ((StarBarView) findViewById(R.id.star_popup_bar)).setStarMark(score / 2.0F);
        ((TextView) findViewById(R.id.star_popup_score)).setText(getContext().getString(R.string.vi, score));
        findViewById(R.id.star_popup_close).setOnClickListener(v -> dismiss());
    }
}

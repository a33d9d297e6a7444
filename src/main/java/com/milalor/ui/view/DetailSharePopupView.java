package com.milalor.ui.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.milalor.data.bean.ComicBean;

import app.account.ShareHelper;
import app.comic.booklist.ComicDetailPresenter;

import muguayuedu.xsapps.co.R;

/**
 * The comic detail page's share sheet: share hands the comic to ShareHelper with the page's share
 * anchor (the inflated share stub), cancel closes the sheet.
 */
public class DetailSharePopupView extends BottomPopupView {
    public final Activity activity;
    public final View anchor;
    public final ComicBean comicBean;
    public final ComicDetailPresenter presenter;

    public DetailSharePopupView(@NonNull Activity activity, View anchor, ComicBean comicBean, ComicDetailPresenter presenter) {
        super(activity);
        this.activity = activity;
        this.anchor = anchor;
        this.comicBean = comicBean;
        this.presenter = presenter;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.comic_detail_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.comic_detail_share).setOnClickListener(v -> {
            dismiss();
            ShareHelper.showComicShare(activity, anchor, comicBean);
        });
        findViewById(R.id.comic_detail_share_cancel).setOnClickListener(v -> dismiss());
    }
}

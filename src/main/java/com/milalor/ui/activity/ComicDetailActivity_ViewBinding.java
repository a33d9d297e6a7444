package com.milalor.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.milalor.ui.widget.PublicLoadingView;
import com.nornenix.ebook.app.ad.ads.AdViewBangDan;
import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.ui.view.TopCommentLayout;
import com.nornenix.ebook.app.widget.ExpandableTextView;
import com.nornenix.ebook.app.widget.StarBarView;

import muguayuedu.xsapps.co.R;

/**
 * The views of ComicDetailActivity's @BindView fields and its @OnClick targets, as ButterKnife binds them.
 */
public class ComicDetailActivity_ViewBinding implements Unbinder {
    public ComicDetailActivity target;

    @UiThread
    public ComicDetailActivity_ViewBinding(final ComicDetailActivity target, View source) {
        this.target = target;
        target.mAdViewBangDan = Utils.findRequiredViewAsType(source, R.id.d4, "field 'mAdViewBangDan'", AdViewBangDan.class);
        target.mAdViewBangDanLineView = Utils.findRequiredView(source, R.id.d5, "field 'mAdViewBangDanLineView'");
        target.AdViewRectangle = Utils.findRequiredViewAsType(source, R.id.d_, "field 'AdViewRectangle'", AdViewRectangle.class);
        target.mAuthorTxt = Utils.findRequiredViewAsType(source, R.id.au, "field 'mAuthorTxt'", TextView.class);
        target.mStarValueTxt = Utils.findRequiredViewAsType(source, R.id.b9, "field 'mStarValueTxt'", TextView.class);
        target.mSourceTxt = Utils.findRequiredViewAsType(source, R.id.b6, "field 'mSourceTxt'", TextView.class);
        target.mTypeTxt = Utils.findRequiredViewAsType(source, R.id.b_, "field 'mTypeTxt'", TextView.class);
        target.mUpdateTxt = Utils.findRequiredViewAsType(source, R.id.ba, "field 'mUpdateTxt'", TextView.class);
        target.mNewChapterTimeTxt = Utils.findRequiredViewAsType(source, R.id.b1, "field 'mNewChapterTimeTxt'", TextView.class);
        target.mNewChapterTitleTxt = Utils.findRequiredViewAsType(source, R.id.b2, "field 'mNewChapterTitleTxt'", TextView.class);
        target.mBookIntroExpandeTxt = Utils.findRequiredViewAsType(source, R.id.ee, "field 'mBookIntroExpandeTxt'", ExpandableTextView.class);
        target.mAuthorOtherBookTxt = Utils.findRequiredViewAsType(source, R.id.e8, "field 'mAuthorOtherBookTxt'", TextView.class);
        target.mAuthorMoreTxt = Utils.findRequiredViewAsType(source, R.id.e6, "field 'mAuthorMoreTxt'", TextView.class);
        target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.b0, "field 'mNameTxt'", TextView.class);
        target.blurImageView = Utils.findRequiredViewAsType(source, R.id.eb, "field 'blurImageView'", ImageView.class);
        target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.ei, "field 'mRecommendRecyclerView'", RecyclerView.class);
        target.mAuthorRecyclerView = Utils.findRequiredViewAsType(source, R.id.e9, "field 'mAuthorRecyclerView'", RecyclerView.class);
        target.mAddOrDelShelfBT = Utils.findRequiredViewAsType(source, R.id.at, "field 'mAddOrDelShelfBT'", TextView.class);
        target.mTopCommentLayout = Utils.findRequiredViewAsType(source, R.id.dk, "field 'mTopCommentLayout'", TopCommentLayout.class);
        target.mStarBarView = Utils.findRequiredViewAsType(source, R.id.b7, "field 'mStarBarView'", StarBarView.class);
        target.mPublicLoadingView = Utils.findRequiredViewAsType(source, R.id.yk, "field 'mPublicLoadingView'", PublicLoadingView.class);
        target.mUploadAuthorTv = Utils.findRequiredViewAsType(source, R.id.bb, "field 'mUploadAuthorTv'", TextView.class);
        Utils.findRequiredView(source, R.id.at, "method 'menuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.av, "method 'menuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.b3, "method 'menuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.b8, "method 'menuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.e_, "method 'menuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.e5, "method 'menuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.eh, "method 'menuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.ef, "method 'menuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.en, "method 'menuClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mAdViewBangDan = null;
        target.mAdViewBangDanLineView = null;
        target.AdViewRectangle = null;
        target.mAuthorTxt = null;
        target.mStarValueTxt = null;
        target.mSourceTxt = null;
        target.mTypeTxt = null;
        target.mUpdateTxt = null;
        target.mNewChapterTimeTxt = null;
        target.mNewChapterTitleTxt = null;
        target.mBookIntroExpandeTxt = null;
        target.mAuthorOtherBookTxt = null;
        target.mAuthorMoreTxt = null;
        target.mNameTxt = null;
        target.blurImageView = null;
        target.mRecommendRecyclerView = null;
        target.mAuthorRecyclerView = null;
        target.mAddOrDelShelfBT = null;
        target.mTopCommentLayout = null;
        target.mStarBarView = null;
        target.mPublicLoadingView = null;
        target.mUploadAuthorTv = null;
        target = null;
    }
}

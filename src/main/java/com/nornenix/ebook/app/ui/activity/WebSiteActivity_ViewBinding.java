package com.nornenix.ebook.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;
import com.nornenix.ebook.app.ad.ads.AdViewBanner;
import com.nornenix.ebook.app.widget.ClearEditText;
import com.nornenix.ebook.app.widget.browse.ProgressBarWebView;

import muguayuedu.xsapps.co.R;

/**
 * Binds WebSiteActivity's @BindView fields and its @OnClick menuClick ids (the binding the tree
 * lacks; ButterKnife.bind finds it by name).
 */
public class WebSiteActivity_ViewBinding implements Unbinder {
  private WebSiteActivity target;
  private final View[] clickViews;

  @UiThread
  public WebSiteActivity_ViewBinding(final WebSiteActivity target, View source) {
    this.target = target;
    target.mUrlET = ViewUtils.getView(source, R.id.a1b, "field 'mUrlET'", ClearEditText.class);
    target.mWebView = ViewUtils.getView(source, R.id.cs, "field 'mWebView'", ProgressBarWebView.class);
    target.mGoBackView = ViewUtils.getView(source, R.id.a91, "field 'mGoBackView'", ImageView.class);
    target.mGoForwardView = ViewUtils.getView(source, R.id.a94, "field 'mGoForwardView'", ImageView.class);
    target.mCollectView = ViewUtils.getView(source, R.id.a92, "field 'mCollectView'", ImageView.class);
    target.mNoAdView = ViewUtils.getView(source, R.id.a93, "field 'mNoAdView'", ImageView.class);
    target.mAdViewBanner = ViewUtils.getView(source, R.id.d7, "field 'mAdViewBanner'", AdViewBanner.class);
    int[] ids = {R.id.a7i, R.id.a7j, R.id.a95, R.id.a94, R.id.a91, R.id.a92, R.id.a93};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = ViewUtils.findView(source, ids[i], "method 'menuClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.menuClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    WebSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mUrlET = null;
    target.mWebView = null;
    target.mGoBackView = null;
    target.mGoForwardView = null;
    target.mCollectView = null;
    target.mNoAdView = null;
    target.mAdViewBanner = null;
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
  }
}

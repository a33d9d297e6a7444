package com.nornenix.ebook.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;
import com.nornenix.ebook.app.widget.clip.ClipViewLayout;

import muguayuedu.xsapps.co.R;

/**
 * Binds ClipImageActivity's @BindView field and its @OnClick menuClick ids (the binding the tree
 * lacks; ButterKnife.bind finds it by name).
 */
public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;
  private final View[] clickViews;

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;
    target.clipViewLayout = ViewUtils.getView(source, R.id.hf, "field 'clipViewLayout'", ClipViewLayout.class);
    int[] ids = {R.id.gb, R.id.gc};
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
    ClipImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.clipViewLayout = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}

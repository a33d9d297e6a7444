/*
 * Provides a positioned popup that inflates the layout returned by getImplLayoutId and closes
 * itself when the view R.id.nx in that layout is clicked.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;

import app.util.DebouncedClickListener;

import muguayuedu.xsapps.co.R;

/**
 * 阅读引导面板弹窗
 */

public class BookReadGuidePopupView extends PositionPopupView {

    /**
     * 构造方法
     *
     * @param context               上下文
     */
    public BookReadGuidePopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.et;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The click goes through DebouncedClickListener's onNoDoubleClick callback, which calls
        // dismiss. This lookup runs after super.onCreate, which is needed so the inflated layout
        // is present when findViewById runs.
        findViewById(R.id.nx).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });
    }
}

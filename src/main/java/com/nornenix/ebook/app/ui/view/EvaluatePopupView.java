package com.nornenix.ebook.app.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.nornenix.ebook.app.bean.AppraisePlatform;

import java.util.List;

import app.book.presenter.AppraisePresenter;

import muguayuedu.xsapps.co.R;

/**
 * The choice of app market to rate the app in, when the config names several: a row per market;
 * a tap opens that market's page of the app and closes the choice.
 */
public class EvaluatePopupView extends CenterPopupView {
    public final Activity activity;
    public final List<AppraisePlatform> platforms;

    public EvaluatePopupView(Activity activity, List<AppraisePlatform> platforms) {
        super(activity);
        this.activity = activity;
        this.platforms = platforms;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.evaluate_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout list = findViewById(R.id.evaluate_list);
        for (final AppraisePlatform platform : platforms) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.comic_menu_item, list, false);
            row.setText(platform.getMktname());
            row.setOnClickListener(v -> {
                AppraisePresenter.openAppMarket(activity, platform.getMktpgk(), activity.getPackageName());
                dismiss();
            });
            list.addView(row);
        }
    }
}

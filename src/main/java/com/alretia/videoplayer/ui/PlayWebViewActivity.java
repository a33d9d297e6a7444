package com.alretia.videoplayer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.milalor.ui.widget.PublicLoadingView;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.fragment.WebViewFragment;

import muguayuedu.xsapps.co.R;

/**
 * Plays a listen or video item in a web page under a header with its name. ListenLinks and
 * PlayHistoryHelper start it after they stored the item and before they save its history; the
 * label and the kind only say where it came from.
 */
public class PlayWebViewActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    public static void start(Context context, String title, String label, String url, String kind) {
        Intent intent = new Intent(context, PlayWebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ay;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        initTopBarOnlyTitle(R.id.n_, title);
        PublicLoadingView loadingView = findViewById(R.id.ml);
        loadingView.hideLoading();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.n9, WebViewFragment.newInstance(title, getIntent().getStringExtra(EXTRA_URL))).commit();
    }
}

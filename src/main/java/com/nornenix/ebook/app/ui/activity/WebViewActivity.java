package com.nornenix.ebook.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.milalor.ui.widget.PublicLoadingView;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.fragment.WebViewFragment;

import muguayuedu.xsapps.co.R;

/**
 * A web page under a header with its title (the page's url when no title is given): the about
 * screen's pages, links of the file screens and of the app host.
 */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        launch(context, null, url);
    }

    public static void launch(Context context, String title, String url) {
        launch(context, WebViewActivity.class, title, url);
    }

    /** Opens the page in the given screen of this kind. */
    public static void launch(Context context, Class<? extends WebViewActivity> screen, String title, String url) {
        Intent intent = new Intent(context, screen);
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
        String url = getIntent().getStringExtra(EXTRA_URL);
        initTopBarOnlyTitle(R.id.n_, headerTitle(title, url));
        PublicLoadingView loadingView = findViewById(R.id.ml);
        loadingView.hideLoading();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.n9, WebViewFragment.newInstance(title, url)).commit();
    }

    /** The header's title: the page's url when no title is given. */
    public String headerTitle(String title, String url) {
        return title != null ? title : url;
    }
}

/*
 * Shows a web page in a fragment once app configuration has loaded. start passes a url string and
 * a type, and initData reads them back, with type defaulting to 1. The url becomes the top-bar
 * title, and loadPage then runs ConfigManager.loadConfig on a CallbackTask. On success, loading is
 * hidden and a WebViewFragment is added with the url and a page URL chosen by type. On failure the
 * error view is shown, and its reload listener calls loadPage again.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.fragment.WebViewFragment;
import com.milalor.ui.widget.PublicLoadingView;

import app.account.task.BackgroundTask;
import app.config.ConfigManager;
import app.image.CallbackTask;
import app.image.UrlBuilder;

import muguayuedu.xsapps.co.R;

/**
 * 用户服务网页Activity
 */
public class UserServiceWebviewActivity extends BaseActivity {
    /**
     * Ranges 0–17 and 17–33 are the extra keys written by start, and 33–50 and 50–66 are the keys
     * read by initData. Each written key must decode to the same string as its read key for the
     * extras to arrive.
     */
    private static short[] encodedStrings = {7302, 7316, 7315, 7303, 7320, 7316, 7302, 7310, 7301, 7320, 7301, 7325, 7316, 7310,
            7322, 7316, 7304, 4915, 4897, 4902, 4914, 4909, 4897, 4915, 4923, 4912, 4925, 4916, 4897, 4923, 4911, 4897,
            4925, -14413, -14431, -14426, -14414, -14419, -14431, -14413, -14405, -14416, -14419, -14416, -14424,
            -14431, -14405, -14417, -14431, -14403, -15698, -15684, -15685, -15697, -15696, -15684, -15698, -15706,
            -15699, -15712, -15703, -15684, -15706, -15694, -15684, -15712};

    /**
     * Used both as the top-bar title and as the first argument to WebViewFragment.newInstance.
     */
    public String url;
    /**
     * A value of 1 selects the company info URL; any other value selects the privacy URL.
     */
    public int type;
    @BindView(R.id.ml)
    public PublicLoadingView loadingView;

    // 按区间和密钥还原加密字符串
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public static void start(Context context, String url, int type) {
        Intent intent = new Intent(context, UserServiceWebviewActivity.class);
        // Android requires this flag when starting an activity from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeString(0, 17, 7377), url);
        intent.putExtra(decodeString(17, 33, 4964), type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ay;
    }

    @Override
    public void initView() {
        loadingView.setReloadListener(new PublicLoadingView.ReloadListener() {
            @Override
            public void onReload() {
                callLoadPage(UserServiceWebviewActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        final Intent intent = getIntent();
        if (null != intent) {
            url = intent.getStringExtra(decodeString(33, 50, -14364));
            // A missing type extra falls back to 1, the company info page.
            type = intent.getIntExtra(decodeString(50, 66, -15623), 1);
        }

        // If there was no intent, url is still null here.
        initTopBarOnlyTitle(R.id.n_, url);

        loadPage();
    }

    public final String getPageUrl() {
        String endUrl;
        // For example, type 2 leads to UrlBuilder.buildPrivacyInfo().
        if (type == 1) {
            endUrl = UrlBuilder.buildCompanyInfo();
        } else {
            endUrl = UrlBuilder.buildPrivacyInfo();
        }
        return endUrl;
    }

    public static void callShowWebFragment(UserServiceWebviewActivity activity) {
        activity.showWebFragment();
    }

    public static void callHideLoading(UserServiceWebviewActivity activity) {
        activity.hideLoading();
    }

    public static void callShowLoading(UserServiceWebviewActivity activity) {
        activity.showLoading();
    }

    public final void loadPage() {
        new CallbackTask<Boolean>().execute(new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return ConfigManager.getInstance().loadConfig();
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // On success, loading is hidden before the fragment is added. On failure, the
                // loading view switches to its error state, whose reload calls loadPage.
                if (result) {
                    callHideLoading(UserServiceWebviewActivity.this);
                    callShowWebFragment(UserServiceWebviewActivity.this);
                } else {
                    if (null != loadingView) {
                        loadingView.showError();
                    }
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                callShowLoading(UserServiceWebviewActivity.this);
            }
        });
    }

    public final void showWebFragment() {
        // commitAllowingStateLoss also commits after state has been saved, at the risk of losing
        // this transaction on restore.
        final WebViewFragment details = WebViewFragment.newInstance(url, getPageUrl());
        getSupportFragmentManager().beginTransaction().add(R.id.n9, details).commitAllowingStateLoss();
    }

    /*-------- loading ------------*/

    public final void showLoading() {
        // The null checks cover calls made before the view is bound.
        if (null != loadingView) {
            loadingView.showLoading();
        }
    }

    /**
     * Called from the loading view's reload listener.
     */
    public static void callLoadPage(UserServiceWebviewActivity activity) {
        activity.loadPage();
    }

    public final void hideLoading() {
        if (null != loadingView) {
            loadingView.hideLoading();
        }
    }
}

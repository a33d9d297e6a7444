/*
 * Runs an in-app browser that loads the URL from the launching intent into a ProgressBarWebView.
 * Navigation callbacks keep the address box, the back and forward buttons and the collect button's
 * selected state in step with the page. Links that AppUtils2 classes as text or archive files are
 * not loaded; instead a confirm dialog queues a TaskInfo with DownloadTaskManager. Each received
 * title or finished page is written as a TxtCollect row on a pool thread, capped at 30 rows of
 * that type, while the collect button adds or deletes a row for the current URL. JavaScript starts
 * disabled and is flipped after a confirm dialog, and intent keys, query clauses and charset names
 * are rebuilt by $() from the short table.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ad.ads.AdViewBanner;
import com.nornenix.ebook.app.bean.TaskInfo;
import com.nornenix.ebook.app.bean.TxtCollect;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.widget.ClearEditText;
import com.nornenix.ebook.app.widget.browse.ProgressBarWebView;

import app.config.RemoteConfig;
import app.image.ThreadPoolManager;
import app.util.AppUtils2;
import app.util.DownloadTaskManager;
import app.util.toast.ToastUtil;
import common.reader.app.base.web.client.ExtendedWebViewClient;

import app.novel.reader.core.callback.AdCloseListener;
import common.reader.app.base.listener.WebNavigationListener;
import app.ui.dialog.ClickCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.litepal.LitePal;

/**
 * 内置网页浏览器
 */
public class WebSiteActivity extends BaseActivity implements TextView.OnEditorActionListener, ProgressBarWebView.WebViewCallback {
    /**
     * Every literal this class uses at runtime is a slice of this table XORed with one key by $().
     * Slices are addressed by index, so inserting an entry shifts all later ones.
     */
    private static short[] $ = {3021, 3008, 3017, 3036, 2969, 2948, 2969, 2950, 10631, 10628, 10635, 10627, 10641,
            10646, 10626, 10653, 10641, 10627, 10635, 10627, 10641, 10646, 10631, 10653, 10624, 10641, 10635, 10652,
            10653, 10631, 10624, 10651, 10630, 10637, 10635, 10655, 10641, 10637, 1526, 1521, 1519, 1443, 1470, 1443,
            1468, 1443, 1506, 1517, 1511, 1443, 1527, 1530, 1523, 1510, 1443, 1470, 1443, 1468, 7280, 7266, 7269, 7281,
            7278, 7266, 7280, 7288, 7283, 7278, 7283, 7275, 7266, 7288, 7276, 7266, 7294, 3219, 3201, 3206, 3218, 3213,
            3201, 3219, 3227, 3217, 3222, 3208, 3227, 3215, 3201, 3229, 4334, 4348, 4347, 4335, 4336, 4348, 4334, 4326,
            4330, 4342, 4332, 4331, 4346, 4348, 4326, 4338, 4348, 4320, 9076, 9077, 9063, 8972, 8985, 4578, 4534, 4517,
            4540, 6345, 6291, 6303, 6291, 123, 120, 119, 127, 109, 106, 126, 97, 109, 127, 119, 127, 109, 106, 123, 97,
            124, 109, 119, 107, 103, 100, 100, 109, 107, 124, 119, 99, 109, 113, 12147, 12148, 12138, 12070, 12091,
            12070, 12089, 12070, 12135, 12136, 12130, 12070, 12146, 12159, 12150, 12131, 12070, 12091, 12070, 12089,
            1659, 1656, 1655, 1663, 1645, 1642, 1662, 1633, 1645, 1663, 1655, 1663, 1645, 1642, 1659, 1633, 1660, 1645,
            1655, 1643, 1639, 1636, 1636, 1645, 1643, 1660, 1655, 1635, 1645, 1649, 5703, 1439, 10830, 10831, 10845,
            10806, 10787, 6844, 6847, 6832, 6832, 6843, 6828, 6820, 6838, 6847, 6832, 6825, 6847, 6839, 7810, 7813,
            7835, 7895, 7882, 7895, 7880, 7895, 7830, 7833, 7827, 7895, 7811, 7822, 7815, 7826, 7895, 7882, 7895, 7880,
            5859, 5856, 5871, 5863, 5877, 5874, 5862, 5881, 5877, 5863, 5871, 5863, 5877, 5874, 5859, 5881, 5860, 5877,
            5871, 5875, 5887, 5884, 5884, 5877, 5875, 5860, 5871, 5883, 5877, 5865, -9398, -9384, -9377, -9397, -9388,
            -9384, -9398, -9406, -9399, -9388, -9399, -9391, -9384, -9406, -9386, -9384, -9404, -12387, -12401, -12408,
            -12388, -12413, -12401, -12387, -12395, -12385, -12392, -12410, -12395, -12415, -12401, -12397, -9983,
            -9965, -9964, -9984, -9953, -9965, -9983, -9975, -9979, -9959, -9981, -9980, -9963, -9965, -9975, -9955,
            -9965, -9969};

    @BindView(R.id.a1b)
    public ClearEditText mUrlET;
    @BindView(R.id.cs)
    public ProgressBarWebView mWebView;
    @BindView(R.id.a91)
    public ImageView mGoBackView;
    @BindView(R.id.a94)
    public ImageView mGoForwardView;
    @BindView(R.id.a92)
    public ImageView mCollectView;
    @BindView(R.id.a93)
    public ImageView mNoAdView;
    @BindView(R.id.d7)
    public AdViewBanner mAdViewBanner;

    // 是否关闭脚本
    public boolean jsDisabled = true;
    /**
     * Set to the latest URL handed to shouldOverrideUrlLoading before the file-type check, so it
     * also holds links that were turned into downloads.
     */
    public String currentUrl;
    /**
     * Stays empty until the first title arrives; once it is set, later titles no longer trigger a
     * save from onTitleReceived.
     */
    public String pageTitle;

    /**
     * Opens the browser with the download-list button left visible.
     */
    public static void launch(Context context, String url, String title) {
        launchWithOptions(context, url, title, false);
    }

    /**
     * An empty url or title is not put into the intent at all; the hide flag is always put.
     */
    public static void launchWithOptions(Context context, String url, String title, boolean hideDownloadButton) {
        Intent starter = new Intent(context, WebSiteActivity.class);
        if (!TextUtils.isEmpty(url)) {
            starter.putExtra($(58, 75, 7207), url);
        }
        if (!TextUtils.isEmpty(title)) {
            starter.putExtra($(75, 90, 3268), title);
        }
        starter.putExtra($(90, 108, 4281), hideDownloadButton);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b2;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        intent.getStringExtra($(271, 288, -9443));
        String url = intent.getStringExtra($(288, 303, -12342));

        // Fills the address box only when the url is non-empty, so a missing extra leaves it
        // blank.
        setUrlText(url);

        // A missing extra defaults to false, which leaves the download-list button visible;
        // INVISIBLE still keeps its layout space.
        boolean needHideDownloadButton = intent.getBooleanExtra($(303, 321, -9898), false);
        if (needHideDownloadButton) {
            View downloadButton = findViewById(R.id.a7j);
            downloadButton.setVisibility(View.INVISIBLE);
        }

        mWebView.loadUrl(AppUtils2.addScheme(url));
        // The collect state is checked against the URL the WebView reports right after loadUrl,
        // not against the requested string.
        updateCollectState(mWebView.getWebView().getUrl());

        // 加载网站提示模块
        loadBannerAd();
    }

    @Override
    public void initView() {
        // 处理通知栏
        mImmersionBar.titleBar(R.id.cr);
        mImmersionBar.init();

        mUrlET.setOnEditorActionListener(this);
        mWebView.setBackgroundColor(AppUtils2.getColorValue(R.color.main_bg_color));
        // jsDisabled starts true, so the first page always loads with JavaScript off; the toggle
        // in menuClick changes it later.
        if (jsDisabled) {
            mWebView.getWebView().getSettings().setJavaScriptEnabled(false);
        }

        mWebView.getWebView().setWebViewListener(this);
        mWebView.setWebViewClient(new ExtendedWebViewClient(mWebView.getWebView()) {

            @Override
            public String getExtraScript(String url) {
                return null;
            }

            @Override
            @NonNull
            public Map<String, String> getExtraHeaders(String url) {
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that AppUtils2.openLink handles are consumed here and never reach the
                // WebView or the address box.
                if (AppUtils2.openLink(view.getContext(), url)) {
                    return true;
                }
                currentUrl = url;
                // A text or archive URL opens the download dialog instead of navigating; the
                // parsed name is Uri-encoded here and decoded again in onDownloadRequested.
                if (AppUtils2.isTextFile(currentUrl) || AppUtils2.isArchiveFile(currentUrl)) {
                    onDownloadRequested(url, Uri.encode(parseNameFromUrl(url)), null, 0, null, null);
                    return true;
                }
                setUrlText(url);
                updateCollectState(url);
                // Passing true marks the back button selected without asking canGoBack, since the
                // page being left becomes history; forward still reflects the real state.
                updateNavButtonsState(true);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebViewBackForwardListener(new WebNavigationListener() {
            @Override
            public void onBack(String currentUrl) {
                setUrlText(currentUrl);
                updateCollectState(currentUrl);
                // After back or forward, both buttons are recomputed from the WebView history with
                // no forcing.
                resetNavButtons();
            }

            @Override
            public void onForward(String currentUrl) {
                setUrlText(currentUrl);
                updateCollectState(currentUrl);
                resetNavButtons();
            }
        });

        // 支持自动加入第一次标题
        mWebView.setWebViewTitleListener(new ProgressBarWebView.WebViewTitleCallback() {
            @Override
            public void onTitleReceived(String title) {
                // Only the first non-empty title is saved with its text; onPageLoaded passes null,
                // so saveCurrentPageToCollect then reads the title from the WebView.
                if (TextUtils.isEmpty(pageTitle)) {
                    pageTitle = title;
                    saveCurrentPageToCollect(pageTitle);
                }
            }

            @Override
            public void onPageLoaded() {
                saveCurrentPageToCollect(null);
            }
        });

        // The script button's selected state mirrors jsDisabled and is updated again whenever the
        // toggle runs.
        mNoAdView.setSelected(jsDisabled);
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    /**
     * 保存当前页面到收藏列表
     *
     * @param pageTitle 网页标题
     */
    public final void saveCurrentPageToCollect(String pageTitle) {
        try {
            // The back button nulls mWebView before finish, so callbacks arriving afterwards skip
            // the save; any exception is only printed.
            if (mWebView != null) {
                WebView webView = mWebView.getWebView();
                if (null != webView) {
                    if (TextUtils.isEmpty(pageTitle)) {
                        pageTitle = webView.getTitle();
                    }
                    saveCollectRecord(pageTitle, webView.getUrl());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新收藏状态
     *
     * @param newUrl 新地址
     */
    public final void updateCollectState(String newUrl) {
        try {
            // Counts TxtCollect rows matching newUrl under the clause built from the table. The
            // button is selected when at least one row exists, and on an exception the previous
            // state stays.
            int count = LitePal.where($(151, 171, 12038), newUrl, $(171, 201, 1576))
                    .count(TxtCollect.class);
            mCollectView.setSelected(count > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setUrlText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mUrlET.setText(text);
            // Puts the cursor after the last character; empty or null text leaves the box
            // unchanged.
            mUrlET.setSelection(text.length());
        }
    }

    /**
     * 获取文件名
     */
    public final String parseNameFromUrl(String url) {
        String last = $(201, 202, 5737);
        String first = $(202, 203, 1456);
        String result = "";
        if (!TextUtils.isEmpty(url)) {
            try {
                // startIndex is just past the last occurrence of first, or 0 when first is absent;
                // endIndex is the last occurrence of last, or 0. With first at index 10 and last
                // at index 20, the result is characters 11 to 19.
                int startIndex = (url.contains(first)) ? url.lastIndexOf(first) + 1 : 0;
                int endIndex = (url.contains(last)) ? url.lastIndexOf(last) : 0;

                // If last is absent while first is present, or last comes before first, substring
                // throws and the catch leaves result empty; with neither present the result is an
                // empty string.
                result = url.substring(startIndex, endIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(result)) {
                try {
                    // Decoding is skipped for an empty result; on UnsupportedEncodingException the
                    // raw substring is kept.
                    result = URLDecoder.decode(result, $(203, 208, 10779));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @OnClick({R.id.a7i, R.id.a7j, R.id.a95, R.id.a94, R.id.a91, R.id.a92, R.id.a93})
    public void menuClick(View v) {
        switch (v.getId()) {
            // 刷新
            case R.id.a95:
                // Refresh reloads the WebView's current URL through loadUrl with a scheme added,
                // then shows that URL in the address box.
                String url = mWebView.getWebView().getUrl();
                mWebView.loadUrl(AppUtils2.addScheme(url));
                setUrlText(url);
                break;
            // 前进
            case R.id.a94:
                mWebView.goForward();
                break;
            // 后退
            case R.id.a91:
                mWebView.goBack();
                break;
            // 收藏
            case R.id.a92:
                // The selected state, kept in sync by updateCollectState, addToCollect and
                // removeFromCollect, decides between removing and adding.
                View collectView = mCollectView;
                // 已收藏则取消
                if (collectView.isSelected()) {
                    removeFromCollect();
                    ToastUtil.showToast(R.string.sx);
                }
                // 添加收藏
                else {
                    addToCollect();
                    ToastUtil.showToast(R.string.ss);
                }
                break;
            // 限制脚本
            case R.id.a93:
                try {
                    // The dialog text depends on the current state. The callback must set
                    // JavaScript to the old jsDisabled value before flipping it, so true enables
                    // scripts; the reload applies the setting, and the flag and button then show
                    // the new state.
                    showTipDialog(this, jsDisabled ? AppUtils2.getStringRes(R.string.v0) : AppUtils2.getStringRes(R.string.v1),
                            new ClickCallback() {
                                @Override
                                public void onClick() {
                                    // 处理脚本
                                    mWebView.getWebView().getSettings()
                                            .setJavaScriptEnabled(jsDisabled);
                                    mWebView.getWebView().reload();
                                    jsDisabled = !jsDisabled;
                                    mNoAdView.setSelected(jsDisabled);
                                }
                            }, null, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 下载列表
            case R.id.a7j:
                Intent intent = new Intent(WebSiteActivity.this, DownloadTxtListActivity.class);
                startActivity(intent);
                break;
            // 返回
            case R.id.a7i:
                // With mWebView nulled, onDestroy skips destroyWebView and the null-guarded
                // helpers stop touching the page.
                mWebView = null;
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 搜索
        String url = mUrlET.getText().toString().trim();
        // Every editor action loads the trimmed text through formatUrl, whatever actionId or event
        // is passed; empty input loads nothing, but the action is still consumed.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(AppUtils2.formatUrl(url));
        }
        return true;
    }

    @Override
    public void onDownloadRequested(final String url, final String name, String ua, long size, String mimeType, String contentDisposition) {
        String contentUrl = "";
        if (!TextUtils.isEmpty(url)) {
            // The URL goes through Uri.encode and then URLDecoder.decode; if decoding throws
            // UnsupportedEncodingException, the encoded form is kept.
            contentUrl = Uri.encode(url);
        }
        String contentName = name;
        if (!TextUtils.isEmpty(name)) {
            try {
                contentName = URLDecoder.decode(contentName, $(108, 113, 8993));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            if (!TextUtils.isEmpty(contentUrl)) {
                contentUrl = URLDecoder.decode(contentUrl, $(108, 113, 8993));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The archive check runs on the URL but the suffix check runs on the name. An archive URL
        // whose name lacks an archive ending gets one four-character suffix; any other URL gets
        // the other suffix unless the name already reads as a text file.
        if (AppUtils2.isArchiveFile(contentUrl)) {
            if (!AppUtils2.isArchiveFile(contentName)) {
                contentName = contentName + $(113, 117, 4556);
            }
        } else {
            if (!AppUtils2.isTextFile(contentName)) {
                contentName = contentName + $(117, 121, 6375);
            }
        }
        // contentName is reassigned above, so final copies are needed for the anonymous callback.
        String decodeName = contentName;
        String decodeUrl = contentUrl;
        showTipDialog(this, AppUtils2.getFormattedString(R.string.f5, decodeName),
                new ClickCallback() {
                    @Override
                    public void onClick() {
                        // The task is queued only when the dialog's confirm callback runs; null is
                        // passed for the second callback.
                        DownloadTaskManager.addTask(new TaskInfo(decodeName, decodeUrl));
                    }
                }, null, false);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception while restoring saved state is printed and swallowed, so the activity
        // continues with its fresh views.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加到收藏
     */
    public final void addToCollect() {
        try {
            // Saves only when the WebView has a URL, taking the title from the WebView; the button
            // is selected only after save returns without throwing.
            String url = mWebView.getWebView().getUrl();
            if (!TextUtils.isEmpty(url)) {
                TxtCollect txtCollect = new TxtCollect();
                txtCollect.setTitle(mWebView.getWebView().getTitle());
                txtCollect.setUrl(url);
                txtCollect.setType($(121, 151, 40));
                txtCollect.save();
                mCollectView.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从收藏列表移除
     */
    public final void removeFromCollect() {
        try {
            String url = mWebView.getWebView().getUrl();
            if (!TextUtils.isEmpty(url)) {
                // Deletes every row matching the current URL and this type under the table-built
                // clause; with an empty URL nothing changes.
                String type = $(241, 271, 5808);
                LitePal.deleteAll(TxtCollect.class, $(221, 241, 7927), url, type);
                mCollectView.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置导航按钮状态
     */
    public final void resetNavButtons() {
        // Recomputes both buttons from the WebView history, with back no longer forced on.
        updateNavButtonsState(false);
    }

    public final void updateNavButtonsState(boolean forceEnabled) {
        try {
            if (null != mWebView) {
                // forceEnabled affects only the back button; forward always comes from
                // canGoForward.
                mGoBackView.setSelected(forceEnabled ? true : mWebView.getWebView().canGoBack());
                mGoForwardView.setSelected(mWebView.getWebView().canGoForward());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载横幅广告
     */
    public final void loadBannerAd() {
        try {
            // The banner loads only when RemoteConfig reports a hint; closing the ad calls
            // clearHintConfig.
            if (RemoteConfig.getInstance().isHintAvailable()) {
                mAdViewBanner.initViews();
                mAdViewBanner.loadBannerAd(this, RemoteConfig.getInstance().getHintConfig(),
                        new AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                RemoteConfig.getInstance().clearHintConfig();
                            }
                        }, $(208, 221, 6878));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveCollectRecord(final String title, final String url) {
        // where and type are computed on the calling thread and captured by the pool task below.
        String where = $(0, 8, 3001);
        String type = $(8, 38, 10708);
        final int collectionMaxSize = 30;
        ThreadPoolManager.getInstance().executeCpu(() -> {
            try {
                // 删除同地址的旧记录
                LitePal.deleteAll(TxtCollect.class, $(38, 58, 1411), url, type);
                // 添加收藏
                TxtCollect txtCollect = new TxtCollect();
                // A missing title is stored as an empty string rather than null.
                txtCollect.setTitle(TextUtils.isEmpty(title) ? "" : title);
                txtCollect.setUrl(url);
                txtCollect.setType(type);
                txtCollect.save();
                // 超出限制需要删除最旧一条
                int count = LitePal.where(where, type).count(TxtCollect.class);
                // One row is trimmed per save: with 30 rows, the insert makes 31, the count
                // exceeds 30, and the first row the query returns is deleted, leaving 30.
                if (count > collectionMaxSize) {
                    TxtCollect record = LitePal.where(where, type).findFirst(TxtCollect.class);
                    record.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because onDestroy nulls mAdViewBanner after releasing it.
        if (null != mAdViewBanner) {
            mAdViewBanner.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mAdViewBanner) {
            mAdViewBanner.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mAdViewBanner) {
            mAdViewBanner.release();
            mAdViewBanner = null;
        }
        if (null != mWebView) {
            // Skipped when the back button has already set mWebView to null.
            AppUtils2.destroyWebView(mWebView.getWebView());
        }
    }

    /**
     * Each char is the table entry at start + i XOR key, for end - start chars; for $(201, 202,
     * 5737) that is a single char from entry 201.
     */
    private static String $(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end - start; i++)
            data[i] = (char) ($[start + i] ^ key);
        return new String(data);
    }
}

/*
 * Shows a download's privacy policy page in an in-app WebView. `launch` passes the download id as
 * an intent extra. `loadData` resolves it to cached `ComplianceParams` and takes the policy URL.
 * When that URL is empty, it reads a value from the global extra JSON, with a fixed default.
 * `initView` sets up the WebView, limits in-page navigation to two URI schemes, removes three
 * named JavaScript interfaces and loads the URL. Back actions are logged with `modelId`.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import muguayuedu.xsapps.co.R;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.ComplianceParams;
import com.ss.android.socialbase.appdownloader.AppInstallHelper2;

public class AppPrivacyPolicyActivity extends Activity {

    /**
     * Character table sliced by the static `decode` for the intent-extra keys, JavaScript
     * interface names, the JSON key and its default, and the back-event name.
     */
    private static short[] encodedChars = {2158, 2175, 2175, 2128, 2150, 2145, 2153, 2144, 2128, 2150, 2155, 6726, 6736,
            6740, 6727, 6742, 6749, 6775, 6746, 6733, 6783, 6740, 6723, 6740, 6775, 6727, 6748, 6737, 6738, 6736, 6762,
            3054, 3052, 3052, 3050, 3068, 3068, 3046, 3053, 3046, 3043, 3046, 3067, 3062, 408, 410, 410, 412, 394, 394,
            400, 411, 400, 405, 400, 397, 384, 429, 395, 408, 399, 412, 395, 394, 408, 405, 5278, 5263, 5263, 5280,
            5270, 5265, 5273, 5264, 5280, 5270, 5275, 4296, 4301, 4342, 4313, 4315, 4288, 4319, 4296, 4298, 4304, 4342,
            4299, 4296, 4298, 4290, 4316, 4313, 4342, 4316, 4315, 4293, 7850, 7862, 7862, 7858, 7857, 7928, 7917, 7917,
            7857, 7844, 7924, 7919, 7862, 7862, 7841, 7846, 7852, 7919, 7862, 7853, 7857, 7916, 7858, 7857, 7862, 7843,
            7862, 7858, 7916, 7841, 7853, 7855, 7917, 7853, 7840, 7848, 7917, 7843, 7846, 7919, 7862, 7847, 7862, 7856,
            7851, 7857, 7919, 7857, 7851, 7862, 7847, 7917, 7858, 7847, 7856, 7857, 7853, 7852, 7843, 7854, 7919, 7858,
            7856, 7851, 7860, 7843, 7841, 7867, 7919, 7858, 7843, 7845, 7847, 7916, 7850, 7862, 7855, 7854, -12295,
            -12315, -12342, -12300, -12315, -12315, -12342, -12315, -12313, -12292, -12317, -12300, -12298, -12308,
            -12342, -12298, -12295, -12292, -12298, -12290, -12342, -12298, -12295, -12294, -12314, -12304};

    public WebView webView;

    public ImageView backView;

    public long downloadId;

    public long modelId;

    /**
     * Set by `loadData` before `initView` uses it in `loadUrl`.
     */
    public String url;

    // Decodes the XOR-encoded characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public static long getModelId(AppPrivacyPolicyActivity activity) {
        return activity.modelId;
    }

    public static void launch(Activity activity, long downloadId) {
        Intent intent = new Intent(activity, AppPrivacyPolicyActivity.class);
        intent.putExtra(decode(0, 11, 2063), downloadId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdownloader_activity_app_privacy_policy);
        // The WebView is configured and loaded only when params exist for the id; otherwise the
        // activity finishes without loading anything.
        if (loadData()) {
            initView();
        } else {
            AppInstallHelper2.finishActivitySafely(this);
        }
    }

    private void initView() {
        backView = findViewById(R.id.iv_privacy_back);
        webView = findViewById(R.id.privacy_webview);
        backView.setOnClickListener(new View.OnClickListener() {
            private short[] encodedChars = {-30195, -30191, -30146, -30208, -30191, -30191, -30146, -30191, -30189,
                    -30200, -30185, -30208, -30206, -30184, -30146, -30206, -30195, -30200, -30206, -30198, -30146,
                    -30206, -30195, -30194, -30190, -30204};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View view) {
                // The back icon logs an event and closes only this page.
                ComplianceLogger.logWithRefer(decode(0, 26, -30111), modelId);
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setDefaultFontSize(16);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);

        webView.setWebViewClient(new WebViewClient() {
            private short[] encodedChars = {4483, 4511, 4511, 4507, 2449, 2445, 2445, 2441, 2442};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Used on API 21 and above, where the WebView passes a request object; older
                // devices go through the string overload below.
                return isOtherScheme(request.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Both overloads share `isOtherScheme`, so the navigation rule is the same on
                // every API level.
                return isOtherScheme(uri);
            }

            private boolean isOtherScheme(Uri uri) {
                String scheme = uri.getScheme();
                // Returning true stops the WebView from loading the link. Only the two decoded
                // schemes navigate in place. A URL without a scheme is also blocked, because
                // `equals(null)` is false for both.
                return !decode(0, 4, 4587).equals(scheme) && !decode(4, 9, 2553).equals(scheme);
            }

        });

        // Runs before `loadUrl`, so the page never sees these three interfaces.
        removeJsInterfaces(webView);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
    }


    private void removeJsInterfaces(WebView webView) {
        try {
            // Each interface is removed by name; any throwable is swallowed so a failure here does
            // not stop the page from loading.
            webView.removeJavascriptInterface(decode(11, 31, 6709));
            webView.removeJavascriptInterface(decode(31, 44, 2959));
            webView.removeJavascriptInterface(decode(44, 66, 505));
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        // The back press is logged before the default handling finishes the activity.
        ComplianceLogger.logWithRefer(decode(176, 202, -12395), modelId);
        super.onBackPressed();
    }

    private boolean loadData() {
        // A missing extra yields id 0, which is looked up like any other id.
        downloadId = getIntent().getLongExtra(decode(66, 77, 5375), 0);
        ComplianceParams model = CacheStore.getInstance().getParams(downloadId);
        if (model == null) {
            return false;
        }
        modelId = model.modelId;
        url = model.privacyPolicyUrl;
        if (TextUtils.isEmpty(url)) {
            // An empty or null policy URL falls back to a key in the global extra JSON.
            // `optString` returns the given default when that key is absent.
            url = DownloadGlobals.getExtraJson().optString(decode(77, 98, 4265), decode(98, 176, 7874));
        }

        return true;
    }
}

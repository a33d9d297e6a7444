/*
 * Runs an in-app browser screen around a ProgressBarWebView, with an address field,
 * back/forward/refresh controls and handling for file downloads. initData reads the start URL from
 * the intent and loads it, while initView installs the callbacks: the client sends links to
 * AppUtils2.openLink first, turns text or archive file links into download prompts, and otherwise
 * keeps the address field and nav buttons in sync. When the autoLoad extra is set, each finished
 * page gets a script built from scriptChars. onDownloadRequested settles a file name and queues a
 * DownloadTaskManager task once the user confirms.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.bean.TaskInfo;
import com.nornenix.ebook.app.ui.BaseActivity;
import app.util.AppUtils2;
import app.util.DownloadTaskManager;
import com.nornenix.ebook.app.widget.browse.ProgressBarWebView;
import common.reader.app.base.web.client.ExtendedWebViewClient;

import common.reader.app.base.listener.WebNavigationListener;
import app.ui.dialog.ClickCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import muguayuedu.xsapps.co.R;

public class WebPathActivity extends BaseActivity implements TextView.OnEditorActionListener, ProgressBarWebView.WebViewCallback {


  /**
   * XORs the slice of encodedChars from index i up to but not including i2 with key i3; for
   * example (13, 14, 3515) gives a one-character string from entry 13.
   */
  private static String decodeString(int i, int i2, int i3) {
    char[] cArr = new char[(i2 - i)];
    int i4 = 0;
    while (i4 < i2 - i) {
      cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
      i4++;
    }
    return new String(cArr);
  }

  private static short[] encodedChars = {9405, 9404, 9390, 9413, 9424, 8915, 8839, 8852, 8845, 9655, 9709, 9697, 9709, 3477, 6023, 7000, 7001, 6987, 6944, 6965, -8973, -8991, -8986, -8974, -8979, -8991, -8973, -8965, -8976, -8979, -8976, -8984, -8991, -8965, -8977, -8991, -8963, -10891, -10905, -10912, -10892, -10901, -10905, -10891, -10883, -10889, -10896, -10898, -10883, -10903, -10905, -10885, -13522, -13508, -13509, -13521, -13520, -13508, -13522, -13530, -13520, -13526, -13530, -13519, -13520, -13507, -13508, -13523, -13520, -13523, -13515, -13508, -13530, -13518, -13508, -13536};
  @BindView(R.id.a91)
  public ImageView mGoBackView;
  @BindView(R.id.a94)
  public ImageView mGoForwardView;
  @BindView(R.id.cs)
  public ProgressBarWebView mWebView;
  @BindView(R.id.a1b)
  public EditText mUrlET;
  /**
   * Last URL that shouldOverrideUrlLoading let through to the file-type checks.
   */
  public String currentUrl;
  /**
   * Read from the intent in initData; when false, onPageLoaded injects nothing.
   */
  public boolean autoLoad;
  

  /**
   * Passes false, so the back button is selected only when the WebView history actually allows
   * going back.
   */
  public final void refreshNavButtons() {
    updateNavButtons(false);
  }

  /**
   * 更新前进/后退按钮的选中状态
   */
  public final void updateNavButtons(boolean visible) {
    // mWebView can be null after the close button in menuClick, in which case nothing is updated.
    try {
      if (mWebView != null) {
        // Passing true forces the back button selected even before the history reports a back
        // entry.
        mGoBackView.setSelected(visible || mWebView.getWebView().canGoBack());
        mGoForwardView.setSelected(mWebView.getWebView().canGoForward());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Takes the text between the last start separator and the last end separator, then URL-decodes
   * it; an empty or null URL gives an empty string.
   */
  public final String parseUrlName(String url) {
    String endSeparator = decodeString(13, 14, 3515);
    String startSeparator = decodeString(14, 15, 6056);
    String result = "";
    if (!TextUtils.isEmpty(url)) {
      try {
        // The +1 skips the separator itself; with no start separator the name starts at index 0.
        int start = url.contains(startSeparator) ? url.lastIndexOf(startSeparator) + 1 : 0;
        // With no end separator end is 0, so the substring is empty when start is 0 and throws
        // otherwise.
        int end = url.contains(endSeparator) ? url.lastIndexOf(endSeparator) : 0;

        // For a URL whose start separator last occurs at index 10 and end separator at index 20,
        // this returns characters 11 to 19; an end before the start throws and leaves result
        // empty.
        result = url.substring(start, end);
      } catch (Exception e) {
        // 网络url不规范会出现这个异常
        e.printStackTrace();
      }
      // Decoding is skipped for an empty result, so failures above still return an empty string.
      if (!TextUtils.isEmpty(result)) {
        try {
          result = URLDecoder.decode(result, decodeString(15, 20, 6925));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }

  /**
   * Empty URLs are ignored so the field keeps its previous text.
   */
  public final void setUrlEditorText(String url) {
    if (!TextUtils.isEmpty(url)) {
      mUrlET.setText(url);
      // Places the cursor after the last character so the user can edit the end of the address.
      mUrlET.setSelection(url.length());
    }
  }


  @Override
  public int getLayoutId() {
    return R.layout.b4;
  }

  @Override
  public void initData() {
    // The first extra is read but its value is not kept.
    Intent intent = getIntent();
    intent.getStringExtra(decodeString(20, 37, -9052));
    String url = intent.getStringExtra(decodeString(37, 52, -10974));
    // Defaults to false when the extra is absent, so no script is injected.
    autoLoad = intent.getBooleanExtra(decodeString(52, 76, -13447), false);
    setUrlEditorText(url);
    // The raw URL is shown in the field while the loaded one goes through AppUtils2.addScheme.
    mWebView.loadUrl(AppUtils2.addScheme(url));
  }

  @Override
  public void initView() {
    mImmersionBar.titleBar(R.id.cr);
    mImmersionBar.init();
    // Makes this activity handle the keyboard action of the address field through onEditorAction.
    mUrlET.setOnEditorActionListener(this);
    mWebView.setBackgroundColor(AppUtils2.getColorValue(R.color.main_bg_color));
    // Registers this activity as the WebViewCallback, which is how onDownloadRequested is reached.
    mWebView.getWebView().setWebViewListener(this);
    mWebView.setWebViewClient(new ExtendedWebViewClient(mWebView.getWebView()) {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A link that openLink handles returns true below, so the WebView does not load it.
        if (!AppUtils2.openLink(view.getContext(), url)) {
          currentUrl = url;
          // Text and archive file links are not navigated to; they are turned into a download
          // prompt and true stops the load.
          if (AppUtils2.isTextFile(currentUrl) || AppUtils2.isArchiveFile(currentUrl)) {
            // The name is Uri-encoded here, and onDownloadRequested URL-decodes it back before
            // use.
            onDownloadRequested(url, Uri.encode(parseUrlName(url)), null, 0L, null, null);
            return true;
          }
          setUrlEditorText(url);
          updateNavButtons(true);
          // Only ordinary pages reach the parent client, after the field and buttons have been
          // updated.
          return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
      }
      @Override
      public String interceptUrl(String url) {
        return null;
      }

      @NonNull
      @Override
      public Map<String, String> getExtraHeaders(String url) {
        return null;
      }
    });
    // Both page start and page finish rewrite the address field and refresh the buttons, so
    // redirects and history moves also show the current URL.
    mWebView.setWebViewBackForwardListener(new WebNavigationListener() {
      @Override
      public void onPageStarted(String url) {
        setUrlEditorText(url);
        refreshNavButtons();
      }

      @Override
      public void onPageFinished(String url) {
        setUrlEditorText(url);
        refreshNavButtons();
      }
    });

    // Only onPageLoaded acts; received titles are ignored.
    mWebView.setWebViewTitleListener(new ProgressBarWebView.WebViewTitleCallback() {
      private short[] scriptChars = {3766, 3773, 3754, 3773, 3759, 3775, 3758, 3765, 3756, 3752, 3814, 3754, 3773,
              3758, 3836, 3764, 3769, 3773, 3768, 3759, 3836, 3809, 3836, 3768, 3763, 3775, 3753, 3761, 3769,
              3762, 3752, 3826, 3771, 3769, 3752, 3737, 3760, 3769, 3761, 3769, 3762, 3752, 3759, 3742, 3749,
              3743, 3760, 3773, 3759, 3759, 3730, 3773, 3761, 3769, 3828, 3838, 3764, 3769, 3773, 3768, 3838,
              3829, 3815, 3798, 3797, 3765, 3770, 3828, 3764, 3769, 3773, 3768, 3759, 3829, 3751, 3798, 3797,
              3797, 3764, 3769, 3773, 3768, 3759, 3719, 3820, 3713, 3826, 3756, 3773, 3758, 3769, 3762, 3752,
              3730, 3763, 3768, 3769, 3826, 3758, 3769, 3761, 3763, 3754, 3769, 3743, 3764, 3765, 3760, 3768,
              3828, 3764, 3769, 3773, 3768, 3759, 3719, 3820, 3713, 3829, 3815, 3798, 3797, 3745, 3798, 3797,
              3754, 3773, 3758, 3836, 3770, 3763, 3763, 3752, 3769, 3758, 3759, 3836, 3809, 3836, 3768, 3763,
              3775, 3753, 3761, 3769, 3762, 3752, 3826, 3771, 3769, 3752, 3737, 3760, 3769, 3761, 3769, 3762,
              3752, 3759, 3742, 3749, 3743, 3760, 3773, 3759, 3759, 3730, 3773, 3761, 3769, 3828, 3838, 3770,
              3763, 3763, 3752, 3769, 3758, 3838, 3829, 3815, 3798, 3797, 3765, 3770, 3828, 3770, 3763, 3763,
              3752, 3769, 3758, 3759, 3829, 3751, 3798, 3797, 3797, 3770, 3763, 3763, 3752, 3769, 3758, 3759,
              3719, 3820, 3713, 3826, 3756, 3773, 3758, 3769, 3762, 3752, 3730, 3763, 3768, 3769, 3826, 3758,
              3769, 3761, 3763, 3754, 3769, 3743, 3764, 3765, 3760, 3768, 3828, 3770, 3763, 3763, 3752, 3769,
              3758, 3759, 3719, 3820, 3713, 3829, 3815, 3798, 3797, 3745, 3798, 3797, 3754, 3773, 3758, 3836,
              3770, 3763, 3762, 3752, 3836, 3809, 3836, 3768, 3763, 3775, 3753, 3761, 3769, 3762, 3752, 3826,
              3771, 3769, 3752, 3737, 3760, 3769, 3761, 3769, 3762, 3752, 3759, 3742, 3749, 3743, 3760, 3773,
              3759, 3759, 3730, 3773, 3761, 3769, 3828, 3838, 3755, 3769, 3765, 3748, 3765, 3762, 3821, 3838,
              3829, 3815, 3798, 3797, 3765, 3770, 3828, 3770, 3763, 3762, 3752, 3829, 3751, 3798, 3797, 3797,
              3754, 3773, 3758, 3836, 3768, 3765, 3754, 3836, 3809, 3836, 3770, 3763, 3762, 3752, 3719, 3820,
              3713, 3826, 3756, 3773, 3758, 3769, 3762, 3752, 3730, 3763, 3768, 3769, 3826, 3756, 3773, 3758,
              3769, 3762, 3752, 3730, 3763, 3768, 3769, 3826, 3756, 3773, 3758, 3769, 3762, 3752, 3730, 3763,
              3768, 3769, 3815, 3798, 3797, 3797, 3768, 3765, 3754, 3826, 3756, 3773, 3758, 3769, 3762, 3752,
              3730, 3763, 3768, 3769, 3826, 3758, 3769, 3761, 3763, 3754, 3769, 3743, 3764, 3765, 3760, 3768,
              3828, 3768, 3765, 3754, 3829, 3815, 3798, 3797, 3745, 3798, 3797, 3754, 3773, 3758, 3836, 3759,
              3775, 3758, 3765, 3756, 3752, 3737, 3760, 3769, 3759, 3836, 3809, 3836, 3768, 3763, 3775, 3753,
              3761, 3769, 3762, 3752, 3826, 3771, 3769, 3752, 3737, 3760, 3769, 3761, 3769, 3762, 3752, 3759,
              3742, 3749, 3720, 3773, 3771, 3730, 3773, 3761, 3769, 3828, 3838, 3759, 3775, 3758, 3765, 3756,
              3752, 3838, 3829, 3815, 3798, 3797, 3765, 3770, 3828, 3759, 3775, 3758, 3765, 3756, 3752, 3737,
              3760, 3769, 3759, 3829, 3751, 3798, 3797, 3797, 3754, 3773, 3758, 3836, 3768, 3765, 3754, 3759,
              3836, 3809, 3836, 3762, 3769, 3755, 3836, 3741, 3758, 3758, 3773, 3749, 3828, 3829, 3815, 3754,
              3773, 3758, 3836, 3759, 3752, 3773, 3758, 3752, 3836, 3809, 3836, 3820, 3815, 3798, 3797, 3797,
              3770, 3763, 3758, 3828, 3754, 3773, 3758, 3836, 3765, 3836, 3809, 3836, 3820, 3815, 3836, 3765,
              3836, 3808, 3836, 3759, 3775, 3758, 3765, 3756, 3752, 3737, 3760, 3769, 3759, 3826, 3760, 3769,
              3762, 3771, 3752, 3764, 3815, 3765, 3831, 3831, 3829, 3751, 3798, 3797, 3797, 3797, 3754, 3773,
              3758, 3836, 3759, 3758, 3775, 3773, 3752, 3752, 3758, 3836, 3809, 3836, 3759, 3775, 3758, 3765,
              3756, 3752, 3737, 3760, 3769, 3759, 3719, 3765, 3713, 3826, 3771, 3769, 3752, 3741, 3752, 3752,
              3758, 3765, 3774, 3753, 3752, 3769, 3828, 3838, 3759, 3758, 3775, 3838, 3829, 3815, 3798, 3797,
              3797, 3797, 3765, 3770, 3828, 3759, 3758, 3775, 3773, 3752, 3752, 3758, 3829, 3751, 3798, 3797,
              3797, 3797, 3797, 3765, 3770, 3828, 3759, 3758, 3775, 3773, 3752, 3752, 3758, 3826, 3765, 3762,
              3768, 3769, 3748, 3731, 3770, 3828, 3838, 3827, 3755, 3773, 3756, 3827, 3766, 3759, 3827, 3755,
              3756, 3826, 3766, 3759, 3838, 3829, 3836, 3837, 3809, 3836, 3825, 3821, 3829, 3751, 3798, 3797,
              3797, 3797, 3797, 3797, 3754, 3773, 3758, 3836, 3768, 3765, 3754, 3836, 3809, 3836, 3759, 3775,
              3758, 3765, 3756, 3752, 3737, 3760, 3769, 3759, 3719, 3765, 3713, 3826, 3756, 3773, 3758, 3769,
              3762, 3752, 3730, 3763, 3768, 3769, 3815, 3798, 3797, 3797, 3797, 3797, 3797, 3768, 3765, 3754,
              3759, 3719, 3759, 3752, 3773, 3758, 3752, 3713, 3836, 3809, 3836, 3768, 3765, 3754, 3815, 3759,
              3752, 3773, 3758, 3752, 3831, 3831, 3815, 3798, 3797, 3797, 3797, 3797, 3745, 3798, 3797, 3797,
              3797, 3745, 3798, 3797, 3797, 3745, 3798, 3797, 3797, 3770, 3763, 3758, 3828, 3754, 3773, 3758,
              3836, 3767, 3836, 3809, 3836, 3820, 3815, 3836, 3767, 3836, 3808, 3836, 3768, 3765, 3754, 3759,
              3826, 3760, 3769, 3762, 3771, 3752, 3764, 3815, 3767, 3831, 3831, 3829, 3751, 3798, 3797, 3797,
              3797, 3768, 3765, 3754, 3759, 3719, 3767, 3713, 3826, 3756, 3773, 3758, 3769, 3762, 3752, 3730,
              3763, 3768, 3769, 3826, 3758, 3769, 3761, 3763, 3754, 3769, 3743, 3764, 3765, 3760, 3768, 3828,
              3768, 3765, 3754, 3759, 3719, 3767, 3713, 3829, 3815, 3798, 3797, 3797, 3745, 3798, 3797, 3745,
              3798, 3797, 3754, 3773, 3758, 3836, 3756, 3760, 3765, 3762, 3770, 3763, 3759, 3836, 3809, 3836,
              3768, 3763, 3775, 3753, 3761, 3769, 3762, 3752, 3826, 3771, 3769, 3752, 3737, 3760, 3769, 3761,
              3769, 3762, 3752, 3759, 3742, 3749, 3743, 3760, 3773, 3759, 3759, 3730, 3773, 3761, 3769, 3828,
              3838, 3756, 3760, 3715, 3765, 3762, 3770, 3763, 3838, 3829, 3815, 3798, 3797, 3765, 3770, 3828,
              3756, 3760, 3765, 3762, 3770, 3763, 3759, 3829, 3751, 3798, 3797, 3797, 3756, 3760, 3765, 3762,
              3770, 3763, 3759, 3719, 3820, 3713, 3826, 3756, 3773, 3758, 3769, 3762, 3752, 3730, 3763, 3768,
              3769, 3826, 3758, 3769, 3761, 3763, 3754, 3769, 3743, 3764, 3765, 3760, 3768, 3828, 3756, 3760,
              3765, 3762, 3770, 3763, 3759, 3719, 3820, 3713, 3829, 3815, 3798, 3797, 3745, 3815};

      // Same XOR scheme as decodeString, but over this listener's own scriptChars array.
      private String decodeScript(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        int i4 = 0;
        while (i4 < i2 - i) {
          cArr[i4] = (char) (scriptChars[i + i4] ^ i3);
          i4++;
        }
        return new String(cArr);
      }

      @Override
      public void onTitleReceived(String title) {

      }

      @Override
      public void onPageLoaded() {
        // Runs the string built from entries 0 to 986 of scriptChars, XOR-ed with 3804, in the
        // current page through loadUrl.
        if (autoLoad) {
        mWebView.getWebView().loadUrl(decodeScript(0, 987, 3804));}

      }
    });
  }

  @Override
  public boolean isSwipeBackEnable() {
    return false;
  }

  /**
   * Handles close, back, forward and refresh; the ids match those bound in the activity's view
   * binding.
   */
  @OnClick({R.id.a7i, R.id.a91, R.id.a94, R.id.a95})
  public void menuClick(View v) {
    switch (v.getId()) {
      case R.id.a7i:
        // Clearing mWebView makes the null checks in updateNavButtons and onDestroy skip their
        // work from here on.
        mWebView = null;
        finish();
        break;
      case R.id.a91:
        mWebView.goBack();
        break;
      case R.id.a94:
        mWebView.goForward();
        break;
      // Refresh reloads the URL the WebView is currently showing rather than the text in the
      // address field.
      case R.id.a95:
        // 刷新当前页
        String currentUrl = mWebView.getWebView().getUrl();
        mWebView.loadUrl(AppUtils2.addScheme(currentUrl));
        setUrlEditorText(currentUrl);
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skipped when the close button already set mWebView to null.
    if (mWebView != null) {
      try {
        WebView web = mWebView.getWebView();
        ViewParent parent = web.getParent();
        // The WebView is detached from its parent before it is stopped and destroyed.
        if (parent != null) {
          ((ViewGroup) parent).removeView(web);
        }

        web.stopLoading();
        // JavaScript is switched off before the history and view are cleared and destroy is
        // called.
        web.getSettings().setJavaScriptEnabled(false);
        web.clearHistory();
        web.clearView();
        web.removeAllViews();
        web.destroy();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Surrounding whitespace is trimmed so a blank entry loads nothing.
    String url = mUrlET.getText().toString().trim();
    if (!TextUtils.isEmpty(url)) {
      // Typed text goes through AppUtils2.formatUrl, unlike the intent URL and refresh, which use
      // addScheme.
      mWebView.loadUrl(AppUtils2.formatUrl(url));
    }
    // Returns true for every action, so the editor never falls back to its default handling.
    return true;
  }

  @Override
  public void onDownloadRequested(String url, String filename, String userAgent, long contentLength, String mimetype, String referer) {
    // Stays as the raw filename when it is empty or decoding fails.
    String realname = filename;
    if (!TextUtils.isEmpty(filename)) {
      try {
        // The decoded name is what the file-type checks and the dialog see.
        realname = URLDecoder.decode(filename, decodeString(0, 5, 9448));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }

    // The suffix rule is chosen by the URL type: for a non-archive URL, a name that does not look
    // like a text file gets one four-character suffix.
    if (!AppUtils2.isArchiveFile(url)) {
      if (!AppUtils2.isTextFile(realname)) {
        realname = realname + decodeString(9, 13, 9625);
      }
    } else {
      // For an archive URL, a name that is not already an archive name gets a different
      // four-character suffix.
      if (!AppUtils2.isArchiveFile(realname)) {
        realname = realname + decodeString(5, 9, 8957);
      }
    }
    String finalRealname = realname;
    // The task is added only when the dialog's confirm callback runs; nothing is queued if the
    // user dismisses it.
    showTipDialog(this, AppUtils2.getFormattedString(R.string.f5, realname), new ClickCallback() {
      @Override
      public void onClick() {
        // Queues the final name with the original, not decoded, URL.
        DownloadTaskManager.addTask(new TaskInfo(finalRealname, url));
      }
    }, null, false);
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    // Exceptions from restoring saved state are printed and swallowed, so the screen starts
    // without the restored state instead of crashing.
    try {
      super.onRestoreInstanceState(savedInstanceState);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

/*
 * A bottom popup that shows a QR code for a share link and passes taps on four share buttons to a
 * listener. onCreate runs initView to find the image, the progress bar and the buttons, then runs
 * initData to choose the link. The link is a stored token, a URL fetched in the background, a
 * web-config URL or a fallback landing URL. Each chosen link goes through loadShareImage, which
 * draws it into the image view as a QR bitmap. Any tap, the close button included, dismisses the
 * dialog after the matching callback.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.nornenix.ebook.app.bean.NewShareDisBean;
import com.nornenix.ebook.app.bean.WebConfBean;
import com.lxj.xpopup.core.BottomPopupView;

import app.config.ConfigManager;
import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.account.ShareHelper;
import app.account.task.BackgroundTask;
import app.util.DebouncedClickListener;
import app.util.QrCodeUtils;

import muguayuedu.xsapps.co.R;

public class LieBianBottomShareDlg extends BottomPopupView {
    /**
     * May be null; the click handler checks it before each callback.
     */
    public final OnShareOptionListener listener;
    public ImageView shareImage;
    public AppProgressBar loadingBar;

    public interface OnShareOptionListener {
        void onShareLine();
        void onShareWechat();
        void onShareQq();
        void onShareWeibo();
    }

    public LieBianBottomShareDlg(@NonNull Context context, OnShareOptionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bc;
    }

    /**
     * Needs the inflated layout; onCreate calls it before initData so shareImage is set when
     * loadShareImage runs.
     */
    public final void initView() {
        shareImage = findViewById(R.id.a2_);
        loadingBar = findViewById(R.id.a2b);
        View share_wechat = findViewById(R.id.a20);
        share_wechat.setOnClickListener(clickListener);
        View share_weibo = findViewById(R.id.a21);
        share_weibo.setOnClickListener(clickListener);
        View share_line = findViewById(R.id.a1z);
        share_line.setOnClickListener(clickListener);
        View share_qq = findViewById(R.id.a22);
        share_qq.setOnClickListener(clickListener);
        View close = findViewById(R.id.xq);
        close.setOnClickListener(clickListener);
    }

    /**
     * If the share config exists and isOnlyCheckTime is false, a non-empty token becomes a landing
     * URL at once, and an empty one starts an async fetch. Otherwise the value from getAz_xz_url2
     * is used if it is non-empty, else a landing URL built from a fixed string.
     */
    public final void initData() {
        // An exception from the config lookup or from QR drawing is printed, and the image stays
        // empty.
        try {
            NewShareDisBean bean = ConfigManager.getInstance().getShareDisConfig();
            if (bean != null && !bean.isOnlyCheckTime()) {
                String url = ShareHelper.getToken();
                if(!TextUtils.isEmpty(url)){
                    loadShareImage(UrlBuilder.buildLandingUrl(url));
                }else{
                    fetchShareImage();
                }
            } else {
                WebConfBean webConfBean = ConfigManager.getInstance().getWebConfig();
                if (webConfBean != null && !TextUtils.isEmpty(webConfBean.getAz_xz_url2())) {
                    loadShareImage(webConfBean.getAz_xz_url2());
                } else {
                    loadShareImage(UrlBuilder.buildLandingUrl(decodeXor(0,1,-14629)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchShareImage() {
        // The progress bar is shown before the background fetch and hidden when the result
        // arrives; the result then goes through buildLandingUrl into loadShareImage.
        new CallbackTask<String>().execute(new BackgroundTask<String>() {
            @Override
            public String doInBackground() {
                return ShareHelper.fetchShareUrl();
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                }
                loadShareImage(UrlBuilder.buildLandingUrl(result));
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void loadShareImage(String imageUrl) {
        // Does nothing if the image view is not bound or the URL is null or empty, so the image
        // keeps its previous content.
        if (shareImage != null && !TextUtils.isEmpty(imageUrl)) {
            Bitmap mBitmap = QrCodeUtils.createQrBitmap(imageUrl);
            shareImage.setImageBitmap(mBitmap);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        initData();
    }

    /**
     * Clicks on a view that matches none of the four share ids, such as the close view, only reach
     * dismiss.
     */
    public final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.a20) {
                if (listener != null) {
                    listener.onShareWechat();
                }
            } else if (v.getId() == R.id.a21) {
                if (listener != null) {
                    listener.onShareWeibo();
                }
            } else if (v.getId() == R.id.a1z) {
                if (listener != null) {
                    listener.onShareLine();
                }
            } else if (v.getId() == R.id.a22) {
                if (listener != null) {
                    listener.onShareQq();
                }
            }
            // Runs on every click, so the dialog closes after any share choice as well as on
            // close.
            dismiss();
        }
    };

  /**
   * Table read by decodeXor by slice.
   */
  private static short[] xorKeys = new short[] {-14614};

  /**
   * Returns end - start chars, each a table entry XOR-ed with key.
   */
  private static String decodeXor(int start, int end, int key) {
    char[] buf = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      buf[i] = (char) (xorKeys[start + i] ^ key);
    }
    return new String(buf);
  }
}

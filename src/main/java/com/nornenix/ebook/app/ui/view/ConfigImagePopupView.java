/*
 * Shows a centered popup that loads a promotional image described by a ConfigMessage and records
 * that it was shown. onCreate calls initView before initData, because initData uses the adImage
 * field that initView fills. The loader reports back through success, which reveals the close
 * button and hides the progress bar, or through error, which dismisses the popup. When there is a
 * message, initData stores an empty string under a key built from the message id and increments a
 * counter kept under a date-based key.
 */
package com.nornenix.ebook.app.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.nornenix.ebook.app.bean.ConfigMessage;
import com.nornenix.ebook.app.widget.AppProgressBar;
import com.lxj.xpopup.core.CenterPopupView;
import com.fenrelia.gg.ggs.SwlAdHelper;
import com.fenrelia.gg.widget.SwlAdImageView;

import app.util.date.DateUtil;
import app.util.DebouncedClickListener;
import app.util.PrefsHelper;
import app.promo.PromoLoader;
import app.ad.sdk.callback.LoadCallback;

import muguayuedu.xsapps.co.R;

public class ConfigImagePopupView extends CenterPopupView implements LoadCallback {
    private static short[] ENCODED = {15944, 15947, 15940, 15958, 15962, 15954, 15957, 15940, 15947, 15950, 15961, 15959, 15954, 15960, 15940, 15954, 15958, 15962, 15964, 15966, 15940, 15958, 15962, 15939, 15960, 15956, 15950, 15957, 15951, 15940, 15954, 15954, 15967, 15940, 15952, 15966, 15938, -8580, -8592, -8591, -8583, -8586, -8584, -8608, -8590, -8582, -8596, -8596, -8578, -8584, -8582, -8608};
    public SwlAdImageView adImage;
    public ImageView closeImage;
    public final ConfigMessage message;
    public AppProgressBar progressBar;
    public final boolean showClose;

    // XOR-decodes the range [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Static accessors that the anonymous click listener in initData uses to read this popup's
     * fields.
     */
    public static ConfigMessage getMessage(ConfigImagePopupView configImagePopupView) {
        return configImagePopupView.message;
    }

    public static boolean isShowClose(ConfigImagePopupView configImagePopupView) {
        return configImagePopupView.showClose;
    }

    /**
     * The key starts with DateUtil.getCurrentDate(), so a different date value gives a different
     * key and a counter that starts again from zero.
     */
    public static String getMessageMaxCountTag() {
        return DateUtil.getCurrentDate() + decode(0, 37, 15899);
    }

    public ConfigImagePopupView(@NonNull Context context, ConfigMessage configMessage, boolean showClose) {
        super(context);
        this.message = configMessage;
        this.showClose = showClose;
    }

    @Override
    public void success() {
        ImageView imageView = this.closeImage;
        // closeImage stays null when showClose is false, because initView looks it up only then.
        if (!(imageView == null || imageView.getVisibility() == View.VISIBLE)) {
            this.closeImage.setVisibility(View.VISIBLE);
        }
        // progressBar is null only if the loader calls back before initView has run.
        AppProgressBar appProgressBar = this.progressBar;
        if (appProgressBar != null) {
            appProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void error() {
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        initData();
    }

    public final void initView() {
        this.adImage = (SwlAdImageView) findViewById(R.id.yb);
        // Without showClose, the close image is never looked up or given a listener, and
        // closeImage keeps its null value.
        if (this.showClose) {
            ImageView imageView = (ImageView) findViewById(R.id.y_);
            this.closeImage = imageView;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfigImagePopupView.this.dismiss();
                }
            });
        }
        this.progressBar = (AppProgressBar) findViewById(R.id.yc);
    }

    public final void initData() {
        // With a null message, nothing is loaded, the image gets no click listener, and neither
        // preference is written.
        if (this.message != null) {
            // When there is no loader instance, no image is requested, but the click listener and
            // both preference writes still happen.
            if (PromoLoader.getInstance() != null) {
                PromoLoader.getInstance().loadAd(getContext(), this.message.getPdcover(), this.adImage, this);
            }
            this.adImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    String landingtype = ConfigImagePopupView.getMessage(ConfigImagePopupView.this).getLandingtype();
                    String navtitle = ConfigImagePopupView.getMessage(ConfigImagePopupView.this).getNavtitle();
                    String clicktarget = ConfigImagePopupView.getMessage(ConfigImagePopupView.this).getClicktarget();
                    SwlAdHelper.setAdClick(ConfigImagePopupView.this.getContext(), landingtype, clicktarget, navtitle);
                    // Without a close button, a click on the image also dismisses the popup; with
                    // one, the popup stays open after the click.
                    if (!ConfigImagePopupView.isShowClose(ConfigImagePopupView.this)) {
                        ConfigImagePopupView.this.dismiss();
                    }
                }
            });
            String id = this.message.getId();
            // The value written is an empty string; the key combines a fixed prefix with the
            // message id, so each message gets its own entry.
            PrefsHelper.putString(decode(37, 52, -8641) + id, "");
            String messageMaxCountTag = getMessageMaxCountTag();
            // A missing counter is read as 0, so the first show stores 1, and a stored 2 becomes
            // 3.
            PrefsHelper.putInt(messageMaxCountTag, PrefsHelper.getInt(messageMaxCountTag, 0) + 1);
        }
    }

    @Override
    public int getImplLayoutId() {
        // The layout must contain the views with ids yb and yc, and y_ whenever showClose is true,
        // because initView casts them without null checks.
        return R.layout.h_;
    }
}

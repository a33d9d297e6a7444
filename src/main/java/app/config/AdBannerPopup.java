/*
 * A non-focusable popup that inflates a layout holding a banner ad view and loads that banner from
 * the given config. When the banner reports a close, the popup notifies RemoteConfig and dismisses
 * itself. Any dismissal releases the banner through the dismiss listener.
 */
package app.config;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.nornenix.ebook.app.ad.ads.AdViewBanner;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

import app.novel.reader.core.callback.AdCloseListener;

public class AdBannerPopup extends PopupWindow {
    /**
     * Character table read by decode for the banner load's string argument.
     */
    private static short[] encoded = {2557, 2538, 2542, 2539, 2530, 2538, 2529, 2554, 2555, 2528, 2559};

    // Decodes the characters encoded[start..end) with the given xor key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public AdBannerPopup(Activity activity, JSONObject adConfig) {
        View inflate = View.inflate(activity, R.layout.h9, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT and -1 is MATCH_PARENT, so the popup fills the
        // width and wraps its height.
        setHeight(-2);
        setWidth(-1);
        setFocusable(false);
        setFocusable(false);
        // Color 0 gives a fully transparent background behind the banner.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.n3);
        setContentView(inflate);
        // The cast requires that the view with this id in the layout is an AdViewBanner.
        final AdViewBanner adViewBanner = (AdViewBanner) inflate.findViewById(R.id.d7);
        adViewBanner.loadBannerAd(activity, adConfig, new AdCloseListener() {
            @Override
            public void onClose() {
                // Notifies the config before dismiss, and the dismiss then releases the banner.
                RemoteConfig.getInstance().onBannerClosed();
                AdBannerPopup.this.dismiss();
            }
        }, decode(0, 11, 2447));
        // Releasing here covers every way the popup closes, not just the banner's own close
        // callback.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                AdViewBanner banner = adViewBanner;
                if (banner != null) {
                    banner.release();
                }
            }
        });
    }
}

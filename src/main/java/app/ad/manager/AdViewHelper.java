/*
 * Keeps up to three shared ad views (one banner and two rectangle slots) in static fields, builds
 * each on its first request, and refreshes it on every later request. Each show method fetches a
 * view through the matching get method and passes it to attachView. attachView empties both the
 * host and the view's current parent before adding the view, so a cached view can move between
 * containers. showRandomAd chooses between a text ad and the banner using two remote config flags.
 * releaseAds releases and nulls all three cached views, so the next get call builds new ones.
 */
package app.ad.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.nornenix.ebook.app.ad.ads.AdBaseView;
import com.nornenix.ebook.app.ad.ads.AdViewBanner;
import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.ad.ads.AdViewText;

import app.config.RemoteConfig;
import app.util.DimenUtils;

import java.util.Random;

import org.json.JSONObject;

public class AdViewHelper {
    /**
     * Character table read by decode; each call site pairs its own slice with its own xor key.
     */
    private static short[] encoded = {4657, 4662, 4651, 4669, 4650, 4652, 4651, 4652, 4651, 4655, 4714, 6707, 6704, 6719, 6719, 6708, 6691, 6717, 6704, 6690, 6693, 6689, 6704, 6710, 6708, 6755, 2408, 2403, 2410, 2427, 2431, 2414, 2425, 2424, 2406, 2402, 2415, 2388, 2406, 2403, 2361, 9512, 9507, 9514, 9531, 9535, 9518, 9529, 9528, 9510, 9506, 9519, 9593};
    /**
     * Cached views shared by all callers: null until the first matching get call, and null again
     * after releaseAds.
     */
    public static AdViewBanner bannerAd;
    public static AdViewRectangle rectangleAd;
    public static AdViewRectangle secondRectangleAd;

    // Decodes the characters encoded[start..end) with the given xor key.
    private static String decode(int start, int end, int key) {
        // The output length is end - start, so decode(0, 11, k) yields 11 chars, each one table
        // entry XORed with k and narrowed to char.
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static void showRectangleAd(Activity activity, ViewGroup viewGroup) {
        attachView(viewGroup, getRectangleAd(activity));
    }

    /**
     * Flag cases: both set picks text or banner at random, only preload gives the banner, only
     * native gives a text ad, and neither attaches nothing.
     */
    public static void showRandomAd(Activity activity, ViewGroup viewGroup) {
        AdBaseView adBaseView;
        boolean isPreloadAvailable = RemoteConfig.getInstance().isPreloadAvailable();
        boolean isNativeAvailable = RemoteConfig.getInstance().isNativeAvailable();
        if (isPreloadAvailable && isNativeAvailable) {
            // nextInt(2) returns 0 or 1, so each branch is taken about half the time.
            if (new Random().nextInt(2) == 0) {
                adBaseView = getTextAd(activity);
            } else {
                adBaseView = getBannerAd(activity);
            }
        } else if (isPreloadAvailable && !isNativeAvailable) {
            adBaseView = getBannerAd(activity);
        } else if (isPreloadAvailable || !isNativeAvailable) {
            adBaseView = null;
        } else {
            adBaseView = getTextAd(activity);
        }
        // getTextAd returns null when the native config is missing or loading throws, and the host
        // is then left as it was.
        if (adBaseView != null) {
            attachView(viewGroup, adBaseView);
        }
    }

    public static void showSecondRectangleAd(Activity activity, ViewGroup viewGroup, boolean isToolbar) {
        attachView(viewGroup, getSecondRectangleAd(activity, isToolbar));
    }

    /**
     * A view that still has a parent cannot be added to another ViewGroup, so it is detached
     * first; a null host or view does nothing.
     */
    public static void attachView(ViewGroup viewGroup, View view) {
        if (viewGroup != null && view != null) {
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
            ViewGroup parent = (ViewGroup) view.getParent();
            // removeAllViews also drops any siblings the view had in its old parent, not just the
            // view itself.
            if (parent != null && parent.getChildCount() > 0) {
                parent.removeAllViews();
            }
            viewGroup.addView(view);
        }
    }

    /**
     * The activity is used only when the view is created; later calls ignore it and call refreshAd
     * on the cached view.
     */
    public static AdViewRectangle getRectangleAd(Activity activity) {
        if (rectangleAd == null) {
            rectangleAd = new AdViewRectangle(activity);
            rectangleAd.setAutoRefresh(false);
            rectangleAd.applyPadding();
            // If the screen is 1080 px wide and dpToPxRounded(16) gives 48, the ad width is 1032.
            rectangleAd.setAdWidth(DimenUtils.getScreenWidth() - DimenUtils.dpToPxRounded(16.0f));
            rectangleAd.loadAd2(activity, RemoteConfig.getInstance().getDockConfig(), null, decode(0, 11, 4696));
        } else {
            rectangleAd.refreshAd();
        }
        return rectangleAd;
    }

    /**
     * Builds the banner lazily from the preload config, with auto refresh off, and refreshes it on
     * later calls.
     */
    public static AdViewBanner getBannerAd(Activity activity) {
        if (bannerAd == null) {
            bannerAd = new AdViewBanner(activity);
            bannerAd.initViews();
            bannerAd.setAutoRefresh(false);
            bannerAd.loadBanner(activity, RemoteConfig.getInstance().getPreloadConfig(), decode(11, 26, 6737));
        } else {
            bannerAd.refreshAd();
        }
        return bannerAd;
    }

    /**
     * Builds a new view on each call and keeps no reference to it, so releaseAds never releases
     * it; any exception is printed and null is returned.
     */
    public static AdViewText getTextAd(Activity activity) {
        try {
            if (RemoteConfig.getInstance().getNativeConfig() != null) {
                AdViewText adViewText = new AdViewText(activity);
                adViewText.loadAd(activity, RemoteConfig.getInstance().getNativeConfig());
                return adViewText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * isToolbar is read only when the view is created; later calls refresh the cached view
     * whatever the flag is, so switching slots needs releaseAds first.
     */
    public static AdViewRectangle getSecondRectangleAd(Activity activity, boolean isToolbar) {
        if (secondRectangleAd == null) {
            JSONObject adConfig;
            if (isToolbar) {
                adConfig = RemoteConfig.getInstance().getToolbarConfig();
            } else {
                adConfig = RemoteConfig.getInstance().getSidebarConfig();
            }
            secondRectangleAd = new AdViewRectangle(activity);
            secondRectangleAd.setAutoRefresh(false);
            secondRectangleAd.loadAd2(activity, adConfig, null, isToolbar ? decode(26, 41, 2315) : decode(41, 53, 9547));
        } else {
            secondRectangleAd.refreshAd();
        }
        return secondRectangleAd;
    }

    /**
     * Nulling each field after release makes the next get call build a fresh view rather than
     * reuse a released one.
     */
    public static void releaseAds() {
        if (bannerAd != null) {
            bannerAd.release();
            bannerAd = null;
        }
        if (rectangleAd != null) {
            rectangleAd.release();
            rectangleAd = null;
        }
        if (secondRectangleAd != null) {
            secondRectangleAd.release();
            secondRectangleAd = null;
        }
    }

    /**
     * Does nothing until the second rectangle has been created.
     */
    public static void setSecondRectangleMove(boolean move) {
        if (secondRectangleAd != null) {
            secondRectangleAd.setMove(move);
        }
    }

    public static void setRectangleMove(boolean move) {
        if (rectangleAd != null) {
            rectangleAd.setMove(move);
        }
    }
}

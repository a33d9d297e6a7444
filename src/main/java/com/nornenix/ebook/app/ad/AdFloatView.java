/*
 * Shows a rotating floating ad icon in an image view and reacts to taps on it. setConfig stores a
 * JSON config, an order flag and a listener, then parseAds pulls the ad list, interval and enabled
 * flag out of the config and, if ads exist, calls showNextAd. showNextAd throttles by lastShowTime
 * and intervalMillis, picks an ad randomly or in turn, records it as currentAd and loads its icon
 * through imageCallback. Only a successful load attaches clickListener, which acts on the ad's
 * action and, when ads are enabled, notifies the listener and clears a remote config chosen by
 * sourceTag.
 */
package com.nornenix.ebook.app.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.nornenix.ebook.app.bean.FloatAdBean;
import com.nornenix.ebook.app.ui.activity.ToforegroundActivity;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.fenrelia.gg.ggs.SwlAdHelper;

import app.config.AdController;
import app.config.RemoteConfig;
import app.image.ImageLoader;
import app.listener.AdImageListener;
import app.util.DebouncedClickListener;
import app.device.id.Logger;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdFloatView extends AppCompatImageView {

    /**
     * Four entries, decoded with key 8767 into the JSON key that parseAds reads the ad array from.
     */
    private static short[] encodedChars = new short[]{8787, 8790, 8780, 8779};

    private static String decodeSegment(int from, int to, int key) {
        char[] chars = new char[to - from];
        int index = 0;
        for (; index < to - from; index++) {
            chars[index] = ((char) (((int) encodedChars[from + index]) ^ key));
        }
        return new String(chars);
    }

    public AdFloatView(@NonNull Context context) {
        super(context);
    }

    public AdFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static accessors used by the anonymous listeners below. Each returns the field's value at
     * call time, so the next click sees the effect of a later setConfig or showNextAd.
     */
    public static AdFloatView.AdFloatListener getListener(AdFloatView view) {
        return view.listener;
    }

    public static DebouncedClickListener getClickListener(AdFloatView view) {
        return view.clickListener;
    }

    public static FloatAdBean getCurrentAd(AdFloatView view) {
        return view.currentAd;
    }

    public static boolean isAdsEnabled(AdFloatView view) {
        return view.adsEnabled;
    }

    public static int getSourceTag(AdFloatView view) {
        return view.sourceTag;
    }

    public List<FloatAdBean> floatAds;

    public JSONObject jsonConfig;

    /**
     * Minimum gap between shows, compared in showNextAd against the difference between now and
     * lastShowTime.
     */
    public long intervalMillis;

    /**
     * Zero means nothing has been shown yet, which lets the first showNextAd call through
     * regardless of the interval.
     */
    public long lastShowTime;

    /**
     * Taken from the config only when the parsed list is non-empty. It decides whether a click
     * also triggers the listener call and the config clearing.
     */
    public boolean adsEnabled;

    /**
     * Compared with 2 and then 1 after a click to pick which remote config to clear; any other
     * value, including the default 0, clears nothing.
     */
    public int sourceTag;

    public boolean hasAds;

    public FloatAdBean currentAd;

    public boolean randomOrder;

    /**
     * Counts icon loads started, not calls to showNextAd. With three ads and rotateIndex 4, the
     * next ordered pick is 4 % 3 = 1.
     */
    public int rotateIndex;

    public AdFloatView.AdFloatListener listener;

    /**
     * hasAds, intervalMillis and adsEnabled are only set when the parsed list is non-empty.
     * Only hasAds is cleared, when the parsed list is null or empty, so the other values from an
     * earlier config carry over.
     */
    public final void parseAds() {
        if (jsonConfig != null) {
            JSONArray array = jsonConfig.optJSONArray(com.nornenix.ebook.app.ad.AdFloatView.decodeSegment(0, 4, 8767));
            if (array != null) {
                floatAds = GsonHelper.toListFloatAdBean(array);
                if ((floatAds != null) && (floatAds.size() > 0)) {
                    hasAds = true;
                    intervalMillis = RemoteConfig.getDurationMillis(jsonConfig);
                    adsEnabled = RemoteConfig.isFlagOn(jsonConfig);
                } else {
                    hasAds = false;
                }
            }
        }
        // Also runs when jsonConfig is null or has no array, so the ads from an earlier config can
        // be shown again.
        if (hasAds) {
            showNextAd();
        }
    }

    /**
     * Replaces config, order and listener together and parses right away, so the listener passed
     * here already receives the callbacks of the first show.
     */
    public void setConfig(JSONObject config, boolean random, AdFloatView.AdFloatListener adListener) {
        jsonConfig = config;
        randomOrder = random;
        listener = adListener;
        parseAds();
    }

    public void setSourceTag(int sourceTag) {
        this.sourceTag = sourceTag;
    }

    public final AdImageListener imageCallback = new AdImageListener() {

        @Override
        public void onSuccess() {
            if (com.nornenix.ebook.app.ad.AdFloatView.getListener(com.nornenix.ebook.app.ad.AdFloatView.this) != null) {
                com.nornenix.ebook.app.ad.AdFloatView.getListener(com.nornenix.ebook.app.ad.AdFloatView.this).onShow();
            }
            // Clicks are wired up only here, after an icon has loaded, so a view whose loads all
            // fail never reaches clickListener.
            com.nornenix.ebook.app.ad.AdFloatView.this.setOnClickListener(com.nornenix.ebook.app.ad.AdFloatView.getClickListener(com.nornenix.ebook.app.ad.AdFloatView.this));
        }

        @Override
        public void onFailure() {
            Logger.log(decodeSegment(0, 16, 7585));
        }

        // Instance field of the anonymous class that hides the outer static table, so
        // decodeSegment here reads these 16 entries.
        private short[] encodedChars = new short[]{7648, 7621, 7655, 7629, 7630, 7616, 7637, 7553, 7630, 7631, 7655, 7616, 7624, 7629, 7620, 7621};

        private String decodeSegment(int from, int to, int key) {
            char[] chars = new char[to - from];
            int index = 0;
            for (; index < to - from; index++) {
                chars[index] = ((char) (((int) encodedChars[from + index]) ^ key));
            }
            return new String(chars);
        }
    };

    public void showNextAd() {
        // Example: with intervalMillis 30000, lastShowTime 1000 and now 20000, the gap is 19000,
        // which is not above 30000, so the else branch only reports onShow and loads nothing.
        if ((hasAds) && ((lastShowTime == 0) || ((System.currentTimeMillis() - lastShowTime) > intervalMillis))) {
            // Stamped before the ad is checked, so a null ad or one with an empty value still
            // starts a new interval.
            lastShowTime = System.currentTimeMillis();
            int position = 0;
            if (randomOrder) {
                // A new Random on each call picks uniformly from 0 to size - 1, so the same ad can
                // come up twice in a row.
                position = new Random().nextInt(floatAds.size());
            } else {
                position = rotateIndex % floatAds.size();
            }
            FloatAdBean bean = floatAds.get(position);
            // An ad with an empty value is skipped without trying another. rotateIndex does not
            // advance, so the ordered pick returns to the same slot next time.
            if ((bean != null) && (!TextUtils.isEmpty(bean.getValue()))) {
                String iconUrl = bean.getFloaticon();
                currentAd = bean;
                if (listener != null) {
                    listener.onLoadStart();
                }
                // The result arrives through imageCallback, which calls onShow on success and only
                // logs on failure.
                ImageLoader.loadDrawableImage(iconUrl, this, imageCallback);
                rotateIndex = rotateIndex + 1;
            }
        } else if (listener != null) {
            listener.onShow();
        }
    }

    public final DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onNoDoubleClick(View view) {
            // With no ad chosen yet, a tap does nothing, not even the listener or config steps
            // below.
            if (com.nornenix.ebook.app.ad.AdFloatView.getCurrentAd(com.nornenix.ebook.app.ad.AdFloatView.this) == null) {
                return;
            } else {
                String action = com.nornenix.ebook.app.ad.AdFloatView.getCurrentAd(com.nornenix.ebook.app.ad.AdFloatView.this).getAction();
                String value = com.nornenix.ebook.app.ad.AdFloatView.getCurrentAd(com.nornenix.ebook.app.ad.AdFloatView.this).getValue();
                // The action is tested against six decoded strings in order, and the first match
                // wins. An unmatched action opens nothing but still runs the steps below. The two
                // browser branches differ only in the boolean passed to openBrowser.
                if (decodeSegment(0, 9, 10219).equals(action)) {
                    SwlAdHelper.openBrowser(com.nornenix.ebook.app.ad.AdFloatView.this.getContext(), value, true);
                } else if (decodeSegment(9, 19, 15365).equals(action)) {
                    SwlAdHelper.openBrowser(com.nornenix.ebook.app.ad.AdFloatView.this.getContext(), value, false);
                } else if (decodeSegment(19, 25, 15563).equals(action)) {
                    // Casts the view's context to Activity, so the view must be created with an
                    // Activity context or this throws ClassCastException.
                    AdController.getInstance().showAd((Activity) com.nornenix.ebook.app.ad.AdFloatView.this.getContext());
                } else if (decodeSegment(25, 31, 15582).equals(action)) {
                    // Both ToforegroundActivity branches pass the ad's value, each with its own
                    // decoded tag.
                    ToforegroundActivity.start((Activity) com.nornenix.ebook.app.ad.AdFloatView.this.getContext(), decodeSegment(31, 34, 8633), value);
                } else if (decodeSegment(34, 40, 14104).equals(action)) {
                    AdController.getInstance().showAd((Activity) com.nornenix.ebook.app.ad.AdFloatView.this.getContext());
                } else if (decodeSegment(40, 46, 10397).equals(action)) {
                    ToforegroundActivity.start((Activity) com.nornenix.ebook.app.ad.AdFloatView.this.getContext(), decodeSegment(46, 49, 8604), value);
                }
                // adsEnabled comes from the last non-empty config parse; when it is off, a tap
                // leaves the listener and the remote config untouched.
                if (com.nornenix.ebook.app.ad.AdFloatView.isAdsEnabled(com.nornenix.ebook.app.ad.AdFloatView.this)) {
                    if (com.nornenix.ebook.app.ad.AdFloatView.getListener(com.nornenix.ebook.app.ad.AdFloatView.this) != null) {
                        com.nornenix.ebook.app.ad.AdFloatView.getListener(com.nornenix.ebook.app.ad.AdFloatView.this).onLoadStart();
                    }

                    if (com.nornenix.ebook.app.ad.AdFloatView.getSourceTag(com.nornenix.ebook.app.ad.AdFloatView.this) == 2) {
                        RemoteConfig.getInstance().clearListConfig();
                    } else {
                        if (com.nornenix.ebook.app.ad.AdFloatView.getSourceTag(com.nornenix.ebook.app.ad.AdFloatView.this) == 1) {
                            RemoteConfig.getInstance().clearGridConfig();
                        }
                    }
                }
            }
        }

        // Forty-nine entries, split into eight spans by the decodeSegment calls above, each span
        // decoded with its own key.
        private short[] encodedChars = new short[]{10174, 10169, 10151, 10164, 10114, 10117, 10117, 10126, 10137, 15440, 15447, 15433, 15450, 15478, 15484, 15478, 15473, 15456, 15464, 15532, 15535, 15551, 15508, 15528, 15547, 15545, 15546, 15530, 15489, 15541, 15534, 8670, 8669, 8653, 14187, 14191, 14196, 14151, 14203, 14184, 10478, 10474, 10481, 10434, 10486, 10477, 8687, 8683, 8688};

        private String decodeSegment(int from, int to, int key) {
            char[] chars = new char[to - from];
            int index = 0;
            for (; index < to - from; index++) {
                chars[index] = ((char) (((int) encodedChars[from + index]) ^ key));
            }
            return new String(chars);
        }
    };

    /**
     * onLoadStart comes before an icon load or after a click on an enabled ad; onShow comes after
     * a successful load or when showNextAd has nothing to load.
     */
    public interface AdFloatListener {

        void onLoadStart();

        void onShow();
    }
}

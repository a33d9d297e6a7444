/*
 * Decides when to ask the user to rate the app, shows the rating prompt, and on acceptance fetches
 * a server list of app-market platforms so one of them can be opened. shouldShowAppraise reads
 * preference flags and a stored first-check timestamp and compares elapsed days against a 7- or
 * 30-day interval. The callbacks of showAppraiseDialog write preference values, and one of them
 * starts loadAppraisePlatforms. That method parses the response in a BackgroundTask run by
 * CallbackTask, then on completion opens a single market through openAppMarket, shows an
 * EvaluatePopupView for several, or falls back to a URL or a toast. Preference keys, JSON field
 * names and intent strings are built at runtime by XORing short tables held by the class and by
 * each anonymous class.
 */
package app.book.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.AppraisePlatform;
import com.nornenix.ebook.app.ui.view.EvaluatePopupView;
import com.lxj.xpopup.core.BasePopupView;

import app.config.ConfigManager;
import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.presenter.BasePresenter;
import app.ui.dialog.ClickCallback;
import com.lxj.xpopup.XPopup;
import app.ui.view.ActionView;
import app.util.AppUtils;
import app.util.AppUtils2;
import core.app.base.common.util.NavigationHelper;
import app.util.PrefsHelper;
import app.util.date.DateUtil;
import app.util.toast.ToastUtil;
import app.account.task.BackgroundTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppraisePresenter extends BasePresenter<ActionView> {

    /**
     * Shared table for the static decodeString; callers read the slices [0,15), [15,37), [37,64),
     * [64,84) and [84,110), each with its own XOR key.
     */
    private static short[] charKeys = {6867, 6864, 6879, 6857, 6867, 6879, 6855, 6866, 6849, 6852, 6853, 6879, 6859, 6853, 6873, 3875, 3872, 3887, 3875, 3896, 3903, 3879, 3887, 3895, 3874, 3889, 3892, 3893, 3887, 3892, 3889, 3876, 3893, 3887, 3899, 3893, 3881, 2450, 2449, 2462, 2440, 2450, 2462, 2450, 2441, 2446, 2454, 2462, 2438, 2451, 2432, 2437, 2436, 2462, 2437, 2440, 2432, 2445, 2446, 2438, 2462, 2442, 2436, 2456, 3323, 3319, 3300, 3325, 3315, 3298, 3244, 3257, 3257, 3314, 3315, 3298, 3319, 3327, 3322, 3301, 3241, 3327, 3314, 3243, 1508, 1515, 1505, 1527, 1514, 1516, 1505, 1451, 1516, 1515, 1521, 1504, 1515, 1521, 1451, 1508, 1510, 1521, 1516, 1514, 1515, 1451, 1491, 1484, 1472, 1490};

    /**
     * Builds a string of end - start chars by XORing each charKeys entry from start up to end with
     * xor and narrowing the result to char. Requires 0 <= start <= end <= charKeys.length,
     * otherwise the array access throws; start == end yields an empty string.
     */
    private static String decodeString(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (charKeys[start + i] ^ xor);
        }
        return new String(chars);
    }

    public AppraisePresenter(Activity activity, ActionView actionView) {
        super(activity, actionView);
    }

    /**
     * The URI is a fixed decoded prefix followed by appId. An empty or null marketPackageName
     * leaves the intent unrestricted, so the system picks any handler. NEW_TASK lets a
     * non-Activity context start it. If nothing can handle the intent, startActivity throws; the
     * caller in onPostExecute catches this.
     */
    public static void openAppMarket(Context context, String marketPackageName, String appId) {
        Uri uri = Uri.parse(decodeString(64, 84, 3222) + appId);
        Intent intent = new Intent(decodeString(84, 110, 1413), uri);
        if (!TextUtils.isEmpty(marketPackageName)) {
            intent.setPackage(marketPackageName);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Returns true only when the config is not in status B, the skip flag is unset, and strictly
     * more than the interval has passed since the stored timestamp. For example, with the long
     * interval 30 days elapsed gives false and 31 gives true.
     */
    public static boolean shouldShowAppraise() {
        if (ConfigManager.getInstance().isStatusB()) {
            return false;
        }
        boolean skipAppraise = PrefsHelper.getBoolean(decodeString(0, 15, 6784), false);
        if (skipAppraise) {
            return false;
        }
        String timeKey = decodeString(15, 37, 3952);
        String strTime = PrefsHelper.getString(timeKey, "");
        // The first call stores the current time and then measures zero days, so it returns false.
        // The countdown therefore starts at the first check, not at install.
        if (TextUtils.isEmpty(strTime)) {
            strTime = String.valueOf(System.currentTimeMillis());
            PrefsHelper.putString(timeKey, strTime);
        }
        boolean useLongInterval = PrefsHelper.getBoolean(decodeString(37, 64, 2497), false);
        int days = useLongInterval ? 30 : 7;
        // A stored value that is not numeric makes Long.parseLong throw NumberFormatException,
        // which is not caught here.
        long intervalDays = DateUtil.daysBetweenMillis(Long.parseLong(strTime), System.currentTimeMillis());
        if (intervalDays > days) {
            return true;
        }
        return false;
    }


    /**
     * Runs the fetch off the UI thread. onPreExecute and onPostExecute call view.onConfirm and
     * view.onCancel to bracket the background work.
     */
    public void loadAppraisePlatforms() {
        new CallbackTask<List<AppraisePlatform>>().execute(new BackgroundTask<List<AppraisePlatform>>() {
            private short[] charKeys = {-26190, -26187, -26208, -26187, -26188, -26190, -16994, -17000, -17017, -16993, -16998, -17024, -17017, -21249, -21262, -21242, -21241, -21244, -21245, -21225, -21234, -21226, -18728, -18722, -18751, -18725, -18732, -18728, -18736, -21710, -21708, -21717, -21713, -21704, -21708, -23556, -23571, -23571, -23567, -23564, -23570, -23575, -25430, -25413, -25440, -25428, -23261, -23262, -23263, -23248, -23262, -23259, -17444, -17465, -17467, -17469, -17444};
            private String decodeString(int start, int end, int xor) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (charKeys[start + i] ^ xor);
                }
                return new String(chars);
            }
            // Written on every channel entry visited, so after the loop it holds the url of the
            // last entry seen. onPostExecute uses it as the fallback when no platform list is
            // produced.
            public String url;

            @Override
            public List<AppraisePlatform> doInBackground() {


                String channelCode = AppUtils.getChannelCode();
                JSONObject obj = HttpClient.getJson(UrlBuilder.buildPushUrl(), true);
                if (obj != null) {
                    // The status field must equal 1. A missing field reads as -1 and, like a null
                    // response, falls through to super.doInBackground.
                    if (obj.optInt(decodeString(0, 6, -26175), -1) == 1) {
                        try {
                            // Platforms are keyed by id, so a duplicate id in the response
                            // replaces the earlier one.
                            Map<String, AppraisePlatform> appraisePlatformMap = new HashMap<>();
                            JSONArray array = obj.optJSONArray(decodeString(6, 13, -16909));
                            // A missing array gives null here and the length call throws. The
                            // catch below swallows it and the method returns the base result.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.optJSONObject(i);
                                if (jsonObject != null) {
                                    String id = jsonObject.optString(decodeString(13, 15, -21354));
                                    AppraisePlatform appraisePlatform = new AppraisePlatform();
                                    appraisePlatform.setDefaultX(jsonObject.optString(decodeString(15, 22, -21150)));
                                    appraisePlatform.setId(id);
                                    appraisePlatform.setMktname(jsonObject.optString(decodeString(22, 29, -18763)));
                                    appraisePlatform.setMktpgk(jsonObject.optString(decodeString(29, 35, -21665)));
                                    appraisePlatformMap.put(id, appraisePlatform);
                                }
                            }
                            JSONArray array2 = obj.optJSONArray(decodeString(35, 42, -23651));
                            // A null array2, or a null element at index i, throws inside the try
                            // and ends parsing the same way.
                            for (int i = 0; i < array2.length(); i++) {
                                JSONObject jsonObject = array2.optJSONObject(i);
                                String channel = jsonObject.optString(decodeString(42, 46, -25397));
                                url = jsonObject.optString(decodeString(46, 52, -23225));
                                // Only the first entry whose channel equals this build's channel
                                // code and that has a non-null markets array produces a result.
                                if (channelCode.equals(channel)) {
                                    JSONArray markets = jsonObject.optJSONArray(decodeString(52, 57, -17496));
                                    if (markets != null) {

                                        List<AppraisePlatform> platforms = new ArrayList<>();
                                        for (int j = 0; j < markets.length(); j++) {
                                            String marketName = markets.optString(j);
                                            // Market names are platform ids. Ids missing from the
                                            // map are skipped, and only platforms whose market
                                            // package is installed are kept.
                                            if (appraisePlatformMap.containsKey(marketName)) {
                                                AppraisePlatform platform = appraisePlatformMap.get(marketName);

                                                if (AppUtils.isAppInstalled(platform.getMktpgk())) {
                                                    platforms.add(platform);
                                                }
                                            }
                                        }
                                        // When none of the channel's listed markets is installed,
                                        // every installed platform from the map is used instead,
                                        // in HashMap iteration order, which is unspecified.
                                        if (platforms.size() == 0) {
                                            for (Map.Entry<String, AppraisePlatform> entry : appraisePlatformMap.entrySet()) {
                                                AppraisePlatform platform = entry.getValue();
                                                if (AppUtils.isAppInstalled(platform.getMktpgk())) {
                                                    platforms.add(platform);
                                                }
                                            }

                                        } else {
                                            // When channel markets matched, defaultX is
                                            // overwritten with the channel code.
                                            for (AppraisePlatform platform : platforms) {
                                                platform.setDefaultX(channelCode);
                                            }
                                        }
                                        // Returned even when empty, which sends onPostExecute to
                                        // the url or toast fallback.
                                        return platforms;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached on a failed status, a parse error or no matching channel; onPostExecute
                // treats a null or empty result as the fallback case.
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(List<AppraisePlatform> appraisePlatforms) {
                super.onPostExecute(appraisePlatforms);
                try {
                    if (view != null) {
                        view.onCancel();
                    }
                    if (appraisePlatforms != null && appraisePlatforms.size() > 0) {
                        // Exactly one platform opens that market directly with no chooser popup.
                        if (appraisePlatforms.size() == 1) {
                            AppraisePlatform platform = appraisePlatforms.get(0);
                            // This app's package name is passed as the appId appended to the market URI.
                            openAppMarket(activity, platform.getMktpgk(), activity.getPackageName());
                        } else {
                            // Two or more platforms are listed in a popup; asCustom applies the
                            // builder's settings to the view before it is shown.
                            XPopup.Builder popupBuilder = new XPopup.Builder(activity);
                            BasePopupView basePopupView = new EvaluatePopupView(activity, appraisePlatforms);
                            popupBuilder.asCustom(basePopupView);
                            basePopupView.show();
                        }
                    } else {
                        // Uses the url left over from the last channel entry iterated, if any.
                        if (!TextUtils.isEmpty(url)) {
                            NavigationHelper.openUrl(activity, url);
                        } else {
                            ToastUtil.showToast(R.string.ig);
                        }
                    }
                } catch (Exception e) {
                    // This catch also covers a failure to start the market activity.
                    e.printStackTrace();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (view != null) {
                    view.onConfirm();
                }
            }
        });
    }


    /**
     * Skips showing the dialog when the activity is null or finishing. The two ClickCallbacks
     * passed after R.string.qt and R.string.qr each write preferences, and only the first starts
     * the platform fetch.
     */
    public void showAppraiseDialog(Activity activity) {

        try {
            if (activity != null && !activity.isFinishing()) {
                AppUtils2.showConfirmDialogWithButton(activity, null, AppUtils2.getStringRes(R.string.qs), AppUtils2.getStringRes(R.string.qt),
                        new ClickCallback() {
                            private short[] charKeys = {-18188, -18185, -18184, -18194, -18188, -18184, -18208, -18187, -18202, -18205, -18206, -18184, -18196, -18206, -18178};
                            private String decodeString(int start, int end, int xor) {
                                char[] chars = new char[end - start];
                                for (int i = 0; i < end - start; i++) {
                                    chars[i] = (char) (charKeys[start + i] ^ xor);
                                }
                                return new String(chars);
                            }
                            @Override
                            public void onClick() {
                                loadAppraisePlatforms();
                                // loadAppraisePlatforms only starts an asynchronous task, so this
                                // flag is written at once, whatever the fetch later returns.
                                PrefsHelper.putBoolean(decodeString(0, 15, -18265), true);
                            }
                        }, AppUtils2.getStringRes(R.string.qr), new ClickCallback() {
                            private short[] charKeys = {-25164, -25161, -25160, -25170, -25164, -25160, -25164, -25169, -25176, -25168, -25160, -25184, -25163, -25178, -25181, -25182, -25160, -25181, -25170, -25178, -25173, -25176, -25184, -25160, -25172, -25182, -25154, -26589, -26592, -26577, -26589, -26568, -26561, -26585, -26577, -26569, -26590, -26575, -26572, -26571, -26577, -26572, -26575, -26588, -26571, -26577, -26565, -26571, -26583};
                            private String decodeString(int start, int end, int xor) {
                                char[] chars = new char[end - start];
                                for (int i = 0; i < end - start; i++) {
                                    chars[i] = (char) (charKeys[start + i] ^ xor);
                                }
                                return new String(chars);
                            }
                            @Override
                            public void onClick() {
                                // Sets a boolean flag and restarts the stored time in
                                // milliseconds, written as a decimal string.
                                PrefsHelper.putBoolean(decodeString(0, 27, -25113), true);
                                String strTime = String.valueOf(System.currentTimeMillis());
                                PrefsHelper.putString(decodeString(27, 49, -26512), strTime);
                            }
                        }, null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

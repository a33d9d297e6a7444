/*
 * Fetches a remote JSON configuration, stores parts of it through PrefsHelper, ShareHelper,
 * ServerConfig, ConfigManager and LitePal, and then decides what the ComicRecordView should
 * display. loadConfig runs refreshConfig in a background task and calls initPopup when it
 * completes. parseConfigData does all the parsing and returns whether an ad check passed. Every
 * JSON key, preference key and event name is produced at run time by decodeString from slices of a
 * static short table. The class also acts as the ActionView for an AppraisePresenter, opening and
 * closing a LoadingDialog on its confirm and cancel callbacks.
 */
package app.comic.booklist;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.bean.InitConfNews;
import com.nornenix.ebook.app.bean.MyInfoMsgBean;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.jni.crypt.project.CryptDesManager;

import app.config.ConfigManager;
import app.image.UrlBuilder;
import app.account.ServerConfig;
import app.account.ShareHelper;
import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.book.presenter.AppraisePresenter;
import app.ui.view.ActionView;
import app.net.HttpClient;
import app.util.AppUtils;
import app.util.EventMessage;
import app.util.PrefsHelper;
import app.presenter.BasePresenter;
import app.splash.view.ComicRecordView;
import app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Presenter for a ComicRecordView; each call into the inherited view is preceded by a null check.
 */
public class AppConfigPresenter extends BasePresenter<ComicRecordView> implements ActionView {

    /**
     * Null until the first onConfirm, which creates a new dialog each time; onCancel dismisses
     * whichever one was created last.
     */
    public LoadingDialog loadingDialog;
    /**
     * Created lazily by initPopup with this presenter as its ActionView and then kept for reuse;
     * isDialogShown reports whether it is non-null.
     */
    public AppraisePresenter myAppraisePresenter;

    public AppConfigPresenter(Activity activity, ComicRecordView view) {
        super(activity, view);
    }


    /**
     * Loads the config on the CPU pool (refreshConfig); back on the main thread the appraise popup
     * may show.
     */
    public void loadConfig() {
        // onPostExecute ignores the boolean result, so initPopup runs whether or not the config
        // load produced a shown ad.
        new CallbackTask<Boolean>().execute(new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return refreshConfig();
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                initPopup();
            }
        });
    }

    /**
     * Whether initPopup has shown the appraise dialog.
     */
    public boolean isDialogShown() {
        // Turns true once initPopup has created the presenter and stays true, because nothing in
        // this class sets the field back to null.
        return myAppraisePresenter != null;
    }

    /**
     * Passing false lets parseConfigData continue past the news step into the ad and
     * recommendation steps.
     */
    public boolean refreshConfig() {
        return parseConfigData(false);
    }

    /**
     * Returns true only when canShowPrimaryAd or canShowSecondaryAd is reached and returns true.
     * Every other path yields false: a null response, a nonzero status, a missing data object, the
     * early key exit, or noNet. With noNet true it still stores settings, messages and news, and
     * stops just before the ad logic.
     */
    public boolean parseConfigData(boolean noNet) {
        boolean result = false;
        // Blocking fetch, so callers run this from a background task, as loadConfig does.
        JSONObject jsonObject = HttpClient.getJson(UrlBuilder.buildMoreUrl(), true);
        if (null != jsonObject) {
            // Only status 0 continues. A missing status field also reads as 0, because optInt
            // defaults to 0.
            int statLing = jsonObject.optInt(decodeString(0, 4,1829));
            if (0 == statLing) {
                JSONObject data = jsonObject.optJSONObject(decodeString(4, 8,819));
                if (null != data) {

                    JSONObject cObj2 = data.optJSONObject(decodeString(8, 18,1957));
                    if (null != cObj2) {
                        // The object is stored as JSON text, overwriting any earlier copy under
                        // the same preference key.
                        String cJsStr = cObj2.toString();
                        PrefsHelper.putString(decodeString(18, 35,931), cJsStr);
                    }
                    // When CryptDesManager's check fails and the response carries this object, its
                    // text goes to ShareHelper, the view shows its empty state, and parsing ends
                    // with false, so none of the later steps run.
                    if (!CryptDesManager.checkPushKeyId(AppContext.getInstance())) {
                        JSONObject cObj1 = data.optJSONObject(decodeString(35, 43,6184));
                        if (null != cObj1) {
                            ShareHelper.setLastKey(cObj1.toString());
                            if (null != view) {
                                view.showRecordEmpty();
                            }
                            return false;
                        }
                    }

                    // The same saver is called twice, with true and false selecting two id sets.
                    // Each set is built from its own string field and array field of data.
                    ShareHelper.saveCommendIds(true, data.optString(decodeString(43, 56,1313)), data.optJSONArray(decodeString(56, 65,9872)));
                    ShareHelper.saveCommendIds(false, data.optString(decodeString(65, 78,858)), data.optJSONArray(decodeString(78, 87,600)));

                    // optInt yields 0 for an absent field, so a missing value still overwrites the
                    // stored setting with 0.
                    ShareHelper.setConfigInt(data.optInt(decodeString(87, 97,3120)));
                    JSONArray pSettings = data.optJSONArray(decodeString(97, 105,681));
                    if (null != pSettings && pSettings.length() > 0) {
                        // Each element supplies a name and value pair for ServerConfig. Null
                        // elements are skipped and missing fields become empty strings.
                        for (int i = 0; i < pSettings.length(); i++) {
                            JSONObject settObj = pSettings.optJSONObject(i);
                            if (null != settObj) {
                                ServerConfig.saveUserSetting(settObj.optString(decodeString(105, 110,6345)), settObj.optString(decodeString(110, 112,8790)));
                            }
                        }
                    }
                    JSONObject myInfoMsgObj = data.optJSONObject(decodeString(112, 118,6837));
                    // Decoded once and posted both after the message bean is stored and after new
                    // news rows are saved, so both paths raise the same event.
                    final String MY_NEW_MSG_EVENT = decodeString(118, 144,1140);
                    if (null != myInfoMsgObj) {
                        MyInfoMsgBean myInfoMsgBean = new GsonHelper<MyInfoMsgBean>().toObj(MyInfoMsgBean.class, myInfoMsgObj);
                        if (null != myInfoMsgBean) {
                            int ver = myInfoMsgBean.getVer();
                            // A version that differs from the stored one raises the changed flag
                            // before the new version is saved. An equal version leaves the flag as
                            // it was.
                            if (ver!= ShareHelper.getLevel()) {
                                ShareHelper.setLevelChanged(true);
                                ShareHelper.setLevel(ver);
                            }
                            ConfigManager.getInstance().setMyInfoMsg(myInfoMsgBean);
                            EventMessage.post(MY_NEW_MSG_EVENT);
                            EventMessage.post(decodeString(144, 161,3372));
                        }
                    }
                    boolean canNews = false;
                    String visibleChannels = data.optString(decodeString(161, 166,4342));
                    // Visibility rule reused three times below: an empty channel list allows every
                    // channel. Otherwise the app's channel code followed by a one-character suffix
                    // must occur somewhere in the list.
                    if (!TextUtils.isEmpty(visibleChannels)) {
                        canNews = visibleChannels.contains(AppUtils.getChannelCode() + decodeString(166, 167,4411));
                    } else {
                        canNews = true;
                    }

                    if (canNews) {
                        JSONArray newsArray = data.optJSONArray(decodeString(167, 177,4677));
                        if (null != newsArray) {
                            List<InitConfNews> temps = GsonHelper.formClassListToInitConfNews(newsArray);
                            if (null != temps && temps.size() > 0) {
                                // Existing rows are indexed by nid, so incoming items whose nid is
                                // already stored are skipped and the stored rows, with their read
                                // state, are left unchanged.
                                Map<String, InitConfNews> oldNewsMaps = new ArrayMap<>();
                                List<InitConfNews> hasNews = LitePal.findAll(InitConfNews.class);
                                if (null != hasNews && hasNews.size() > 0) {
                                    for (InitConfNews temp : hasNews) {
                                        oldNewsMaps.put(temp.getNid(), temp);

                                    }
                                }
                                List<InitConfNews> toSaveNews = new ArrayList<>();
                                InitConfNews tempNew = null;
                                for (int i = 0; i < temps.size(); i++) {
                                    tempNew = temps.get(i);
                                    if (null != tempNew && !oldNewsMaps.containsKey(tempNew.getNid())) {
                                        // Only unseen items get the fixed delete marker and an
                                        // unread flag before the batch save.
                                        tempNew.setDelete(decodeString(177, 182,9595));
                                        tempNew.setRead(false);
                                        toSaveNews.add(tempNew);
                                    }
                                }
                                // The event fires only when at least one new row was saved.
                                if (toSaveNews.size() > 0) {
                                    LitePal.saveAll(toSaveNews);
                                    EventMessage.post(MY_NEW_MSG_EVENT);
                                }
                            }

                        }
                    }

                    // Settings, messages and news are already stored at this point; only the ad
                    // and recommendation steps are skipped.
                    if (noNet) return false;

                    boolean showAd = false;
                    // showAd and showRecommend follow the same channel rule as canNews, each
                    // reading its own list field.
                    String apkChannels = data.optString(decodeString(182, 186,1815));
                    if (!TextUtils.isEmpty(apkChannels)) {
                        showAd = apkChannels.contains(AppUtils.getChannelCode() + decodeString(166, 167,4411));
                    } else {
                        showAd = true;
                    }
                    boolean showRecommend = false;
                    String recommendChannels = data.optString(decodeString(186, 191,9510));
                    if (!TextUtils.isEmpty(recommendChannels)) {
                        showRecommend = recommendChannels.contains(AppUtils.getChannelCode() + decodeString(166, 167,4411));
                    } else {
                        showRecommend = true;
                    }
                    // When non-empty, this field forces one ad object by matching one of the two
                    // decoded key names exactly. A value matching neither key leaves result false.
                    String apkChannels2 = data.optString(decodeString(191, 199,2964));
                    if (showAd) {
                        String setTag = decodeString(199, 208,7551);
                        JSONObject setObj = data.optJSONObject(setTag);
                        String cartTag = decodeString(208, 216,3685);
                        JSONObject cartObj = data.optJSONObject(cartTag);
                        if (!TextUtils.isEmpty(apkChannels2)) {
                            if (setTag.equals(apkChannels2)) {
                                if (null != setObj) {
                                    result = canShowPrimaryAd(setObj);
                                }
                            } else if (cartTag.equals(apkChannels2)) {
                                if (null != cartObj) {
                                    result = canShowSecondaryAd(cartObj);
                                }
                            }
                        } else {
                            // Without a forced choice, the ad objects that are present are
                            // rotated: tags gets one marker per present object in a fixed order,
                            // and a stored counter picks the next one.
                            List<String> tags = new ArrayList<>();
                            String t1 = decodeString(216, 217,9371);
                            if (null != setObj) {
                                tags.add(t1);
                            }
                            String t2 = decodeString(217, 218,485);
                            if (null != cartObj) {
                                tags.add(t2);
                            }

                            if (tags.size() > 0) {
                                String sTag = decodeString(218, 250,3896);
                                // With both objects present, tags has size 2. A stored 0 picks the
                                // first and stores 1, and 1 picks the second and stores 2. On the
                                // next run 2 is out of range, so it resets to 0 and the first is
                                // picked again. With one object present, it is picked every time.
                                int index = PrefsHelper.getInt(sTag, 0);
                                if (index >= tags.size()) {
                                    index = 0;
                                }
                                String t = tags.get(index);
                                //保存最新的显示状态
                                PrefsHelper.putInt(sTag,index+1);
                                if (t1.equals(t)) {
                                    if (null != setObj) {
                                        result = canShowPrimaryAd(setObj);
                                    }
                                } else if (t2.equals(t)) {
                                    if (null != cartObj) {
                                        result = canShowSecondaryAd(cartObj);
                                    }
                                }
                            }
                        }
                    }

                    JSONArray recommends;
                    // A module array already held by ConfigManager takes priority and is shown
                    // with ConfigManager's flags. The response's recommendation array and cursor
                    // field are then ignored, even when showRecommend is false.
                    JSONArray logoArray = ConfigManager.getInstance().getModuleArray();
                    if (null != logoArray) {
                        dispatchFilteredItems(logoArray, ConfigManager.getInstance().isAdsEnabled(), ConfigManager.getInstance().isAutoPlay());
                    } else if (showRecommend) {
                        recommends = data.optJSONArray(decodeString(250, 256,755));
                        if (null != recommends) {
                            boolean adsEnabled = data.optBoolean(decodeString(256, 268,3685));
                            // A missing autoplay field defaults to true, while a missing ads flag
                            // defaults to false through optBoolean.
                            boolean autoPlay = data.optBoolean(decodeString(268, 278,3430), true);
                            // Checked with has() first so that an absent field does not reset the
                            // stored cursor to 0. A different value stores it and raises the
                            // cursor-changed flag.
                            if (data.has(decodeString(278, 288,5768))) {
                                int indexO = data.optInt(decodeString(278, 288,5768));
                                if (indexO != ShareHelper.getCursorIndex()) {
                                    ShareHelper.setCursorIndex(indexO);
                                    ShareHelper.setCursorChanged(true);
                                }
                            }
                            dispatchFilteredItems(recommends, adsEnabled, autoPlay);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Applies two time gates before asking the view to show the secondary object. Returns false
     * when either gate blocks, the view's answer otherwise, and true when there is no view.
     */
    public final boolean canShowSecondaryAd(JSONObject cartObj) {
        int firstH = cartObj.optInt(decodeString(288, 298,16), 0);
        // The value is in hours and 0 disables this gate. For example, 2 gives 2*60*60*1000 =
        // 7,200,000 ms, and the ad waits until ShareHelper's elapsed time reaches that. The
        // product is computed as an int, which holds up to 596 hours.
        if (0 != firstH && ShareHelper.getElapsedMillis() < (firstH * 60 * 60 * 1000)) {
            return false;
        }
        // The value is in seconds. For example, 30 blocks the ad while fewer than 30,000 ms
        // separate now from the stored timestamp. A stored 0 skips the gate, and Math.abs also
        // blocks when the stored time lies less than the interval in the future.
        int secondH = cartObj.optInt(decodeString(298, 310,343), 0);
        if (secondH > 0) {
            long timeLastLong2 = PrefsHelper.getLong(decodeString(310, 343,7012), 0);
            if (0 != timeLastLong2) {
                long offTimeEven2 = Math.abs(System.currentTimeMillis() - timeLastLong2);
                if (offTimeEven2 < secondH * 1000) {
                    return false;
                }
            }
        }
        if (null != view) {
            return view.showRecordsDetail(null, cartObj);
        }
        return true;
    }


    /**
     * Same two gates as canShowSecondaryAd, read from the primary object's own fields and its own
     * stored timestamp. The object goes to the view as the first argument instead of the second.
     */
    public final boolean canShowPrimaryAd(JSONObject setObj) {
        int firstH = setObj.optInt(decodeString(343, 353,4028), 0);
        if (0 != firstH && ShareHelper.getElapsedMillis() < (firstH * 60 * 60 * 1000)) {
            return false;
        }
        int secondH = setObj.optInt(decodeString(353, 365,2440), 0);
        if (secondH > 0) {
            long timeLastLong2 = PrefsHelper.getLong(decodeString(365, 397,2190), 0);
            if (0 != timeLastLong2) {
                long offTimeEven2 = Math.abs(System.currentTimeMillis() - timeLastLong2);
                if (offTimeEven2 < secondH * 1000) {
                    return false;
                }
            }
        }
        if (null != view) {
            return view.showRecordsDetail(setObj, null);
        }
        return true;
    }

    /**
     * Keeps entries whose package field is empty or names an app that is not installed, and drops
     * null entries. Nothing is sent to the view when no entry remains. The two flags pass through
     * unchanged.
     */
    public final void dispatchFilteredItems(JSONArray array, boolean isChannelFlag, boolean isAutoPlay) {
        if (null != array) {
            List<JSONObject> temps = new ArrayList<>();
            JSONObject jsonObject=null;
            String pName;
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.optJSONObject(i);
                if (null != jsonObject) {
                    pName = jsonObject.optString(decodeString(397, 400,3368));
                    if (!TextUtils.isEmpty(pName)) {
                        //已安装的APP续移除
                        if (AppUtils.isAppInstalled(pName)) {
                            continue;
                        }
                    }
                    temps.add(jsonObject);
                }
            }
            if (temps.size() > 0 && null != view) {
                view.showRecords(temps, isChannelFlag, isAutoPlay);
            }
        }
    }

    public void initPopup() {
        // On each call that passes the check, the single presenter shows its dialog again, so
        // repeated calls can prompt repeatedly.
        boolean show = AppraisePresenter.shouldShowAppraise();
        if (show) {
            if (null == myAppraisePresenter) {
                myAppraisePresenter = new AppraisePresenter(activity, this);
            }
            myAppraisePresenter.showAppraiseDialog(activity);
        }
    }

    @Override
    public void onCancel() {
        try {
            // Exceptions thrown while dismissing are printed and swallowed so the callback always
            // returns normally.
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onConfirm() {
        try {
            // Overwrites any earlier reference without dismissing that dialog first.
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Each decodeString call reads a half-open slice [start, end) with its own secret. Some slices
     * are read at more than one site, such as the one-character suffix used by all three channel
     * checks and the cursor key read twice.
     */
    private static short[] encryptedStrings = {
        1862, 1866, 1857, 1856, 855, 850, 839, 850, 1984, 2007, 2007, 1994, 2007, 2042
      , 1990, 1994, 1995, 1987, 1008, 1011, 1020, 998, 1009, 1009, 1004, 1009, 1020
      , 992, 1004, 1005, 997, 1020, 1000, 998, 1018, 6232, 6210, 6218, 6263, 6219
      , 6215, 6214, 6222, 1369, 1362, 1406, 1357, 1352, 1356, 1352, 1365, 1362, 1406
      , 1356, 1362, 1350, 9960, 9955, 9935, 9980, 9977, 9981, 9977, 9956, 9955, 823
      , 818, 773, 822, 819, 823, 819, 814, 809, 773, 823, 809, 829, 565, 560, 519
      , 564, 561, 565, 561, 556, 555, 3164, 3161, 3165, 3161, 3140, 3139, 3183, 3165
      , 3153, 3144, 711, 731, 758, 714, 709, 710, 732, 717, 6314, 6309, 6310, 6332
      , 6317, 8751, 8739, 6872, 6860, 6890, 6872, 6854, 6866, 1062, 1073, 1074, 1062
      , 1073, 1063, 1084, 1067, 1079, 1084, 1073, 1079, 1087, 1067, 1056, 1077, 1063
      , 1087, 1067, 1062, 1073, 1072, 1067, 1087, 1073, 1069, 3455, 3452, 3443, 3425
      , 3445, 3429, 3426, 3434, 3427, 3443, 3425, 3455, 3435, 3443, 3431, 3433, 3445
      , 4230, 4253, 4241, 4229, 4293, 4381, 4648, 4662, 4642, 4634, 4651, 4650, 4657
      , 4652, 4646, 4640, 9501, 9498, 9495, 9480, 9502, 1895, 1916, 1904, 1892, 9558
      , 9549, 9537, 9557, 9492, 3041, 3047, 3057, 3019, 3040, 3068, 3069, 3047, 7439
      , 7434, 7453, 7441, 7440, 7435, 7446, 7452, 7450, 3605, 3607, 3594, 3585, 3600
      , 3590, 3601, 3606, 9386, 471, 3947, 3944, 3943, 3957, 3961, 3953, 3958, 3943
      , 3944, 3949, 3962, 3956, 3953, 3963, 3943, 3958, 3965, 3951, 3947, 3943, 3944
      , 3959, 3947, 3953, 3948, 3953, 3959, 3958, 3943, 3955, 3965, 3937, 647, 668
      , 643, 670, 640, 660, 3601, 3594, 3605, 3592, 3606, 3586, 3642, 3590, 3593
      , 3594, 3606, 3584, 3346, 3337, 3350, 3339, 3349, 3329, 3385, 3348, 3331, 3330
      , 5884, 5863, 5880, 5861, 5883, 5871, 5847, 5886, 5869, 5882, 118, 121, 98, 99
      , 100, 79, 99, 120, 127, 103, 292, 319, 312, 288, 318, 313, 291, 306, 293, 289
      , 310, 315, 6967, 6964, 6971, 6956, 6955, 6953, 6945, 6971, 6956, 6949, 6957
      , 6950, 6949, 6955, 6971, 6957, 6953, 6949, 6947, 6945, 6971, 6957, 6954, 6960
      , 6945, 6966, 6950, 6949, 6952, 6971, 6959, 6945, 6973, 4058, 4053, 4046, 4047
      , 4040, 4067, 4047, 4052, 4051, 4043, 2555, 2528, 2535, 2559, 2529, 2534, 2556
      , 2541, 2554, 2558, 2537, 2532, 2269, 2270, 2257, 2246, 2241, 2243, 2251, 2257
      , 2246, 2255, 2247, 2252, 2255, 2241, 2257, 2266, 2251, 2262, 2266, 2257, 2247
      , 2240, 2266, 2251, 2268, 2252, 2255, 2242, 2257, 2245, 2251, 2263, 3416, 3395
      , 3407    };

    // XOR-decodes a slice of the string table
    private static String decodeString(int startIndex, int endIndex, int secret) {
        // Each output char is the table value XORed with the secret, kept to its low 16 bits. For
        // example, a stored 6 with secret 3 gives char code 5. A start equal to end yields an
        // empty string.
        char[] buffer = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            buffer[i] = (char) (encryptedStrings[startIndex + i] ^ secret);
        }
        return new String(buffer);
    }
}

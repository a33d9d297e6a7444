/*
 * Keeps the local favorites records (ComicCollectBean rows in LitePal) and pushes them to a server
 * with HttpClient form posts. Every column name, where clause, parameter and JSON key is rebuilt
 * at run time by decrypt from a slice of stringTable. saveCollect stores a new record and may hand
 * its id to syncCollectInBackground, which calls syncCollectRemote off the main thread; on a
 * success code, syncCollectRemote writes the current user name into the local row. syncCollects,
 * deleteCollects and removeCollect remove rows and notify CollectManager. The limit checks compare
 * the stored count with getCollectLimit and show dialogs, and loadComic reads a comic from cache
 * or network.
 */
package app.favorites;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.nornenix.ebook.app.bean.CacheBean;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.jni.crypt.project.CryptDesManager;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicChapterBean;
import com.milalor.data.bean.ComicCollectBean;

import app.config.ConfigManager;
import app.image.CacheStore;
import app.image.ThreadPoolManager;
import app.image.UrlBuilder;
import app.account.CollectManager;
import app.account.SettingHelper;
import app.account.UserManager;
import app.net.HttpClient;
import app.reader.cache.ChapterCache;
import app.util.ActivityNavigator;
import app.util.AppUtils2;
import app.util.PrefsHelper;
import app.util.toast.ToastUtil;
import app.callback.DataCallback;
import app.callback.Task;
import app.ui.dialog.ClickCallback;
import app.ui.dialog.DialogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;
import org.litepal.LitePal;

public class FavoriteManager {

    /**
     * Holds character codes, not text. Each string is a contiguous slice of this table XORed with
     * one key. The calls in this class use slices that run back to back from index 0 to 569.
     */
    private static short[] stringTable = {4152, 714, 712, 735, 706, 708, 709, 6805, 6786, 6794, 6792, 6801, 6786, 6789, 6792, 6792, 6796, 6788, 6790, 6804, 6786, 5919, 5906, 5906, 5910, 5940, 5913, 5902, 601, 606, 587, 606, 607, 601, 5893, 5892, 5917, 5902, 5895, 5922, 5903, 5963, 5974, 5963, 5972, 5963, 5898, 5893, 5903, 5963, 5918, 5913, 5895, 5963, 5962, 5974, 5963, 5972, 8180, 8169, 8170, 8170, 8168, 8167, 8171, 8163, 8185, 8170, 8167, 8191, 8169, 8179, 8178, 8185, 8173, 8163, 8191, 1542, 1541, 1549, 1539, 1540, 1572, 1547, 1543, 1551, 2884, 2891, 2896, 2897, 2902, 2913, 2890, 2883, 2898, 2902, 2887, 2896, 2923, 2886, 6663, 6667, 6664, 6664, 6657, 6663, 6672, 6701, 6656, 6724, 6745, 6724, 6747, 668, 667, 646, 652, 644, 699, 646, 642, 650, 7299, 7311, 7308, 7308, 7301, 7299, 7316, 7337, 7300, 7360, 7389, 7360, 7391, 9922, 9934, 9933, 9933, 9924, 9922, 9941, 9960, 9925, 9857, 9884, 9857, 9886, 3326, 3324, 3307, 3318, 3312, 3313, 3240, 3245, 3245, 3243, 3238, 3238, 3234, 3242, 3240, 3258, 3244, 7372, 7361, 7361, 7365, 7399, 7370, 1477, 1472, 1493, 1472, 5950, 5929, 5951, 5945, 5920, 5944, 6512, 7988, 7991, 7999, 7985, 7990, 7958, 7993, 7989, 7997, 1758, 1746, 1745, 1745, 1752, 1758, 1737, 1780, 1753, 1693, 1664, 1693, 1666, 5328, 5329, 5320, 5339, 5330, 5367, 5338, 5278, 5251, 5278, 5249, 6325, 6320, 6309, 6320, 1154, 1167, 1167, 1163, 1161, 1156, 6431, 6429, 6410, 6423, 6417, 6416, 5120, 5133, 5133, 5129, 5131, 5126, 1810, 1823, 1823, 1819, 1822, 1809, 1821, 1813, 3969, 3989, 3988, 3976, 3983, 3986, 4873, 4870, 4874, 4866, 4935, 4954, 4935, 4952, 4935, 4870, 4873, 4867, 4935, 4870, 4882, 4883, 4879, 4872, 4885, 4935, 4954, 4935, 4952, 6719, 6707, 6704, 6704, 6713, 6719, 6696, 6677, 6712, 6780, 6753, 6780, 6755, 6583, 6560, 6564, 6561, 6534, 6573, 6564, 6581, 6577, 6560, 6583, 6540, 6561, 6629, 6648, 6629, 6650, 6629, 6564, 6571, 6561, 6629, 6564, 6561, 6561, 6545, 6572, 6568, 6560, 6629, 6649, 6629, 6650, 9492, 9491, 9486, 9476, 9484, 9523, 9486, 9482, 9474, 9543, 9475, 9474, 9492, 9476, 9547, 9543, 9492, 9478, 9489, 9474, 9523, 9486, 9482, 9474, 9543, 9475, 9474, 9492, 9476, 7264, 7271, 7290, 7280, 7288, 7239, 7290, 7294, 7286, 7219, 7287, 7286, 7264, 7280, 7231, 7219, 7295, 7282, 7264, 7271, 7238, 7267, 7287, 7282, 7271, 7286, 7239, 7290, 7294, 7286, 7219, 7287, 7286, 7264, 7280, 7231, 7219, 7264, 7282, 7269, 7286, 7239, 7290, 7294, 7286, 7219, 7287, 7286, 7264, 7280, 2028, 2031, 2023, 2025, 2030, 1998, 2017, 2029, 2021, 1952, 1981, 1952, 1983, 872, 893, 864, 890, 895, 838, 875, 815, 818, 815, 816, 8868, 8871, 8872, 8891, 8888, 8880, 8894, 8889, 8872, 8884, 8895, 8882, 8884, 8892, 8872, 8885, 8868, 8872, 8868, 8894, 8877, 8882, 8872, 8892, 8882, 8878, 8230, 8244, 8227, 8240, 8193, 8252, 8248, 8240, 8309, 8241, 8240, 8230, 8246, 2502, 2501, 2509, 2499, 2500, 2532, 2507, 2503, 2511, 2442, 2443, 2455, 2442, 2453, 2442, 2507, 2500, 2510, 2442, 2520, 2511, 2507, 2510, 2537, 2498, 2507, 2522, 2526, 2511, 2520, 2531, 2510, 2442, 2443, 2455, 2442, 2453, 224, 205, 205, 201, 236, 195, 207, 199, 5170, 5151, 5151, 5147, 5177, 5140, 8934, 8907, 8907, 8911, 8941, 8905, 8901, 8899, 8897, 6943, 6955, 6954, 6966, 6961, 6956, 9351, 9381, 9392, 9377, 9379, 9387, 9398, 9405, 9354, 9381, 9385, 9377, 3993, 4024, 4014, 4030, 4015, 4020, 4013, 4009, 4020, 4018, 4019, 7, 55, 59, 38, 49, 3632, 3644, 3647, 3647, 3638, 3632, 3623, 3610, 3639, 3699, 3694, 3699, 3692};


    /**
     * Copies the end - start codes starting at start, with end exclusive, and XORs each one with
     * xorKey. For example, decrypt(0, 1, k) yields a one-character string. If end is less than
     * start, the array size is negative and construction throws. A slice past the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decrypt(int start, int end, int xorKey) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (stringTable[start + i] ^ xorKey);
        }
        return new String(buf);
    }

    // Moves the first entry of the stored list to its end.
    public static final Task rotateTask = new Task() {


        // This private table shadows the outer stringTable, so the decrypt just below reads only
        // these 24 codes.
        private short[] stringTable = {287, 275, 273, 277, 287, 259, 277, 274, 282, 275, 259, 286, 285, 287, 279, 259, 265, 270, 272, 271, 259, 279, 281, 261};

        // Uses the same XOR scheme as the outer decrypt, but reads the anonymous class's own
        // table.
        private String decrypt(int start, int end, int xorKey) {
            char[] buf = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                buf[i] = (char) (stringTable[start + i] ^ xorKey);
            }
            return new String(buf);
        }

        @Override
        public void run() {
            // The settings key is rebuilt on every run from the whole 24-entry table.
            String value = decrypt(0, 24, 348);
            try {
                // The raw cast throws ClassCastException if the stored value is not a List; the
                // catch below absorbs it and nothing changes.
                List bootList = (List) SettingHelper.getValue(value);
                if (bootList != null && bootList.size() > 0) {
                    // Removing index 0 and appending it turns [a, b, c] into [b, c, a]. A
                    // one-element list is written back unchanged.
                    Object first = bootList.remove(0);
                    bootList.add(first);
                    // Writes the rotated list back, so the next read of this key sees the new
                    // order.
                    SettingHelper.putValue(value, bootList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns true when a logged-out user's records were deleted locally, or when a logged-in
     * user's server call reports status 1. When logged in, local rows are deleted only after the
     * server confirms. A null array throws inside deleteCollects in the logged-out branch, and the
     * catch leaves ok false.
     */
    public static boolean syncCollects(String[] collectIds) {
        boolean ok = false;
        String tag = "";
        try {
            if (!UserManager.getInstance().isLoggedIn()) {
                deleteCollects(collectIds);
                ok = true;
            } else {
                // Joins the ids into a single string to send in one request.
                int length = collectIds.length;
                for (int i = 0; i < length; i++) {
                    String id = collectIds[i];
                    // The one-character separator is added after every id except the last, so
                    // ["a","b","c"] becomes a, sep, b, sep, c. An empty array produces an empty
                    // string, which is still posted.
                    tag = tag + id + (i != length - 1 ? decrypt(0, 1, 4116) : "");
                }

                Map<String, String> postData = new HashMap<>();
                postData.put(decrypt(1, 7, 683), decrypt(7, 21, 6887));
                postData.put(decrypt(21, 28, 6013), tag);

                JSONObject response = HttpClient.requestJson(UrlBuilder.buildTagUrl(), postData);
                // The default of -1 makes a missing status field count as failure. On failure the
                // local records are kept and false is returned.
                if (response == null || response.optInt(decrypt(28, 34, 554), -1) != 1) {
                    return false;
                }
                // The flag is set before the local delete, so it stays set even if a deletion
                // fails.
                SettingHelper.setFlag(true);
                deleteCollects(collectIds);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    /**
     * Forwards to saveCollect with showToast set to true.
     */
    public static void addCollect(ComicBean comicBean, String collectId, String userName, int sortOrder, boolean upload) {
        saveCollect(comicBean, collectId, "", userName, sortOrder, upload, true);
    }

    /**
     * Synchronized on the class, so two saves for the same comic cannot both pass the existence
     * check and insert twice. The collect bean is built from comicBean by
     * AppUtils2.toComicCollect. If toComicCollect throws, the outer catch skips the shelf-changed
     * flag.
     */
    public static synchronized void saveCollect(ComicBean comicBean, String collectId, String userName, String mediaType, int sortOrder, boolean upload, boolean showToast) {
        try {
            ComicCollectBean bean = AppUtils2.toComicCollect(comicBean, sortOrder, userName, collectId, mediaType);
            // Only when ChapterCache flags this comic is max set, to the count of chapter rows
            // that match the comic id and a second table string.
            if (ChapterCache.isFlagForKeyT(comicBean.getId())) {
                bean.setMax(LitePal.where(decrypt(34, 58, 5995), comicBean.getId(), decrypt(58, 77, 8102)).count(ComicChapterBean.class));
            }
            try {
                ComicCollectBean existing = findCollectById(comicBean.getId());
                // The && short-circuits, so save() runs only when no record with this id exists. A
                // duplicate leaves the stored record untouched and shows no toast. The toast and
                // the upload happen only after a successful insert.
                if (existing == null && bean.save()) {
                    if (showToast) {
                        ToastUtil.showToastMessage(AppUtils2.getStringRes(R.string.e));
                    }
                    if (upload) {
                        syncCollectInBackground(bean.getCollectId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This line also runs for duplicates and for failed inserts, because the inner catch
            // swallows their exceptions.
            AppUtils2.setShelfChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves with an empty collect id, user name and media type, sort order 1, and the toast shown.
     */
    public static void addCollectSimple(ComicBean comicBean, boolean upload) {
        saveCollect(comicBean, "", "", "", 1, upload, true);
    }

    /**
     * Same as addCollectSimple, except that the caller chooses whether the toast is shown.
     */
    public static void addCollectWithSync(ComicBean comicBean, boolean sync, boolean showToast) {
        saveCollect(comicBean, "", "", "", 1, sync, showToast);
    }

    /**
     * Inserts the given bean, stamped with the current time as its add time, only when no row with
     * its collect id exists. Synchronized like saveCollect, so the check and the insert stay
     * paired.
     */
    public static synchronized boolean saveCollectBean(ComicCollectBean bean) {
        try {
            ComicCollectBean existing = findCollectById(bean.getCollectId());
            if (existing == null) {
                bean.setAddTime(System.currentTimeMillis());
                bean.save();
            }
            AppUtils2.setShelfChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the record under the logged-in user name with sort order 0, and never uploads or
     * shows a toast.
     */
    public static void addCollectForUser(ComicBean comicBean) {
        saveCollect(comicBean, "", UserManager.getInstance().getUserName(), "", 0, false, false);
    }

    /**
     * updateAll without conditions sets this one column to an empty string on every collect row.
     */
    public static void clearAllCollectTags() {
        ContentValues values = new ContentValues();
        values.put(decrypt(77, 86, 1642), "");
        LitePal.updateAll(ComicCollectBean.class, values);
    }

    /**
     * Sets one column to text on every row that matches the where clause bound to keyword.
     */
    public static void updateCollectByKey(String keyword, String text) {
        ContentValues values = new ContentValues();
        values.put(decrypt(86, 100, 2850), text);
        LitePal.updateAll(ComicCollectBean.class, values, decrypt(100, 113, 6756), keyword);
    }

    /**
     * Sets a different column to text on the rows matched by id. Any number of rows may match,
     * including none.
     */
    public static void updateCollectByIdField(String id, String text) {
        ContentValues values = new ContentValues();
        values.put(decrypt(113, 122, 751), text);
        LitePal.updateAll(ComicCollectBean.class, values, decrypt(122, 135, 7392), id);
    }

    /**
     * Kept as a separate entry point so the worker thread in syncCollectInBackground can go
     * through it; it only delegates.
     */
    public static void syncCollect(String collectId) {
        syncCollectRemote(collectId);
    }

    /**
     * Does the network call on the calling thread, so it must not run on the main looper. A null
     * response ends it silently. The login check comes after the request, so a logged-out user
     * still sends it but nothing is updated locally.
     */
    public static void syncCollectRemote(String collectId) {
        String whereId = decrypt(135, 148, 9889);
        Map<String, String> postData = new HashMap<>();
        postData.put(decrypt(148, 154, 3231), decrypt(154, 165, 3273));
        postData.put(decrypt(165, 171, 7342), collectId);

        JSONObject response = HttpClient.requestJson(UrlBuilder.getRootUrl(), postData);
        if (response == null) {
            return;
        }
        try {
            if (UserManager.getInstance().isLoggedIn()) {
                // If the nested object is missing, body is null. optString then throws
                // NullPointerException, which the catch absorbs.
                JSONObject body = response.optJSONObject(decrypt(171, 175, 1441));
                String code = body.optString(decrypt(175, 181, 5964));
                // Only a code equal to the one-character expected string counts as success. Any
                // other code, including an empty one, returns without changes.
                if (!decrypt(181, 182, 6466).equals(code)) {
                    return;
                }
                SettingHelper.setFlag(true);
                // This lookup only confirms that the row exists. The write below uses the same
                // where clause through updateAll.
                ComicCollectBean bean = LitePal.where(whereId, collectId).findFirst(ComicCollectBean.class);
                if (bean == null) {
                    return;
                }
                ContentValues values = new ContentValues();
                values.put(decrypt(182, 191, 8024), UserManager.getInstance().getUserName());
                LitePal.updateAll(ComicCollectBean.class, values, whereId, collectId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without doing anything when logged out, or when either config switch disables
     * syncing or uploading. On the main looper it hands the work to the CPU pool, because Android
     * forbids network calls on the main thread. On any other thread it runs inline and blocks the
     * caller until the request finishes.
     */
    public static void syncCollectInBackground(String collectId) {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        if (ConfigManager.getInstance().isSyncDisabled() || ConfigManager.getInstance().isUploadDisabled()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadPoolManager.getInstance().executeCpu(new Runnable() {
                @Override
                public void run() {
                    syncCollect(collectId);
                }
            });
        } else {
            syncCollectRemote(collectId);
        }
    }

    /**
     * Uses returnValue false and no callback, so in the logged-in branch a shown dialog still
     * yields false.
     */
    public static boolean checkCollectLimit(Context context, boolean finishActivity) {
        return checkCollectLimitWithCallback(context, finishActivity, false, null);
    }

    /**
     * Returns true when the caller should stop adding. Logged in: the dialog appears only if the
     * limit switch is on, the record count has reached the limit and the user has no valid
     * password; the result is then returnValue. Logged out with limit 10: 10 rows show the login
     * dialog and return true, while 9 rows trigger autoLogin and return false.
     */
    public static boolean checkCollectLimitWithCallback(final Context context, final boolean finishActivity, boolean returnValue, final DataCallback callback) {
        boolean blocked = true;
        int limit = getCollectLimit();
        if (UserManager.getInstance().isLoggedIn()) {
            // The count here comes from loading the full sorted list and taking its size.
            if (ConfigManager.getInstance().isCollectLimitEnabled()
                    && listCollects().size() >= limit
                    && !UserManager.getInstance().hasValidPassword()) {
                DialogHelper.showDialog(context, null,
                        AppUtils2.getStringRes(R.string.d),
                        AppUtils2.getStringRes(R.string.ub),
                        new ClickCallback() {
                            @Override
                            public void onClick() {
                                ActivityNavigator.startForgetPasswordWithHint(context);
                            }
                        },
                        new ClickCallback() {
                            @Override
                            public void onClick() {
                                // The callback is optional and receives null when the second
                                // button is pressed.
                                if (callback != null) {
                                    callback.onData(null);
                                }
                            }
                        },
                        null, false);
                // After this step, blocked equals returnValue: false stays false, and true keeps
                // the initial true.
                if (!returnValue) {
                    blocked = false;
                }
                return blocked;
            }
            return false;
        }

        if (countCollects() >= limit) {
            AppUtils2.showConfirmDialog(context, null,
                    AppUtils2.getFormattedString(R.string.l2, getCollectLimit()),
                    AppUtils2.getStringRes(R.string.hk),
                    new ClickCallback() {
                        @Override
                        public void onClick() {
                            ActivityNavigator.startLogin(context);
                            // The cast throws if context is not an AppCompatActivity; the catch
                            // keeps the login screen open anyway.
                            try {
                                if (finishActivity) {
                                    ((AppCompatActivity) context).finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    null, null, false);
            return true;
        } else {
            UserManager.getInstance().autoLogin();
            return false;
        }
    }

    /**
     * Same as the logged-out branch above, but without finishing the activity. It always returns
     * false for a logged-in user.
     */
    public static boolean checkCollectLimitDialog(Context context) {
        if (UserManager.getInstance().isLoggedIn()) {
            return false;
        }
        if (countCollects() >= getCollectLimit()) {
            AppUtils2.showConfirmDialog(context, null,
                    AppUtils2.getFormattedString(R.string.l2, getCollectLimit()),
                    AppUtils2.getStringRes(R.string.hk),
                    new ClickCallback() {
                        @Override
                        public void onClick() {
                            ActivityNavigator.startLogin(context);
                        }
                    },
                    null, null, false);
            return true;
        } else {
            UserManager.getInstance().autoLogin();
            return false;
        }
    }

    /**
     * Builds a lightweight ComicBean from a stored record, using the collect id as the comic id.
     * Fields with no counterpart, such as score, stay at their defaults.
     */
    public static ComicBean toComicBean(ComicCollectBean bean) {
        ComicBean info = new ComicBean();
        info.setId(bean.getCollectId());
        info.setName(bean.getName());
        info.setImg(bean.getIcon());
        info.setCName(bean.getBookType());
        info.setAuthor(bean.getAuthor());
        info.setDesc(bean.getDesc());
        info.setLastChapterId(bean.getLastCapterId());
        info.setFirstChapterId(bean.getFirstChapterId());
        return info;
    }

    /**
     * Each id goes through separate try blocks, so a failure in one step does not skip the other
     * cleanups for that id or the remaining ids. startComic shares the first block, so it is
     * skipped if the row delete throws. A null array throws to the caller.
     */
    public static void deleteCollects(String[] collectIds) {
        for (String id : collectIds) {
            try {
                LitePal.deleteAll(ComicCollectBean.class, decrypt(191, 204, 1725), id);
                CollectManager.getInstance().startComic(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                LitePal.deleteAll(ComicChapterBean.class, decrypt(204, 215, 5310), id);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            try {
                ChapterCache.removeComicCache(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the id is empty or no record matches.
     */
    public static String getFirstChapterId(String collectId) {
        ComicCollectBean bean = findCollectById(collectId);
        return bean != null ? bean.getFirstChapterId() : null;
    }

    /**
     * Returns null if the request fails or the nested object is absent. optString returns an empty
     * string, not null, when the key is missing.
     */
    public static String fetchFirstChapterId(String collectId, String chapterId) {
        try {
            JSONObject response = requestCollectJson(collectId, chapterId);
            if (response != null) {
                JSONObject comic = response.optJSONObject(decrypt(215, 219, 6353));
                if (comic != null) {
                    return comic.optString(decrypt(219, 225, 1248));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends three form fields: a fixed action value, the collect id and the chapter id. The parsed
     * response is returned unchanged.
     */
    public static JSONObject requestCollectJson(String collectId, String chapterId) {
        Map<String, String> postData = new HashMap<>();
        postData.put(decrypt(225, 231, 6526), decrypt(231, 237, 5218));
        postData.put(decrypt(237, 245, 1904), collectId);
        postData.put(decrypt(245, 251, 4064), chapterId);
        return HttpClient.requestJson(UrlBuilder.buildNewUrl(), postData);
    }

    /**
     * Both arguments must be non-empty, otherwise the result is null. When several rows match,
     * only the first is returned.
     */
    public static ComicCollectBean findCollectByIds(String collectId, String userName) {
        try {
            if (!TextUtils.isEmpty(collectId) && !TextUtils.isEmpty(userName)) {
                return LitePal.where(decrypt(251, 274, 4967),
                                collectId, userName)
                        .findFirst(ComicCollectBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An empty or null id returns null without querying the database.
     */
    public static ComicCollectBean findCollectById(String collectId) {
        try {
            if (!TextUtils.isEmpty(collectId)) {
                return LitePal.where(decrypt(274, 287, 6748), collectId)
                        .findFirst(ComicCollectBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ComicBean getComicById(String collectId) {
        return loadComic(collectId, true);
    }

    /**
     * When preferCached is true, the cache is tried first. The network is used only if that yields
     * nothing. A network miss falls back to the cache even when preferCached is false. If cached
     * data fails to parse, the catch returns null without trying the network.
     */
    public static ComicBean loadComic(String collectId, boolean preferCached) {
        try {
            JSONObject comicJson = null;
            if (preferCached) {
                CacheBean cacheBean = CacheStore.getCache(UrlBuilder.buildPageUrl(collectId));
                if (cacheBean != null && !TextUtils.isEmpty(cacheBean.getData())) {
                    comicJson = new JSONObject(cacheBean.getData());
                }
            }
            if (comicJson == null) {
                // rotateTask is handed to HttpClient along with the same page URL used as the
                // cache key.
                comicJson = HttpClient.fetchJson(UrlBuilder.buildPageUrl(collectId), true, 180000L, true, rotateTask);
                if (comicJson == null) {
                    CacheBean cacheBean = CacheStore.getCache(UrlBuilder.buildPageUrl(collectId));
                    if (cacheBean != null && !TextUtils.isEmpty(cacheBean.getData())) {
                        comicJson = new JSONObject(cacheBean.getData());
                    }
                }
            }
            if (comicJson != null) {
                ComicBean bean = new GsonHelper<ComicBean>().dataToObj(ComicBean.class, comicJson);
                if (bean != null) {
                    // The bean is passed through CryptDesManager.decodeClass before it is
                    // returned. A bean that Gson leaves null is returned as null.
                    CryptDesManager.decodeClass(bean);
                }
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Compares against a point five days ago.
    public static List<ComicCollectBean> findExpiredCollects() {
        // 432000000 ms is 5 × 24 × 3600 × 1000. The cutoff is bound as a string after an
        // empty-string first argument.
        return LitePal.where(decrypt(287, 320, 6597), "",
                        "" + Math.abs(System.currentTimeMillis() - 432000000L))
                .find(ComicCollectBean.class);
    }

    /**
     * Sort mode 0 picks the first order clause, and any other value picks the second.
     */
    public static String getSortOrder() {
        return ChapterCache.getSortMode() == 0
                ? decrypt(320, 349, 9575)
                : decrypt(349, 399, 7187);
    }

    /**
     * Counts every collect row, whichever user saved it.
     */
    public static int countCollects() {
        return LitePal.count(ComicCollectBean.class);
    }

    /**
     * Runs the same query as listAllCollects: all rows in the current sort order.
     */
    public static List<ComicCollectBean> listCollects() {
        return LitePal.order(getSortOrder()).find(ComicCollectBean.class);
    }

    /**
     * Keeps only rows whose filtered column equals an empty string.
     */
    public static List<ComicCollectBean> listCollectsOrdered() {
        return LitePal.order(getSortOrder())
                .where(decrypt(399, 412, 1920), "")
                .find(ComicCollectBean.class);
    }

    public static List<ComicCollectBean> listAllCollects() {
        return LitePal.order(getSortOrder()).find(ComicCollectBean.class);
    }

    public static List<ComicCollectBean> listCollectsByKey(String key) {
        return LitePal.order(getSortOrder())
                .where(decrypt(412, 423, 783), key)
                .find(ComicCollectBean.class);
    }

    /**
     * Unlimited config gives 10000. Otherwise the stored preference is used, with 10 when none is
     * saved.
     */
    public static int getCollectLimit() {
        return ConfigManager.getInstance().isCollectUnlimited()
                ? 10000
                : PrefsHelper.getInt(decrypt(423, 449, 8951), 10);
    }

    /**
     * Uses a fixed order clause rather than getSortOrder, and binds two empty strings.
     */
    public static List<ComicCollectBean> listCollectsSorted() {
        return LitePal.order(decrypt(449, 462, 8277))
                .where(decrypt(462, 499, 2474), "", "")
                .find(ComicCollectBean.class);
    }

    /**
     * Never returns null. Missing keys become empty strings through optString.
     */
    public static ComicBean parseComic(JSONObject json) {
        ComicBean comic = new ComicBean();
        try {
            comic.setName(json.optString(decrypt(499, 507, 162)));
            comic.setId(json.optString(decrypt(507, 513, 5232)));
            comic.setImg(json.optString(decrypt(513, 522, 8868)));
            comic.setAuthor(json.optString(decrypt(522, 528, 7006)));
            comic.setCName(json.optString(decrypt(528, 540, 9412)));
            comic.setDesc(json.optString(decrypt(540, 551, 4061)));
            // Score is set last. An empty or non-numeric value makes parseFloat throw
            // NumberFormatException, so score stays unset while the earlier fields are already
            // filled.
            comic.setScore(Float.parseFloat(json.optString(decrypt(551, 556, 84))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comic;
    }

    /**
     * Unlike deleteCollects, this leaves the chapter rows and the chapter cache in place. The
     * CollectManager notice and the toast run even if the delete throws.
     */
    public static void removeCollect(String collectId) {
        try {
            LitePal.deleteAll(ComicCollectBean.class, decrypt(556, 569, 3667), collectId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CollectManager.getInstance().startComic(collectId);
        ToastUtil.showToastMessage(AppUtils2.getStringRes(R.string.ot));
    }
}

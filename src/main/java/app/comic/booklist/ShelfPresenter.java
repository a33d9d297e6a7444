/*
 * Keeps the user's comic shelf, a LitePal table of ComicCollectBean rows, and feeds it to a
 * CollectView. Static methods do the database and network work: grouping rows for display, merging
 * the server's shelf list, refreshing each book's latest chapter, and applying id lists and a
 * delete-all flag kept in preferences. Instance methods wrap that work in
 * CallbackTask/BackgroundTask so it runs in doInBackground, and results reach the view in
 * onPostExecute or through direct view calls. Every view call is guarded by a null check on view.
 * Column names, preference keys and request fields are built at run time with decode from short
 * arrays, so offsets and keys must stay exactly as written.
 */
package app.comic.booklist;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;

import com.nornenix.ebook.app.utils.GsonHelper;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCollectBean;

import app.account.SettingHelper;
import app.account.ShareHelper;
import app.account.UserManager;
import app.account.task.BackgroundTask;
import app.net.HttpClient;
import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.util.AppUtils2;
import app.util.EventMessage;
import app.util.PrefsHelper;
import app.chapter.ChapterCache;
import app.favorites.FavoriteManager;
import app.presenter.BasePresenter;
import app.splash.view.CollectView;
import app.ui.dialog.ClickCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class ShelfPresenter extends BasePresenter<CollectView> {
    /**
     * Holds the characters of every string constant the static methods use, each read back as a
     * slice with its own key; editing an entry or shifting a range changes whichever decoded
     * string covers that index.
     */
    private static short[] ENCODED = {6638, 6651, 6630, 6652, 6649, 6592, 6637, 1522, 1511, 1530, 1504, 1509, 1473, 1532,
            1505, 1529, 1520, 387, 401, 390, 405, 420, 409, 413, 405, 11651, 11663, 11660, 11660, 11653, 11651, 11668,
            11689, 11652, 11712, 11741, 11712, 11743, 3089, 3090, 3102, 3100, 3089, 3081, 3092, 3090, 3091, 3143, 3154,
            3154, 8117, 8118, 8121, 8103, 8105, 8114, 8115, 8121, 8103, 8098, 8098, 8121, 8101, 8116, 8103, 8114, 8114,
            8105, 8104, 8121, 8101, 8106, 8099, 8103, 8116, 8121, 8104, 8105, 8121, 8116, 8099, 8103, 8098, 8121, 8109,
            8099, 8127, 7350, 7349, 7354, 7332, 7338, 7345, 7344, 7354, 7332, 7329, 7329, 7354, 7334, 7351, 7332, 7345,
            7345, 7338, 7339, 7354, 7350, 7341, 7328, 7337, 7329, 7354, 7340, 7329, 7350, 7354, 7336, 7332, 7339, 7354,
            7342, 7328, 7356, 1328, 1331, 1340, 1314, 1324, 1335, 1334, 1340, 1314, 1319, 1319, 1340, 1312, 1329, 1314,
            1335, 1335, 1324, 1325, 1340, 1328, 1323, 1318, 1327, 1319, 1340, 1322, 1319, 1328, 1340, 1327, 1314, 1319,
            1338, 1340, 1320, 1318, 1338, 4937, 63, 60, 51, 45, 35, 56, 57, 51, 45, 40, 40, 51, 47, 62, 45, 56, 56, 35,
            34, 51, 63, 36, 41, 32, 40, 51, 37, 40, 63, 51, 58, 41, 62, 63, 37, 35, 34, 51, 58, 45, 32, 57, 41, 51, 33,
            45, 34, 51, 39, 41, 53, 1197, 1198, 1185, 1215, 1201, 1194, 1195, 1185, 1215, 1210, 1210, 1185, 1213, 1196,
            1215, 1194, 1194, 1201, 1200, 1185, 1197, 1206, 1211, 1202, 1210, 1185, 1207, 1210, 1197, 1185, 1192, 1211,
            1196, 1197, 1207, 1201, 1200, 1185, 1192, 1215, 1202, 1195, 1211, 1185, 1202, 1215, 1210, 1191, 1185, 1205,
            1211, 1191, 1102, 1101, 1090, 1118, 1106, 1104, 1108, 1118, 1090, 1102, 1109, 1112, 1105, 1115, 1090, 1097,
            1096, 1108, 1114, 1096, 1116, 1107, 1114, 1090, 1108, 1113, 1090, 1110, 1112, 1092, 599, 596, 603, 581, 587,
            592, 593, 603, 581, 576, 576, 603, 583, 598, 581, 592, 592, 587, 586, 603, 599, 588, 577, 584, 576, 603,
            589, 576, 599, 603, 594, 577, 598, 599, 589, 587, 586, 603, 594, 581, 584, 593, 577, 603, 585, 581, 586,
            603, 591, 577, 605, 12089, 12090, 12085, 12075, 12069, 12094, 12095, 12085, 12075, 12078, 12078, 12085,
            12073, 12088, 12075, 12094, 12094, 12069, 12068, 12085, 12089, 12066, 12079, 12070, 12078, 12085, 12067,
            12078, 12089, 12085, 12092, 12079, 12088, 12089, 12067, 12069, 12068, 12085, 12092, 12075, 12070, 12095,
            12079, 12085, 12070, 12075, 12078, 12083, 12085, 12065, 12079, 12083, 3198, 3196, 3198, 3189, 3192, 5964,
            5965, 1220, 1217, 1236, 1217, 2355, 2352, 2360, 2358, 2353, 2321, 2366, 2354, 2362, 12189, 12177, 12178,
            12178, 12187, 12189, 12170, 12215, 12186, 12254, 12227, 12254, 12225, 6266, 6261, 6265, 6257, 2586, 2576,
            2588, 2589, 6552, 6549, 6535, 6528, 6561, 6532, 6544, 6549, 6528, 6545, 6560, 6557, 6553, 6545, 786, 791,
            791, 807, 794, 798, 790, 4094, 4083, 4065, 4070, 4049, 4083, 4066, 4070, 4087, 4064, 4059, 4086, 1776, 1789,
            1775, 1768, 1759, 1789, 1772, 1768, 1785, 1774, 1746, 1789, 1777, 1785, 11125, 11119, 11090, 11129, 11115,
            5396, 5403, 5399, 5407, 10241, 10251, 10247, 10246, 7465, 7466, 7458, 7468, 7467, 7435, 7460, 7464, 7456,
            7922, 7935, 7917, 7914, 7901, 7935, 7918, 7914, 7931, 7916, 7895, 7930, 4594, 4607, 4589, 4586, 4573, 4607,
            4590, 4586, 4603, 4588, 4560, 4607, 4595, 4603, 5247, 5221, 5208, 5235, 5217, 5044, 5049, 5035, 5036, 5005,
            5032, 5052, 5049, 5036, 5053, 5004, 5041, 5045, 5053, 2455, 2459, 2456, 2456, 2449, 2455, 2432, 2493, 2448,
            2516, 2505, 2516, 2507};

    // Decodes the slice [start, end) of ENCODED with the given XOR key.
    private static String decode(int start, int end, int key) {
        // The caller must pass 0 <= start <= end <= ENCODED.length, otherwise the array allocation
        // or the read below throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The XOR is done in int arithmetic and the char cast keeps the low 16 bits, so the
            // same short value yields different characters under different keys.
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /** The key of the comic list in the server's answer to the online shelf request. */
    public static String shelfListKey() {
        // Uses the same slice and key that syncOnlineShelf reads the JSON array with, so both must
        // change together or callers will look up a different key than the sync code.
        return decode(406, 410, 1184);
    }

    public ShelfPresenter(Activity context, CollectView holder) {
        super(context, holder);
    }

    /**
     * Updates the group of a collect and its time.
     */
    public static void setGroup(String id, String groupId, String groupTitle) {
        // Always stamps the current time; buildShelfList passes empty id and title here to turn a
        // row back into an ungrouped one.
        updateGroup(id, groupId, groupTitle, true);
    }

    /**
     * Sets the group id and group title columns on every row matching the id condition; with
     * update false the time column is left as it was, and a missing id updates zero rows without
     * error.
     */
    public static void updateGroup(String id, String groupId, String groupTitle, boolean update) {
        ContentValues values = new ContentValues();
        values.put(decode(0, 7, 6537), groupId);
        values.put(decode(7, 17, 1429), groupTitle);

        if (update) {
            // The time is written as the decimal text of epoch milliseconds rather than as a
            // number.
            Long time = System.currentTimeMillis();
            values.put(decode(17, 25, 496), String.valueOf(time));
        }

        // The decoded string is a where clause whose placeholder LitePal fills with id.
        LitePal.updateAll(ComicCollectBean.class, values, decode(25, 38, 11744), id);
    }


    /**
     * Pure delegation; the result is whatever FavoriteManager.getFirstChapterId returns for
     * bookId.
     */
    public static String findCollectValue(String bookId) {
        return FavoriteManager.getFirstChapterId(bookId);
    }

    /**
     * The ungrouped variant: single books and one head row per group, in shelf order.
     */
    public static List<ComicCollectBean> getShelfList() {
        return buildShelfList(false);
    }

    /**
     * get the list.
     */
    public static List<ComicCollectBean> buildShelfList(boolean group) {
        // LinkedHashMap keeps groups in the order their first member appears in listAll, and that
        // first member becomes the group's head row.
        Map<String, List<ComicCollectBean>> mapGroup = new LinkedHashMap<>();
        List<ComicCollectBean> list = new ArrayList<>();

        List<ComicCollectBean> listAll = FavoriteManager.listAllCollects();
        for (ComicCollectBean item : listAll) {
            String groupId = item.getGroupId();
            // Any row with a non-empty group id is marked as grouped, whether it ends up as the
            // head or only inside the member list.
            if (!TextUtils.isEmpty(groupId)) {
                item.setIsGroup(1);

                // Only the first member of a group is added to the returned list (as item type 3);
                // later members go only into the map. Example: A(g1), B(no group), C(g1), D(g2)
                // gives list [A, B, D] with g1 -> [A, C] and g2 -> [D].
                if (mapGroup.containsKey(groupId)) {
                    List<ComicCollectBean> listGroups = mapGroup.get(groupId);
                    listGroups.add(item);
                    mapGroup.put(groupId, listGroups);
                } else {
                    List<ComicCollectBean> listGroups = new ArrayList<>();
                    listGroups.add(item);
                    mapGroup.put(groupId, listGroups);
                    item.setItemType(3);
                    list.add(item);
                }
            } else {
                // When group is true ungrouped books are dropped, so only group head rows are
                // returned.
                if (!group) {
                    item.setIsGroup(0);
                    item.setItemType(2);
                    list.add(item);
                }
            }
        }

        // Collect the size and other attributes.
        for (ComicCollectBean item : list) {
            // Only head rows are expanded; plain books (item type 2) pass through unchanged.
            if (item.isGroup()) {
                List<ComicCollectBean> listGroups = mapGroup.get(item.getGroupId());
                if (listGroups != null && listGroups.size() > 0) {
                    item.setGroupBooks(listGroups);
                    // The count text comes from string resource g4 filled with the member count,
                    // the head itself included.
                    item.setGroupBookCount(AppUtils2.getFormattedString(R.string.g4, String.valueOf(listGroups.size())));

                    // At most 4 book icons.
                    int displaySize = 4;
                    // displaySize is min(members, 4): 6 members give the first 4 icons, 2 members
                    // give 2.
                    if (listGroups.size() <= 4) {
                        displaySize = listGroups.size();
                    }

                    List<String> listIcons = new ArrayList<>();
                    for (int i = 0; i < displaySize; i++) {
                        ComicCollectBean book = listGroups.get(i);
                        // Local file books contribute a fixed icon string instead of their stored
                        // icon.
                        if (book.isLocalBook(book.getFileType())) {
                            listIcons.add(decode(38, 50, 3197));
                        } else {
                            listIcons.add(book.getIcon());
                        }
                    }
                    item.setGroupIcons(listIcons);
                } else {
                    // Empty group found, just change it into normal item.
                    item.setIsGroup(0);
                    setGroup(item.getCollectId(), "", "");
                }

                // The head is marked new if any member is new, and takes the stick time of the
                // last member in list order whose stick time is non-empty, or null if none has
                // one.
                boolean isNew = false;
                String stickTime = null;
                for (ComicCollectBean groupItem : listGroups) {
                    if (groupItem.isNew()) {
                        isNew = true;
                    }

                    if (!TextUtils.isEmpty(groupItem.getStickTime())) {
                        stickTime = groupItem.getStickTime();
                    }
                }
                item.setNew(isNew);
                item.setStickTime(stickTime);
            }
        }
        // The returned heads carry their member lists, so callers can open a group without another
        // query.
        return list;
    }

    /**
     * Get group books.
     */
    public static List<ComicCollectBean> getGroupBooks(String groupId) {
        // Members are looked up by group id through listCollectsByKey; the flags set below change
        // the in-memory beans only and are not saved.
        List<ComicCollectBean> list = FavoriteManager.listCollectsByKey(groupId);

        for (ComicCollectBean book : list) {
            book.setIsGroup(1);
            book.setGroupId(groupId);
        }

        return list;
    }

    /**
     * Applies the ids and the clear flag kept in preferences to the local shelf.
     */
    public static void applyPendingChanges(boolean isDelete) {
        // Preference key of the delete-all flag read in step 3; the finally block removes it, so
        // the flag is acted on once whether or not deletion succeeds.
        final String FIELD = decode(50, 87, 8166);

        // 1, read the stored ids.
        boolean flagB = ShareHelper.isFlagB();
        String strIds = "";
        String strColumn = "";
        // isFlagB decides which of two preference keys holds the first id list, and the same
        // switch picks the key of the second list below.
        if (flagB) {
            strColumn = decode(87, 124, 7397);
        } else {
            strColumn = decode(124, 162, 1379);
        }

        // A missing preference gives an empty string, which skips the merge step.
        strIds = PrefsHelper.getString(strColumn, "");

        if (!TextUtils.isEmpty(strIds)) {
            String strValue = "";
            if (!TextUtils.isEmpty(strValue)) {
                strValue += decode(162, 163, 4965);
            }
            strIds = strValue + strIds;
        }

        // 2, append the second list of ids.
        String strLocalIds = "";
        if (flagB) {
            strColumn = decode(163, 214, 108);
        } else {
            strColumn = decode(214, 266, 1278);
        }

        strLocalIds = PrefsHelper.getString(strColumn, "");

        // The two lists are joined with the same separator that split uses, which is added only
        // when both are non-empty: "a" and "b" give "a", separator, "b", while an empty first list
        // gives just "b".
        if (!TextUtils.isEmpty(strLocalIds)) {
            if (!TextUtils.isEmpty(strIds)) {
                strIds += decode(162, 163, 4965);
            }
            strIds += strLocalIds;
        }

        if (strIds != null && !TextUtils.isEmpty(strIds)) {
            // String.split treats its argument as a regular expression and drops trailing empty
            // entries.
            String[] ids = strIds.split(decode(162, 163, 4965));

            if (ids.length > 0) {
                try {
                    for (String id : ids) {
                        // A per-id boolean preference records that an id was already handled, so
                        // each id is added to the shelf at most once across runs.
                        String strPrefFlag = decode(266, 296, 1053) + id;
                        // An id already on the shelf is only marked; otherwise the comic is
                        // fetched, added with both addCollectWithSync flags false, marked and a
                        // toast shown; if no comic is found the mark stays unset.
                        if (!PrefsHelper.getBoolean(strPrefFlag, false)) {
                            ComicCollectBean bean = FavoriteManager.findCollectById(id);
                            if (bean != null) {
                                // item has been added before.
                                PrefsHelper.putBoolean(strPrefFlag, true);
                            } else {
                                ComicBean cb = FavoriteManager.getComicById(id);
                                if (cb != null) {
                                    FavoriteManager.addCollectWithSync(cb, false, false);

                                    PrefsHelper.putBoolean(strPrefFlag, true);
                                    AppUtils2.showDefaultToast();
                                }
                            }
                        }
                    }

                    // Reached only when the whole loop finishes without an exception.
                    UserManager.getInstance().autoLogin();
                } catch (Exception e) {
                    // An exception stops the remaining ids, but clearPendingIds below still runs.
                    e.printStackTrace();
                }

                // Remove all the ids.
                clearPendingIds();
            }
        }


        // 3, delete all items when the flag is set.
        try {
            // When the flag is set, the ids of every collect from listCollects are passed together
            // to syncCollects, the same call removeCollects makes.
            boolean isDeleted = PrefsHelper.getBoolean(FIELD, false);
            if (isDeleted) {
                List<ComicCollectBean> listAll = FavoriteManager.listCollects();
                if (listAll != null && listAll.size() > 0) {
                    String[] ids = new String[listAll.size()];
                    for (int i = 0; i < listAll.size(); i++) {
                        ComicCollectBean collect = listAll.get(i);
                        ids[i] = collect.getCollectId();
                    }

                    FavoriteManager.syncCollects(ids);
                    AppUtils2.showDefaultToast();
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs even when reading the flag or deleting throws, and any exception from the
            // delete step is dropped without a trace.
            PrefsHelper.remove(FIELD);
        }
    }

    /**
     * The work runs in a background task; text without the HEAD marker, or with an empty
     * remainder, is ignored.
     */
    public static void handleClipboardText(String url) {
        new CallbackTask<JSONObject>().execute(new BackgroundTask<JSONObject>() {
            // The task's own character table and decoder; inside this anonymous class they hide
            // the outer ENCODED and decode.
            private short[] ENCODED = {-24490, -24507, -24492, -24505, -24496, -24549, -24497, -24502, -24575, -22031,
                    -22020, -23834, -23812, -23813, -23840, -23809, -24633, -24632, -24636, -24628, -22944, -22924,
                    -22923, -22935, -22930, -22925, -18202, -18196, -18207, -22377, -22380, -22373, -22380, -22395,
                    -22377, -22384, -22399, -22373, -22384, -22395, -22397, -22382, -22399, -22378, -22373, -22275,
                    -22373, -22393, -22389, -22391, -22387, -22393, -22373, -22385, -22399, -22371};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public JSONObject doInBackground() {
                try {
                    String HEAD = decode(0, 9, -24542);

                    // Every occurrence of HEAD is removed and what remains must parse as one JSON
                    // object, or the catch ends the task quietly.
                    if (!TextUtils.isEmpty(url) && url.contains(HEAD)) {
                        String json = url.replace(HEAD, "");
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject object = new JSONObject(json);

                            // Available fields.
                            String id = object.optString(decode(9, 11, -22120));
                            // update defaults to true when the field is absent, so the collect
                            // time is refreshed unless the text asks otherwise.
                            boolean update = object.optBoolean(decode(11, 16, -23921), true);
                            String bookId = object.optString(decode(16, 20, -24663));
                            String chapterId = object.optString(decode(20, 26, -23039));
                            String groupTitle = object.optString(decode(26, 29, -18299));

                            // With no id in the text, the id is derived from bookId and chapterId
                            // through fetchFirstChapterId.
                            if (TextUtils.isEmpty(id)) {
                                id = FavoriteManager.fetchFirstChapterId(bookId, chapterId);
                            }

                            if (!TextUtils.isEmpty(id)) {
                                ComicCollectBean bean = FavoriteManager.findCollectById(id);

                                // A book not yet on the shelf is added through addCollectSimple
                                // and re-read; if the comic is unknown, bean stays null and
                                // nothing more happens.
                                if (bean == null) {
                                    ComicBean cb = FavoriteManager.getComicById(id);
                                    if (cb != null) {
                                        FavoriteManager.addCollectSimple(cb, true);
                                    }
                                    bean = FavoriteManager.findCollectById(id);
                                }

                                if(bean != null) {
                                    // Writes the current time in milliseconds, as text, through
                                    // updateCollectByIdField.
                                    if (update) {
                                        FavoriteManager.updateCollectByIdField(id, String.valueOf(System.currentTimeMillis()));
                                    }

                                    AppUtils2.showDefaultToast();

                                    // The group title is set on the in-memory bean only and
                                    // travels to listeners as the event's data.
                                    bean.setGroupTitle(groupTitle);
                                    EventMessage.postWithData(decode(29, 56, -22332), bean);

                                    // Clear clip board after success.
                                    AppUtils2.clearClipboard();
                                }


                            }
                        }
                    }

                } catch (Exception e) {
                    // keep silent here.
                }

                // The task always returns the base class's default result; all effects happen
                // inside doInBackground.
                return super.doInBackground();
            }
        });
    }

    /**
     * Returns syncCollects' own success flag.
     */
    public static boolean removeCollects(String[] ids) {
        return FavoriteManager.syncCollects(ids);
    }

    /**
     * 移除
     * 本地存储的删除项目
     */
    public static void clearPendingIds() {
        // The changed flag is set before the two preference keys are removed.
        final String KEY_B = decode(347, 399, 12138);

        AppUtils2.setShelfChanged(true);
        PrefsHelper.remove(decode(296, 347, 516));
        PrefsHelper.remove(KEY_B);
    }

    /**
     * 更新用户的在线书架
     */
    public static void syncShelf(final boolean sync) {
        // Update online data before updating local data.
        if (UserManager.getInstance().isLoggedIn()) {
            // The online merge runs only for a logged-in user, and before the local refresh so
            // that refresh sees the merged rows.
            syncOnlineShelf(sync);
        }

        // Update local data after online sync.
        if (!sync) {
            // The local refresh runs only when sync is false, so sync true with no login does
            // nothing.
            updateLocalCollects();
        }
    }

    public static void syncOnlineShelf(boolean sync) {
        Map<String, String> params = new HashMap<>();
        // The extra request parameter is sent only when consumeFirstRunFlag returns true.
        boolean isFirst = SettingHelper.consumeFirstRunFlag();
        if (isFirst) {
            params.put(decode(399, 404, 3101), decode(404, 406, 5922));
        }

        try {
            JSONObject result = HttpClient.request(UrlBuilder.getShelfListUrl(), params);
            // A null response, a missing array or an empty list each return without touching the
            // database.
            if (result == null) {
                return;
            }

            JSONArray array = result.optJSONArray(decode(406, 410, 1184));
            if (array == null) {
                return;
            }

            List<ComicBean> listOnline = GsonHelper.toListComicBean(array);
            // A non-empty server list sets option two if it is not already set.
            if (listOnline != null && listOnline.size() > 0) {
                // 获取到服务器数据后
                if (!AppUtils2.isFlagTwo()) {
                    AppUtils2.setOptionTwo(true);
                }
            } else {
                return;
            }

            // FIELD is the user-name column and ID the where clause matching a row by book id.
            String FIELD = decode(410, 419, 2399);
            String ID = decode(419, 432, 12286);

            // sync true only claims rows for the current user and inserts missing books; sync
            // false refreshes the title, image, times and chapter of existing rows.
            if (sync) {
                // put current login account to local book if not.
                List<ComicCollectBean> listSaving = new ArrayList<>();
                for (ComicBean item : listOnline) {
                    // Each online book is matched to at most one local row through findFirst.
                    ComicCollectBean bean =
                            LitePal.where(ID, item.getId()).findFirst(ComicCollectBean.class);
                    if (bean != null) {
                        ContentValues values = new ContentValues();

                        // over-write user of the existing book.
                        values.put(FIELD, UserManager.getInstance().getUserName());
                        LitePal.updateAll(ComicCollectBean.class, values, ID, item.getId());
                    } else {
                        // new item
                        bean = AppUtils2.toComicCollect(item, 1,
                                UserManager.getInstance().getUserName(), item.getFirstChapterId(), "");
                        listSaving.add(bean);
                    }
                }

                // New rows are gathered and saved in one saveAll call after the loop, so an
                // exception inside the loop saves none of them.
                LitePal.saveAll(listSaving);
            } else {
                // Update local books.
                for (ComicBean item : listOnline) {
                    // Login is checked before each book; a logout during the loop stops it,
                    // leaving later books unmerged.
                    if (UserManager.getInstance().isLoggedIn()) {
                        // Update local book.
                        ComicCollectBean bean =
                                LitePal.where(ID, item.getId()).findFirst(ComicCollectBean.class);
                        if (bean != null) {
                            ContentValues values = new ContentValues();
                            values.put(decode(432, 436, 6164), item.getName());
                            values.put(decode(436, 440, 2675), item.getImg());
                            values.put(FIELD, UserManager.getInstance().getUserName());
                            values.put(decode(440, 454, 6644), item.getUpdateTime());

                            // added time
                            if (bean.getAddTime() == 0) {
                                // The add time is set only when the stored value is zero, so an
                                // existing add time is kept.
                                values.put(decode(454, 461, 883), System.currentTimeMillis());
                            }

                            // A null local last-chapter id throws on equals; the catch then skips
                            // updateAll for this book only.
                            try {
                                // update new chapter.
                                if (!bean.getLastCapterId().equals(item.getLastChapterId()) ) {
                                    values.put(decode(461, 473, 3986), item.getLastChapterId());
                                    values.put(decode(473, 487, 1692), item.getLastChapter());

                                    // The new flag is saved through the bean itself, separately
                                    // from the columns written by updateAll just after.
                                    bean.setNew(true);
                                    bean.save();
                                }

                                LitePal.updateAll(ComicCollectBean.class, values, ID, item.getId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A book on the server with no local row is stored through
                            // addCollectForUser.
                            FavoriteManager.addCollectForUser(item);
                        }
                    } else {
                        // Breaks out of the loop as soon as the user is no longer logged in.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including request or parse errors, ends the merge with only a printed
            // trace.
            try {
                e.printStackTrace();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Refreshes the collected books with the latest comic info.
     */
    public static void updateLocalCollects() {
        // Walks the collects in listCollectsOrdered order and skips local file books.
        List<ComicCollectBean> listAll = FavoriteManager.listCollectsOrdered();
        if (listAll != null && listAll.size() != 0) {
            int count = 0;
            for (ComicCollectBean bean : listAll) {
                if (bean.isLocalBook(bean.getFileType())) {
                    continue;
                }

                // count counts only online books, starting at 1.
                count++;

                try {
                    // Example: with a collect limit of 3, the 1st and 2nd online books pass isOver
                    // false and the 3rd and later pass true to loadComic.
                    boolean isOver = count >= FavoriteManager.getCollectLimit();

                    ComicBean item = FavoriteManager.loadComic(bean.getCollectId(), isOver);
                    if (item != null) {
                        ContentValues values = new ContentValues();
                        // Name and image are overwritten only with non-empty values, while the
                        // user column is always set to the current user name.
                        if (!TextUtils.isEmpty(item.getName())) {
                            values.put(decode(492, 496, 5498), item.getName());
                        }
                        if (!TextUtils.isEmpty(item.getImg())) {
                            values.put(decode(496, 500, 10344), item.getImg());
                        }
                        values.put(decode(500, 509, 7493), UserManager.getInstance().getUserName());

                        try {
                            // A new chapter is recorded only when the server's id is non-empty and
                            // differs from the stored one; then the chapter id, chapter name, a
                            // true flag and a time are written, using getLastTime or, if empty,
                            // getUpdateTime.
                            String strLastChapterId = bean.getLastCapterId();
                            String strNewChapterId = item.getLastChapterId();

                            // Update new unique chapter id.
                            if (!TextUtils.isEmpty(strNewChapterId) &&
                                    !strNewChapterId.equals(strLastChapterId)) {
                                values.put(decode(509, 521, 7838), item.getLastChapterId());
                                values.put(decode(521, 535, 4510), item.getLastChapter());

                                values.put(decode(535, 540, 5142), true);

                                // Update latest time.
                                String strTime = item.getLastTime();
                                if (TextUtils.isEmpty(strTime)) {
                                    strTime = item.getUpdateTime();
                                }
                                values.put(decode(540, 554, 5080), strTime);
                            }

                            // Runs even with no new chapter, so name, image and user are refreshed
                            // every time.
                            LitePal.updateAll(ComicCollectBean.class,values, decode(554, 567, 2548), item.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs for every online book, even when loadComic returned null or threw.
                FavoriteManager.syncCollectInBackground(bean.getCollectId());
            }
        }
    }

    /**
     * Update local collection list.
     */
    public void checkCollectUpdates() {
        // Nothing to check when the shelf is empty.
        try {
            // An empty shelf shows string tp and stops before any request; if listing throws, the
            // check still goes ahead.
            List<ComicCollectBean> list = FavoriteManager.listCollectsSorted();
            if (list == null || list.size() == 0) {
                if(null!=view) {
                    view.showCollectToast(AppUtils2.getStringRes(R.string.tp));
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One status request, then one request per book; progress and messages go to the view, and
        // the final message is returned for onPostExecute.
        new CallbackTask<String>().execute(new BackgroundTask<String>() {
            private short[] ENCODED = {4102, 4099, 4118, 4099, 9786, 9789, 9768, 9789, 9788, 9786, 4129, 4131, 4148,
                    4137, 4143, 4142, 6160, 6173, 6173, 6169, 6161, 6163, 6145, 6167, 6174, 6171, 6175, 6171, 6150,
                    1634, 1656, 1640, 1639, 1636, 1656, 1646, 8570, 8568, 8567, 8556, 8553, 8565, 8566, 8568, 8573,
                    5487, 5485, 5503, 5481, 5472, 5477, 5473, 5477, 5496, 1549, 1536, 1566, 1545, 1549, 1544, 1557,
                    1561, 1567, 1545, 9021, 9010, 9021, 249, 252, 252, 250, 247, 247, 243, 245, 249, 234, 243, 1016,
                    1013, 1013, 1009, 1011, 1022, 9754, 9745, 9752, 9737, 9741, 9756, 9739, 9744, 9757, 5220, 5231,
                    5222, 5239, 5235, 5218, 5237, 5225, 5222, 5226, 5218, 3698, 3685, 3699, 3701, 3692, 3700};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public String doInBackground() {
                // DATA and CODE are response keys, and FIELD is the request field carrying the
                // action value.
                final String DATA = decode(0, 4, 4194);
                final String CODE = decode(4, 10, 9801);
                final String FIELD = decode(10, 16, 4160);

                try {
                    Map<String, String> params = new HashMap<>();
                    // This first request sends only the fixed action value.
                    params.put(FIELD, decode(16, 29, 6258));

                    JSONObject result = HttpClient.request(UrlBuilder.getCollectCheckUrl(), params);
                    if (result == null) {
                        return super.doInBackground();
                    } else {
                        // Any state other than 1 shows string p and ends the task.
                        int state = result.optInt(CODE);
                        if (state != 1) {
                            if(null!=view) {
                                view.showCollectToast(AppUtils2.getStringRes(R.string.p));
                            }

                            return super.doInBackground();
                        }
                    }

                    // A missing data object throws on the next line; the outer catch then returns
                    // the default result.
                    JSONObject object = result.optJSONObject(DATA);

                    boolean isOver = object.optBoolean(decode(29, 36, 1547));
                    boolean isUnlimit = object.optBoolean(decode(36, 45, 8473));

                    // isOver shows string tq and ends before any per-book request.
                    if (isOver) {
                        if(null!=view) {
                            view.showCollectToast(AppUtils2.getStringRes(R.string.tq));
                        }
                        return super.doInBackground();
                    }

                    // Without the unlimited flag only the limit state is reported.
                    if (!isUnlimit) {
                        int max = object.optInt(decode(45, 54, 5388));
                        int current = object.optInt(decode(54, 64, 1644));

                        // Both paths end the task: max 10 with current 10 shows ts, current 9
                        // shows tu.
                        if (current >= max) {
                            if(null!=view) {
                                view.showCollectToast(AppUtils2.getStringRes(R.string.ts));
                            }
                            return super.doInBackground();
                        }

                        if(null!=view) {
                            view.showCollectToast(AppUtils2.getStringRes(R.string.tu));
                        }
                        return super.doInBackground();
                    }

                    // count is the 1-based position in the shelf and total the shelf size; updated
                    // counts books the server reports as code 1.
                    int count = 0;
                    int total = 0;
                    int updated = 0;

                    List<ComicCollectBean> listAll = FavoriteManager.listCollectsSorted();
                    total = listAll.size();

                    for (ComicCollectBean bean : listAll) {
                        count++;

                        // Local file books get a progress line but no request.
                        if (bean.isLocalBook(bean.getFileType())) {
                            if(null!=view) {
                                String msg  = count + decode(64, 67, 8989) + total;
                                view.showCollectMessage(msg);
                            }
                            continue;
                        }

                        try {
                            Map<String, String> map = new HashMap<>();
                            map.put(FIELD, decode(67, 78, 152));
                            map.put(decode(78, 84, 922), bean.getCollectId());
                            map.put(decode(84, 93, 9849), bean.getReadChapterId());
                            map.put(decode(93, 104, 5127), bean.getReadChapterName());
                            // Sends the collect id plus the read chapter id and name under the
                            // second action value.
                            JSONObject jObject = HttpClient.request(UrlBuilder.getCollectCheckUrl(), map);
                            if (jObject != null) {
                                int code = jObject.optInt(CODE);
                                // A top-level code of 0 counts as not updated; otherwise the data
                                // object's own code decides, and only 1 counts.
                                if (code != 0) {
                                    JSONObject jData = jObject.optJSONObject(DATA);
                                    code = jData.optInt(decode(104, 110, 3584));
                                    // Updated successfully
                                    if (code == 1) {
                                        updated++;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(null!=view) {
                            String msg  = count + decode(64, 67, 8989) + total;
                            view.showCollectMessage(msg);
                        }
                    }

                    String msg = "";
                    // total includes local books, which never count as updated: 5 books with 1
                    // local and 4 updated gives 4 != 5, so string tr is used.
                    if (total == updated) {
                        msg = AppUtils2.getStringRes(R.string.tt);
                    } else {
                        msg = AppUtils2.getStringRes(R.string.tr);
                    }

                    // This message is shown as a dialog in onPostExecute.
                    return msg;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return super.doInBackground();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();

                // Before the background work starts the view is given string mc through
                // showCollectError.
                if(null!=view) {
                    view.showCollectError(AppUtils2.getStringRes(R.string.mc));
                }
            }

            @Override
            public void onPostExecute(String json) {
                super.onPostExecute(json);

                // The dialog appears only when an activity exists and the task returned non-empty
                // text.
                if (activity != null && !TextUtils.isEmpty(json)) {
                    AppUtils2.showDialogOnUi(activity, json, null, false);
                }

                if(null!=view) {
                    view.hideCollectLoading();
                }
            }
        });
    }

    /**
     * 显示条目阅读状态
     */
    public void refreshEditState() {
        if(null!=view) {
            // Uses app.reader.cache.ChapterCache, not the imported app.chapter.ChapterCache; a
            // count of 0 or 1 sets the state true, 2 or more sets it false.
            int value = app.reader.cache.ChapterCache.getCachedCount();
            if (value < 2) {
                view.setCollectState(true);
            } else {
                view.setCollectState(false);
            }
        }
    }

    public void showDeleteConfirm() {
        // Shows string fw with a single confirm callback; syncRemoteCollects runs only from that
        // click.
        AppUtils2.showDialog(activity,
                AppUtils2.getStringRes(R.string.fw),
                new ClickCallback() {
                    @Override
                    public void onClick() {
                        syncRemoteCollects();
                    }
                }, null, false);
    }

    /**
     * 同步远程在线书架记录
     */
    public final void syncRemoteCollects() {
        new CallbackTask<Object>().execute(new BackgroundTask<Object>() {
            private short[] ENCODED = {-18328, -18326, -18328, -18333, -18322, -16894, -16893, -18460, -18461, -18442,
                    -18461, -18462, -18460, -24090, -24093, -24074, -24093, -23447, -23484, -20946, -20987, -20980,
                    -20963, -20967, -20984, -20961, -20956, -20983, -16820, -16793, -16786, -16769, -16773, -16790,
                    -16771, -16831, -16786, -16798, -16790, -23836, -16846, -16835, -16846, -25023, -25018, -25010,
                    -25017};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public Object doInBackground() {
                // sync remote shelf
                Map<String, String> params = new HashMap<>();
                // One request to the read-record URL with a fixed parameter; a null response shows
                // nothing, but onPostExecute still hides loading and shows a toast.
                params.put(decode(0, 5, -18421), decode(5, 7, -16788));

                JSONObject result = HttpClient.request(UrlBuilder.getReadRecordUrl(), params);
                if (result != null) {
                    // Only a code of 1 applies the records; otherwise a non-empty message field is
                    // shown as a toast.
                    if (result.optInt(decode(7, 13, -18537)) == 1) {
                        JSONArray array = result.optJSONArray(decode(13, 17, -24190));
                        if (array != null) {
                            int length = array.length();

                            for (int i = 0; i < length; i++) {
                                try {
                                    JSONObject object = array.optJSONObject(i);
                                    if (object != null) {
                                        try {
                                            String id = object.optString(decode(17, 19, -23520));
                                            String chapterId = object.optString(decode(19, 28, -20883));
                                            String chapterName = object.optString(decode(28, 39, -16881));

                                            //update local chapter info
                                            if (!decode(39, 40, -23852).equals(chapterId)) {
                                                // Records whose chapter id equals the fixed
                                                // one-character value are skipped; the rest pass the
                                                // chapter id twice, with 1 between, to
                                                // updateCollectSafely.
                                                ChapterCache.updateCollectSafely(id,
                                                        chapterId, chapterName, 1, chapterId);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if(null!=view) {
                                    // Progress is shown after every record, including ones that
                                    // failed, as position i + 1 of length.
                                    String notice = (i + 1) + decode(40, 43, -16878) + length;
                                    view.showCollectMessage(notice);
                                }
                            }
                        }

                        if(null!=view) {
                            // Shown after the loop even if some records failed or the array was
                            // missing.
                            view.showCollectToast(AppUtils2.getStringRes(R.string.fv));
                        }
                    } else {
                        String info = result.optString(decode(43, 47, -25048));
                        if (!TextUtils.isEmpty(info)) {
                            if(null!=view) {
                                view.showCollectToast(info);
                            }
                        }
                    }
                }

                return super.doInBackground();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();

                if(null!=view) {
                    view.showCollectError(AppUtils2.getStringRes(R.string.mc));
                }
            }

            @Override
            public void onPostExecute(Object json) {
                super.onPostExecute(json);

                if(null!=view) {
                    view.hideCollectLoading();
                }

                // Runs after every outcome, including a failed or empty request.
                AppUtils2.showDefaultToast();
            }
        });
    }

    /**
     * 显示书架
     */
    public void loadShelf(boolean sync) {
        // The captured sync parameter is used inside the task, so it must stay effectively final.
        new CallbackTask<List<ComicCollectBean>>().execute(new BackgroundTask<List<ComicCollectBean>>() {
            @Override
            public List<ComicCollectBean> doInBackground() {
                // Update local database, and then refresh UI.
                ShelfPresenter.syncShelf(sync);

                // NOTE: reset to **false** flag.
                SettingHelper.setFlag(false);

                // Returns the ungrouped shelf after the sync and the flag reset, so the view gets
                // the refreshed rows.
                return ShelfPresenter.getShelfList();
            }

            @Override
            public void onPostExecute(List<ComicCollectBean> result) {
                super.onPostExecute(result);

                if(null!=view) {
                    view.showCollects(result);
                }
            }
        });

    }

    /**
     * 从本地更新
     */
    public void refreshShelf() {
        // Reads only the local table, with no network sync and no flag change.
        new CallbackTask<List<ComicCollectBean>>().execute(new BackgroundTask<List<ComicCollectBean>>() {
            @Override
            public List<ComicCollectBean> doInBackground() {
                return ShelfPresenter.getShelfList();
            }

            @Override
            public void onPostExecute(List<ComicCollectBean> result) {
                super.onPostExecute(result);

                if(null!=view) {
                    view.showCollects(result);
                }

            }
        });
    }
}

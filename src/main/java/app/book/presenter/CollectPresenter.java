/*
 * Keeps the local bookshelf of collected books, stored in LitePal tables, in step with the server
 * and with the screen. Static helpers update rows, group books for display, import book ids saved
 * in preferences, and pull the user's shelf from the server. Instance methods run
 * CallbackTask/BackgroundTask jobs: doInBackground does the network and database work off the UI
 * thread, and its return value reaches onPostExecute, which updates the attached CollectView.
 * syncCollectBooks contacts the server only for a logged-in user and then always runs
 * refreshCollectBooks; reloadCollectBooks runs both and then regroups the shelf. State is shared
 * through the database, PrefsHelper keys and the shelf-changed flag in AppUtils2.
 */
package app.book.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.TaskInfo;
import com.nornenix.ebook.app.utils.GsonHelper;

import app.ui.dialog.ClickCallback;
import app.account.ServerConfig;
import app.account.SettingHelper;
import app.account.ShareHelper;
import app.account.UserManager;
import app.account.task.BackgroundTask;
import app.collect.CollectManager;
import reader.cache.ReaderDataHelper;
import app.ui.view.CollectView;
import app.config.ConfigManager;
import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.reader.cache.ChapterCache;
import app.util.AppUtils2;
import app.util.AssetBookImporter;
import app.util.EventMessage;
import app.util.PrefsHelper;
import com.google.gson.Gson;
import app.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Presenter bound to a CollectView through BasePresenter, which supplies the activity and view
 * fields used by the instance methods; every view call is null-checked because the view may be
 * detached before a background task finishes.
 */
public class CollectPresenter extends BasePresenter<CollectView> {
    /**
     * Every decode call in the outer class reads a contiguous slice of this table by start and end
     * index, so slices must stay aligned with the entries. Inserting or removing a value shifts
     * every later slice and corrupts the column names and preference keys built from them.
     */
    private static short[] CODES = {2906, 2901, 2905, 2897, 109, 103, 107, 106, 6988, 6991, 6983, 6985, 6990, 7022, 6977,
            6989, 6981, 6586, 6583, 6565, 6562, 6549, 6583, 6566, 6562, 6579, 6564, 6559, 6578, 2095, 2082, 2096, 2103,
            2048, 2082, 2099, 2103, 2086, 2097, 2061, 2082, 2094, 2086, 11808, 11834, 11783, 11820, 11838, 3087, 3074,
            3088, 3095, 3126, 3091, 3079, 3074, 3095, 3078, 3127, 3082, 3086, 3078, 3543, 3547, 3544, 3544, 3537, 3543,
            3520, 3581, 3536, 3476, 3465, 3476, 3467, 11995, 11982, 11987, 11977, 11980, 12021, 11992, 2679, 2658, 2687,
            2661, 2656, 2628, 2681, 2660, 2684, 2677, 11993, 11979, 11996, 11983, 12030, 11971, 11975, 11983, 10994,
            11006, 11005, 11005, 10996, 10994, 10981, 10968, 10997, 10929, 10924, 10929, 10926, 598, 601, 597, 605,
            6811, 6807, 6804, 6804, 6813, 6811, 6796, 6833, 6812, 6872, 6853, 6872, 6855, 5905, 5916, 5916, 5912, 5946,
            5911, 5971, 5966, 5971, 5964, 734, 733, 721, 723, 734, 710, 731, 733, 732, 648, 669, 669, 2470, 2469, 2474,
            2484, 2490, 2465, 2464, 2474, 2484, 2481, 2481, 2474, 2486, 2489, 2480, 2484, 2471, 2474, 2491, 2490, 2474,
            2471, 2480, 2484, 2481, 2474, 2494, 2480, 2476, 10627, 10624, 10639, 10641, 10655, 10628, 10629, 10639,
            10641, 10644, 10644, 10639, 10627, 10648, 10645, 10652, 10644, 10639, 10649, 10644, 10627, 10639, 10653,
            10641, 10654, 10639, 10651, 10645, 10633, 65, 66, 77, 83, 93, 70, 71, 77, 83, 86, 86, 77, 65, 90, 87, 94,
            86, 77, 91, 86, 65, 77, 94, 83, 86, 75, 77, 89, 87, 75, 598, 6691, 6688, 6703, 6705, 6719, 6692, 6693, 6703,
            6705, 6708, 6708, 6703, 6691, 6712, 6709, 6716, 6708, 6703, 6713, 6708, 6691, 6703, 6694, 6709, 6690, 6691,
            6713, 6719, 6718, 6703, 6694, 6705, 6716, 6693, 6709, 6703, 6717, 6705, 6718, 6703, 6715, 6709, 6697, 2159,
            2156, 2147, 2173, 2163, 2152, 2153, 2147, 2173, 2168, 2168, 2147, 2159, 2164, 2169, 2160, 2168, 2147, 2165,
            2168, 2159, 2147, 2154, 2169, 2158, 2159, 2165, 2163, 2162, 2147, 2154, 2173, 2160, 2153, 2169, 2147, 2160,
            2173, 2168, 2149, 2147, 2167, 2169, 2149, 6846, 6845, 6834, 6846, 6821, 6824, 6817, 6827, 6834, 6841, 6840,
            6820, 6826, 6840, 6828, 6819, 6826, 6834, 6820, 6825, 6834, 6822, 6824, 6836, 7004, 7007, 6992, 6990, 6976,
            7003, 7002, 6992, 6990, 6987, 6987, 6992, 7004, 6983, 6986, 6979, 6987, 6992, 6982, 6987, 7004, 6992, 7001,
            6986, 7005, 7004, 6982, 6976, 6977, 6992, 7001, 6990, 6979, 7002, 6986, 6992, 6978, 6990, 6977, 6992, 6980,
            6986, 6998, 3528, 3531, 3524, 3546, 3540, 3535, 3534, 3524, 3546, 3551, 3551, 3524, 3528, 3539, 3550, 3543,
            3551, 3524, 3538, 3551, 3528, 3524, 3533, 3550, 3529, 3528, 3538, 3540, 3541, 3524, 3533, 3546, 3543, 3534,
            3550, 3524, 3543, 3546, 3551, 3522, 3524, 3536, 3550, 3522, 4720, 4722, 4720, 4731, 4726, 2415, 2414, 473,
            476, 457, 476, 3041, 3042, 3050, 3044, 3043, 3011, 3052, 3040, 3048, 11603, 11615, 11612, 11612, 11605,
            11603, 11588, 11641, 11604, 11536, 11533, 11536, 11535, 10820, 10827, 10823, 10831, 7358, 7348, 7352, 7353,
            4831, 4818, 4800, 4807, 4838, 4803, 4823, 4818, 4807, 4822, 4839, 4826, 4830, 4822, 5230, 5227, 5227, 5211,
            5222, 5218, 5226, 1480, 1477, 1495, 1488, 1511, 1477, 1492, 1488, 1473, 1494, 1517, 1472, 392, 389, 407,
            400, 423, 389, 404, 400, 385, 406, 426, 389, 393, 385, 7765, 7759, 7794, 7769, 7755};

    // Decodes an XOR-masked string from the table above
    private static String decode(int start, int end, int key) {
        // The end index is exclusive, so the result has end - start characters; equal indices give
        // an empty string, and decode(240, 241, 634) yields one character built from entry 240.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // XOR with the same key is its own inverse, and the cast to char keeps the low 16 bits
            // of the int result.
            chars[i] = (char) (CODES[start + i] ^ key);
        }
        return new String(chars);
    }

    public CollectPresenter(Activity activity, CollectView view) {
        super(activity, view);
    }

    /**
     * 更新本地收藏书
     */
    public static void refreshCollectBooks() {
        // 更新数据
        List<CollectBook> books = CollectManager.findCollectsWithEmptyFilter();
        // An empty shelf needs no server lookups, so the method returns before any network call.
        if (books == null || books.size() == 0) {
            return;
        }
        // The index counts only non-local books, so the collect limit below applies to server
        // books only and local files never use up a slot.
        int index = 0;
        for (CollectBook collectBook : books) {
            // Local books have no server record, so they skip both the info fetch and the
            // refreshCollectLoginAsync call at the end of the loop.
            if (collectBook.isLocalBook(collectBook.getFileType())) {
                continue;
            }
            index++;
            // The limit is read again on each pass rather than once before the loop.
            int collectLimit = CollectManager.getCollectLimit();
            try {
                // Once the running count reaches the limit the lookup is made with the full flag
                // set. With a limit of 3, the first two remote books pass false and the third and
                // every later one pass true.
                boolean fullCollect = index >= collectLimit;
                // A failure here is caught by the outer try, so the loop still reaches the refresh
                // call and moves on to the next book.
                Book book = CollectManager.getBookInfo(collectBook.getCollectId(), fullCollect);
                if (book != null) {
                    ContentValues values = new ContentValues();
                    String name = book.getName();
                    // Name and cover are written only when the server sends non-empty values, so a
                    // blank reply never erases what is already stored.
                    if (!TextUtils.isEmpty(name)) {
                        values.put(decode(0, 4, 2868), book.getName());
                    }
                    String cover = book.getImg();
                    if (!TextUtils.isEmpty(cover)) {
                        values.put(decode(4, 8, 4), book.getImg());
                    }
                    // The current user name is written on every update, so the row moves to
                    // whichever user is logged in.
                    values.put(decode(8, 17, 6944), UserManager.getInstance().getUserName());
                    try {
                        String lastChapterId = collectBook.getLastCapterId();
                        String refLastChapterId = book.getLastChapterId();
                        // Chapter columns change only when the server reports a non-empty last
                        // chapter id that differs from the stored one. That write also sets the
                        // new-chapter flag to true and stores the last time, falling back to the
                        // update time when the server's last time is empty.
                        if (!TextUtils.isEmpty(refLastChapterId) && !refLastChapterId.equals(lastChapterId)) {
                            values.put(decode(17, 29, 6614), book.getLastChapterId());
                            values.put(decode(29, 43, 2115), book.getLastChapter());
                            values.put(decode(43, 48, 11849), true);
                            String lastTime = book.getLastTime();
                            if (TextUtils.isEmpty(lastTime)) {
                                lastTime = book.getUpdateTime();
                            }
                            values.put(decode(48, 62, 3171), lastTime);
                        }
                        // The row is matched by the server book's id through the decoded where
                        // clause. This runs even when only the user name was set, and its own
                        // catch keeps a database error from skipping the refresh call below.
                        LitePal.updateAll(CollectBook.class, values, decode(62, 75, 3508), book.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // refresh
            CollectManager.refreshCollectLoginAsync(collectBook.getCollectId());
        }
    }

    /**
     * Same as updateCollectBookFields with sorting on, so the book's sort column is always
     * refreshed.
     */
    public static void updateCollectBookState(String collectId, String newId, String name) {
        updateCollectBookFields(collectId, newId, name, true);
    }

    /**
     * Writes newId and name into two columns of the row whose collect id matches. When sorting is
     * true, a third column receives the current epoch milliseconds as a string. groupCollectBooks
     * calls this with empty strings to clear a group header that has no members.
     */
    public static void updateCollectBookFields(String collectId, String newId, String name,
                                               boolean sorting) {
        ContentValues values = new ContentValues();
        values.put(decode(75, 82, 11964), newId);
        values.put(decode(82, 92, 2576), name);
        if (sorting) {
            String sortStr = String.valueOf(System.currentTimeMillis());
            values.put(decode(92, 100, 11946), sortStr);
        }
        LitePal.updateAll(CollectBook.class, values, decode(100, 113, 10897), collectId);
    }

    /**
     * The same column and value are written to both the CollectBook and the TaskInfo tables, each
     * keyed by collectId, so a book and its task records carry the same group id. Each table gets
     * its own ContentValues.
     */
    public static void updateBookGroupId(String collectId, String groupId) {
        ContentValues values = new ContentValues();
        String column = decode(113, 117, 568);
        values.put(column, groupId);
        LitePal.updateAll(CollectBook.class, values, decode(117, 130, 6904), collectId);
        ContentValues vals1 = new ContentValues();
        vals1.put(column, groupId);
        LitePal.updateAll(TaskInfo.class, vals1, decode(130, 140, 6003), collectId);
    }

    /**
     * Delegates to CollectManager; the key is whatever it returns as the book's first chapter id.
     */
    public static String getBookKey(String bookId) {
        return CollectManager.getFirstChapterId(bookId);
    }

    public static List<CollectBook> getGroupedCollectBooks() {
        return groupCollectBooks(false);
    }

    /**
     * Walks the sorted shelf once. The first book seen for each group id becomes that group's
     * header (item type 3) and takes the group's place in the output. Later members go only into
     * the map. Books without a group become item type 2 unless simple is true, in which case only
     * headers are returned. With A(g1), B(none), C(g1) the result is [A, B], and A carries [A, C];
     * in simple mode the result is [A].
     */
    public static List<CollectBook> groupCollectBooks(boolean simple) {
        // A LinkedHashMap keeps groups in first-seen order, and each header keeps its own book as
        // the first member of its list.
        LinkedHashMap<String, List<CollectBook>> groupBookMap = new LinkedHashMap<>();
        List<CollectBook> groupBooks = new ArrayList<>();
        List<CollectBook> books = CollectManager.findSortedCollects();
        for (CollectBook book : books) {
            String groupId = book.getGroupId();
            if (!TextUtils.isEmpty(groupId)) {
                book.setIsGroup(1);
                if (groupBookMap.containsKey(groupId)) {
                    List<CollectBook> childs = groupBookMap.get(groupId);
                    childs.add(book);
                    groupBookMap.put(groupId, childs);
                } else {
                    List<CollectBook> tmps = new ArrayList<>();
                    tmps.add(book);
                    groupBookMap.put(groupId, tmps);
                    book.setItemType(3);
                    groupBooks.add(book);
                }
            } else {
                if (!simple) {
                    book.setIsGroup(0);
                    book.setItemType(2);
                    groupBooks.add(book);
                }
            }
        }
        // 数据更新
        for (CollectBook book : groupBooks) {
            // Only headers were marked with setIsGroup(1) in the loop above, so ungrouped entries
            // skip this block.
            if (book.isGroup()) {
                String groupId = book.getGroupId();
                List<CollectBook> groups = groupBookMap.get(groupId);
                // When members are found, the header gets the full member list, a formatted count
                // string and a preview icon list. If no members are found, the book is shown as a
                // plain entry and its stored state is cleared through updateCollectBookState.
                if (groups != null && groups.size() > 0) {
                    book.setGroupBooks(groups);
                    book.setGroupBookCount(
                            AppUtils2.getFormattedString(R.string.g4, String.valueOf(groups.size())));
                    // The preview holds at most four icons: six members give four icons, and two
                    // members give two.
                    int cSize = groups.size() > 4 ? 4 : groups.size();
                    List<String> icons = new ArrayList<>();
                    for (int k = 0; k < cSize; k++) {
                        CollectBook collectBook = groups.get(k);
                        // Local books have no remote cover, so a fixed decoded string stands in
                        // the icon list for them.
                        if (collectBook.isLocalBook(collectBook.getFileType())) {
                            icons.add(decode(140, 152, 690));
                        } else {
                            icons.add(collectBook.getIcon());
                        }
                    }
                    book.setGroupIcons(icons);
                } else {
                    book.setIsGroup(0);
                    updateCollectBookState(book.getCollectId(), "", "");
                }
                // 更新最近时间
                String recentTime = null;
                boolean isNew = false;
                if (groups != null) {
                    for (CollectBook b : groups) {
                        if (b.isNew()) {
                            isNew = true;
                        }
                        if (!TextUtils.isEmpty(b.getStickTime())) {
                            recentTime = b.getStickTime();
                        }
                    }
                }
                book.setNew(isNew);
                book.setStickTime(recentTime);
            }
        }
        return groupBooks;
    }

    /**
     * list books group
     */
    public static List<CollectBook> getBooksInGroup(String groupId) {
        // Group fields are set only on the returned objects; nothing is written back to the
        // database here.
        List<CollectBook> books = CollectManager.findSortedCollectsByLogin(groupId);
        for (CollectBook collectBook : books) {
            collectBook.setIsGroup(1);
            collectBook.setGroupId(groupId);
        }
        return books;
    }

    /**
     * Adds books whose ids were saved in preferences to the shelf, then handles a pending request
     * to delete the whole shelf. Nothing runs in audit or limited mode, and in that case the
     * delete flag under key is left in place. Bundled asset books are imported before the id lists
     * are read.
     */
    public static void syncCollectBooksFromCloud(boolean isUserExist) {
        String key = decode(152, 181, 2549);
        boolean isAudit = ConfigManager.getInstance().isAuditMode() || ConfigManager.getInstance()
                .isLimitedMode();
        if (isAudit) {
            return;
        }
        boolean secondary = ShareHelper.isSecondaryMode();
        AssetBookImporter.importBundledBooks(AppContext.getInstance());
        String stackShelf = "";
        String firstIds;
        // Secondary share mode reads its id lists from a different pair of preference keys than
        // normal mode.
        if (secondary) {
            firstIds = PrefsHelper.getString(decode(181, 210, 10704), "");
        } else {
            firstIds = PrefsHelper.getString(decode(210, 240, 18), "");
        }
        String separator = decode(240, 241, 634);
        if (!TextUtils.isEmpty(firstIds)) {
            // stackShelf always starts empty, so the first list is added without a leading
            // separator. With first list "a" and second list "b" the result is "a" + separator +
            // "b".
            if (!TextUtils.isEmpty(stackShelf)) {
                stackShelf += separator;
            }
            stackShelf += firstIds;
        }
        String secondIds;
        if (secondary) {
            secondIds = PrefsHelper.getString(decode(241, 284, 6768), "");
        } else {
            secondIds = PrefsHelper.getString(decode(284, 328, 2108), "");
        }
        if (!TextUtils.isEmpty(secondIds)) {
            if (!TextUtils.isEmpty(stackShelf)) {
                stackShelf += separator;
            }
            stackShelf += secondIds;
        }
        if (stackShelf != null && !TextUtils.isEmpty(stackShelf)) {
            // String.split treats the separator as a regular expression and drops trailing empty
            // strings.
            String[] idsLib = stackShelf.split(separator);
            if (idsLib.length > 0) {
                try {
                    for (String id : idsLib) {
                        // Each id has its own handled flag, so an id is processed at most once
                        // across runs. The flag is set only when the book is already collected or
                        // was fetched and collected; an id whose lookup returned null is retried
                        // on the next call.
                        String handleSynced = decode(328, 352, 6893) + id;
                        boolean isHandled = PrefsHelper.getBoolean(handleSynced, false);
                        if (!isHandled) {
                            CollectBook collectBook = CollectManager.findCollectById(id);
                            if (collectBook != null) {
                                // record
                                PrefsHelper
                                        .putBoolean(handleSynced, true);
                            } else {
                                Book book = CollectManager.getBook(id);
                                if (book != null) {
                                    CollectManager.collectBookWithOptions(book, false, false);
                                    // record
                                    PrefsHelper
                                            .putBoolean(handleSynced, true);

                                    AppUtils2.showDefaultToast();
                                }
                            }
                        }
                    }
                    // refresh user
                    UserManager.getInstance().autoLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // refresh
                refreshAfterSync();
            }
        }
        // delete sync
        try {
            // When the delete flag is set, every collected book's id is gathered and deleted in
            // one call. The finally block removes the flag whether it was set, false or an
            // exception occurred, so a deletion request is acted on at most once.
            boolean deleted = PrefsHelper.getBoolean(key, false);
            if (deleted) {
                List<CollectBook> collectBooks = CollectManager.findSortedCollects();
                if (collectBooks != null && collectBooks.size() > 0) {
                    String[] ids = new String[collectBooks.size()];
                    for (int i = 0; i < collectBooks.size(); i++) {
                        CollectBook book = collectBooks.get(i);
                        ids[i] = book.getCollectId();
                    }
                    deleteCollectBooks(ids);
                    AppUtils2.showDefaultToast();
                }
            }
        } catch (Exception e) {
            // do nothing
        } finally {
            PrefsHelper.remove(key);
        }
    }

    public static void handleShareLink(String shareContent) {
        // Parses a shared link on a background thread. If it names a book, the book is added to
        // the shelf if needed and an event with the book is posted. Any failure is swallowed by
        // the empty catch, so a malformed link simply does nothing.
        new CallbackTask<JSONObject>().execute(new BackgroundTask<JSONObject>() {
            // Separate table for this anonymous class. Its decode shadows the outer one, so the
            // indices inside doInBackground refer to this table only.
            private short[] CODES = {-26378, -26395, -26380, -26393, -26384, -26437, -26463, -21030, -21033, -22852,
                    -22874, -22879, -22854, -22875, -26311, -26314, -26310, -26318, -22084, -22104, -22103, -22091,
                    -22094, -22097, -23926, -23936, -23923, -16809, -16812, -16805, -16812, -16827, -16809, -16816,
                    -16831, -16805, -16816, -16827, -16829, -16814, -16831, -16810, -16805, -16835, -16805, -16817,
                    -16831, -16803};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (CODES[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public JSONObject doInBackground() {
                try {
                    String prev = decode(0, 7, -26494);
                    // The content must contain the marker; replace removes every occurrence of it,
                    // and the rest is parsed as a JSON object.
                    if (!TextUtils.isEmpty(shareContent) && shareContent.contains(prev)) {
                        String jsonStr = shareContent.replace(prev, "");
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject json = new JSONObject(jsonStr);
                            String bookId = json.optString(decode(7, 9, -21069));
                            // The sorting flag defaults to true when the link omits it.
                            boolean sorting = json.optBoolean(
                                    decode(9, 14, -22827), true);
                            String fieldKey = json.optString(decode(14, 18, -26281));
                            String fieldValue = json.optString(decode(18, 24, -22051));
                            String groupTitle = json.optString(decode(24, 27, -23831));

                            // Without an explicit book id, the id is resolved from the key/value
                            // pair through fetchBookField; if that also comes back empty, nothing
                            // more happens.
                            if (TextUtils.isEmpty(bookId)) {
                                bookId = CollectManager.fetchBookField(fieldKey, fieldValue);
                            }
                            if (!TextUtils.isEmpty(bookId)) {
                                CollectBook collectBook = CollectManager.findCollectById(bookId);
                                // A book not yet on the shelf is fetched and collected silently.
                                // The repeated lookup then decides whether to continue, so a
                                // failed fetch or save ends here without posting.
                                if (collectBook == null) {
                                    Book book = CollectManager.getBook(bookId);
                                    if (book != null) {
                                        CollectManager.collectBookSilently(book, true);
                                    }
                                    // 检查
                                    collectBook = CollectManager.findCollectById(bookId);
                                }
                                if (collectBook != null) {
                                    // A fresh timestamp is stored through updateCollectFieldByKey.
                                    if (sorting) {
                                        String sortStr = String.valueOf(System.currentTimeMillis());
                                        CollectManager.updateCollectFieldByKey(bookId, sortStr);
                                    }
                                    AppUtils2.showDefaultToast();

                                    // The group title is set only on the in-memory object carried
                                    // by the event; it is not saved.
                                    collectBook.setGroupTitle(groupTitle);
                                    EventMessage.postWithData(
                                            decode(27, 48, -16892),
                                            collectBook);
                                    // The clipboard is cleared only after the book was found or
                                    // added.
                                    AppUtils2.clearClipboard();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Every path returns the base class's default; this task has no onPostExecute
                // override, so the work is done entirely through side effects.
                return super.doInBackground();
            }
        });
    }

    /**
     * Returns CollectManager's result for the synced delete; removeCollectBooks below calls a
     * different delete method and returns nothing.
     */
    public static boolean deleteCollectBooks(String[] ids) {
        return CollectManager.deleteBooksSynced(ids);
    }

    public static void removeCollectBooks(String[] ids) {
        CollectManager.deleteBooks(ids);
    }

    /**
     * Marks the shelf as changed and drops two stored preference entries so they are rebuilt
     * later.
     */
    public static void refreshAfterSync() {
        AppUtils2.setShelfChanged(true);
        PrefsHelper.remove(decode(352, 395, 6927));
        PrefsHelper.remove(decode(395, 439, 3483));
    }

    /**
     * Asks the server to cache each collected book's reading position. An empty shelf shows a
     * message and returns before any network call. If the local lookup throws, the exception is
     * only logged and the background task still starts.
     */
    public void cacheAllBooks() {
        try {
            List<CollectBook> collects = CollectManager.findCollectsOrderedByTime();
            if (collects == null || collects.size() == 0) {
                if (view != null) {
                    view.onCollectSuccess(
                            AppUtils2.getStringRes(R.string.tp));
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new CallbackTask<String>().execute(new BackgroundTask<String>() {
            // Table local to this anonymous class; every decode call inside the task reads from
            // it.
            private short[] CODES = {9624, 9629, 9608, 9629, 9215, 9208, 9197, 9208, 9209, 9215, 1300, 1302, 1281,
                    1308, 1306, 1307, 3729, 3740, 3740, 3736, 3728, 3730, 3712, 3734, 3743, 3738, 3742, 3738, 3719,
                    5982, 5956, 5972, 5979, 5976, 5956, 5970, 2821, 2823, 2824, 2835, 2838, 2826, 2825, 2823, 2818,
                    1150, 1148, 1134, 1144, 1137, 1140, 1136, 1140, 1129, 4218, 4215, 4201, 4222, 4218, 4223, 4194,
                    4206, 4200, 4222, 8444, 8435, 8444, 3875, 3878, 3878, 3872, 3885, 3885, 3881, 3887, 3875, 3888,
                    3881, 612, 617, 617, 621, 623, 610, 1478, 1485, 1476, 1493, 1489, 1472, 1495, 1484, 1473, 6322,
                    6329, 6320, 6305, 6309, 6324, 6307, 6335, 6320, 6332, 6324, 4834, 4853, 4835, 4837, 4860, 4836};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (CODES[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public String doInBackground() {
                // The response data key, status key and action parameter name are reused by both
                // the first request and the per-book requests.
                String dataKey = decode(0, 4, 9724);
                String statusKey = decode(4, 10, 9100);
                String actionKey = decode(10, 16, 1397);
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put(actionKey, decode(16, 29, 3827));

                    // The first request checks whether caching may proceed. A status other than 1
                    // shows an error message, and doInBackground then falls through to the default
                    // return.
                    JSONObject object = HttpClient.requestJson(UrlBuilder.buildCacheUrl(), params);
                    if (object != null) {
                        int result = object.optInt(statusKey);
                        if (result != 1) {
                            if (view != null) {
                                view.onCollectSuccess(AppUtils2.getStringRes(R.string.p));
                            }
                        } else {
                            JSONObject dataObject = object.optJSONObject(dataKey);
                            boolean skipCache = dataObject.optBoolean(decode(29, 36, 5943));
                            boolean allowed = dataObject.optBoolean(decode(36, 45, 2918));
                            // When the skip flag is set, a message is shown and nothing is cached.
                            if (skipCache) {
                                if (view != null) {
                                    view.onCollectSuccess(AppUtils2.getStringRes(R.string.tq));
                                }
                            } else {
                                if (!allowed) {
                                    int cacheCount = dataObject.optInt(decode(45, 54, 1053));
                                    int collectCount = dataObject.optInt(decode(54, 64, 4123));
                                    // When caching is not allowed, the message depends on the two
                                    // counts: cache 10 and collect 5 show one text, and collect 10
                                    // and cache 10 show the other.
                                    if (collectCount < cacheCount) {
                                        if (view != null) {
                                            view.onCollectSuccess(AppUtils2.getStringRes(R.string.tu));
                                        }
                                    } else {
                                        if (view != null) {
                                            view.onCollectSuccess(AppUtils2.getStringRes(R.string.ts));
                                        }
                                    }
                                } else {
                                    List<CollectBook> books =
                                            CollectManager.findCollectsOrderedByTime();
                                    // collectSize includes local books, but local books never add
                                    // to successCount. So 5 books with 1 local book and 4
                                    // successes still lead to the partial-result text.
                                    int collectSize = books.size();
                                    int currentPos = 0;
                                    int successCount = 0;

                                    for (CollectBook book : books) {
                                        currentPos++;
                                        boolean localBook = book.isLocalBook(book.getFileType());
                                        String separator = decode(64, 67, 8412);
                                        if (localBook) {
                                            if (view != null) {
                                                // Progress is reported through onDeleteFailed as
                                                // position, separator, total, such as 3 of 10, even
                                                // for skipped local books.
                                                view.onDeleteFailed(currentPos + separator + collectSize);
                                            }
                                            continue;
                                        }
                                        try {
                                            Map<String, String> ruleMap = new HashMap<>();
                                            ruleMap.put(actionKey, decode(67, 78, 3906));
                                            ruleMap.put(
                                                    decode(78, 84, 518),
                                                    book.getCollectId());
                                            ruleMap.put(
                                                    decode(84, 93, 1445),
                                                    book.getReadChapterId());
                                            ruleMap.put(
                                                    decode(93, 104, 6353),
                                                    book.getReadChapterName());
                                            JSONObject mobileObject =
                                                    HttpClient.requestJson(UrlBuilder.buildCacheUrl(), ruleMap);
                                            if (mobileObject != null) {
                                                int mobileResult = mobileObject.optInt(statusKey);
                                                // Here any non-zero status is accepted, unlike the
                                                // strict check against 1 for the first request. A
                                                // book counts as a success only when its cache
                                                // result equals 1.
                                                if (mobileResult != 0) {
                                                    JSONObject mobileData = mobileObject.optJSONObject(dataKey);
                                                    int cacheResult = mobileData.optInt(decode(104, 110, 4752));
                                                    if (cacheResult == 1) {
                                                        successCount++;
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Progress is reported after each remote book, whether its
                                        // request succeeded, failed or threw.
                                        if (view != null) {
                                            view.onDeleteFailed(currentPos + separator + collectSize);
                                        }
                                    }
                                    String tip = AppUtils2.getStringRes(R.string.tr);
                                    if (collectSize == successCount) {
                                        tip = AppUtils2.getStringRes(R.string.tt);
                                    }
                                    // The tip is returned only from this branch; every other path
                                    // returns the base default, which onPostExecute shows only if
                                    // non-empty.
                                    return tip;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.doInBackground();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (view != null) {
                    view.onDeleteFailed(AppUtils2.getStringRes(R.string.mc));
                }
            }

            @Override
            public void onPostExecute(String url) {
                super.onPostExecute(url);

                if (!TextUtils.isEmpty(url)) {
                    // Shows the returned text in a dialog if it is non-empty.
                    AppUtils2.showDialogOnUi(activity, url, null, false);
                }

                if (view != null) {
                    // Always signals the view that the operation has ended, whether or not a
                    // dialog was shown.
                    view.onCollectCleared();
                }
            }
        });
    }

    /**
     * sync collect books
     */
    public static void syncCollectBooks(boolean task) {
        // Server data is fetched only for a logged-in user, but the per-book refresh below runs
        // either way.
        if (UserManager.getInstance().isLoggedIn()) {
            syncBooksFromServer(task);
        }

        // refresh data
        refreshCollectBooks();
    }

    /**
     * Downloads the user's shelf and merges it into the local table. firstSync only sets the user
     * on existing rows and batch-inserts missing books. A normal sync refreshes the stored fields
     * of existing rows and collects new books one by one. Afterwards each book's cloud list is
     * saved separately.
     */
    public static void syncBooksFromServer(boolean firstSync) {
        // sync collected books
        Map<String, String> params = new HashMap<>();
        // The extra parameter pair is sent only when the first-run flag is consumed here, on the
        // first call that sees it.
        boolean first = SettingHelper.consumeFirstRunFlag();
        if (first) {
            String value = decode(444, 446, 2305);
            String param = decode(439, 444, 4627);
            params.put(param, value);
        }

        List<Book> books;
        try {
            JSONObject json = HttpClient.requestJson(UrlBuilder.buildRegisterUrl(), params);
            // A null response, a missing array, an empty book list or an exception ends the sync
            // before the database is touched. A non-empty list marks the shelf as changed.
            if (json == null) return;
            JSONArray array = json.optJSONArray(decode(446, 450, 445));
            if (array == null) return;
            books = GsonHelper.toListBook(array);
            if (books != null && books.size() > 0) {
                boolean changed = AppUtils2.isShelfChanged();
                if (!changed) {
                    AppUtils2.setShelfChanged(true);
                }
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String userColumn = decode(450, 459, 2957);
        String idWhere = decode(459, 472, 11568);
        if (firstSync) {
            try {
                List<CollectBook> collectBooks = new ArrayList<>();
                for (Book book : books) {
                    // Existing rows only receive the current user name, while missing books are
                    // collected into one list and saved together by saveAll after the loop.
                    if (book != null) {
                        CollectBook collectBook = LitePal.where(idWhere,
                                book.getId()).findFirst(CollectBook.class);
                        if (collectBook != null) {
                            ContentValues values = new ContentValues();
                            values.put(userColumn, UserManager.getInstance().getUserName());
                            LitePal.updateAll(CollectBook.class, values,
                                    idWhere, book.getId());
                        } else {
                            collectBooks.add(AppUtils2.toCollectBook(book,
                                    1,
                                    UserManager.getInstance()
                                            .getUserName(), book.getFirstChapterId(), ""));
                        }
                    }
                }
                LitePal.saveAll(collectBooks);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                for (Book book : books) {
                    // update
                    String bookId = book.getId();
                    CollectBook collectBook = CollectManager.findCollectById(bookId);
                    if (collectBook != null) {
                        ContentValues values = new ContentValues();
                        values.put(decode(472, 476, 10794), book.getName());
                        values.put(decode(476, 480, 7383), book.getImg());
                        values.put(userColumn, UserManager.getInstance()
                                .getUserName());
                        values.put(decode(480, 494, 4787), book.getUpdateTime());
                        // The add time is filled in only when it was never set (zero), so an
                        // existing add time is kept.
                        if (collectBook.getAddTime() == 0) {
                            values.put(decode(494, 501, 5135), System.currentTimeMillis());
                        }
                        // update the chapter information
                        try {
                            // The new-chapter flag is raised only when the stored last chapter id
                            // differs from the server's; otherwise only the metadata columns are
                            // updated.
                            if (!collectBook.getLastCapterId().equals(book.getLastChapterId())) {
                                values.put(decode(501, 513, 1444), book.getLastChapterId());
                                values.put(decode(513, 527, 484), book.getLastChapter());
                                values.put(decode(527, 532, 7740), true);
                            }
                            LitePal.updateAll(CollectBook.class, values,
                                    idWhere, book.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Books not yet stored are added through collectBookForUser instead of a
                        // bulk insert.
                        CollectManager.collectBookForUser(book);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            for (Book book : books) {
                // Only books with a non-empty cloud list are written, serialized to JSON and keyed
                // by book id; errors in this loop are ignored.
                if (book != null && book.getCloudList() != null && book.getCloudList().size() > 0) {
                    String value = new Gson().toJson(book.getCloudList());
                    ServerConfig.saveOrRemoveSetting(book.getId(), value);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pushes the count of cached chapters to the view.
     */
    public void loadUserInfo() {
        if (view != null) {
            view.onCountChanged(ChapterCache.getCachedCount());
        }
    }

    public void confirmClearCollect() {
        // Asks for confirmation first; only the positive click starts clearCollectAndRefresh.
        AppUtils2.showDialog(activity,
                AppUtils2.getStringRes(R.string.fw),
                new ClickCallback() {
                    @Override
                    public void onClick() {
                        clearCollectAndRefresh();
                    }
                }, null, true);
    }

    public final void clearCollectAndRefresh() {
        // Requests a list from the server and, for each entry, writes its id, chapter id and
        // chapter name through ReaderDataHelper.updateReadProgress, reporting progress after every
        // entry. A status other than 1 shows the server's message if it has one.
        new CallbackTask<Object>().execute(new BackgroundTask<Object>() {
            // Table local to this anonymous class; its decode shadows the outer one.
            private short[] CODES = {-20068, -20066, -20068, -20073, -20070, -20360, -20359, -22034, -22039, -22020,
                    -22039, -22040, -22034, -17154, -17157, -17170, -17157, -18597, -18570, -24682, -24643, -24652,
                    -24667, -24671, -24656, -24665, -24676, -24655, -21433, -21396, -21403, -21388, -21392, -21407,
                    -21386, -21430, -21403, -21399, -21407, -17827, -24292, -24301, -24292, -20708, -20709, -20717,
                    -20710};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (CODES[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public Object doInBackground() {
                Map<String, String> params = new HashMap<>();
                params.put(decode(0, 5, -19969), decode(5, 7, -20458));
                JSONObject object =
                        HttpClient.requestJson(UrlBuilder.buildTtsUrl(), params);
                if (object != null) {
                    String statusKey = decode(7, 13, -22115);
                    int errorCode = object.optInt(statusKey);
                    if (errorCode == 1) {
                        String listKey = decode(13, 17, -17254);
                        JSONArray jsonArray = object.optJSONArray(listKey);
                        if (jsonArray != null) {
                            int length = jsonArray.length();
                            // Each entry is guarded by its own try, so a bad entry is skipped and
                            // progress still advances. With 4 entries the view sees 1, 2, 3 and
                            // then 4 of 4.
                            for (int i = 0; i < length; i++) {
                                try {
                                    JSONObject json = jsonArray.optJSONObject(i);
                                    if (json != null) {
                                        try {
                                            String id = json.optString(decode(17, 19, -18670));
                                            String chapterId = json.optString(decode(19, 28, -24619));
                                            String chapterName = json.optString(decode(28, 39, -21500));

                                            String skipValue = decode(39, 40, -17811);
                                            // Entries whose chapter id equals a fixed
                                            // one-character value are skipped and not written.
                                            if (!skipValue.equals(chapterId)) {
                                                ReaderDataHelper.updateReadProgress(id,
                                                        chapterId, chapterName, 1, chapterId);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (view != null) {
                                    view.onDeleteFailed(
                                            (i + 1) + decode(40, 43, -24260) + length);
                                }
                            }
                        }
                        // finish
                        if (view != null) {
                            view.onCollectSuccess(AppUtils2.getStringRes(R.string.fv));
                        }
                    } else {
                        String message = object.optString(decode(43, 47, -20619));
                        if (!TextUtils.isEmpty(message) && view != null) {
                            view.onCollectSuccess(message);
                        }
                    }
                }
                return super.doInBackground();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (view != null) {
                    view.onDeleteFailed(AppUtils2.getStringRes(R.string.mc));
                }
            }

            @Override
            public void onPostExecute(Object url) {
                super.onPostExecute(url);

                if (view != null) {
                    view.onCollectCleared();
                }
                // Runs after the view is told the job ended, on every outcome including a failed
                // request.
                AppUtils2.showDefaultToast();
            }
        });
    }

    public void reloadCollectBooks(boolean b) {
        new CallbackTask<List<CollectBook>>().execute(
                new BackgroundTask<List<CollectBook>>() {
                    @Override
                    public List<CollectBook> doInBackground() {
                        // Sync and refresh run first, the flag is cleared, and only then is the
                        // shelf regrouped, so the list shown reflects the synced data.
                        syncCollectBooks(b);
                        SettingHelper.setFlag(false);
                        return getGroupedCollectBooks();
                    }

                    @Override
                    public void onPostExecute(List<CollectBook> collectBooks) {
                        super.onPostExecute(collectBooks);
                        if (view != null) {
                            // The full grouped list is shown with no search query.
                            view.showCollectBooks(collectBooks, null);
                        }
                    }
                });
    }

    public void loadCollectBooks() {
        // Loads the full shelf by calling the search with a null query.
        searchCollectBooks(null);
    }

    public void searchCollectBooks(final String q) {
        new CallbackTask<List<CollectBook>>().execute(new BackgroundTask<List<CollectBook>>() {
            @Override
            public List<CollectBook> doInBackground() {
                // The query is not applied here; the full grouped list is built and q is only
                // handed to the view with it.
                return getGroupedCollectBooks();
            }

            @Override
            public void onPostExecute(List<CollectBook> collectBooks) {
                super.onPostExecute(collectBooks);
                if (view != null) {
                    view.showCollectBooks(collectBooks, q);
                }
            }
        });
    }
}

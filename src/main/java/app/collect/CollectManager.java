/*
 * Manages the local shelf of collected books stored through LitePal, and keeps it in step with a
 * server when a user is logged in. The public save methods build a CollectBook and route it
 * through the synchronized saveCollectBook or insertCollectBook, which insert only when no row
 * with that id exists and then mark the shelf as changed. Removal goes through deleteBooksLocally,
 * which clears the collect row, chapters, bookmarks, files, cache and download task for each id.
 * Network helpers post parameter maps through HttpClient and read JSON replies, and book info can
 * fall back to a cached reply. Every query, column and parameter string is kept masked in one
 * static table and decoded by range and key where it is used.
 */
package app.collect;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.BookMark;
import com.nornenix.ebook.app.bean.CacheBean;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.TaskInfo;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.jni.crypt.project.CryptDesManager;

import app.account.ServerConfig;
import app.account.SettingHelper;
import app.account.UserManager;
import app.callback.DataCallback;
import app.callback.Task;
import app.config.ConfigManager;
import app.image.CacheStore;
import app.image.ThreadPoolManager;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.reader.cache.ChapterCache;
import app.util.ActivityNavigator;
import app.util.AppUtils2;
import app.util.DownloadTaskManager;
import app.util.FileManager;
import app.util.PrefsHelper;
import app.util.date.DateUtil;
import app.util.toast.ToastUtil;
import app.ui.dialog.ClickCallback;
import app.ui.dialog.DialogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;
import org.litepal.LitePal;

public class CollectManager {

    /**
     * One flat table shared by every decode call. Each string is the slice from start up to but
     * not including end, unmasked with its own key. Inserting or removing an entry shifts the
     * offsets of every later slice, so all decode calls after that point would read the wrong
     * characters.
     */
    private static short[] encodedStrings = {4515, 5946, 5944, 5935, 5938, 5940, 5941, 4753, 4742, 4750, 4748, 4757, 4742, 4737,
            4748, 4748, 4744, 4736, 4738, 4752, 4742, 5615, 5602, 5602, 5606, 5572, 5609, 5630, 1149, 1146, 1135, 1146,
            1147, 1149, 6233, 6232, 6209, 6226, 6235, 6270, 6227, 6167, 6154, 6167, 6152, 6167, 6230, 6233, 6227, 6167,
            6210, 6213, 6235, 6167, 6166, 6154, 6167, 6152, 3457, 3484, 3487, 3487, 3485, 3474, 3486, 3478, 3468, 3487,
            3474, 3466, 3484, 3462, 3463, 3468, 3480, 3478, 3466, 1094, 9927, 17103, 29395, 32287, 29830, 8468, 8471,
            8479, 8465, 8470, 8502, 8473, 8469, 8477, 3884, 3875, 3878, 3887, 3870, 3891, 3898, 3887, 3946, 3947, 3959,
            3946, 3957, 1614, 6395, 6388, 6383, 6382, 6377, 6366, 6389, 6396, 6381, 6377, 6392, 6383, 6356, 6393, 6217,
            6213, 6214, 6214, 6223, 6217, 6238, 6243, 6222, 6154, 6167, 6154, 6165, 4496, 4503, 4490, 4480, 4488, 4535,
            4490, 4494, 4486, 7892, 7896, 7899, 7899, 7890, 7892, 7875, 7934, 7891, 7831, 7818, 7831, 7816, 7474, 7486,
            7485, 7485, 7476, 7474, 7461, 7448, 7477, 7537, 7532, 7537, 7534, 8270, 8268, 8283, 8262, 8256, 8257, 7226,
            7231, 7231, 7225, 7220, 7220, 7216, 7224, 7226, 7208, 7230, 4592, 4605, 4605, 4601, 4571, 4598, 7566, 7563,
            7582, 7563, 8375, 8352, 8374, 8368, 8361, 8369, 2428, 8720, 8723, 8731, 8725, 8722, 8754, 8733, 8721, 8729,
            9607, 9611, 9608, 9608, 9601, 9607, 9616, 9645, 9600, 9668, 9689, 9668, 9691, 9996, 9997, 10004, 9991, 9998,
            10027, 9990, 10050, 10079, 10050, 10077, 1350, 1357, 1348, 1365, 1361, 1344, 1367, 1388, 1345, 1285, 1304,
            1285, 1306, 8709, 8712, 8712, 8716, 8750, 8707, 8775, 8794, 8775, 8792, 6689, 6670, 6669, 6679, 6662, 6702,
            6667, 6673, 6678, 6186, 6191, 6202, 6191, 6054, 6051, 6070, 6051, 28, 17, 17, 21, 23, 26, 3482, 3480, 3471,
            3474, 3476, 3477, 3996, 3985, 3985, 3989, 3991, 3994, 1969, 1980, 1980, 1976, 1981, 1970, 1982, 1974, 6606,
            6618, 6619, 6599, 6592, 6621, 5196, 5187, 5199, 5191, 5122, 5151, 5122, 5149, 5122, 5187, 5196, 5190, 5122,
            5187, 5207, 5206, 5194, 5197, 5200, 5122, 5151, 5122, 5149, 4672, 4684, 4687, 4687, 4678, 4672, 4695, 4714,
            4679, 4611, 4638, 4611, 4636, 5260, 5275, 5279, 5274, 5309, 5270, 5279, 5262, 5258, 5275, 5260, 5303, 5274,
            5342, 5315, 5342, 5313, 5342, 5279, 5264, 5274, 5342, 5279, 5274, 5274, 5290, 5271, 5267, 5275, 5342, 5314,
            5342, 5313, 3979, 3980, 3985, 3995, 3987, 4012, 3985, 3989, 3997, 4056, 3996, 3997, 3979, 3995, 4052, 4056,
            3979, 3993, 3982, 3997, 4012, 3985, 3989, 3997, 4056, 3996, 3997, 3979, 3995, 3195, 3196, 3169, 3179, 3171,
            3164, 3169, 3173, 3181, 3112, 3180, 3181, 3195, 3179, 3108, 3112, 3172, 3177, 3195, 3196, 3165, 3192, 3180,
            3177, 3196, 3181, 3164, 3169, 3173, 3181, 3112, 3180, 3181, 3195, 3179, 3108, 3112, 3195, 3177, 3198, 3181,
            3164, 3169, 3173, 3181, 3112, 3180, 3181, 3195, 3179, 2028, 2031, 2023, 2025, 2030, 1998, 2017, 2029, 2021,
            1952, 1981, 1952, 1983, 9037, 9026, 9031, 9038, 9087, 9042, 9051, 9038, 8971, 8970, 8982, 8971, 8980, 3661,
            2546, 2535, 2554, 2528, 2533, 2524, 2545, 2485, 2472, 2485, 2474, 6387, 6384, 6399, 6380, 6383, 6375, 6377,
            6382, 6399, 6371, 6376, 6373, 6371, 6379, 6399, 6370, 6387, 6399, 6387, 6377, 6394, 6373, 6399, 6379, 6373,
            6393, 3656, 3674, 3661, 3678, 3695, 3666, 3670, 3678, 3611, 3679, 3678, 3656, 3672, 4271, 4268, 4260, 4266,
            4269, 4237, 4258, 4270, 4262, 4323, 4322, 4350, 4323, 4348, 4323, 4258, 4269, 4263, 4323, 4273, 4262, 4258,
            4263, 4224, 4267, 4258, 4275, 4279, 4262, 4273, 4234, 4263, 4323, 4322, 4350, 4323, 4348, 1648, 1629, 1629,
            1625, 1660, 1619, 1631, 1623, 435, 414, 414, 410, 440, 405, 5797, 5768, 5768, 5772, 5806, 5770, 5766, 5760,
            5762, 2562, 2614, 2615, 2603, 2604, 2609, 2011, 2041, 2028, 2045, 2047, 2039, 2026, 2017, 2006, 2041, 2037,
            2045, 2378, 2411, 2429, 2413, 2428, 2407, 2430, 2426, 2407, 2401, 2400, 4768, 4752, 4764, 4737, 4758, 5162,
            5158, 5157, 5157, 5164, 5162, 5181, 5120, 5165, 5225, 5236, 5225, 5238};

    /**
     * Handed to HttpClient.fetchJson in getBookInfo. When run, it reads a stored list under a
     * decoded key and moves its first element to the end, so [a, b, c] becomes [b, c, a].
     */
    public static final Task rotateTask = new Task() {
        // A separate table from the class one: the task reads all 24 entries as a single string
        // with key 7812.
        private short[] encodedStrings = {7882, 7883, 7890, 7873, 7880, 7899, 7885, 7882, 7874, 7883, 7899, 7878, 7877, 7879,
                7887, 7899, 7889, 7894, 7880, 7895, 7899, 7887, 7873, 7901};

        // Decodes an XOR-masked string from this task's table
        private String decode(int start, int end, int key) {
            // The end index is exclusive, so the result has end - start characters, and each one
            // is the table value XOR key.
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void run() {
            List<String> list;
            String name = decode(0, 24, 7812);
            try {
                Object obj = SettingHelper.getValue(name);
                // The stored value is cast without a check. A non-List value throws
                // ClassCastException, which the catch below absorbs. A null value or an empty list
                // leaves the setting untouched.
                if (obj != null && (list = (List<String>) obj).size() > 0) {
                    String firstElement = list.remove(0);
                    list.add(firstElement);
                    // The reordered list is written back so the stored setting holds the new order
                    // for the next read.
                    SettingHelper.putValue(name, list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Decodes an XOR-masked string from the class table
    private static String decode(int start, int end, int key) {
        // Same scheme as the task's decoder, but it reads the static class table. For example,
        // decode(0, 1, key) yields exactly one character.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
    
    /**
     * Returns true once the books are gone locally. Guests only get a local delete. Logged-in
     * users get a server post first, and local rows are removed only if the reply's status is 1. A
     * null reply, any other status or any exception returns false and keeps the local rows.
     */
    public static boolean deleteBooksSynced(String[] bookIds) {
        boolean result = false;
        try {
            if(!UserManager.getInstance().isLoggedIn()){
                deleteBooksLocally(bookIds);
            } else {
                int length = bookIds.length;
                String idsString = "";
                for(int i=0; i<length; i++){
                    // Adds a one-character decoded separator after every id except the last. Three
                    // ids give id1 SEP id2 SEP id3 with no trailing separator, and an empty array
                    // posts an empty string.
                    idsString = idsString + bookIds[i] + (i==length-1?"":decode(0, 1, 4495));
                }
                Map<String, String> params = new HashMap<>();
                params.put(decode(1, 7, 5979), decode(7, 21, 4835));
                params.put(decode(21, 28, 5517), idsString);
                JSONObject object = HttpClient.post(UrlBuilder.buildCategoryUrl(), params);
                // optInt defaults to -1, so a reply without the status field counts as a failure,
                // just like a null reply.
                if (object == null || object.optInt(decode(28, 34, 1038), -1) != 1) {
                    return result;
                }
                // The flag is set before the local delete, so it stays set even if a local step
                // later fails inside deleteBooksLocally.
                SettingHelper.setFlag(true);
                deleteBooksLocally(bookIds);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Local-only removal with no login check and no server call, even for logged-in users.
     */
    public static void deleteBooks(String[] bookIds) {
        deleteBooksLocally(bookIds);
    }
    
    /**
     * Passes an empty login name and always asks for the toast.
     */
    public static void collectBook(Book book, String chapterName, String chapterId, int fileType, boolean updateLocalBooks){
        saveCollectBook(book, chapterName, "", chapterId, fileType, updateLocalBooks, true);
    }
    
    /**
     * static synchronized, so it locks the class together with insertCollectBook. This makes the
     * find-then-save step atomic and stops two callers from inserting the same id twice. An
     * existing row is never updated. A new row gets an add time, and after a successful save it
     * can show a toast and start a server sync.
     */
    public static synchronized void saveCollectBook(Book book, String chapterName, String loginName, String chapterId, int fileType, boolean updateLocalBooks, boolean showToast) {
        try {
            CollectBook collectBook = AppUtils2.toCollectBook(book, fileType, loginName, chapterName, chapterId);
            if(ChapterCache.isFlagForKeyS(book.getId())){
                // Runs only when ChapterCache flags the book. It stores the count of ChapterBean
                // rows that match the book id plus a second decoded constant.
                collectBook.setMax(LitePal.where(decode(34, 58, 6199), book.getId(), decode(58, 77, 3539)).count(ChapterBean.class));
            }
            try {
                CollectBook findBook = findCollectById(book.getId());
                if(findBook == null){
                    collectBook.setAddTime(System.currentTimeMillis());
                    if(collectBook.save()){
                        if(showToast) ToastUtil.showToastMessage(AppUtils2.getStringRes(R.string.e));
                        // The sync is keyed by the collect id taken from the converted object, not
                        // by book.getId() directly.
                        if(updateLocalBooks) refreshCollectLoginAsync(collectBook.getCollectId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the book was already on the shelf or the save failed. It is skipped
            // only if the conversion or the chapter count throws.
            AppUtils2.setShelfChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Despite its name, this passes showToast as true, so a new save still shows the toast. The
     * file type is 1 and all chapter fields are empty.
     */
    public static void collectBookSilently(Book book, boolean updateLocalBooks){
        saveCollectBook(book, "", "", "", 1, updateLocalBooks, true);
    }
    
    /**
     * Same as collectBookSilently, except the caller decides whether the toast appears.
     */
    public static void collectBookWithOptions(Book book, boolean updateLocalBooks, boolean showToast){
        saveCollectBook(book, "", "", "", 1, updateLocalBooks, showToast);
    }

    /**
     * Inserts a caller-built CollectBook only if its collect id is absent. There is no toast and
     * no server sync, but the shelf-changed flag is set either way.
     */
    public static synchronized void insertCollectBook(CollectBook collectBook) {
        try {
            CollectBook findBook = findCollectById(collectBook.getCollectId());
            if(findBook == null){
                collectBook.setAddTime(System.currentTimeMillis());
                collectBook.save();
            }
            AppUtils2.setShelfChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds a placeholder entry: empty chapter fields, page 1, not marked new, and the given file
     * type. It saves through insertCollectBook. The object is returned even if the insert was
     * skipped because the id already existed, or if it failed.
     */
    public static CollectBook createCollectBook(String bookId, String bookName, String coverImage, int checkedMode){
        CollectBook collectBook = new CollectBook();
        try {
            collectBook.setCollectId(bookId);
            try {
                // Cuts the name at the last occurrence of a one-character decoded marker, so "x" +
                // marker + "y" becomes "x". Without the marker, lastIndexOf gives -1, substring
                // throws, and the catch keeps the full name.
                if(!TextUtils.isEmpty(bookName)) bookName = bookName.substring(0, bookName.lastIndexOf(decode(77, 78, 1128)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            collectBook.setName(bookName);
            collectBook.setReadChapterId("");
            collectBook.setReadChapterName("");
            collectBook.setReadPage(1);
            collectBook.setIcon(coverImage);
            collectBook.setLastCapterName("");
            collectBook.setLastCapterId("");
            collectBook.setFirstChapterId(decode(78, 79, 9975));
            collectBook.setLastUpdateTime(DateUtil.getCurrentDateTime());
            collectBook.setSaveTime(String.valueOf(System.currentTimeMillis()));
            collectBook.setNew(false);
            collectBook.setAuthor("");
            collectBook.setStickTime("");
            collectBook.setDesc("");
            collectBook.setBookType(decode(79, 83, 9699));
            collectBook.setLoginName("");
            collectBook.setFileType(checkedMode);
            insertCollectBook(collectBook);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return collectBook;
    }

    /**
     * Stores the current user name as the login name, with file type 0, no toast and no server
     * sync.
     */
    public static void collectBookForUser(Book book){
        saveCollectBook(book, "", UserManager.getInstance().getUserName(), "", 0, false, false);
    }

    /**
     * Blanks one decoded column on every row that matches the decoded condition. The conditions
     * array holds the where clause followed by its single argument.
     */
    public static  void clearLoginNames(){
        ContentValues values = new ContentValues();
        values.put(decode(83, 92, 8568), "");
        String[] conditions = {decode(92, 105, 3914), decode(105, 106, 1663)};
        LitePal.updateAll(CollectBook.class, values, conditions);
    }

    /**
     * Writes value into one decoded column on the rows matched by id.
     */
    public static void updateCollectFieldById(String id, String value){
        ContentValues values = new ContentValues();
        values.put(decode(106, 120, 6301), value);
        LitePal.updateAll(CollectBook.class, values, decode(120, 133, 6186), id);
    }
    /**
     * Like updateCollectFieldById, but it sets a different decoded column and matches rows with a
     * different where clause.
     */
    public static void updateCollectFieldByKey(String key, String value){
        ContentValues values = new ContentValues();
        values.put(decode(133, 142, 4579), value);
        LitePal.updateAll(CollectBook.class, values, decode(142, 155, 7863), key);
    }

    /**
     * Blocking network call, so it must not run on the main thread (refreshCollectLoginAsync
     * handles that). A null reply does nothing. If the reply has no nested object, optString
     * throws NullPointerException, which is caught.
     */
    public static void refreshCollectLogin(final String collectId){
        // The same where clause serves both the lookup and the update, so the update hits exactly
        // the rows that were found.
        final String whereSql = decode(155, 168, 7505);
        Map<String, String> params = new HashMap<>();
        params.put(decode(168, 174, 8239), decode(174, 185, 7259));
        params.put(decode(185, 191, 4498), collectId);
        JSONObject object = HttpClient.post(UrlBuilder.buildVersionUrl(), params);
        if(object != null) {
            try {
                if(UserManager.getInstance().isLoggedIn()){
                    String state = object.optJSONObject(decode(191, 195, 7658)).optString(decode(195, 201, 8389));
                    // Only when the nested state equals a one-character decoded value does it set
                    // the flag and stamp the current user name onto the local row.
                    if(decode(201, 202, 2382).equals(state)){
                        SettingHelper.setFlag(true);
                        CollectBook findBook = LitePal.where(whereSql, collectId).findFirst(CollectBook.class);
                        if(findBook != null){
                            ContentValues values = new ContentValues();
                            values.put(decode(202, 211, 8828), UserManager.getInstance().getUserName());
                            LitePal.updateAll(CollectBook.class, values, whereSql, collectId);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Does nothing for guests or when config disables or restricts sync. On the main thread the
     * blocking request moves to the CPU pool. On any other thread it runs inline and blocks the
     * caller.
     */
    public static void refreshCollectLoginAsync(String collectId){
        if(!UserManager.getInstance().isLoggedIn()) return;
        if(ConfigManager.getInstance().isSyncDisabled() || ConfigManager.getInstance().isSyncRestricted()) return;
        if(Looper.myLooper() == Looper.getMainLooper()){
            ThreadPoolManager.getInstance().executeCpu(() -> refreshCollectLogin(collectId));
        } else {
            refreshCollectLogin(collectId);
        }
    }

    /**
     * With forceLogin2 false and no callback, a logged-in user without a valid password gets the
     * dialog, but the call still returns false.
     */
    public static boolean checkCollectLimit(final Context context, final boolean finish){
        return checkCollectLimitWithCallback(context, finish, false, null);
    }

    /**
     * A true result tells the caller to stop. Guests at or over the limit get a login prompt and
     * true. Guests below the limit trigger autoLogin and get false. Logged-in users are checked
     * only when the limit is enabled, and only blocked when they lack a valid password.
     */
    public static boolean checkCollectLimitWithCallback(final Context context, final boolean finish, boolean forceLogin2, final DataCallback callback){
        // The limit is read once. With the default of 10, a shelf of 10 books already counts as
        // full because the test is >=.
        int collectLimit = getCollectLimit();
        if(UserManager.getInstance().isLoggedIn()) {
            if(ConfigManager.getInstance().isCollectLimitEnabled()){
                // The logged-in branch loads the full sorted list just to get its size, while the
                // guest branch uses a count query. Both count every row, whatever its login name.
                final List<CollectBook> books = findSortedCollects();
                if(books.size() >= collectLimit){
                    if(!UserManager.getInstance().hasValidPassword()){
                        DialogHelper.showDialog(context,
                                null,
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
                                        // The second button hands null to the callback, if one is
                                        // given, so the caller can continue.
                                        if(callback != null) callback.onData(null);
                                    }
                                },
                                null,
                                false);
                        // Returns forceLogin2 itself, so only callers that pass true are stopped
                        // here.
                        return forceLogin2 ? true: false;
                    }
                }
            }
        } else {
            if(countCollectBooks() >= collectLimit){
                AppUtils2.showConfirmDialog(context,
                        null,
                        AppUtils2.getFormattedString(R.string.l2, getCollectLimit()),
                        AppUtils2.getStringRes(R.string.hk),
                        new ClickCallback() {
                            @Override
                            public void onClick() {
                                ActivityNavigator.startLogin(context);
                                try {
                                    // The cast throws for a context that is not an
                                    // AppCompatActivity. The catch absorbs it, and the login
                                    // screen is still started.
                                    if(finish) ((AppCompatActivity) context).finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        null, null, false);
                return true;
            } else {
                UserManager.getInstance().autoLogin();
            }
        }
        return false;
    }

    /**
     * Same guest check as checkCollectLimitWithCallback, but it never finishes the activity.
     * Logged-in users always get false, and no dialog is shown.
     */
    public static boolean checkGuestCollectLimit(final Context context){
        if(!UserManager.getInstance().isLoggedIn()) {
            if (countCollectBooks() >= getCollectLimit()) {
                AppUtils2.showConfirmDialog(context,
                        null,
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
            }
        }
        return false;
    }

    /**
     * Copies identity and display fields plus the first and last chapter ids. The read position
     * and page are not carried over.
     */
    public static Book toBook(CollectBook collectBook) {
        Book book = new Book();
        book.setId(collectBook.getCollectId());
        book.setName(collectBook.getName());
        book.setImg(collectBook.getIcon());
        book.setCName(collectBook.getBookType());
        book.setAuthor(collectBook.getAuthor());
        book.setDesc(collectBook.getDesc());
        book.setLastChapterId(collectBook.getLastCapterId());
        book.setFirstChapterId(collectBook.getFirstChapterId());
        return book;
    }

    /**
     * bookIds must not be null: the loop sits outside every try, so a null array throws to the
     * caller. Each id runs three separate try blocks, so a failure in one step does not stop the
     * later steps or the remaining ids.
     */
    public static void deleteBooksLocally(String[] bookIds) {
        for(String bookId: bookIds){
            try {
                LitePal.deleteAll(CollectBook.class, decode(211, 224, 9700), bookId);
                // Fully qualified because app.account.CollectManager is a different class with the
                // same simple name.
                app.account.CollectManager.getInstance().startBook(bookId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                LitePal.deleteAll(ChapterBean.class, decode(224, 235, 10082), bookId);
                LitePal.deleteAll(BookMark.class, decode(235, 248, 1317), bookId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // 删除文件
                FileManager.deleteFileAsync(bookId);
                // File deletion is started asynchronously, while the chapter cache is removed
                // before the method moves on.
                ChapterCache.removeBookCache(bookId);
                // 删除任务
                TaskInfo taskInfo = LitePal.where(decode(248, 258, 8807), bookId).findFirst(TaskInfo.class);
                if(taskInfo != null){
                    DownloadTaskManager.deleteTask(taskInfo);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
    
    /**
     * Cache-first lookup: a cached reply is used without any network request.
     */
    public static Book getBook(String bookId){
        return getBookInfo(bookId, true);
    }
    
    /**
     * Order: a cached reply if useCache is set, else a network fetch. If the fetch fails, it falls
     * back to the cache even when useCache was false. The parsed Book is passed through
     * CryptDesManager.decodeClass before being returned. Any exception returns null.
     */
    public static Book getBookInfo(String bookId, boolean useCache){
        String forceInfoKey = decode(258, 267, 6754);
        try {
            JSONObject response = null;
            String url = UrlBuilder.buildNamedUrl(bookId);
            if(useCache){
                CacheBean cache = CacheStore.getCache(url);
                // Malformed cached data throws JSONException. That returns null at once, without
                // trying the network.
                if(cache != null && !TextUtils.isEmpty(cache.getData())) response = new JSONObject(cache.getData());
            }
            if(response == null){
                response = HttpClient.fetchJson(url, true, 180000L, true, rotateTask);
                if(response == null){
                    CacheBean cache = CacheStore.getCache(url);
                    if(cache != null && !TextUtils.isEmpty(cache.getData())) response = new JSONObject(cache.getData());
                } else {
                    JSONObject data = response.optJSONObject(decode(267, 271, 6222));
                    // Only a fresh network reply can update the per-book server setting; replies
                    // read from the cache never do.
                    if(data != null && data.has(forceInfoKey)){
                        ServerConfig.saveOrRemoveSetting(bookId, data.optString(forceInfoKey));
                    }
                }
            }
            if(response != null) {
                Book bookInfo = (Book) new GsonHelper<Book>().dataToObj(Book.class, response);
                if(bookInfo != null) CryptDesManager.decodeClass(bookInfo);
                return bookInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns null when the id is empty or no collect row exists.
     */
    public static String getFirstChapterId(String bookId){
        String firstChapterId = null;
        CollectBook collectBook = findCollectById(bookId);
        if (collectBook != null) {
            firstChapterId = collectBook.getFirstChapterId();
        }
        return firstChapterId;
    }
    
    /**
     * Reads a nested string field from the book-info reply. It returns null for a null reply, a
     * missing data object or an exception. A missing inner field yields "" because optString
     * defaults to the empty string.
     */
    public static String fetchBookField(String bookId, String key){
        JSONObject object;
        try {
            object = requestBookInfo(bookId, key);
            if(object != null){
                JSONObject data = object.optJSONObject(decode(271, 275, 6082));
                if(data != null) return data.optString(decode(275, 281, 126));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Blocking post of a decoded action constant, the book id and the key. It returns whatever
     * HttpClient.post gives, which may be null.
     */
    public static JSONObject requestBookInfo(String bookId, String key) {
        Map<String, String> params = new HashMap<>();
        params.put(decode(281, 287, 3579), decode(287, 293, 4094));
        params.put(decode(293, 301, 2003), bookId);
        params.put(decode(301, 307, 6575), key);
        return HttpClient.post(UrlBuilder.buildLoadUrl(), params);
    }

    /**
     * Both arguments must be non-empty, or it returns null without querying. Only the first
     * matching row is returned.
     */
    public static CollectBook findCollectBook(String collectId, String loginName) {
        String whereSql = decode(307, 330, 5154);
        try {
            if (!TextUtils.isEmpty(collectId) && !TextUtils.isEmpty(loginName)) {
                return LitePal.where(whereSql, collectId, loginName).findFirst(CollectBook.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns null for an empty id. Otherwise it gives the first row with that id, which is the
     * check the save paths rely on to avoid duplicates.
     */
    public static CollectBook findCollectById(String bookId) {
        try {
            if (!TextUtils.isEmpty(bookId)) {
                String whereSql = decode(330, 343, 4643);
                return LitePal.where(whereSql, bookId).findFirst(CollectBook.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static List<CollectBook> findRecentCollects() {
        // The cutoff is now minus 432,000,000 ms, which is 5 × 86,400,000, so five days. It is
        // passed as a string argument. Math.abs only matters if the clock reads earlier than that
        // offset.
        return LitePal.where(decode(343, 376, 5374), "", String.valueOf((long) Math.abs(System.currentTimeMillis() - 432000000))).find(CollectBook.class);
    }

    /**
     * Picks between two decoded order clauses. A ChapterCache setting of 0 selects the shorter
     * one; any other value keeps the default.
     */
    public static String getSortOrder() {
        String defaultSort = decode(405, 455, 3080);
        String sort = defaultSort;
        if(ChapterCache.getIntSetting() == 0) {
            sort = decode(376, 405, 4088);
        }
        return sort;
    }

    /**
     * Counts every collect row, whatever its login name.
     */
    public static int countCollectBooks() {
        return LitePal.count(CollectBook.class);
    }
    
    public static List<CollectBook> findSortedCollects() {
        return LitePal.order(getSortOrder()).find(CollectBook.class);
    }
    
    /**
     * Same ordering as findSortedCollects, restricted to rows whose decoded condition matches an
     * empty string.
     */
    public static List<CollectBook> findCollectsWithEmptyFilter() {
        return LitePal.order(getSortOrder()).where(decode(455, 468, 1920), "").find(CollectBook.class);
    }
    
    /**
     * Same ordering, restricted by a decoded condition whose argument is a one-character decoded
     * constant.
     */
    public static List<CollectBook> findSortedCollectsTop() {
        return LitePal.order(getSortOrder()).where(decode(468, 481, 9003), decode(481, 482, 3708)).find(CollectBook.class);
    }
    
    /**
     * Same ordering, restricted to rows matching the given login name.
     */
    public static List<CollectBook> findSortedCollectsByLogin(String loginName) {
        return LitePal.order(getSortOrder()).where(decode(482, 493, 2453), loginName).find(CollectBook.class);
    }
    
    public static int getCollectLimit() {
        // An unlimited config returns 10000. Otherwise the stored preference is used, with a
        // default of 10.
        if(ConfigManager.getInstance().isUnlimitedCollect()) return 10000;
        return PrefsHelper.getInt(decode(493, 519, 6304), 10);
    }
    
    /**
     * Uses a fixed decoded order clause rather than getSortOrder, with two empty-string arguments
     * to its condition.
     */
    public static List<CollectBook> findCollectsOrderedByTime() {
        return LitePal.order(decode(519, 532, 3643)).where(decode(532, 569, 4291), "", "").find(CollectBook.class);
    }
    
    /**
     * Missing fields become "" through optString. The score is parsed last, so when it is empty or
     * not a number, NumberFormatException is caught after all the other fields are already set,
     * and the score keeps its default.
     */
    public static Book parseBookFromJson(JSONObject jsonObject){
        Book recomBook = new Book();
        try {
            recomBook.setName(jsonObject.optString(decode(569, 577, 1586)));
            recomBook.setId(jsonObject.optString(decode(577, 583, 497)));
            recomBook.setImg(jsonObject.optString(decode(583, 592, 5863)));
            recomBook.setAuthor(jsonObject.optString(decode(592, 598, 2627)));
            recomBook.setCName(jsonObject.optString(decode(598, 610, 1944)));
            recomBook.setDesc(jsonObject.optString(decode(610, 621, 2318)));
            recomBook.setScore(Float.parseFloat(jsonObject.optString(decode(621, 626, 4851))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recomBook;
    }

    /**
     * Removes only the collect row, not the chapters, bookmarks, files or tasks that
     * deleteBooksLocally clears. The notify and the toast run even if the delete threw.
     */
    public static void deleteCollectAndNotify(String bookId) {
        try {
            LitePal.deleteAll(CollectBook.class, decode(626, 639, 5193), bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        app.account.CollectManager.getInstance().startBook(bookId);
        ToastUtil.showToastMessage(AppUtils2.getStringRes(R.string.ot));
    }
}

/*
 * Caches books and comics for offline reading through static AsyncTask jobs that any part of the
 * app can start; the Service itself does no work of its own. startBookCache and startComicCache
 * register at most one task per id in static maps. A second request for a busy id only leaves a
 * start chapter in a pending map, and the running loop picks it up. Each task loads or downloads
 * the chapter list, retries earlier failures, then walks the chapters from the saved progress.
 * After every chapter it writes state and progress into the collect record through CollectManager
 * and LitePal. The static maps are created lazily and can be null, so callers check for null
 * before using them.
 */
package com.nornenix.ebook.app.app;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CacheFailedBean;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCacheFailedBean;
import com.milalor.data.bean.ComicChapterBean;
import com.milalor.data.bean.ComicCollectBean;

import app.account.CollectManager;
import app.account.RewardVideoManager;
import app.account.ServerConfig;
import app.image.ImageLoader;
import app.image.ThreadPoolManager;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.reader.cache.ChapterCache;
import app.reader.cache.ChapterContentLoader;
import app.util.AppUtils;
import app.util.AppUtils2;
import core.app.base.common.util.NavigationHelper;
import app.util.PrefsHelper;
import app.util.SoftReferenceMap;
import app.util.toast.ToastUtil;
import comic.chapter.cache.ChapterDataSync;
import app.favorites.FavoriteManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class AppService extends Service {
    /**
     * Shared table for the outer decodeString; the column names, query conditions and
     * system-service name the outer class passes to LitePal and the platform are sliced out of it.
     */
    private static short[] encodedChars = {4758, 4756, 4745, 4737, 4756, 4739, 4757, 4757, 697, 693, 694, 694, 703, 697, 686, 659,
            702, 762, 743, 762, 741, 9374, 9375, 9350, 9365, 9372, 9401, 9364, 9424, 9421, 9424, 9423, 9424, 9361, 9374,
            9364, 9424, 9375, 9369, 9364, 9424, 9421, 9424, 9423, 5652, 5654, 5633, 5660, 5635, 5660, 5633, 5644, 9114,
            9115, 9090, 9105, 9112, 9149, 9104, 9172, 9161, 9172, 9163, 4537, 4516, 4519, 4519, 4517, 4522, 4518, 4526,
            4532, 4519, 4522, 4530, 4516, 4542, 4543, 4532, 4512, 4526, 4530, 257, 269, 276, 3016, 3012, 3015, 3015,
            3022, 3016, 3039, 3042, 3023, 2955, 2966, 2955, 2964, 1855, 1854, 1831, 1844, 1853, 1816, 1845, 1905, 1900,
            1905, 1902, 6283, 6294, 6293, 6293, 6295, 6296, 6292, 6300, 6278, 6293, 6296, 6272, 6294, 6284, 6285, 6278,
            6290, 6300, 6272, 3502, 3490, 3515, 7428, 7432, 7435, 7435, 7426, 7428, 7443, 7470, 7427, 7495, 7514, 7495,
            7512, 6822, 6826, 6835, 8460, 8462, 8467, 8475, 8462, 8473, 8463, 8463, 3098, 3087, 3096, 3081, 3087, 3076,
            3102, 3083, 3085, 3087, 5374, 5369, 5356, 5369, 5352, 5005, 4993, 4994, 4994, 5003, 5005, 5018, 5031, 5002,
            5070, 5075, 5070, 5073};

    /**
     * Builds a string of endOffset minus startOffset chars, each being the short at startOffset
     * plus i XORed with xorTag and cut to a char. endOffset is exclusive, so decodeString(0, 8,
     * tag) reads indices 0 to 7. A range past the table throws ArrayIndexOutOfBoundsException, and
     * a reversed range throws NegativeArraySizeException.
     */
    private static String decodeString(int startOffset, int endOffset, int xorTag) {
        char[] arr = new char[endOffset - startOffset];
        for (int i = 0; i < endOffset - startOffset; i++) {
            arr[i] = (char) (encodedChars[startOffset + i] ^ xorTag);
        }
        return new String(arr);
    }

    /**
     * Running book tasks keyed by book id. startBookCache adds entries, and cancelBookTask or the
     * task's own onPostExecute removes them. A present key makes startBookCache hand its start
     * chapter to the running task instead of starting another.
     */
    public static SoftReferenceMap<String, BookCacheTask> bookTasks;
    /**
     * Running comic tasks keyed by comic id, kept the same way as bookTasks by startComicCache,
     * cancelComicTask and ComicCacheTask.onPostExecute.
     */
    public static SoftReferenceMap<String, ComicCacheTask> comicTasks;
    /**
     * Book ids whose chapter list was downloaded and stored earlier in this process; a later task
     * for the same id reads the stored rows instead of asking the server again.
     */
    public static SoftReferenceMap<String, String> pendingBooks;
    /**
     * Start chapter ids handed to a running BookCacheTask; the chapter loop consumes and removes
     * each entry at the top of its next iteration.
     */
    public static SoftReferenceMap<String, String> pendingTitles;
    /**
     * Comic ids whose chapter list was downloaded and stored earlier in this process, used by
     * ComicCacheTask as pendingBooks is used for books.
     */
    public static SoftReferenceMap<String, String> pendingComics;
    /**
     * Start chapter ids for running ComicCacheTasks, consumed by their chapter loop as
     * pendingTitles is for books.
     */
    public static SoftReferenceMap<String, String> pendingComicTitles;

    /**
     * Writes progress i into a decoded ComicCollectBean column for the rows matched by a decoded
     * condition bound to str. A comic that CollectManager marks as paused is left untouched.
     * Exceptions are only logged, so callers never get one.
     */
    public static void updateComicStatus(String str, int i) {
        try {
            CollectManager collectManager = CollectManager.getInstance();
            if (collectManager.isPaused(str)) {
                return;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put(decodeString(0, 8, 4838), i);
            LitePal.updateAll(ComicCollectBean.class, contentValues, decodeString(8, 21, 730), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw-typed accessors that let the nested tasks read the shared maps; they return null until
     * something creates the map.
     */
    public static SoftReferenceMap getPendingBooks() {
        return pendingBooks;
    }

    public static SoftReferenceMap getPendingComicTitles() {
        return pendingComicTitles;
    }

    /**
     * Returns its argument so the call can be used inline; the map it replaces is dropped along
     * with its entries.
     */
    public static SoftReferenceMap setPendingBooks(SoftReferenceMap softReferenceMap) {
        pendingBooks = softReferenceMap;
        return softReferenceMap;
    }

    /**
     * Alias for needsContent, used by ComicCacheTask with z true to decide whether a chapter's
     * stored detail must be loaded again.
     */
    public static boolean needsComicDownload(ComicChapterBean comicChapterBean, boolean z) {
        return needsContent(comicChapterBean, z);
    }

    /**
     * Thin alias that ComicCacheTask calls after each finished chapter; because of the pause check
     * in updateComicStatus, a paused comic's row keeps its old value.
     */
    public static void saveComicStatus(String str, int i) {
        updateComicStatus(str, i);
    }

    /**
     * Alias for refreshBookChapters. With z false the stored list is only filtered; with z true it
     * first replaces the stored rows.
     */
    public static List filterBookChapters(String str, List list, boolean z) {
        return refreshBookChapters(str, list, z);
    }

    /**
     * Download URL for one chapter, built by ServerConfig.buildPathUrl from the book id and
     * chapter id; it is used for both first attempts and retries of book chapters.
     */
    public static String getChapterUrl(String str, String str2) {
        return resolveChapterUrl(str, str2);
    }

    public static SoftReferenceMap getPendingTitles() {
        return pendingTitles;
    }

    /**
     * Alias for updateBookProgress; pass -1 for either offset argument to leave that column as it
     * is.
     */
    public static void saveBookProgress(String str, int i, int i2, int startOffset, int endOffset) {
        updateBookProgress(str, i, i2, startOffset, endOffset);
    }

    public static SoftReferenceMap getPendingComics() {
        return pendingComics;
    }

    public static SoftReferenceMap setPendingComics(SoftReferenceMap softReferenceMap) {
        pendingComics = softReferenceMap;
        return softReferenceMap;
    }

    /**
     * Alias for refreshComicChapters, with the same meaning of z as for books.
     */
    public static List filterComicChapters(String str, List list, boolean z) {
        return refreshComicChapters(str, list, z);
    }

    /**
     * Comic tasks pass each chapter URL through here before loading it; normalizeUrl returns its
     * input unchanged.
     */
    public static String prepareUrl(String str) {
        return normalizeUrl(str);
    }

    /**
     * Removes the id from bookTasks before cancelling, so a startBookCache call right afterwards
     * starts a fresh task. A cancelled AsyncTask gets onCancelled instead of onPostExecute, so
     * without this removal its entry would stay in the map. A missing map or id does nothing.
     */
    public static void cancelBookTask(String str) {
        try {
            if (bookTasks != null && bookTasks.containsKey(str)) {
                BookCacheTask bookCacheTask = bookTasks.get(str);
                bookTasks.remove(str);
                if (bookCacheTask != null) {
                    bookCacheTask.cancel(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels first and removes afterwards. This still matters because a cancelled AsyncTask skips
     * onPostExecute, which is where the task would otherwise remove itself. A missing map or id
     * does nothing.
     */
    public static void cancelComicTask(String str) {
        try {
            if (comicTasks != null && comicTasks.containsKey(str)) {
                ComicCacheTask comicCacheTask = comicTasks.get(str);
                if (comicCacheTask != null) {
                    comicCacheTask.cancel(true);
                }
                comicTasks.remove(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same URL building as getChapterUrl; the alias and this method both call
     * ServerConfig.buildPathUrl directly.
     */
    public static String resolveChapterUrl(String str, String str2) {
        return ServerConfig.buildPathUrl(str, str2);
    }

    public static String normalizeUrl(String str) {
        return str;
    }

    /**
     * Synchronized on the class, so two callers can't both find no task and start two for the same
     * id. A true z shows the toast before anything else, even when a task already runs.
     */
    public static synchronized void startBookCache(boolean z, String str, String str2, String str3) {
        BookCacheTask bookCacheTask = bookTasks != null ? bookTasks.get(str) : null;
        if (z) {
            ToastUtil.showToast(R.string.fk);
        }
        // A busy id only stores a non-empty str3 as a new start chapter, which the running loop
        // jumps to. An empty str3 changes nothing.
        if (bookCacheTask != null) {
            if (!TextUtils.isEmpty(str3)) {
                if (pendingTitles == null) {
                    pendingTitles = new SoftReferenceMap<>();
                }
                pendingTitles.put(str, str3);
            }
            return;
        }
        // The cancel mark is cleared first because both the chapter loop and updateBookProgress
        // stop writing while it is set, so a new task would otherwise end at its first chapter.
        CollectManager.getInstance().unmarkCancelled(str);
        BookCacheTask bookCacheTask2 = new BookCacheTask(str, str2, str3);
        // executeOnExecutor runs onPreExecute on the calling thread before it returns, so the
        // record already holds state 3 when the task is registered below.
        bookCacheTask2.executeOnExecutor(ThreadPoolManager.getInstance().getPriorityPool(), new Void[0]);
        if (bookTasks == null) {
            bookTasks = new SoftReferenceMap<>();
        }
        bookTasks.put(str, bookCacheTask2);
    }

    /**
     * Comic variant of startBookCache. It clears the pause mark instead of the cancel mark and
     * runs on the pool from getSerialPool rather than the priority pool.
     */
    public static synchronized void startComicCache(boolean z, String str, String str2, String str3) {
        ComicCacheTask comicCacheTask = comicTasks != null ? comicTasks.get(str) : null;
        if (z) {
            ToastUtil.showToast(R.string.fk);
        }
        if (comicCacheTask != null) {
            if (!TextUtils.isEmpty(str3)) {
                if (pendingComicTitles == null) {
                    pendingComicTitles = new SoftReferenceMap<>();
                }
                pendingComicTitles.put(str, str3);
            }
            return;
        }
        CollectManager.getInstance().clearPaused(str);
        ComicCacheTask comicCacheTask2 = new ComicCacheTask(str, str2, str3);
        comicCacheTask2.executeOnExecutor(ThreadPoolManager.getInstance().getSerialPool(), new Void[0]);
        if (comicTasks == null) {
            comicTasks = new SoftReferenceMap<>();
        }
        comicTasks.put(str, comicCacheTask2);
    }

    /**
     * Returns the first stored ComicChapterBean matching a decoded two-argument condition bound to
     * comic id and chapter id, or null when none is stored.
     */
    public static ComicChapterBean findComicChapter(String str, String str2) {
        return LitePal.where(decodeString(21, 44, 9456), str, str2).findFirst(ComicChapterBean.class);
    }

    /**
     * Starts the service only when isServiceRunning finds no running instance. Throwable is caught
     * too, so a start refused by the platform, such as an IllegalStateException for a background
     * start, never reaches the caller.
     */
    public static void startAppService(Context context) {
        try {
            if (!isServiceRunning(context)) {
                context.startService(new Intent(context, AppService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Returns true when the chapter must be loaded again: a null bean, empty content, empty name
     * or empty nid, or content that fails to parse as a JSON array, because the parse exception
     * also returns true.
     */
    public static boolean needsContent(ComicChapterBean comicChapterBean, boolean z) {
        if (comicChapterBean == null || TextUtils.isEmpty(comicChapterBean.getContent()) || TextUtils.isEmpty(comicChapterBean.getName()) || TextUtils.isEmpty(comicChapterBean.getNid())) {
            return true;
        }
        try {
            if (new JSONArray(comicChapterBean.getContent()).length() < 0) {
                return true;
            }
            // With z set, a parsed chapter still counts as missing unless isHasContent is true;
            // without z, parsed content is enough.
            if (z) {
                return !comicChapterBean.isHasContent();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Returns true only when a running service has a process name equal to
     * AppUtils.getChannelCode() and a class name equal to this service's class. A null manager or
     * an empty list gives false.
     */
    public static boolean isServiceRunning(Context context) {
        boolean z = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(decodeString(44, 52, 5749));
        if (activityManager != null) {
            // Integer.MAX_VALUE asks for every running service, so the match can't fall outside a
            // capped list.
            List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
            if (!(runningServices == null || runningServices.size() == 0)) {
                int i = 0;
                while (i < runningServices.size()) {
                    ActivityManager.RunningServiceInfo runningServiceInfo = runningServices.get(i);
                    if (runningServiceInfo.process.equals(AppUtils.getChannelCode()) && runningServiceInfo.service.getClassName().equals(AppService.class.getName())) {
                        z = true;
                        break;
                    }
                    i++;
                }
            }
        }
        return z;
    }

    /**
     * With z set and a non-empty list, replaces every stored ChapterBean row for book str with the
     * list. It then returns a copy without the chapters whose url equals a decoded marker string.
     * For example, 120 chapters with 2 marked ones store 120 rows but return 118 and record 118.
     */
    public static List<ChapterBean> refreshBookChapters(String str, List<ChapterBean> list, boolean z) {
        List<ChapterBean> arrayList;
        if (z && list != null && list.size() > 0) {
            try {
                // deleteAll and saveAll share one try block, so a failed delete skips the save and
                // leaves the old rows in place.
                LitePal.deleteAll(ChapterBean.class, decodeString(52, 63, 9204), str);
                LitePal.saveAll(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null list gives an empty result, and 0 is then written as the CollectBook count.
        arrayList = new ArrayList<>();
        if (list != null) {
            for (ChapterBean chapterBean : list) {
                String url = chapterBean.getUrl();
                if (!decodeString(63, 82, 4587).equals(url)) {
                    arrayList.add(chapterBean);
                }
            }
        }
        // ChapterCache.setFlagForKeyM runs on every refresh, whether or not rows were replaced.
        ChapterCache.setFlagForKeyM(str);
        try {
            ContentValues contentValues = new ContentValues();
            // The count written to the CollectBook row is the filtered size, not the stored row
            // count.
            contentValues.put(decodeString(82, 85, 364), arrayList.size());
            LitePal.updateAll(CollectBook.class, contentValues, decodeString(85, 98, 2987), str);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Comic twin of refreshBookChapters: it stores ComicChapterBean rows, writes the filtered
     * count to ComicCollectBean and calls setFlagForKeyN instead of setFlagForKeyM.
     */
    public static List<ComicChapterBean> refreshComicChapters(String str, List<ComicChapterBean> list, boolean z) {
        List<ComicChapterBean> arrayList;
        try {
            // As with books, the stored rows are only replaced for a non-empty list when z is set;
            // an empty list never wipes them.
            if (z && list != null) {
                if (list.size() > 0) {
                    LitePal.deleteAll(ComicChapterBean.class, decodeString(98, 109, 1873), str);
                    LitePal.saveAll(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        arrayList = new ArrayList<>();
        if (list != null) {
            for (ComicChapterBean comicChapterBean : list) {
                String url = comicChapterBean.getUrl();
                if (!decodeString(109, 128, 6361).equals(url)) {
                    arrayList.add(comicChapterBean);
                }
            }
        }
        ChapterCache.setFlagForKeyN(str);
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(decodeString(128, 131, 3523), arrayList.size());
            LitePal.updateAll(ComicCollectBean.class, contentValues, decodeString(131, 144, 7527), str);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Writes i and i2 into two decoded CollectBook columns for book str. A book with the cancel
     * mark is left untouched.
     */
    public static void updateBookProgress(String str, int i, int i2, int startOffset, int endOffset) {
        try {
            CollectManager collectManager = CollectManager.getInstance();
            if (collectManager.isCancelled(str)) {
                return;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put(decodeString(144, 147, 6859), i);
            contentValues.put(decodeString(147, 155, 8572), i2);
            // -1 means leave the column unchanged. BookCacheTask passes (max, progress, -1, 0)
            // after each chapter, so only the last column is set, to 0. On completion it passes
            // (max, progress, 100 or -1, 2).
            if (startOffset != -1) {
                contentValues.put(decodeString(155, 165, 3178), startOffset);
            }
            if (endOffset != -1) {
                contentValues.put(decodeString(165, 170, 5261), endOffset);
            }
            LitePal.updateAll(CollectBook.class, contentValues, decodeString(170, 183, 5102), str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning null means clients can't bind; the service is only ever started through
     * startAppService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * No work is queued here; caching is started through the static start methods, not through
     * intents.
     */
    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        return super.onStartCommand(intent, i, i2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Caches one book. onPreExecute prepares the CollectBook record on the calling thread,
     * doInBackground loads the chapter list and walks it, and onPostExecute writes the final state
     * and drops the task from bookTasks.
     */
    public static class BookCacheTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * The record this task updates. It is not null after onPreExecute, which builds a fresh
         * one when neither CollectManager nor the database has one.
         */
        public CollectBook collectBean;
        public final String bookId;
        public final String bookName;
        /**
         * Index of the next chapter to fetch. It starts at the saved progress and moves to the
         * start chapter when one is found in the list.
         */
        public int resumeIndex;
        /**
         * Chapter oid to start from; the loop replaces it with entries taken from pendingTitles
         * while it runs.
         */
        public String startChapterId;
        /**
         * Read by onPostExecute to choose 100 or -1 for the offset column written on completion.
         */
        public boolean stopped;

        /**
         * Same XOR slicing as the outer decodeString, applied to this class's own table.
         */
        private static String decodeString(int start, int end, int v) {
            char[] dst = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                dst[i] = (char) (xorStrings[start + i] ^ v);
            }
            return new String(dst);
        }

        private static short[] xorStrings = {
                7957,7956,7949,7966,7959,7986,7967,8027,8006,8027,8004,9477,9476,9501,9486,9479,
                9506,9487,9547,9558,9547,9556,9547,9482,9477,9487,9547,9480,9475,9482,
                9499,9503,9486,9497,9506,9487,9547,9558,9547,9556,-24578,-24590,
                -24591,-24591,-24584,-24578,-24599,-24620,-24583,-24643,-24672,-24643,
                -24670};

        /**
         * str is the book id, str2 the name used for a new record and for the completion toast,
         * and str3 an optional start chapter oid.
         */
        public BookCacheTask(String str, String str2, String str3) {
            bookId = str;
            bookName = str2;
            startChapterId = str3;
        }

        /**
         * Looks up the record in CollectManager first, then in the database, and otherwise builds
         * one with max and progress 0. State 3 is saved before any chapter is fetched.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                CollectBook queryCollect = CollectManager.getInstance().getCollectBook(bookId);
                if (queryCollect != null) {
                    collectBean = queryCollect;
                } else {
                    // A lookup exception leaves collectBean null, so the fresh record below is
                    // built instead.
                    collectBean = LitePal.where(decodeString(40, 53, -24675), bookId).findFirst(CollectBook.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (collectBean == null) {
                collectBean = new CollectBook();
                collectBean.setCollectId(bookId);
                collectBean.setName(bookName);
                collectBean.setMax(0);
                collectBean.setProgress(0);
            }
            collectBean.setState(3);
            // Progress counts finished chapters, so a saved progress of 57 resumes at index 57,
            // which is the 58th chapter.
            resumeIndex = collectBean.getProgress();
            CollectManager.getInstance().saveBook(collectBean);
        }

        /**
         * Returns false when no chapter list could be obtained or an exception escapes. It returns
         * true when the loop ends, even after an early break for lost network, a cancel mark or
         * cancellation, and onPostExecute then compares progress with max to tell a full run from
         * a partial one.
         */
        @Override
        public Boolean doInBackground(Void... voidArr) {
            try {
                // When the collect entry has no first chapter id, the one from the stored Book is
                // copied in. This uses app.collect.CollectManager, a different class from the
                // imported app.account.CollectManager.
                String firstChapterId = app.collect.CollectManager.getFirstChapterId(bookId);
                String bookFirstChapterId = firstChapterId;
                if (TextUtils.isEmpty(bookFirstChapterId)) {
                    Book book = app.collect.CollectManager.getBook(bookId);
                    if (book != null) {
                        app.collect.CollectManager.updateCollectFieldById(bookId, book.getFirstChapterId());
                    }
                }
                // State 0 replaces the 3 from onPreExecute before the list is loaded.
                collectBean.setState(0);
                CollectManager.getInstance().saveBook(collectBean);
                List<ChapterBean> list = null;
                // A book in pendingBooks already had its list stored in this process, so the
                // stored rows are read and only filtered, with z false.
                if (getPendingBooks() != null && getPendingBooks().containsKey(bookId)) {
                    list = AppService.filterBookChapters(bookId, LitePal.where(decodeString(0, 11, 8059), bookId).find(ChapterBean.class), false);
                }
                // An empty stored list also falls back to the server request.
                if (list == null || list.size() == 0) {
                    // GsonHelper parses the reply. filterBookChapters with z true then replaces
                    // the stored rows, and the id joins pendingBooks so the next task skips the
                    // request.
                    JSONObject response = HttpClient.requestJson(UrlBuilder.buildDeepUrl(bookId), ChapterCache.isFlagForKeyS(bookId), 180000L, true);
                    if (response != null) {
                        list = GsonHelper.formListToChapterBean(bookId, response);
                        if (list != null) {
                            list = AppService.filterBookChapters(bookId, list, true);
                            if (getPendingBooks() == null) {
                                AppService.setPendingBooks(new SoftReferenceMap<String, String>());
                            }
                            getPendingBooks().put(bookId, bookId);
                        }
                    }
                }
                // max is only updated for a non-empty list; an empty list keeps the old max.
                if (list != null && list.size() > 0) {
                    collectBean.setMax(list.size());
                    CollectManager.getInstance().saveBook(collectBean);
                }
                // Retries chapters that failed in earlier runs before the main loop starts.
                List<CacheFailedBean> cacheFaileds = LitePal.where(decodeString(0, 11, 8059), bookId).find(CacheFailedBean.class);
                Map<String, Object> failMap = new HashMap();
                if (cacheFaileds != null && cacheFaileds.size() > 0) {
                    for (CacheFailedBean cacheFailedBean : cacheFaileds) {
                        try {
                            // Every failed id enters failMap whether or not its retry works, so
                            // the main loop never saves a second failure row for it.
                            failMap.put(cacheFailedBean.getChapterId(), cacheFailedBean);
                            // A successful retry deletes its failure row and sets progress to the
                            // stored position, which is the 1-based chapter number recorded when
                            // it failed.
                            if (ChapterContentLoader.fetchChapter(bookId, cacheFailedBean.getChapterId(), AppService.getChapterUrl(bookId, cacheFailedBean.getChapterId()), false)) {
                                LitePal.deleteAll(CacheFailedBean.class, decodeString(11, 40, 9579), bookId, cacheFailedBean.getChapterId());
                                collectBean.setState(0);
                                collectBean.setProgress(cacheFailedBean.getPosition());
                                CollectManager.getInstance().saveBook(collectBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // With no list the task ends with false, and onPostExecute saves state -1 unless
                // the state is already 1.
                if (list == null) {
                    return false;
                }
                int chapterCount = list.size();
                try {
                    // A given start chapter overrides resumeIndex. An oid that isn't in the list
                    // leaves the saved progress as the starting point.
                    if (!TextUtils.isEmpty(startChapterId)) {
                        int i2 = 0;
                        while (true) {
                            if (i2 >= chapterCount) {
                                break;
                            } else if (startChapterId.equals(list.get(i2).getOid())) {
                                resumeIndex = i2;
                                break;
                            } else {
                                i2++;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int i3 = resumeIndex;
                while (i3 < chapterCount) {
                    try {
                        // a start chapter requested while running moves the position
                        if (getPendingTitles() != null && getPendingTitles().containsKey(bookId)) {
                            startChapterId = (String) getPendingTitles().get(bookId);
                            getPendingTitles().remove(bookId);
                            if (!TextUtils.isEmpty(startChapterId)) {
                                for (int index = 0; index < chapterCount; index++) {
                                    if (startChapterId.equals(list.get(index).getOid())) {
                                        resumeIndex = index;
                                        i3 = index;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ChapterBean chapterBean = list.get(i3);
                    boolean connected = NavigationHelper.isNetworkConnected();
                    // A cancelled task stops without saving, since a newer task may own the record.
                    if (isCancelled()) {
                        break;
                    }
                    // When offline the task saves state -1; when online with a cancel mark it
                    // saves state 1, which onPostExecute keeps. Both cases leave the loop and
                    // return true.
                    if (!connected || CollectManager.getInstance().isCancelled(bookId)) {
                        if (connected) {
                            collectBean.setState(1);
                        } else {
                            collectBean.setState(-1);
                        }
                        CollectManager.getInstance().saveBook(collectBean);
                        break;
                    }
                    boolean content;
                    // A chapter counts as done without a request when its file is cached and the
                    // bean reports content; otherwise fetchChapter downloads it.
                    if (ChapterContentLoader.hasCachedFile(bookId, chapterBean.getOid()) && chapterBean.isHasContent()) {
                        content = true;
                    } else {
                        content = ChapterContentLoader.fetchChapter(bookId, chapterBean.getOid(), AppService.getChapterUrl(bookId, chapterBean.getOid()), false);
                    }
                    // Progress becomes i3 + 1, so finishing index 199 of a 200-chapter list writes
                    // 200, and onPostExecute sees progress equal to max. Because progress follows
                    // the last finished chapter, earlier failures recorded as CacheFailedBean rows
                    // don't prevent that match.
                    if (content) {
                        int progress = i3 + 1;
                        collectBean.setState(0);
                        collectBean.setProgress(progress);
                        CollectManager.getInstance().saveBook(collectBean);
                        // The saved record and the database columns both get the same max and
                        // progress here.
                        AppService.saveBookProgress(bookId, collectBean.getMax(), progress, -1, 0);
                    } else {
                        // A failed chapter gets one CacheFailedBean row with its 1-based position,
                        // unless the retry pass already knew it. Progress is left unchanged.
                        try {
                            if (!failMap.containsKey(chapterBean.getOid())) {
                                new CacheFailedBean(i3 + 1, chapterBean.getNovelId(), chapterBean.getOid(), chapterBean.getUrl()).save();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    i3++;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            // The run is complete only when it returned true and progress equals max, e.g. 200 of
            // 200. Anything else, such as 150 of 200 after a break, saves state -1, unless a
            // cancel mark already left state 1.
            if (!bool.booleanValue() || collectBean.getMax() != collectBean.getProgress()) {
                if (collectBean.getState() != 1) {
                    collectBean.setState(-1);
                }
                CollectManager.getInstance().saveBook(collectBean);
            } else {
                collectBean.setState(2);
                CollectManager.getInstance().saveBook(collectBean);
                ToastUtil.showToastMessage(AppUtils2.getFormattedString(R.string.fu, bookName));
                AppService.saveBookProgress(bookId, collectBean.getMax(), collectBean.getProgress(), stopped ? 100 : -1, 2);
            }
            // Removal uses the record's collect id, which equals the book id for a record built in
            // onPreExecute.
            if (bookTasks != null) {
                bookTasks.remove(collectBean.getCollectId());
            }
        }
    }

    /**
     * Comic version of BookCacheTask. Besides each chapter's detail, it prefetches every image URL
     * listed in the chapter content. It stops on pause marks instead of cancel marks, and it can
     * stop itself through a counter kept in preferences.
     */
    public static class ComicCacheTask extends AsyncTask<Void, Void, Boolean> {
        public ComicCollectBean collectBean;
        public final String bookId;
        public final String bookName;
        public int resumeIndex;
        public String startChapterId;
        /**
         * Set when the preference counter reaches zero; onPostExecute then saves state 5 and
         * pauses other comics.
         */
        public boolean stopped;

        /**
         * Same XOR slicing as the outer decodeString, applied to this class's own table.
         */
        private static String decodeString(int start, int end, int v) {
            char[] dst = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                dst[i] = (char) (xorStrings[start + i] ^ v);
            }
            return new String(dst);
        }

        private static short[] xorStrings = {
                5281,5287,5306,5299,5292,5281,5280,5290,5306,5286,5293,5284,5301,5297,5280,5303,
                5306,5303,5280,5298,5284,5303,5281,5306,5309,5311,5306,5286,5290,5288,
                5292,5286,5306,5294,5280,5308,5464,5465,5440,5459,5466,5503,
                5458,5398,5387,5398,5385,3680,3681,3704,3691,3682,3655,3690,3630,3635,
                3630,3633,3630,3695,3680,3690,3630,3693,3686,3695,3710,3706,3691,3708,
                3655,3690,3630,3635,3630,3633,9858,9861,9872,9861,9876,2048,
                2050,2079,2071,2050,2069,2051,2051,5530,5526,5525,5525,5532,5530,5517,
                5552,5533,5593,5572,5593,5574,-30570,-30566,-30567,-30567,-30576,
                -30570,-30591,-30532,-30575,-30507,-30520,-30507,-30518};

        public ComicCacheTask(String str, String str2, String str3) {
            bookId = str;
            bookName = str2;
            startChapterId = str3;
        }

        /**
         * Same preparation as in BookCacheTask, but it reads CollectManager's comicCollectBeans
         * map directly, saves through saveComic, and resets stopped before the run.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                ComicCollectBean queryCollect = CollectManager.getInstance().comicCollectBeans.get(bookId);
                if (queryCollect != null) {
                    collectBean = queryCollect;
                } else {
                    collectBean = LitePal.where(decodeString(102, 115, -30475), bookId).findFirst(ComicCollectBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (collectBean == null) {
                collectBean = new ComicCollectBean();
                collectBean.setCollectId(bookId);
                collectBean.setName(bookName);
                collectBean.setMax(0);
                collectBean.setProgress(0);
            }
            collectBean.setState(3);
            resumeIndex = collectBean.getProgress();
            CollectManager.getInstance().saveComic(collectBean);
            stopped = false;
        }

        /**
         * Returns false for a missing list, an escaped exception, a pause mark, lost network or a
         * counter that reached zero. It returns true only when the loop walks to the end.
         */
        @Override
        public Boolean doInBackground(Void... voidArr) {
            try {
                // Fills a missing first chapter id from the ComicBean that FavoriteManager
                // returns.
                if (TextUtils.isEmpty(FavoriteManager.getFirstChapterId(bookId))) {
                    ComicBean comic = FavoriteManager.getComicById(bookId);
                    if (comic != null) {
                        FavoriteManager.updateCollectByKey(bookId, comic.getFirstChapterId());
                    }
                }
                collectBean.setState(0);
                CollectManager.getInstance().saveComic(collectBean);
                List<ComicChapterBean> list = null;
                // A comic in pendingComics already had its list stored, so the stored rows are
                // read and only filtered.
                if (getPendingComics() != null && getPendingComics().containsKey(bookId)) {
                    list = AppService.filterComicChapters(bookId, LitePal.where(decodeString(36, 47, 5430), bookId).find(ComicChapterBean.class), false);
                }
                // Otherwise the list comes from the server, replaces the stored rows and marks the
                // comic in pendingComics.
                if (list == null || list.size() == 0) {
                    JSONObject response = HttpClient.requestJson(UrlBuilder.buildChapterUrl(bookId), ChapterCache.isFlagForKeyT(bookId), 180000L, true);
                    if (response != null) {
                        list = GsonHelper.formListToComicChapterBean(bookId, response);
                        if (list != null) {
                            list = AppService.filterComicChapters(bookId, list, true);
                            if (getPendingComics() == null) {
                                AppService.setPendingComics(new SoftReferenceMap<String, String>());
                            }
                            getPendingComics().put(bookId, bookId);
                        }
                    }
                }
                if (list != null && list.size() > 0) {
                    collectBean.setMax(list.size());
                    CollectManager.getInstance().saveComic(collectBean);
                }
                // Retry pass as in BookCacheTask, loading each failed chapter through
                // ChapterDataSync with its stored URL.
                List<ComicCacheFailedBean> failBeans = LitePal.where(decodeString(36, 47, 5430), bookId).find(ComicCacheFailedBean.class);
                Map<String, Object> failMap = new HashMap();
                if (failBeans != null && failBeans.size() > 0) {
                    for (ComicCacheFailedBean failBean : failBeans) {
                        try {
                            failMap.put(failBean.getChapterId(), failBean);
                            String url = failBean.getUrl();
                            AppService.prepareUrl(url);
                            if (ChapterDataSync.loadChapterData(bookId, failBean.getChapterId(), url, false)) {
                                LitePal.deleteAll(ComicCacheFailedBean.class, decodeString(47, 76, 3598), bookId, failBean.getChapterId());
                                collectBean.setState(0);
                                collectBean.setProgress(failBean.getPosition());
                                CollectManager.getInstance().saveComic(collectBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // With no list, onPostExecute saves state -1 unless the state is already 1.
                if (list == null) {
                    return false;
                }
                int chapterCount = list.size();
                try {
                    if (!TextUtils.isEmpty(startChapterId)) {
                        int i2 = 0;
                        while (true) {
                            if (i2 >= chapterCount) {
                                break;
                            } else if (startChapterId.equals(list.get(i2).getOid())) {
                                resumeIndex = i2;
                                break;
                            } else {
                                i2++;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int i3 = resumeIndex;
                while (i3 < chapterCount) {
                    try {
                        // a start chapter requested while running moves the position
                        if (getPendingComicTitles() != null && getPendingComicTitles().containsKey(bookId)) {
                            startChapterId = (String) getPendingComicTitles().get(bookId);
                            getPendingComicTitles().remove(bookId);
                            if (!TextUtils.isEmpty(startChapterId)) {
                                for (int index = 0; index < chapterCount; index++) {
                                    if (startChapterId.equals(list.get(index).getOid())) {
                                        resumeIndex = index;
                                        i3 = index;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ComicChapterBean comicChapterBean = list.get(i3);
                    boolean connected = NavigationHelper.isNetworkConnected();
                    // Unlike the book task, this stop returns false at once, so onPostExecute
                    // never treats it as complete.
                    if (!connected || CollectManager.getInstance().isPaused(bookId)) {
                        if (connected) {
                            collectBean.setState(1);
                        } else {
                            collectBean.setState(-1);
                        }
                        CollectManager.getInstance().saveComic(collectBean);
                        return false;
                    }
                    // A stored chapter with missing or unparseable content, or with a false
                    // hasContent flag, is loaded again and re-read. A null result after that is
                    // recorded as a failure below.
                    ComicChapterBean findChapter = AppService.findComicChapter(bookId, comicChapterBean.getOid());
                    if (AppService.needsComicDownload(findChapter, true)) {
                        String url = comicChapterBean.getUrl();
                        AppService.prepareUrl(url);
                        ChapterDataSync.loadChapterData(bookId, comicChapterBean.getOid(), url, false);
                        findChapter = AppService.findComicChapter(bookId, comicChapterBean.getOid());
                    }
                    if (findChapter != null) {
                        try {
                            String detailContent = findChapter.getContent();
                            if (!TextUtils.isEmpty(detailContent)) {
                                JSONArray imageArray = new JSONArray(detailContent);
                                // Each entry of the content array is one image URL, passed to
                                // ImageLoader together with the server's image config.
                                int imageCount = imageArray.length();
                                for (int n = 0; n < imageCount; n++) {
                                    // Network and pause are checked before each image, so a long
                                    // chapter can stop midway without its progress being counted.
                                    boolean imageConnected = NavigationHelper.isNetworkConnected();
                                    if (!imageConnected || CollectManager.getInstance().isPaused(bookId)) {
                                        if (imageConnected) {
                                            collectBean.setState(1);
                                        } else {
                                            collectBean.setState(-1);
                                        }
                                        CollectManager.getInstance().saveComic(collectBean);
                                        return false;
                                    }
                                    ImageLoader.prefetchImage(ServerConfig.getImageConfig(), imageArray.optString(n));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after the images, or after a logged JSON or prefetch exception.
                        // Progress becomes i3 + 1 and is also written to the database through
                        // saveComicStatus, which skips paused comics.
                        int progress = i3 + 1;
                        collectBean.setState(0);
                        collectBean.setProgress(progress);
                        CollectManager.getInstance().saveComic(collectBean);
                        AppService.saveComicStatus(bookId, progress);
                        // In RewardVideoManager's full mode, a counter stored under a decoded
                        // preference key drops by one per finished chapter. A counter at 3 stops
                        // the task after three more chapters, and a counter already at 0 stops it
                        // right after this one.
                        if (RewardVideoManager.getInstance().isFullEnabled()) {
                            int disturbStatus = PrefsHelper.getInt(decodeString(0, 36, 5349), 0);
                            if (disturbStatus > 0) {
                                disturbStatus--;
                                PrefsHelper.putInt(decodeString(0, 36, 5349), disturbStatus);
                            }
                            if (disturbStatus == 0) {
                                // Stopping returns false after this chapter's progress has been
                                // saved, so the run resumes from the next chapter later.
                                stopped = true;
                                return Boolean.valueOf(false);
                            }
                        }
                    } else {
                        // A missing chapter gets one ComicCacheFailedBean row with its 1-based
                        // position unless the retry pass already knew it; progress stays where it
                        // was.
                        try {
                            if (!failMap.containsKey(comicChapterBean.getOid())) {
                                new ComicCacheFailedBean(i3 + 1, comicChapterBean.getNovelId(), comicChapterBean.getOid(), comicChapterBean.getUrl()).save();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    i3++;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * A partial run saves state 5 when the counter stopped it; otherwise it saves -1, unless a
         * pause mark left state 1. For example, 30 of 40 chapters after a counter stop gives state
         * 5.
         */
        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (!bool.booleanValue() || collectBean.getMax() != collectBean.getProgress()) {
                if (stopped) {
                    collectBean.setState(5);
                } else if (collectBean.getState() != 1) {
                    collectBean.setState(-1);
                }
                CollectManager.getInstance().saveComic(collectBean);
            } else {
                // A complete run saves state 2, shows the toast, and writes 2 and the progress
                // into two decoded ComicCollectBean columns directly, without the pause check used
                // by updateComicStatus.
                collectBean.setState(2);
                CollectManager.getInstance().saveComic(collectBean);
                ToastUtil.showToastMessage(AppUtils2.getFormattedString(R.string.fu, bookName));
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(decodeString(76, 81, 9969), 2);
                    contentValues.put(decodeString(81, 89, 2160), collectBean.getProgress());
                    LitePal.updateAll(ComicCollectBean.class, contentValues, decodeString(89, 102, 5625), collectBean.getCollectId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (comicTasks != null) {
                comicTasks.remove(collectBean.getCollectId());
            }
            // After a counter stop, CollectManager.pauseOtherComics is called with this id once
            // this task has left comicTasks.
            if (stopped) {
                CollectManager.getInstance().pauseOtherComics(bookId);
            }
        }
    }
}

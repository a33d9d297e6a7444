/*
 * Tracks which collected novels and comics are being cached offline, and bridges the downloader
 * service, the LitePal collect tables and the UI. A lazily created singleton holds soft-reference
 * maps of live CollectBook and ComicCollectBean objects keyed by collect id. It also holds two id
 * sets, cancelledIds for books and pausedIds for comics, which decide whether saveBook and
 * saveComic post a change event. Download requests pass a login check, an ad check and a network
 * or confirmation check before the app service starts caching. Stop and delete calls mark the id
 * first, then cancel the service task, then update the cached object and database.
 */
package app.account;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.app.AppService;
import com.nornenix.ebook.app.bean.CacheFailedBean;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.DownloadBean;
import com.nornenix.ebook.app.bean.DownloadProgress;
import com.milalor.data.bean.ComicCollectBean;
import com.milalor.data.bean.ComicDownloadBean;

import app.favorites.FavoriteManager;
import app.image.UrlBuilder;
import app.util.AppUtils2;
import app.util.EventMessage;
import app.util.FileManager;
import core.app.base.common.util.NavigationHelper;
import app.util.SoftReferenceMap;
import app.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.litepal.LitePal;

/**
 * Singleton manager. The constructor migrates legacy download rows and starts the app service, so
 * creating it has side effects.
 */
public class CollectManager {
    /**
     * Live book objects keyed by collect id, filled by saveBook and getCollectBooks; when present
     * they take precedence over database copies.
     */
    public SoftReferenceMap<String, CollectBook> collectBooks;
    /**
     * Live comic objects keyed by collect id; the comic counterpart of collectBooks.
     */
    public SoftReferenceMap<String, ComicCollectBean> comicCollectBeans;
    public static CollectManager instance;
    /**
     * Book ids whose task was stopped; saveBook posts no event for ids in this set.
     */
    public SoftReferenceMap<String, String> cancelledIds;
    /**
     * Comic ids whose task was stopped; saveComic posts no event for ids in this set.
     */
    public SoftReferenceMap<String, String> pausedIds;
    /**
     * Character table for decodeString; each string is one contiguous slice of it.
     */
    private static short[] encodedChars = {3826, 3838, 3837, 3837, 3828, 3826, 3813, 3800, 3829, 3761, 3756, 3761, 3758, 781, 769, 792, 1453, 1455, 1458, 1466, 1455, 1464, 1454, 1454, 6499, 6500, 6513, 6500, 6517, 8285, 8287, 8285, 8278, 8283, 8257, 8282, 8273, 8265, 8272, 8274, 8273, 8287, 8282, 8257, 8234, 8281, 9642, 9663, 9640, 9657, 9663,
            9652, 9646, 9659, 9661, 9663, 3599, 3597, 3600, 3608, 3597, 3610, 3596, 3596, 3342, 3337, 3356, 3337, 3352, 1640, 1636, 1639, 1639, 1646, 1640, 1663, 1602, 1647, 1579, 1590, 1579, 1588, 806, 807, 830, 813, 804, 769, 812, 872, 885, 872, 887, 8005, 8007, 8026, 8018, 8007, 8016, 8006, 8006, 7045, 7042, 7063, 7042, 7059, 8312, 8308, 8311, 8311, 8318, 8312, 8303, 8274, 8319, 8251, 8230, 8251, 8228, 6203, 6202, 6179, 6192, 6201, 6172, 6193, 6261, 6248, 6261, 6250, 1471, 1469, 1471, 1460, 1465, 1411, 1464, 1459, 1451, 1458, 1456, 1459, 1469, 1464, 1411, 1455, 1448, 1469, 1454, 1448, 8917, 8919, 8917, 8926, 8915, 8937, 8914, 8921, 8897, 8920, 8922, 8921, 8919, 8914, 8937, 8901, 8898, 8919, 8900, 8898};

    /**
     * Double-checked lazy creation; the first call runs the constructor's migration and service
     * start.
     */
    public static CollectManager getInstance() {
        if (instance == null) {
            synchronized (CollectManager.class) {
                if (instance == null) {
                    instance = new CollectManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a string of i1 - i chars from table entries i up to but not including i1, XOR-ing
     * each with i2. For example, (13, 16, 864) reads entries 13, 14 and 15.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedChars[i + i3] ^ i2);
        }
        return new String(cs);
    }

    /**
     * The first four strings are a where clause and three column names shared by both migration
     * loops.
     */
    public CollectManager() {
        String whereClause = decodeString(0, 13, 3729);
        String maxColumn = decodeString(13, 16, 864);
        String progressColumn = decodeString(16, 24, 1501);
        String stateColumn = decodeString(24, 29, 6416);
        // Move legacy download records onto the collect tables
        try {
            // Each legacy row's state, progress and max are copied onto the collect row whose id
            // matches its novel id.
            List<DownloadBean> list = LitePal.findAll(DownloadBean.class);
            if (list != null && list.size() > 0) {
                for (DownloadBean bean : list) {
                    ContentValues values = new ContentValues();
                    values.put(stateColumn, Integer.valueOf(bean.getState()));
                    values.put(progressColumn, Integer.valueOf(bean.getProgress()));
                    values.put(maxColumn, Integer.valueOf(bean.getMax()));
                    LitePal.updateAll(CollectBook.class, values, whereClause, bean.getNovelId());
                }
                // The legacy rows are deleted only after every update succeeded. If an update
                // throws, the rows stay and the migration runs again next time.
                LitePal.deleteAll(DownloadBean.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Same migration for comic download rows into ComicCollectBean. It runs even if the book
        // migration failed.
        try {
            List<ComicDownloadBean> list = LitePal.findAll(ComicDownloadBean.class);
            if (list != null && list.size() > 0) {
                for (ComicDownloadBean bean : list) {
                    ContentValues values = new ContentValues();
                    values.put(stateColumn, Integer.valueOf(bean.getState()));
                    values.put(progressColumn, Integer.valueOf(bean.getProgress()));
                    values.put(maxColumn, Integer.valueOf(bean.getMax()));
                    LitePal.updateAll(ComicCollectBean.class, values, whereClause, bean.getNovelId());
                }
                LitePal.deleteAll(ComicDownloadBean.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppService.startAppService(AppContext.getInstance());
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }

    /**
     * Creates the set on first use. The id is stored as both key and value.
     */
    public final void markCancelled(String id) {
        if (this.cancelledIds == null) {
            this.cancelledIds = new SoftReferenceMap<>();
        }
        this.cancelledIds.put(id, id);
    }

    public final void removeCancelled(String id) {
        if (this.cancelledIds != null) {
            this.cancelledIds.remove(id);
        }
    }

    /**
     * Alias of removeCancelled.
     */
    public void unmarkCancelled(String id) {
        removeCancelled(id);
    }

    /**
     * Alias of hasCancelled.
     */
    public boolean isCancelled(String id) {
        return hasCancelled(id);
    }

    /**
     * Returns false when no id has ever been marked.
     */
    public final boolean hasCancelled(String id) {
        if (this.cancelledIds != null) {
            return this.cancelledIds.containsKey(id);
        }
        return false;
    }

    /**
     * Calls startBook for every cached book, so each is marked cancelled, its service task
     * cancelled and its state set to 1. The try covers the whole loop, so one failure stops the
     * remaining books.
     */
    public void pauseAllBooks() {
        try {
            if (this.collectBooks != null) {
                for (Map.Entry entry : this.collectBooks.entrySet()) {
                    startBook((String) entry.getKey());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same for comics via startComic, which records each id in pausedIds.
     */
    public void pauseAllComics() {
        try {
            if (this.comicCollectBeans != null) {
                for (Map.Entry<String, ComicCollectBean> entry : comicCollectBeans.entrySet()) {
                    startComic(entry.getKey());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks pausedIds, which is filled by startComicWithState and pauseComic and cleared by
     * clearPaused.
     */
    public boolean isPaused(String key) {
        if (this.pausedIds != null) {
            return this.pausedIds.containsKey(key);
        }
        return false;
    }

    /**
     * Like pauseAllComics but skips comicId, so only that comic keeps its task.
     */
    public void pauseOtherComics(String comicId) {
        try {
            if (this.comicCollectBeans != null) {
                for (Map.Entry<String, ComicCollectBean> entry : comicCollectBeans.entrySet()) {
                    String key = entry.getKey();
                    if (!key.equals(comicId)) {
                        startComic(key);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports through callback whether a download may proceed. With no network, a dialog is shown
     * and false is sent on dismiss. On Wi-Fi, or when the stored setting is true, true is sent at
     * once. Otherwise a confirm dialog sends true and stores Boolean.TRUE in SettingHelper on
     * confirm, or false on dismiss. A null callback is allowed.
     */
    public final void checkDownloadPermission(final Activity activity, final ResultCallback callback) {
        if (!NavigationHelper.isNetworkConnected()) {
            NavigationHelper.showPermissionDialog(activity, new app.ui.dialog.DialogButtonListener() {
                @Override
                public void onDismiss() {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
            return;
        }
        String key = decodeString(29, 46, 8222);
        // The stored value is cast to Boolean, so the key must only ever hold a Boolean.
        boolean cached = SettingHelper.containsKey(key) ? ((Boolean) SettingHelper.getValue(key)).booleanValue() : false;

        if (NavigationHelper.isWifiConnected() || cached) {
            if (callback != null) {
                callback.onResult(true);
                return;
            }
            return;
        }
        AppUtils2.showConfirmDialog(activity, AppUtils2.getStringRes(R.string.dl), AppUtils2.getStringRes(R.string.dk), AppUtils2.getStringRes(R.string.di), new app.ui.dialog.ClickCallback() {
            private short[] encodedChars = {-18210, -18212, -18210, -18219, -18216, -18238, -18215, -18222, -18230, -18221, -18223, -18222, -18212, -18215, -18238, -18263, -18214};

            // Same XOR slicing as the outer decodeString, but over this listener's own table.
            private String decodeString(int i, int i1, int i2) {
                char[] cs = new char[i1 - i];
                for (int i3 = 0; i3 < i1 - i; i3++) {
                    cs[i3] = (char) (encodedChars[i + i3] ^ i2);
                }
                return new String(cs);
            }

            @Override
            public void onClick() {
                if (callback != null) {
                    callback.onResult(true);
                }
                // The callback runs before the setting is stored.
                SettingHelper.putValue(decodeString(0, 17, -18275), Boolean.TRUE);
            }
        }, null, new app.ui.dialog.DialogButtonListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }, true);
    }

    /**
     * Gate order: login first, then the reward video, then checkDownloadPermission. If login is
     * required or the reward video is shown, the method returns early and callback is never
     * called. Otherwise callback receives the permission result after the cache has started when
     * it is allowed.
     */
    public void downloadBook(final Activity activity, String bookId, String title, final String url, boolean flag, final ResultCallback callback) {
        if (ShareHelper.isFlagE() && !UserManager.getInstance().isLoggedIn()) {
            UserManager.startLogin(activity);
            return;
        }
        if (RewardVideoManager.getInstance().showRewardVideo(activity, bookId)) {
            return;
        }
        checkDownloadPermission(activity, new ResultCallback() {
            @Override
            public void onResult(boolean allowed) {
                if (allowed) {
                    AppService.startBookCache(flag, bookId, title, url);
                }
                if (callback != null) {
                    callback.onResult(allowed);
                }
            }
        });
    }

    /**
     * Passes a null url to downloadBook.
     */
    public void downloadBookSimple(final Activity activity, final String bookId, final String name, final boolean flag, final ResultCallback callback) {
        downloadBook(activity, bookId, name, null, flag, callback);
    }

    /**
     * Same gating as downloadBook, but uses a full-screen video and starts comic caching.
     */
    public void downloadComic(final Activity activity, String bookId, String name, String url, boolean flag, final ResultCallback callback) {
        if (ShareHelper.isFlagE() && !UserManager.getInstance().isLoggedIn()) {
            UserManager.startLogin(activity);
            return;
        }
        if (RewardVideoManager.getInstance().showFullScreenVideo(activity, bookId)) {
            return;
        }
        checkDownloadPermission(activity, new ResultCallback() {
            @Override
            public void onResult(boolean allowed) {
                if (allowed) {
                    AppService.startComicCache(flag, bookId, name, url);
                }
                if (callback != null) {
                    callback.onResult(allowed);
                }
            }
        });
    }

    /**
     * Passes a null url to downloadComic.
     */
    public void downloadComicSimple(final Activity activity, final String bookId, final String name, final boolean flag, final ResultCallback callback) {
        downloadComic(activity, bookId, name, null, flag, callback);
    }

    /**
     * cancelBook runs first: it stops the task, and its saveBook only refreshes the map without
     * posting an event, because the id is now cancelled. The later remove drops the object. The
     * database row then has two columns set to 0 and one set to 1. Failed-cache rows and cached
     * files for the id are removed, and a toast names the book.
     */
    public void deleteBook(Context context, String id, String name) {
        try {
            cancelBook(id);
            if (this.collectBooks != null) {
                this.collectBooks.remove(id);
            }
            ShareHelper.removeKey(id);
            DownloadProgress.removeDownloadProgress(UrlBuilder.buildPageNumUrl(id));
            ContentValues values = new ContentValues();
            values.put(decodeString(46, 56, 9690), 0);
            values.put(decodeString(56, 64, 3711), 0);
            values.put(decodeString(64, 69, 3453), 1);
            LitePal.updateAll(CollectBook.class, values, decodeString(69, 82, 1547), id);
            LitePal.deleteAll(CacheFailedBean.class, decodeString(82, 93, 840), id);
            FileManager.deleteFileAsync(id);
            ToastUtil.showToastMessage(AppUtils2.getFormattedString(R.string.fq, name));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets progress to 0 only on the cached objects; nothing is saved and no event is posted.
     */
    public void resetBookProgress() {
        try {
            if (this.collectBooks != null) {
                for (Map.Entry entry : this.collectBooks.entrySet()) {
                    ((CollectBook) entry.getValue()).setProgress(0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void clearBooks() {
        if (this.collectBooks != null) {
            this.collectBooks.clear();
        }
    }

    /**
     * Comic version of deleteBook. pauseComic stops the task, and the id is then dropped from the
     * map. Two columns are updated and failed-cache rows are deleted. Unlike deleteBook, no files
     * are deleted and ShareHelper is not touched.
     */
    public void deleteComic(Context context, String comicId, String title) {
        try {
            pauseComic(comicId);
            if (this.comicCollectBeans != null) {
                this.comicCollectBeans.remove(comicId);
            }
            ContentValues values = new ContentValues();
            values.put(decodeString(93, 101, 7989), 0);
            values.put(decodeString(101, 106, 7158), 1);
            LitePal.updateAll(ComicCollectBean.class, values, decodeString(106, 119, 8219), comicId);
            LitePal.deleteAll(CacheFailedBean.class, decodeString(119, 130, 6229), comicId);
            ToastUtil.showToastMessage(AppUtils2.getFormattedString(R.string.fq, title));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Comic version of resetBookProgress; it only changes the cached objects.
     */
    public void resetComicProgress() {
        try {
            if (this.comicCollectBeans != null) {
                for (Map.Entry entry : this.comicCollectBeans.entrySet()) {
                    ((ComicCollectBean) entry.getValue()).setProgress(0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void clearComics() {
        if (this.comicCollectBeans != null) {
            this.comicCollectBeans.clear();
        }
    }

    /**
     * Returns null when the map was never created or holds no entry for id.
     */
    public CollectBook getCollectBook(String id) {
        if (this.collectBooks != null) {
            return this.collectBooks.get(id);
        }
        return null;
    }

    /**
     * Returns the sorted collects, leaving out local books. For each one, the cached instance is
     * used when the map has its id. Otherwise the database copy is used, with its state forced to
     * 1 unless it is 2. If an exception occurs, the list built so far is returned.
     */
    public List<CollectBook> getCollectBooks() {
        CollectBook collect;
        ArrayList<CollectBook> result = new ArrayList<>();
        List<CollectBook> books = app.collect.CollectManager.findSortedCollects();
        if (this.collectBooks == null) {
            this.collectBooks = new SoftReferenceMap<>();
        }
        try {
            for (CollectBook book : books) {
                if (!book.isLocalBook(book.getFileType())) {
                    if (this.collectBooks.containsKey(book.getCollectId())) {
                        collect = this.collectBooks.get(book.getCollectId());
                    } else {
                        if (book.getState() != 2) {
                            book.setState(1);
                        }
                        collect = book;
                    }
                    result.add(collect);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Comic version of getCollectBooks, using FavoriteManager's list.
     */
    public List<ComicCollectBean> getComicCollectBeans() {
        ComicCollectBean collect;
        List<ComicCollectBean> result = new ArrayList<>();
        List<ComicCollectBean> collects = FavoriteManager.listCollects();
        if (this.comicCollectBeans == null) {
            this.comicCollectBeans = new SoftReferenceMap<>();
        }
        try {
            for (ComicCollectBean bean : collects) {
                if (!bean.isLocalBook(bean.getFileType())) {
                    if (this.comicCollectBeans != null && this.comicCollectBeans.containsKey(bean.getCollectId())) {
                        collect = this.comicCollectBeans.get(bean.getCollectId());
                    } else {
                        if (bean.getState() != 2) {
                            bean.setState(1);
                        }
                        collect = bean;
                    }
                    result.add(collect);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Marks the id cancelled and cancels the book task. If the book is cached, sets its state to 1
     * and saves it; because the id is already cancelled, saveBook posts no event. Progress is
     * kept, unlike cancelBook.
     */
    public void startBook(String id) {
        CollectBook book;
        try {
            markCancelled(id);
            AppService.cancelBookTask(id);
            if (this.collectBooks != null && (book = this.collectBooks.get(id)) != null) {
                book.setState(1);
                saveBook(book);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startComic(String id) {
        startComicWithState(id, 1);
    }

    /**
     * Records the id in pausedIds before cancelling the comic task, so the following saveComic
     * posts no event. The caller chooses the state; progress is kept.
     */
    public void startComicWithState(String id, int state) {
        ComicCollectBean bean;
        try {
            if (this.pausedIds == null) {
                this.pausedIds = new SoftReferenceMap<>();
            }
            this.pausedIds.put(id, id);
            AppService.cancelComicTask(id);
            if (this.comicCollectBeans != null && (bean = this.comicCollectBeans.get(id)) != null) {
                bean.setState(state);
                saveComic(bean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like startBook but also resets progress to 0. The id stays in cancelledIds until
     * removeCancelled is called.
     */
    public final void cancelBook(String id) {
        CollectBook book;
        try {
            markCancelled(id);
            AppService.cancelBookTask(id);
            if (this.collectBooks != null && (book = this.collectBooks.get(id)) != null) {
                book.setProgress(0);
                book.setState(1);
                saveBook(book);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Comic version of cancelBook: records the id in pausedIds, cancels the task, and resets
     * progress to 0 and state to 1.
     */
    public final void pauseComic(String key) {
        ComicCollectBean bean;
        try {
            if (this.pausedIds == null) {
                this.pausedIds = new SoftReferenceMap<>();
            }
            this.pausedIds.put(key, key);
            AppService.cancelComicTask(key);
            if (this.comicCollectBeans != null && (bean = this.comicCollectBeans.get(key)) != null) {
                bean.setProgress(0);
                bean.setState(1);
                saveComic(bean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Once the id is cleared, saveComic posts events for that comic again.
     */
    public void clearPaused(String key) {
        if (this.pausedIds != null) {
            this.pausedIds.remove(key);
        }
    }

    /**
     * Synchronized on this, as saveComic is, so map creation and puts do not interleave. The book
     * always replaces the cached entry. A change event with the collect id is posted only when the
     * id is not in cancelledIds.
     */
    public void saveBook(CollectBook book) {
        synchronized (this) {
            try {
                if (this.collectBooks == null) {
                    this.collectBooks = new SoftReferenceMap<>();
                }
                String collectId = book.getCollectId();
                if (hasCancelled(collectId)) {
                    this.collectBooks.put(collectId, book);
                } else {
                    this.collectBooks.put(collectId, book);
                    EventMessage.postWithData(decodeString(130, 150, 1500), book.getCollectId());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same as saveBook, but pausedIds decides whether an event is posted.
     */
    public void saveComic(ComicCollectBean bean) {
        synchronized (this) {
            try {
                if (this.comicCollectBeans == null) {
                    this.comicCollectBeans = new SoftReferenceMap<>();
                }
                String collectId = bean.getCollectId();
                if (this.pausedIds != null && this.pausedIds.containsKey(collectId)) {
                    this.comicCollectBeans.put(collectId, bean);
                } else {
                    this.comicCollectBeans.put(collectId, bean);
                    EventMessage.postWithData(decodeString(150, 170, 8886), bean.getCollectId());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

/*
 * Loads one comic's details for a ComicDetailView and runs two server calls around it. loadComic
 * reads the comic through FavoriteManager in the background, then on completion shows it, records
 * a footprint and starts cacheComic; a null result only hides the loading state.
 * fetchAndCacheComic runs on the thread pool, skips the work when the cache entry for the comic's
 * key was stamped today, and otherwise posts to the server and saves that key when a decoded
 * status field equals 1. requestComic is a separate POST through NetRequest that shows a loading
 * indicator and reports to the caller's callback.
 */
package app.comic.booklist;

import android.app.Activity;

import com.nornenix.ebook.app.bean.CacheBean;
import com.milalor.data.bean.ComicBean;

import app.favorites.FavoriteManager;
import app.favorites.FootprintStore;
import app.image.CacheStore;
import app.image.CallbackTask;
import app.image.ThreadPoolManager;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.net.NetRequest;
import app.net.ResponseCallback;
import app.presenter.BasePresenter;
import app.splash.view.ComicDetailView;
import app.account.task.BackgroundTask;
import app.util.date.DateUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 漫画详情数据加载
 */

public class ComicDetailPresenter extends BasePresenter<ComicDetailView> {

    public ComicDetailPresenter(Activity activity, ComicDetailView view) {
        super(activity, view);
    }

    public void loadComic(final String id) {
        CallbackTask<ComicBean> task = new CallbackTask();
        task.execute(new BackgroundTask<ComicBean>() {
            @Override
            public ComicBean doInBackground() {
                // The false argument is passed to FavoriteManager.loadComic unchanged.
                return FavoriteManager.loadComic(id, false);
            }

            @Override
            public void onPostExecute(ComicBean comic) {
                super.onPostExecute(comic);
                // One try covers the view call, the footprint save and the cache start, so an
                // exception in an earlier step skips the later ones and is only printed.
                try {
                    if (comic == null) {
                        if (view != null) {
                            view.hideLoading();
                        }
                    } else {
                        if (view != null) {
                            view.showComicDetail(comic);
                        }

                        // The footprint is saved even when the view is already null.
                        FootprintStore.saveFootprint(comic);

                        cacheComic(comic.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static short[] words = {5742, 5740, 5755, 5734, 5728, 5729, 11063, 11058, 11058, 11060, 11065, 11065, 11069, 11061, 11065, 11067, 11067, 11059, 11064, 11058, 4686, 4675, 4675, 4679, 4709, 4680};

    // 供 fetchAndCacheComic 的后台任务使用
    private static short[] CACHE_WORDS = {-24129, -24142, -24142, -24138, -24135, -24136, -24151, -24132, -24140, -24143, -24158, -24132, -24135, -24135, -24158, -24139, -24140, -24151, -24158, -24138, -24136, -24156, -24098, -24009, -24011, -24030, -24001, -24007, -24008, -20364, -20367, -20367, -20355, -20356, -20383, -19198, -19185, -19185, -19189, -19191, -19196, -18364, -18365, -18346, -18365, -18366, -18364};

    /**
     * Builds a string by XORing each short of words[b..e) with w; same scheme as the overload
     * below.
     */
    private static String decrypt(int b, int e, int w) {
        char[] chars = new char[e - b];
        for (int i = 0; i < e - b; i++) {
            chars[i] = (char) (words[b + i] ^ w);
        }
        return new String(chars);
    }

    private static String decrypt(short[] source, int b, int e, int w) {
        char[] chars = new char[e - b];
        for (int i = 0; i < e - b; i++) {
            chars[i] = (char) (source[b + i] ^ w);
        }
        return new String(chars);
    }

    public static void cacheComic(final String id) {
        fetchAndCacheComic(id);
    }

    public static void fetchAndCacheComic(final String id) {
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                // The cache key is a decoded prefix plus the id; the same string is used for the
                // lookup and for saveUrl.
                String cacheUrl = decrypt(CACHE_WORDS, 0, 23, -24067) + id;
                try {
                    // A failing cache read is printed and the post still goes ahead.
                    CacheBean cacheBean = CacheStore.getCache(cacheUrl);
                    if (cacheBean != null) {
                        long lastTime = cacheBean.getTime();
                        boolean isToday = DateUtil.isToday(lastTime);
                        // 当天已处理过则跳过
                        if (isToday) {
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Map<String, String> params = new HashMap<>();
                params.put(decrypt(CACHE_WORDS, 23, 29, -23978), decrypt(CACHE_WORDS, 29, 35, -20459));
                params.put(decrypt(CACHE_WORDS, 35, 41, -19104), id);
                JSONObject jo = HttpClient.post(UrlBuilder.buildServerUrl(), params);
                // Only a response whose status field is 1 saves the key, so after a failed post no
                // same-day entry exists and the next call posts again.
                if (jo != null && jo.optInt(decrypt(CACHE_WORDS, 41, 47, -18377)) == 1) {
                    CacheStore.saveUrl(cacheUrl);
                }
            }
        });
    }

    /**
     * 内部漫画
     */
    public void requestComic(final String id, final ResponseCallback responseCallback) {
        Map<String, String> params = new HashMap<>();
        // The id is the only caller-supplied value; the other keys and values are decoded from
        // words.
        params.put(decrypt(0, 6, 5647), decrypt(6, 20, 11094));
        params.put(decrypt(20, 26, 4652), id);
        final NetRequest netRequest = HttpClient.createRequest(activity, HttpClient.Method.POST);
        netRequest.setShowLoading(true);
        netRequest.setParams(params);
        netRequest.setUrl(UrlBuilder.buildRecommendUrl());
        // The response is handled entirely by responseCallback; the request is created with the
        // presenter's activity.
        netRequest.execute(responseCallback);
    }
}

/*
 * Loads lists of comic items for a ComicGridView from URLs built by UrlBuilder. Every public entry
 * point ends in one of two background tasks. Each task fetches JSON through HttpClient with a
 * cache duration, reads a boolean and an item array from a nested object, tags each item with type
 * 1, and hands the list or an empty state to the view on completion. The two tasks differ only in
 * where the cache duration comes from: the caller, or a fixed 30 minutes. JSON keys and a URL
 * pattern are decoded at run time by XOR from short tables.
 */
package app.comic.booklist;

import android.app.Activity;

import com.nornenix.ebook.app.utils.GsonHelper;
import com.milalor.data.bean.ComicBean;

import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.presenter.BasePresenter;
import app.splash.view.ComicGridView;

import app.account.task.BackgroundTask;
import app.net.HttpClient;

import java.util.List;

import org.json.JSONObject;

public class ComicGridPresenter extends BasePresenter<ComicGridView> {

    public ComicGridPresenter(Activity activity, ComicGridView view) {
        super(activity, view);
    }

    /**
     * cacheDuration is in milliseconds and passed to HttpClient unchanged. A null list, from a
     * failed fetch, a missing object or a caught exception, makes the view show its empty state,
     * while a non-null empty list still goes to showGridComics.
     */
    public final void loadComics(final String pUrl, final long cacheDuration) {
        new CallbackTask<List<ComicBean>>().execute(
                new BackgroundTask<List<ComicBean>>() {

                    // Each task instance holds its own key table and decoder, separate from the
                    // outer class's static table.
                    private final short[] taskStrings = {-17247, -17244, -17231, -17244, -25237, -25278, -25264, -25235, -25274, -25253,
                            -25257, -20098, -20141, -20141, -20137, -20112, -20139, -20145, -20152};

                    // Written on the background thread and read in onPostExecute. It stays false
                    // when the object or the flag is missing.
                    public boolean hasMore;

                    // XOR-decodes a slice of this task's string table
                    private String decodeTaskString(int startIndex, int endIndex, int secret) {
                        char[] buffer = new char[endIndex - startIndex];
                        for (int i = 0; i < endIndex - startIndex; i++) {
                            buffer[i] = (char) (taskStrings[startIndex + i] ^ secret);
                        }
                        return new String(buffer);
                    }

                    @Override
                    public List<ComicBean> doInBackground() {
                        long stime = System.currentTimeMillis();
                        JSONObject jsonObject = HttpClient.getJsonWithCacheTime(pUrl, true, cacheDuration);
                        List<ComicBean> list = null;
                        if (jsonObject != null) {
                            try {
                                JSONObject object = jsonObject.optJSONObject(decodeTaskString(0, 4, -17211));
                                if (null != object) {
                                    hasMore = object.optBoolean(decodeTaskString(4, 11, -25309));
                                    list = GsonHelper.toListComicBean(object.optJSONArray(decodeTaskString(11, 19, -20164)));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (null!=list && list.size()>0) {
                            for (ComicBean comicBean : list) {
                                // Every returned item is tagged as type 1 before it reaches the
                                // view.
                                comicBean.setItemType(1);
                            }
                        }
                        long taketime = System.currentTimeMillis() - stime;
                        // Pads the task to at least 250 ms: a fetch that took 100 ms sleeps 150 ms
                        // more, while one of 250 ms or longer returns at once.
                        if (taketime < 250) {
                            try {
                                Thread.sleep(250 - taketime);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        return list;
                    }

                    @Override
                    public void onPostExecute(List<ComicBean> bookBeanList) {
                        super.onPostExecute(bookBeanList);
                        // The view is checked only after the background work ends. With no view,
                        // the result is dropped.
                        if (ComicGridPresenter.this.view != null) {
                            if (null != bookBeanList) {
                                ComicGridPresenter.this.view.showGridComics(bookBeanList,hasMore);
                            } else {
                                ComicGridPresenter.this.view.showEmpty();
                            }
                        }
                    }
                });
    }

    public final void loadComicsWithDefaultCache(final String pUrl) {
        new CallbackTask<List<ComicBean>>().execute(
                new BackgroundTask<List<ComicBean>>() {

                    private final short[] taskStrings = {-18284, -18287, -18300, -18287, -24290, -24265, -24283, -24296, -24269, -24274,
                            -24286, -17935, -17956, -17956, -17960, -17921, -17958, -17984, -17977};

                    public boolean hasMore;

                    // XOR-decodes a slice of this task's string table
                    private String decodeTaskString(int startIndex, int endIndex, int secret) {
                        char[] buffer = new char[endIndex - startIndex];
                        for (int i = 0; i < endIndex - startIndex; i++) {
                            buffer[i] = (char) (taskStrings[startIndex + i] ^ secret);
                        }
                        return new String(buffer);
                    }

                    @Override
                    public List<ComicBean> doInBackground() {
                        long stime = System.currentTimeMillis();
                        // Fixed cache time of 30*60*1000 = 1,800,000 ms, regardless of the URL.
                        JSONObject jsonObject = HttpClient.getJsonWithCacheTime(pUrl, true, 30l * 60l * 1000l);
                        List<ComicBean> list = null;
                        if (jsonObject != null) {
                            try {
                                JSONObject object = jsonObject.optJSONObject(decodeTaskString(0, 4, -18192));
                                if (null != object) {
                                    hasMore = object.optBoolean(decodeTaskString(4, 11, -24234));
                                    list = GsonHelper.toListComicBean(object.optJSONArray(decodeTaskString(11, 19, -17997)));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (null!=list && list.size()>0) {
                            for (ComicBean comicBean : list) {
                                comicBean.setItemType(1);
                            }
                        }
                        long taketime = System.currentTimeMillis() - stime;
                        if (taketime < 250) {
                            try {
                                Thread.sleep(250 - taketime);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        return list;
                    }

                    @Override
                    public void onPostExecute(List<ComicBean> bookBeanList) {
                        super.onPostExecute(bookBeanList);
                        if (ComicGridPresenter.this.view != null) {
                            if (null != bookBeanList) {
                                ComicGridPresenter.this.view.showGridComics(bookBeanList,hasMore);
                            } else {
                                ComicGridPresenter.this.view.showEmpty();
                            }
                        }
                    }
                });
    }



    /**
     * Every caller-supplied cache duration passes through here into loadComics.
     */
    public void loadCachedComics(String requestUrl, long cacheDuration){
        loadComics(requestUrl, cacheDuration);
    }

    public void loadComicsForPage(String url,int boysOrGirls) {
        String tagStr = String.valueOf(boysOrGirls);
        //获取默认加载链接
        String pUrl  = url.replaceAll(decodeString(0, 8,4135), tagStr);
        //为1时缓存24小时
        loadCachedComics(pUrl, boysOrGirls==1?24l*60*60*1000l:0L);
    }

    /**
     * 拼接排序过滤的Url地址
     */
    public void loadComicsByParams(String province,String city, String cover, int sortType) {
        // Fills the title slot with a fixed decoded string and passes sortType into the page
        // parameter.
        loadComicsFromUrlBuilder(province, city, cover,decodeString(8, 16,7888), sortType);
    }

    /**
     * 拼接排序过滤的Url地址
     */
    public void loadComicsFromUrlBuilder(String region, String dimension, String classification, String title, int page) {
        String pUrl = UrlBuilder.buildSubUrl(region, dimension, classification, title, page);
        // Only page 1 is cached, for 24*60*60*1000 = 86,400,000 ms. Later pages pass 0.
        loadCachedComics(pUrl, page==1?24l*60*60*1000l:0L);
    }

    public void loadComicsByIdType(String id, int type) {
        // Goes through the fixed 30-minute task, not the caller-duration one.
        loadComicsWithDefaultCache(UrlBuilder.buildReadUrl(id, type));
    }

    public void loadComicsByFlag(boolean flag){
        // Cached for 12*60*60*1000 = 43,200,000 ms.
        loadComics(UrlBuilder.buildSwitchUrl(flag), 12l*60l*60l*1000l);
    }

    /**
     * Read only by decodeString, in slices [0, 8) and [8, 16), each with its own secret.
     */
    private static short[] encryptedStrings = {
        4219, 4188, 4183, 4166, 4160, 4162, 4219, 4186, 7857, 7842, 7861, 7857, 7935, 7857
      , 7868, 7868    };

    // XOR-decodes a slice of the string table
    private static String decodeString(int startIndex, int endIndex, int secret) {
        // Each output char is the table value XORed with the secret and kept to 16 bits. The
        // result's length is end minus start.
        char[] buffer = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            buffer[i] = (char) (encryptedStrings[startIndex + i] ^ secret);
        }
        return new String(buffer);
    }

}

/*
 * Loads comic categories and per-category comic lists off the UI thread and hands them to a
 * ComicListView. fetchCategories requests one JSON document cached for a week, picks one or both
 * category arrays out of a nested object, and passes each to syncCategories, which reconciles them
 * with rows stored through LitePal. A full refresh puts a header row (item type 2) before each
 * group and replaces the stored rows of both groups; a reload of one group updates the rows
 * already stored instead. loadComicList fetches one page of comics for a category. Both background
 * tasks pad their run to at least 250 ms before results reach the view in onPostExecute.
 */
package app.comic.booklist;

import android.app.Activity;
import android.content.ContentValues;

import com.nornenix.ebook.app.utils.GsonHelper;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCategory;

import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.presenter.BasePresenter;
import app.splash.view.ComicListView;
import app.account.task.BackgroundTask;
import app.util.AppUtils;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 分类列表数据加载逻辑的实现类
 */

public class ComicCategoryPresenter extends BasePresenter<ComicListView> {

    public ComicCategoryPresenter(Activity activity, ComicListView view) {
        super(activity, view);
    }

    /**
     * 漫画类别，从网络调取
     */
    public void refreshCategories() {
        // Full refresh: both groups, each preceded by a header row, and the stored rows for each
        // group are replaced by what the server sends.
        fetchCategories(true, true);
    }

    /**
     * 重新装载分类
     */
    public void reloadCategories(final boolean firstGroup) {
        // Single-group reload with no header rows; if rows for that group are already stored they
        // are merged with the server data rather than replaced.
        fetchCategories(false, firstGroup);
    }

    /**
     * 统一调取类别，其中第一个参数的作用就是用来区分“刷新类别”和“重新装载分类”
     */
    public final void fetchCategories(final boolean isRefresh, final boolean firstGroup) {
        // Raw CallbackTask; the element type comes from the BackgroundTask handed to execute.
        CallbackTask<List<ComicCategory>> task = new CallbackTask();
        task.execute(new BackgroundTask<List<ComicCategory>>() {
            @Override
            public List<ComicCategory> doInBackground() {
                long beginTime = System.currentTimeMillis();
                List<ComicCategory> categories = new ArrayList<>();

                JSONObject jv;
                JSONArray ja;
                try {
                    // 缓存有效期一周
                    jv = HttpClient.requestJson(UrlBuilder.buildVerifyUrl(), true, 604800000L);
                    if (jv == null) {
                        // 并没有数据
                    } else {
                        // A null response or a missing object leaves categories as an empty list
                        // rather than null, so the view still receives a list.
                        JSONObject jd = jv.optJSONObject(decode(CATEGORY_WORDS, 0, 4, -17185));
                        if (jd == null) {
                            // 并没有数据
                        } else {
                            // The two group keys come from adjacent slices of CATEGORY_WORDS;
                            // firstGroup chooses between them here and in syncCategories.
                            final String firstKey = decode(CATEGORY_WORDS, 4, 7, -20506);
                            final String secondKey = decode(CATEGORY_WORDS, 7, 11, -25169);
                            List<ComicCategory> list;
                            if (isRefresh) {
                                // Header row: item type 2 separates it from category rows, its
                                // name comes from a string resource, and its sex value is a
                                // one-character slice.
                                ComicCategory firstTitle = new ComicCategory();
                                firstTitle.setName(AppUtils2.getStringRes(R.string.mq));
                                firstTitle.setItemType(2);
                                firstTitle.setSex(decode(CATEGORY_WORDS, 11, 12, -20862));
                                categories.add(firstTitle);
                                ja = jd.optJSONArray(firstKey);
                                if (ja != null) {
                                    // needMoreSync = true arrives in syncCategories as isFull, so
                                    // stored rows for the group are never read and the server list
                                    // is saved with new sort indexes.
                                    list = loadCategories(true, ja, true);
                                    if (list != null) {
                                        categories.addAll(list);
                                    }
                                }
                                // The second header is added even when the first group's array was
                                // missing, so a refresh always yields both header rows once the
                                // object exists.
                                ComicCategory secondTitle = new ComicCategory();
                                secondTitle.setName(AppUtils2.getStringRes(R.string.mv));
                                secondTitle.setItemType(2);
                                secondTitle.setSex(decode(CATEGORY_WORDS, 12, 13, -19518));
                                categories.add(secondTitle);
                                ja = jd.optJSONArray(secondKey);
                                if (ja != null) {
                                    list = loadCategories(true, ja, false);
                                    if (list != null) {
                                        categories.addAll(list);
                                    }
                                }
                            } else {
                                // Reload path: no header rows, and the list stays empty if the
                                // chosen array is absent.
                                if (firstGroup) {
                                    ja = jd.optJSONArray(firstKey);
                                } else {
                                    ja = jd.optJSONArray(secondKey);
                                }
                                if (ja != null) {
                                    // This assignment can set categories to null when
                                    // syncCategories returns null, and that null is what reaches
                                    // the view.
                                    categories = loadCategories(false, ja, firstGroup);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 可能要延期250ms
                long durTime = System.currentTimeMillis() - beginTime;
                // Example: work that took 90 ms is followed by a 160 ms sleep, so results arrive
                // no sooner than 250 ms after the task started; longer runs are not delayed.
                if (durTime < 250) {
                    try {
                        Thread.sleep(250 - durTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                return categories;
            }

            @Override
            public void onPostExecute(List<ComicCategory> comicCategories) {
                super.onPostExecute(comicCategories);
                // Only the view's presence is checked; a null list is passed on as null.
                if (view != null) {
                    if (comicCategories != null) {
                        view.showCategories((comicCategories));
                    } else {
                        view.showCategories(null);
                    }
                }
            }
        });
    }

    /**
     * Public entry used by fetchCategories; returns a raw List from syncCategories.
     */
    public static List loadCategories(final boolean needMoreSync, JSONArray ja, final boolean firstGroup) {
        return syncCategories(needMoreSync, ja, firstGroup);
    }

    /**
     * Source table for the three-argument decode; syncCategories takes all its column names and
     * query conditions from slices of it.
     */
    private static short[] words = {7030, 4776, 3006, 2984, 2997, 3053, 3056, 3053, 3058, 513, 535, 522, 594, 591, 594, 589, 594, 531, 540, 534, 594, 529, 571, 534, 594, 591, 594, 589, 2736, 2719, 2707, 2715, 6097, 6141, 6119, 6140, 6118, 3953, 3943, 3962, 3874, 3903, 3874, 3901, 3874, 3939, 3948, 3942, 3874, 3953, 3943, 3950, 3943, 3937, 3958, 3874, 3903, 3874, 3901, 7146, 7148, 7147, 7163};

    // 供 fetchCategories 的后台任务使用
    private static short[] CATEGORY_WORDS = {-17221, -17218, -17237, -17218, -20597, -20601, -20600, -25149, -25138, -25141, -25130, -20813, -19472};

    // 供 loadComicList 的后台任务使用
    private static short[] COMIC_LIST_WORDS = {-21146, -21149, -21130, -21149, -26346, -26305, -26323, -26352, -26309, -26330, -26326, -19802, -19829, -19829, -19825, -19800, -19827, -19817, -19824};

    /**
     * Builds a string of length e − b by XORing each short of words[b..e) with w and casting it to
     * char; e below b or beyond the array length throws.
     */
    private static String decode(int b, int e, int w) {
        char[] chars = new char[e - b];
        for (int i = 0; i < e - b; i++) {
            chars[i] = (char) (words[b + i] ^ w);
        }
        return new String(chars);
    }

    /**
     * Same XOR as the method above, over the array passed in instead of words.
     */
    private static String decode(short[] source, int b, int e, int w) {
        char[] chars = new char[e - b];
        for (int i = 0; i < e - b; i++) {
            chars[i] = (char) (source[b + i] ^ w);
        }
        return new String(chars);
    }

    /**
     * Returns null when ja is null or its conversion yields null; otherwise the list to display,
     * either the freshly saved server list or the reread stored rows.
     */
    public static List<ComicCategory> syncCategories(final boolean isFull, JSONArray ja, final boolean firstGroup) {
        if (ja == null) {
            return null;
        } else {
            List<ComicCategory> newCategories = GsonHelper.toListComicCategory(ja);
            if (newCategories == null) {
                return newCategories;
            } else {
                // t is the one-character group tag; it is written as the sex value of saved rows
                // and used as the query argument, so both groups share one table.
                String t = firstGroup ? decode(0, 1, 6983) : decode(1, 2, 4762);
                // With isFull the stored rows are not read, so the replace branch below always
                // runs.
                List<ComicCategory> oldCategories = isFull ? null : LitePal.where(decode(2, 9, 3021), t).find(ComicCategory.class);
                // Replace branch: delete every row of this group, then save the server list.
                if (oldCategories == null || oldCategories.size() <= 0) {
                    LitePal.deleteAll(ComicCategory.class, decode(2, 9, 3021), t);

                    ComicCategory category;
                    for (int i = 0, len = newCategories.size(); i < len; i++) {
                        category = newCategories.get(i);
                        // sort keeps server order, e.g. the third item gets 2; select starts true
                        // for every saved row.
                        category.setSort(i);
                        category.setSex(t);
                        category.setSelect(true);
                    }
                    LitePal.saveAll(newCategories);
                } else {
                    // Merge branch: server items keyed by cid; if the server sends a cid twice,
                    // the later item wins.
                    Map<String, ComicCategory> maps = new HashMap<>();

                    for (ComicCategory nc : newCategories) {
                        maps.put(nc.getCId(), nc);
                    }

                    String nk;
                    for (ComicCategory oc : oldCategories) {
                        nk = oc.getCId();
                        // A stored row that is still sent gets the server's name and count; fields
                        // not put in values, such as sort and select, keep their stored values.
                        if (maps.containsKey(nk)) {
                            ContentValues values = new ContentValues();
                            values.put(decode(28, 32, 2814), maps.get(nk).getName());
                            values.put(decode(32, 37, 6034), maps.get(nk).getCount());
                            LitePal.updateAll(ComicCategory.class, values, decode(9, 28, 626), t, nk);
                        } else {
                            // A stored row whose cid the server no longer sends is deleted; server
                            // categories not yet stored are not added in this branch.
                            LitePal.deleteAll(ComicCategory.class, decode(9, 28, 626), t, nk);
                        }
                    }

                    // The result is reread from the table for this group with a second decoded
                    // argument, then ordered by ComicCategory's natural ordering, which
                    // Collections.sort requires it to define.
                    newCategories = LitePal.where(decode(37, 59, 3842), t, decode(59, 63, 7070)).find(ComicCategory.class);
                    Collections.sort(newCategories);
                }

                return newCategories;
            }
        }
    }

    /**
     * 加载漫画列表信息
     */
    public void loadComicList(final String cid, final String ot, final int page) {
        // The URL is built once on the calling thread from cid, ot and page.
        final String url = UrlBuilder.buildPathUrlB(cid, ot, String.valueOf(page));
        CallbackTask<List<ComicBean>> task = new CallbackTask<>();
        task.execute(new BackgroundTask<List<ComicBean>>() {

            // Written in doInBackground and read in onPostExecute; it stays false when the
            // response, the data object or the flag is missing.
            public boolean hasMore;

            @Override
            public List<ComicBean> doInBackground() {
                long beginTime = System.currentTimeMillis();
                List<ComicBean> comics = null;
                JSONObject jv;

                try {
                    long expiredValue;
                    // Only page 1 gets an expiry of 86,400,000 ms (one day); later pages pass 0.
                    if (page == 1) {
                        expiredValue = 86400000L;
                    } else {
                        expiredValue = 0l;
                    }

                    // The inner try below lets a parse failure be logged without reaching the
                    // outer handler; either way comics stays null.
                    jv = HttpClient.requestJson(url, true, expiredValue, true);

                    if (jv == null) {
                        // 并没有数据
                    } else {
                        try {
                            JSONObject jd = jv.optJSONObject(decode(COMIC_LIST_WORDS, 0, 4, -21246));
                            if (jd == null) {
                                // 并没有数据
                            } else {
                                hasMore = jd.optBoolean(decode(COMIC_LIST_WORDS, 4, 11, -26274));
                                JSONArray ja = jd.optJSONArray(decode(COMIC_LIST_WORDS, 11, 19, -19740));
                                comics = GsonHelper.toListComicBean(ja);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Item type 1 marks comic rows; an empty or null list is left as is.
                if (comics != null && comics.size() > 0) {
                    for (ComicBean cc : comics) {
                        cc.setItemType(1);
                    }
                }

                // 可能要延期250ms
                long durTime = System.currentTimeMillis() - beginTime;
                // Same minimum of 250 ms as in fetchCategories, e.g. a 40 ms request waits another
                // 210 ms.
                if (durTime < 250) {
                    try {
                        Thread.sleep(250 - durTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return comics;
            }

            @Override
            public void onPostExecute(List<ComicBean> comics) {
                super.onPostExecute(comics);
                if (view != null) {
                    // comics may be null here, passed together with hasMore.
                    view.showComics(comics, hasMore);
                }
            }
        });
    }

}

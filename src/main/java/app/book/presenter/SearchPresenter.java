/*
 * Drives the search screen: it builds the list of search platforms, loads hot words and history,
 * fetches suggestions, and runs paged searches. Each data load runs inside a CallbackTask whose
 * doInBackground fills fields that onPostExecute then passes to a SearchView. searchBooks keeps
 * the running task in searchTask and cancels it before starting another. Results come from
 * fetchSearchResults or fetchSearchResultsAlt, which fill a list supplied by the caller and return
 * a status string that is sent to ReportAgent. Books from either path are matched against the
 * local collections so the view can show whether each is already on a shelf.
 */
package app.book.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.SearchPlatform;
import com.nornenix.ebook.app.bean.SearchStr;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.milalor.data.bean.ComicCollectBean;

import app.account.ShareHelper;
import app.account.task.BackgroundTask;
import app.collect.BookDatabase;
import app.collect.CollectManager;
import app.config.ConfigManager;
import app.favorites.FavoriteManager;
import app.image.CallbackTask;
import app.image.ReportAgent;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.presenter.BasePresenter;
import app.ui.view.SearchView;
import app.util.AppUtils2;
import app.util.ChannelType;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPresenter extends BasePresenter<SearchView> {
    /**
     * Holds the last search task started; each searchBooks call replaces it and the next call
     * cancels it.
     */
    public CallbackTask searchTask;

    public SearchPresenter(Activity activity, SearchView searchView) {
        super(activity, searchView);
    }

    /**
     * true clears the search history and false clears the book history; a null Boolean throws on
     * unboxing.
     */
    public static void applyEditMode(Boolean bool) {
        if (bool.booleanValue()) {
            BookDatabase.clearSearchHistory();
        } else {
            BookDatabase.clearBookHistory();
        }
    }

    /**
     * Builds the platform list and the index to select. FIRST or SECOND alone gives one entry at
     * index 0. BOTH lists the first platform then the second, selecting index 1 only when
     * channelType2 is SECOND. Any other type, null included, lists them in reverse order and
     * selects index 1 only when channelType2 is FIRST. A null channelType falls back to
     * ConfigManager's channel type.
     */
    public void loadSearchPlatforms(ChannelType channelType, ChannelType channelType2) {
        ArrayList arrayList = new ArrayList();
        // index of the platform selected first
        int i = 1;
        ChannelType channelType3 = channelType == null ? ConfigManager.getInstance().getChannelType() : channelType;
        if (channelType3 == ChannelType.FIRST) {
            arrayList.add(new SearchPlatform(AppUtils2.getStringRes(R.string.g3), decodeString(62, 66, 7401)));
            i = 0;
        } else if (channelType3 == ChannelType.SECOND) {
            arrayList.add(new SearchPlatform(AppUtils2.getStringRes(R.string.ej), decodeString(66, 71, 6503)));
            i = 0;
        } else if (channelType3 == ChannelType.BOTH) {
            arrayList.add(new SearchPlatform(AppUtils2.getStringRes(R.string.g3), decodeString(62, 66, 7401)));
            arrayList.add(new SearchPlatform(AppUtils2.getStringRes(R.string.ej), decodeString(66, 71, 6503)));
            if (channelType2 == null || channelType2 != ChannelType.SECOND) {
                i = 0;
            }
        } else {
            arrayList.add(new SearchPlatform(AppUtils2.getStringRes(R.string.ej), decodeString(66, 71, 6503)));
            arrayList.add(new SearchPlatform(AppUtils2.getStringRes(R.string.g3), decodeString(62, 66, 7401)));
            if (channelType2 == null || channelType2 != ChannelType.FIRST) {
                i = 0;
            }
        }
        if (view != null) {
            ((SearchView) view).showPlatforms(arrayList, i);
        }
    }

    /**
     * Loads both the hot words and the history; z picks which sources BookDatabase reads.
     */
    public void loadSearchStrs(boolean z) {
        loadSearchHistory(z, true, true);
    }

    /**
     * z2 and z3 choose whether hot words and history are loaded and shown. z is passed to
     * getRotatingSearchStrs and picks the second list's source: search history when true, hot
     * search words when false.
     */
    public void loadSearchHistory(final boolean z, final boolean z2, final boolean z3) {
        new CallbackTask<Object>().execute(new BackgroundTask<Object>() {
            public List<SearchStr> history;
            public List<SearchStr> hotWords;

            @Override
            public Object doInBackground() {
                // Any read failure is ignored and leaves its field null, and the view is still
                // given that null.
                try {
                    if (z2) {
                        this.hotWords = BookDatabase.getRotatingSearchStrs(z);
                    }
                    if (z3) {
                        if (z) {
                            this.history = BookDatabase.getSearchHistory();
                        } else {
                            this.history = BookDatabase.getHotSearchWords();
                        }
                    }
                } catch (Exception unused) {
                }
                // The returned value is not used by onPostExecute, which reads the fields instead.
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object obj) {
                super.onPostExecute(obj);
                if (SearchPresenter.this.view != null) {
                    if (z2) {
                        ((SearchView) SearchPresenter.this.view).showHotWords(this.hotWords);
                    }
                    if (z3) {
                        ((SearchView) SearchPresenter.this.view).showSearchHistory(this.history);
                    }
                }
            }
        });
    }

    /**
     * i is a zero-based page index that the fetchers receive as i + 1, so i = 0 requests page 1. z
     * picks the book path when true and the alternative path when false.
     */
    public void searchBooks(String str, int i, boolean z, SearchPlatform searchPlatform) {
        CallbackTask callbackTask = this.searchTask;
        if (callbackTask != null) {
            // Cancels the previous search before starting a new one, so only the newest task is
            // kept in searchTask.
            callbackTask.cancel(true);
        }
        CallbackTask callbackTask2 = new CallbackTask<>();
        final int i2 = i;
        final String str2 = str;
        final boolean z2 = z;
        callbackTask2.execute(new BackgroundTask<Object>() {
            public String errorMsg = "";
            public boolean hasMore = false;
            // Filled by the fetcher in doInBackground and read in onPostExecute; because it is
            // final, it is cleared rather than replaced.
            public final List<Book> results = new ArrayList<>();

            @Override
            public Object doInBackground() {
                try {
                    if (this.results.size() > 0) {
                        this.results.clear();
                    }
                    boolean z = true;
                    if (z2) {
                        this.errorMsg = SearchPresenter.fetchSearchResults(this.results, str2, i2 + 1);
                        // hasMore is true only when more than 8 results came back: 9 results give
                        // true, 8 give false.
                        if (this.results.size() <= 8) {
                            z = false;
                        }
                        this.hasMore = z;
                        if (this.results.size() > 0) {
                            for (Book next : this.results) {
                                next.setItemType(1);
                                // A result without an id takes the id of a collected book with the
                                // same name and author, so the shelf check below can match it.
                                if (TextUtils.isEmpty(next.getId())) {
                                    CollectBook findCollectBook = CollectManager.findCollectBook(next.getName(), next.getAuthor());
                                    if (findCollectBook != null) {
                                        next.setId(findCollectBook.getCollectId());
                                    }
                                }
                                // haveShelf is set for every result, and is false when no
                                // collected book has this id.
                                next.setHaveShelf(CollectManager.findCollectById(next.getId()) != null);
                            }
                        }
                        // The query is added to search history after the fetch, even when it found
                        // nothing or failed.
                        BookDatabase.addSearchHistory(str2);
                    } else {
                        // The alternative path marks results with item type 3, checks
                        // FavoriteManager instead of CollectManager, and records the query with
                        // addReadHistory.
                        this.errorMsg = SearchPresenter.fetchSearchResultsAlt(this.results, str2, i2 + 1);
                        if (this.results.size() <= 8) {
                            z = false;
                        }
                        this.hasMore = z;
                        if (this.results.size() > 0) {
                            for (Book next2 : this.results) {
                                next2.setItemType(3);
                                if (TextUtils.isEmpty(next2.getId())) {
                                    ComicCollectBean findCollectByIds = FavoriteManager.findCollectByIds(next2.getName(), next2.getAuthor());
                                    if (findCollectByIds != null) {
                                        next2.setId(findCollectByIds.getCollectId());
                                    }
                                }
                                next2.setHaveShelf(FavoriteManager.findCollectById(next2.getId()) != null);
                            }
                        }
                        BookDatabase.addReadHistory(str2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object obj) {
                super.onPostExecute(obj);
                if (SearchPresenter.this.view != null) {
                    ((SearchView) SearchPresenter.this.view).showSearchResult(str2, this.results, this.hasMore);
                }
                // The report is sent even when the view is gone, carrying the path flag, whether
                // any result came back, and the fetcher's status string.
                ReportAgent.getInstance().reportFlags(z2, this.results.size() > 0, true, str2, this.errorMsg);
            }
        });
        this.searchTask = callbackTask2;
    }

    /**
     * An empty or null query starts no task. z chooses buildSearchUrl or buildMhSearchUrl, both
     * for page 1.
     */
    public void loadSuggestions(final boolean z, final String str) {
        if (!TextUtils.isEmpty(str)) {
            new CallbackTask<List<String>>().execute(new BackgroundTask<List<String>>() {
                // Encoded keys used only by this task's decodeString.
                private short[] encodedChars = new short[] {-20177, -20182, -20161, -20182, -20725, -20717, -20722, -20712};

                private String decodeString(int start, int end, int key) {
                    char[] result = new char[end - start];
                    for (int i = 0; i < result.length; i++) {
                        result[i] = (char) (encodedChars[start + i] ^ key);
                    }
                    return new String(result);
                }

                @Override
                public List<String> doInBackground() {
                    String url;
                    if (z) {
                        url = UrlBuilder.buildSearchUrl(str, 1);
                    } else {
                        url = UrlBuilder.buildMhSearchUrl(str, 1);
                    }
                    List<String> list = null;
                    JSONObject jsonObject = HttpClient.requestJson(url);
                    // A null response yields null, and the view is not updated; a response without
                    // the array yields an empty list, which is shown.
                    if (jsonObject != null) {
                        list = new ArrayList<>();
                        JSONArray optJSONArray = jsonObject.optJSONArray(decodeString(0, 4, -20149));
                        if (optJSONArray != null && optJSONArray.length() > 0) {
                            for (int i = 0; i < optJSONArray.length(); i++) {
                                // Each suggestion is the string under a second decoded key; a
                                // missing key gives an empty string from optString.
                                list.add(optJSONArray.optJSONObject(i).optString(decodeString(4, 8, -20612)));
                            }
                        }
                    }
                    return list;
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                public void onPostExecute(List<String> list) {
                    super.onPostExecute(list);
                    if (SearchPresenter.this.view != null && list != null) {
                        ((SearchView) SearchPresenter.this.view).showSuggestions(list);
                    }
                }
            });
        }
    }

    /**
     * Runs the request synchronously on the calling thread and adds the kept books to the caller's
     * list. It returns a status string: the exception message if the call threw, the HTTP code
     * appended on a non-success response, or a decoded marker after a non-empty successful body.
     */
    public static String fetchSearchResults(List<Book> list, String str, int i) {
        Response g0Var;
        String str2 = "";
        try {
            // Replaces two decoded placeholders in the search host template with the query and the
            // page number; replace is literal, and the query is inserted as given.
            String replace = UrlBuilder.getSearchHost().replace(decodeString(0, 14, 5398), str).replace(decodeString(14, 20, 1461), String.valueOf(i));
            JSONObject jSONObject = null;
            try {
                Request downloadRequest = OkGo.get(replace);
                // Tags the request with its own URL, which OkGo can use to find or cancel it.
                downloadRequest.tag(replace);
                g0Var = ((GetRequest) downloadRequest).execute();
            } catch (Exception e) {
                str2 = e.getMessage();
                g0Var = null;
            }
            if (g0Var != null) {
                try {
                    if (g0Var.isSuccessful()) {
                        // body().string() reads the whole body; an empty body leaves jSONObject
                        // null and the status unchanged.
                        String q = g0Var.body().string();
                        if (!TextUtils.isEmpty(q)) {
                            jSONObject = new JSONObject(q);
                            str2 = decodeString(20, 27, 7899);
                        }
                    } else {
                        str2 = str2 + g0Var.code();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (jSONObject != null) {
                JSONArray optJSONArray = jSONObject.optJSONArray(decodeString(27, 31, 8037));
                if (optJSONArray != null) {
                    List<Book> listBook = GsonHelper.toListBook(optJSONArray);
                    if (listBook != null && listBook.size() > 0) {
                        for (Book next : listBook) {
                            // A book is kept only when ShareHelper.checkDailyLimitB returns false
                            // for its id.
                            if (!ShareHelper.checkDailyLimitB(next.getId())) {
                                list.add(next);
                            }
                        }
                    }
                }
            }
            // Any exception after this point still returns the status collected so far.
            return str2;
        } catch (Exception e3) {
            e3.printStackTrace();
            return str2;
        }
    }

    /**
     * Follows the same flow as fetchSearchResults, but with the root host template, its own
     * decoded placeholders and result key, and ShareHelper.checkDailyLimit as the filter.
     */
    public static String fetchSearchResultsAlt(List<Book> list, String str, int i) {
        Response g0Var;
        String str2 = "";
        try {
            String replace = UrlBuilder.getRootHost().replace(decodeString(31, 45, 6102), str).replace(decodeString(45, 51, 4157), String.valueOf(i));
            JSONObject jSONObject = null;
            try {
                Request downloadRequest = OkGo.get(replace);
                downloadRequest.tag(replace);
                g0Var = ((GetRequest) downloadRequest).execute();
            } catch (Exception e) {
                str2 = e.getMessage();
                g0Var = null;
            }
            if (g0Var != null) {
                try {
                    if (g0Var.isSuccessful()) {
                        String q = g0Var.body().string();
                        if (!TextUtils.isEmpty(q)) {
                            jSONObject = new JSONObject(q);
                            str2 = decodeString(51, 58, 6293);
                        }
                    } else {
                        str2 = str2 + g0Var.code();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (jSONObject != null) {
                JSONArray optJSONArray = jSONObject.optJSONArray(decodeString(58, 62, 92));
                if (optJSONArray != null) {
                    List<Book> listBook = GsonHelper.toListBook(optJSONArray);
                    if (listBook != null && listBook.size() > 0) {
                        for (Book next : listBook) {
                            if (!ShareHelper.checkDailyLimit(next.getId())) {
                                list.add(next);
                            }
                        }
                    }
                }
            }
            return str2;
        } catch (Exception e3) {
            e3.printStackTrace();
            return str2;
        }
    }

    /**
     * Encoded text for the static decodeString below; callers pick slices of it by start and end
     * index.
     */
    private static short[] encodedChars = new short[] {5485, 5496, 5495, 5499, 5491, 5497, 5476, 5495, 5475, 5474, 5502, 5497, 5476, 5483, 1486, 1477, 1492, 1490, 1488, 1480, 7848, 7854, 7864, 7864, 7870, 7848, 7848, 7937, 7940, 7953, 7940, 6061, 6072, 6071, 6075, 6067, 6073, 6052, 6071, 6051, 6050, 6078, 6073, 6052, 6059, 4166, 4173, 4188, 4186, 4184, 4160, 6374, 6368, 6390, 6390, 6384, 6374, 6374, 56, 61, 40, 61, 7339, 7334, 7334, 7330, 6436, 6440, 6442, 6446, 6436};
    /**
     * Each returned char is encodedChars[start + i] XOR key; inside the suggestion task, that
     * task's own helper shadows this one.
     */
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < result.length; i++) {
            result[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(result);
    }
}

/*
 * Loads book lists and category lists for a category screen off the main thread and hands them to
 * a ClassifyView. Each public loader builds a URL and starts a CallbackTask. Its BackgroundTask
 * fetches JSON through HttpClient in doInBackground, parses it with GsonHelper, and reports to the
 * view in onPostExecute, but only if the presenter's view is still set. Book loaders mark every
 * parsed Book with item type 1 and pass on a hasMore flag read from the response. The category
 * loader can merge the fetched categories into the LitePal table through syncClassifies, which
 * keeps the stored order and returns the stored rows sorted.
 */
package app.book.presenter;

import android.app.Activity;
import android.content.ContentValues;

import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.presenter.BasePresenter;
import app.ui.view.ClassifyView;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.Classify;
import com.nornenix.ebook.app.utils.GsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class BookListPresenter extends BasePresenter<ClassifyView> {
    public BookListPresenter(Activity activity, ClassifyView classifyView) {
        super(activity, classifyView);
    }

    /**
     * Fetches one page of books from a ready URL. j4 is passed through as the third argument of
     * HttpClient.fetchJson; the page loaders set it to 86400000 ms (one day) for page 1 and 0 for
     * later pages. A null result list ends in onFinish, while any non-null list, even an empty
     * one, goes to showBooks.
     */
    public void loadBooks(final String str, final long j4) {
        new CallbackTask<List<Book>>().execute(new BackgroundTask<List<Book>>() {
            // Holds the encoded JSON keys for this task; the task's own decodeString reads this
            // array, not the presenter's static one.
            private short[] encodedChars = new short[] {-26028, -26031, -26044, -26031, -25174, -25213, -25199, -25172, -25209, -25190, -25194, -17490, -17533, -17533, -17529, -17504, -17531, -17505, -17512};
            // Written in doInBackground from the response and read in onPostExecute; it stays
            // false when the response or its nested object is missing.
            public boolean hasMore;

            // Builds end minus start chars, each being encodedChars[start + i] XOR key; an end
            // past the array length throws ArrayIndexOutOfBoundsException.
            private String decodeString(int start, int end, int key) {
                char[] result = new char[end - start];
                for (int i = 0; i < result.length; i++) {
                    result[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(result);
            }

            @Override
            public List<Book> doInBackground() {
                List<Book> list;
                long currentTimeMillis = System.currentTimeMillis();
                // Blocks this background thread for the network call; a null return means no
                // usable response and leads to a null list.
                JSONObject result = HttpClient.fetchJson(str, true, j4);
                if (result != null) {
                    list = null;
                    try {
                        // The flag and the book array both sit inside the object under the first
                        // decoded key, so when that object is absent the list stays null.
                        JSONObject optJSONObject = result.optJSONObject(decodeString(0, 4, -26064));
                        if (optJSONObject != null) {
                            this.hasMore = optJSONObject.optBoolean(decodeString(4, 11, -25118));
                            // A parse failure here is caught below and leaves list null, which the
                            // view receives as onFinish.
                            list = GsonHelper.toListBook(optJSONObject.optJSONArray(decodeString(11, 19, -17428)));
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                } else {
                    list = null;
                }
                // The empty check only skips the loop; an empty list still reaches showBooks
                // rather than onFinish.
                if (list != null && list.size() > 0) {
                    for (Book book : list) {
                        book.setItemType(1);
                    }
                }
                // the task takes at least 250 ms
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                // For example, a fetch that took 90 ms sleeps another 160 ms, while one that took
                // 250 ms or longer returns at once.
                if (elapsed < 250) {
                    try {
                        Thread.sleep(250 - elapsed);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return list;
            }

            @Override
            public void onPostExecute(List<Book> list) {
                super.onPostExecute(list);
                // The view is checked on the main thread after the fetch, so a presenter whose
                // view was cleared meanwhile drops the result.
                if (BookListPresenter.this.view != null) {
                    if (list != null) {
                        ((ClassifyView) BookListPresenter.this.view).showBooks(list, this.hasMore);
                    } else {
                        ((ClassifyView) BookListPresenter.this.view).onFinish();
                    }
                }
            }
        });
    }

    /**
     * Fetches a sorted listing page whose URL comes from UrlBuilder.buildOrderUrl, with the page
     * number as text. Unlike loadBooks, there is no minimum run time, and the fourth fetchJson
     * argument is set to true.
     */
    public void loadBooksBySearch(String str, String str2, int i) {
        final String str3 = str;
        final String str4 = str2;
        final int i2 = i;
        final String buildOrderUrl = UrlBuilder.buildOrderUrl(str3, str4, String.valueOf(i2));
        new CallbackTask<List<Book>>().execute(new BackgroundTask<List<Book>>() {
            private short[] encodedChars = new short[] {-22050, -22053, -22066, -22053, -17075, -17052, -17034, -17077, -17056, -17027, -17039, -21022, -21041, -21041, -21045, -21012, -21047, -21037, -21036};
            public boolean hasMore;

            private String decodeString(int start, int end, int key) {
                char[] result = new char[end - start];
                for (int i = 0; i < result.length; i++) {
                    result[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(result);
            }

            @Override
            public List<Book> doInBackground() {
                long j;
                List<Book> list = null;
                try {
                    int i = i2;
                    // Page 1 gets 86400000 ms, one day, as the third fetchJson argument; any other
                    // page, including 0 or a negative value, gets 0.
                    if (i == 1) {
                        j = 86400000;
                    } else {
                        j = 0;
                    }
                    JSONObject fetchBooksWithCache = HttpClient.fetchJson(buildOrderUrl, true, j, true);
                    if (fetchBooksWithCache != null) {
                        try {
                            // Uses the same response layout as loadBooks, with the flag and the
                            // book array inside the object under the first decoded key, each key
                            // decoded with its own XOR key.
                            JSONObject optJSONObject = fetchBooksWithCache.optJSONObject(decodeString(0, 4, -22086));
                            if (optJSONObject != null) {
                                this.hasMore = optJSONObject.optBoolean(decodeString(4, 11, -17147));
                                list = GsonHelper.toListBook(optJSONObject.optJSONArray(decodeString(11, 19, -21088)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (list != null && list.size() > 0) {
                    for (Book itemType : list) {
                        itemType.setItemType(1);
                    }
                }
                return list;
            }

            @Override
            public void onPostExecute(List<Book> list) {
                super.onPostExecute(list);
                if (BookListPresenter.this.view != null) {
                    if (list != null) {
                        ((ClassifyView) BookListPresenter.this.view).showBooks(list, this.hasMore);
                    } else {
                        ((ClassifyView) BookListPresenter.this.view).onFinish();
                    }
                }
            }
        });
    }

    /**
     * Loads categories with merging enabled, because fetchClassifies(false) runs them through
     * syncClassifies.
     */
    public void reloadClassifies() {
        fetchClassifies(false);
    }

    /**
     * Setting z to true skips the database merge and passes the raw fetched list to the view. The
     * third fetchJson argument here is 604800000 ms, seven days. showClassifies is called even
     * with a null list, so the view must accept null.
     */
    public void fetchClassifies(final boolean z) {
        new CallbackTask<List<Classify>>().execute(new BackgroundTask<List<Classify>>() {
            private short[] encodedChars = new short[] {-16976, -16971, -16992, -16971};

            private String decodeString(int start, int end, int key) {
                char[] result = new char[end - start];
                for (int i = 0; i < result.length; i++) {
                    result[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(result);
            }

            @Override
            public List<Classify> doInBackground() {
                long currentTimeMillis = System.currentTimeMillis();
                List<Classify> list = null;
                try {
                    JSONObject fetchJson = HttpClient.fetchJson(UrlBuilder.buildTokenUrl(), true, 604800000L);
                    if (fetchJson != null) {
                        // The category array sits directly under one decoded key of the response,
                        // not inside a nested object as it does for books.
                        JSONArray optJSONArray = fetchJson.optJSONArray(decodeString(0, 4, -16940));
                        if (optJSONArray != null) {
                            list = GsonHelper.toListClassify(optJSONArray);
                            if (!z && list != null) {
                                // syncClassifies replaces the list with the stored rows, so the
                                // view sees the stored order and selection rather than the server
                                // order.
                                list = BookListPresenter.syncClassifies(list);
                            }
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // the task takes at least 250 ms
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                // This is the same floor as in the book loader: 40 ms of work means 210 ms of
                // sleep.
                if (elapsed < 250) {
                    try {
                        Thread.sleep(250 - elapsed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return list;
            }

            @Override
            public void onPostExecute(List<Classify> list) {
                super.onPostExecute(list);
                if (BookListPresenter.this.view != null) {
                    ((ClassifyView) BookListPresenter.this.view).showClassifies(list);
                }
            }
        });
    }

    /**
     * Inserts the page number into a URL template by regular-expression replacement of a decoded
     * pattern, so every match is replaced. Page 1 gets the one-day value and other pages get 0.
     */
    public void loadBooksForPage(String str, final int i2) {
        String valueOf = String.valueOf(i2);
        loadBooks(str.replaceAll(decodeString(61, 69, 11565), valueOf), i2 == 1 ? 86400000 : 0);
    }

    /**
     * Builds the URL from three path parts plus the page, with the same page-1 rule as
     * loadBooksForPage.
     */
    public void loadBooksForCategory(String str, String str2, String str3, int i) {
        loadBooks(UrlBuilder.buildPathUrl(str, str2, str3, String.valueOf(i)), i == 1 ? 86400000 : 0);
    }

    // merges the fetched categories into the stored ones and returns the stored list
    public static List<Classify> syncClassifies(List<Classify> list) {
        // Loads the stored categories matching a decoded condition; an empty result takes the
        // first-sync path below.
        List<Classify> find = LitePal.where(decodeString(0, 7, 5778), "").find(Classify.class);
        if (find == null || find.size() <= 0) {
            int i=0;
            // On the first sync, matching rows are cleared, then the fetched list is stored with
            // sort equal to each item's position (the third item gets sort 2) and every row marked
            // selected.
            LitePal.deleteAll(Classify.class, decodeString(0, 7, 5778), "");
            int size = list.size();
            while (i < size) {
                Classify classify = list.get(i);
                classify.setSort(i);
                classify.setSex("");
                classify.setSelect(true);
                i++;
            }
            LitePal.saveAll(list);
            // Returns the input objects rather than a fresh query, so no sorting is applied on
            // this path.
            return list;
        }
        // Indexes the fetched categories by id; when two share an id, the later one wins.
        HashMap hashMap = new HashMap();
        for (Classify classify:list) {
            hashMap.put(classify.getCId(), classify);
        }
        HashMap hashMap2 = new HashMap();
        for (Classify classify2:find) {
            String cId = classify2.getCId();
            // A stored category still present on the server keeps its row and only gets the
            // fetched name and count written under two decoded column keys. One no longer present
            // is deleted.
            if (hashMap.containsKey(cId)) {
                Classify latest = (Classify) hashMap.get(cId);
                ContentValues contentValues = new ContentValues();
                contentValues.put(decodeString(26, 30, 938), latest.getName());
                contentValues.put(decodeString(30, 35, 2474), latest.getCount());
                LitePal.updateAll(Classify.class, contentValues, decodeString(7, 26, 6579), "", cId);
            } else {
                LitePal.deleteAll(Classify.class, decodeString(7, 26, 6579), "", cId);
            }
            // Every stored id is recorded, whether it was updated or deleted, so the loop below
            // never re-inserts an existing id.
            hashMap2.put(cId, cId);
        }
        try {
            ArrayList arrayList = new ArrayList();
            int i2=0;
            for (int size2 = list.size(); i2 < size2; i2++) {
                Classify classify3 = list.get(i2);
                // New categories go after all stored ones: with 5 stored rows, the fetched item at
                // index 2 gets sort 7. Existing ones also get the new sort on the object, but they
                // are not saved here.
                classify3.setSort(find.size() + i2);
                classify3.setSex("");
                classify3.setSelect(true);
                if (!hashMap2.containsKey(classify3.getCId())) {
                    arrayList.add(classify3);
                }
            }
            // Only categories absent from storage are inserted; a failure is printed and the
            // method still returns the stored rows.
            if (arrayList.size() > 0) {
                LitePal.saveAll(arrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-reads storage with a decoded condition and two arguments, then sorts by Classify's
        // natural order.
        List<Classify> find2 = LitePal.where(decodeString(35, 57, 6489), "", decodeString(57, 61, 11109)).find(Classify.class);
        Collections.sort(find2);
        return find2;
    }

    /**
     * Encoded text for the static decodeString below; callers select slices of it by start and end
     * index.
     */
    private static short[] encodedChars = new short[] {5857, 5879, 5866, 5810, 5807, 5810, 5805, 6592, 6614, 6603, 6547, 6542, 6547, 6540, 6547, 6610, 6621, 6615, 6547, 6608, 6650, 6615, 6547, 6542, 6547, 6540, 996, 971, 967, 975, 2537, 2501, 2527, 2500, 2526, 6442, 6460, 6433, 6521, 6500, 6521, 6502, 6521, 6456, 6455, 6461, 6521, 6442, 6460, 6453, 6460, 6458, 6445, 6521, 6500, 6521, 6502, 11025, 11031, 11024, 11008, 11633, 11606, 11613, 11596, 11594, 11592, 11633, 11600};
    /**
     * Uses the same XOR scheme as the task helpers but over the static array; anonymous tasks that
     * define their own decodeString shadow this one.
     */
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < result.length; i++) {
            result[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(result);
    }
}

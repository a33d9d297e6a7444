/*
 * Loads book-list data from the server or from the local LitePal database on a background task and
 * hands each result to the attached BookInfoView when the task finishes; it also posts two user
 * requests and shows their server messages as toasts. loadBookInfo stores what it parses in the
 * shared public bookInfo field, and addBookToList later reads that field to save a local
 * BookElement, so the local row is only written after a successful loadBookInfo. JSON keys, query
 * clauses and request parameter names come from decode calls that XOR a slice of a short array
 * with a key. Each anonymous callback carries its own array and decode, and the static pair here
 * serves the code outside them.
 */
package app.book.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.BookElement;
import com.nornenix.ebook.app.bean.BookInfoEntity;
import com.nornenix.ebook.app.bean.CreateBookList;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.jni.crypt.project.CryptDesManager;

import app.account.UserManager;
import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.net.NetRequest;
import app.net.ResponseCallback;
import app.collect.CollectManager;
import app.ui.view.BookInfoView;
import app.util.AppUtils2;
import app.util.date.DateUtil;
import app.util.toast.ToastUtil;
import app.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 加载书籍详情
 */

public class BookInfoPresenter extends BasePresenter<BookInfoView> {
    /**
     * Source table for the static decode below; its slices are read by addBookToList and
     * sendBookListRequest when building request parameters.
     */
    private static short[] ENCODED = {4633, 4636, 4636, 4635, 4631, 4628, 4628, 4637, 4635, 4620, 814, 825, 817, 819, 810,
            825, 831, 819, 816, 816, 825, 831, 808, 7074, 7072, 7095, 7082, 7084, 7085, 4333, 4328, 4338, 4341, 4328,
            4325, 10930, 10928, 10919, 10938, 10940, 10941, 2664, 2669, 2669, 2666, 2662, 2660, 2660, 2668, 2663, 2669,
            6339, 6342, 6364, 6363, 6342, 6347};
    /**
     * Shared between loadBookInfo, which writes it on a worker thread, and addBookToList, which
     * reads it on success. It is only ever replaced with a new entity, never cleared, so a later
     * load that gets no data object leaves the previous entity in place.
     */
    public BookInfoEntity bookInfo;

    //解码字符串：取出区间内的数据并与key异或
    private static String decode(int start, int end, int key) {
        // A start greater than end fails here with a negative array size; an end past the table
        // fails in the loop with an index error.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public BookInfoPresenter(Activity activity, BookInfoView view) {
        super(activity, view);
    }


    /**
     * Fetches one book list by id, parses it into bookInfo on a worker thread and then calls
     * showBookInfo on the view.
     */
    public void loadBookInfo(final String listId) {
        //后台加载书籍信息
        new CallbackTask<BookInfoEntity>().execute(new BackgroundTask<BookInfoEntity>() {
            // Hides the presenter's static table inside this task, so every decode call in the
            // task reads these entries instead.
            private short[] ENCODED = {3980, 3977, 3996, 3977, 7244, 7274, 7292, 7275, 7255, 7288, 7284, 7292, 7842,
                    7822, 7831, 7812, 7827, 6263, 6218, 6231, 6223, 6214, 5293, 5252, 5273, 5286, 5258, 5253, 86, 119,
                    97, 113, 96, 123, 98, 102, 123, 125, 124, 7575, 7602, 7602, 7554, 7615, 7611, 7603, 8098, 8071,
                    8083, 8086, 8067, 8082, 8099, 8094, 8090, 8082, 2387, 2430, 2430, 2426, 2397, 2424, 2402, 2405};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            public BookInfoEntity doInBackground() {
                try {
                    // The response is requested with a URL built from listId; a null result skips
                    // parsing and returns whatever bookInfo already held.
                    JSONObject json = HttpClient.requestJson(UrlBuilder.buildAuthorUrl(listId), true, 180000L, true);
                    if (json != null) {
                        // optJSONObject returns null when the key is missing or not an object, in
                        // which case no new entity is created.
                        JSONObject obj = json.optJSONObject(decode(0, 4, 4072));
                        if (obj != null) {
                            // The field is replaced only at this point, before any values are
                            // read, so a parse failure below still leaves a partly filled entity.
                            bookInfo = new BookInfoEntity();
                            String cover, description, title, time;
                            boolean forMan;
                            List<Book> books = new ArrayList<Book>();
                            try {
                                obj.optString(decode(4, 12, 7193));
                                cover = obj.optString(decode(12, 17, 7905));
                                bookInfo.setCover(cover);
                                title = obj.optString(decode(17, 22, 6179));
                                bookInfo.setTitle(title);
                                // optBoolean falls back to false when the key is absent.
                                forMan = obj.optBoolean(decode(22, 28, 5355));
                                bookInfo.setForMan(forMan);
                                description = obj.optString(decode(28, 39, 18));
                                bookInfo.setDescription(description);
                                time = obj.optString(decode(39, 46, 7638));
                                bookInfo.setAddTime(time);
                                obj.optString(decode(46, 56, 8183));
                                // A missing or empty array leaves the book count unset and the
                                // book list empty rather than null.
                                JSONArray booksArray = obj.optJSONArray(decode(56, 64, 2321));
                                if (booksArray != null && booksArray.length() > 0) {
                                    final int count = booksArray.length();
                                    bookInfo.setBookCount(count);
                                    books = new ArrayList<Book>();
                                    //解析书籍列表
                                    for (int i = 0; i < count; i++) {
                                        JSONObject bookObj = booksArray.optJSONObject(i);
                                        //把json对象转换为book对象
                                        Book book = CollectManager.parseBookFromJson(bookObj);
                                        books.add(book);
                                    }
                                }
                                //设置书籍的子项类型为1
                                if (books.size() > 0) {
                                    for (Book book : books) {
                                        // Every parsed book gets item type 1 before the list is
                                        // attached.
                                        book.setItemType(1);
                                    }
                                }
                                bookInfo.setBooks(books);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //对数据进行解密
                if (bookInfo != null)
                    CryptDesManager.decodeClass(bookInfo);
                return bookInfo;
            }

            @Override
            public void onPostExecute(BookInfoEntity bookInfoEntity) {
                super.onPostExecute(bookInfoEntity);
                if (view != null) {
                    // Reads the field rather than the callback argument; both refer to the entity
                    // that doInBackground returned.
                    view.showBookInfo(bookInfo);
                }
            }
        });
    }

    /**
     * 加载创建的书籍列表
     */
    public void loadCreateBookList(final String listId) {
        // Fetches a list's details from the same author URL as loadBookInfo but packs them into a
        // CreateBookList for the view, together with a separate flag.
        new CallbackTask<CreateBookList>().execute(new BackgroundTask<CreateBookList>() {
            private short[] ENCODED = {1210, 1215, 1194, 1215, 8888, 8862, 8840, 8863, 8867, 8844, 8832, 8840, 3428,
                    3400, 3409, 3394, 3413, 3964, 3910, 3958, 3933, 3920, 3926, 3934, 3386, 3328, 3361, 3350, 3344,
                    3338, 3344, 3359, 3350, 5978, 5991, 6010, 5986, 5995, 7951, 7974, 7995, 7940, 7976, 7975, 334, 367,
                    377, 361, 376, 355, 378, 382, 355, 357, 356, 7323, 7358, 7358, 7310, 7347, 7351, 7359, 8341, 8368,
                    8356, 8353, 8372, 8357, 8340, 8361, 8365, 8357, 8106, 8071, 8071, 8067, 8100, 8065, 8091, 8092};
            // Written in doInBackground and read in onPostExecute; it stays false when the
            // response or its data object is missing, or when the key is absent.
            public boolean listFlag;

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public CreateBookList doInBackground() {
                // Unlike loadBookInfo there is no outer try here, so only failures inside the
                // parsing block below are caught.
                JSONObject json = HttpClient.requestJson(UrlBuilder.buildAuthorUrl(listId), true, 180000L, true);
                if (json != null) {
                    JSONObject obj = json.optJSONObject(decode(0, 4, 1246));
                    if (obj != null) {
                        try {
                            obj.optString(decode(4, 12, 8941));
                            String cover = obj.optString(decode(12, 17, 3367));
                            boolean check = obj.optBoolean(decode(17, 24, 3893));
                            listFlag = obj.optBoolean(decode(24, 33, 3443));
                            String title = obj.optString(decode(33, 38, 5902));
                            boolean forMen = obj.optBoolean(decode(38, 44, 8009));
                            String intro = obj.optString(decode(44, 55, 266));
                            obj.optString(decode(55, 62, 7386));
                            obj.optString(decode(62, 72, 8384));
                            JSONArray booksArray = obj.optJSONArray(decode(72, 80, 8168));
                            CreateBookList bookList = new CreateBookList();
                            bookList.setBookListId(listId);
                            bookList.setTitle(title);
                            bookList.setIntro(intro);
                            bookList.setForMen(forMen);
                            bookList.setCover(cover);
                            bookList.setCheck(check);
                            // The books array is kept as its raw JSON text plus its length; with
                            // no array both stay at their defaults.
                            if (booksArray != null) {
                                bookList.setBooks(booksArray.toString());
                                bookList.setBookCount(booksArray.length());
                            }
                            return bookList;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached when the response, the data object or parsing fails; the result then
                // comes from BackgroundTask's own default.
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(CreateBookList bookList) {
                super.onPostExecute(bookList);
                if (view != null) {
                    // The flag and the list are passed together, so the view must handle whatever
                    // default list arrives on the fallback path.
                    view.onCreateList(listFlag, bookList);
                }
            }
        });
    }

    /**
     * 加载分享的书籍列表
     */
    public void loadBookElements(final boolean isOriginal, final String dataType, final int page, final boolean isRefresh) {
        // Loads one page of shared book lists from the network and shows it with a has-more flag,
        // taking at least 250 ms per load.
        new CallbackTask<List<BookElement>>().execute(new BackgroundTask<List<BookElement>>() {
            private short[] ENCODED = {-18024, -18019, -18040, -18019, -23865, -23861, -23863, -23863, -23871, -23862,
                    -23872};

            // Set only when a page parses more than one element; for example, a page with exactly
            // one element reports no further pages.
            public boolean hasMore;

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // On refresh the view is cleared first with an empty list and no more pages,
                // before the fetch starts.
                if (isRefresh) {
                    view.showElementsPage(new ArrayList<BookElement>(), false);
                }
            }

            @Override
            public List<BookElement> doInBackground() {
                //加载过程至少需要250ms
                final long mLastTime = System.currentTimeMillis();

                List<BookElement> elements = new ArrayList<BookElement>();
                // The third argument is 86400000 for page 1 and 0 for every other page.
                JSONObject json = HttpClient.fetchJson(UrlBuilder.buildShareUrl(isOriginal, dataType, String.valueOf(page)), true, page == 1 ? 86400000 : 0);
                if (json != null) {
                    try {
                        JSONArray array = json.optJSONArray(decode(0, 4, -17924));
                        if (array != null) {
                            // The conversion result is null-checked below because a null list
                            // passes straight through to the view.
                            elements = GsonHelper.toListBookElement(array);
                            //如果书籍集加载出数据，判断是否大于1条
                            if (elements != null && elements.size() > 1)
                                hasMore = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //设置书籍集合的子项类型
                if (elements != null && elements.size() > 0) {
                    for (BookElement element : elements) {
                        // Elements get item type 2 when dataType equals the decoded constant,
                        // otherwise 1; the decoded string is the same on every pass.
                        if (decode(4, 11, -23900).equals(dataType)) {
                            element.setItemType(2);
                        } else
                            element.setItemType(1);
                    }
                }
                //如果书籍集加载的数据还未超过250ms，则等待剩余的时间
                long elapsed = System.currentTimeMillis() - mLastTime;
                // Pads the load to 250 ms: a fetch that took 90 ms sleeps another 160 ms, while
                // one that took 300 ms does not wait.
                if (elapsed < 250L) {
                    try {
                        Thread.sleep(250L - elapsed);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return elements;
            }

            @Override
            public void onPostExecute(List<BookElement> elementList) {
                super.onPostExecute(elementList);
                if (view != null) {
                    view.showElementsPage(elementList, hasMore);
                }
            }
        });
    }

    /**
     * 加载列表元素
     */
    public void loadListBooks(final String type) {
        // Reads book lists from the local database for one of three type values and appends them
        // to the view; any other type yields an empty list.
        new CallbackTask<List<BookElement>>().execute(new BackgroundTask<List<BookElement>>() {
            private short[] ENCODED = {-24101, -24113, -24087, -24110, -24124, -24105, -24112, -24126, -24076, -24103,
                    -24114, -22190, -22208, -22185, -22204, -22155, -22200, -22196, -22204, -22271, -22203, -22204,
                    -22190, -22206, -17779, -17767, -17729, -17774, -17787, -17780, -17787, -17791, -17773, -17787,
                    -20500, -20511, -20504, -20483, -20552, -20571, -20552, -20569, -26492, -26480, -26442, -26486,
                    -26490, -26491, -26491, -26484, -26486, -26467, -22701, -22689, -22691, -22691, -22699, -22690,
                    -22700};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public List<BookElement> doInBackground() {
                // Starts empty, so an unmatched type or a failed query still returns a non-null
                // list.
                List<BookElement> elements = new LinkedList<BookElement>();
                if (decode(0, 11, -24138).equals(type)) {
                    try {
                        // Every stored CreateBookList row is read in the order given by the
                        // decoded clause and turned into a BookElement.
                        List<CreateBookList> mCreateBooklists = LitePal.order(decode(11, 24, -22239)).find(CreateBookList.class);
                        if (mCreateBooklists != null) {
                            for (CreateBookList bookList : mCreateBooklists) {
                                try {
                                    BookElement element = new BookElement();

                                    element.setListId(String.valueOf(bookList.getBookListId()));
                                    element.setTitle(bookList.getTitle());
                                    element.setDescription(bookList.getIntro());
                                    // Cover and book count are copied only when the stored books
                                    // JSON text is non-empty; otherwise they keep BookElement
                                    // defaults.
                                    if (!TextUtils.isEmpty(bookList.getBooks())) {
                                        element.setCover(bookList.getCover());
                                        element.setBookCount(bookList.getBookCount());
                                    }
                                    elements.add(element);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (decode(24, 34, -17696).equals(type)) {

                    try {
                        // Selects BookElement rows whose filtered column equals the same decoded
                        // value that matched type, then sorts them by BookElement's natural order.
                        List<BookElement> mElements = LitePal.where(decode(34, 42, -20584), decode(24, 34, -17696)).find(BookElement.class);
                        if (mElements != null) {
                            Collections.sort(mElements);
                            elements.addAll(mElements);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (decode(42, 52, -26391).equals(type)) {

                    try {
                        // Same query as the branch above, with the third type value as the filter
                        // argument.
                        List<BookElement> mElements = LitePal.where(decode(34, 42, -20584), decode(42, 52, -26391)).find(BookElement.class);
                        if (mElements != null) {
                            Collections.sort(mElements);
                            elements.addAll(mElements);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (elements.size() > 0) {
                    for (BookElement element : elements) {
                        // Item type 2 goes to elements when type equals a fourth decoded constant,
                        // otherwise 1.
                        if (decode(52, 59, -22736).equals(type)) {
                            element.setItemType(2);
                        } else
                            element.setItemType(1);
                    }
                }
                return elements;
            }


            @Override
            public void onPostExecute(List<BookElement> elementList) {
                super.onPostExecute(elementList);
                if (view != null) {
                    // The second argument passed to appendElements is always false here.
                    view.appendElements(elementList, false);
                }
            }
        });
    }

    /**
     * 添加书籍到列表集中
     */
    public void addBookToList(final boolean isOriginal, final String listId) {
        // Posts the list id and a type chosen by isOriginal to the user endpoint; on success it
        // shows the server message and rewrites the matching local row.
        Map<String, String> params = new HashMap<>();
        // One of two decoded constants is chosen by isOriginal and sent as a parameter value; the
        // success callback uses its own separately decoded type.
        String type = isOriginal ? decode(0, 10, 4728) : decode(10, 23, 860);
        params.put(decode(23, 29, 7107), type);
        params.put(decode(29, 35, 4225), listId);
        // A loading indicator is shown for the duration of the request.
        NetRequest request = HttpClient.createRequest(activity, HttpClient.Method.DEFAULT);
        request.setShowLoading(true);
        request.setUrl(UrlBuilder.buildUserUrl());
        request.setParams(params);
        request.execute(new ResponseCallback() {
            private short[] ENCODED = {4726, 4706, 4676, 4728, 4724, 4727, 4727, 4734, 4728, 4719, 4815, 4808, 4800,
                    4809, 7919, 7882, 7888, 7895, 7914, 7879, 7811, 7838, 7811, 7836, 7811, 7874, 7885, 7879, 7811,
                    7895, 7898, 7891, 7878, 7811, 7838, 7811, 7836};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(JSONObject object) {
                // Decoded from the callback's own table, not from the outer type, and used both to
                // delete and to tag the saved row.
                String type = decode(0, 10, 4635);
                try {
                    // The toast comes first, so the message is shown even if the database work
                    // below fails.
                    String message = object.optString(decode(10, 14, 4774));
                    ToastUtil.showToastMessage(message);
                    //加入书籍列表成功后，替换对应数据库列表中的数据
                    //替换 = 删除 + 新增
                    LitePal.deleteAll(BookElement.class, decode(14, 37, 7843), listId, type);
                    //书籍列表id
                    if (isOriginal && bookInfo != null) {
                        BookElement be = new BookElement();
                        be.setListId(listId);//书籍列表id
                        be.setUserName(UserManager.getInstance().getUserName());
                        String cover = bookInfo.getCover();//封面
                        be.setCover(cover);
                        boolean forMan = bookInfo.isForMan();//男频、女频
                        be.setForMan(forMan);
                        String title = bookInfo.getTitle();//书籍列表名称
                        be.setTitle(title);
                        String description = bookInfo.getDescription();
                        be.setDescription(description);
                        int bookCount = bookInfo.getBookCount();
                        be.setBookCount(bookCount);
                        // Both timestamps come from separate formatNow calls, so in rare cases
                        // they can differ.
                        be.setAddTime(DateUtil.formatNow());
                        be.setUpdateTime(DateUtil.formatNow());
                        be.setType(type);

                        // Persists the new row, so the next loadListBooks for that type can return
                        // it.
                        be.save();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                // An empty or null server message falls back to a string resource.
                ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? AppUtils2.getStringRes(R.string.g9) : message);
            }
        });
    }

    /**
     * Posts a fixed decoded value together with the given type to the URL from buildAvatarUrl,
     * then toasts the server's reply.
     */
    public void sendBookListRequest(final String type) {

        Map<String, String> params = new HashMap<>();
        params.put(decode(35, 41, 10963), decode(41, 51, 2569));
        params.put(decode(51, 57, 6319), type);
        NetRequest request = HttpClient.createRequest(activity, HttpClient.Method.DEFAULT);
        request.setShowLoading(true);
        request.setUrl(UrlBuilder.buildAvatarUrl());
        request.setParams(params);
        request.execute(new ResponseCallback() {
            private short[] ENCODED = {7820, 7819, 7811, 7818};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(JSONObject object) {
                // optString returns an empty string when the key is missing, and that empty text
                // is still passed to the toast.
                ToastUtil.showToastMessage(object.optString(decode(0, 4, 7909)));
            }

            @Override
            public void onFailure(String message) {
                // The failure path shows the server message or the same fallback resource used in
                // addBookToList.
                ToastUtil.showToastMessage(TextUtils.isEmpty(message) ? AppUtils2.getStringRes(R.string.g9) : message);
            }
        });
    }
}

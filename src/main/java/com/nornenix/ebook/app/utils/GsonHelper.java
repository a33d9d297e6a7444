/*
 * Converts server JSON into app beans with Gson, and builds book and comic chapter lists from a
 * nested JSON response. Most converters print an org.json array back to text, parse it in
 * dataToList against a TypeToken type, swallow any failure and return null. The book, element,
 * source and comic converters then pass non-empty results to CryptDesManager.decodeClass when
 * isDecode allows it. The chapter builders merge the server list with rows already stored through
 * LitePal, so fields kept only locally survive a refresh. The JSON keys and the LitePal condition
 * are produced at runtime by decodeString from the shared encodedStrings table.
 */
package com.nornenix.ebook.app.utils;

import android.text.TextUtils;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.bean.BaiduTtsConfigBean;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.BookElement;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.ChapterSource;
import com.nornenix.ebook.app.bean.Classify;
import com.nornenix.ebook.app.bean.FloatAdBean;
import com.nornenix.ebook.app.bean.InitConfNews;
import com.nornenix.ebook.app.bean.NewReadFont;
import com.nornenix.ebook.app.bean.ShareTgBean;
import com.nornenix.ebook.app.bean.StoreConfigBean;
import com.nornenix.ebook.app.bean.UploadProgressBean;
import com.nornenix.ebook.app.bean.WebSite;
import com.jni.crypt.project.CryptDesManager;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCategory;
import com.milalor.data.bean.ComicChapterBean;
import com.milalor.data.bean.ComicElement;
import com.milalor.ui.widget.barrage.BarrageBean;

import app.account.ServerConfig;
import app.account.ShareHelper;
import reader.cache.ReaderDataHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.chapter.ChapterCache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * JSON 转换器.
 */
public class GsonHelper<T> {
    /**
     * Holds the key strings the class reads, packed end to end. Each caller selects a slice by
     * offset and end and supplies its own XOR key, and some slices, such as 15 to 19, are read
     * from more than one place.
     */
    private static short[] encodedStrings = new short[]{8837, 8836, 8861, 8846, 8839, 8866, 8847, 8907, 8918, 8907, 8916,
            11134, 11131, 11118, 11131, 10703, 10698, 10704, 10711, 9350, 9353, 9349, 9357, 15604, 15593, 15594, 15594, 15592, 15591,
            15595, 15587, 15609, 15594, 15591, 15615, 15593, 15603, 15602, 15609, 15597, 15587, 15615, 1257, 1252, 1340, 1333, 1319,
            1303, 1339, 1338, 1312, 1329, 1338, 1312, -1756, -1755, -1732, -1745, -1754, -1789, -1746, -1686, -1673, -1686, -1675,
            -10756, -10759, -10772, -10759, -8309, -8306, -8300, -8301, -16184, -16185, -16181, -16189, -15468, -15479, -15478, -15478,
            -15480, -15481, -15477, -15485, -15463, -15478, -15481, -15457, -15479, -15469, -15470, -15463, -15475, -15485, -15457, -14509,
            -14498, -14024, -14031, -14045, -14061, -14017, -14018, -14044, -14027, -14018, -14044, -22307, -22312, -22323, -22312
    };

    /**
     * Builds a string of end minus offset chars, each made from one table entry XORed with key and
     * cast to char, which keeps the low 16 bits. For example, offset 11 and end 15 yield four
     * chars. The range must satisfy 0 <= offset <= end <= table length, or the array creation or
     * indexing throws.
     */
    private static String decodeString(int offset, int end, int key) {
        char[] chars = new char[end - offset];
        for (int i = 0; i < end - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String booksToStr(List<Book> data) {
        // A fresh Gson is created on each call, and Gson writes a null list as the text null.
        return new Gson().toJson(data);
    }

    public static String comicsToStr(List<ComicBean> data) {
        return new Gson().toJson(data);
    }

    public static List<InitConfNews> formClassListToInitConfNews(JSONArray data) {
        // Any exception is swallowed, so null comes back both for a null array and for JSON that
        // does not fit the type.
        try {
            return new GsonHelper<InitConfNews>().dataToList(new TypeToken<List<InitConfNews>>() {
            }.getType(), data);
        } catch (Exception e) {
        }
        return null;
    }

    public static List<ShareTgBean> formClassListToShareTgBean(JSONArray data) {
        try {
            return new GsonHelper<ShareTgBean>().dataToList(new TypeToken<List<ShareTgBean>>() {
            }.getType(), data);
        } catch (Exception e) {
        }
        return null;
    }

    public static List<NewReadFont> formClassNewReadFonts(JSONArray data) {
        try {
            return new GsonHelper<NewReadFont>().dataToList(new TypeToken<List<NewReadFont>>() {
            }.getType(), data);
        } catch (Exception e) {
        }
        return null;
    }

    public static List<ChapterBean> formListToChapterBean(String oid, JSONObject object) {
        // Delegates with checkCache false, so this path never sets the cache flag on any chapter.
        return formListToChapterBean(oid, object, false);
    }

    /**
     * Loads the stored ChapterBean rows for this book through LitePal and indexes them by oid; if
     * two rows share an oid, the later one wins. It then walks an outer array of groups, each with
     * an inner array read under the same key, and emits a header entry for each named group
     * followed by that group's chapters. The object must not be null, and an empty list comes back
     * when the wrapping object or the outer array is missing.
     */
    public static List<ChapterBean> formListToChapterBean(String oid, JSONObject object, boolean checkCache) {
        List<ChapterBean> oldData = LitePal.where(decodeString(0, 11, 8939) + "", oid).find(ChapterBean.class);
        Map<String, ChapterBean> oidData = new HashMap<>();
        if (oldData != null) {
            for (ChapterBean chapterBean : oldData) {
                oidData.put(chapterBean.getOid(), chapterBean);
            }
        }
        List<ChapterBean> list = new ArrayList<>();

        JSONObject info = object.optJSONObject(decodeString(11, 15, 11034) + "");
        if (info == null) {
            return list;
        }
        JSONArray chapterslist = info.optJSONArray(decodeString(15, 19, 10659) + "");
        if (chapterslist == null) {
            return list;
        }
        for (int i = 0, len = chapterslist.length(); i < len; ++i) {
            JSONObject entity = chapterslist.optJSONObject(i);
            if (entity == null) {
                continue;
            }
            String name = entity.optString(decodeString(19, 23, 9448) + "");
            ChapterBean classify = new ChapterBean();
            if (!TextUtils.isEmpty(name)) {
                classify.setNovelId(oid);
                // The header's oid is the current time in milliseconds, so two headers built
                // within the same millisecond get the same oid.
                classify.setOid(String.valueOf(System.currentTimeMillis()));
                // Header entries carry this fixed url and hasContent false, which sets them apart
                // from real chapters, whose url is empty.
                classify.setUrl(decodeString(23, 42, 15526) + "");
                classify.setName(name);
                classify.setRollName(name);
                classify.setPid("");
                classify.setNid("");
                classify.setHasContent(false);
                list.add(classify);
            }
            JSONArray chaptersarr = entity.optJSONArray(decodeString(15, 19, 10659) + "");
            // A group with no inner array, or an empty one, adds only its header, or nothing at
            // all when its name is empty.
            if (chaptersarr == null || chaptersarr.length() <= 0) {
                continue;
            }
            for (int j = 0, len2 = chaptersarr.length(); j < len2; ++j) {
                JSONObject chapterEntity = chaptersarr.optJSONObject(j);
                if (chapterEntity == null) {
                    continue;
                }
                // optString yields an empty string for a missing key, so a chapter without an id
                // is matched against any stored row whose oid is empty.
                String oid2 = chapterEntity.optString(decodeString(42, 44, 1152) + "") + "";
                ChapterBean old = oidData.get(oid2);

                ChapterBean chapterBean = new ChapterBean();
                chapterBean.setNovelId(oid);
                chapterBean.setOid(oid2);
                chapterBean.setUrl("");
                chapterBean.setName(chapterEntity.optString(decodeString(19, 23, 9448) + ""));
                chapterBean.setRollName(name);
                // Fields that exist only locally are copied from the stored row with the same oid,
                // so rebuilding the list keeps them; new chapters get empty strings instead.
                chapterBean.setPid(old != null ? old.getPid() : "");
                chapterBean.setNid(old != null ? old.getNid() : "");
                // optInt returns 0 for a missing or non-numeric value, so only an explicit 1 marks
                // the content as present.
                chapterBean.setHasContent(chapterEntity.optInt(decodeString(44, 54, 1364) + "") == 1);
                chapterBean.setChangeSourceUrl(old != null ? old.getChangeSourceUrl() : "");
                chapterBean.setNeed_share(old != null ? old.getNeed_share() : "");
                // The cache lookup runs once per chapter, and only when the caller asks for it.
                if (checkCache) {
                    chapterBean.setCache(ReaderDataHelper.isChapterCached(chapterBean));
                }
                list.add(chapterBean);
            }
        }
        // Because of the short-circuit, isDecode is called only for a non-empty list, and an empty
        // list is never decoded.
        if (list.size() > 0 && isDecode()) {
            CryptDesManager.decodeClass(list);
        }
        return list;
    }

    public static List<ComicChapterBean> formListToComicChapterBean(String oid, JSONObject object) {
        return formListToComicChapterBean(oid, object, false);
    }

    /**
     * Performs the same merge as the novel builder but for comics. It also carries content and
     * hostKey over from stored rows, gives header entries empty content, and checks caching
     * through ChapterCache rather than ReaderDataHelper.
     */
    public static List<ComicChapterBean> formListToComicChapterBean(String oid, JSONObject object, boolean checkCache) {
        List<ComicChapterBean> oldData = LitePal.where(decodeString(54, 65, -1718) + "", oid).find(ComicChapterBean.class);
        Map<String, ComicChapterBean> oidData = new HashMap<>();
        if (oldData != null) {
            for (ComicChapterBean chapterBean : oldData) {
                oidData.put(chapterBean.getOid(), chapterBean);
            }
        }
        List<ComicChapterBean> list = new ArrayList<>();

        JSONObject info = object.optJSONObject(decodeString(65, 69, -10856) + "");
        if (info == null) {
            return list;
        }
        JSONArray chapterslist = info.optJSONArray(decodeString(69, 73, -8217) + "");
        if (chapterslist == null) {
            return list;
        }
        for (int i = 0, len = chapterslist.length(); i < len; ++i) {
            JSONObject entity = chapterslist.optJSONObject(i);
            if (entity == null) {
                continue;
            }
            String name = entity.optString(decodeString(73, 77, -16218) + "");
            ComicChapterBean classify = new ComicChapterBean();
            if (!TextUtils.isEmpty(name)) {
                classify.setNovelId(oid);
                classify.setOid(String.valueOf(System.currentTimeMillis()));
                classify.setUrl(decodeString(77, 96, -15418) + "");
                classify.setName(name);
                classify.setRollName(name);
                classify.setPid("");
                classify.setNid("");
                classify.setHasContent(false);
                classify.setContent("");
                list.add(classify);
            }
            JSONArray chaptersarr = entity.optJSONArray(decodeString(69, 73, -8217) + "");
            if (chaptersarr == null || chaptersarr.length() <= 0) {
                continue;
            }
            for (int j = 0, len2 = chaptersarr.length(); j < len2; ++j) {
                JSONObject chapterEntity = chaptersarr.optJSONObject(j);
                if (chapterEntity == null) {
                    continue;
                }
                String oid2 = chapterEntity.optString(decodeString(96, 98, -14534) + "") + "";
                ComicChapterBean old = oidData.get(oid2);

                ComicChapterBean chapterBean = new ComicChapterBean();
                chapterBean.setNovelId(oid);
                chapterBean.setOid(oid2);
                chapterBean.setUrl("");
                chapterBean.setName(chapterEntity.optString(decodeString(73, 77, -16218) + ""));
                chapterBean.setRollName(name);
                chapterBean.setPid(old != null ? old.getPid() : "");
                chapterBean.setNid(old != null ? old.getNid() : "");
                chapterBean.setHasContent(chapterEntity.optInt(decodeString(98, 108, -14000) + "") == 1);
                chapterBean.setChangeSourceUrl(old != null ? old.getChangeSourceUrl() : "");
                chapterBean.setContent(old != null ? old.getContent() : "");
                chapterBean.setHostKey(old != null ? old.getHostKey() : "");
                chapterBean.setNeed_share(old != null ? old.getNeed_share() : "");
                if (checkCache) {
                    chapterBean.setCache(ChapterCache.isChapterCached(chapterBean));
                }
                list.add(chapterBean);
            }
        }
        if (list.size() > 0 && isDecode()) {
            CryptDesManager.decodeClass(list);
        }
        return list;
    }

    public static boolean isDecode() {
        // Returns true when the push key check passes or when ShareHelper counts fewer than three
        // elapsed days. The day count is read only when the key check fails.
        return CryptDesManager.checkPushKeyId(AppContext.getInstance()) || ShareHelper.getElapsedDays() < 3;
    }

    public static List<BarrageBean> toListBarrageBean(JSONArray arr) {
        try {
            return new GsonHelper<BarrageBean>().dataToList(new TypeToken<List<BarrageBean>>() {
            }.getType(), arr);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Parse errors are printed, and a failure in decodeClass is swallowed separately, so the
     * parsed list is still returned. Afterwards each book with a non-empty cloud list has that
     * list saved as JSON under its id, which happens after any decoding.
     */
    public static List<Book> toListBook(JSONArray array) {
        List<Book> classify = null;
        try {
            classify = new GsonHelper<Book>().dataToList(new TypeToken<List<Book>>() {
            }.getType(), array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (classify != null && classify.size() > 0 && isDecode()) {
                CryptDesManager.decodeClass(classify);
            }
        } catch (Exception e) {
        }
        if (classify != null && classify.size() > 0) {
            for (Book book : classify) {
                if (book != null && book.getCloudList() != null && book.getCloudList().size() > 0) {
                    ServerConfig.saveOrRemoveSetting(book.getId(), new Gson().toJson(book.getCloudList()));
                }
            }
        }
        return classify;
    }

    public static List<BookElement> toListBookElement(JSONArray array) {
        List<BookElement> busEntityList = null;
        // Decoding shares the parse try block, but the list is assigned before decodeClass runs. A
        // decode failure therefore still returns the parsed list, while a parse failure returns
        // null.
        try {
            busEntityList = new GsonHelper<BookElement>().dataToList(new TypeToken<List<BookElement>>() {
            }.getType(), array);
            if (busEntityList != null && busEntityList.size() > 0 && isDecode()) {
                CryptDesManager.decodeClass(busEntityList);
            }
        } catch (Exception e) {
        }
        return busEntityList;
    }

    public static List<ChapterSource> toListChapterSource(JSONArray array) {
        List<ChapterSource> busEntityList = null;
        try {
            busEntityList = new GsonHelper<ChapterSource>().dataToList(new TypeToken<List<ChapterSource>>() {
            }.getType(), array);
            if (busEntityList != null && busEntityList.size() > 0 && isDecode()) {
                CryptDesManager.decodeClass(busEntityList);
            }
        } catch (Exception e) {
        }
        return busEntityList;
    }

    public static List<Classify> toListClassify(JSONArray array) {
        List<Classify> classify = null;
        // Unlike the book and comic converters, categories are returned without passing through
        // decodeClass.
        try {
            classify = new GsonHelper<Classify>().dataToList(new TypeToken<List<Classify>>() {
            }.getType(), array);
        } catch (Exception e) {
        }
        return classify;
    }

    public static List<ComicBean> toListComicBean(JSONArray array) {
        List<ComicBean> classify = null;
        try {
            classify = new GsonHelper<ComicBean>().dataToList(new TypeToken<List<ComicBean>>() {
            }.getType(), array);
            if (classify != null && classify.size() > 0 && isDecode()) {
                CryptDesManager.decodeClass(classify);
            }
        } catch (Exception e) {
        }
        return classify;
    }

    public static List<ComicCategory> toListComicCategory(JSONArray array) {
        List<ComicCategory> classify = null;
        try {
            classify = new GsonHelper<ComicCategory>().dataToList(new TypeToken<List<ComicCategory>>() {
            }.getType(), array);
        } catch (Exception e) {
        }
        return classify;
    }

    public static List<ComicElement> toListComicElement(JSONArray array) {
        List<ComicElement> classify = null;
        try {
            classify = new GsonHelper<ComicElement>().dataToList(new TypeToken<List<ComicElement>>() {
            }.getType(), array);
            if (classify != null && classify.size() > 0 && isDecode()) {
                CryptDesManager.decodeClass(classify);
            }
        } catch (Exception e) {
        }
        return classify;
    }

    public static List<FloatAdBean> toListFloatAdBean(JSONArray data) {
        try {
            return new GsonHelper<FloatAdBean>().dataToList(new TypeToken<List<FloatAdBean>>() {
            }.getType(), data);
        } catch (Exception e) {
        }
        return null;
    }

    public static List<StoreConfigBean> toListStoreConfigBean(JSONArray data) {
        try {
            return new GsonHelper<StoreConfigBean>().dataToList(new TypeToken<List<StoreConfigBean>>() {
            }.getType(), data);
        } catch (Exception e) {
        }
        return null;
    }

    public static List<String> toListStringBean(JSONArray data) {
        // Gson reads each array element as a string, so an element that is a nested object or
        // array makes the parse fail and null is returned.
        try {
            return new GsonHelper<String>().dataToList(new TypeToken<List<String>>() {
            }.getType(), data);
        } catch (Exception e) {
        }
        return null;
    }

    public static List<UploadProgressBean> toListUploadProgressBean(JSONArray data) {
        try {
            return new GsonHelper<UploadProgressBean>().dataToList(new TypeToken<List<UploadProgressBean>>() {
            }.getType(), data);
        } catch (Exception e) {
        }
        return null;
    }

    public static List<WebSite> toListWebSite(JSONArray data) {
        try {
            return new GsonHelper<WebSite>().dataToList(new TypeToken<List<WebSite>>() {
            }.getType(), data);
        } catch (Exception e) {
        }
        return null;
    }

    public static List<BaiduTtsConfigBean.YyconfBean> toListYyconfBean(JSONArray data) {
        try {
            return new GsonHelper<BaiduTtsConfigBean.YyconfBean>().dataToList(new TypeToken<List<BaiduTtsConfigBean.YyconfBean>>() {
            }.getType(), data);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns null for a null array. Otherwise the array is printed to JSON text and parsed again
     * by Gson against typeOfT, and the result is assigned to List<T> unchecked. typeOfT must
     * therefore describe a list of T, or later reads of the elements can fail with a
     * ClassCastException.
     */
    public List<T> dataToList(Type typeOfT, JSONArray data) {
        List<T> value = null;
        if (data != null) {
            value = new Gson().fromJson(data.toString(), typeOfT);
        }
        return value;
    }

    public T dataToObj(Class<T> clazz, String data) {
        T value = null;
        // A null or empty string gives null; otherwise Gson builds clazz directly from the text.
        if (!TextUtils.isEmpty(data)) {
            value = new Gson().fromJson(data, clazz);
        }
        return value;
    }

    /**
     * A null object gives null. When the object holds a nested object under the key from
     * decodeString, that inner object is parsed instead of the whole one; otherwise the object
     * itself is parsed.
     */
    public T dataToObj(Class<T> clazz, JSONObject data) {
        T value = null;
        if (data != null) {
            JSONObject temp = data.optJSONObject(decodeString(108, 112, -22343));
            if (temp != null) {
                data = temp;
            }
            value = dataToObj(clazz, data.toString());
        }
        return value;
    }

    public T toObj(Class<T> clazz, String data) {
        T value = null;
        // Works the same as the string form of dataToObj: null or empty text gives null.
        if (!TextUtils.isEmpty(data)) {
            value = new Gson().fromJson(data, clazz);
        }
        return value;
    }

    /**
     * Unlike dataToObj, this parses the whole object without looking for a nested one.
     */
    public T toObj(Class<T> clazz, JSONObject data) {
        T value = null;
        if (data != null) {
            value = toObj(clazz, data.toString());
        }
        return value;
    }
}

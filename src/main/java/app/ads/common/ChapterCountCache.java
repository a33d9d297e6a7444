/*
 * Fetches per-chapter counts for a chapter and trId pair, parses the JSON reply into
 * TrChapterCount lists, and keeps them in a soft-value cache keyed by buildCacheKey.
 * loadChapterCounts answers from the cache when the key is present. Otherwise it records the key
 * in pendingNames, so repeat calls return silently, and starts a FetchChapterCountsTask. The task
 * runs requestChapterCounts in the background, then in onPostExecute notifies the listener, stores
 * a non-null result and drops the pending key. getChapterCount reads only the cache, so it returns
 * 0 until a load has finished.
 */
package app.ads.common;

import com.tr.pridatec.sdk.bean.TrChapterCount;

import java.util.ArrayList;
import java.util.List;

import app.bridge.ChapterCountListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterCountCache {
    /**
     * Lists are held through soft references, so a cached list can disappear under memory
     * pressure, and a later load then fetches it again.
     */
    public final SoftValueMap<String, List<TrChapterCount>> chapterCountCache = new SoftValueMap<String, List<TrChapterCount>>();
    /**
     * Keys whose fetch is still in flight; only the key is checked, and the stored chapterId value
     * is not read here.
     */
    public final SoftValueMap<String, String> pendingNames = new SoftValueMap<String, String>();
    public static ChapterCountCache instance;

    /**
     * Character table read by decodeString; each string is a slice of it XORed with a key.
     */
    private static short[] encodedChars = {8467, 9070, 9035, 9054, 9035, 3890, 3863, 3853, 3850, 230, 193, 203, 202, 215, 5124, 5160, 5170, 5161, 5171};

    /**
     * 解密
     *
     * @param base    保存内容的数组的偏移量
     * @param len     内容在数组中的结束位置（不含）
     * @param keyBase 解密的key
     */
    private static String decodeString(int base, int len, int keyBase) {
        // Output length is len - base, so base must not exceed len and both must lie within the
        // table; decodeString(0, 1, key) yields a single character.
        char[] cs = new char[len - base];
        for (int i = 0; i < len - base; i++) {
            cs[i] = (char) (encodedChars[base + i] ^ keyBase);
        }
        return new String(cs);
    }


    /**
     * Lazily creates the single instance, checking again under the class lock so that two first
     * callers do not both construct one.
     */
    public static ChapterCountCache getInstance() {
        if (instance == null) {
            synchronized (ChapterCountCache.class) {
                if (instance == null) {
                    instance = new ChapterCountCache();
                }
            }
        }
        return instance;
    }

    public static String buildCacheKey(String chpId, String trId) {

        // The key is chpId, a one-character separator from the table, then trId; load and the task
        // both rebuild it from the same pair, so they agree on the entry.
        String key = chpId + decodeString(0, 1, 8501) + trId;

        return key;

    }

    /**
     * Blocking request through RequestHelper followed by parsing; it runs on the task's background
     * thread.
     */
    public static List<TrChapterCount> requestChapterCounts(String bookId, String trId, String chpId) {

        List<TrChapterCount> chapterCounts = null;
        JSONObject result = null;

        result = RequestHelper.getCachedJson(ReportMessages.buildMessage3(bookId, trId, chpId));
        // A null reply gives null, while a reply lacking the expected object or array gives an
        // empty list; the task caches the empty list but not null.
        if (result != null) {

            chapterCounts = new ArrayList<TrChapterCount>();
            JSONObject data = result.optJSONObject(decodeString(1, 5, 9002));
            if (data != null) {
                JSONArray items = data.optJSONArray(decodeString(5, 9, 3966));

                if (items != null && items.length() > 0) {
                    JSONObject item = null;
                    int index = 0;
                    int adCount;

                    // Each array element that is an object becomes one TrChapterCount of its index
                    // and count fields; optInt reads missing fields as 0, and non-object elements
                    // are skipped.
                    for (int j = 0; j < items.length(); j++) {
                        item = items.optJSONObject(j);

                        if (item != null) {
                            index = item.optInt(decodeString(9, 14, 175));
                            adCount = item.optInt(decodeString(14, 19, 5191));
                            chapterCounts.add(new TrChapterCount(index, adCount));

                        }

                    }

                }

            }
        }

        return chapterCounts;


    }


    /**
     * Linear search of the cached list for the entry whose index equals chaperNum; a cache miss, a
     * collected list or no matching index all give 0.
     */
    public int getChapterCount(String chapterId, String trId, int chaperNum) {

        if (chapterCountCache != null) {

            String key = buildCacheKey(chapterId, trId);
            List<TrChapterCount> chapterCounts = chapterCountCache.get(key);
            if (chapterCounts != null && chapterCounts.size() > 0) {
                for (TrChapterCount chapterCount : chapterCounts) {
                    if (chaperNum == chapterCount.getIndex()) {
                        return chapterCount.getCount();
                    }
                }
            }
        }
        return 0;
    }

    public void clearCache() {

        if (chapterCountCache != null) {
            chapterCountCache.clear();
        }
    }

    public void loadChapterCounts(String bookId, final String chapterId, final String trId, final ChapterCountListener listener) {

        String key = buildCacheKey(chapterId, trId);
        if (chapterCountCache != null && chapterCountCache.containsKey(key)) {
            if (listener != null) {
                // get can still return null here if the list was collected between containsKey and
                // get.
                listener.onChapterCountsLoaded(chapterId, trId, chapterCountCache.get(key));
            }
            return;
        }
        if (pendingNames != null) {
            // A second request for a key that is still loading is dropped without calling its
            // listener.
            if (pendingNames.containsKey(key)) {
                return;
            }

            pendingNames.put(key, chapterId);
            //将当前加入到pendingNames中，后续同一目录下得预加载都会检测这个集合，直到当前任务加载完成并从集合中移除
        }
        // The task receives these same map instances, so its writes land in this object's caches.
        FetchChapterCountsTask task = new FetchChapterCountsTask(bookId, chapterId, trId, listener, chapterCountCache, pendingNames);
        task.start(null);
    }


    public static class FetchChapterCountsTask extends AsyncRunner<List<TrChapterCount>> {


        public final String chapterId;
        public final String trId;
        public final String bookId;

        public final ChapterCountListener listener;
        public final SoftValueMap<String, List<TrChapterCount>> chapterCountCache;
        public final SoftValueMap<String, String> pendingNames;

        public FetchChapterCountsTask(String bookId, String chapterId, String trId, ChapterCountListener listener, SoftValueMap<String, List<TrChapterCount>> chapterCountCache, SoftValueMap<String, String> pendingNames) {
            this.bookId = bookId;
            this.chapterId = chapterId;
            this.trId = trId;
            this.listener = listener;
            this.chapterCountCache = chapterCountCache;
            this.pendingNames = pendingNames;
        }


        @Override
        public List<TrChapterCount> doInBackground(Void... params) {
            return requestChapterCounts(bookId, trId, chapterId);
        }


        @Override
        public void onPostExecute(List<TrChapterCount> chapterCounts) {
            // The listener runs before the result is cached, so a callback that reads
            // getChapterCount for this key still sees the earlier cache contents.
            super.onPostExecute(chapterCounts);
            if (listener != null) {
                listener.onChapterCountsLoaded(chapterId, trId, chapterCounts);
            }
            String key = buildCacheKey(chapterId, trId);
            // 缓存结果并清理暂存信息
            if (chapterCounts != null) {
                // A null result is not cached, so the next load for this key fetches again.
                chapterCountCache.put(key, chapterCounts);

            }
            if (pendingNames != null) {
                // Removing the pending key last lets a later load start a fresh fetch when nothing
                // was cached.
                pendingNames.remove(key);
            }
        }
    }

    public static String cacheKey(String chapterId, String trId) {
        return buildCacheKey(chapterId, trId);
    }

    public static List fetchChapterCounts(String bookId, String trId, String chpId) {
        return requestChapterCounts(bookId, trId, chpId);
    }

}

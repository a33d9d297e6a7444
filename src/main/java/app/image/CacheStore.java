/*
 * Keeps URL-keyed response data as CacheBean rows through LitePal, with keys optionally passed
 * through CryptDesManager.encode. Reads go through loadCache, which first moves a matching
 * PrefsHelper entry into the database and queues a network refresh on the CPU pool, and otherwise
 * queries the first matching row. storeCache replaces any row with the same key, while upsertCache
 * inserts a row or updates selected columns in place. Column names and fixed values come from
 * decodeString over the file's private table.
 */
package app.image;

import android.content.ContentValues;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.CacheBean;
import com.jni.crypt.project.CryptDesManager;

import app.net.HttpClient;
import app.util.PrefsHelper;

import org.litepal.LitePal;

public class CacheStore {
    public static CacheBean putCache(boolean isEncode, String url, String data) {
        return storeCache(isEncode, url, data);
    }

    /**
     * Looks the URL up with encoding on, so callers pass the raw URL and the stored row holds its
     * encoded form.
     */
    public static CacheBean getCache(String url) {
        return loadCache(url, true);
    }


    /**
     * Source table for decodeString; each call reads a slice of it, so every range used in this
     * file must lie within its length.
     */
    private static short[] strings = {6176, 6183, 6201, 6261, 6248 ,6261 ,6250, 2314, 2317, 2323, 2399, 2370, 2399, 2368, 6632, 6639, 6626, 6653, 6635, 4085, 4082, 4076, 4000, 4029, 4000, 4031, 9009, 9014, 9000, 1335, 1322, 1326, 1318, 7455, 7450, 7439, 7450, 3820, 3809, 3827, 3828, 3789, 3823, 3812, 3817, 3814, 3817, 3813, 3812, 9628, 9619, 9626, 9630, 9613, 4915, 4916, 4906, 4966, 4987, 4966, 4985 };
    /**
     * Builds a string of s - r chars by XORing each table entry from index r up to, but not
     * including, s with key; for example decodeString(0,7,k) yields 7 chars. An r greater than s
     * makes a negative array size and throws.
     */
    private static String decodeString(int r , int s , int key){
        char[] chars = new char[s-r];
        for (int i = 0; i<s-r ; i ++){
            chars[i] = (char) (strings[r+i] ^ key);
        }
        return new String(chars);
    }

    public static CacheBean loadCache(final String key, final boolean isEncode) {
        // A preference stored under the same key takes priority over the database and is removed
        // as it is read, so it moves into the database only once.
        if (PrefsHelper.containsKey(key)) {
            String data = PrefsHelper.getString(key, "");
            PrefsHelper.remove(key);
            if (!TextUtils.isEmpty(data)) {
                // Refresh the entry in the background while returning the stored data right away.
                ThreadPoolManager.getInstance().executeCpu(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a pool thread with the raw key; putCache then encodes it when
                        // isEncode is true, so the refreshed row gets the same key form as the one
                        // stored below. An empty or invalid response leaves the stored data as it
                        // is.
                        String response = HttpClient.requestUrl(key);
                        if (!TextUtils.isEmpty(response) && HttpClient.isValid(response)) {
                            putCache(isEncode, key, response);
                        }
                    }
                });
                // Returns the row built from the preference data, not the result of the background
                // refresh.
                return storeCache(isEncode, key, data);
            }
        }
        // A caller that already passes an encoded key must give isEncode false, or the key is
        // encoded twice and no row matches.
        String code = isEncode ? CryptDesManager.encode(key) : key;
        try {
            // LitePal takes the first argument as the condition with a placeholder and the rest as
            // its values; any query failure is printed and turned into null, the same result as a
            // miss.
            return LitePal.where(decodeString(0,7,6229), code).findFirst(CacheBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CacheBean storeCache(boolean isEncode, String key, String response) {
        if (isEncode) {
            key = CryptDesManager.encode(key);
        }
        // Deleting first keeps one row per key on this path, so repeated stores replace rows
        // rather than add them.
        LitePal.deleteAll(CacheBean.class,decodeString(7,14, 2431) , key);
        CacheBean cacheBean = new CacheBean();
        cacheBean.setUrl(key);
        cacheBean.setTime(System.currentTimeMillis());
        cacheBean.setData(response);
        cacheBean.setClear(decodeString(14,19, 6542));
        // The bean is returned whether or not save reports success.
        cacheBean.save();
        return cacheBean;
    }

    public static void deleteCache(CacheBean cacheBean) {
        if (cacheBean != null) {
            try {
                // Deletes by the URL already held in the bean, which is in its stored form, so no
                // encoding is applied here.
                LitePal.deleteAll(CacheBean.class,decodeString(19,26, 3968), cacheBean.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void removeCache(String url) {
        if (!TextUtils.isEmpty(url)) {
            // getCache encodes the URL, and deleteCache ignores the null it returns when nothing
            // is stored.
            deleteCache(getCache(url));
        }
    }

    public static boolean saveUrl(String url) {
        return saveUrlData(url, null);
    }

    public static boolean saveUrlData(String url, String data) {
        return upsertCache(url, data, null, null);
    }

    public static boolean upsertCache(String url, String data, String lastModified, String clear) {
        boolean result = false;
        // Encoded once here and passed to loadCache with isEncode false, so the lookup and the
        // insert or update use the same key.
        String code = CryptDesManager.encode(url);
        try {
            CacheBean tmpCache = loadCache(code, false);
            if (tmpCache == null) {
                CacheBean cache = new CacheBean();
                cache.setUrl(code);
                cache.setTime(System.currentTimeMillis());
                if (data != null) {
                    cache.setData(data);
                }
                if (lastModified != null) {
                    cache.setLastModified(lastModified);
                }
                if (clear != null) {
                    cache.setClear(clear);
                }
                cache.save();
                // Only the insert path sets true; the update branch returns false even when it
                // succeeds, and an exception before this line also leaves false.
                result = true;
            } else {
                // Only non-null arguments become columns, so an update never clears an existing
                // value, while the time column is refreshed on each update.
                ContentValues values = new ContentValues();
                values.put(decodeString(26,29, 9028), code);
                values.put(decodeString(29,33, 1347), Long.valueOf(System.currentTimeMillis()));
                if (data != null) {
                    values.put(decodeString(33,37, 7547), data);
                }
                if (lastModified != null) {
                    values.put(decodeString(37,49, 3712), lastModified);
                }
                if (clear != null) {
                    values.put(decodeString(49,54, 9727), clear);
                }
                // Updates every row matching the encoded key, not just the one loadCache returned.
                LitePal.updateAll(CacheBean.class, values, decodeString(54,61, 4934), code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

/*
 * Keeps a reader's local history in two stores: short recent lists saved as separator-joined
 * strings in PrefsHelper, and footprints, bookmarks and search strings saved as LitePal rows.
 * Preference keys, conditions, order clauses and separators all come from decrypt over one shared
 * table, so each caller must pass the exact range and key of its entry. addToRecentList and
 * addToHistoryList write strings in the format that parseSearchStrs and getReadHistory split, and
 * the clear methods reset preferences to empty. sendPostRequest is the one network helper, posting
 * a parameter map to the account URL.
 */
package app.collect;

import android.content.Context;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.BookMark;
import com.nornenix.ebook.app.bean.Footprint;
import com.nornenix.ebook.app.bean.SearchStr;

import app.image.UrlBuilder;
import app.net.NetRequest;
import app.net.HttpClient;
import app.net.ResponseCallback;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class BookDatabase {
    private static short[] encryptedChars = {5785, 5775, 5771, 5784, 5769, 5762, 5813, 5762, 5763, 5785, 5790, 5765, 5784, 5779, 5813, 5761, 5775, 5779, 8949, 8931, 8935, 8948, 8933, 8942, 8921, 8933, 8937, 8939, 8943, 8933, 8921, 8942, 8943, 8949, 8946, 8937, 8948, 8959, 8921, 8941, 8931, 8959, 4378, 4379, 4354, 4369, 4376, 4413, 4368, 4436, 4425, 4436, 4427, 2505, 7776, 7788, 7776, 7755, 7792, 7803, 7779, 7802, 7800, 7803, 7797, 7792, 7755, 7783, 7793, 7797, 7782, 7799, 7804, 7755, 7804, 7805, 7783, 7776, 7803, 7782, 7789, 7755, 7807, 7793, 7789, 446, 6434, 6452, 6448, 6435, 6450, 6457, 6414, 6457, 6456, 6434, 6437, 6462, 6435, 6440, 6414, 6458, 6452, 6440, 1829, 1843, 1847, 1828, 1845, 1854, 1801, 1845, 1849, 1851, 1855, 1845, 1801, 1854, 1855, 1829, 1826, 1849, 1828, 1839, 1801, 1853, 1843, 1839, 8129, 8141, 8129, 8170, 8145, 8154, 8130, 8155, 8153, 8154, 8148, 8145, 8170, 8134, 8144, 8148, 8135, 8150, 8157, 8170, 8157, 8156, 8134, 8129, 8154, 8135, 8140, 8170, 8158, 8144, 8140, 2946, 2947, 2970, 2953, 2944, 2981, 2952, 3020, 3025, 3020, 3027, 3189, 3175, 3184, 3171, 3154, 3183, 3179, 3171, 3110, 3170, 3171, 3189, 3173, 2158, 2168, 2172, 2159, 2174, 2165, 2114, 2165, 2164, 2158, 2153, 2162, 2159, 2148, 2114, 2166, 2168, 2148, 5032, 5054, 5050, 5033, 5048, 5043, 4996, 5048, 5044, 5046, 5042, 5048, 4996, 5043, 5042, 5032, 5039, 5044, 5033, 5026, 4996, 5040, 5054, 5026, 5396, 8616, 8634, 8621, 8638, 8591, 8626, 8630, 8638, 8699, 8639, 8638, 8616, 8632, 7503, 7500, 7491, 7503, 7513, 7517, 7502, 7519, 7508, 7491, 7508, 7507, 7496, 7491, 7506, 7507, 7498, 7513, 7504, 7491, 7511, 7513, 7493, 1716, 1719, 1720, 1716, 1698, 1702, 1717, 1700, 1711, 1720, 1711, 1704, 1715, 1720, 1700, 1702, 1717, 1715, 1715, 1704, 1705, 1720, 1708, 1698, 1726, 4281, 4276, 4285, 4264, 4333, 4336, 4333, 4338, 9749, 6355, 6367, 6355, 6392, 6339, 6344, 6352, 6345, 6347, 6344, 6342, 6339, 6392, 6356, 6338, 6342, 6357, 6340, 6351, 6392, 6351, 6350, 6356, 6355, 6344, 6357, 6366, 6392, 6348, 6338, 6366, 7650, 7651, 7674, 7657, 7648, 7621, 7656, 7596, 7601, 7596, 7603, 7596, 7661, 7650, 7656, 7596, 7663, 7652, 7661, 7676, 7672, 7657, 7678, 7621, 7656, 7596, 7601, 7596, 7603, 7596, 7661, 7650, 7656, 7596, 7678, 7657, 7661, 7656, 7644, 7661, 7659, 7657, 7596, 7601, 7596, 7603, 8959, 8958, 8935, 8948, 8957, 8920, 8949, 8881, 8876, 8881, 8878, 8881, 8944, 8959, 8949, 8881, 8946, 8953, 8944, 8929, 8933, 8948, 8931, 8920, 8949, 8881, 8876, 8881, 8878, 8881, 8944, 8959, 8949, 8881, 8931, 8948, 8944, 8949, 8897, 8944, 8950, 8948, 8881, 8876, 8881, 8878};
    /**
     * Builds a string of end - start chars, each the table entry at start + i XORed with key;
     * decrypt(18, 42, key), for instance, reads 24 entries. A range past the table's end throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encryptedChars[start + i] ^ key);
        }
        return new String(chars);
    }

	/**
	 * 添加搜索的关键字
	 */
	public static void addSearchHistory(String str) {
		addToRecentList(decrypt(0, 18, 5866), str);
	}

	/**
	 * 添加阅读过的小说的id 记录
	 */
	public static void addReadHistory(String bid) {
		addToRecentList(decrypt(18, 42, 8838), bid);
	}

	/**
	 *	保存足迹信息
	 */
	public static void saveFootprint(Book book) {
		// The delete first removes any footprint with the same book id, so viewing a book again
		// replaces its row instead of duplicating it. A null book or a failing save is printed and
		// swallowed, but the size check below still runs.
		try {
			LitePal.deleteAll(Footprint.class, decrypt(42, 53, 4468), String.valueOf(book.getId()));
			Footprint footprint = new Footprint();
			footprint.setName(book.getName());
			footprint.setAuthor(book.getAuthor());
			footprint.setCategory(book.getCName());
			footprint.setContent(book.getDesc());
			footprint.setIcon(book.getImg());
			footprint.setNovelId(String.valueOf(book.getId()));
			footprint.setSaveTime(String.valueOf(System.currentTimeMillis()));
			footprint.save();
		}catch (Exception e){
			e.printStackTrace();
		}
		// Only one row is removed per call: at count 51 one deletion leaves 50, while any larger
		// count shrinks by at most one each call.
		int count = LitePal.count(Footprint.class);
		if(count > 50){ //最多存放50条足迹信息
			LitePal.findFirst(Footprint.class).delete();
		}
	}

	/**
	 * 添加到近五条记录中
     */
	public static void addToRecentList(String key, String value) {
		try {
			String separator = decrypt(53, 54, 2538);
			String recentStr = PrefsHelper.getString(key, "");
			List<String> keys = new ArrayList<String>();
			if (!TextUtils.isEmpty(recentStr)) {
				// String.split drops trailing empty pieces, so the trailing separator written
				// below adds nothing to split.length.
				String[] split = recentStr.split(separator);
				for (String k : split) {
					if (!TextUtils.isEmpty(k) && !value.equals(k)) {
						keys.add(k);
					}
				}
				if (split.length >= 5) {
					keys.remove(keys.size() - 1);// [5条]移除最后一条
				}
			}
			// 添加最近访问记录
			keys.add(0, value);

            // Every entry, including the last, is followed by the separator.
            String str = "";
			for (String k : keys) {
                str += k + separator;
			}
			PrefsHelper.putString(key, str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 添加到近五条记录中
     */
	public static void addToHistoryList(String value) {
		String key = decrypt(54, 85, 7700);
		try {
			String separator = decrypt(85, 86, 413);
			String recentStr = PrefsHelper.getString(key, "");
			List<String> keys = new ArrayList<String>();
			if (!TextUtils.isEmpty(recentStr)) {
				String[] split = recentStr.split(separator);
				for (String k : split) {
					if (!TextUtils.isEmpty(k) && !value.equals(k)) {
						keys.add(k);
					}
				}
				if (split.length >= 5) {
					keys.remove(keys.size() - 1);// [5条]移除最后一条
				}
			}
			// 添加最近访问记录
			keys.add(0, value);

            String str = "";
			for (String k : keys) {
				str += k + separator;
			}
			PrefsHelper.putString(key, str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes every footprint row at once; FootprintPresenter reloads afterwards.
	 */
	public static void clearFootprints(){
		LitePal.deleteAll(Footprint.class);
	}

	/**
	 * Clearing writes an empty string rather than removing the key. Splitting it gives one empty
	 * piece, which the readers skip, so they return an empty list.
	 */
	public static void clearSearchHistory(){
		PrefsHelper.putString(decrypt(86, 104, 6481), "");
	}

	public static void clearBookHistory(){
		PrefsHelper.putString(decrypt(104, 128, 1878), "");
	}
	public static void clearSearchStrs(){
		PrefsHelper.putString(decrypt(128, 159, 8117), "");
	}
    /**
     * 查找书签
     */
    public static List<BookMark> findBookMarks(String bid) {
        // bid is the single argument bound to the decoded condition, and rows are sorted by a
        // decoded order clause.
        return LitePal.where(decrypt(159, 170, 3052), bid).order(decrypt(170, 183, 3078)).find(BookMark.class);
    }

	/**
	 * 读取最近5条搜索记录[最新在前]
	 */
	public static List<SearchStr> getSearchHistory() {
		return parseSearchStrs(decrypt(183, 201, 2077));
	}

	public static List<SearchStr> getHotSearchWords() {
		return parseSearchStrs(decrypt(201, 225, 5083));
	}

	/**
	 * Each non-empty piece becomes one SearchStr in stored order. If reading or splitting throws,
	 * the exception is printed and whatever was collected so far is returned, never null.
	 */
	public static List<SearchStr> parseSearchStrs(String key) {
		String separator = decrypt(225, 226, 5431);
		List<SearchStr> bookIds = new ArrayList<SearchStr>();
		try {
			String recentStr = PrefsHelper.getString(key, "");
			String[] split = recentStr.split(separator);
			for (String id : split) {
				if (!TextUtils.isEmpty(id)) {
					SearchStr b = new SearchStr(id);
					bookIds.add(b);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookIds;
	}
    /**
     * 读取足迹
     */
    public static List<Footprint> findFootprints() {
        // Sorted by a decoded order clause; FootprintPresenter tags and displays the returned
        // rows.
        return LitePal.order(decrypt(226, 239, 8667)).find(Footprint.class);
    }

	/**
	 *  获取 rotate 的 搜索记录
	 *  @param searchFlag 是否是搜索记录
	 */
	public static List<SearchStr> getRotatingSearchStrs(boolean searchFlag) {
		List<SearchStr> bookIds = new ArrayList<SearchStr>();
		String indexKey;
		if (searchFlag) {
			indexKey = decrypt(239, 262, 7452);
		} else {
			indexKey = decrypt(262, 287, 1767);
		}
		try {
			int num = 10; // 本地查询次数
			// Type 0 selects search entries and 1 the others, passed as a string to the decoded
			// condition.
			int type = searchFlag ? 0 : 1;
			List<SearchStr> findAll = LitePal.where(decrypt(287, 295, 4301), type + "").find(SearchStr.class);
			if (findAll != null && findAll.size() > 0) {
				for (int i = 0; i < num; i++) {
					int index = PrefsHelper.getInt(indexKey, 0);
					// A stored index beyond the current row count, e.g. after rows were deleted,
					// restarts from the first row.
					if (index >= findAll.size()) {
						index = 0;
					}
					bookIds.add(findAll.get(index));
					index++;
					if (index >= findAll.size()) {
						index = 0;
					}
					PrefsHelper.putInt(indexKey, index);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookIds;
	}

	/**
	 * 读取最近5条浏览记录[最新在前]
	 */
	public static List<String> getReadHistory() {
		String separator = decrypt(295, 296, 9782);
		List<String> bookIds = new ArrayList<String>();
		try {
			String recentStr = PrefsHelper.getString(decrypt(296, 327, 6311), "");
			String[] split = recentStr.split(separator);
			for (String id : split) {
				if (!TextUtils.isEmpty(id)) {
					bookIds.add(id);
				}
                
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookIds;
	}

    /**
     * 保存书签属性
     */
    public static void saveBookMark(BookMark bookMark) {
        // The save time is stamped here, so every bookmark saved through this method carries its
        // saving moment in milliseconds as a string.
        bookMark.setSaveTime(String.valueOf(System.currentTimeMillis()));
        bookMark.save();
    }

    /**
     * 书签是否已存在
     */
    public static boolean isBookMarked(String bookId, String chapterName, String chapterMark) {
        // Three arguments are bound to the decoded condition; existence means at least one
        // matching row is found.
        BookMark firstOrDefault = LitePal.where(decrypt(327, 373, 7564), bookId, chapterName, chapterMark).findFirst(BookMark.class);
        return firstOrDefault != null;
    }
    /**
     * 发送请求
     * @param paramsMap 参数
     */
    public static void sendPostRequest(Context context, Map<String, String> paramsMap, ResponseCallback callback) {
        // Shows a loading indicator and sends the map as POST parameters to the account URL, with
        // the response going to callback; params and URL are set before execute.
        NetRequest req = HttpClient.createRequest(context, HttpClient.Method.POST);
        req.setShowLoading(true);
        req.setParams(paramsMap);
        req.setUrl(UrlBuilder.buildAccountUrl());
        req.execute(callback);
    }

    public static void deleteBookMark(String bookId, String chapterId, String chapterMark) {
        // Deletes all bookmark rows matching the three arguments bound to the decoded condition;
        // no match removes nothing.
        LitePal.deleteAll(BookMark.class, decrypt(373, 419, 8849), bookId, chapterId, chapterMark);
    }
}

/*
 * Fetches a chapter payload over HTTP, parses its JSON and stores the chapter and its neighbours
 * in the LitePal database and in ChapterCache. isChapterReady and loadChapter go through
 * loadChapterData, which calls decryptResponse, decryptPayload and HttpClient.request, and then
 * saveChapterResponse, which calls upsertChapter up to three times: for the current chapter, the
 * previous one and the next one. Every JSON key, column name and query string is built at run time
 * by decodeChars from a shared table of shorts, each slice with its own XOR key. Network and parse
 * errors are printed and become an empty string or false, never a thrown exception.
 */
package comic.chapter.cache;

import android.content.ContentValues;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.BookChapter;
import com.jni.crypt.project.CryptDesManager;
import com.milalor.data.bean.ComicChapterBean;

import app.account.ServerConfig;
import app.account.SettingHelper;
import app.account.ShareHelper;
import app.callback.Task;
import app.net.HttpClient;
import app.reader.cache.ChapterCache;

import java.util.List;

import org.json.JSONObject;
import org.litepal.LitePal;

public class ChapterDataSync {

	/**
	 * Read only through decodeChars; every caller passes fixed start and end indexes, so resizing
	 * or reordering any slice shifts every later index pair below.
	 */
	private static short[] encodedChars = {
			5698, 5701, 5712, 5701, 5700, 5698,
			6625, 6628, 6641, 6628,
			8622, 8615, 8629, 8581, 8617, 8616, 8626, 8611, 8616, 8626,
			5185, 4008, 4018, 4026, 3975, 4027, 4023, 4022, 4030, 4119,
			4107, 8695, 8690, 8679, 8690,
			6528, 6540, 6541, 6551, 6534, 6541, 6551,
			3137, 3144, 3162, 3178, 3142, 3143, 3165, 3148, 3143, 3165,
			2337, 2348, 2339, 2351, 2343, 2346, 2355, 2366,
			8262, 8257, 8268,
			5867, 5836, 5840, 5847, 5864, 5830, 5850,
			7946, 7937, 7937, 7936, 7995, 7959, 7948, 7941, 7958, 7937,
			4529, 4526, 4514, 4541,
			5617, 5616, 5609, 5626, 5619, 5590, 5627, 5567, 5538, 5567, 5536, 5567, 5630, 5617, 5627, 5567, 5616, 5622, 5627, 5567, 5538, 5567, 5536,
			3495, 3494, 3519, 3500, 3493, 3456, 3501,
			7176, 7191, 4698, 4700, 4689, 6118, 6121, 6117, 6125,
			3855, 3862, 3867,
			1377, 1382, 1387,
			5798, 5802, 5803, 5809, 5792, 5803, 5809,
			5160, 5153, 5171, 5123, 5167, 5166, 5172, 5157, 5166, 5172,
			9592, 9567, 9539, 9540, 9595, 9557, 9545,
			4687, 4676, 4676, 4677, 4734, 4690, 4681, 4672, 4691, 4676
	};

	// XOR-decodes the slice [from, to) of the encoded table with the given key
	private static String decodeChars(int from, int to, int offset) {
		// The length is to minus from, so from must not exceed to and to must not pass the table's
		// end, otherwise this throws; for example (0, 6, key) yields a 6-character string.
		char[] decoded = new char[to - from];

		for (int i = 0; i < to - from; i++) {
			decoded[i] = (char) (encodedChars[from + i] ^ offset);
		}

		return new String(decoded);
	}

	/**
	 * A single shared Task that decryptPayload hands to HttpClient.request when seed is true; its
	 * own table and decodeChars shadow the outer ones.
	 */
	public static final Task keyRotationTask = new Task() {

		private short[] encodedChars = {
				2555, 2551, 2549, 2545, 2555, 2535, 2555, 2544, 2553, 2536, 2540, 2557, 2538, 2535, 2554, 2553, 2555, 2547, 2535, 2541, 2538, 2548, 2539, 2535, 2547, 2557, 2529
		};

		private String decodeChars(int from, int to, int offset) {
			char[] decoded = new char[to - from];

			for (int i = 0; i < to - from; i++) {
				decoded[i] = (char) (encodedChars[from + i] ^ offset);
			}

			return new String(decoded);
		}

		// Moves the first stored entry to the end of the list
		@Override
		public void run() {
			// The setting key is decoded from all 27 entries of the inner table.
			String str = decodeChars(0, 27, 2488);

			try {
				// This cast is unchecked: if the stored value is not a List, the
				// ClassCastException is caught below and the setting stays unchanged.
				List<String> keys = (List<String>) SettingHelper.getValue(str);
				if (keys != null && keys.size() > 0) {
					// For example [a, b, c] becomes [b, c, a]; a one-element list comes out the
					// same but is still written back.
					keys.add(keys.remove(0));
					SettingHelper.putValue(str, keys);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	};

	/**
	 * Skips the subscription check, so true means the response had the success status and
	 * saveChapterResponse stored it.
	 */
	public static boolean isChapterReady(final String novelId, final String chapterId) {
		return loadChapter(novelId, chapterId, false);
	}

	/**
	 * Returns false on an empty response, a JSON error or a status other than 1; with
	 * checkSubscribe, an unsubscribed chapter returns true without saving, and otherwise the
	 * result is saveChapterResponse's.
	 */
	public static boolean loadChapterData(final String novelId, final String chapterOid, final String inputContent, final boolean checkSubscribe) {
		boolean isLoaded = false;
		String url = ServerConfig.buildImageUrl(novelId, chapterOid);
		String loadResponse = decryptResponse(url);
		if (!TextUtils.isEmpty(loadResponse)) {
			try {
				JSONObject jsonObject = new JSONObject(loadResponse);
				// optInt yields 0 when the field is missing, so a missing status counts as
				// failure.
				if (jsonObject.optInt(decodeChars(0, 6, 5681)) == 1) {
					boolean isChapterSubscribed = false;
					if (checkSubscribe) {
						// If the nested object is absent, optJSONObject returns null and the next
						// line throws a NullPointerException, which is caught below and leaves the
						// result false.
						JSONObject bookObject = jsonObject.optJSONObject(decodeChars(6, 10, 6533));
						isChapterSubscribed = bookObject.optInt(decodeChars(10, 20, 8646)) == 1;
					}
					if (checkSubscribe == false || isChapterSubscribed) {
						isLoaded = saveChapterResponse(novelId, loadResponse, chapterOid);
					} else {
						// Reported as loaded although nothing is written to the database or cache.
						isLoaded = true;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return isLoaded;
	}

	public static boolean loadChapter(final String novelId, final String chapterId, final boolean checkSubscribe) {
		return loadChapterData(novelId, chapterId, null, checkSubscribe);
	}

	/**
	 * Joins chapter id, read page, total pages and url with a one-character separator from the
	 * table; a null chapter gives null.
	 */
	public static String chapterKeyOf(final BookChapter chapter) {
		if (chapter == null) {
			return null;
		} else {
			String osplit = decodeChars(20, 21, 5244);
			return chapter.getChapterId() + osplit + chapter.getReadPage() + osplit + chapter.getAllPage() + osplit + chapter.getUrl();
		}
	}

	/**
	 * True once the nested chapter object exists and all upserts have run; false on empty input, a
	 * missing object or any exception, including one thrown after some rows were already written.
	 */
	public static boolean saveChapterResponse(String novelId, String jsonStr, String cpOid) {
		boolean saveResult = false;
		String cdata = decodeChars(21, 29, 4056);
		// The ids are compared against this value; an id equal to it counts as absent and gets no
		// row.
		String split = decodeChars(29, 31, 4154);
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				JSONObject chapterObject = jsonObject.optJSONObject(decodeChars(31, 35, 8595));
				if (chapterObject != null) {
					// Content, oid, pid and nid pass through CryptDesManager.decodeContent, while
					// hosts and the share flag are stored as received.
					String content = CryptDesManager.decodeContent(chapterObject.optString(decodeChars(35, 42, 6627)));
					boolean hasContent = chapterObject.optInt(decodeChars(42, 52, 3113)) == 1;

					String oid = CryptDesManager.decodeContent(chapterObject.optString(decodeChars(52, 57, 2370)));
					String pid = CryptDesManager.decodeContent(chapterObject.optString(decodeChars(57, 60, 2394)));
					String nid = CryptDesManager.decodeContent(chapterObject.optString(decodeChars(60, 63, 8232)));

					String hosts = chapterObject.optString(decodeChars(63, 70, 5795));
					String need_share = chapterObject.optString(decodeChars(70, 80, 8036));

					if (!split.equals(cpOid)) {
						// The full row for the requested chapter is keyed by cpOid, and the
						// decoded oid is passed in the chapterName slot.
						upsertChapter(true, novelId, cpOid, oid, pid, nid, content, hasContent, hosts, need_share);
					}
					if (!split.equals(pid)) {
						// A placeholder row for the previous chapter, with cpOid as its next id
						// and no content; isContent is false, so an existing row keeps its
						// has-content flag, while a new row takes this chapter's.
						upsertChapter(false, novelId, pid, "", decodeChars(80, 82, 4508), cpOid, null, hasContent, hosts, "");
					}
					if (!split.equals(nid)) {
						// A placeholder row for the next chapter, with cpOid as its previous id
						// and the same flag rules as the previous-chapter row.
						upsertChapter(false, novelId, nid, "", cpOid, decodeChars(82, 84, 4495), null, hasContent, hosts, "");
					}
					saveResult = true;
					// The optional nested object is kept as JSON text through
					// ShareHelper.setLastKey.
					if (chapterObject.has(cdata)) {
						JSONObject extra = chapterObject.optJSONObject(cdata);
						if (extra != null) {
							ShareHelper.setLastKey(extra.toString());
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return saveResult;
	}

	public static String decryptResponse(String url) {
		return decryptPayload(url, true);
	}

	/**
	 * seed decides whether keyRotationTask goes with the request; any exception leaves the empty
	 * string, which callers treat as failure.
	 */
	public static String decryptPayload(String url, boolean seed) {
		String result = "";
		try {
			result = HttpClient.request(url, false, 0L, false, seed ? keyRotationTask : null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	public static void upsertChapter(boolean isContent, String novelId, String chapterOid, String chapterName, String chapterPid, String chapterNid, String chapterData, boolean chapterData2, String hosts, String needShare) {
		// Boxed so it can go into ContentValues.put.
		Boolean chapterFlag = chapterData2;
		// The where clause has two placeholders, bound to novelId and chapterOid in both the
		// lookup and the update.
		String where = decodeChars(84, 107, 5535);
		ComicChapterBean chapter = LitePal.where(where, novelId, chapterOid).findFirst(ComicChapterBean.class);
		if (chapter != null) {
			// For an existing row only non-empty arguments are copied, so blanks never overwrite
			// stored values, and each copied value goes both to the update and to the bean handed
			// to the cache.
			ContentValues values = new ContentValues();
			if (!TextUtils.isEmpty(novelId)) {
				values.put(decodeChars(107, 114, 3529), novelId);
				chapter.setNovelId(novelId);
			}
			// Besides empty ids, an id equal to a short constant from the table is skipped; the
			// same test guards pid and nid.
			if (!TextUtils.isEmpty(chapterOid) && !decodeChars(114, 116, 7205).equals(chapterOid)) {
				values.put(decodeChars(116, 119, 4661), chapterOid);
				chapter.setOid(chapterOid);
			}
			if (!TextUtils.isEmpty(chapterName)) {
				values.put(decodeChars(119, 123, 6024), chapterName);
				chapter.setName(chapterName);
			}
			if (!TextUtils.isEmpty(chapterPid) && !decodeChars(114, 116, 7205).equals(chapterPid)) {
				values.put(decodeChars(123, 126, 3967), chapterPid);
				chapter.setPid(chapterPid);
			}
			if (!TextUtils.isEmpty(chapterNid) && !decodeChars(114, 116, 7205).equals(chapterNid)) {
				values.put(decodeChars(126, 129, 1295), chapterNid);
				chapter.setNid(chapterNid);
			}
			if (!TextUtils.isEmpty(chapterData)) {
				values.put(decodeChars(129, 136, 5829), chapterData);
				chapter.setContent(chapterData);
			}
			if (isContent) {
				values.put(decodeChars(136, 146, 5184), chapterFlag);
				chapter.setHasContent(chapterFlag.booleanValue());
			}
			if (!TextUtils.isEmpty(hosts)) {
				values.put(decodeChars(146, 153, 9520), hosts);
				chapter.setHostKey(hosts);
			}
			if (!TextUtils.isEmpty(needShare)) {
				values.put(decodeChars(153, 163, 4641), needShare);
				chapter.setNeed_share(needShare);
			}
			// Writes only the columns collected in values, for every row matching the key pair.
			LitePal.updateAll(ComicChapterBean.class, values, where, novelId, chapterOid);
		} else {
			// A new row stores every argument as given, null or empty included, with url set to
			// the empty string.
			chapter = new ComicChapterBean();
			chapter.setNovelId(novelId);
			chapter.setOid(chapterOid);
			chapter.setName(chapterName);
			chapter.setUrl("");
			chapter.setPid(chapterPid);
			chapter.setNid(chapterNid);
			chapter.setContent(chapterData);
			chapter.setHasContent(chapterFlag);
			chapter.setHostKey(hosts);
			chapter.setNeed_share(needShare);
			chapter.save();
		}
		// Both branches end here, so the cache receives the bean after each upsert.
		ChapterCache.getInstance().cacheComicChapterBean(chapter);
	}

}

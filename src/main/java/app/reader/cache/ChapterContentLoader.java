/*
 * Downloads a chapter as JSON, checks its status field, and pulls out the encoded chapter text and
 * the ids of the previous and next chapters. It records those chapters in the LitePal ChapterBean
 * table and in ChapterCache, then turns the text into indented paragraphs and writes it,
 * re-encoded, under the text cache directory. fetchChapter is the entry point: it builds a URL
 * when none is given, calls downloadContent, and passes a good body to saveChapterContent. That
 * method calls saveChapterRecord up to three times and then formatContent. Nearly every string
 * constant is rebuilt at call time by decode, each from a fixed slice of encodedChars and an XOR
 * value.
 */
package app.reader.cache;

import android.content.ContentValues;
import android.text.Html;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.BookChapter;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.jni.crypt.project.CryptDesManager;

import app.account.ServerConfig;
import app.account.SettingHelper;
import app.account.ShareHelper;
import app.callback.Task;
import app.net.CacheDirs;
import app.net.HttpClient;
import app.util.FileManager;
import app.util.AppUtils2;
import reader.cache.ReaderDataHelper;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;
import org.litepal.LitePal;

public class ChapterContentLoader {
    /**
     * Shared table for every decode call in this class. Each call reads a fixed [i, j) slice, so
     * adding or removing an entry shifts every later slice and changes each string built from it.
     */
    private static short[] encodedChars = new short[]{(short) 2924, (short) 2866, (short) 2850, (short) 2943, (short) 2926, (short) 9772, (short) 9771, (short) 5386, (short) 5442, (short) 5454, (short) 5471, (short) 5468, (short) 5399, (short) 2411, (short) 2357, (short) 2341, (short) 2409, (short) 8124, (short) 8162, (short) 8178, (short) 8096, (short) 8111, (short) 8126, (short) 6818, (short) 6833, (short) 6908, (short) 6892, (short) 6816, (short) 3872, (short) 3948, (short) 3874, (short) 485, (short) 503, (short) 498, (short) 486, (short) 487, (short) 5938, (short) 6010, (short) 6006, (short) 5991, (short) 5988, (short) 5935, (short) 5938, (short) 6010, (short) 6006, (short) 5991, (short) 5988, (short) 5935, (short) 5938, (short) 6010, (short) 6006, (short) 5991, (short) 5988, (short) 5935, (short) 5938, (short) 6010, (short) 6006, (short) 5991, (short) 5988, (short) 5935, (short) 5938, (short) 6010, (short) 6006, (short) 5991, (short) 5988, (short) 5935, (short) 5938, (short) 6010, (short) 6006, (short) 5991, (short) 5988, (short) 5935, (short) 5938, (short) 6010, (short) 6006, (short) 5991, (short) 5988, (short) 5935, (short) 6574, (short) 11615, (short) 11615, (short) 9531, (short) 8098, (short) 8077, (short) 8148, (short) 8066, (short) 8183, (short) 8066, (short) 8179, (short) 8066, (short) 8180, (short) 8066, (short) 8179, (short) 8180, (short) 2852, (short) 2851, (short) 2870, (short) 2851, (short) 2850, (short) 2852, (short) 7915, (short) 7918, (short) 7931, (short) 7918, (short) 879, (short) 870, (short) 884, (short) 836, (short) 872, (short) 873, (short) 883, (short) 866, (short) 873, (short) 883, (short) 6431, (short) 4708, (short) 1854, (short) 1892, (short) 1896, (short) 1892, (short) 2210, (short) 18169, (short) 2260, (short) -26788, (short) 2212, (short) 8271, (short) 1365, (short) 1359, (short) 1351, (short) 1402, (short) 1350, (short) 1354, (short) 1355, (short) 1347, (short) 3838, (short) 3810, (short) 2499, (short) 2502, (short) 2515, (short) 2502, (short) 645, (short) 649, (short) 648, (short) 658, (short) 643, (short) 648, (short) 658, (short) 9171, (short) 9178, (short) 9160, (short) 9208, (short) 9172, (short) 9173, (short) 9167, (short) 9182, (short) 9173, (short) 9167, (short) 9135, (short) 9122, (short) 9133, (short) 9121, (short) 9129, (short) 5127, (short) 5150, (short) 5139, (short) 5838, (short) 5833, (short) 5828, (short) 1802, (short) 1793, (short) 1793, (short) 1792, (short) 1851, (short) 1815, (short) 1804, (short) 1797, (short) 1814, (short) 1793, (short) 8668, (short) 8643, (short) 485, (short) 506, (short) 9038, (short) 7368, (short) 8807, (short) 8765, (short) 8753, (short) 8765, (short) 4425, (short) 4424, (short) 4433, (short) 4418, (short) 4427, (short) 4462, (short) 4419, (short) 4359, (short) 4378, (short) 4359, (short) 4376, (short) 4359, (short) 4422, (short) 4425, (short) 4419, (short) 4359, (short) 4424, (short) 4430, (short) 4419, (short) 4359, (short) 4378, (short) 4359, (short) 4376, (short) 6769, (short) 6768, (short) 6761, (short) 6778, (short) 6771, (short) 6742, (short) 6779, (short) 1868, (short) 1875, (short) 3513, (short) 3519, (short) 3506, (short) 2670, (short) 2657, (short) 2669, (short) 2661, (short) 3776, (short) 3801, (short) 3796, (short) 7014, (short) 7009, (short) 7020, (short) 5578, (short) 5571, (short) 5585, (short) 5601, (short) 5581, (short) 5580, (short) 5590, (short) 5575, (short) 5580, (short) 5590, (short) 7373, (short) 7366, (short) 7366, (short) 7367, (short) 7420, (short) 7376, (short) 7371, (short) 7362, (short) 7377, (short) 7366, (short) 3108, (short) 3126, (short) 3123, (short) 3111, (short) 3110, (short) 6937, (short) 4829, (short) 4829, (short) 4829, (short) 4829, (short) 4829, (short) 4829, (short) 4829, (short) 4829, (short) 8358, (short) 9023, (short) 629, (short) 559, (short) 547, (short) 559};

    // XORs the slice [i, j) of encodedChars with s to rebuild a string.
    private static String decode(int i, int j, int s) {
        // j must not be less than i, and j past the table length throws
        // ArrayIndexOutOfBoundsException.
        char[] out = new char[j - i];
        for (int i1 = 0; i1 < j - i; i1++) {
            out[i1] = (char) (encodedChars[i + i1] ^ s);
        }
        return new String(out);
    }

    // Moves the first entry of the stored list to its end.
    public static final Task queueRotator = new Task() {
        // Private table used only by decodeKey to rebuild the setting key.
        private final short[] keyChars = new short[]{(short) 3070, (short) 3071, (short) 3046, (short) 3061, (short) 3068, (short) 3055, (short) 3059, (short) 3064, (short) 3057, (short) 3040, (short) 3044, (short) 3061, (short) 3042, (short) 3055, (short) 3058, (short) 3057, (short) 3059, (short) 3067, (short) 3055, (short) 3045, (short) 3042, (short) 3068, (short) 3043, (short) 3055, (short) 3067, (short) 3061, (short) 3049};

        private String decodeKey(int i, int j, int s) {
            char[] out = new char[j - i];
            for (int i1 = 0; i1 < j - i; i1++) {
                out[i1] = (char) (keyChars[i + i1] ^ s);
            }
            return new String(out);
        }

        @Override
        public void run() {
            // The key is rebuilt on every run from all 27 entries of keyChars.
            String key = decodeKey(0, 27, 2992);
            List list;
            try {
                // If the stored value is not a List, the cast throws, and the catch below logs it
                // and leaves the setting untouched.
                list = (List) SettingHelper.getValue(key);
                if (list != null && list.size() > 0) {
                    // Example: [a, b, c] becomes [b, c, a]. A one-element list is written back
                    // unchanged. A null or empty list is skipped, so nothing is written.
                    list.add(list.remove(0));
                    // Writing the list back means the next run starts from the new head.
                    // downloadContent passes this task to HttpClient.request only when its flag is
                    // set.
                    SettingHelper.putValue(key, list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Applies a chain of regex replacements that map some patterns to the separator nl and delete
     * others. It then splits on nl and keeps each trimmed line that isParagraph accepts and
     * cleanText leaves non-empty. Each kept line gets a fixed prefix, and the lines are joined
     * again with nl.
     */
    public static String formatContent(String text) {
        String s = decode(0, 5, 2896);
        String nl = decode(5, 7, 9761);

        // Each decoded string is treated as a regex, and each replacement runs on the output of
        // the one before. Text removed by an early step can therefore no longer match a later one.
        String stripped = text.replaceAll(s, nl)
                .replaceAll(decode(7, 13, 5420), "")
                .replaceAll(decode(13, 17, 2391), nl)
                .replaceAll(decode(17, 23, 8064), nl)
                .replaceAll(decode(23, 28, 6814), nl)
                .replaceAll(decode(28, 31, 3868), nl)
                .replaceAll(decode(31, 36, 473), "");

        StringBuffer sb = new StringBuffer();
        // split drops trailing empty pieces, so len stops at the last non-empty piece.
        String[] lines = stripped.split(nl);
        int len = lines.length;

        for (int i = 0; i < len; i++) {
            String line = lines[i].trim();
            // Blank lines, and lines where isParagraph finds no match, are dropped completely.
            if (!TextUtils.isEmpty(line) && isParagraph(line)) {

                String content = cleanText(line);
                if (!TextUtils.isEmpty(content)) {
                    // The prefix is passed through Html.fromHtml and then joined by string
                    // concatenation, so only its characters reach the output, not any spans.
                    sb.append(Html.fromHtml(decode(36, 84, 5908)) + content);

                    // The separator is skipped only after the last split piece. If that piece is
                    // dropped, the output ends with the nl that follows the last kept line.
                    if (i != len - 1) {
                        sb.append(nl);
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Removes four fixed substrings in order using plain replace, not regex, and leaves everything
     * else. A null text throws NullPointerException.
     */
    public static String cleanText(String text) {
        text = text.replace(decode(84, 85, 6542), "");
        text = text.replace(decode(85, 87, 7519), "");
        text = text.replace(decode(87, 88, 9522), "");
        text = text.replace(decode(88, 100, 8190), "");
        return text;
    }

    /**
     * Downloads and saves a chapter from the URL built from the ids, with fetchChapter's
     * nested-code check turned off.
     */
    public static boolean checkChapter(String bookId, String pid) {
        return fetchChapterAuto(bookId, pid, false);
    }

    /**
     * Returns true when the status field equals 1 and the save succeeds. With shouldDecrypt set,
     * it also returns true, without saving, when the nested code is not 1. An empty body, any
     * other status, or a JSON error gives false.
     */
    public static boolean fetchChapter(String novelId, String chapterId, String baseUrl, boolean shouldDecrypt) {
        boolean isAuto = false;
        // With no baseUrl, the URL comes from ServerConfig, and isAuto makes downloadContent pass
        // queueRotator to the request.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = ServerConfig.buildApiUrl(novelId, chapterId);
            isAuto = true;
        }
        String body = downloadContent(baseUrl, isAuto);
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonRes = new JSONObject(body);
                if (jsonRes.optInt(decode(100, 106, 2903)) == 1) {
                    if (shouldDecrypt) {
                        // If the nested object is missing, optJSONObject returns null and optInt
                        // throws NullPointerException. The catch below handles it, and the method
                        // returns false.
                        int targetCode = jsonRes.optJSONObject(decode(106, 110, 7823)).optInt(decode(110, 120, 775));
                        if (targetCode != 1) {
                            return true;
                        }
                    }
                    return saveChapterContent(novelId, body, chapterId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same as fetchChapter with a null baseUrl, so the URL is always built from the ids.
     */
    public static boolean fetchChapterAuto(String novelId, String chapterId, boolean shouldDecrypt) {
        return fetchChapter(novelId, chapterId, null, shouldDecrypt);
    }

    /**
     * Joins chapter id, read page, page count and url, each followed by a one-character separator,
     * then adds the first character of the first value if there is one. Example with separator S:
     * id 7, page 2 of 10, url u, first value "abc" gives "7S2S10SuSa". A null chapter returns
     * null.
     */
    public static String buildChapterKey(BookChapter chapter) {
        if (chapter == null) return null;

        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(chapter.getChapterId());
        String s = decode(120, 121, 6434);
        keyBuilder.append(s).append(chapter.getReadPage()).append(s)
                .append(chapter.getAllPage()).append(s).append(chapter.getUrl()).append(s);
        try {
            if (chapter.getValues() != null && chapter.getValues().size() > 0) {
                Vector<String> values = chapter.getValues();
                if (values != null && values.size() > 0) {
                    String str = values.get(0);
                    if (!TextUtils.isEmpty(str)) {
                        // Only one character is added, so chapters that differ only past the first
                        // character of that value get the same key.
                        keyBuilder.append(str.charAt(0));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading values is logged, and the key is returned without the last
            // character.
            e.printStackTrace();
        }
        return keyBuilder.toString();
    }

    /**
     * Builds dir S novelId S id S cid followed by a fixed four-character suffix, where S is one
     * decoded separator character.
     */
    public static String buildCachePath(String novelId, String id, String cid) {
        String dir = CacheDirs.getInstance().getTextDir();
        String s = decode(121, 122, 4683);
        return dir + s + novelId + s + id + s + cid + decode(122, 126, 1808);
    }

    /**
     * Uses find, so a match anywhere in body is enough. The pattern is compiled again on each
     * call.
     */
    public static boolean isParagraph(String body) {
        Matcher m = Pattern.compile(decode(126, 131, 2297)).matcher(body);
        return m.find();
    }

    /**
     * Uses a fixed middle path segment. A missing or zero-length file counts as not cached, and
     * any exception while building the path returns false.
     */
    public static boolean hasCachedFile(String novelId, String chapterId) {
        try {
            String filePath = buildCachePath(novelId, decode(131, 132, 8318), chapterId);
            File file = new File(filePath);
            if (file.exists() && file.length() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses the response and records the chapter and its neighbours. It then formats the text,
     * encodes it and writes it to disk. It returns false only for an empty jsonStr, or when the
     * formatted text and its fallback are both empty.
     */
    public static boolean saveChapterContent(String novelId, String jsonStr, String chapterId) {
        String responseJsonKey = decode(132, 140, 1317);
        String s = decode(140, 142, 3795);

        if (!TextUtils.isEmpty(jsonStr)) {
            // json starts as the raw response, so if parsing fails, formatContent works on the raw
            // string.
            String json = jsonStr;
            try {
                JSONObject jsonObject = new JSONObject(jsonStr).optJSONObject(decode(142, 146, 2471));
                if (jsonObject != null) {
                    json = jsonObject.optString(decode(146, 153, 742));

                    // The content, title and both neighbour ids are each passed through
                    // CryptDesManager.decodeContent. islast is true only when the field's int is
                    // exactly 1.
                    json = CryptDesManager.decodeContent(json);
                    boolean islast = jsonObject.optInt(decode(153, 163, 9147)) == 1 ? true : false;

                    String index1 = CryptDesManager.decodeContent(jsonObject.optString(decode(163, 168, 9164)));
                    String pidi = CryptDesManager.decodeContent(jsonObject.optString(decode(168, 171, 5239)));
                    String nidi = CryptDesManager.decodeContent(jsonObject.optString(decode(171, 174, 5792)));
                    String need_share = jsonObject.optString(decode(174, 184, 1892));

                    // Each id is compared with s, and an id equal to s gets no record.
                    if (!s.equals(chapterId)) {
                        // The current chapter's record gets the title, both neighbour ids,
                        // need_share and the islast flag.
                        saveChapterRecord(true, novelId, chapterId, index1, pidi, nidi, islast, need_share);
                    }
                    if (!s.equals(pidi)) {
                        // The previous chapter is recorded with this chapter as its next id.
                        // Because isContent is false, an existing row keeps its has-content flag.
                        saveChapterRecord(false, novelId, pidi, "", decode(184, 186, 8689), chapterId, islast, "");
                    }
                    if (!s.equals(nidi)) {
                        // The next chapter is recorded with this chapter as its previous id, again
                        // without touching an existing row's has-content flag.
                        saveChapterRecord(false, novelId, nidi, "", chapterId, decode(186, 188, 456), islast, "");
                    }
                    if (jsonObject.has(responseJsonKey)) {
                        JSONObject shareKeyObj = jsonObject.optJSONObject(responseJsonKey);
                        if (shareKeyObj != null) {
                            // The share object is kept as JSON text through
                            // ShareHelper.setLastKey.
                            ShareHelper.setLastKey(shareKeyObj.toString());
                        }
                    }
                }
            } catch (Exception e) {
                // A failure partway through is logged, and formatting goes on with whatever json
                // holds at that point. For example, if decoding worked and a later step throws,
                // the decoded text is used.
                e.printStackTrace();
            }

            String content = formatContent(json);
            if (TextUtils.isEmpty(content)) {
                // An empty result falls back to the R.string.qz text, so a file is still written.
                content = AppUtils2.getStringRes(R.string.qz);
            }
            if (!TextUtils.isEmpty(content)) {
                // The stored file holds the formatted text run through
                // CryptDesManager.encodeContent, not the server's encoded content.
                json = CryptDesManager.encodeContent(content);
                String textDir = CacheDirs.getInstance().getTextDir();
                String sep = decode(188, 189, 9057);
                // The file goes in textDir, then novelId, then a fixed segment, and is named
                // chapterId plus a fixed suffix.
                FileManager.writeText(textDir + sep + novelId + sep + decode(189, 190, 7417),
                        chapterId + decode(190, 194, 8777), json);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * If the request throws, the result is "". A body shorter than 10 characters is replaced by
     * the R.string.qz text, and a null result stays null. The flag only decides whether
     * queueRotator is passed.
     */
    public static String downloadContent(String baseUrl, boolean shouldDecrypt) {
        String result = "";
        try {
            result = HttpClient.request(baseUrl, false, 0L, false, shouldDecrypt ? queueRotator : null);
            if (result != null &&
                    result.length() < 10) {
                result = AppUtils2.getStringRes(R.string.qz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Updates or inserts a ChapterBean matched on the (novelId, oid) query, then puts the bean
     * into ChapterCache in both cases.
     */
    public static void saveChapterRecord(boolean isContent, String novelId, String oid, String name, String pid, String nid, boolean isLast, String need_share) {
        String sql = decode(194, 217, 4391);
        ChapterBean chapterBean = LitePal.where(sql, novelId, oid).findFirst(ChapterBean.class);
        if (chapterBean != null) {
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(novelId)) {
                values.put(decode(217, 224, 6687), novelId);
                chapterBean.setNovelId(novelId);
            }
            String def = decode(224, 226, 1889);
            // On update, an empty id, or one equal to def, is not written, so neighbour ids
            // already stored stay in place.
            if (!(TextUtils.isEmpty(oid) || def.equals(oid))) {
                values.put(decode(226, 229, 3542), oid);
                chapterBean.setOid(oid);
            }
            if (!TextUtils.isEmpty(name)) {
                values.put(decode(229, 233, 2560), name);
                chapterBean.setName(name);
            }
            if (!(TextUtils.isEmpty(pid) || def.equals(pid))) {
                values.put(decode(233, 236, 3760), pid);
                chapterBean.setPid(pid);
            }
            if (!(TextUtils.isEmpty(nid) || def.equals(nid))) {
                values.put(decode(236, 239, 6920), nid);
                chapterBean.setNid(nid);
            }
            if (isContent) {
                // The has-content column is set from isLast, and only for the chapter whose
                // content was fetched.
                values.put(decode(239, 249, 5538), Boolean.valueOf(isLast));
                chapterBean.setHasContent(isLast);
            }
            if (!TextUtils.isEmpty(need_share)) {
                values.put(decode(249, 259, 7331), need_share);
                chapterBean.setNeed_share(need_share);
            }
            // updateAll uses the same where clause, so it changes every matching row. The cached
            // bean is only the first match, with the same changes made in memory.
            LitePal.updateAll(ChapterBean.class, values, sql, novelId, oid);
        } else {
            // New rows get every field as passed, empty strings included, and an empty url.
            chapterBean = new ChapterBean();
            chapterBean.setNovelId(novelId);
            chapterBean.setOid(oid);
            chapterBean.setName(name);
            chapterBean.setUrl("");
            chapterBean.setPid(pid);
            chapterBean.setNid(nid);
            chapterBean.setHasContent(isLast);
            chapterBean.setNeed_share(need_share);
            chapterBean.save();
        }
        ChapterCache.getInstance().cacheChapterBean(chapterBean);
    }

    /**
     * Removes one regex, splits on a separator, and trims and cleans each line. Each kept line
     * gets a fixed prefix, and the lines are joined again. Unlike saveChapterContent, this method
     * does not apply isParagraph or encodeContent.
     */
    public static void saveTextFile(String novelId, String chapterId, String text) {
        text = text.replaceAll(decode(259, 264, 3096), "");
        StringBuffer sb = new StringBuffer();
        String nl = decode(264, 265, 6931);
        String[] split = text.split(nl);
        int len = split.length;
        for (int i = 0; i < len; i++) {
            String line = split[i].trim();
            if (!TextUtils.isEmpty(line)) {
                line = cleanText(line);
                if (!TextUtils.isEmpty(line)) {
                    sb.append(decode(265, 273, 4861) + line);
                    // As in formatContent, dropped trailing lines can leave a separator at the
                    // end.
                    if (i != len - 1) {
                        sb.append(nl);
                    }
                }
            }
        }
        text = sb.toString();
        if (!TextUtils.isEmpty(text)) {
            // Written where the reader reads it (the table of this class ends before the slices
            // the old path took, so building it threw and no text was ever written).
            File file = new File(ReaderDataHelper.chapterTextPath(novelId, chapterId));
            FileManager.writeText(file.getParent(), file.getName(), text);
        }
    }
}

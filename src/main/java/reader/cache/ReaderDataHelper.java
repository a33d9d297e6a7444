/*
 * Keeps the reader's data in two groups. The instance part turns a chapter's cached text file into
 * pages of display lines and keeps the finished page lists in a map. The static part stores
 * chapter lists, reading progress and reading positions through LitePal, stores style, font,
 * brightness and background choices through PrefsHelper, and posts EventBus messages when the
 * theme changes. loadPages reads the file into contentBytes and then calls layoutLines once per
 * page. Each call moves the shared byteOffset forward through readLine. The finished list goes
 * into pageMap, where getPages and getPageCount read it. loadPages and layoutLines lock the
 * instance while they run.
 */
package reader.cache;

import android.content.ContentValues;
import android.os.Looper;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.ReadPostion;
import com.nornenix.ebook.app.bean.RedBgImageBean;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.jni.crypt.project.CryptDesManager;

import app.image.ThreadPoolManager;
import app.image.UrlBuilder;
import app.collect.CollectManager;
import app.net.HttpClient;
import app.reader.cache.ChapterContentLoader;
import app.reader.cache.ChapterCache;
import app.reader.cache.ReadPaintManager;
import app.util.EventMessage;
import app.util.FileUtils2;
import app.util.PrefsHelper;
import app.util.DimenUtils;
import app.util.SoftReferenceMap;
import app.util.AppUtils2;
import app.util.toast.ToastUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import muguayuedu.xsapps.co.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 阅读相关数据的存取工具
 */
public class ReaderDataHelper {

    /**
     * Text that the class uses as preference keys, query conditions, charset names and event tags
     * is kept here as shorts, and decodeString turns a slice of the table back into that text.
     */
    private static short[] encodedChars = {2953, 2954, 2949, 2952, 2975, 2971, 2974, 2949, 2953, 2962, 2965, 2957, 2949, 2974,
            2971, 2952, 2952, 2971, 2973, 2975, 2949, 2961, 2975, 2947, 3075, 3086, 3086, 3082, 3112, 3077, 3137, 3164,
            3137, 3166, 3392, 3393, 3416, 3403, 3394, 3431, 3402, 3342, 3347, 3342, 3345, 9326, 9314, 9339, 9064, 9060,
            9063, 9063, 9070, 9064, 9087, 9026, 9071, 9003, 9014, 9003, 9012, 1380, 1385, 1376, 1397, 1328, 1325, 1328,
            1327, 6764, 9962, 9961, 9963, 9955, 9967, 9959, 9978, 9981, 9958, 9964, 9943, 9982, 9953, 9965, 9983, 9943,
            9953, 9964, 4869, 4872, 4865, 4884, 4945, 4940, 4945, 4942, 483, 4277, 4278, 4276, 4284, 4272, 4280, 4261,
            4258, 4281, 4275, 4232, 4257, 4286, 4274, 4256, 4232, 4286, 4275, 7794, 7781, 7777, 7780, 7747, 7784, 7777,
            7792, 7796, 7781, 7794, 7753, 7780, 3986, 3973, 3969, 3972, 4003, 3976, 3969, 3984, 3988, 3973, 3986, 4014,
            3969, 3981, 3973, 6246, 6257, 6261, 6256, 6212, 6261, 6259, 6257, 7979, 7993, 7982, 7997, 7948, 7985, 7989,
            7997, 4605, 4594, 4585, 4584, 4591, 4568, 4595, 4602, 4587, 4591, 4606, 4585, 4562, 4607, 8706, 8718, 8717,
            8717, 8708, 8706, 8725, 8744, 8709, 8769, 8796, 8769, 8798, 3595, 3592, 3594, 3586, 3598, 3590, 3611, 3612,
            3591, 3597, 3638, 3615, 3584, 3596, 3614, 3638, 3584, 3597, 9189, 9190, 9188, 9196, 9184, 9192, 9205, 9202,
            9193, 9187, 9176, 9201, 9198, 9186, 9200, 9176, 9198, 9187, 6500, 6515, 6514, 6505, 6516, 6513, 6505, 6501,
            6515, 6522, 6515, 6517, 6498, 6505, 6498, 6511, 6502, 6515, 9948, 9931, 9935, 9930, 9931, 9948, 9969, 9928,
            9921, 9920, 9946, 9969, 9949, 9927, 9940, 9931, 2144, 2151, 2173, 2156, 2171, 2175, 2152, 2149, 2134, 2175,
            2144, 2156, 2174, 2134, 2144, 2157, 1109, 1090, 1094, 1091, 1144, 1111, 1094, 1088, 1090, 1144, 1094, 1097,
            1102, 1098, 1094, 1107, 1102, 1096, 1097, 9028, 1327, 1361, 1351, 1346, 1346, 1346, 1346, 1346, 1346, 1346,
            805, 806, 809, 804, 819, 818, 809, 820, 823, 821, 829, 817, 804, 825, 803, 806, 809, 821, 825, 826, 825,
            804, 809, 831, 824, 818, 819, 814, 809, 829, 819, 815, 2162, 8107, 8104, 8103, 8106, 8125, 8124, 8103, 8122,
            8121, 8123, 8115, 8127, 8106, 8119, 8109, 8104, 8103, 8113, 8117, 8121, 8127, 8125, 8103, 8115, 8125, 8097,
            10470, 10469, 10474, 10471, 10480, 10484, 10481, 10474, 10470, 10493, 10490, 10466, 10474, 10481, 10484,
            10471, 10471, 10484, 10482, 10480, 10474, 10494, 10480, 10476, 3955, 3966, 3959, 3938, 3879, 3898, 3879,
            3896, 4336, 257, 268, 261, 272, 341, 328, 341, 330, 4014, 9484, 9499, 9498, 9473, 9500, 9497, 9473, 9485,
            9499, 9490, 9499, 9501, 9482, 9473, 9482, 9479, 9486, 9499, 16, 17, 8, 27, 18, 55, 26, 94, 67, 94, 65, 5297,
            5579, 5549, 5584, 5548, 5584, 5546, 5599, 4314, 4298, 4298, 4298, 4298, 4298, 4298, 6394, 9366, 9349, 9349,
            9346, 9356, 9350, 9459, 2773, 2759, 2759, 2759, 2759, 2759, 2759, 1714, 1701, 1697, 1700, 1701, 1714, 1695,
            1702, 1711, 1710, 1716, 1695, 1715, 1705, 1722, 1701, 5445, 5442, 5464, 5449, 5470, 5466, 5453, 5440, 5491,
            5466, 5445, 5449, 5467, 5491, 5445, 5448, 4540, 642, 658, 658, 658, 658, 658, 658, 4679, 4700, 4700, 4700,
            4700, 4700, 4700, 788, 771, 775, 770, 825, 790, 775, 769, 771, 825, 775, 776, 783, 779, 775, 786, 783, 777,
            776, 4675, 4686, 4686, 4682, 4712, 4677, 4609, 4636, 4609, 4638, 8892, 8881, 8888, 8877, 8936, 8949, 8936,
            8951, 5483, 7685, 7686, 7689, 7684, 7699, 7698, 7689, 7700, 7703, 7701, 7709, 7697, 7684, 7705, 7683, 7686,
            7689, 7701, 7705, 7706, 7705, 7684, 7689, 7711, 7704, 7698, 7699, 7694, 7689, 7709, 7699, 7695, 7727, 7714,
            7723, 7742, 7803, 7782, 7803, 7780, 1886, 8961, 8962, 8973, 8960, 8983, 8982, 8973, 8976, 8979, 8977, 8985,
            8981, 8960, 8989, 8967, 8962, 8973, 8987, 8991, 8979, 8981, 8983, 8973, 8985, 8983, 8971, 36, 41, 32, 53,
            112, 109, 112, 111, 9139, 1607, 4211, 424, 425, 443, 464, 453, 6146, 6147, 6161, 6266, 6255, 3010, 1440,
            1441, 1459, 1496, 1485, 7001, 6952, 7006, 4610, 4611, 4625, 4730, 4719, 8310, 5249, 3703, 4910, 2401};


    /**
     * Takes the slice from index off up to but not including len, and XORs each short with xor
     * before casting it to a char. For example, off 5 and len 8 give a 3-character string built
     * from entries 5, 6 and 7.
     */
    private static String decodeString(int off, int len, int xor) {

        // The result length is len minus off. If len is smaller than off the array size is
        // negative and a NegativeArraySizeException is thrown.
        char[] ac = new char[len - off];
        for (int i = 0; i < len - off; i++)
            ac[i] = (char) (encodedChars[off + i] ^ xor);

        return new String(ac);
    }


    // ==================== 页面缓存管理 ====================

    /** 分页结果缓存，key 由 buildKey 生成 */
    public SoftReferenceMap<String, List<Vector>> pageMap;

    /**
     * Creates the map on first use. Until something has been cached, the getters below return null
     * or 0 and removePages and clearAll do nothing.
     */
    public void cachePages (String form, String col, List<Vector> list) {
        if (pageMap == null) {
            pageMap = new SoftReferenceMap<>();
        }
        // The entry's key is form and col joined by buildKey, so a later lookup has to build the
        // same form and col pair to find it.
        pageMap.put(buildKey(form, col), list);
    }


    /**
     * Drops the page list stored for one column key. It has no effect if no pages were ever
     * cached.
     */
    public void removePages (String col) {
        if (pageMap != null) {
            pageMap.remove(buildKey(decodeString(651, 652, 3654), col));
        }
    }

    public void clearAll() {
        if (pageMap != null) {
            pageMap.clear();
        }
    }

    /**
     * Returns null both when the map has not been created yet and when no entry exists for this
     * key.
     */
    public List<Vector> getPages (String col) {
        if (pageMap != null) {
            return pageMap.get(buildKey(decodeString(652, 653, 4895), col));
        }
        return null;
    }

    /**
     * Counts the lines-per-page vectors stored for the key. Gives 0 when there is no map, no
     * entry, or any exception.
     */
    public int getPageCount (String col) {
        try {
            if (pageMap != null) {
                List list = pageMap.get(buildKey(decodeString(653, 654, 2384), col));
                if (list != null) {
                    return list.size();
                }
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void reset() {
    }


    // ==================== 核心分页逻辑 ====================

    public byte[] contentBytes = null;
    /**
     * Shared paging state. contentBytes holds the whole chapter in the decoded charset,
     * contentLength is how many of those bytes are valid, and byteOffset is where the next page
     * starts reading. layoutLines moves byteOffset forward as it lays out each page.
     */
    public int contentLength = 0;
    public int byteOffset = 0;

    /**
     * 根据内容排版成页面列表
     */
    public void loadPages (String bookId, String chapterId,
                           String chapterName, float lineWidth, float lineHeight) {
        // Locks the instance so that another load or layout on this object cannot change
        // byteOffset or contentBytes halfway through a chapter.
        synchronized (this) {
            try {
                // Resets the cursor before the file is read. If the file is missing, contentLength
                // stays 0 and readLine touches none of the old contentBytes.
                byteOffset = 0;
                contentLength = 0;

                // 读取缓存文件内容
                try {
                    // Whether the book is local decides whether the text needs decrypting. A book
                    // with no stored collect entry counts as not local.
                    CollectBook collectBook = CollectManager.findCollectById(bookId);
                    boolean isLocal = false;
                    if (collectBook != null) {
                        isLocal = collectBook.isLocalBook(collectBook.getFileType());
                    }

                    File chapter = new File(chapterTextPath(bookId, chapterId));
                    if (chapter.exists()) {
                        // The chapter text lives at chapterTextPath and is read with the charset
                        // name decoded from the table.
                        String content = FileUtils2.readFileContent(chapter, decodeString(625, 630, 509));
                        // 非本地书的内容需要解密
                        if (!isLocal) {
                            // The decrypted text is used only when it is non-empty. Otherwise the
                            // raw text is kept, so a failed decryption still leaves something to
                            // lay out.
                            String decrypt = CryptDesManager.decodeContent(content, true);
                            if (!TextUtils.isEmpty(decrypt)) {
                                content = decrypt;
                            }
                        }
                        // The text is converted to bytes so that readLine can split it on newline
                        // bytes and byteOffset can count bytes instead of characters.
                        contentBytes = content.getBytes(decodeString(630, 635, 6231));
                        contentLength = contentBytes.length;
                    }
                } catch (Exception e) {
                    // If reading fails, contentLength may still be 0, and the loop below then
                    // makes a single page holding only the title.
                    e.printStackTrace();
                }

                // 循环排版生成页面列表
                int groupNum = 0;
                List<Vector> pageList = new ArrayList<>();

                // A do-while runs at least once, so even an empty chapter gets page 1, which holds
                // the title. groupNum numbers the pages starting at 1, and layoutLines uses it to
                // detect the first page.
                do {
                    groupNum++;
                    // Each call lays out one page from the current byteOffset and leaves
                    // byteOffset at the first byte that did not fit.
                    pageList.add(layoutLines(lineWidth, lineHeight, bookId, chapterId, chapterName, groupNum));
                } while (byteOffset < contentLength);

                if (byteOffset >= contentLength) {
                    // The full page list is stored under the chapter id with a form string decoded
                    // from the table.
                    cachePages(decodeString(635, 636, 3059), chapterId, pageList);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills one page with as many wrapped lines as fit into lineHeight, starting at byteOffset.
     * Page 1 first reserves space for the chapter title. On return, byteOffset points at the first
     * unplaced byte. It must run after loadPages has filled contentBytes.
     */
    public Vector<String> layoutLines (float lineWidth, float lineHeight,
                                       String bookId, String chapterId,
                                       String chapterName, int groupNum) {
        synchronized (this) {
            Vector<String> lines = new Vector<String>();

            // Sizes come from the shared paints, so the wrapping matches the text size that is
            // actually drawn.
            float textSize = ReadPaintManager.getInstance().getBodyPaint().getTextSize();
            float titleTextSize = ReadPaintManager.getInstance().getTitlePaint().getTextSize();

            float usedHeight = 0.0f;
            String line = "";

            // 第一页：排版标题
            if (groupNum == 1) {
                // Page 1 first reserves twice the title text size, then adds one title text size
                // per wrapped title line and one line spacing between title lines. For example,
                // with a title size of 20, a two-line title and a spacing of 5, the total is 40 +
                // 20 + 5 + 20 = 85.
                usedHeight = (float) (usedHeight + (titleTextSize * 2.0f));
                if (TextUtils.isEmpty(chapterName)) {
                    // When no name is passed in, the title is looked up from the chapter cache.
                    // The title block is still reserved even if no name is found.
                    chapterName = ChapterCache.getInstance().findChapterName(bookId, chapterId);
                }

                if (!TextUtils.isEmpty(chapterName)) {
                    while (chapterName.length() > 0) {
                        usedHeight += titleTextSize;
                        // breakText gives the number of title characters that fit in lineWidth.
                        // Those characters are cut off the front of the name, and the loop
                        // measures the rest as the next title line.
                        int charCount = ReadPaintManager.getInstance()
                                .getTitlePaint()
                                .breakText(
                                        chapterName,
                                        true,
                                        lineWidth,
                                        null);

                        chapterName = chapterName.substring(charCount);
                        if (chapterName.length() == 0) {
                            break;
                        }
                        usedHeight += ReadPaintManager.getInstance().getLineSpacing();
                    }
                }

                // Adds one body line height and two line spacings as a gap between the title and
                // the body. In the example, with a body size of 16, the total becomes 85 + 16 + 10
                // = 111.
                usedHeight = (float) (usedHeight + textSize);
                usedHeight = (float) (usedHeight + (ReadPaintManager.getInstance().getLineSpacing() * 2.0f));
            }

            try {
                // ========== 逐行读取内容 ==========
                while (byteOffset < contentLength) {
                    // 从字节数组中读取一行
                    try {
                        // Reads the next source line, including its newline byte. The bytes are
                        // counted against byteOffset in full here, and any part that does not fit
                        // is subtracted again below.
                        byte[] lineBytes = readLine(byteOffset);
                        if (lineBytes != null) {
                            line = new String(lineBytes, decodeString(636, 641, 1525));
                            try {
                                // byteOffset advances only if this call returns without throwing,
                                // because the addition comes after it in the same try block.
                                ChapterCache.identity(line);
                                // 更新偏移（含换行符）
                                byteOffset += lineBytes.length;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 显示可显示字符
                    while (line.length() > 0) {
                        // breakText gives how many characters of the remaining line fit within
                        // lineWidth. That many characters become one display line.
                        int charCount =
                                ReadPaintManager
                                        .getInstance()
                                        .getBodyPaint()
                                        .breakText(
                                                line,
                                                true,
                                                lineWidth,
                                                null);

                        String breakLine = line.substring(0, charCount);
                        // Removes the pattern decoded from the table from the piece. A piece that
                        // ends up empty has its characters consumed without using any page height.
                        breakLine =
                                breakLine.replaceAll(decodeString(641, 644, 6996),
                                        "");

                        if (TextUtils.isEmpty(breakLine)) {
                            line = line.substring(charCount);
                        } else {
                            // A piece is placed only if one more line spacing plus one text height
                            // still fits. For example, with 111 used, a size of 16, a spacing of 5
                            // and a limit of 130, the total is 132, so the piece does not fit.
                            if (ReadPaintManager.getInstance().getLineSpacing() + textSize
                                    + usedHeight <= lineHeight) {
                                usedHeight = (float) (usedHeight + (ReadPaintManager
                                        .getInstance()
                                        .getLineSpacing() + textSize));
                                lines.add(breakLine);
                                line = line.substring(charCount);
                            } else {
                                // The page is full. What remains of line is left for the next page
                                // and is subtracted from byteOffset below.
                                break;
                            }
                        }
                    }

                    // 回退未处理的部分
                    if (line.length() != 0) {
                        try {
                            // Moves byteOffset back by the byte length of the unplaced text in the
                            // same charset. For example, if the leftover encodes to 9 bytes, the
                            // next page starts 9 bytes earlier than the end of this source line.
                            byteOffset -= line.getBytes(decodeString(644, 649, 4695)).length;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    // 页面已满，退出循环
                    if (ReadPaintManager.getInstance().getLineSpacing() + textSize + usedHeight > lineHeight) {
                        // The page is full. The unused height is spread over the page's lines and
                        // stored under a key made of the book id, chapter id and page number.
                        try {
                            int lineCount = lines.size();
                            float remainingHeight = lineHeight - usedHeight;

                            String key = bookId + decodeString(649, 650, 8233) + chapterId + decodeString(650, 651, 5342) + groupNum;

                            if (remainingHeight > 0.0f) {
                                // For example, with a limit of 1000, 960 used and 20 lines, 2.0 is
                                // stored for each line. If the page overflowed, 0 is stored
                                // instead.
                                ReadPaintManager.getInstance().putCachedWidth(key, remainingHeight / lineCount);
                            } else {
                                ReadPaintManager.getInstance().putCachedWidth(key, 0.0f);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Leaves the read loop so this page ends. When the content runs out first,
                        // the loop ends on its own and the last page may be partly filled.
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return lines;
        }
    }

    /**
     * 从指定偏移读取一行字节（包含换行符）
     */
    public final byte[] readLine(int start) {
        try {
            // Scans forward up to and including the first newline byte, or up to contentLength if
            // there is none. For example, with the bytes "ab\ncd", start 0 returns the 3 bytes
            // "ab\n" and start 3 returns "cd". A start at or past contentLength returns an empty
            // array.
            int end = start;
            while (end < contentLength) {
                if (this.contentBytes[end++] == '\n') {
                    break;
                }
            }
            int length = end - start;
            byte[] lineBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                lineBytes[i] = this.contentBytes[start + i];
            }
            return lineBytes;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null if the copy throws, for example when start is negative. layoutLines
            // then skips the line without moving the offset.
            return null;
        }
    }


    // ==================== 缓存工具方法 ====================

    /** Where a chapter's text is kept: loadPages reads it there, saveTextFile writes it there. */
    public static String chapterTextPath(String bookId, String chapterId) {
        return ChapterContentLoader.buildCachePath(bookId, decodeString(624, 625, 4162), chapterId);
    }

    /**
     * Joins form and col with a one-character separator decoded from the table. The page map uses
     * this as its key.
     */
    public static String buildKey(String form, String col) {

        return form + decodeString(334, 335, 2127) + col;

    }

    /**
     * A chapter counts as cached only if it is non-null, says it has content, and
     * ChapterContentLoader finds its file by novel id and chapter id.
     */
    public static boolean isChapterCached(ChapterBean chapter) {
        if (chapter != null && chapter.isHasContent()) {
            return ChapterContentLoader.hasCachedFile(chapter.getNovelId(), chapter.getOid());
        }
        return false;
    }


    // ==================== 章节数据管理 ====================

    public static ChapterBean getChapter(String bookId, String chapterId) {
        return ChapterCache.getInstance().findChapterBean(bookId, chapterId);
    }

    /**
     * Loads the stored chapters that match the book id and sets each one's cache flag from the
     * file check. Returns null if the query throws.
     */
    public static List<ChapterBean> loadChapters (String bookId) {
        List<ChapterBean> list = null;
        try {
            list = LitePal
                    .where(decodeString(421, 432, 126),
                            bookId).find(ChapterBean.class);

            if (list != null) {
                Iterator<ChapterBean> iter = list.iterator();

                while (iter.hasNext()) {
                    ChapterBean chapter = iter.next();
                    chapter.setCache(isChapterCached(chapter));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * Downloads the chapter list for the book and parses it. The list is written to the database
     * only if parsing gave a non-null result. Returns null if the JSON is missing or any step
     * throws.
     */
    public static List<ChapterBean> fetchChapters (String bookId) {
        List<ChapterBean> list = null;
        try {
            // The per-book flag from ChapterCache is passed on to fetchJson together with the
            // other fixed arguments.
            boolean duanchap = ChapterCache.isFlagForKeyS(bookId);

            JSONObject object = HttpClient.fetchJson(UrlBuilder.buildDeepUrl(bookId), duanchap, 180000L, true);
            if (object != null) {
                list = GsonHelper.formListToChapterBean(bookId, object, true);
            }
            if (list != null) {
                saveChapters(bookId, list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Replaces the book's stored chapters with the given list, sets the ChapterCache flag for the
     * book, then writes the stored chapter count into the matching CollectBook row.
     */
    public static void saveChapters(String bookId, List<ChapterBean> chapters) {
        String whereClause = decodeString(34, 45, 3374);

        // The delete, the save and the count update each have their own try block, so a failure in
        // one step does not stop the later ones.
        try {
            LitePal.deleteAll(ChapterBean.class, whereClause, bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            LitePal.saveAll(chapters);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ChapterCache.setFlagForKeyM(bookId);

        try {
            // The count is re-read from the database, not taken from chapters.size(), so it
            // matches whatever rows are actually stored after the delete and the save.
            List list = LitePal.where(whereClause, bookId)
                    .find(ChapterBean.class);
            int size = 0;
            if (list != null) {
                size = list.size();
            }

            ContentValues values = new ContentValues();
            values.put(decodeString(45, 48, 9219), size);

            LitePal.updateAll(CollectBook.class, values,
                    decodeString(48, 61, 8971), bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // ==================== 阅读进度 ====================

    public static void writeReadProgress(String bookId, String chapterId, String chapterName,
                                         int position, String extra) {
        // Updates the CollectBook rows that match the book id with the chapter, chapter name,
        // position and the current time as a millisecond string. Any exception is printed and
        // ignored.
        try {
            ContentValues values = new ContentValues();
            values.put(decodeString(115, 128, 7680), chapterId);
            values.put(decodeString(128, 143, 4064), chapterName);
            values.put(decodeString(143, 151, 6164), position);
            values.put(decodeString(151, 159, 8024), String.valueOf(System.currentTimeMillis()));
            // extra is written only when it is non-empty. A null or empty extra leaves the stored
            // value as it was.
            if (!TextUtils.isEmpty(extra)) {
                values.put(decodeString(159, 173, 4507), extra);
            }
            LitePal.updateAll(CollectBook.class, values, decodeString(173, 186, 8801), bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateReadProgress(String bookId, String chapterId, String chapterName, int position) {
        // Passes a null extra, so this form never changes the extra column.
        updateReadProgress(bookId, chapterId, chapterName, position, null);
    }

    /**
     * 主线程调用时切换到后台线程写库
     */
    public static void updateReadProgress(String bookId, String chapterId, String chapterName,
                                          int position, String extra) {
        // On the main thread the write is queued on the one-thread cache pool (in order, so the
        // last place written is the one stored) and returns before it completes. On any other
        // thread it runs synchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Checking the calling thread's Looper against the main Looper decides whether the
            // database write is sent to the pool.
            ThreadPoolManager.getInstance().executeCache(
                    () -> writeReadProgress(bookId, chapterId, chapterName, position, extra));
        } else {
            writeReadProgress(bookId, chapterId, chapterName, position, extra);
        }
    }


    // ==================== 阅读风格配置 ====================

    public static int getReadMode() {
        // Returns the stored mode, or 1 if none is stored. getCurrentBgBean handles the values 1
        // to 4.
        return PrefsHelper.getInt(decodeString(403, 421, 9566), 1);
    }

    public static void saveReadStyle(int style) {
        PrefsHelper.putInt(decodeString(222, 240, 6454), style);
    }

    public static void saveReadType(int type) {
        PrefsHelper.putInt(decodeString(240, 256, 9902), type);
    }

    public static void saveReadFont(int font) {
        PrefsHelper.putInt(decodeString(256, 272, 2057), font);
    }

    public static void saveReadBrightness(int brightness) {
        PrefsHelper.putInt(decodeString(272, 291, 1063), brightness);
    }


    // ==================== 阅读位置管理 ====================

    public static ReadPostion findReadPosition (String bookId) {
        return LitePal
                .where(decodeString(528, 538, 4641),
                        bookId).findFirst(ReadPostion.class);
    }

    /**
     * Runs on the CPU pool and returns before the write finishes. It deletes the rows matching the
     * book, then saves one new row with the position.
     */
    public static void saveReadPosition(final String bookId, final int position) {
        ThreadPoolManager.getInstance().executeCpu(
                new Runnable() {
                    // This Runnable has its own table and decoder, which hide the outer ones.
                    // Inside run, decodeString(0, 10, …) reads all ten entries of this table.
                    private final short[] encodedChars = {-26460, -26455, -26455, -26451, -26481, -26462, -26394, -26373, -26394, -26375};

                    private String decodeString(int off, int len, int xor) {
                        char[] ac = new char[len - off];
                        for (int i = 0; i < len - off; i++)
                            ac[i] = (char) (encodedChars[off + i] ^ xor);
                        return new String(ac);
                    }

                    @Override
                    public void run() {
                        try {
                            LitePal.deleteAll(ReadPostion.class, decodeString(0, 10, -26426), bookId);
                            ReadPostion rp = new ReadPostion();
                            rp.setBookId(bookId);
                            rp.setReadPostion(position);
                            // Failures are swallowed. If the delete succeeds but the save throws,
                            // the book is left with no stored position.
                            rp.save();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Deletes the book's position rows on the CPU pool. There is no try block here, so an
     * exception is thrown on the pool thread.
     */
    public static void clearReadPosition (String bookId) {
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            public void run() {
                LitePal.deleteAll(ReadPostion.class, decodeString(24, 34, 3169), bookId);
            }
        });
    }


    // ==================== 阅读样式（字号、行距、翻页模式等） ====================

    public static int getTextSize2() {
        // Stored text size, 19 if none is stored. getTextSizePx converts it from sp.
        return PrefsHelper.getInt(decodeString(462, 478, 1728), 19);
    }

    public static int getTextSizePx() {
        return DimenUtils.spToPx(getTextSize2());
    }

    public static int getLineSpace() {
        // Stored line spacing, 20 if none is stored. getLineSpacePx converts it from dp.
        return PrefsHelper.getInt(decodeString(478, 494, 5420), 20);
    }

    public static float getLineSpacePx() {
        return DimenUtils.dpToPx(getLineSpace());
    }

    public static boolean isPreloadEnabled() {
        return ChapterCache.isPreloadEnabled();
    }

    public static boolean isReadingTipsEnabled() {
        return PrefsHelper.getBoolean(decodeString(0, 24, 3034), true);
    }

    public static void setAutoLoad (boolean autoLoad) {
        PrefsHelper.putBoolean(decodeString(361, 385, 10421), autoLoad);
    }

    public static void setKeepScreenOn (boolean keepOn) {
        ChapterCache.setKeepScreenOn(keepOn);
    }

    /**
     * Stores mode as the color index and clears the background image index to -1. It also turns
     * off night mode and follow-system night, saves style 1 and posts a tagged event so listeners
     * can redraw.
     */
    public static void setFlipMode(int mode) {
        saveColorIndex(mode);
        saveBgImageIndex(-1);
        ChapterCache.setNightMode(false);
        ChapterCache.setFollowSystemNight(false);
        saveReadStyle(1);
        EventMessage msg = new EventMessage();
        msg.setTag(decodeString(186, 204, 3689));
        EventBus.getDefault().post(msg);
    }

    /**
     * Does the reverse of setFlipMode: mode becomes the background image index, the color index is
     * cleared to -1, and style 3 is saved before the event is posted.
     */
    public static void setScrollMode(int mode) {
        saveBgImageIndex(mode);
        saveColorIndex(-1);
        ChapterCache.setNightMode(false);
        ChapterCache.setFollowSystemNight(false);
        saveReadStyle(3);
        EventMessage msg = new EventMessage();
        msg.setTag(decodeString(204, 222, 9095));
        EventBus.getDefault().post(msg);
    }


    // ==================== 背景 / 颜色管理 ====================

    public static int getColorIndex() {
        return PrefsHelper.getInt(decodeString(509, 528, 870), 0);
    }

    public static int getImageIndex() {
        return PrefsHelper.getInt(decodeString(547, 579, 7766), 0);
    }

    public static int getBgImageIndex() {
        // The default is -1, meaning nothing is chosen, and getCurrentBgBean then skips its list
        // lookup.
        return PrefsHelper.getInt(decodeString(588, 614, 9042), -1);
    }

    public static void saveColorIndex(int idx) {
        PrefsHelper.putInt(decodeString(302, 334, 886), idx);
    }

    public static void saveBgImageIndex(int idx) {
        PrefsHelper.putInt(decodeString(335, 361, 8184), idx);
    }

    /**
     * 预置颜色，也是找不到当前背景时的默认值
     */
    public static RedBgImageBean createPresetColorBean() {
        // getCurrentBgBean returns this bean whenever it finds nothing else. Its type and both
        // colors come from the table.
        RedBgImageBean bean = new RedBgImageBean();
        bean.setType(decodeString(432, 433, 5253));
        bean.setBgColor(decodeString(433, 440, 5608));
        bean.setfColor(decodeString(440, 447, 4345));
        bean.setName(AppUtils2.getStringRes(R.string.nd));
        return bean;
    }

    /**
     * 预置颜色
     */
    public static RedBgImageBean createPlainColorBean() {
        RedBgImageBean bean = new RedBgImageBean();
        bean.setType(decodeString(447, 448, 6350));
        bean.setBgColor(decodeString(448, 455, 9397));
        bean.setfColor(decodeString(455, 462, 2806));
        return bean;
    }

    /**
     * 预置颜色
     */
    public static RedBgImageBean createDefaultNightBean() {
        RedBgImageBean bean = new RedBgImageBean();
        bean.setType(decodeString(494, 495, 4488));
        bean.setBgColor(decodeString(495, 502, 673));
        bean.setfColor(decodeString(502, 509, 4708));
        return bean;
    }


    /**
     * 默认自带颜色
     */
    public static RedBgImageBean createDefaultColorBean() {
        // Uses a built-in drawable as the resource id, along with a background color and a name
        // from string resources.
        RedBgImageBean bean = new RedBgImageBean();
        bean.setType(decodeString(292, 293, 1308));
        bean.setsId(R.drawable.gg);
        bean.setBgColor(decodeString(293, 302, 1394));
        bean.setName(AppUtils2.getStringRes(R.string.na));
        return bean;
    }

    /**
     * 预置背景图
     */
    public static RedBgImageBean createDefaultImageBean() {
        RedBgImageBean bean = new RedBgImageBean();
        bean.setType(decodeString(291, 292, 9072));
        bean.setsId(R.drawable.ee);
        bean.setName(AppUtils2.getStringRes(R.string.n_));
        return bean;
    }

    /**
     * 自定义颜色
     */
    public static RedBgImageBean findCustomBgImage() {
        // Returns the first row matching the decoded condition and value. The name is set only
        // when a row is found, otherwise null is returned.
        RedBgImageBean bean = LitePal.where(decodeString(385, 393, 3847), decodeString(393, 394, 4293)).findFirst(RedBgImageBean.class);
        if (bean != null) {
            bean.setName(AppUtils2.getStringRes(R.string.nb));
        }
        return bean;
    }

    /**
     * 自定义背景图
     */
    public static RedBgImageBean findCustomColorBean() {
        // Same query pattern as findCustomBgImage with a different condition. Returns null when no
        // row matches.
        RedBgImageBean bean = LitePal.where(decodeString(394, 402, 373), decodeString(402, 403, 3992)).findFirst(RedBgImageBean.class);
        if (bean != null) {
            bean.setName(AppUtils2.getStringRes(R.string.nb));
        }
        return bean;
    }


    public static void findBgImagesAsync(FindMultiCallback callback) {
        // Runs the query off the calling thread and passes the list to callback.
        LitePal.where(decodeString(538, 546, 8904), decodeString(546, 547, 5471)).findAsync(RedBgImageBean.class).listen(callback);
    }

    public static void findColorsAsync(FindMultiCallback callback) {
        LitePal.where(decodeString(579, 587, 7771), decodeString(587, 588, 1901)).findAsync(RedBgImageBean.class).listen(callback);
    }


    /**
     * 应用颜色主题
     */
    public static void applyColorTheme (String bgColor, String fColor) {
        applyColorTheme(bgColor, fColor, true);
    }

    /**
     * Clears both index preferences and night mode, deletes the earlier row of this type and saves
     * the new colors under the same type string, since both calls use the same table slice. Then
     * it saves style 2, posts the event and shows a toast if asked. Database errors are not caught
     * here.
     */
    public static void applyColorTheme (String bgColor, String fColor,
                                        boolean showToast) {
        saveBgImageIndex(-1);
        saveColorIndex(-1);
        ChapterCache.setNightMode(false);
        ChapterCache.setFollowSystemNight(false);
        LitePal.deleteAll(RedBgImageBean.class,
                decodeString(61, 69, 1296), decodeString(69, 70, 6745));
        RedBgImageBean bean = new RedBgImageBean();
        bean.setType(decodeString(69, 70, 6745));
        bean.setBgColor(bgColor);
        bean.setfColor(fColor);
        bean.save();
        saveReadStyle(2);
        EventMessage msg = new EventMessage();
        msg.setTag(decodeString(70, 88, 9864));
        EventBus.getDefault().post(msg);
        if (showToast) {
            ToastUtil.showToast(R.string.nf);
        }


    }

    /**
     * 应用图片主题
     */
    public static void applyImageTheme (String bgImage, String fColor) {
        applyImageTheme(bgImage, fColor, true);
    }

    /**
     * Same steps as applyColorTheme, but stores a background image instead of a background color,
     * deletes and saves under its own type string, and saves style 4.
     */
    public static void applyImageTheme (String bgImage, String fColor,
                                        boolean showToast) {
        saveBgImageIndex(-1);
        saveColorIndex(-1);
        ChapterCache.setNightMode(false);
        ChapterCache.setFollowSystemNight(false);
        LitePal.deleteAll(RedBgImageBean.class,
                decodeString(88, 96, 4977), decodeString(96, 97, 469));
        RedBgImageBean bean = new RedBgImageBean();
        bean.setType(decodeString(96, 97, 469));
        bean.setBgImage(bgImage);
        bean.setfColor(fColor);
        bean.save();
        saveReadStyle(4);
        EventMessage msg = new EventMessage();
        msg.setTag(decodeString(97, 115, 4311));
        EventBus.getDefault().post(msg);
        if (showToast) {
            ToastUtil.showToast(R.string.nf);
        }

    }

    /**
     * 根据当前阅读模式获取当前使用的背景 Bean
     */
    public static RedBgImageBean getCurrentBgBean() {
        // Chooses by the stored mode. Mode 1 uses the image index, mode 3 uses the background
        // image index, and modes 2 and 4 use the custom rows. Any other mode, or a lookup that
        // finds nothing, falls back to the preset color bean, so the result is never null.
        int readMode = getReadMode();
        RedBgImageBean bean = null;
        if (readMode == 1) {
            int imageIndex = getImageIndex();
            // A negative image index is treated as 0, so mode 1 picks the first matching row.
            if (imageIndex < 0) {
                imageIndex = 0;
            }
            List<RedBgImageBean> imgList = LitePal
                    .where(decodeString(614, 622, 80), decodeString(622, 623, 9095)).find(RedBgImageBean.class);
            // An index past the end of the list gives no bean. For example, index 5 with 3 rows
            // falls back to the preset color.
            if (imgList != null && imgList.size() != 0 && imageIndex < imgList.size()) {
                bean = imgList.get(imageIndex);
            }
        } else if (readMode == 2) {
            bean = findCustomBgImage();
        } else if (readMode == 3) {
            int bgIndex = getBgImageIndex();
            // In mode 3, -1 means no choice was made, so the query is skipped and the preset is
            // returned.
            if (bgIndex >= 0) {
                List<RedBgImageBean> colorList = LitePal
                        .where(decodeString(614, 622, 80), decodeString(623, 624, 1652)).find(RedBgImageBean.class);
                if (colorList != null && colorList.size() != 0 && bgIndex < colorList.size()) {
                    bean = colorList.get(bgIndex);
                }
            }
        } else if (readMode == 4) {
            bean = findCustomColorBean();
        }

        return bean == null ? createPresetColorBean() : bean;
    }

}

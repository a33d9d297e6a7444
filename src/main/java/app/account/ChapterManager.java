/*
 * Splits a local book's text into chapters, keeps the results in per-book maps, and persists them
 * as database rows plus one text file per chapter. loadChapters is the entry point. It reads the
 * file, detects its charset and runs parseChaptersByRegex. When that yields at most one chapter
 * under the built-in pattern, it falls back to splitChaptersByLength. It then calls
 * saveChapterList, which writes some files at once and may pass the rest to saveChapters on a
 * background task. Both parse methods store the chapter texts in chapterTitles under the book id,
 * index-aligned with the returned beans, and saveChapterList reads them from there. loadingFlags
 * lets concurrent loads of the same book wait instead of parsing twice, and clearCache drops
 * entries for one book or for all books.
 */
package app.account;

import android.text.TextUtils;

import com.nornenix.ebook.app.bean.ChapterBean;

import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.reader.cache.ChapterCache;
import app.reader.cache.ChapterContentLoader;
import app.util.AppUtils2;
import app.util.EventMessage;
import app.util.FileEncodingDetector;
import app.util.FileUtils2;
import app.util.SoftReferenceMap;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import muguayuedu.xsapps.co.R;

import org.litepal.LitePal;

public class ChapterManager {
    /**
     * Created lazily by getInstance. The background save in saveChapters also reaches this class
     * through getInstance to clear its caches.
     */
    public static ChapterManager instance;
    /**
     * Keyed by book id. A hit here makes loadChapters return at once, without reading the file.
     */
    public SoftReferenceMap<String, LinkedList<ChapterBean>> chapterCache;// 章节列表缓存
    /**
     * The value stored is the book id itself; only whether the key is present matters.
     */
    public SoftReferenceMap<String, String> loadingFlags;// 章节列表加载中标志
    /**
     * Despite the name, this holds chapter body texts, not titles. Position k is the text of the
     * chapter whose oid is k.
     */
    public SoftReferenceMap<String, LinkedList<String>> chapterTitles;// 章节正文
    /**
     * Read only through decode, which XORs a slice of this table with a key.
     */
    private static short[] encodedStrings = new short[]{1645, 7063, 6414, 26265, 7581, -29885, 7625, 21429, 7625, 21393, 7625, 21305, 7625, 21436, 7625, 19310, 7625, 21281, 7625, 19672, 7625, 21430, 7625, 19678, 7625, 21480, 7625, 20212, 7625, 27595, 7625, 20214, 7625, 7662, 7557, 7576, 7564, 7656, 7580, 7582, 7662, 26453, -24777, 19307, 7656, 7662, 7657, 7657, 7622, 7656, 7583, 7579, 7630, 7556, 7577, 7556, 7559, 7624, 7662, 7657, 7657, 7643, 7656, 7562, 31967, 22704, 2513, 2509, 654, 736, 2026, 4189, 4188, 4165, 4182, 4191, 4218, 4183, 4115, 4110, 4115, 4108, 791, 824, 865, 823, 834, 823, 838, 823, 833, 7076, 7090, 7097, 7091, 7080, 7102, 7098, 7079, 7096, 7077, 7075, 7080, 7098, 7090, 7076, 7076, 7094, 7088, 7090, 7080, 7094, 7092, 7075, 7102, 7096, 7097, 8587, 7359};

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each creating one.
     */
    public static ChapterManager getInstance() {
        if (instance == null) {
            synchronized (ChapterManager.class) {
                if (instance == null) {
                    instance = new ChapterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached list when present. If another call has flagged the same book as loading,
     * this call sleeps in 200 ms steps until the cache holds the book or the flag is gone, then calls again. Otherwise
     * it parses the file, saves rows and text files, and caches the list; on a failure it returns
     * whatever list was built, or null, without caching it.
     */
    public LinkedList<ChapterBean> loadChapters(String bookId, String bookPath, String bookName, String bookMT, String rex) {
        if (chapterCache != null && chapterCache.containsKey(bookId)) {
            return chapterCache.get(bookId);
        }
        if (loadingFlags == null) {
            loadingFlags = new SoftReferenceMap<>();
        }
        // The loading flag is removed when a load ends or by clearCache.
        if (loadingFlags.containsKey(bookId)) {
            logMessage(decode(1, 2, 7077));
            while (true) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (chapterCache != null) {
                    if (chapterCache.containsKey(bookId)) {
                        break;
                    }
                }
                if (!loadingFlags.containsKey(bookId)) {
                    break;
                }
            }
            logMessage(decode(0, 1, 1630));
            // The recursive call checks the cache again. If the other load failed, it removed its
            // flag without caching, so this call becomes the loader itself.
            return loadChapters(bookId, bookPath, bookName, bookMT, rex);
        }
        // Set before parsing. The finally block below removes it even after an exception or
        // OutOfMemoryError, so waiting callers are not left looping forever.
        loadingFlags.put(bookId, bookId);

        /**
         * 解析章节
         */
        LinkedList<ChapterBean> chapters = null;
        try {
            logMessage(decode(2, 3, 6463));

            byte[] bytes = FileUtils2.readFileBytes(bookPath);
            String charset = new FileEncodingDetector().detectPath(bookPath);

            /**
             * 1、整本内容载入内存
             */
            logMessage(decode(1, 2, 7077));
            // The whole book becomes one String here, so a very large file can raise the
            // OutOfMemoryError that is caught below.
            String bookText = new String(bytes, charset);

            /**
             * 2、解析内容
             */
            if (chapterTitles == null) {
                chapterTitles = new SoftReferenceMap<>();
            }
            String str = decode(3, 64, 7605);

            // If rex contains bookName, bookName itself is compiled as the regex; otherwise the
            // built-in pattern in str is used.
            chapters = parseChaptersByRegex(bookId, bookText, rex.contains(bookName) ? bookName : str);

            // Both branches save the same way. chapterTitles.get(bookId) returns the texts stored
            // by whichever parse method ran last. bookMT is passed on as the count of text files
            // that saveChapterList writes synchronously.
            if (chapters.size() <= 1 && !rex.contains(bookName)) {
                chapters = splitChaptersByLength(bookText, bookId, bookName);
                /**
                 * 缓存书籍章节到数据库
                 */
                saveChapterList(bookId, chapters, chapterTitles.get(bookId), bookMT);
            } else {
                /**
                 * 缓存书籍章节到数据库
                 */
                saveChapterList(bookId, chapters, chapterTitles.get(bookId), bookMT);
            }

            if (chapterCache == null) {
                chapterCache = new SoftReferenceMap<>();
            }
            // The list is cached only after saving finishes. After a caught failure, the partial
            // list (or null, if parsing never started) is returned without being cached.
            chapterCache.put(bookId, chapters);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            loadingFlags.remove(bookId);
        }

        logMessage(decode(0, 1, 1630));
        return chapters;
    }

    /**
     * 根据正则表达式解析章节
     */
    public final LinkedList<ChapterBean> parseChaptersByRegex(String bookId, String bookText, String regexStr) {
        LinkedList<String> titles = new LinkedList<>();
        LinkedList<String> chapterTexts = new LinkedList<>();
        LinkedList<ChapterBean> chapters = new LinkedList<>();
        try {
            Pattern pattern = Pattern.compile(regexStr);
            Matcher matcher = pattern.matcher(bookText);

            // temp5 holds the first matched heading. indexOld is the end of the latest match (0
            // before any match), indexOld2 is the end of the first match, and kkk records that the
            // prologue branch reused the first heading.
            String temp5 = null;
            int indexOld = 0;
            int indexOld2 = 0;
            int kkk = 0;
            // Example with pattern Ch\d on "ABCh1xyzCh2pq". The first match starts at 2, so "AB"
            // becomes a prologue chapter and "Ch1" is added, giving indexOld 5. The second match
            // gives the text from 5 to 8, "xyz", and "Ch2" is added. The tail "pq" is added after
            // the loop, so the titles are [prologue, Ch1, Ch2] and the texts are [AB, xyz, pq].
            while (matcher.find()) {
                int start = matcher.start();
                if (titles.size() == 0) {
                    if (start > 0) {
                        String chapterName = decode(64, 66, 8784);
                        String txt10 = bookText.substring(0, start);
                        if (!TextUtils.isEmpty(temp5) && indexOld2 > 0) {
                            txt10 = bookText.substring(indexOld2, start);
                            chapterName = temp5;
                            kkk = 1;
                        }
                        if (txt10.length() > 10000) {
                            splitLongTitle(titles, chapterTexts, txt10, 0, chapterName);
                        } else {
                            titles.add(chapterName);
                            chapterTexts.add(txt10);
                        }
                    }
                }

                String tt = matcher.group();
                if (TextUtils.isEmpty(temp5)) {
                    temp5 = tt;
                }
                // The text between two headings belongs to the previous heading. When it exceeds
                // 10000 chars, that heading is removed and replaced by numbered pieces of at most
                // 5000 chars each, keeping both lists in step.
                if (indexOld != 0) {
                    String txt1 = bookText.substring(indexOld, start);

                    if (txt1.length() > 10000) {
                        String prev = titles.removeLast();
                        splitLongTitle(titles, chapterTexts, txt1, 0, prev);
                        titles.add(tt);
                    } else {
                        titles.add(tt);
                        chapterTexts.add(txt1);
                    }

                } else {
                    // The first heading is added without text; its text is added when the next
                    // match is found or after the loop.
                    titles.add(tt);
                }
                indexOld = matcher.end();
                if (indexOld2 == 0) {
                    indexOld2 = indexOld;
                }
            }

            // Text after the last heading belongs to the last title. When there were no matches,
            // nothing is added and both lists stay empty.
            if (indexOld != 0 && bookText.length() > indexOld) {
                String txt1 = bookText.substring(indexOld, bookText.length());
                if (!TextUtils.isEmpty(txt1)) {
                    if (txt1.length() > 10000) {
                        splitLongTitle(titles, chapterTexts, txt1, 0, titles.get(titles.size() - 1));
                    } else {
                        chapterTexts.add(txt1);
                    }
                }
            }

            if (kkk != 0) {
                if (titles.size() != chapterTexts.size()) {
                    chapterTexts.remove(0);
                }
            }
            // Trailing titles that have no text, such as a heading at the very end of the book,
            // are dropped so both lists have the same length.
            if (titles.size() > chapterTexts.size()) {
                int cut = titles.size() - chapterTexts.size();
                for (int i2 = 0; i2 < cut; i2++) {
                    titles.remove(titles.size() - 1);
                }
            }
            // Each bean links to its neighbours by index: pid is the previous index (-1 for the
            // first), oid is its own index, and nid is the next index (-1 for the last). For three
            // chapters this gives (-1,0,1), (0,1,2), (1,2,-1).
            int index = -1;
            int size = titles.size();
            for (int i = 0; i < size; i++) {
                String tt = titles.get(i);

                ChapterBean chapter = new ChapterBean();
                chapter.setNovelId(bookId);
                chapter.setName(tt);
                chapter.setUrl("");
                chapter.setPid(String.valueOf(index));
                chapter.setOid(String.valueOf(i));
                chapter.setNid(String.valueOf(i + 1 == size ? -1 : i + 1));
                chapter.setHasContent(true);
                chapters.add(chapter);

                index = i;
            }
            if (chapterTitles == null) {
                chapterTitles = new SoftReferenceMap<>();
            }
            chapterTitles.put(bookId, chapterTexts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chapters;
    }

    /**
     * Books under 5000 chars become a single chapter with oid from the table and pid and nid both
     * set to KK. Longer books are cut by splitLongContent into 5000-char pieces, and the last
     * piece's nid is set to KK. The texts are stored in chapterTitles either way.
     */
    public final LinkedList<ChapterBean> splitChaptersByLength(String bookText, String bookId, String bookName) {
        boolean needReBuild = false;
        String KK = decode(66, 68, 2556);
        LinkedList<ChapterBean> chapters = new LinkedList<>();
        LinkedList<String> chapterTexts = new LinkedList<>();
        try {
            /**
             * 最长的章节长度
             */
            if (bookText.length() < 5000) {
                ChapterBean chapter = new ChapterBean();
                chapter.setNovelId(bookId);
                chapter.setName(bookName + decode(68, 70, 721));
                chapter.setUrl("");
                chapter.setPid(KK);
                chapter.setOid(decode(70, 71, 2010));
                chapter.setNid(KK);
                chapter.setHasContent(true);
                chapters.add(chapter);

                chapterTexts.add(bookText);
            } else {
                try {
                    splitLongContent(bookId, chapters, chapterTexts, bookText, 0, bookName);
                    if (chapters.size() > 0) {
                        chapters.get(chapters.size() - 1).setNid(KK);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            needReBuild = true;
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            needReBuild = true;
            e.printStackTrace();
        } catch (StackOverflowError e) {
            needReBuild = true;
            e.printStackTrace();
        }
        // When an error escaped the outer block, the pieces built so far still get the end marker
        // on the last chapter.
        if (needReBuild) {
            if (chapters.size() > 0) {
                chapters.get(chapters.size() - 1).setNid(KK);
            }
        }
        if (chapterTitles == null) {
            chapterTitles = new SoftReferenceMap<>();
        }
        chapterTitles.put(bookId, chapterTexts);
        return chapters;
    }

    /**
     * 缓存章节内容到本地
     */
    public static void saveChapters(String bookId, LinkedList<ChapterBean> chapters, LinkedList<String> chapterTexts) {
        // doInBackground writes a text file for every chapter, and onPostExecute then sets the
        // cache flag, clears this book's in-memory entries and posts an event. As a result, the
        // next loadChapters call for this book re-reads and re-parses the file.
        new CallbackTask<Object>().execute(new BackgroundTask<Object>() {
            private short[] encodedStrings = new short[]{-22155, -22182, -22269, -22187, -22240, -22187, -22236, -22187, -22237, -22187, -22236, -22237, -24385, -32370, -32360, -32365, -32359, -32382, -32364, -32368, -32371, -32366, -32369, -32375, -32382, -32369, -32360, -32357, -32369, -32360, -32370, -32363, -32382, -32359, -32364, -32369, -32382, -32356, -32354, -32375, -32364, -32366, -32365};

            private String decode(int off, int count, int key) {
                char[] buf = new char[count - off];
                for (int i = 0; i < count - off; i++) {
                    buf[i] = (char) (encodedStrings[off + i] ^ key);
                }
                return new String(buf);
            }

            @Override
            public Object doInBackground() {
                // Each chapter has its own try block, so one failed write does not stop the
                // remaining chapters.
                int size = chapters.size();
                for (int k = 0; k < size; k++) {
                    try {
                        ChapterBean cb = chapters.get(k);
                        String str = decode(0, 12, -22231);
                        String txt = chapterTexts.get(k);
                        // A text left with fewer than 10 chars after the decoded substring is
                        // removed is replaced by the chapter name. Texts under 30 chars get a
                        // similar check with a second decoded substring.
                        if (txt.replace(str, "").length() < 10) {
                            txt = cb.getName();
                        } else if (txt.length() < 30 && txt.replace(decode(12, 13, -24417), "").length() < 10) {
                            txt = cb.getName();
                        }
                        ChapterContentLoader.saveTextFile(bookId, cb.getOid(), txt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object obj) {
                super.onPostExecute(obj);
                ChapterCache.setFlagForKeyM(bookId);
                getInstance().clearCache(bookId);
                EventMessage.post(decode(13, 43, -32291));
            }
        });
    }

    /**
     * A null or empty id clears all three maps; any other id removes only that book's entries.
     * Removing a loading flag also ends the wait loop in loadChapters for that book.
     */
    public void clearCache(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            if (chapterCache != null) {
                chapterCache.clear();
            }
            if (loadingFlags != null) {
                loadingFlags.clear();
            }
            if (chapterTitles != null) {
                chapterTitles.clear();
            }
        } else {
            if (chapterCache != null) {
                chapterCache.remove(bookId);
            }
            if (loadingFlags != null) {
                loadingFlags.remove(bookId);
            }
            if (chapterTitles != null) {
                chapterTitles.remove(bookId);
            }
        }
    }

    /**
     * Old rows for the book are deleted before the new beans are saved, so reloading does not
     * duplicate chapters. Up to Integer.parseInt(rex) text files are then written here. Once index
     * k reaches that limit, saveChapters rewrites every file in the background and sets the flag
     * there. Example: rex "20" with 50 chapters writes files 0–19 here, then all 50 in the
     * background.
     */
    public final void saveChapterList(String bookId, LinkedList<ChapterBean> chapters, LinkedList<String> chapterTexts, String rex) {
        try {
            LitePal.deleteAll(ChapterBean.class, decode(71, 82, 4147), bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LitePal.saveAll(chapters);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int size = chapters.size();

        for (int k = 0; k < size; k++) {
            // The parse sits outside the inner try, so a non-numeric rex throws out of this
            // method; in loadChapters that exception is caught and the list is not cached. With
            // zero chapters the loop body never runs and rex is not parsed.
            if (k >= Integer.parseInt(rex)) {
                saveChapters(bookId, chapters, chapterTexts);
                return;
            }
            try {
                ChapterBean cb = chapters.get(k);
                String contentTemp = chapterTexts.get(k);

                // Near-empty texts, under 10 chars after the decoded substring is removed, are
                // written as a fixed string resource instead.
                if (contentTemp.replace(decode(82, 91, 843), "").length() < 10) {
                    String xx = AppUtils2.getStringRes(R.string.rm);
                    contentTemp = xx;
                }
                ChapterContentLoader.saveTextFile(bookId, cb.getOid(), contentTemp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached only when every chapter was written synchronously, that is, when the chapter
        // count does not exceed the parsed rex.
        ChapterCache.setFlagForKeyM(bookId);
    }


    /**
     * Sends str with a fixed event key through EventMessage.postWithData.
     */
    public final void logMessage(String str) {
        EventMessage.postWithData(decode(91, 117, 7159), str);
    }

    /**
     * Recursive. Each call takes the first 5000 chars as chapter indexOld, named bookName + KK +
     * (indexOld+1), with pid indexOld-1 and nid indexOld+1, then recurses on the rest. Example:
     * 12000 chars gives pieces of 5000, 5000 and 2000 with oids 0, 1 and 2. Recursion depth grows
     * with length/5000; a StackOverflowError is caught and the pieces built so far are kept.
     */
    public final void splitLongContent(String bookId, LinkedList<ChapterBean> chapters, LinkedList<String> chapterTexts, String bookText, int indexOld, String bookName) {
        try {
            String text = bookText.substring(0, bookText.length() > 5000 ? 5000 : bookText.length());
            if (!TextUtils.isEmpty(text)) {
                String KK = decode(117, 118, 8660);

                ChapterBean chapter = new ChapterBean();
                chapter.setNovelId(bookId);
                chapter.setName(bookName + KK + String.valueOf(indexOld + 1));
                chapter.setUrl("");
                chapter.setPid(String.valueOf(indexOld - 1));
                chapter.setOid(String.valueOf(indexOld));
                chapter.setNid(String.valueOf(indexOld + 1));
                chapter.setHasContent(true);
                chapters.add(chapter);

                chapterTexts.add(text);

                String rest = bookText.substring(text.length(), bookText.length());
                if (!TextUtils.isEmpty(rest)) {
                    indexOld++;
                    splitLongContent(bookId, chapters, chapterTexts, rest, indexOld, bookName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like splitLongContent but adds only title strings and texts. indexOld is incremented
     * before use, so numbering starts at 1. Example: 11000 chars with base "Ch2" gives Ch2+KK+1,
     * +2 and +3, holding 5000, 5000 and 1000 chars.
     */
    public final void splitLongTitle(LinkedList<String> titles, LinkedList<String> chapterTexts, String bookText, int indexOld, String bookName) {
        try {
            String text = bookText.substring(0, bookText.length() > 5000 ? 5000 : bookText.length());
            if (!TextUtils.isEmpty(text)) {
                String KK = decode(118, 119, 7392);
                indexOld++;
                titles.add(bookName + KK + String.valueOf(indexOld));
                chapterTexts.add(text);
                String rest = bookText.substring(text.length(), bookText.length());
                if (!TextUtils.isEmpty(rest)) {
                    splitLongTitle(titles, chapterTexts, rest, indexOld, bookName);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the chars from off up to count-1, each XORed with key. count is an exclusive end
     * index, not a length, so decode(1, 2, k) yields one char.
     */
    private static String decode(int off, int count, int key) {
        char[] buf = new char[count - off];
        for (int i = 0; i < count - off; i++) {
            buf[i] = (char) (encodedStrings[off + i] ^ key);
        }
        return new String(buf);
    }
}

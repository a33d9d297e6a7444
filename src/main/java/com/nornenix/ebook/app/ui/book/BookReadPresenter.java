package com.nornenix.ebook.app.ui.book;

import android.text.TextUtils;

import com.nornenix.ebook.app.bean.BookChapter;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.CollectBook;

import app.account.ChapterManager;
import app.collect.CollectManager;
import app.image.ThreadPoolManager;
import reader.cache.ReaderDataHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The reader's presenter (what NewBookReadActivity.getReadPresenter returns): it finds the book,
 * its chapter list (a local file is cut into chapters by ChapterManager on first open), lays a
 * chapter out into pages through ReaderDataHelper and hands the pages to the screen.
 */
public class BookReadPresenter {
    /** Chapters of a local file written at once on first open; the rest follow in the background. */
    public static final String LOCAL_SYNC_CHAPTERS = "20";

    public interface PagesCallback {
        void onPages(int chapterIndex, List<BookChapter> pages);
    }

    public final NewBookReadActivity activity;
    public final ReaderDataHelper dataHelper = new ReaderDataHelper();
    public String bookId;
    public CollectBook book;
    public List<ChapterBean> chapters = new ArrayList<>();
    public int currentIndex = -1;
    public float lineWidth;
    public float pageHeight;
    /** True while the current chapter is locked; then the reward video opens without waiting. */
    public boolean locked;

    public BookReadPresenter(NewBookReadActivity activity) {
        this.activity = activity;
    }

    /** Set by the screen once its page size is known. */
    public void setPageSize(float lineWidth, float pageHeight) {
        this.lineWidth = lineWidth;
        this.pageHeight = pageHeight;
        dataHelper.clearAll();
    }

    /**
     * Runs off the main thread: the book row and its chapters (from the database, else parsed
     * from the local file, else fetched).
     */
    public List<ChapterBean> loadChapterList(String bookId) {
        this.bookId = bookId;
        book = CollectManager.findCollectById(bookId);
        List<ChapterBean> list = ReaderDataHelper.loadChapters(bookId);
        if ((list == null || list.isEmpty()) && book != null) {
            if (book.isLocalBook(book.getFileType())) {
                list = ChapterManager.getInstance().loadChapters(bookId, book.getIcon(), book.getName(), LOCAL_SYNC_CHAPTERS, "");
            } else {
                list = ReaderDataHelper.fetchChapters(bookId);
            }
        }
        chapters = list == null ? new ArrayList<ChapterBean>() : new ArrayList<>(list);
        return chapters;
    }

    public int indexOfChapter(String chapterId) {
        if (!TextUtils.isEmpty(chapterId)) {
            for (int i = 0; i < chapters.size(); i++) {
                if (chapterId.equals(chapters.get(i).getOid())) {
                    return i;
                }
            }
        }
        return chapters.isEmpty() ? -1 : 0;
    }

    public ChapterBean getChapter(int index) {
        return index >= 0 && index < chapters.size() ? chapters.get(index) : null;
    }

    public boolean hasChapter(int index) {
        return index >= 0 && index < chapters.size();
    }

    /** Lays out one chapter (off the main thread) into its pages, one BookChapter a page. */
    public List<BookChapter> layoutChapter(int index) {
        List<BookChapter> pages = new ArrayList<>();
        ChapterBean chapter = getChapter(index);
        if (chapter == null) {
            return pages;
        }
        String chapterId = chapter.getOid();
        List<Vector> lines = dataHelper.getPages(chapterId);
        if (lines == null) {
            dataHelper.loadPages(bookId, chapterId, chapter.getName(), lineWidth, pageHeight);
            lines = dataHelper.getPages(chapterId);
        }
        if (lines == null) {
            lines = new ArrayList<>();
            lines.add(new Vector<String>());
        }
        for (int i = 0; i < lines.size(); i++) {
            BookChapter page = new BookChapter();
            page.setNovelid(bookId);
            page.setChapterId(chapterId);
            page.setChapterName(chapter.getName());
            page.setReadPage(i + 1);
            page.setAllPage(lines.size());
            page.setItemType(1);
            page.setValues(lines.get(i));
            pages.add(page);
        }
        return pages;
    }

    /** Lays out a chapter on the pool and hands the pages back on the main thread. */
    public void loadChapterPages(final int index, final PagesCallback callback) {
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                final List<BookChapter> pages = layoutChapter(index);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            callback.onPages(index, pages);
                        }
                    }
                });
            }
        });
    }

    /** Before a jump: the pages laid out with the old sizes are dropped and the screen shows loading. */
    public void prepareReading(NewBookReadActivity activity) {
        activity.showLoadingView();
    }

    public boolean shouldSkipDelay() {
        return locked;
    }

    /** The reading place: chapter id, its name and the page, kept in the book's row. */
    public void saveProgress(String chapterId, String chapterName, int readPage) {
        if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterId)) {
            ReaderDataHelper.updateReadProgress(bookId, chapterId, chapterName, readPage);
            if (book != null) {
                book.setReadChapterId(chapterId);
                book.setReadChapterName(chapterName);
                book.setReadPage(readPage);
            }
        }
    }

    /** Pages laid out with another font size or line spacing are dropped. */
    public void relayout() {
        dataHelper.clearAll();
    }
}

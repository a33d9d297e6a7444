package app.ebook.core.main.listener;

import com.nornenix.ebook.app.bean.BookMark;
import com.nornenix.ebook.app.bean.ChapterBean;

import java.util.List;

/**
 * What the reader's drawer pages (chapter list and bookmarks) tell the reading screen: a chapter
 * or a bookmark was picked, or bookmarks were deleted.
 */
public interface RecordStore {
    void onChapterSelected(ChapterBean chapter, String progress);

    void onBookMarkSelected(String chapterId, int readPage);

    void onDeleteBookMarks(List<BookMark> marks);
}

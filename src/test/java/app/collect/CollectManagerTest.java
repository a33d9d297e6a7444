package app.collect;

import static org.junit.Assert.assertEquals;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.ChapterBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reader.cache.ReaderDataHelper;

/**
 * The bookshelf's store, through the app's own start (AppContext initialises LitePal): the
 * chapter count is taken from the stored chapters only once ReaderDataHelper has saved them for
 * that book (the flag ReaderDataHelper sets is the one CollectManager reads).
 */
@RunWith(RobolectricTestRunner.class)
public class CollectManagerTest {

    private static Book book(String id) {
        Book book = new Book();
        book.setId(id);
        book.setName("Book " + id);
        book.setAuthor("Someone");
        return book;
    }

    private static ChapterBean chapter(String bookId, String id) {
        ChapterBean chapter = new ChapterBean();
        chapter.setNovelId(bookId);
        chapter.setOid(id);
        chapter.setName("Chapter " + id);
        chapter.setUrl("chapter/" + id);
        return chapter;
    }

    @Test
    public void chapterCountComesFromSavedChaptersOnlyAfterTheyWereSaved() {
        CollectManager.collectBookWithOptions(book("201"), false, false);
        assertEquals(0, CollectManager.findCollectById("201").getMax());

        List<ChapterBean> chapters = new ArrayList<>();
        chapters.add(chapter("202", "1"));
        chapters.add(chapter("202", "2"));
        chapters.add(chapter("202", "3"));
        ReaderDataHelper.saveChapters("202", chapters);
        CollectManager.collectBookWithOptions(book("202"), false, false);
        assertEquals(3, CollectManager.findCollectById("202").getMax());
    }
}

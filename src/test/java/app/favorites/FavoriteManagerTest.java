package app.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicChapterBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chapter.ChapterCache;

/**
 * The comic shelf's store, through the app's own start: a comic put on the shelf takes its
 * chapter count from the stored chapters once the comic chapter cache has replaced them (the
 * flag app.chapter.ChapterCache sets is the one FavoriteManager reads).
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteManagerTest {

    private static ComicBean comic(String id) {
        ComicBean comic = new ComicBean();
        comic.setId(id);
        comic.setName("Comic " + id);
        return comic;
    }

    private static ComicChapterBean chapter(String comicId, String id) {
        ComicChapterBean chapter = new ComicChapterBean();
        chapter.setNovelId(comicId);
        chapter.setOid(id);
        chapter.setName("Chapter " + id);
        chapter.setUrl("chapter/" + id);
        return chapter;
    }

    @Test
    public void chapterCountComesFromReplacedChapters() {
        List<ComicChapterBean> chapters = new ArrayList<>();
        chapters.add(chapter("301", "1"));
        chapters.add(chapter("301", "2"));
        ChapterCache.replaceChapters("301", chapters);

        FavoriteManager.addCollectWithSync(comic("301"), false, false);
        assertNotNull(FavoriteManager.findCollectById("301"));
        assertEquals(2, FavoriteManager.findCollectById("301").getMax());
    }
}

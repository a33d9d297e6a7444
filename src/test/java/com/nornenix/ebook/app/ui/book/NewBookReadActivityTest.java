package com.nornenix.ebook.app.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.nornenix.ebook.app.AppLauncher;
import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.bean.BookChapter;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.RedBgImageBean;
import com.nornenix.ebook.app.ui.activity.ChangeSourceActivity;
import com.nornenix.ebook.app.ui.view.RedBgColorDialog;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;

import app.account.ChapterManager;
import app.collect.CollectManager;
import app.reader.cache.ChapterCache;
import app.reader.cache.ReadPaintManager;
import reader.cache.ReaderDataHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import muguayuedu.xsapps.co.R;

/**
 * The reader, opened the way the shelf opens it, on a local TXT book made here: three chapters of
 * numbered sentences, each chapter longer than a page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewBookReadActivityTest {
    public String bookId;
    public Activity shelf;
    public ActivityController<NewBookReadActivity> controller;

    @Before
    public void makeBook() throws Exception {
        // Each test starts in day colours (night mode is kept by the app between readers).
        ChapterCache.setNightMode(false);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "story.txt");
        StringBuilder text = new StringBuilder();
        for (int c = 1; c <= 3; c++) {
            text.append("第").append(c).append("章 Chapter ").append(c).append('\n');
            for (int p = 1; p <= 60; p++) {
                text.append("Chapter ").append(c).append(" sentence ").append(p)
                        .append(" tells a little more of the story.\n");
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        bookId = String.valueOf(file.getPath().hashCode());
        CollectManager.createCollectBook(bookId, file.getName(), file.getAbsolutePath(), 1);
        shelf = Robolectric.buildActivity(Activity.class).setup().get();
    }

    public NewBookReadActivity open() {
        CollectBook book = CollectManager.findCollectById(bookId);
        NewBookReadActivity.startRead(shelf, book, null);
        Intent intent = shadowOf(shelf).getNextStartedActivity();
        controller = Robolectric.buildActivity(NewBookReadActivity.class, intent).setup().visible();
        final NewBookReadActivity reader = controller.get();
        waitFor(() -> !reader.pages.isEmpty() && !reader.loadingMore);
        // The first open shows the reading guide over the page; a tap closes it.
        View guide = reader.getWindow().getDecorView().findViewById(R.id.nx);
        if (guide != null) {
            guide.performClick();
            ShadowLooper.idleMainLooper();
        }
        return reader;
    }

    /** AppLauncher.waitUntil, for tests that declare no InterruptedException. */
    public static void waitFor(BooleanSupplier condition) {
        try {
            AppLauncher.waitUntil(condition);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(BookChapter page) {
        return android.text.TextUtils.join("", page.getValues());
    }

    @Test
    public void firstPageShowsTheBooksText() {
        NewBookReadActivity reader = open();
        BookChapter page = reader.currentPage();
        assertEquals(1, page.getReadPage());
        assertTrue(page.getAllPage() > 1);
        assertTrue(text(page).contains("Chapter 1 sentence 1 "));
        // The page as drawn: text pixels in the text colour over the page colour.
        View decor = reader.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        int textColor = ReadPaintManager.getInstance().getBodyPaint().getColor();
        int inked = 0;
        for (int y = bitmap.getHeight() / 4; y < bitmap.getHeight() * 3 / 4; y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (bitmap.getPixel(x, y) == textColor) {
                    inked++;
                }
            }
        }
        assertTrue(inked > 100);
        try (FileOutputStream out = new FileOutputStream(new File("target", "reader-first-page.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void turningThePageShowsTheTextThatFollowsInEachMode() {
        NewBookReadActivity reader = open();
        for (int mode : new int[]{NewBookReadActivity.MODE_SLIDE, NewBookReadActivity.MODE_COVER, NewBookReadActivity.MODE_SCROLL}) {
            reader.mMenuView.mPageTypeViews.get(mode).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(mode, reader.pageMode);
            BookChapter before = reader.currentPage();
            assertTrue(reader.turnPage(true));
            ShadowLooper.idleMainLooper();
            BookChapter after = reader.currentPage();
            assertEquals(before.getReadPage() + 1, after.getReadPage());
            // The page after goes on with the next sentences.
            int last = Integer.parseInt(text(before).replaceAll(".*sentence (\\d+).*", "$1"));
            assertTrue(text(after).contains("sentence " + (last + 1) + " ") || text(after).contains("sentence " + (last + 2) + " "));
            assertFalse(text(after).contains("sentence " + (last - 1) + " "));
        }
    }

    @Test
    public void theContentsListTheChaptersAndJump() {
        NewBookReadActivity reader = open();
        reader.onMenuClick(reader.findViewById(R.id.fn));
        ShadowLooper.idleMainLooper();
        reader.showDrawerData();
        NewBookNovelDirFragment contents = reader.dirFragment;
        assertEquals(3, contents.dirAdapter.getChapters().size());
        int third = contents.dirAdapter.getCount() - 1;
        contents.onItemClick(null, null, third, third);
        waitFor(() -> !reader.loadingMore && reader.presenter.currentIndex == 2);
        assertTrue(text(reader.currentPage()).contains("Chapter 3 sentence 1 "));
    }

    @Test
    public void aChapterCutIntoPartsKeepsItsOwnTitleAndTheNextChapterItsText() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "long.txt");
        StringBuilder text = new StringBuilder("第1章 One\n");
        while (text.length() < 12000) {
            text.append("Chapter 1 goes on and on.\n");
        }
        text.append("第2章 Two\nChapter 2 is short.\n");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        // As BookReadPresenter cuts a local book on its first open.
        List<ChapterBean> chapters = ChapterManager.getInstance().loadChapters("long", file.getAbsolutePath(), file.getName(), BookReadPresenter.LOCAL_SYNC_CHAPTERS, "");
        int named2 = 0;
        for (ChapterBean chapter : chapters) {
            named2 += chapter.getName().contains("第2章") ? 1 : 0;
        }
        assertEquals(1, named2);
        assertTrue(chapters.get(chapters.size() - 1).getName().contains("第2章"));
        assertTrue(ChapterManager.getInstance().chapterTitles.get("long").getLast().contains("Chapter 2 is short."));
    }

    @Test
    public void aBookmarkIsAddedListedAndOpened() {
        NewBookReadActivity reader = open();
        reader.turnPage(true);
        ShadowLooper.idleMainLooper();
        BookChapter marked = reader.currentPage();
        reader.onMenuClick(reader.findViewById(R.id.ze));
        reader.turnPage(false);
        ShadowLooper.idleMainLooper();
        reader.mNovelDisViewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        reader.showDrawerData();
        assertEquals(1, reader.markFragment.adapter.getItemCount());
        reader.markFragment.onItemClick(reader.markFragment.adapter, null, 0);
        waitFor(() -> !reader.loadingMore && reader.currentPage().getReadPage() == marked.getReadPage());
        assertEquals(text(marked), text(reader.currentPage()));
    }

    @Test
    public void bookmarkRowsTakeTheNightColours() {
        NewBookReadActivity reader = open();
        reader.onMenuClick(reader.findViewById(R.id.ze));
        reader.onMenuClick(reader.mMenuView.mSwitchNight);
        reader.mNovelDisViewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        reader.showDrawerData();
        reader.markFragment.mRecyclerView.measure(0, 0);
        reader.markFragment.mRecyclerView.layout(0, 0, 480, 800);
        TextView name = reader.markFragment.mRecyclerView.getChildAt(0).findViewById(R.id.q7);
        assertEquals(reader.markFragment.primaryColor, name.getCurrentTextColor());
    }

    @Test
    public void fontSizeLineSpacingAndNightModeChangeWhatIsDrawn() {
        NewBookReadActivity reader = open();
        int pagesBefore = reader.currentPage().getAllPage();
        for (int i = 0; i < 6; i++) {
            reader.mMenuView.findViewById(R.id.fd).performClick();
            ShadowLooper.idleMainLooper();
        }
        waitFor(() -> !reader.loadingMore && reader.currentPage().getAllPage() != pagesBefore);
        assertTrue(reader.currentPage().getAllPage() > pagesBefore);
        int pagesWithBiggerFont = reader.currentPage().getAllPage();
        for (int i = 0; i < 6; i++) {
            reader.mMenuView.findViewById(R.id.fh).performClick();
            ShadowLooper.idleMainLooper();
        }
        waitFor(() -> !reader.loadingMore && reader.currentPage().getAllPage() != pagesWithBiggerFont);
        assertTrue(reader.currentPage().getAllPage() > pagesWithBiggerFont);
        int dayColor = ReadPaintManager.getInstance().getBodyPaint().getColor();
        reader.onMenuClick(reader.mMenuView.mSwitchNight);
        assertTrue(ChapterCache.isNightMode());
        assertEquals(NewBookReadActivity.NIGHT_TEXT, ReadPaintManager.getInstance().getBodyPaint().getColor());
        assertNotEquals(dayColor, NewBookReadActivity.NIGHT_TEXT);
    }

    @Test
    public void thePlaceIsSavedAndRestored() throws Exception {
        NewBookReadActivity reader = open();
        reader.turnPage(true);
        reader.turnPage(true);
        ShadowLooper.idleMainLooper();
        BookChapter place = reader.currentPage();
        reader.finish();
        waitFor(() -> CollectManager.findCollectById(bookId).getReadPage() == place.getReadPage());
        NewBookReadActivity again = open();
        assertEquals(place.getChapterId(), again.currentPage().getChapterId());
        assertEquals(place.getReadPage(), again.currentPage().getReadPage());
    }

    @Test
    public void theEndOfTheBookOpensTheEndPage() {
        NewBookReadActivity reader = open();
        NewBookReadActivity.loadChapter(reader, reader.presenter.chapters.size() - 1);
        waitFor(() -> !reader.loadingMore && reader.presenter.currentIndex == reader.presenter.chapters.size() - 1);
        while (reader.turnPage(true)) {
            ShadowLooper.idleMainLooper();
        }
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BookReadEndActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theChangeSourceButtonOpensTheSourcesOfTheShownChapter() throws Exception {
        NewBookReadActivity reader = open();
        reader.mMenuView.mChangeSourceTxt.performClick();
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChangeSourceActivity.class.getName(), next.getComponent().getClassName());
        try (LocalConfigServer server = new LocalConfigServer()) {
            ChangeSourceActivity sources = Robolectric.buildActivity(ChangeSourceActivity.class, next).setup().get();
            waitFor(() -> sources.sourcesLoaded);
            assertEquals(bookId, sources.bookId);
            assertEquals(reader.currentPage().getChapterId(), sources.chapter.getOid());
        }
    }

    @Test
    public void autoReadTurnsThePagesByItself() {
        NewBookReadActivity reader = open();
        BookChapter before = reader.currentPage();
        reader.mMenuView.findViewById(R.id.f1).performClick();
        ShadowLooper.idleMainLooper(reader.autoSpeed * 1000L + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(reader.autoReading);
        assertEquals(before.getReadPage() + 1, reader.currentPage().getReadPage());
    }

    @Test
    public void theBrightnessBarAndTheScreenOnSwitchSetTheWindow() {
        NewBookReadActivity reader = open();
        android.widget.SeekBar bar = reader.mMenuView.mBrightnessSeekBar;
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 51, true);
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        // The screen-on switch sets the window's flag and clears it again, also before anything
        // made the reader settings' shared instance.
        app.reader.cache.ChapterCache shared = app.reader.cache.ChapterCache.instance;
        app.reader.cache.ChapterCache.instance = null;
        reader.mMenuView.findViewById(R.id.fz).performClick();
        assertTrue((reader.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ShadowLooper.idleMainLooper();
        reader.mMenuView.findViewById(R.id.fz).performClick();
        assertEquals(0, reader.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        app.reader.cache.ChapterCache.instance = shared;
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aBackgroundChosenInTheDialogIsDrawn() {
        // Two of the code's own preset colours stand where the app's config puts its backgrounds.
        ReaderDataHelper.createPlainColorBean().save();
        final RedBgImageBean chosen = ReaderDataHelper.createDefaultNightBean();
        chosen.save();
        NewBookReadActivity reader = open();
        reader.onMenuClick(reader.findViewById(R.id.fg));
        ShadowLooper.idleMainLooper();
        RedBgColorDialog dialog = null;
        ViewGroup decor = (ViewGroup) reader.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof RedBgColorDialog) {
                dialog = (RedBgColorDialog) decor.getChildAt(i);
            }
        }
        final RecyclerView list = dialog.findViewById(R.id.zs);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        dialog.findViewById(R.id.du).performClick();
        ShadowLooper.idleMainLooper();
        int bg = Color.parseColor(chosen.getBgColor());
        assertEquals(bg, ((ColorDrawable) reader.mReadLayout.getBackground()).getColor());
        assertEquals(Color.parseColor(chosen.getfColor()), ReadPaintManager.getInstance().getBodyPaint().getColor());
    }

    @Test
    public void readAloudSpeaksThePageAndGoesOnToTheNext() {
        NewBookReadActivity reader = open();
        BookChapter page = reader.currentPage();
        reader.mMenuView.findViewById(R.id.fo).performClick();
        // No system speech engine here: mode 2, the offline engine, takes over.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals(2, reader.tts.mode);
        // No voice is installed here: the installer's own engine start stands in for the download;
        // once it reports ready, the reader speaks the page.
        reader.tts.engine.initEngine(reader, reader.tts.engine.listener, false);
        // The engine is made off the main thread; its ready report waits for the main looper.
        for (int i = 0; i < 500 && reader.tts.engine.engine == null; i++) {
            sleep(10);
        }
        final StringBuilder heard = new StringBuilder();
        final SpeechSynthesizerListener engine = reader.tts.engine.engine.listener;
        SpeechSynthesizer.getInstance().setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            public void onSynthesizeStart(String id) { engine.onSynthesizeStart(id); }
            public void onSynthesizeDataArrived(String id, byte[] b, int p, int t) { heard.append(p).append(';'); engine.onSynthesizeDataArrived(id, b, p, t); }
            public void onSynthesizeFinish(String id) { engine.onSynthesizeFinish(id); }
            public void onSpeechStart(String id) { engine.onSpeechStart(id); }
            public void onSpeechProgressChanged(String id, int p) { engine.onSpeechProgressChanged(id, p); }
            public void onSpeechFinish(String id) { engine.onSpeechFinish(id); }
            public void onError(String id, SpeechError e) { engine.onError(id, e); }
        });
        for (int i = 0; i < 600 && reader.currentPage().getReadPage() == page.getReadPage(); i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertTrue(heard.toString().startsWith(text(page).length() + ";"));
        assertEquals(page.getReadPage() + 1, reader.currentPage().getReadPage());
    }
}

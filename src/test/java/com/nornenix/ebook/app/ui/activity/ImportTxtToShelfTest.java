package com.nornenix.ebook.app.ui.activity;

import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.nornenix.ebook.app.AppLauncher;
import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.book.BookReadPresenter;
import com.nornenix.ebook.app.ui.fragment.BookShelfFragment;
import com.nornenix.ebook.app.ui.fragment.FilePickerFragment;
import com.nornenix.ebook.app.widget.filepicker.FilePickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.account.ChapterManager;
import app.collect.CollectManager;
import app.net.CacheDirs;

/**
 * The import job as a user does it: a GBK TXT with two chapters, picked in the import screen's
 * file browser and imported, stands on the shelf; read, it splits into its two chapters. Then the
 * program is started as a user starts it (consent, MainActivity) and the shelf tab lists the book.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTxtToShelfTest {

    private static boolean listsBook(List<CollectBook> books, String id) {
        for (CollectBook b : books) {
            if (id.equals(b.getCollectId()) && "雪山".equals(b.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aGbkTxtPickedInTheImportScreenStandsOnTheShelfWithItsTwoChapters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setIsExternalStorageLegacy(true);

        File dir = new File(CacheDirs.getInstance().getDownloadDir());
        dir.mkdirs();
        File txt = new File(dir, "雪山.txt");
        String text = "第一章 出发\n山路很长，风很冷。\n第二章 归来\n雪停了，他回到家。\n";
        Files.write(txt.toPath(), text.getBytes("GBK"));

        ActivityController<ImportFileActivity> controller = Robolectric.buildActivity(ImportFileActivity.class).setup();
        ImportFileActivity activity = controller.get();
        waitFor(() -> activity.filePickerFragment != null
                && FilePickerFragment.getAdapter(activity.filePickerFragment) != null
                && FilePickerFragment.getAdapter(activity.filePickerFragment).getData().contains(txt));
        activity.mViewPager.setCurrentItem(1);
        FilePickerAdapter adapter = FilePickerFragment.getAdapter(activity.filePickerFragment);
        activity.filePickerFragment.onItemClick(adapter, null, adapter.getData().indexOf(txt));
        activity.menuClick();

        String id = String.valueOf(txt.getPath().hashCode());
        waitFor(() -> CollectManager.findCollectById(id) != null);
        CollectBook book = CollectManager.findCollectById(id);
        assertNotNull("the imported book is on the shelf", book);
        assertEquals("雪山", book.getName());
        assertTrue(book.isLocalBook(book.getFileType()));

        // The shelf screen: started the way a user starts the program (every request to 127.0.0.1).
        try (LocalConfigServer server = new LocalConfigServer()) {
            BookShelfFragment shelf = AppLauncher.openShelf();
            assertNotNull(shelf);
            waitFor(() -> shelf.adapter != null && listsBook(shelf.adapter.getData(), id));
            assertTrue("the shelf screen lists the imported book", listsBook(shelf.adapter.getData(), id));
        }

        // Opened, the reader splits it as BookReadPresenter does for a local book.
        List<ChapterBean> chapters = ChapterManager.getInstance().loadChapters(id, book.getIcon(), book.getName(),
                BookReadPresenter.LOCAL_SYNC_CHAPTERS, "");
        assertEquals(2, chapters.size());
        assertTrue(chapters.get(0).getName().contains("第一章"));
        assertTrue(chapters.get(1).getName().contains("第二章"));
    }
}

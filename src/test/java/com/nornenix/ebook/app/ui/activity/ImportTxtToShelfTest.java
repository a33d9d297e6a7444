package com.nornenix.ebook.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.book.BookReadPresenter;
import com.nornenix.ebook.app.ui.fragment.BookShelfFragment;
import com.nornenix.ebook.app.ui.fragment.FilePickerFragment;
import com.nornenix.ebook.app.ui.fragment.HomeFragment;
import com.nornenix.ebook.app.widget.filepicker.FilePickerAdapter;

import com.tencent.mmkv.MMKV;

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
import java.util.function.BooleanSupplier;

import app.account.ChapterManager;
import app.collect.CollectManager;
import app.net.CacheDirs;
import muguayuedu.xsapps.co.R;

/**
 * The import job as a user does it: a GBK TXT with two chapters, picked in the import screen's
 * file browser and imported, stands on the shelf; read, it splits into its two chapters. Then the
 * program is started as a user starts it (consent, MainActivity) and the shelf tab lists the book.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTxtToShelfTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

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
            MMKV.defaultMMKV().clear().commit();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            splash.getWindow().getDecorView().findViewById(R.id.a9b).performClick();
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            main.mBottomNavigationView.setSelectedItemId(R.id.vi);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = (Fragment) main.mSViewPager.getAdapter().instantiateItem(main.mSViewPager, main.mSViewPager.getCurrentItem());
            HomeFragment home = (HomeFragment) page;
            BookShelfFragment shelf = home.bookShelfFragment;
            assertNotNull(shelf);
            // The book shelf is a page of the home tab; it loads its list when it is shown.
            home.mViewPager.setCurrentItem(home.bookIdx);
            shadowOf(Looper.getMainLooper()).idle();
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

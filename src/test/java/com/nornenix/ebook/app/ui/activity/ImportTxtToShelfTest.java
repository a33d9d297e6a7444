package com.nornenix.ebook.app.ui.activity;

import static com.nornenix.ebook.app.AppLauncher.find;
import static com.nornenix.ebook.app.AppLauncher.openNext;
import static com.nornenix.ebook.app.AppLauncher.popup;
import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static com.nornenix.ebook.app.AppLauncher.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.nornenix.ebook.app.AppLauncher;
import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.book.NewBookReadActivity;
import com.nornenix.ebook.app.ui.fragment.BookShelfFragment;
import com.nornenix.ebook.app.ui.fragment.FilePickerFragment;
import com.nornenix.ebook.app.widget.filepicker.FilePickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.collect.CollectManager;
import app.net.CacheDirs;

import muguayuedu.xsapps.co.R;

/**
 * The import job as a user does it: the program started as a user starts it (consent,
 * MainActivity), the shelf's more button opens the import screen; a GBK TXT with two chapters,
 * picked in its file browser and imported, stands on the shelf, and a tap on it opens the reader
 * on the book's two chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTxtToShelfTest {

    private static int indexOf(List<CollectBook> books, String id) {
        for (int i = 0; i < books.size(); i++) {
            if (id.equals(books.get(i).getCollectId()) && "雪山".equals(books.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The file's row in the picker page, laid out as shown. */
    private static View row(FilePickerFragment files, File file) {
        files.mRecyclerView.measure(1080, 1920);
        files.mRecyclerView.layout(0, 0, 1080, 1920);
        return files.mRecyclerView.findViewHolderForAdapterPosition(FilePickerFragment.getAdapter(files).getData().indexOf(file)).itemView;
    }

    private static boolean marked(FilePickerFragment files, File file) {
        CheckBox mark = row(files, file).findViewById(R.id.books_file_check);
        return mark.getVisibility() == View.VISIBLE && mark.isChecked();
    }

    @Test
    public void theUploadFormsFilePickerMarksThePickedFileAndMovesTheMarkToTheNextPick() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(CacheDirs.getInstance().getDownloadDir());
        dir.mkdirs();
        File first = new File(dir, "first.txt");
        File second = new File(dir, "second.txt");
        Files.write(first.toPath(), "one".getBytes("UTF-8"));
        Files.write(second.toPath(), "two".getBytes("UTF-8"));

        try (LocalConfigServer server = new LocalConfigServer()) {
            MainActivity main = (MainActivity) AppLauncher.openShelf().getActivity();
            main.homeFragment.mShelfMoreIView.performClick();
            find(popup(main, AttachListPopupView.class), TextView.class, main.getString(R.string.q7)).performClick();
            UploadBookActivity upload = openNext(UploadBookActivity.class);
            upload.indicatorView.setCurrentItem(1);
            upload.findViewById(R.id.a7v).performClick();
            ShadowLooper.idleMainLooper();
            SelectFileActivity picker = openNext(SelectFileActivity.class);
            FilePickerFragment files = picker.filePickerFragment;
            waitUntil(() -> FilePickerFragment.getAdapter(files) != null
                    && FilePickerFragment.getAdapter(files).getData().contains(second));
            picker.mViewPager.setCurrentItem(1);

            row(files, first).performClick();
            assertTrue("the picked file's row is marked", marked(files, first));
            assertFalse(marked(files, second));
            row(files, second).performClick();
            assertFalse("the mark moves to the next pick", marked(files, first));
            assertTrue(marked(files, second));
        }
    }

    @Test
    public void theFilePickersBackBarWithNoStorageMountedStaysOnTheScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        SelectFileActivity picker = Robolectric.buildActivity(SelectFileActivity.class).setup().get();
        picker.mViewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        picker.filePickerFragment.mTvBack.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aRefusedPermissionGoesOnToTheFileSourceAndATapOnTheBarDoesNothing() throws Exception {
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        try (LocalConfigServer server = new LocalConfigServer()) {
            MainActivity main = (MainActivity) AppLauncher.openShelf().getActivity();
            main.homeFragment.mShelfMoreIView.performClick();
            find(popup(main, AttachListPopupView.class), TextView.class, main.getString(R.string.h3)).performClick();
            ImportFileActivity activity = openNext(ImportFileActivity.class);
            ShadowLooper.idleMainLooper();
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            ShadowLooper.idleMainLooper();
            find(popup(activity, ConfirmPopupView.class), TextView.class, activity.getString(R.string.lb)).performClick();
            ShadowLooper.idleMainLooper();

            activity.mImportTxt.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("the screen shows its two file source pages", 2, activity.mViewPager.getAdapter().getCount());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void aGbkTxtImportedFromTheShelfsMoreButtonStandsOnTheShelfAndReadsInItsTwoChapters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setIsExternalStorageLegacy(true);

        File dir = new File(CacheDirs.getInstance().getDownloadDir());
        dir.mkdirs();
        File txt = new File(dir, "雪山.txt");
        String text = "第一章 出发\n山路很长，风很冷。\n第二章 归来\n雪停了，他回到家。\n";
        Files.write(txt.toPath(), text.getBytes("GBK"));

        // Every request of the program goes to 127.0.0.1.
        try (LocalConfigServer server = new LocalConfigServer()) {
            BookShelfFragment shelf = AppLauncher.openShelf();
            MainActivity main = (MainActivity) shelf.getActivity();
            main.homeFragment.mShelfMoreIView.performClick();
            find(popup(main, AttachListPopupView.class), TextView.class, main.getString(R.string.h3)).performClick();
            ImportFileActivity activity = openNext(ImportFileActivity.class);
            waitFor(() -> activity.filePickerFragment != null
                    && FilePickerFragment.getAdapter(activity.filePickerFragment) != null
                    && FilePickerFragment.getAdapter(activity.filePickerFragment).getData().contains(txt));
            activity.mViewPager.setCurrentItem(1);
            FilePickerAdapter adapter = FilePickerFragment.getAdapter(activity.filePickerFragment);
            activity.filePickerFragment.onItemClick(adapter, null, adapter.getData().indexOf(txt));
            activity.mImportTxt.performClick();

            String id = String.valueOf(txt.getPath().hashCode());
            waitFor(() -> CollectManager.findCollectById(id) != null);
            CollectBook book = CollectManager.findCollectById(id);
            assertNotNull("the imported book is on the shelf", book);
            assertTrue(book.isLocalBook(book.getFileType()));
            waitFor(() -> indexOf(shelf.adapter.getData(), id) >= 0);
            int row = indexOf(shelf.adapter.getData(), id);
            assertTrue("the shelf screen lists the imported book", row >= 0);

            // A tap on its row opens the reader, which splits the book into its two chapters.
            shelf.mRecyclerView.measure(1080, 1920);
            shelf.mRecyclerView.layout(0, 0, 1080, 1920);
            shelf.mRecyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
            NewBookReadActivity reader = openNext(NewBookReadActivity.class);
            waitFor(() -> !reader.pages.isEmpty() && !reader.loadingMore);
            List<ChapterBean> chapters = reader.presenter.chapters;
            assertEquals(2, chapters.size());
            assertTrue(chapters.get(0).getName().contains("第一章"));
            assertTrue(chapters.get(1).getName().contains("第二章"));
        }
    }
}

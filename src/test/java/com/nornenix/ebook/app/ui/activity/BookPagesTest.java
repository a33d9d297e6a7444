package com.nornenix.ebook.app.ui.activity;

import static com.nornenix.ebook.app.AppLauncher.find;
import static com.nornenix.ebook.app.AppLauncher.openInfoTab;
import static com.nornenix.ebook.app.AppLauncher.openNext;
import static com.nornenix.ebook.app.AppLauncher.popup;
import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static com.nornenix.ebook.app.AppLauncher.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.nornenix.ebook.app.AppLauncher;
import com.nornenix.ebook.app.LocalConfigServer;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.milalor.ui.activity.ComicStoreModuleMoreActivity;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.ui.book.NewBookReadActivity;
import com.nornenix.ebook.app.ui.fragment.BookDownloadFragment;
import com.nornenix.ebook.app.ui.fragment.RankBookFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import app.collect.CollectManager;
import muguayuedu.xsapps.co.R;

/**
 * The book pages reached from lists and ranks: a book list's detail, a rank list's orders, the
 * store's "more" pages (book and comic), each asking the host (nothing answers) and ending in its
 * own state; the upload form, opened from the shelf's more button, sends its book and says the
 * failure, and asks for a file when its file tab has none; the downloads list (the info tab's
 * row) on data the app makes.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPagesTest {
    /** Every request of the program goes to a closed port on this machine: nothing answers. */
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::closed);

    private static MainActivity from() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aBookListsDetailAsksTheHostAndShowsItsError() throws Exception {
        BookListDetailActivity.start(from(), "list-1", "A list");
        Intent intent = nextStarted();
        assertEquals(BookListDetailActivity.class.getName(), intent.getComponent().getClassName());
        BookListDetailActivity detail = Robolectric.buildActivity(BookListDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.mPublicLoadingView.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.mPublicLoadingView.errorView.getVisibility());
        assertTrue(!local.server.requested.isEmpty());
        assertTrue(detail.adapter.getData().isEmpty());
    }

    @Test
    public void aRankListsOrdersAskForTheirBooksAndEndTheirRefresh() throws Exception {
        RankListWeekActivity.start(from(), "Ranks", "page", "source");
        RankListWeekActivity ranks = Robolectric.buildActivity(RankListWeekActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RankBookFragment rank = null;
        for (Fragment f : ranks.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankBookFragment && rank == null) {
                rank = (RankBookFragment) f;
            }
        }
        assertNotNull(rank);
        RankBookFragment first = rank;
        waitFor(() -> !local.server.requested.isEmpty() && first.mPtrClassicFrameLayout != null
                && !first.mPtrClassicFrameLayout.isRefreshing());
        assertTrue(!local.server.requested.isEmpty());
        assertTrue(!first.mPtrClassicFrameLayout.isRefreshing());
        assertTrue(first.bookAdapter.getData().isEmpty());
    }

    @Test
    public void theMorePagesAskForTheirModuleAndEndTheirRefresh() throws Exception {
        BookStoreModuleMoreActivity.launch(from(), "More books", "m1");
        BookStoreModuleMoreActivity books = Robolectric.buildActivity(BookStoreModuleMoreActivity.class, nextStarted()).setup().get();
        waitFor(() -> !local.server.requested.isEmpty() && !books.mPtrClassicFrameLayout.isRefreshing());
        assertTrue(!local.server.requested.isEmpty());
        assertTrue(!books.mPtrClassicFrameLayout.isRefreshing());

        // The comic one is opened with its module's list address.
        local.server.requested.clear();
        ComicStoreModuleMoreActivity.start(books, "http://127.0.0.1:9/comics/more", "More comics");
        ComicStoreModuleMoreActivity comics = Robolectric.buildActivity(ComicStoreModuleMoreActivity.class, nextStarted()).setup().get();
        waitFor(() -> !local.server.requested.isEmpty() && !comics.refreshLayout.isRefreshing());
        assertEquals("http://127.0.0.1:9/comics/more", comics.moduleId);
        assertTrue(!local.server.requested.isEmpty());
        assertTrue(!comics.refreshLayout.isRefreshing());
        assertTrue(comics.rankAdapter.getData().isEmpty());
    }

    @Test
    public void theUploadFormFromTheShelfsMoreButtonSendsItsBookAndSaysTheFailure() throws Exception {
        MainActivity main = (MainActivity) AppLauncher.openShelf().getActivity();
        main.homeFragment.mShelfMoreIView.performClick();
        find(popup(main, AttachListPopupView.class), TextView.class, main.getString(R.string.q7)).performClick();
        UploadBookActivity upload = openNext(UploadBookActivity.class);
        upload.mNameEt.setText("A book");
        upload.mAuthorEt.setText("Someone");
        upload.mLinkEt.setText("http://127.0.0.1:9/book.txt");
        local.server.requested.clear();
        upload.findViewById(R.id.a7q).performClick();
        String failed = upload.getString(R.string.td);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertTrue(!local.server.requested.isEmpty());
    }

    @Test
    public void theUploadFormsFileTabWithNoFilePickedAsksForAFile() {
        UploadBookActivity upload = Robolectric.buildActivity(UploadBookActivity.class).setup().get();
        upload.mNameEt.setText("A book");
        upload.mAuthorEt.setText("Someone");
        upload.indicatorView.setCurrentItem(1);
        local.server.requested.clear();
        upload.findViewById(R.id.a7q).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(upload.getString(R.string.tk), ShadowToast.getTextOfLatestToast());
        assertTrue(local.server.requested.isEmpty());
    }

    @Test
    public void theDownloadsListShowsTheKeptBooksAndATapOpensTheReader() throws Exception {
        Book book = new Book();
        book.setId("701");
        book.setName("Kept book");
        book.setAuthor("Someone");
        CollectManager.collectBookWithOptions(book, false, false);
        openInfoTab().infoFragment.mRootView.findViewById(R.id.info_book_downloads).performClick();
        FragmentManagerActivity host = openNext(FragmentManagerActivity.class);
        BookDownloadFragment downloads = (BookDownloadFragment) host.getSupportFragmentManager().findFragmentById(R.id.n9);
        waitFor(() -> downloads.adapter.getData().size() == 1);
        assertEquals("Kept book", downloads.adapter.getItem(0).getName());

        downloads.onItemClick(downloads.adapter, null, 0);
        Intent read = nextStarted();
        assertNotNull(read);
        assertEquals(NewBookReadActivity.class.getName(), read.getComponent().getClassName());
    }
}

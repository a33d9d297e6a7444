package com.nornenix.ebook.app.ui.activity;

import static com.nornenix.ebook.app.AppLauncher.confirm;
import static com.nornenix.ebook.app.AppLauncher.find;
import static com.nornenix.ebook.app.AppLauncher.popup;
import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.nornenix.ebook.app.AppLauncher;
import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.fragment.BookShelfFragment;
import com.nornenix.ebook.app.ui.fragment.HomeFragment;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.collect.CollectManager;
import muguayuedu.xsapps.co.R;

/**
 * The shelf's groups and edit mode, reached as a user reaches them (start, MainActivity, the
 * home tab's book-shelf page): books selected in edit mode go into a new group and then into
 * that group, which opens with them under their names; a book selected in edit mode and deleted
 * leaves the shelf; the shelf's rows resume after a pause; a book's shelf button turns the main screen to the book shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfGroupTest {

    private static void collect(String id) {
        Book book = new Book();
        book.setId(id);
        book.setName("Book " + id);
        book.setAuthor("Someone");
        CollectManager.collectBookWithOptions(book, false, false);
    }

    private static int indexOf(List<CollectBook> books, String id) {
        for (int i = 0; i < books.size(); i++) {
            if (id.equals(books.get(i).getCollectId())) {
                return i;
            }
        }
        return -1;
    }

    private static int groupIndex(List<CollectBook> books) {
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).isGroup()) {
                return i;
            }
        }
        return -1;
    }

    /** Edit mode off and a pull-to-refresh, waited for until the shelf has shown the new list. */
    private static void reload(BookShelfFragment shelf) throws InterruptedException {
        shelf.setEditMode(false, -1);
        long last = shelf.lastRefreshTime;
        shelf.setForceRefresh(true);
        shelf.refreshBooks();
        waitFor(() -> shelf.lastRefreshTime != last);
        // The batch menu takes a second tap on the same button only after 500 ms.
        Thread.sleep(600);
    }

    /** Edit mode on, the book selected, the batch menu's "move to group" pressed. */
    private CreateBookGroupActivity moveToGroup(Application app, BookShelfFragment shelf, String id) throws Exception {
        waitFor(() -> shelf.lastRefreshTime > 0 && indexOf(shelf.books, id) >= 0);
        shelf.setEditMode(true, -1);
        shelf.openBook(indexOf(shelf.books, id));
        TextView move = shelf.batchMenu.getContentView().findViewById(R.id.kl);
        assertTrue("the batch bar shows its move button", move.isShown() && move.getText().length() > 0);
        move.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateBookGroupActivity.class.getName(), intent.getComponent().getClassName());
        CreateBookGroupActivity create = Robolectric.buildActivity(CreateBookGroupActivity.class, intent).setup().get();
        waitFor(() -> create.adapter.getData().size() > 0);
        return create;
    }

    @Test
    public void aGroupMadeFromTheShelfHoldsTheBooksAddedToItAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        collect("501");
        collect("502");
        try (LocalConfigServer server = new LocalConfigServer()) {
            BookShelfFragment shelf = AppLauncher.openShelf();

            // A new group, named in the input popup, for book 501 (the last entry is "new group").
            CreateBookGroupActivity create = moveToGroup(app, shelf, "501");
            create.onItemClick(create.adapter, null, create.adapter.getData().size() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) find(popup(create, ConfirmPopupView.class), EditText.class, null)).setText("Fantasy");
            confirm(create, ConfirmPopupView.class);
            waitFor(() -> create.isFinishing());
            String groupId = CollectManager.findCollectById("501").getGroupId();
            assertFalse(groupId == null || groupId.isEmpty());

            // Book 502 added from the shelf to that group (its entry in the group list).
            reload(shelf);
            CreateBookGroupActivity move = moveToGroup(app, shelf, "502");
            int entry = -1;
            for (int i = 0; i < move.adapter.getData().size(); i++) {
                if (groupId.equals(move.adapter.getData().get(i).getGroupId())) {
                    entry = i;
                }
            }
            assertTrue("the group is offered", entry >= 0);
            move.onItemClick(move.adapter, null, entry);
            waitFor(() -> move.isFinishing());
            assertEquals(groupId, CollectManager.findCollectById("502").getGroupId());
            assertEquals("Fantasy", CollectManager.findCollectById("502").getGroupTitle());

            // The shelf shows the group; opened, it lists both books.
            reload(shelf);
            waitFor(() -> groupIndex(shelf.books) >= 0);
            int group = groupIndex(shelf.books);
            assertTrue("the shelf shows the group", group >= 0);
            shelf.openBook(group);
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(BookGroupDetailActivity.class.getName(), open.getComponent().getClassName());
            BookGroupDetailActivity detail = Robolectric.buildActivity(BookGroupDetailActivity.class, open).setup().get();
            waitFor(() -> detail.adapter.getData().size() == 2);
            List<String> ids = new ArrayList<>();
            for (CollectBook b : detail.adapter.getData()) {
                ids.add(b.getCollectId());
            }
            assertTrue(ids.contains("501") && ids.contains("502"));
            // Each row shows its book's name, not the group's title.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < detail.mRecyclerView.getChildCount(); i++) {
                names.add(((TextView) detail.mRecyclerView.getChildAt(i).findViewById(R.id.comic_item_title)).getText().toString());
            }
            assertTrue(names.toString(), names.contains("Book 501") && names.contains("Book 502"));
        }
    }

    @Test
    public void editModeOnTheShelfRemovesTheSelectedBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        collect("601");
        collect("602");
        try (LocalConfigServer server = new LocalConfigServer()) {
            BookShelfFragment shelf = AppLauncher.openShelf();
            // The shelf reloads its list once it is shown; the books are selected after that.
            waitFor(() -> shelf.lastRefreshTime > 0 && indexOf(shelf.books, "601") >= 0);
            shelf.setEditMode(true, -1);
            shelf.openBook(indexOf(shelf.books, "601"));
            shelf.batchMenu.getContentView().findViewById(R.id.kk).performClick();
            confirm(shelf.getActivity(), ConfirmPopupView.class);
            waitFor(() -> indexOf(shelf.books, "601") < 0);
            assertEquals(-1, indexOf(shelf.books, "601"));
            assertTrue(indexOf(shelf.books, "602") >= 0);
            assertNull(CollectManager.findCollectById("601"));
            assertNotNull(CollectManager.findCollectById("602"));
        }
    }

    @Test
    public void theShelfDrawsItsCoversAgainAfterThePageComesBack() throws Exception {
        collect("701");
        try (LocalConfigServer server = new LocalConfigServer()) {
            BookShelfFragment shelf = AppLauncher.openShelf();
            waitFor(() -> shelf.adapter != null);
            shelf.onPause();
            assertTrue(shelf.adapter.paused);
            // Back on the home tab's shelf (e.g. from the reader): the rows load their covers again.
            shelf.onResume();
            assertFalse(shelf.adapter.paused);
        }
    }

    @Test
    public void aBooksShelfButtonTurnsTheRunningMainScreenToTheBookShelf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (LocalConfigServer server = new LocalConfigServer()) {
            MainActivity main = AppLauncher.startThroughConsent();
            HomeFragment home = (HomeFragment) (Fragment) main.mSViewPager.getAdapter()
                    .instantiateItem(main.mSViewPager, 0);
            shadowOf(Looper.getMainLooper()).idle();
            BookDetailActivity.openBookById(app, "801", "Book 801");
            BookDetailActivity page = AppLauncher.openNext(BookDetailActivity.class);
            page.findViewById(R.id.en).performClick();
            Intent back = AppLauncher.nextStarted();
            // The running main screen takes the request (single task): the system hands it to onNewIntent.
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
            main.onNewIntent(back);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(home.bookIdx, home.mViewPager.getCurrentItem());
        }
    }
}

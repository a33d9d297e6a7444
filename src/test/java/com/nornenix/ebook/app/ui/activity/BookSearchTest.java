package com.nornenix.ebook.app.ui.activity;

import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.bean.SearchStr;
import com.nornenix.ebook.app.ui.fragment.BookSearchFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import app.account.ServerConfig;
import app.collect.BookDatabase;

/**
 * The search job: a search the host can't answer (the search host points at a closed port on
 * this machine) ends in the page's "nothing found" and is kept in the history, which the search
 * page shows as a chip the next time it opens. The book search picks the book platform and names
 * it so.
 */
@RunWith(RobolectricTestRunner.class)
public class BookSearchTest {
    /** Every request of the program (the TXT sites page's too) goes to a closed port on this machine. */
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::closed);

    private static BookSearchFragment page(BookSearchActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookSearchFragment) {
                return (BookSearchFragment) f;
            }
        }
        return null;
    }

    @Test
    public void aSearchWithNoAnswerIsKeptInTheHistory() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        ServerConfig.storeSearchHost("http://127.0.0.1:" + port + "/search");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BookSearchActivity.class).putExtra(BookSearchActivity.EXTRA_IS_BOOK, true);

        ActivityController<BookSearchActivity> first = Robolectric.buildActivity(BookSearchActivity.class, intent).setup();
        waitFor(() -> page(first.get()) != null && page(first.get()).presenter != null);
        BookSearchFragment search = page(first.get());
        search.search("雪山");
        waitFor(() -> BookDatabase.getSearchHistory().size() > 0);
        // The search has ended (its answer shown) before the page closes.
        waitFor(() -> search.presenter.searchTask.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(search.resultAdapter.getData().isEmpty());
        assertEquals("雪山", BookDatabase.getSearchHistory().get(0).getStr());
        // Emptying the field goes back to the start, whose History shows the word at once.
        search.mSearchEdit.setText("");
        assertTrue(waitFor(() -> search.mHistoryFlexboxLayout.getChildCount() > 0));
        assertEquals("雪山", ((TextView) search.mHistoryFlexboxLayout.getChildAt(0)).getText().toString());
        first.pause().stop().destroy();

        ActivityController<BookSearchActivity> again = Robolectric.buildActivity(BookSearchActivity.class, intent).setup();
        waitFor(() -> page(again.get()) != null && page(again.get()).mHistoryFlexboxLayout.getChildCount() > 0);
        BookSearchFragment reopened = page(again.get());
        assertTrue(reopened.mHistoryFlexboxLayout.getChildCount() > 0);
        assertEquals("雪山", ((TextView) reopened.mHistoryFlexboxLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void theBookSearchPicksAndNamesTheBookPlatform() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookSearchActivity.class)
                .putExtra(BookSearchActivity.EXTRA_IS_BOOK, true);
        BookSearchActivity activity = Robolectric.buildActivity(BookSearchActivity.class, intent).setup().get();
        waitFor(() -> page(activity) != null && page(activity).platform != null);
        BookSearchFragment search = page(activity);
        assertTrue(search.platform.isBookPlatform());
        assertEquals("Books", search.mSpinnerTxt.getText().toString());
    }

    @Test
    public void theHotWordsOfTheSearchTypeComeFromTheStoredRows() {
        new SearchStr("雪山").save();
        List<SearchStr> words = BookDatabase.getRotatingSearchStrs(true);
        assertEquals(10, words.size());
        assertEquals("雪山", words.get(0).getStr());
        assertTrue(BookDatabase.getRotatingSearchStrs(false).isEmpty());
    }

    @Test
    public void theHotWordsStillComeWhenFewerRowsAreLeftThanTheRotationHadReached() {
        new SearchStr("雪山").save();
        new SearchStr("大海").save();
        new SearchStr("森林").save();
        BookDatabase.getRotatingSearchStrs(true);
        LitePal.deleteAll(SearchStr.class);
        new SearchStr("雪山").save();
        assertEquals(10, BookDatabase.getRotatingSearchStrs(true).size());
    }
}

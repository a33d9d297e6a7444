package com.nornenix.ebook.app.ui.activity;

import static com.nornenix.ebook.app.AppLauncher.find;
import static com.nornenix.ebook.app.AppLauncher.openInfoTab;
import static com.nornenix.ebook.app.AppLauncher.openNext;
import static com.nornenix.ebook.app.AppLauncher.signOut;
import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static com.nornenix.ebook.app.AppLauncher.nextStarted;
import static com.nornenix.ebook.app.AppLauncher.find;
import static com.nornenix.ebook.app.AppLauncher.openNext;
import static com.nornenix.ebook.app.AppLauncher.popup;
import static com.nornenix.ebook.app.AppLauncher.startThroughConsent;
import static com.nornenix.ebook.app.AppLauncher.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.nornenix.ebook.app.AppLauncher;
import com.nornenix.ebook.app.LocalConfigServer;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lxj.xpopup.impl.CenterListPopupView;
import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.adapter.NewStoreAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CreateBookList;
import com.nornenix.ebook.app.ui.fragment.BookMyListChildFragment;
import com.nornenix.ebook.app.ui.fragment.BookSearchFragment;
import com.nornenix.ebook.app.ui.fragment.TxtDownloadCollectFragment;
import com.nornenix.ebook.app.ui.fragment.BookFootprintFragment;
import com.nornenix.ebook.app.ui.fragment.BookStoreRankChildFragment;
import com.nornenix.ebook.app.ui.fragment.BookStoreRankFragment;
import com.nornenix.ebook.app.ui.fragment.MainStoreFragment;
import com.nornenix.ebook.app.ui.fragment.BookListChildFragment;
import com.nornenix.ebook.app.ui.fragment.BookListFragment;
import com.nornenix.ebook.app.ui.fragment.BookStoreCategoryFragment;
import com.nornenix.ebook.app.ui.fragment.MainCategoryFragment;
import com.nornenix.ebook.app.ui.fragment.DownloadTxtListFragment;
import com.nornenix.ebook.app.ui.fragment.TxtDownloadFragment;
import com.nornenix.ebook.app.bean.TxtCollect;
import org.litepal.LitePal;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.UserManager;
import app.collect.BookDatabase;
import app.collect.CollectManager;
import muguayuedu.xsapps.co.R;

/**
 * The book screens a user reaches from a book: the footprints (the info tab's history row), the detail page (its request to
 * this machine, where nothing answers, ends in the page's error state; add to
 * shelf; the chapter list), the want-read form a search that finds nothing asks with, and the TXT
 * sites page of the search with its browsers; My lists from the book lists' menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BookScreensTest {
    /** Every request of the program goes to a closed port on this machine: nothing answers. */
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::closed);

    @Test
    public void aFootprintOpensTheDetailWhichAddsToTheShelfAndOpensTheChapterList() throws Exception {
        Book book = new Book();
        book.setId("4711");
        book.setName("雪山");
        BookDatabase.saveFootprint(book);

        openInfoTab().infoFragment.mRootView.findViewById(R.id.info_book_history).performClick();
        FragmentManagerActivity host = openNext(FragmentManagerActivity.class);
        BookFootprintFragment footprints = (BookFootprintFragment) host.getSupportFragmentManager().findFragmentById(R.id.n9);
        waitFor(() -> footprints.adapter != null && footprints.adapter.getData().size() == 1);
        assertEquals("雪山", footprints.adapter.getData().get(0).getName());
        footprints.mRecyclerView.measure(1080, 1920);
        footprints.mRecyclerView.layout(0, 0, 1080, 1920);
        footprints.mRecyclerView.getChildAt(0).performClick();

        Intent detail = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
        waitFor(() -> page.mPublicLoadingView.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.mPublicLoadingView.errorView.getVisibility());

        page.findViewById(R.id.at).performClick();
        assertNotNull(CollectManager.findCollectById("4711"));
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.ef).performClick();
        Intent dir = nextStarted();
        assertEquals(BookNovelDirActivity.class.getName(), dir.getComponent().getClassName());
        BookNovelDirActivity chapters = Robolectric.buildActivity(BookNovelDirActivity.class, dir).setup().get();
        // No chapters online or stored: an empty list, the loading gone.
        assertEquals("雪山", chapters.mDirTitleTView.getText().toString());
        waitFor(() -> chapters.mLoadingView.getVisibility() == View.GONE);
        assertEquals(View.GONE, chapters.mLoadingView.getVisibility());
    }

    @Test
    public void theDetailOpenedForAResultIsStartedInTheCallersTask() {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Book book = new Book();
        book.setId("4711");
        BookDetailActivity.openBookForResult(caller, book, 7);
        // A start for a result in a new task is answered at once with a cancel, not by the page.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(0, started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void aSearchThatFindsNothingAsksForTheBookInTheWantReadForm() throws Exception {
        AppLauncher.storeUser();
        MainActivity main = (MainActivity) AppLauncher.openShelf().getActivity();
        main.homeFragment.mShelfSearchIv.performClick();
        BookSearchActivity search = openNext(BookSearchActivity.class);
        BookSearchFragment books = (BookSearchFragment) page(search.mViewPager, 0);
        books.mSearchEdit.setText("雪山");
        search.findViewById(R.id.a1j).performClick();
        View ask = search.findViewById(R.id.search_want_read);
        waitFor(() -> ask.getVisibility() == View.VISIBLE);
        ask.performClick();

        WantReadBookActivity form = openNext(WantReadBookActivity.class);
        assertEquals("雪山", form.mNameEt.getText().toString());
        form.mAuthorEt.setText("佚名");
        form.findViewById(R.id.a8x).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        UserManager.getInstance().setUser(null);
    }

    private static Fragment page(androidx.viewpager.widget.ViewPager pager, int position) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void theStoreTabAsksForItsRankAndShowsAnEmptyList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBottomNavigationView.setSelectedItemId(R.id.vk);
        shadowOf(Looper.getMainLooper()).idle();
        MainStoreFragment store = (MainStoreFragment) page(main.mSViewPager, main.mSViewPager.getCurrentItem());
        store.mViewPager.setCurrentItem(store.bookIdx);
        shadowOf(Looper.getMainLooper()).idle();
        BookStoreRankFragment ranks = (BookStoreRankFragment) page(store.mViewPager, store.bookIdx);
        waitFor(() -> ranks.firstTabFragment != null && ranks.firstTabFragment.categoryAdapter != null);
        BookStoreRankChildFragment first = ranks.firstTabFragment;
        local.server.requested.clear();
        first.reload(true);
        waitFor(() -> !local.server.requested.isEmpty() && !first.mPtrClassicFrameLayout.isRefreshing());
        assertTrue(local.server.requested.toString(), !local.server.requested.isEmpty());
        assertTrue(first.categoryAdapter.getData().isEmpty());
        assertEquals(3, ranks.mViewPager.getAdapter().getCount());
    }

    @Test
    public void theStoreFeedsAdsPauseWithTheScreenGoOnWhenItResumesAndAreReleasedWithIt() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewStoreAdapter feed = new NewStoreAdapter(activity, new java.util.ArrayList<Book>(), 1);
        AdViewRectangle ad = feed.adViews.get("100");
        ad.loadAd2(activity, new org.json.JSONObject("{\"slots\":[{\"type\":\"none\",\"id\":\"1\"}]}"), null, "store");
        waitUntil(() -> ad.getVisibility() == View.VISIBLE);
        feed.onPause();
        assertTrue(ad.paused);
        assertEquals(View.VISIBLE, ad.getVisibility());
        feed.onResume();
        assertFalse(ad.paused);
        feed.onDestroy();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void myListsOpenFromTheBookListsMenuAskTheHostAndShowTheirSyncItem() throws Exception {
        AppLauncher.signIn();
        MainActivity main = startThroughConsent();
        main.mBottomNavigationView.setSelectedItemId(R.id.vh);
        shadowOf(Looper.getMainLooper()).idle();
        MainCategoryFragment category = (MainCategoryFragment) page(main.mSViewPager, main.mSViewPager.getCurrentItem());
        BookListFragment lists = (BookListFragment) page(category.mViewPager, 0);
        lists.getView().findViewById(R.id.m0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(popup(main, CenterListPopupView.class), TextView.class, main.getString(R.string.gl)).performClick();
        local.server.requested.clear();
        MyListActivity myLists = openNext(MyListActivity.class);
        waitUntil(() -> !local.server.requested.isEmpty());
        Menu menu = myLists.mHeaderView.mToolbar.getMenu();
        assertTrue(menu.findItem(R.id.em).isVisible());
        assertFalse(menu.findItem(R.id.ca).isVisible());
        signOut();
    }

    @Test
    public void aCreatedListOpenedByItsIdAndSavedAgainKeepsItsRowWithTheNewTitle() {
        CreateBookList list = new CreateBookList();
        list.setBookListId("1001");
        list.setTitle("Old title");
        list.save();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CreateBookListActivity.class)
                .putExtra(BookMyListChildFragment.listIdExtra(), "1001");
        CreateBookListActivity editor = Robolectric.buildActivity(CreateBookListActivity.class, edit).setup().get();
        editor.mTitleEdit.setText("New title");
        editor.findViewById(R.id.create_list_save).performClick();
        CreateBookList saved = LitePal.where("bookListId = ?", "1001").findFirst(CreateBookList.class);
        assertNotNull("the edited list is still stored", saved);
        assertEquals("New title", saved.getTitle());
    }

    @Test
    public void theBookListsAskTheHostAndShowAnEmptyListAndTheCategoriesTheirError() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBottomNavigationView.setSelectedItemId(R.id.vh);
        shadowOf(Looper.getMainLooper()).idle();
        MainCategoryFragment category = (MainCategoryFragment) page(main.mSViewPager, main.mSViewPager.getCurrentItem());
        category.mViewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        BookListFragment lists = (BookListFragment) page(category.mViewPager, 0);
        waitFor(() -> lists.firstTabFragment != null && lists.firstTabFragment.adapter != null);
        BookListChildFragment first = lists.firstTabFragment;
        local.server.requested.clear();
        first.requestFirstPage();
        waitFor(() -> !local.server.requested.isEmpty() && !first.mPtrClassicFrameLayout.isRefreshing());
        assertTrue(!local.server.requested.isEmpty());
        assertTrue(first.adapter.getData().isEmpty());

        local.server.requested.clear();
        BookStoreCategoryFragment categories = new BookStoreCategoryFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, categories).commitNow();
        waitFor(() -> categories.mLoadingView.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, categories.mLoadingView.errorView.getVisibility());
        assertTrue(!local.server.requested.isEmpty());
    }

    /** The TXT sites page as a user reaches it: the shelf's search button, then its TXT sites tab. */
    private static TxtDownloadFragment txtSites() throws Exception {
        MainActivity main = (MainActivity) AppLauncher.openShelf().getActivity();
        main.homeFragment.mShelfSearchIv.performClick();
        BookSearchActivity search = openNext(BookSearchActivity.class);
        find(search.mIndicatorView, TextView.class, search.getString(R.string.books_txt_sites)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, search.mViewPager.getCurrentItem());
        return (TxtDownloadFragment) page(search.mViewPager, 1);
    }

    @Test
    public void aTxtSiteOpensInTheBrowserIsCollectedAndTheDownloadsListOpens() throws Exception {
        TxtDownloadFragment sites = txtSites();
        String site = "http://127.0.0.1:9/txt";
        sites.mSearchET.setText(site);
        sites.mSearchET.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent browse = nextStarted();
        assertEquals(WebSiteActivity.class.getName(), browse.getComponent().getClassName());
        WebSiteActivity browser = Robolectric.buildActivity(WebSiteActivity.class, browse).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // (Robolectric's WebView fetches nothing.)
        String page = browser.mWebView.getWebView().getUrl();
        assertTrue(page, page.contains(site));
        browser.findViewById(R.id.a92).performClick();
        assertTrue(browser.mCollectView.isSelected());
        assertEquals(1, LitePal.where("url = ?", page).count(TxtCollect.class));

        // Back on the sites page, the collect tab's reload lists the site in its first group.
        TxtDownloadCollectFragment collect = sites.collectFragment;
        collect.getData();
        waitFor(() -> collect.adapter.getData().size() > 1 && page.equals(collect.adapter.getItem(1).getUrl()));
        assertEquals(page, collect.adapter.getItem(1).getUrl());
        assertEquals(1, collect.adapter.getItem(0).getItemType());

        shadowOf(Looper.getMainLooper()).idle();
        browser.findViewById(R.id.a7j).performClick();
        DownloadTxtListActivity list = openNext(DownloadTxtListActivity.class);
        DownloadTxtListFragment tasks = (DownloadTxtListFragment) list.getSupportFragmentManager().findFragmentById(R.id.n9);
        waitFor(() -> tasks.adapter != null);
        assertTrue(tasks.adapter.getData().isEmpty());
    }

    @Test
    public void aTxtLinkWithAPercentInItsNameAsksToDownloadThatName() {
        WebSiteActivity browser = Robolectric.buildActivity(WebSiteActivity.class).setup().get();
        android.webkit.WebView web = browser.mWebView.getWebView();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:9/100%25.txt"));
        String asked = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(asked, asked.contains("100%.txt"));
    }

    @Test
    public void theSitesPagesWebAddressOpensTheBrowserThatLoadsATypedAddress() throws Exception {
        txtSites().findViewById(R.id.txt_web_address).performClick();
        WebPathActivity browser = openNext(WebPathActivity.class);
        browser.mUrlET.setText("http://127.0.0.1:9/book");
        browser.mUrlET.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        String page = browser.mWebView.getWebView().getUrl();
        assertTrue(page, page != null && page.contains("127.0.0.1:9/book"));
    }
}

package com.milalor.ui;

import static com.nornenix.ebook.app.AppLauncher.openInfoTab;
import static com.nornenix.ebook.app.AppLauncher.openNext;
import static com.nornenix.ebook.app.AppLauncher.signOut;
import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.milalor.adapter.ComicFootprintAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCategory;
import com.milalor.data.bean.ComicChapterBean;
import com.milalor.data.bean.ComicCollectBean;
import com.milalor.data.bean.CreateComicList;
import com.milalor.ui.activity.AddComicFromShelfActivity;
import com.milalor.ui.activity.ComicDetailActivity;
import com.milalor.ui.activity.ComicNovelDirActivity;
import com.milalor.ui.activity.ComicRankActivity;
import com.milalor.ui.activity.ComicReadActivity;
import com.milalor.ui.activity.CreateComicListActivity;
import com.nornenix.ebook.app.AppLauncher;
import com.nornenix.ebook.app.LocalConfigServer;
import com.milalor.ui.fragment.ComicCategoryFragment;
import com.milalor.ui.fragment.ComicDownloadFragment;
import com.milalor.ui.fragment.ComicFootprintFragment;
import com.milalor.ui.fragment.ComicMainCategoryFragment;
import com.milalor.ui.fragment.ComicMyListChildFragment;
import com.milalor.ui.fragment.ComicMyListFragment;
import com.milalor.ui.fragment.ComicRankFragment;
import com.milalor.ui.fragment.ComicShelfFragment;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.activity.FragmentManagerActivity;
import com.nornenix.ebook.app.ui.fragment.HomeFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.comic.booklist.ShelfPresenter;
import app.favorites.FavoriteManager;
import app.favorites.FootprintStore;
import muguayuedu.xsapps.co.R;

/**
 * The comic part's jobs under the program's own start (the manifest's application): the shelf,
 * the rank and detail pages against a local server that knows no comic, reading a chapter (also
 * opened from the home tab's shelf after the start), the footprints, the downloads and the
 * categories (the info tab's rows), and the drafts of my comic lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicScreensTest {

    /** A plain screen that holds one fragment, as the home tab holds the shelf. */
    public static class Host extends BaseActivity {
        @Override
        public int getLayoutId() {
            return 0;
        }
    }

    /** Every request of the program goes to a server on 127.0.0.1 that answers an empty object. */
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::new);

    private static <T extends Fragment> T host(T fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The page a row of the info tab opens in FragmentManagerActivity. */
    private static Fragment openInfoRow(int rowId) {
        openInfoTab().infoFragment.mRootView.findViewById(rowId).performClick();
        FragmentManagerActivity page = openNext(FragmentManagerActivity.class);
        return page.getSupportFragmentManager().findFragmentById(R.id.n9);
    }

    private static ComicBean comic(String id, String name) {
        ComicBean comic = new ComicBean();
        comic.setId(id);
        comic.setName(name);
        return comic;
    }

    @Test
    public void theShelfShowsACollectedComicAndDropsARemovedOne() throws Exception {
        FavoriteManager.addCollectSimple(comic("c1", "First"), false);
        ComicShelfFragment shelf = host(new ComicShelfFragment());
        waitFor(() -> shelf.items.size() == 1);
        assertEquals("c1", shelf.items.get(0).getCollectId());

        FavoriteManager.removeCollect("c1");
        shelf.presenter.refreshShelf();
        waitFor(() -> shelf.items.isEmpty());
        assertTrue(shelf.items.isEmpty());
    }

    @Test
    public void theShelfOfASignedInUserTakesTheServersNewChapterAndMarksTheComicNew() throws Exception {
        AppLauncher.signIn();
        ComicBean stored = comic("s1", "Old");
        stored.setLastChapterId("ch1");
        FavoriteManager.addCollectSimple(stored, false);
        // The server's shelf lists the comic with a newer last chapter, under the key the presenter reads.
        JSONObject online = new JSONObject().put("id", "s1").put("name", "New")
                .put("lastChapterId", "ch2").put("lastChapter", "Two");
        try (LocalConfigServer server = new LocalConfigServer(
                new JSONObject().put(ShelfPresenter.shelfListKey(), new JSONArray().put(online)).toString())) {
            host(new ComicShelfFragment());
            waitFor(() -> "ch2".equals(FavoriteManager.findCollectById("s1").getLastCapterId()));
        }
        ComicCollectBean row = FavoriteManager.findCollectById("s1");
        signOut();
        assertEquals("New", row.getName());
        assertEquals("Two", row.getLastCapterName());
        assertTrue(row.isNew());
    }

    @Test
    public void theRankPageAsksTheServerAndEndsItsLoading() throws Exception {
        ComicRankActivity ranks = Robolectric.buildActivity(ComicRankActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ComicRankFragment fragment = null;
        for (Fragment f : ranks.getSupportFragmentManager().getFragments())
            if (f instanceof ComicRankFragment)
                fragment = (ComicRankFragment) f;
        assertNotNull(fragment);
        ComicRankFragment rank = fragment;
        waitFor(() -> !local.server.requested.isEmpty() && rank.loadingView.getVisibility() == View.GONE);
        assertTrue(!local.server.requested.isEmpty());
        assertEquals(View.GONE, rank.loadingView.getVisibility());
    }

    @Test
    public void theDetailPageOfAnUnknownComicShowsItsError() throws Exception {
        Host from = Robolectric.buildActivity(Host.class).setup().get();
        ComicDetailActivity.startDetailActivity(from, comic("x1", "Unknown"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        ComicDetailActivity detail = Robolectric.buildActivity(ComicDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.mPublicLoadingView.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.mPublicLoadingView.errorView.getVisibility());
    }

    @Test
    public void theReaderShowsTheChapterInThePageViewOfItsModeAndItsMenuTurnsTheMode() throws Exception {
        ComicChapterBean chapter = new ComicChapterBean();
        chapter.setNovelId("2002");
        chapter.setOid("3003");
        chapter.setNid("3004");
        chapter.setName("Chapter one");
        chapter.setHasContent(true);
        chapter.setContent("[\"http://127.0.0.1:9/a.jpg\",\"http://127.0.0.1:9/b.jpg\"]");
        chapter.save();
        Host from = Robolectric.buildActivity(Host.class).setup().get();
        ComicReadActivity.start(from, comic("2002", "Read"), "3003");
        Intent intent = shadowOf(from).getNextStartedActivity();
        ComicReadActivity reader = Robolectric.buildActivity(ComicReadActivity.class, intent).setup().get();
        boolean scroll = reader.presenter.isScrollMode();
        assertEquals(scroll ? View.VISIBLE : View.GONE, reader.mRecyclerView.getVisibility());
        assertEquals(scroll ? View.GONE : View.VISIBLE, reader.mViewPager.getVisibility());
        waitFor(() -> reader.presenter.getChapterAt(0) != null && reader.presenter.getChapterAt(1) != null);
        // the stored chapter's two images arrive as its two pages (mode 0 shows them back to front)
        Set<String> images = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            assertEquals("3003", reader.presenter.getChapterAt(i).getChapterId());
            assertEquals(2, reader.presenter.getChapterAt(i).getAllPage());
            images.add(reader.presenter.getChapterAt(i).getImageUrl());
        }
        assertEquals(new HashSet<>(Arrays.asList("http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg")), images);

        // a tap in the middle of the page opens the menu; its mode button turns to the next mode
        reader.finishView();
        assertEquals(View.VISIBLE, reader.mMenuView.getVisibility());
        // its one-word buttons keep their word on one line
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reader.mMenuView.prevView.getLineCount());
        assertEquals(1, reader.mMenuView.catalogView.getLineCount());
        int mode = reader.presenter.getReadMode();
        reader.onMenuMode();
        assertEquals((mode + 1) % 3, reader.presenter.getReadMode());
        assertEquals(reader.presenter.isScrollMode() ? View.VISIBLE : View.GONE, reader.mRecyclerView.getVisibility());
    }

    @Test
    public void theFootprintsAndTheDownloadsListWhatWasReadAndKept() throws Exception {
        FootprintStore.saveFootprint(comic("f1", "Opened"));
        ComicFootprintFragment footprints = (ComicFootprintFragment) openInfoRow(R.id.info_comic_history);
        waitFor(() -> footprints.adapter.getData().size() == 1);
        assertEquals("Opened", footprints.adapter.getItem(0).getName());
        // the presenter marks each footprint as a normal list row
        assertEquals(1, footprints.adapter.getItem(0).getItemType());

        FavoriteManager.addCollectSimple(comic("d1", "Kept"), false);
        ComicDownloadFragment downloads = (ComicDownloadFragment) openInfoRow(R.id.info_comic_downloads);
        waitFor(() -> downloads.adapter.getData().size() == 1);
        assertEquals("Kept", downloads.adapter.getItem(0).getName());
    }

    @Test
    public void theFootprintsAdIsPausedWithTheScreenAndGoesOnWhenItResumes() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ComicFootprintAdapter adapter = new ComicFootprintAdapter(host, true, "footprint");
        adapter.onPause();
        assertTrue(adapter.adView.paused);
        adapter.onResume();
        assertFalse(adapter.adView.paused);
    }

    @Test
    public void theComicCategoriesRowOpensTheCategoriesWhoseGridOpensACategorysList() throws Exception {
        ComicMainCategoryFragment categories = (ComicMainCategoryFragment) openInfoRow(R.id.info_comic_categories);
        waitFor(() -> categories.mLoadingView.errorView.getVisibility() == View.VISIBLE);
        ComicCategory romance = new ComicCategory();
        romance.setName("Romance");
        romance.setItemType(1);
        categories.showCategories(new ArrayList<>(Arrays.asList(romance)));
        categories.time_choose.performClick();
        ShadowLooper.idleMainLooper();
        categories.parentCategoryRecyclerView.measure(1080, 1920);
        categories.parentCategoryRecyclerView.layout(0, 0, 1080, 1920);
        categories.parentCategoryRecyclerView.getChildAt(0).performClick();

        FragmentManagerActivity page = openNext(FragmentManagerActivity.class);
        ComicCategoryFragment list = (ComicCategoryFragment) page.getSupportFragmentManager().findFragmentById(R.id.n9);
        assertEquals("Romance", list.categoryTitle);
    }

    private static ComicChapterBean storeChapter(String oid, String nid, String name, String image) {
        ComicChapterBean chapter = new ComicChapterBean();
        chapter.setNovelId("2002");
        chapter.setOid(oid);
        chapter.setNid(nid);
        chapter.setName(name);
        chapter.setHasContent(true);
        chapter.setContent("[\"" + image + "\"]");
        chapter.save();
        return chapter;
    }

    private static ComicReadActivity openReader(String chapterId) {
        Host from = Robolectric.buildActivity(Host.class).setup().get();
        ComicReadActivity.start(from, comic("2002", "Read"), chapterId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ComicReadActivity.class, intent).setup().get();
    }

    /** The comic 2002 (first chapter 3103) kept on the shelf; its shelf row. */
    private static ComicCollectBean keepOnShelf() {
        ComicBean comic = comic("2002", "Read");
        comic.setFirstChapterId("3103");
        FavoriteManager.addCollectSimple(comic, false);
        return FavoriteManager.findCollectById("2002");
    }

    /**
     * The reader as a user opens it: the start, the home tab's comic shelf, a tap on the comic
     * 2002 kept there (its first chapter 3103); waits for the first chapter's pages.
     */
    private static ComicReadActivity readFromShelf() throws InterruptedException {
        keepOnShelf();
        HomeFragment home = (HomeFragment) AppLauncher.openShelf().getParentFragment();
        home.mViewPager.setCurrentItem(home.comicIdx);
        waitFor(() -> home.comicShelfFragment.items.size() == 1);
        home.comicShelfFragment.openItem(0);
        ComicReadActivity reader = openNext(ComicReadActivity.class);
        waitFor(() -> reader.presenter.getChapterAt(0) != null);
        return reader;
    }

    @Test
    public void aComicOnTheShelfOpensInTheReaderAndIsNoLongerMarkedNew() throws Exception {
        storeChapter("3103", "3104", "Chapter one", "http://127.0.0.1:9/a.jpg");
        // a new chapter came in since the comic was last read
        ComicCollectBean row = keepOnShelf();
        row.setNew(true);
        row.save();
        ComicReadActivity reader = readFromShelf();
        assertEquals("http://127.0.0.1:9/a.jpg", reader.presenter.getChapterAt(0).getImageUrl());
        assertFalse(FavoriteManager.findCollectById("2002").isNew());
    }

    @Test
    public void theMenusNextOpensTheNextChapterAndItsLoadingEnds() throws Exception {
        storeChapter("3103", "3104", "Chapter one", "http://127.0.0.1:9/a.jpg");
        storeChapter("3104", "3105", "Chapter two", "http://127.0.0.1:9/b.jpg");
        ComicReadActivity reader = readFromShelf();
        reader.finishView();
        // a loading cover stays up for its load's wait (at most 1800 ms); the screen is drawn meanwhile
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        reader.mMenuView.nextView.performClick();
        waitFor(() -> "3104".equals(reader.presenter.getChapterAt(0).getChapterId()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("3104", reader.presenter.getChapterAt(0).getChapterId());
        assertFalse(reader.mLoadingView.isShowing());
    }

    @Test
    public void afterTheMenusNextTheScrollStripsPageLineNamesTheNewChapter() throws Exception {
        // ids no other test uses: the chapters read stay cached for the later tests
        storeChapter("3203", "3204", "Chapter one", "http://127.0.0.1:9/a.jpg");
        ComicChapterBean two = storeChapter("3204", "3205", "Chapter two", "http://127.0.0.1:9/b.jpg");
        two.setPid("3203");
        two.save();
        ComicReadActivity reader = openReader("3203");
        waitFor(() -> reader.presenter.getChapterAt(0) != null);
        assertTrue(reader.presenter.isScrollMode());
        reader.finishView();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        reader.mMenuView.nextView.performClick();
        // the strip holds Chapter one's page, then Chapter two's, which it scrolls to
        waitFor(() -> reader.presenter.currentIndex == 1);
        assertEquals("Chapter two 1/1", reader.mTitleTView.getText().toString());
    }

    @Test
    public void theReadersNightSettingIsAppliedWhenTheReaderOpensAgain() throws Exception {
        storeChapter("3103", "3104", "Chapter one", "http://127.0.0.1:9/a.jpg");
        ComicReadActivity reader = readFromShelf();
        reader.finishView();
        reader.mMenuView.nightView.performClick();
        assertEquals(View.VISIBLE, reader.mNightView.getVisibility());
        reader.finish();

        ComicReadActivity again = openReader("3103");
        assertEquals(View.VISIBLE, again.mNightView.getVisibility());
    }

    @Test
    public void theReadersChapterListListsTheChaptersAndATapOpensOne() throws Exception {
        storeChapter("3003", "3004", "Chapter one", "http://127.0.0.1:9/a.jpg");
        storeChapter("3004", "3005", "Chapter two", "http://127.0.0.1:9/b.jpg");
        ComicReadActivity reader = openReader("3003");
        waitFor(() -> reader.dirAdapter != null && reader.presenter.getChapterAt(0) != null);
        assertEquals(2, reader.dirAdapter.getCount());
        assertEquals("Chapter two", reader.dirAdapter.getItem(1).getName());

        reader.onMenuCatalog();
        reader.mDirListView.performItemClick(null, 1, 1);
        waitFor(() -> reader.presenter.getChapterAt(0) != null
                && "3004".equals(reader.presenter.getChapterAt(0).getChapterId()));
        assertEquals("3004", reader.presenter.getChapterAt(0).getChapterId());
        assertEquals("http://127.0.0.1:9/b.jpg", reader.presenter.getChapterAt(0).getImageUrl());
    }

    @Test
    public void aChapterTappedInTheChapterListOfAComicNotOnTheShelfOpensTheReaderThere() throws Exception {
        Host from = Robolectric.buildActivity(Host.class).setup().get();
        ComicNovelDirActivity.start(from, comic("2002", "Read"));
        ComicNovelDirActivity dir = Robolectric.buildActivity(ComicNovelDirActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // the local server lists no chapter; the list then shows the two chapters stored here
        waitFor(() -> dir.dirAdapter != null);
        dir.showChapters(Arrays.asList(storeChapter("3003", "3004", "Chapter one", "http://127.0.0.1:9/a.jpg"),
                storeChapter("3004", "3005", "Chapter two", "http://127.0.0.1:9/b.jpg")));

        dir.mDirListView.performItemClick(null, 1, 1);
        Intent read = shadowOf(dir).getNextStartedActivity();
        assertEquals("3004", read.getStringExtra(ComicReadActivity.EXTRA_CHAPTER));
    }

    @Test
    public void aComicListDraftOfMyListsIsDeletedFromItsOwnTable() throws Exception {
        CreateComicListActivity create = Robolectric.buildActivity(CreateComicListActivity.class).setup().get();
        create.mTitleEdit.setText("Mine");
        create.save();
        ComicMyListFragment lists = host(new ComicMyListFragment());
        // the tab of the drafts kept on this device lists the saved draft
        waitFor(() -> lists.secondTabFragment != null && lists.secondTabFragment.listAdapter != null
                && lists.secondTabFragment.listAdapter.getData().size() == 1);
        ComicMyListChildFragment drafts = lists.secondTabFragment;
        assertEquals("Mine", drafts.listAdapter.getItem(0).getTitle());

        drafts.onItemLongClick(drafts.listAdapter, null, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, LitePal.count(CreateComicList.class));
    }

    @Test
    public void aComicListDraftTappedInMyListsOpensFilledInAndSavingChangesIt() throws Exception {
        CreateComicListActivity create = Robolectric.buildActivity(CreateComicListActivity.class).setup().get();
        create.mTitleEdit.setText("Mine");
        create.mIntroEdit.setText("About");
        create.save();
        ComicMyListFragment lists = host(new ComicMyListFragment());
        waitFor(() -> lists.secondTabFragment != null && lists.secondTabFragment.listAdapter != null
                && lists.secondTabFragment.listAdapter.getData().size() == 1);

        lists.secondTabFragment.onItemClick(lists.secondTabFragment.listAdapter, null, 0);
        CreateComicListActivity edit = openNext(CreateComicListActivity.class);
        assertEquals("Mine", edit.mTitleEdit.getText().toString());
        assertEquals("About", edit.mIntroEdit.getText().toString());
        edit.mTitleEdit.setText("Ours");
        edit.save();
        assertEquals(1, LitePal.count(CreateComicList.class));
        assertEquals("Ours", LitePal.findFirst(CreateComicList.class).getTitle());
        assertEquals("About", LitePal.findFirst(CreateComicList.class).getIntro());
    }

    @Test
    public void aComicListDraftTakesTheComicsPickedFromTheShelf() throws Exception {
        FavoriteManager.addCollectSimple(comic("c1", "First"), false);
        CreateComicListActivity create = Robolectric.buildActivity(CreateComicListActivity.class).setup().get();
        create.mTitleEdit.setText("Mine");
        create.findViewById(R.id.comic_create_list_add).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        AddComicFromShelfActivity shelf = Robolectric.buildActivity(AddComicFromShelfActivity.class, pick).setup().get();
        shelf.onItemClick(shelf.comicGroupAdapter, null, 0);
        shelf.mSelectFinishBT.performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(create).receiveResult(pick, shadowOf(shelf).getResultCode(), shadowOf(shelf).getResultIntent());
        create.save();
        CreateComicList draft = LitePal.findFirst(CreateComicList.class);
        assertEquals(1, draft.getBookCount());
        assertTrue(draft.getBooks().contains("\"c1\""));
    }
}

/*
 * Hosts a single fragment, chosen by a page type passed in the launch intent, under a title bar.
 * The static launch helpers write the title, page type, rank key and optionally a boolean flag as
 * extras and start the activity. initView reads the same extras back, sets the title and adds the
 * matching fragment into the container. Extra keys and several page types are decoded from the
 * table at runtime, so the slices used when writing and reading must stay in step. Some page types
 * pass the rank key or flag on to the fragment they create.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alretia.videoplayer.ui.fragment.SameThHistoryTotalFragment;
import com.milalor.ui.fragment.ComicCategoryFragment;
import com.milalor.ui.fragment.ComicDownloadFragment;
import com.milalor.ui.fragment.ComicFootprintFragment;
import com.milalor.ui.fragment.ComicMainCategoryFragment;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.fragment.BookDownloadFragment;
import com.nornenix.ebook.app.ui.fragment.BookFootprintFragment;
import com.nornenix.ebook.app.ui.fragment.BookListFragment;
import com.nornenix.ebook.app.ui.fragment.BookStoreCategoryFragment;
import com.nornenix.ebook.app.ui.fragment.BookStoreRankFragment;
import com.nornenix.ebook.app.ui.fragment.LocalWebShareFragment;
import com.nornenix.ebook.app.ui.fragment.MainStoreFragment;
import com.nornenix.ebook.app.ui.fragment.NewShareDeviceFragment;
import com.nornenix.ebook.app.ui.fragment.ShareLogFragment;

import muguayuedu.xsapps.co.R;

public class FragmentManagerActivity extends BaseActivity {
    /** Page types of the lists the Mine tab and the comic categories open. */
    public static final String PAGE_BOOK_FOOTPRINT = "book_footprint";
    public static final String PAGE_COMIC_FOOTPRINT = "comic_footprint";
    public static final String PAGE_BOOK_DOWNLOAD = "book_download";
    public static final String PAGE_COMIC_DOWNLOAD = "comic_download";
    public static final String PAGE_COMIC_CATEGORIES = "comic_categories";
    /** A comic category's list: the rank key is the category id, the title its name. */
    public static final String PAGE_COMIC_CATEGORY = "comic_category";
    /** The play history: the rank key is the content type. */
    public static final String PAGE_PLAY_HISTORY = "play_history";

    /**
     * Encoded characters for the extra keys and for the page types that have no named constant;
     * every call below picks its own slice and XOR key.
     */
    private static short[] $ = {10353, 10367, 10339, 10341, 10350, 10355, 10350, 10358, 10367, 3600, 3614, 3586, 3588, 3599, 3586, 3595, 3614, 11850, 11844, 11864, 11870, 11859, 11840, 11855, 11850, 11861, 11864, 11857, 11844, 11855, 11840, 11852, 11844, 10389, 10395, 10375, 10369, 10378, 10391, 10378, 10386, 10395, 11625, 11623, 11643, 11645, 11638, 11643, 11634, 11623, 12198, 12200, 12212, 12210, 12223, 12204, 12195, 12198, 12217, 12212, 12221, 12200, 12195, 12204, 12192, 12200, 1023, 1009, 1005, 1003, 999, 1009, 1004, 326, 56, 54, 42, 44, 39, 58, 39, 63, 54, 4432, 4446, 4418, 4420, 4431, 4418, 4427, 4446, 6253, 6243, 6271, 6265, 6260, 6247, 6248, 6253, 6258, 6271, 6262, 6243, 6248, 6247, 6251, 6243, 159, 145, 141, 139, 135, 145, 140, 6468, 3700, 1856, 7970, 1208, 7057, 6241, 6240, 5672, 5673, 5672};

    // Decodes the slice [i, i1) of the table by XOR with key i2.
    private static String $(int i, int i1, int i2) {
        // The decoded length is i1 - i, so a slice like $(73, 74, 375) gives one character and
        // $(122, 125, 5657) gives three.
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

    /**
     * The boolean extra is not written here, so initView falls back to its default of true for
     * pages opened this way.
     */
    public static void launchWithExtras(Context context, String title, String pageType, String rankKey) {
        Intent intent = new Intent(context, FragmentManagerActivity.class);
        intent.putExtra($(0, 9, 10298), title);
        intent.putExtra($(9, 17, 3675), pageType);
        intent.putExtra($(17, 33, 11777), rankKey);
        context.startActivity(intent);
    }

    /**
     * Same extras as launchWithExtras plus the flag, which is later passed to the rank fragments.
     */
    public static void launchWithFlag(Context context, String title, String pageType, String rankKey, boolean rankFlag) {
        Intent intent = new Intent(context, FragmentManagerActivity.class);
        intent.putExtra($(33, 42, 10462), title);
        intent.putExtra($(42, 50, 11554), pageType);
        intent.putExtra($(50, 66, 12269), rankKey);
        intent.putExtra($(66, 73, 948), rankFlag);
        context.startActivity(intent);
    }

    public static void launch(Context context, String title, String pageType) {
        // The rank key is null, so only page types that ignore it, or that accept null, should be
        // opened through this helper.
        launchWithExtras(context, title, pageType, null);
    }

    @Override // com.nornenix.ebook.app.ui.BaseActivity
    public int getLayoutId() {
        return R.layout.ab;
    }

    @Override // com.nornenix.ebook.app.ui.BaseActivity
    public int getToolBarMenuView() {
        return 10;
    }

    @Override // com.nornenix.ebook.app.ui.BaseActivity
    public void initData() {
    }

    @Override // com.nornenix.ebook.app.ui.BaseActivity
    public void initView() {
        Intent intent = getIntent();
        // Page type used when no intent is present.
        String defaultPageType = $(73, 74, 375);
        String title;
        String pageType;
        String rankKey;
        boolean rankFlag;
        // If an intent exists but carries no page type, pageType stays null, every equals below
        // returns false and no fragment is added.
        if (intent != null) {
            title = intent.getStringExtra($(74, 83, 115));
            pageType = intent.getStringExtra($(83, 91, 4379));
            rankKey = intent.getStringExtra($(91, 107, 6182));
            // A missing flag reads as true, which matches the no-intent branch.
            rankFlag = intent.getBooleanExtra($(107, 114, 212), true);
        } else {
            title = "";
            rankKey = null;
            pageType = defaultPageType;
            rankFlag = true;
        }
        // The title bar is set before the fragment is chosen; with no intent it shows an empty
        // title.
        initTopBarOnlyTitle(R.id.n_, title);
        if (defaultPageType.equals(pageType)) {
            // Each branch uses add rather than replace, so running initView a second time would
            // stack another fragment in the same container.
            getSupportFragmentManager().beginTransaction().add(R.id.n9, new BookStoreCategoryFragment()).commit();
        } else if ($(114, 115, 6518).equals(pageType)) {
            // The rank key and flag come from the extras; this page passes 0 as the middle
            // argument, while a later page passes 2 with the same key and flag.
            getSupportFragmentManager().beginTransaction().add(R.id.n9, BookStoreRankFragment.newInstance(rankKey, 0, rankFlag)).commit();
        } else if ($(115, 116, 3655).equals(pageType)) {
            getSupportFragmentManager().beginTransaction().add(R.id.n9, new BookListFragment()).commit();
        } else if ($(116, 117, 1908).equals(pageType)) {
            // These two store pages hide the title view.
            findViewById(R.id.n_).setVisibility(View.GONE);
            // Both store pages share MainStoreFragment and differ only in the boolean passed to
            // newInstance, false here and true below.
            getSupportFragmentManager().beginTransaction().add(R.id.n9, MainStoreFragment.newInstance(false)).commit();
        } else if ($(117, 118, 7959).equals(pageType)) {
            findViewById(R.id.n_).setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().add(R.id.n9, MainStoreFragment.newInstance(true)).commit();
        } else if ($(118, 119, 1166).equals(pageType)) {
            getSupportFragmentManager().beginTransaction().add(R.id.n9, BookStoreRankFragment.newInstance(rankKey, 2, rankFlag)).commit();
        } else if ($(119, 120, 7080).equals(pageType)) {
            getSupportFragmentManager().beginTransaction().add(R.id.n9, new LocalWebShareFragment()).commit();
        } else if ($(120, 122, 6224).equals(pageType)) {
            // The page types decoded here are two and three characters long, so they cannot equal
            // the one-character page types compared above.
            getSupportFragmentManager().beginTransaction().add(R.id.n9, new NewShareDeviceFragment()).commit();
        } else if ($(122, 125, 5657).equals(pageType)) {
            getSupportFragmentManager().beginTransaction().add(R.id.n9, new ShareLogFragment()).commit();
        } else if (PAGE_BOOK_FOOTPRINT.equals(pageType)) {
            getSupportFragmentManager().beginTransaction().add(R.id.n9, new BookFootprintFragment()).commit();
        } else if (PAGE_COMIC_FOOTPRINT.equals(pageType)) {
            getSupportFragmentManager().beginTransaction().add(R.id.n9, new ComicFootprintFragment()).commit();
        } else if (PAGE_BOOK_DOWNLOAD.equals(pageType)) {
            getSupportFragmentManager().beginTransaction().add(R.id.n9, new BookDownloadFragment()).commit();
        } else if (PAGE_COMIC_DOWNLOAD.equals(pageType)) {
            getSupportFragmentManager().beginTransaction().add(R.id.n9, new ComicDownloadFragment()).commit();
        } else if (PAGE_COMIC_CATEGORIES.equals(pageType)) {
            getSupportFragmentManager().beginTransaction().add(R.id.n9, new ComicMainCategoryFragment()).commit();
        } else if (PAGE_COMIC_CATEGORY.equals(pageType)) {
            // The rank key is passed as the category id and the title as its name, the same title
            // already shown in the bar.
            getSupportFragmentManager().beginTransaction().add(R.id.n9, ComicCategoryFragment.newInstance(rankKey, title)).commit();
        } else if (PAGE_PLAY_HISTORY.equals(pageType)) {
            // Only the rank key reaches the history fragment; the title and flag are not passed
            // on.
            getSupportFragmentManager().beginTransaction().add(R.id.n9, SameThHistoryTotalFragment.newInstance(rankKey)).commit();
        }
    }
}

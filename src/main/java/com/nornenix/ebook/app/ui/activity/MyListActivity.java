/*
 * Builds a "my list" screen with a book list tab, a comic list tab, or both, depending on the
 * configured channel type. initView takes the title indicator from the header and sets up the view
 * pager. initData then builds the fragment list, attaches it through an indicator pager adapter,
 * and, when both tabs exist, picks a starting tab from a boolean intent extra. Refresh menu clicks
 * and activity results go to whichever fragment was created.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.fragment.BookMyListFragment;
import com.nornenix.ebook.app.widget.HeaderView;
import com.nornenix.ebook.app.widget.TitleIndicatorView;
import com.milalor.ui.fragment.ComicMyListFragment;
import com.shizhefei.view.viewpager.SViewPager;

import app.config.ConfigManager;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.Indicator;
import shared.indicator.adapter.CategoryPagerAdapter;
import app.util.AppUtils2;
import app.util.ChannelType;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

public class MyListActivity extends BaseActivity {

    // XOR-encoded string table, read through decodeString
    private static short[] encodedChars = { 5199, 5203, 5193, 5198, 5215, 5209, 5224, 5189, 5196, 5209, -9470, -9442, -9468, -9469, -9454, -9452, -9435, -9464, -9471, -9452 };
    /**
     * Builds a string from table entries i up to, but not including, i2, XORing each entry with
     * i3; for example, (0, 10, k) yields ten characters, and an i2 below i makes the array size
     * negative and throws.
     */
    private static String decodeString(int i, int i2, int i3) { char[] buf = new char[i2 - i]; for (int i4 = 0; i4 < i2 - i; i4++) { buf[i4] = (char)(encodedChars[i + i4] ^ i3); } return new String(buf); }

    @BindView(R.id.w_)
    public HeaderView mHeaderView;
    @BindView(R.id.w6)
    public SViewPager mViewPager;

    /**
     * Stays null unless initData's channel branch creates it, which is why onActivityResult and
     * onItemMenuSelected check for null first.
     */
    public BookMyListFragment bookFragment;
    public ComicMyListFragment comicFragment;
    /**
     * Both are set in initView and read in initData, so initData depends on initView having run
     * first.
     */
    public Indicator indicator;
    public TitleIndicatorView titleIndicatorView;

    /**
     * The screen is started with isBook as a boolean extra; initData only looks at an extra when
     * it creates both tabs.
     */
    public static void launch(Context context, boolean isBook) {
        Intent intent = new Intent(context, MyListActivity.class);
        intent.putExtra(decodeString(0, 10, 5180), isBook);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aj;
    }

    @Override
    public int getToolBarMenuView() {
        return R.menu.d;
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(mHeaderView);
        onPrepareOptionsMenu(mHeaderView.mToolbar.getMenu());
        titleIndicatorView = mHeaderView.getTitleIndicatorView();
        indicator = titleIndicatorView.getIndicator();

        // initData adds at most two fragments, so a limit of two keeps every page alive once it is
        // created.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        // These are each fragment's page position, used to choose the tab from the intent; an
        // index stays 0 when its fragment is not created.
        int bookIdx = 0, comicIdx = 0;   //顺序
        boolean needCheckIntent = false;

        ChannelType channelType = ConfigManager.getInstance().getChannelType();
        if (channelType == ChannelType.lastReportTime) {
            bookFragment = new BookMyListFragment();
            fragments.add(bookFragment);
            bookIdx = 0;
        } else if (channelType == ChannelType.comic) {
            comicFragment = new ComicMyListFragment();
            fragments.add(comicFragment);
            comicIdx = 0;
        } else if (channelType == ChannelType.callback) {
            bookFragment = new BookMyListFragment();
            fragments.add(bookFragment);
            bookIdx = 0;

            comicFragment = new ComicMyListFragment();
            fragments.add(comicFragment);
            comicIdx = 1;

            needCheckIntent = true;
        } else {
            comicFragment = new ComicMyListFragment();
            fragments.add(comicFragment);
            comicIdx = 0;

            bookFragment = new BookMyListFragment();
            fragments.add(bookFragment);
            bookIdx = 1;
            needCheckIntent = true;
        }

        IndicatorViewPager helper = new IndicatorViewPager(indicator, mViewPager);
        // The adapter receives the fragments in the order built above, so page positions match
        // bookIdx and comicIdx.
        helper.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), AppUtils2.getThemeNames(), fragments));
        titleIndicatorView.d(helper, R.string.kl);
        //如果当前tab是点击带进来的，则跳转到对应的tab
        if (needCheckIntent) {
            Intent intent = getIntent();
            String key = decodeString(10, 20, -9359);
            if (intent.hasExtra(key)) {
                // This is reached only when the extra is present; true maps to the book index and
                // false to the comic index.
                if (intent.getBooleanExtra(key, true)) {
                    titleIndicatorView.c(bookIdx);
                } else {
                    titleIndicatorView.c(comicIdx);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2001 refreshes the book side and 2002 the comic side; the null checks cover
        // channel types that never created that fragment.
        if (requestCode == 2001 && bookFragment != null) {
            bookFragment.refreshTabs();
        } else if (requestCode == 2002 && comicFragment != null) {
            comicFragment.refreshChildFragments();
        }
    }

    @Override
    public void onItemMenuSelected(MenuItem item) {
        if (item.getItemId() == R.id.em) {
            // The current pager position is passed through AppUtils2.resolveSortOrder; a result of
            // 0 refreshes the book fragment, and anything else refreshes the comic fragment, each
            // skipped if absent.
            if (AppUtils2.resolveSortOrder(mViewPager.getCurrentItem()) == 0) {
                if (bookFragment != null) {
                    bookFragment.refreshIfExpired();
                }
            } else if (comicFragment != null) {
                comicFragment.checkAndRefreshComics();
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // initView runs this on the menu of the header's toolbar, where BaseActivity inflates it.
        // The refresh item is shown as text only, because setIcon(0) removes its icon.
        menu.findItem(R.id.ca).setVisible(false);
        MenuItem refreshItem = menu.findItem(R.id.em);
        refreshItem.setTitle(AppUtils2.getStringRes(R.string.kq));
        refreshItem.setIcon(0);
        refreshItem.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }
}

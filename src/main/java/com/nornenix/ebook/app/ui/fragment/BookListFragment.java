/*
 * Shows four child list pages in a ViewPager, with two tab strips: mIndicator switches pages and
 * mSexIndicator picks a mode that all children share. Selecting an item in the mode strip records
 * whether its first item is current. That flag is pushed into each child as its cache setting, and
 * then each child is told to refresh. initData reads the bound indicators and pager, so views must
 * be bound before it runs. A menu button offers two list actions, and both require a logged-in
 * user.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.CreateBookListActivity;
import com.nornenix.ebook.app.ui.activity.MyListActivity;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import app.account.RankConfig;
import app.account.UserManager;
import app.util.AppUtils2;
import app.util.DimenUtils;
import shared.indicator.adapter.CategoryPagerAdapter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.Indicator;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import comic.chapter.ui.TextListAdapter;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

public class BookListFragment extends BaseFragment {

    /**
     * Character table read by decodeString; each slice is paired with its own key, so a slice and
     * its key must change together.
     */
    private static short[] encodedChars = {-9735, -9742, -9760, -10745, -10752, -10725, -15788, -15784, -15781, -15781, -15790, 
-15788, -15805, -14680, -14684, -14682, -14682, -14674, -14683, -14673};

    // XORs the table entries in [start, end) with key to rebuild a string
    private static String decodeString(int start, int end, int key) {
        // Result length is end minus start; a start above end gives a negative array size and
        // throws.
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encodedChars[start + j] ^ key);
        }
        return new String(chars);
    }

    @BindView(R.id.ls)
    public Indicator mIndicator;

    /**
     * Mode strip; its current position decides isFirstItemSelected.
     */
    @BindView(R.id.lt)
    public ScrollIndicatorView mSexIndicator;

    /**
     * Holds the four child pages; initData pairs it with mIndicator.
     */
    @BindView(R.id.lu)
    public ViewPager mViewPager;

    /**
     * Children are created in initData and stay null until then, which is why every use below
     * checks for null.
     */
    public BookListChildFragment firstTabFragment;
    public BookListChildFragment secondTabFragment;
    public BookListChildFragment thirdTabFragment;
    public BookListChildFragment fourthTabFragment;

    /**
     * Starts true, so children get caching on before any mode is chosen; reset from the strip
     * position on each selection.
     */
    public boolean isFirstItemSelected = true;

    @Override
    public int getLayoutId() {
        return R.layout.d4;
    }


    @Override
    public void initData() {
        // Each mode tab gets a quarter of the screen width, e.g. a 1080 px screen gives 270 px per
        // tab.
        int width = DimenUtils.getScreenWidth() / 4;
        mSexIndicator.setOnItemSelectListener(itemSelectListener);
        TextListAdapter sexAdapter = new TextListAdapter(getSupportActivity(), RankConfig.statusLabels, width);
        mSexIndicator.setAdapter(sexAdapter);

        List<Fragment> fragmentList = new ArrayList<>();
        // Each child receives a different string, rebuilt from its own slice of the table.
        firstTabFragment = BookListChildFragment.newInstance(decodeString(0, 3, -9833));
        fragmentList.add(firstTabFragment);
        secondTabFragment = BookListChildFragment.newInstance(decodeString(3, 6, -10641));
        fragmentList.add(secondTabFragment);
        thirdTabFragment = BookListChildFragment.newInstance(decodeString(6, 13, -15817));
        fragmentList.add(thirdTabFragment);
        fourthTabFragment = BookListChildFragment.newInstance(decodeString(13, 20, -14645));
        fragmentList.add(fourthTabFragment);
        // Applies the initial cache flag only after all four children exist; calling it earlier
        // would skip the null ones.
        updateChildFragments();
        IndicatorViewPager helper = new IndicatorViewPager(mIndicator, mViewPager);
        // Titles and pages are matched by index, so the order of fragmentList fixes which title
        // labels which child.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager(), RankConfig.getStatusLabels(), fragmentList);
        helper.setAdapter(adapter);
        // A limit of 4 keeps every page alive off screen, so the refresh in itemSelectListener
        // reaches children that are not showing.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    public void initView() {
        mSexIndicator.setSplitAuto(false);
        AppUtils2.setupTabBarNight(getSupportActivity(), mSexIndicator);
        AppUtils2.setupTabBarNight(getSupportActivity(), mIndicator);
    }

    @OnClick(R.id.m0)
    public void menuClick(View view) {
        // Menu labels and icons are parallel arrays; indexes 0 and 1 must match the cases in
        // onSelect.
        String[] menus = new String[2];
        menus[0] = AppUtils2.getStringRes(R.string.g6);
        menus[1] = AppUtils2.getStringRes(R.string.gl);
        int[] icons = new int[2];
        icons[0] = R.drawable.f4;
        icons[1] = R.drawable.f5;
        new XPopup.Builder(getSupportActivity())
                .asCenterList(null, menus, icons, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String title) {
                        // A logged-out user is sent to login and the chosen entry is not run here.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            UserManager.startLogin(getContext());
                            return;
                        }
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(getContext(), CreateBookListActivity.class);
                                startActivity(intent);
                                break;
                            case 1:
                                MyListActivity.launch(getContext(), true);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Copies isFirstItemSelected into each existing child as its cache setting; it can be called
     * before initData because null children are skipped.
     */
    public final void updateChildFragments() {
        if (null != firstTabFragment) {
            firstTabFragment.setEnableCache(isFirstItemSelected);
        }
        if (null != secondTabFragment) {
            secondTabFragment.setEnableCache(isFirstItemSelected);
        }
        if (null != thirdTabFragment) {
            thirdTabFragment.setEnableCache(isFirstItemSelected);
        }
        if (null != fourthTabFragment) {
            fourthTabFragment.setEnableCache(isFirstItemSelected);
        }
    }

    public final Indicator.OnItemSelectedListener itemSelectListener = new Indicator.OnItemSelectedListener() {
        @Override
        public void onItemSelected(View select, int itemPosition, int preItemPosition) {
            // Reads the strip's current item rather than itemPosition, so the flag is true only
            // while position 0 is current.
            isFirstItemSelected = (mSexIndicator.getCurrentItem() == 0);
            updateChildFragments();
            // Every existing child refreshes, not only the visible one, because they all depend on
            // the shared mode.
            if (firstTabFragment != null) {
                firstTabFragment.startRefresh(true);
            }
            if (secondTabFragment != null) {
                secondTabFragment.startRefresh(true);
            }
            if (thirdTabFragment != null) {
                thirdTabFragment.startRefresh(true);
            }
            if (fourthTabFragment != null) {
                fourthTabFragment.startRefresh(true);
            }
        }
    };

    /**
     * Forwards visibility only to the child on the current page; the other children keep their
     * last hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mViewPager is null before binding, so an early call only updates this fragment.
        if (null != mViewPager) {
            // A position above 3 matches no case and forwards nothing.
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    if (firstTabFragment != null) {
                        firstTabFragment.setUserVisibleHint(isVisibleToUser);
                    }
                    break;

                case 1:
                    if (secondTabFragment != null) {
                        secondTabFragment.setUserVisibleHint(isVisibleToUser);
                    }
                    break;

                case 2:
                    if (thirdTabFragment != null) {
                        thirdTabFragment.setUserVisibleHint(isVisibleToUser);
                    }
                    break;

                case 3:
                    if (fourthTabFragment != null) {
                        fourthTabFragment.setUserVisibleHint(isVisibleToUser);
                    }
                    break;
            }
        }
    }
}

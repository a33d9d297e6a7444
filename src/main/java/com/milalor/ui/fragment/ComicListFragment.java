/*
 * Hosts four ComicListChildFragment pages in a ViewPager under a tab indicator, plus a second
 * indicator that selects the sex key shared by all pages. Selecting an item there shows a loading
 * view and calls setSex on every page, which reloads each one; the loading view is hidden when an
 * EventMessage with the tag checked here arrives on the main thread. The menu button opens a popup
 * that leads to creating a list or to the user's lists, after a login check. Pause and resume
 * reach only the page on screen.
 */
package com.milalor.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.MyListActivity;
import com.milalor.ui.activity.CreateComicListActivity;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import app.account.RankConfig;
import app.account.UserManager;
import app.util.AppUtils2;
import app.util.DimenUtils;
import app.util.EventMessage;
import comic.chapter.ui.TextListAdapter;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComicListFragment extends BaseFragment {
    /**
     * Character data for the list-type names and the event tag, each a slice XORed with the key at
     * its decode call.
     */
    private static short[] encoded = {-15242, -15235, -15249, -10760, -10753, -10780, -11782, -11786, -11787, -11787, -11780, -11782, -11795, -11601, -11613, -11615, -11615, -11607, -11614, -11608, -24089, -24088, -24085, -24073, -24095, -24069, -24089, -24085, -24087, -24083, -24089, -24069, -24088, -24085, -24091, -24096, -24083, -24086, -24093, -24069, -24081, -24095, -24067};

    @BindView(R.id.ls)
    public ScrollIndicatorView mIndicator;
    @BindView(R.id.lu)
    public ViewPager mViewPager;
    @BindView(R.id.bx)
    public View mLoadingView;
    @BindView(R.id.lv)
    public ScrollIndicatorView mSexIView;

    /**
     * Set in initData in page order; notifyCurrentTab maps pager index 0 to 3 onto these four
     * fields.
     */
    public ComicListChildFragment firstTab;
    public ComicListChildFragment secondTab;
    public ComicListChildFragment thirdTab;
    public ComicListChildFragment fourthTab;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0, j = start; j < end; i++, j++)
            chars[i] = (char) (encoded[j] ^ key);
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.br;
    }

    @Override
    public void initData() {
        super.initData();
        List<Fragment> list = new ArrayList<>();
        // Each page gets its own decoded list type, which decides whether it shows an extra item.
        list.add(firstTab = ComicListChildFragment.newInstance(decode(0, 3, -15336)));
        list.add(secondTab = ComicListChildFragment.newInstance(decode(3, 6, -10864)));
        list.add(thirdTab = ComicListChildFragment.newInstance(decode(6, 13, -11879)));
        list.add(fourthTab = ComicListChildFragment.newInstance(decode(13, 20, -11572)));

        IndicatorViewPager indicatorPagerHelper = new IndicatorViewPager(mIndicator, mViewPager);
        // Page titles come from RankConfig.getStatusLabels, so their count must match the four
        // pages in list.
        indicatorPagerHelper.setAdapter(new shared.indicator.adapter.CategoryPagerAdapter(getChildFragmentManager(), RankConfig.getStatusLabels(), list));
    }

    @Override
    public void initView() {
        super.initView();
        // Each item of the sex selector gets a quarter of the screen width, passed to
        // TextListAdapter.
        int width = DimenUtils.getScreenWidth() / 4;
        mSexIView.setSplitAuto(false);
        AppUtils2.setupTabBarNight(getSupportActivity(), mSexIView);
        mSexIView.setOnItemSelectListener(pageChangeListener);
        mSexIView.setAdapter(new TextListAdapter(getSupportActivity(), RankConfig.statusLabels, width));

        AppUtils2.setupTabBarNight(getSupportActivity(), mIndicator);
        // The selection bar is drawn as a background 12 dp smaller than the tab item width, both
        // across and down.
        mSexIView.setScrollBar(new com.shizhefei.view.indicator.slidebar.DrawableBar(getSupportActivity(), R.drawable.br, ScrollBar.Gravity.CENTENT_BACKGROUND) {
            @Override
            public int getWidth(int tabItemWidth) {
                return tabItemWidth - DimenUtils.dpToPxRounded(12.0F);
            }

            @Override
            public int getHeight(int tabItemWidth) {
                return tabItemWidth - DimenUtils.dpToPxRounded(12.0F);
            }
        });
        com.shizhefei.view.indicator.transition.OnTransitionTextListener sexTransition = new com.shizhefei.view.indicator.transition.OnTransitionTextListener();
        sexTransition.setColor(R.color.main_tab_txt_color, R.color.color_333333);
        mSexIView.setOnTransitionListener(sexTransition);
        mIndicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.DrawableBar(getSupportActivity(), R.drawable.br, ScrollBar.Gravity.CENTENT_BACKGROUND) {
            @Override
            public int getWidth(int tabItemWidth) {
                return tabItemWidth - DimenUtils.dpToPxRounded(12.0F);
            }

            @Override
            public int getHeight(int tabItemWidth) {
                return tabItemWidth - DimenUtils.dpToPxRounded(12.0F);
            }
        });
        com.shizhefei.view.indicator.transition.OnTransitionTextListener indicatorTransition = new com.shizhefei.view.indicator.transition.OnTransitionTextListener();
        indicatorTransition.setColor(R.color.main_tab_txt_color, R.color.color_333333);
        mIndicator.setOnTransitionListener(indicatorTransition);
        // With four pages, a limit of 4 keeps every page alive, so setSex reaches all four instead
        // of only those near the current one.
        mViewPager.setOffscreenPageLimit(4);
        // Setting a listener, even null, makes the view clickable, so while visible it takes
        // touches meant for the pages beneath.
        mLoadingView.setOnClickListener(null);

        // Needed for onEventMainThread to receive the hide-loading tag; onDestroy unregisters it.
        registerEventBus(this);
    }

    @OnClick(R.id.m0)
    public void menuClick(View v) {
        // labels and icons are index-aligned, and the position reported by the popup selects the
        // case below.
        String[] labels = {AppUtils2.getStringRes(R.string.g6), AppUtils2.getStringRes(R.string.gl)};
        int[] icons = {R.drawable.f4, R.drawable.f5};
        new com.lxj.xpopup.XPopup.Builder(getSupportActivity()).asCenterList(null, labels, icons, new OnSelectListener() {
            @Override
            public void onSelect(int position, String label) {
                // Both actions need a signed-in user; otherwise the login screen opens and the
                // choice is dropped.
                if (!UserManager.getInstance().isLoggedIn()) {
                    UserManager.startLogin(getSupportActivity());
                    return;
                }
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getSupportActivity(), CreateComicListActivity.class);
                        startActivity(intent);
                        break;

                    case 1:
                        MyListActivity.launch(getSupportActivity(), false);
                        break;

                    default:
                        break;
                }
            }
        }).show();
    }

    public final com.shizhefei.view.indicator.Indicator.OnItemSelectedListener pageChangeListener = new com.shizhefei.view.indicator.Indicator.OnItemSelectedListener() {
        @Override
        public void onItemSelected(View select, int oldPosition, int newPosition) {
            showLoading();

            // Only the first selector item maps to pageKeys[0]; every other item maps to
            // pageKeys[1]. For example, item 2 sends pageKeys[1] to all four pages.
            String sex = RankConfig.pageKeys[mSexIView.getCurrentItem() == 0 ? 0 : 1];
            if (firstTab != null) {
                firstTab.setSex(sex);
            }

            if (secondTab != null) {
                secondTab.setSex(sex);
            }

            if (thirdTab != null) {
                thirdTab.setSex(sex);
            }

            if (fourthTab != null) {
                fourthTab.setSex(sex);
            }
        }
    };

    public final void showLoading() {
        // Checking the current visibility first avoids setting a value the view already has.
        if (mLoadingView != null && mLoadingView.getVisibility() != View.VISIBLE) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoading() {
        if (mLoadingView != null && mLoadingView.getVisibility() != View.GONE) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        String key = event.getTag();
        // Any other tag is ignored; loading stays visible until the matching event arrives.
        if (decode(20, 43, -24156).equals(key)) {
            hideLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        notifyCurrentTab(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyCurrentTab(true);
    }

    /**
     * Only the page at the pager's current index is told about the change; an index outside 0 to 3
     * does nothing.
     */
    public void notifyCurrentTab(boolean visibleToUser) {
        if (null != mViewPager) {
            int currentTab = mViewPager.getCurrentItem();
            switch (currentTab) {
                case 0:
                    if (firstTab != null) {
                        firstTab.setUserVisibleHint(visibleToUser);
                    }
                    break;

                case 1:
                    if (secondTab != null) {
                        secondTab.setUserVisibleHint(visibleToUser);
                    }
                    break;

                case 2:
                    if (thirdTab != null) {
                        thirdTab.setUserVisibleHint(visibleToUser);
                    }
                    break;

                case 3:
                    if (fourthTab != null) {
                        fourthTab.setUserVisibleHint(visibleToUser);
                    }
                    break;

                default:
                    break;
            }
        }
    }

}

/*
 * Hosts three ranking child fragments in a ViewPager with a tab indicator, plus a label that opens
 * a popup menu to switch the option flag shared by all of them. initData builds the children with
 * the same entry title and option from its arguments and can jump to a starting tab. A menu choice
 * updates primaryOption and the label, then pushes the new flag into each child and reloads it.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.ui.BaseFragment;

import app.account.RankConfig;
import app.util.AppUtils2;
import app.util.DimenUtils;
import shared.indicator.adapter.CategoryPagerAdapter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.Indicator;
import core.popup.menu.PopupListMenu;
import core.popup.menu.PopupMenuItem;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class BookStoreRankFragment extends BaseFragment {

    private static short[] encoded = {7149, 7166, 7153, 7156, 7115, 7142, 7151, 7162, 7121, 7166, 7154, 7162, 460, 473, 474, 497, 470, 476, 477, 448, 1011, 1001, 983, 1019, 1012, -10229, -10216, -10217, -10222, -10195, -10240, -10231, -10212, -10185, -10216, -10220, -10212, -11463, -11476, -11473, -11516, -11485, -11479, -11480, -11467, -13685, -13679, -13649, -13693, -13684, -9326, -9344, -9344, -9330, -14248, -14246, -14245, -14271, -14243, -13764, -13785, -13764, -13783, -13788};

    @BindView(R.id.lg)
    public ViewPager mViewPager;

    @BindView(R.id.lf)
    public Indicator mIndicator;

    @BindView(R.id.a4l)
    public TextView time_choose;

    public BookStoreRankChildFragment firstTabFragment;

    public BookStoreRankChildFragment secondTabFragment;

    public BookStoreRankChildFragment thirdTabFragment;

    public boolean primaryOption;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The value is stored only when it is non-empty. When it is missing, each child gets null and
     * defaults to its first rank entry; index picks the starting tab.
     */
    public static BookStoreRankFragment newInstance(String value, int index, boolean status) {
        Bundle args = new Bundle();
        BookStoreRankFragment fragment = new BookStoreRankFragment();
        if (!TextUtils.isEmpty(value)) {
            args.putString(decode(0, 12, 7071), value);
        }
        args.putInt(decode(12, 20, 440), index);
        args.putBoolean(decode(20, 25, 922), status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.d5;
    }

    @Override
    public void initData() {

        String rankTitle = null;
        int rank_type = 0;

        Bundle args = getArguments();
        if (args != null) {
            rankTitle = args.getString(decode(25, 37, -10119));
            rank_type = args.getInt(decode(37, 45, -11443));
            // Without arguments, or without this key, the option defaults to true.
            primaryOption = args.getBoolean(decode(45, 50, -13598), true);
        }
        // Label index 0 stands for the primary option and 1 for the other, the same mapping the
        // menu uses.
        time_choose.setText(RankConfig.statusLabels[primaryOption ? 0 : 1]);
        firstTabFragment = BookStoreRankChildFragment.newInstance(decode(50, 54, -9243), rankTitle, primaryOption);
        secondTabFragment = BookStoreRankChildFragment.newInstance(decode(54, 59, -14283), rankTitle, primaryOption);
        thirdTabFragment = BookStoreRankChildFragment.newInstance(decode(59, 64, -13752), rankTitle, primaryOption);
        firstTabFragment.setPrimaryOption(primaryOption);
        secondTabFragment.setPrimaryOption(primaryOption);
        thirdTabFragment.setPrimaryOption(primaryOption);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(firstTabFragment);
        fragments.add(secondTabFragment);
        fragments.add(thirdTabFragment);
        // The offscreen limit equals the number of children, so the pager keeps all three alive
        // while tabs change.
        mViewPager.setOffscreenPageLimit(fragments.size());
        IndicatorViewPager helper = new IndicatorViewPager(mIndicator, mViewPager);
        helper.setAdapter(new CategoryPagerAdapter(getChildFragmentManager(), RankConfig.getOrderLabels(), fragments));
        // Tab 0 is already shown by default, so only a non-zero index moves the pager, without
        // animation.
        if (rank_type != 0) {
            helper.setCurrentItem(rank_type, false);
        }
    }

    @Override
    public void initView() {
        AppUtils2.setupTabBarNight(getSupportActivity(), mIndicator);
    }

    @OnClick(R.id.a4l)
    public void menuClick() {
        showTimeMenu();
    }

    /**
     * Uses a skin-aware text color so the menu follows the current theme.
     */
    public static PopupMenuItem buildTabItem(String label, int visibility) {
        PopupMenuItem tab = new PopupMenuItem();
        tab.setTitle(label);
        tab.setTextColor(SkinCompatResources.getColor(AppContext.getContext(),
                SkinCompatHelper.checkResourceId(R.color.color_333333)));
        return tab;
    }

    /**
     * 构建时间选择菜单项
     */
    public final List<PopupMenuItem> createTabItems() {
        // Exactly one item is checked: index 0 when primaryOption is true, index 1 otherwise.
        List<PopupMenuItem> tabList = new ArrayList<>();
        for (int i = 0; i < RankConfig.statusLabels.length; i++) {
            PopupMenuItem tab = buildTabItem(RankConfig.statusLabels[i], i);
            tab.setChecked(primaryOption ? i == 0 : i == 1);
            tabList.add(tab);
        }
        return tabList;
    }

    /**
     * 刷新各排行榜Fragment
     */
    public void refreshAllChildren() {
        // Each child gets the new flag before reload, because its next load picks the page key
        // from that flag.
        if (firstTabFragment != null) {
            firstTabFragment.setPrimaryOption(this.primaryOption);
            firstTabFragment.reload(true);
        }
        if (secondTabFragment != null) {
            secondTabFragment.setPrimaryOption(this.primaryOption);
            secondTabFragment.reload(true);
        }
        if (thirdTabFragment != null) {
            thirdTabFragment.setPrimaryOption(this.primaryOption);
            thirdTabFragment.reload(true);
        }
    }

    /**
     * The menu is 100dp wide, aligned to the end, closes on an outside touch and opens anchored to
     * the label.
     */
    public final void showTimeMenu() {
        final PopupListMenu menu = new PopupListMenu(getSupportActivity(), createTabItems(), timeSelectListener, false, true);
        menu.setWidth(DimenUtils.dpToPxRounded(100.0F));
        menu.setGravity(Gravity.END);
        menu.setDismissOnTouchOutside(true);
        menu.show(time_choose);
    }

    public final PopupListMenu.OnMenuItemListener timeSelectListener = new PopupListMenu.OnMenuItemListener() {
        @Override
        public void onDismiss() {

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 selects the primary option; any other position selects the secondary one.
            primaryOption = position == 0;
            time_choose.setText(RankConfig.statusLabels[!primaryOption ? 1 : 0]);
            refreshAllChildren();
        }
    };

}

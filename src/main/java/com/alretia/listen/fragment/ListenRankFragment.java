/*
 * Hosts three ListenRankChildFragment pages, one per source name and all for the same category, in
 * a ViewPager with a tab indicator labelled by RankConfig.orderLabels. A text view shows the
 * current RankConfig.statusLabels entry. Tapping it opens a popup menu of those labels, and
 * choosing one sets every child's ascending flag and reloads each child from an empty list.
 */
package com.alretia.listen.fragment;

import android.os.Bundle;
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

import core.popup.menu.PopupListMenu;
import core.popup.menu.PopupMenuItem;
import shared.indicator.adapter.CategoryPagerAdapter;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * 听书：排行榜
 */
public class ListenRankFragment extends BaseFragment {

    @BindView(R.id.mj)
    public ViewPager mViewPager;
    @BindView(R.id.mi)
    public Indicator mIndicator;
    @BindView(R.id.a4l)
    public TextView time_choose;

    /**
     * Read from the arguments in initView and passed to each child in initData, so the children
     * get whatever initView has stored before initData runs.
     */
    public String categoryId;
    public ListenRankChildFragment firstChild, secondChild, thirdChild;

    public static ListenRankFragment newInstance(String categoryId) {
        ListenRankFragment fragment = new ListenRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString(decodeString(0, 15, 8655), categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dj;
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        firstChild = ListenRankChildFragment.newInstance(decodeString(15, 19, -11199), categoryId);
        secondChild = ListenRankChildFragment.newInstance(decodeString(19, 24, -9874), categoryId);
        thirdChild = ListenRankChildFragment.newInstance(decodeString(24, 29, -7055), categoryId);
        fragments.add(firstChild);
        fragments.add(secondChild);
        fragments.add(thirdChild);

        // The offscreen limit equals the page count (3), so all children stay alive and
        // setAscending can reload each one.
        mViewPager.setOffscreenPageLimit(fragments.size());
        IndicatorViewPager pagerHelper = new IndicatorViewPager(mIndicator, mViewPager);
        pagerHelper.setAdapter(new CategoryPagerAdapter(getChildFragmentManager(), RankConfig.orderLabels, fragments));
        // Starts on the first status label, which matches the children's default ascending value
        // of true.
        time_choose.setText(RankConfig.statusLabels[0]);
    }

    @Override
    public void initView() {
        AppUtils2.setupTabBarNight(getSupportActivity(), mIndicator);
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString(decodeString(29, 44, 2202));
        }
    }


    @OnClick(R.id.a4l)
    public void menuClick() {
        showSortMenu();
    }

    /**
     * Builds one item per status label and checks the item whose text equals the trimmed label now
     * shown, so the menu marks the active choice.
     */
    public final List<PopupMenuItem> buildSortItems() {
        List<PopupMenuItem> items = new ArrayList<>();
        for (int i = 0, lenI = RankConfig.statusLabels.length; i < lenI; i++) {
            String prefix = RankConfig.statusLabels[i];
            PopupMenuItem item = createItem(prefix, i);
            String currentLabel = time_choose.getText().toString().trim();
            item.setChecked(prefix.equals(currentLabel));
            items.add(item);
        }
        return items;
    }

    /**
     * The text colour comes from the skin-aware resource lookup, so the menu follows the active
     * skin.
     */
    public static PopupMenuItem createItem(String itemName, int tag) {
        PopupMenuItem item = new PopupMenuItem();
        item.setTitle(itemName);
        item.setTextColor(SkinCompatResources.getColor(AppContext.getInstance(),
                SkinCompatHelper.checkResourceId(R.color.color_333333)));
        return item;
    }

    public final PopupListMenu.OnMenuItemListener timeListener = new PopupListMenu.OnMenuItemListener() {
        @Override
        public void onDismiss() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            boolean newAsc = position == 0;
            time_choose.setText(RankConfig.statusLabels[!newAsc ? 1 : 0]);
            setAscending(newAsc);
        }
    };

    public final void showSortMenu() {
        boolean showIcon = true;
        // The menu is 100 dp wide (rounded to pixels), aligned to the end, dismissed by a touch
        // outside and anchored to the label view.
        PopupListMenu popupMenu = new PopupListMenu(getSupportActivity(), buildSortItems(),
                timeListener, false, showIcon);
        popupMenu.setWidth(DimenUtils.dpToPxRounded(100.0F));
        popupMenu.setGravity(Gravity.END);
        popupMenu.setDismissOnTouchOutside(true);
        popupMenu.show(time_choose);
    }

    /**
     * @param ascending is ascending
     */
    public final void setAscending(boolean ascending) {
        // Each child that exists gets the flag and reload(true), which empties its list and
        // fetches page 1 again with the new page key.
        if (firstChild != null) {
            firstChild.setAscending(ascending);
            firstChild.reload(true);
        }
        if (secondChild != null) {
            secondChild.setAscending(ascending);
            secondChild.reload(true);
        }
        if (thirdChild != null) {
            thirdChild.setAscending(ascending);
            thirdChild.reload(true);
        }
    }

    /**
     * XORs encodedChars[start..end) with key to build the argument key and the three source names.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = new short[] { 8604, 8576, 8602, 8605, 8588, 8586, 8592, 8603, 8598,
            8607, 8586, 8592, 8580, 8586, 8598, -11210, -11228, -11228, -11222, -9981, -9983, -9984, -9958,
            -9978, -7163, -7138, -7163, -7152, -7139, 2249, 2261, 2255, 2248, 2265, 2271, 2245, 2254, 2243,
            2250, 2271, 2245, 2257, 2271, 2243
    };
}

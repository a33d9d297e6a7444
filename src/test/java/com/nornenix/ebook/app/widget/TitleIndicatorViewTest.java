package com.nornenix.ebook.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import muguayuedu.xsapps.co.R;
import shared.indicator.adapter.CategoryPagerAdapter;

/**
 * The book/comic switch of the shelf, store and category tabs: its views come through the tree's
 * TitleIndicatorView_ViewBinding, a tap turns the pager, and with one page the title shows instead.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleIndicatorViewTest {

    private static ViewPager pager(Activity activity, final int count) {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }

    @Test
    public void theSwitchTurnsThePagerToTheBookOrTheComicPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleIndicatorView view = new TitleIndicatorView(activity);
        ViewPager pager = pager(activity, 2);
        // comics first, books second, as on the comic channels
        view.bindPager(pager, 1, 0);
        assertEquals(View.VISIBLE, view.switchLayout.getVisibility());
        assertTrue(view.mSwitchComicLayout.isSelected());

        view.findViewById(R.id.mt).performClick();
        ShadowLooper.idleMainLooper(); // butterknife's click debounce is static: let it settle
        assertEquals(1, pager.getCurrentItem());
        assertTrue(view.mSwitchBookLayout.isSelected());
        assertFalse(view.mSwitchComicLayout.isSelected());

        pager.setCurrentItem(0);
        assertTrue(view.mSwitchComicLayout.isSelected());
    }

    @Test
    public void withOnePageTheTitleShowsInsteadOfTheSwitch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleIndicatorView view = new TitleIndicatorView(activity);
        view.bindPager(pager(activity, 1), 0, -1);
        assertEquals(View.GONE, view.switchLayout.getVisibility());
        assertEquals(View.VISIBLE, view.mTitleTView.getVisibility());
    }

    @Test
    public void withTwoPagesTheTabsOfMyListsTakeRoom() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TitleIndicatorView view = new TitleIndicatorView(activity);
        // as MyListActivity joins its book and comic lists to the bar of its header
        IndicatorViewPager helper = new IndicatorViewPager(view.getIndicator(), new ViewPager(activity));
        helper.setAdapter(new CategoryPagerAdapter(activity.getSupportFragmentManager(),
                new String[]{"Books", "Comics"}, Arrays.asList(new Fragment(), new Fragment())));
        view.d(helper, R.string.kl);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(View.GONE, view.mTitleTView.getVisibility());
        assertTrue(((View) view.getIndicator()).getMeasuredWidth() > 0);
    }
}

/*
 * Shows a tabbed pager of comic updates for the last seven days. initView binds the tab strip and
 * the pager. initData then builds one tab label and one fragment per recent date, looking up each
 * fragment's source in categoryMap by the reformatted date, and links both views through an
 * IndicatorViewPager that opens on the last page.
 */
package com.milalor.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.milalor.ui.fragment.ComicUpdateFragment;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import app.util.AppUtils2;
import app.util.DimenUtils;
import app.util.date.DateUtil;
import comic.chapter.ui.TextListAdapter;
import shared.indicator.adapter.CategoryPagerAdapter;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

public class ComicUpdateActivity extends BaseActivity
{
    /**
     * Masked character data that the static block turns into the keys and values of categoryMap.
     */
    private static short[] $ = {21800, 20288, 10391, 20788, 19408, 655, 22367, 19774, 5076, 21795, 22416, 3356, 19557,
            22169, 1868, 17042, 18327, 7682, 31326, 19411, 6640};
    public ScrollIndicatorView indicatorView;
    public ViewPager viewPager;
    /**
     * Filled once by the static block with seven entries. initData reads it by reformatted date,
     * and a date that is not in the map gives that tab's fragment a null source.
     */
    public static final Map<String, String> categoryMap = new HashMap();

    static
    {
        categoryMap.put($(0, 2, 320), $(2, 3, 10406));
        categoryMap.put($(3, 5, 1372), $(5, 6, 701));
        categoryMap.put($(6, 8, 823), $(8, 9, 5095));
        categoryMap.put($(9, 11, 331), $(11, 12, 3368));
        categoryMap.put($(12, 14, 6157), $(14, 15, 1913));
        categoryMap.put($(15, 17, 5882), $(17, 18, 7732));
        categoryMap.put($(18, 20, 11830), $(20, 21, 6599));
    }

    // Decodes an XOR-masked slice of the table above.
    private static String $(int start, int end, int key)
    {
        // The slice runs from start inclusive to end exclusive, so (2, 3, k) yields one character;
        // an end below start throws NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++)
        {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.cb;
    }

    @Override
    public void initData()
    {
        List<String> recentDates = DateUtil.getRecentDates(7);
        String[] days = new String[recentDates.size()];
        String[] urls = new String[recentDates.size()];
        for (int i = 0; i < recentDates.size(); i++)
        {
            days[i] = DateUtil.reformatDate(recentDates.get(i));
            urls[i] = categoryMap.get(days[i]);
        }
        // Overwrites the last two date labels with string resources. This needs at least two
        // dates, since fewer make the index negative and it throws.
        days[days.length - 1] = AppUtils2.getStringRes(R.string.el);
        days[days.length - 2] = AppUtils2.getStringRes(R.string.em);
        List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < urls.length; i++)
        {
            ComicUpdateFragment fragment = ComicUpdateFragment.newInstance(urls[i]);
            fragments.add(fragment);
        }

        // Tabs default to 60dp, and the even share of the screen is used only when it lies
        // strictly between 60dp and 75dp. At density 2, a 960px screen over 7 tabs gives 137px,
        // which is between 120px and 150px, so tabs are 137px wide. A 1080px screen gives 154px,
        // which is above 150px, so tabs stay at 120px.
        int tabWidth = DimenUtils.dpToPxRounded(60f);
        int avg = DimenUtils.getScreenWidth() / days.length;

        if (avg > tabWidth && avg < DimenUtils.dpToPxRounded(75f))
            tabWidth = avg;

        indicatorView.setAdapter(new TextListAdapter(this, new String[7], tabWidth));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), days, fragments);
        indicatorViewPager.setAdapter(adapter);
        // Opens on the final page, the one whose label came from the last resource string.
        viewPager.setCurrentItem(fragments.size() - 1);
    }

    @Override
    public void initView()
    {
        initTopBarOnlyTitle(R.id.ih, R.string.ek);
        // indicatorView and viewPager are assigned here and dereferenced in initData, so that
        // method relies on this one having run first.
        indicatorView = (ScrollIndicatorView) findViewById(R.id.ii);
        indicatorView.setSplitAuto(true);
        AppUtils2.setupScrollBar(this, indicatorView, 35, 14);
        viewPager = (ViewPager) findViewById(R.id.ik);
        // Keeps seven pages alive on each side of the current one, so all seven date fragments
        // stay created while swiping.
        viewPager.setOffscreenPageLimit(7);
    }
}

package shared.indicator.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * Tabs with one title each over the pages of fragments, for an IndicatorViewPager. Tab i shows
 * titles[i] and page i is fragments[i]; the count is the number of fragments.
 */
public class CategoryPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final String[] titles;
    private final List<? extends Fragment> fragments;

    public CategoryPagerAdapter(FragmentManager fragmentManager, String[] titles, List<? extends Fragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(container.getContext());
        int padding = (int) (12 * container.getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setGravity(Gravity.CENTER);
        tab.setText(titles != null && position < titles.length ? titles[position] : "");
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}

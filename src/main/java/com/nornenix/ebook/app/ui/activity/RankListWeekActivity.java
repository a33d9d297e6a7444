package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.fragment.RankBookFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

import app.account.RankConfig;
import butterknife.BindView;
import shared.indicator.adapter.CategoryPagerAdapter;

import muguayuedu.xsapps.co.R;

/**
 * One rank list (as the end of a book opens it) in its orders: a page of RankBookFragment for
 * each of RankConfig's rank orders, titled by RankConfig.orderLabels.
 */
public class RankListWeekActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_PAGE_KEY = "pageKey";
    public static final String EXTRA_SOURCE_KEY = "sourceKey";

    @BindView(R.id.bf)
    public Indicator mIndicator;
    @BindView(R.id.bg)
    public ViewPager mViewPager;

    public static void start(Context context, String title, String pageKey, String sourceKey) {
        Intent intent = new Intent(context, RankListWeekActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PAGE_KEY, pageKey);
        intent.putExtra(EXTRA_SOURCE_KEY, sourceKey);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rank_list_week;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        initTopBarOnlyTitle(R.id.n_, title == null ? "" : title);
    }

    @Override
    public void initData() {
        String pageKey = getIntent().getStringExtra(EXTRA_PAGE_KEY);
        String sourceKey = getIntent().getStringExtra(EXTRA_SOURCE_KEY);
        List<Fragment> fragments = new ArrayList<>();
        for (String rankKey : RankConfig.rankKeyNames) {
            fragments.add(RankBookFragment.newInstance(pageKey, sourceKey, rankKey));
        }
        mViewPager.setOffscreenPageLimit(fragments.size());
        new IndicatorViewPager(mIndicator, mViewPager).setAdapter(
                new CategoryPagerAdapter(getSupportFragmentManager(), RankConfig.orderLabels, fragments));
    }
}

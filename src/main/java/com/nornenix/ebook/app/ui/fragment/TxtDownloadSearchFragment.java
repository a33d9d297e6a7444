/*
 * Shows the search page: a list of past keywords from BookDatabase, a pager of site-list pages
 * whose number and order depend on the configured channel type, and optional ads. History is read
 * on a worker thread, and the list is updated on the UI after a 200 ms delay. Tapping a keyword
 * reopens its site, saves it again and reloads the list. The clear button empties both the
 * database and the list. Ads pause and resume with visibility and the lifecycle, and are released
 * in onDestroy.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.adapter.HistoryKeyAdapter;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.WebSiteActivity;
import com.nornenix.ebook.app.widget.ContentViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.config.NativeAdHelper;
import app.config.RemoteConfig;
import app.config.ConfigManager;
import app.image.ThreadPoolManager;
import app.collect.BookDatabase;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.ChannelType;
import app.novel.reader.core.callback.AdCloseListener;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import shared.indicator.adapter.CategoryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

public class TxtDownloadSearchFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Read only through decodeString, to build the string passed with the header ad request.
     */
    private static short[] encodedChars = {999, 1008, 1014, 993, 1007, 994, 998, 1008, 1012, 999, 1014, 1021};
    @BindView(R.id.d_)
    public AdViewRectangle mAdViewRectangle;

    public HistoryKeyAdapter historyAdapter;
    @BindView(R.id.mz)
    public RecyclerView mRecyclerView;
    @BindView(R.id.m6)
    public Indicator mIndicator;
    @BindView(R.id.n4)
    public ContentViewPager mViewPager;
    /**
     * Created only when the reward config is available and otherwise null, so every use below
     * checks for null.
     */
    public NativeAdHelper feedAdManager;

    public static TxtDownloadSearchFragment newInstance() {
        return new TxtDownloadSearchFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.e0;
    }

    @Override
    public void initView() {
        AppUtils2.setupScrollBar(getSupportActivity(), mIndicator, 35, 14);
        mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        // In status C the zp view and the site pager are hidden, but loadTabs still builds the
        // pages in initData.
        if (ConfigManager.getInstance().isStatusC()) {
            findViewById(R.id.zp).setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        historyAdapter = new HistoryKeyAdapter();
        AppUtils2.clearAdapter(historyAdapter);
        mRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this);

        loadTabs();
        //load history
        loadHistoryInBackground();

        initAds();
    }

    /**
     * PRIMARY or FALLBACK gives a single page and hides the indicator. PRIMARY_FIRST gives primary
     * then fallback. Any other value, null included, gives fallback then primary.
     */
    public final void loadTabs() {
        List<Fragment> fragments = new ArrayList<>();

        ChannelType channelType = ConfigManager.getInstance().getChannelType();
        if (channelType == ChannelType.PRIMARY) {
            fragments.add(TxtExternalWebsiteFragment.newInstance(ChannelType.PRIMARY));
            mIndicator.setVisibility(View.GONE);
        } else if (channelType == ChannelType.FALLBACK) {
            fragments.add(TxtExternalWebsiteFragment.newInstance(ChannelType.FALLBACK));
            mIndicator.setVisibility(View.GONE);
        } else if (channelType == ChannelType.PRIMARY_FIRST) {
            fragments.add(TxtExternalWebsiteFragment.newInstance(ChannelType.PRIMARY));
            fragments.add(TxtExternalWebsiteFragment.newInstance(ChannelType.FALLBACK));
        } else {
            fragments.add(TxtExternalWebsiteFragment.newInstance(ChannelType.FALLBACK));
            fragments.add(TxtExternalWebsiteFragment.newInstance(ChannelType.PRIMARY));
        }
        IndicatorViewPager helper = new IndicatorViewPager(mIndicator, mViewPager);
        // The titles from getThemeNames pair with the pages by position.
        helper.setAdapter(new CategoryPagerAdapter(getChildFragmentManager(), AppUtils2.getThemeNames(), fragments));
        // Keeping as many offscreen pages as there are pages, one or two, leaves every site page
        // loaded.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    public final void initAds() {
        if (RemoteConfig.getInstance().isRewardAvailable()) {
            feedAdManager = new NativeAdHelper();
            ViewStub viewStub = (ViewStub) findViewById(R.id.wh);
            feedAdManager.init(getSupportActivity(), viewStub);
        }

        // An exception from the header ad load is printed and swallowed, so initAds still returns
        // normally.
        try {
            if (RemoteConfig.getInstance().isHeaderAvailable())
                mAdViewRectangle.loadAd2(getSupportActivity(), RemoteConfig.getInstance().getHeaderConfig(), new AdCloseListener() {
                    @Override
                    public void onClose() {
                        // Closing the header ad clears its stored config through RemoteConfig.
                        RemoteConfig.getInstance().clearHeaderConfig();
                    }
                }, decodeString(0, 12, 917));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.my)
    public void menuClick() {
        try {
            BookDatabase.clearSearchStrs();
            if (historyAdapter != null)
                historyAdapter.setNewData(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the history on the calling thread, which is a worker thread for every caller here,
     * then posts the adapter update to the activity 200 ms later. A null or empty result posts
     * nothing, so the list keeps what it showed before.
     */
    public void refreshHistoryList() {
        final List<String> histories = BookDatabase.getReadHistory();
        if (histories != null && histories.size() > 0) {
            getSupportActivity().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The adapter is created in initData; the check covers a post that runs before
                    // then.
                    if (TxtDownloadSearchFragment.this.historyAdapter != null)
                        TxtDownloadSearchFragment.this.historyAdapter.setNewData(histories);
                }
            }, 200L);
        }
    }

    public final void loadHistoryInBackground() {
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                refreshHistoryList();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The page opens at once on the UI thread, and the re-save and reload then run on the CPU
        // pool, where exceptions are printed and swallowed.
        final String str = historyAdapter.getItem(position);
        WebSiteActivity.launch(getSupportActivity(), str, AppUtils2.formatUrl(str));

        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                try {
                    BookDatabase.addToHistoryList(str);
                    refreshHistoryList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != feedAdManager) {
            feedAdManager.destroy();
            feedAdManager = null;
        }

        if (mAdViewRectangle != null) {
            mAdViewRectangle.release();
            mAdViewRectangle = null;
        }
    }

    /**
     * Returns encodedChars[start..end), each entry XORed with key; the slice 0 to 12 covers the
     * whole twelve-entry table.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the views are bound; setAdsActive tolerates null ad fields.
        setAdsActive(isVisibleToUser);
    }


    @Override
    public void onResume() {
        super.onResume();
        setAdsActive(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setAdsActive(false);
    }

    /**
     * Each ad is resumed or paused only if it exists; repeated calls with the same value simply
     * repeat the call on each helper.
     */
    public final void setAdsActive(boolean active) {
        if (active) {
            if (feedAdManager != null) {
                feedAdManager.resume();
            }

            if (mAdViewRectangle != null) {
                mAdViewRectangle.resume();
            }
        } else {
            if (feedAdManager != null) {
                feedAdManager.pause();
            }

            if (mAdViewRectangle != null) {
                mAdViewRectangle.pause();
            }
        }
    }
}

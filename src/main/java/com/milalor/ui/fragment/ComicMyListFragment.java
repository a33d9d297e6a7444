/*
 * Shows a three-tab pager of child list fragments over a local LitePal table of ComicElement rows.
 * On start it looks for a stored string in PrefsHelper. If it finds one, it builds the tabs from
 * the local rows at once; if not, it runs loadComicList. loadComicList refetches the JSON,
 * replaces every ComicElement row and records a millisecond timestamp. Then it either builds the
 * tabs, the first time, or tells the existing children to reload. checkAndRefreshComics reads a
 * stored millisecond value and allows a manual reload only when more than five minutes have
 * passed. Whether firstTabFragment is null tells whether setupTabs has run yet.
 */
package com.milalor.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.util.AppUtils2;
import app.util.PrefsHelper;
import app.util.toast.ToastUtil;
import app.account.RankConfig;
import app.account.task.BackgroundTask;
import app.net.HttpClient;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.utils.GsonHelper;
import shared.indicator.adapter.CategoryPagerAdapter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.Indicator;
import com.milalor.data.bean.ComicElement;
import com.milalor.ui.activity.CreateComicListActivity;
import com.milalor.ui.widget.PublicLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Host fragment whose views are filled in by ComicMyListFragment_ViewBinding before initView and
 * initData use them.
 */
public class ComicMyListFragment extends BaseFragment {


    /**
     * Tab strip; setupTabs pairs it with mViewPager through an IndicatorViewPager.
     */
    @BindView(R.id.c1)
    public Indicator mIndicator;

    /**
     * Loading overlay, shown before the cache refresh and hidden when it finishes.
     */
    @BindView(R.id.c2)
    public PublicLoadingView mPublicLoadingView;

    @BindView(R.id.c3)
    public ViewPager mViewPager;
    /**
     * Filled only by setupTabs; a null firstTabFragment makes loadComicList build the tabs instead
     * of refreshing them.
     */
    public ComicMyListChildFragment firstTabFragment;
    public ComicMyListChildFragment secondTabFragment;
    public ComicMyListChildFragment thirdTabFragment;

    // 解码异或混淆的字符串
    private static String decodeString(int i, int i2, int i3) {
        // Builds i2 - i chars, each being encodedChars[i + k] XOR i3, so the slice [i, i2) must
        // lie inside the table and i must not exceed i2.
        char[] tem = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            tem[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(tem);
    }

    /**
     * Table sliced by decodeString; each caller passes its own start, end and XOR key.
     */
    private static short encodedChars[] = {7912, 7917, 7928, 7917, 756, 753, 742, 1417, 1437, 1467, 1430, 1409, 1416, 1409, 1413, 1431, 1409, 2373, 2377, 2378, 7951, 7963, 7997, 7937, 7949, 7950, 7950, 7943, 7937, 7958, 7405, 7393, 7395, 7399, 7405, 7394, 7399, 7421, 7418, 7409, 7420, 7403, 7400, 7420, 7403, 7421, 7398, 7409, 7418, 7399, 7395, 7403, 7409, 7397, 7403, 7415, 3668, 3648, 3686, 3659, 3676, 3669, 3676, 3672, 3658, 3676, 5303, 5283, 5253, 5310, 5288, 5307, 5308, 5294, 5272, 5301, 5282, 6095, 6107, 6141, 6081, 6093, 6094, 6094, 6087, 6081, 6102, -12681, -12677, -12679, -12675, -12681, -12680, -12675, -12697, -12704, -12693, -12698, -12687, -12686, -12698, -12687, -12697, -12676, -12693, -12704, -12675, -12679, -12687, -12693, -12673, -12687, -12691, 11973, 11977, 11979, 11983, 11973, 11978, 11983, 11989, 11986, 11993, 11988, 11971, 11968, 11988, 11971, 11989, 11982, 11993, 11986, 11983, 11979, 11971, 11993, 11981, 11971, 11999};

    @Override
    public int getLayoutId() {
        return R.layout.df;
    }

    @Override
    public void initData() {
        // An empty string comes back when nothing is stored, and that case forces a network load
        // instead of showing the local rows.
        String jsonStr = PrefsHelper.getString(decodeString(87, 113, -12748), "");
        if (TextUtils.isEmpty(jsonStr)) {
            loadComicList(false);
        } else {
            // Builds the tabs from what is already in the database without any network call.
            setupTabs();
        }
    }

    @Override
    public void initView() {
        AppUtils2.setupScrollBar(getSupportActivity(), mIndicator, 50, 14);
    }

    @OnClick(R.id.w3)
    public void menuClick() {
        Intent intent = new Intent(getSupportActivity(), CreateComicListActivity.class);
        // Started through the activity, so request code 2002 comes back to the activity's
        // onActivityResult, not to this fragment's.
        getSupportActivity().startActivityForResult(intent, 2002);
    }

    /**
     * z only decides whether a success toast is shown; checkAndRefreshComics passes true and
     * initData passes false.
     */
    public final void loadComicList(final boolean z) {
        // The task overrides run in this order: show the overlay, refresh the cache, then hide the
        // overlay and update the tabs.
        new CallbackTask<>().execute(new BackgroundTask<Object>() {

            @Override
            public Object doInBackground() {
                refreshCache();
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Any exception in the UI update is dropped without a log, so the toast is then
                // skipped too.
                try {
                    hideFragmentLoading(ComicMyListFragment.this);
                    // First successful load builds the tabs; later loads keep the same child
                    // fragments and only ask them to reload.
                    if (getFirstTabFragment(ComicMyListFragment.this) == null) {
                        setupFragmentTabs(ComicMyListFragment.this);
                    } else {
                        refreshChildFragments();
                    }
                    if (z) {
                        ToastUtil.showToast(R.string.ko);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showFragmentLoading(ComicMyListFragment.this);
            }
        });
    }

    public final void showLoading() {
        mPublicLoadingView.showLoading();
    }

    public final void hideLoading() {
        mPublicLoadingView.hideLoading();
    }

    /**
     * These static forwarders let the anonymous task reach instance members through an explicit
     * fragment reference.
     */
    public static void showFragmentLoading(ComicMyListFragment fragment) {
        fragment.showLoading();
    }

    public static void hideFragmentLoading(ComicMyListFragment fragment) {
        fragment.hideLoading();
    }

    public static ComicMyListChildFragment getFirstTabFragment(ComicMyListFragment fragment) {
        return fragment.firstTabFragment;
    }

    public static void setupFragmentTabs(ComicMyListFragment fragment) {
        fragment.setupTabs();
    }

    public static void refreshCache() {
        cacheComicList();
    }

    /**
     * 拉取漫画列表写入数据库，并记录刷新时间
     */
    public static void cacheComicList() {
        // When the request returns null, the database is left as it is, but the timestamp below is
        // still written.
        final JSONObject jsonObject = HttpClient.requestJson(UrlBuilder.buildRankUrl());
        if (jsonObject != null) {
            JSONObject dataObject = jsonObject.optJSONObject(decodeString(0, 4, 7820));
            try {
                // Rows are deleted before any parsing, so if parsing throws, for example on a
                // missing data object, the table stays empty until the next successful fetch.
                LitePal.deleteAll(ComicElement.class);
                // Each element of the first array gets the same type string, is sorted by
                // ComicElement's own ordering and is saved in one batch.
                List<ComicElement> firstElements = GsonHelper.toListComicElement(dataObject.optJSONArray(decodeString(4, 7, 644)));
                if (firstElements != null) {
                    for (ComicElement comicElement : firstElements) {
                        comicElement.setType(decodeString(7, 17, 1508));
                    }
                    Collections.sort(firstElements);
                    LitePal.saveAll(firstElements);
                }
                // Second array, handled like the first but tagged with a different type string.
                List<ComicElement> secondElements = GsonHelper.toListComicElement(dataObject.optJSONArray(decodeString(17, 20, 2342)));
                if (secondElements != null) {
                    for (ComicElement comicElement2 : secondElements) {
                        comicElement2.setType(decodeString(20, 30, 8034));
                    }
                    Collections.sort(secondElements);
                    LitePal.saveAll(secondElements);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Written whether or not the fetch succeeded, so a failed attempt also counts as a refresh
        // time.
        String str = String.valueOf(System.currentTimeMillis());
        PrefsHelper.putString(decodeString(30, 56, 7342), str);
    }

    public final void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        try {
            // Each child gets a different type argument; the three are added in tab order to match
            // the labels from RankConfig.
            firstTabFragment = ComicMyListChildFragment.newInstance(decodeString(56, 66, 3641));
            fragments.add(firstTabFragment);
            secondTabFragment = ComicMyListChildFragment.newInstance(decodeString(66, 77, 5338));
            fragments.add(secondTabFragment);
            thirdTabFragment = ComicMyListChildFragment.newInstance(decodeString(77, 87, 6050));
            fragments.add(thirdTabFragment);
            // An offscreen limit equal to the tab count (3) keeps every child alive, so
            // refreshChildFragments can reach all of them.
            mViewPager.setOffscreenPageLimit(fragments.size());
            // CategoryPagerAdapter pairs RankConfig's labels with the fragment list by position,
            // using the child FragmentManager so the pages belong to this fragment.
            new IndicatorViewPager(mIndicator, mViewPager).setAdapter(new CategoryPagerAdapter(getChildFragmentManager(), RankConfig.getCategoryLabels(), fragments));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Null checks cover a call made before setupTabs has filled the fields; exceptions from a
     * child are printed and the remaining children are skipped.
     */
    public void refreshChildFragments() {
        try {
            if (firstTabFragment != null) {
                firstTabFragment.refreshData();
            }
            if (secondTabFragment != null) {
                secondTabFragment.refreshData();
            }
            if (thirdTabFragment != null) {
                thirdTabFragment.refreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 距上次刷新超过5分钟才重新加载
    public void checkAndRefreshComics() {
        // Stays 0 when nothing is stored or the value does not parse, so the difference equals the
        // current time and a reload always happens.
        long preStamp = 0;
        try {
            String prefTimestamp = PrefsHelper.getString(decodeString(113, 139, 11910), "");
            if (!TextUtils.isEmpty(prefTimestamp)) {
                preStamp = Long.parseLong(prefTimestamp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long timestampDiff = System.currentTimeMillis() - preStamp;
        // Example: a stored 1,000,000 and a current time of 1,200,000 give 200,000, so only the kp
        // toast shows; at 1,400,000 the difference is 400,000 and loadComicList(true) runs.
        if (timestampDiff > 300000L) {
            loadComicList(true);
        } else {
            ToastUtil.showToast(R.string.kp);
        }
    }
}

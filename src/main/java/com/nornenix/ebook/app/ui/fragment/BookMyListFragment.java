/*
 * Hosts three BookMyListChildFragment tabs in a ViewPager and keeps the locally stored book lists
 * in step with the server. initData either builds the tabs right away or first runs
 * fetchBookLists. fetchBookLists runs saveBookLists in its task's doInBackground, then builds or
 * refreshes the tabs in onPostExecute. When the response is non-null, saveBookLists replaces the
 * stored BookElement rows with two arrays from the collect URL; in every case it records the
 * current time in preferences. refreshIfExpired reads a stored time and allows a new download only
 * after five minutes, and the firstTab field decides whether onPostExecute creates the tabs or
 * calls refreshTabs.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.bean.BookElement;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.CreateBookListActivity;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.milalor.ui.widget.PublicLoadingView;

import app.account.RankConfig;
import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.net.HttpClient;
import app.image.UrlBuilder;
import app.util.AppUtils2;
import app.util.PrefsHelper;
import app.util.toast.ToastUtil;
import shared.indicator.adapter.CategoryPagerAdapter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.Indicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;
import org.litepal.LitePal;

public class BookMyListFragment extends BaseFragment {

    private static short[] $ = {5523, 5511, 5537, 5516, 5531, 5522, 5531, 5535, 5517, 5531, 7292, 7272, 7246, 7285,
            7267, 7280, 7287, 7269, 7251, 7294, 7273, 362, 382, 344, 356, 360, 363, 363, 354, 356, 371, -9393, -9406,
            -9406, -9402, -9407, -9404, -9378, -9383, -9390, -9377, -9400, -9397, -9377, -9400, -9378, -9403, -9390,
            -9383, -9404, -9408, -9400, -9390, -9402, -9400, -9388, 11541, 11544, 11544, 11548, 11547, 11550, 11524,
            11523, 11528, 11525, 11538, 11537, 11525, 11538, 11524, 11551, 11528, 11523, 11550, 11546, 11538, 11528,
            11548, 11538, 11534, 10841, 10844, 10825, 10844, 6855, 6850, 6869, 6617, 6605, 6635, 6598, 6609, 6616, 6609,
            6613, 6599, 6609, 430, 418, 417, 4429, 4441, 4479, 4419, 4431, 4428, 4428, 4421, 4419, 4436, 5026, 5039,
            5039, 5035, 5036, 5033, 5043, 5044, 5055, 5042, 5029, 5030, 5042, 5029, 5043, 5032, 5055, 5044, 5033, 5037,
            5029, 5055, 5035, 5029, 5049};

    @BindView(R.id.c2)
    public PublicLoadingView mPublicLoadingView;

    @BindView(R.id.c3)
    public ViewPager mViewPager;

    @BindView(R.id.c1)
    public Indicator mIndicator;

    /**
     * Kept so refreshTabs can reach each child. It stays null until setupTabs runs, which is how
     * fetchBookLists tells a first build from a refresh.
     */
    public BookMyListChildFragment firstTab;

    public BookMyListChildFragment secondTab;

    public BookMyListChildFragment thirdTab;

    // Decodes an XOR-masked string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ($[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d_;
    }

    @Override
    public void initData() {
        // An empty value means nothing has been recorded, so the lists are downloaded before any
        // tab is built.
        String lastSync = PrefsHelper.getString($(31, 56, -9459), "");
        if (TextUtils.isEmpty(lastSync)) {
            fetchBookLists(false);
        } else {
            setupTabs();
        }
    }

    @Override
    public void initView() {
        AppUtils2.setupScrollBar(getSupportActivity(), mIndicator,  50, 14);
    }

    @OnClick(R.id.w3)
    public void menuClick(){
        // No extras are set, so CreateBookListActivity starts empty. Request code 2001 matches the
        // one the child tabs use, and the result goes to the host activity.
        Intent intent = new Intent(getSupportActivity(), CreateBookListActivity.class);
        getSupportActivity().startActivityForResult(intent, 2001);
    }

    /**
     * Example: a timestamp saved 200000 ms ago is under the 300000 ms (five minute) limit, so only
     * a toast shows; a timestamp saved 400000 ms ago triggers fetchBookLists(true).
     */
    public void refreshIfExpired() {
        long lastSync = 0;
        try {
            String preferenceValue = PrefsHelper.getString($(56, 81, 11607), "");
            // An empty or unparsable value leaves lastSync at 0, so the elapsed time is the whole
            // clock value and a download follows.
            if (!TextUtils.isEmpty(preferenceValue)) {
                lastSync = Long.parseLong(preferenceValue);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() - lastSync > 1000 * 60 * 5) {
            fetchBookLists(true);
        } else {
            ToastUtil.showToast(R.string.kp);
        }
    }

    public final void setupTabs() {
        List<Fragment> list = new ArrayList<>();
        list.add(firstTab = BookMyListChildFragment.newInstance($(0, 10, 5630)));
        list.add(secondTab = BookMyListChildFragment.newInstance($(10, 21, 7185)));
        list.add(thirdTab = BookMyListChildFragment.newInstance($(21, 31, 263)));
        // A limit equal to the tab count keeps all three child fragments alive while swiping, so
        // refreshTabs also updates tabs that are not on screen.
        mViewPager.setOffscreenPageLimit(list.size());
        IndicatorViewPager pagerHelper = new IndicatorViewPager(mIndicator, mViewPager);
        // Labels come from RankConfig.getCategoryLabels and are paired with the fragments in list
        // order.
        pagerHelper.setAdapter(new CategoryPagerAdapter(getChildFragmentManager(), RankConfig.getCategoryLabels(), list));
    }

    /**
     * showToast is true only when called from refreshIfExpired, so the first download from
     * initData runs without the completion toast.
     */
    public final void fetchBookLists(final boolean showToast) {
        new CallbackTask<>().execute(new BackgroundTask<Object>() {
            @Override
            public Object doInBackground() {
                saveBookLists();
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Any exception here is ignored, for example one from hideLoading after the views
                // are gone.
                try {
                    hideLoading();
                    if (firstTab == null) {
                        setupTabs();
                    } else {
                        refreshTabs();
                    }
                    if (showToast) {
                        ToastUtil.showToast(R.string.ko);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showLoading();
            }
        });
    }

    public final void saveBookLists() {
        // This is a blocking request, which is why it runs from the task's doInBackground.
        JSONObject response = HttpClient.requestJson(UrlBuilder.buildCollectUrl());
        if (response != null) {
            JSONObject data = response.optJSONObject($(81, 85, 10813));
            try {
                // Old rows are deleted before parsing. If data is null, the next call throws, the
                // catch prints it, and the table stays empty.
                LitePal.deleteAll(BookElement.class);
                List firstBooks = GsonHelper.toListBookElement(data.optJSONArray($(85, 88, 6839)));
                if (firstBooks != null) {
                    for (Object book : firstBooks) {
                        ((BookElement) book).setType($(88, 98, 6580));
                    }
                    // Sorting a raw list uses each element's natural ordering, so BookElement must
                    // be Comparable or this throws.
                    Collections.sort(firstBooks);
                    LitePal.saveAll(firstBooks);
                }

                List secondBooks = GsonHelper.toListBookElement(data.optJSONArray($(98, 101, 461)));
                if (secondBooks != null) {
                    for (Object element : secondBooks) {
                        ((BookElement) element).setType($(101, 111, 4384));
                    }
                    Collections.sort(secondBooks);
                    LitePal.saveAll(secondBooks);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The current time in milliseconds is stored as a string, and it is written even when the
        // response was null.
        String format = String.valueOf(System.currentTimeMillis());
        PrefsHelper.putString($(111, 136, 5088), format);
    }

    /**
     * Each tab that exists reloads through refreshList, which ignores tabs whose initData has not
     * run yet.
     */
    public void refreshTabs(){
        if(firstTab != null){
            firstTab.refreshList();
        }
        if(secondTab != null){
            secondTab.refreshList();
        }
        if(thirdTab != null){
            thirdTab.refreshList();
        }
    }

    public final void hideLoading() {
        mPublicLoadingView.hideLoading();
    }

    public final void showLoading() {
        mPublicLoadingView.showLoading();
    }

}

/*
 * Runs the text-download screen: a search box sits above a pager with a search page at position 0
 * and a collected page at position 1. Editing the box shows or hides the clear button. An editor
 * action runs performSearch, which opens WebSiteActivity with the keyword and its formatted URL.
 * It then stores non-link keywords in the history on a worker thread, has the search page reload
 * its list, and reports the keyword. Visibility hints pass only to whichever page is current.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.DownloadTxtListActivity;
import com.nornenix.ebook.app.ui.activity.WebPathActivity;
import com.nornenix.ebook.app.ui.activity.WebSiteActivity;

import app.image.ReportAgent;
import app.image.ThreadPoolManager;
import app.collect.BookDatabase;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.KeyboardUtils;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import shared.indicator.adapter.CategoryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

public class TxtDownloadFragment extends BaseFragment implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Character table read only through decodeString; each entry is combined with a key by XOR to
     * build a string at run time.
     */
    private static short[] encodedChars = {7948, 7946, 7964, 7964, 7962, 7948, 7948};

    @BindView(R.id.a1b)
    public EditText mSearchET;
    @BindView(R.id.search_close_btn)
    public RelativeLayout mCloseLayout;
    @BindView(R.id.mx)
    public ViewPager mViewPager;
    @BindView(R.id.mw)
    public Indicator mIndicator;

    /**
     * Resolved once, when the class loads; the titles pair by position with the pages built in
     * initData, so the first labels the search page and the second the collected page.
     */
    public  static final String[] tabTitles = {AppUtils2.getStringRes(R.string.pr),AppUtils2.getStringRes(R.string.aq)};

    public TxtDownloadCollectFragment collectFragment;
    public TxtDownloadSearchFragment searchFragment;

    /**
     * Returns the characters for encodedChars[start..end), with end exclusive, each XORed with key
     * and cut to 16 bits; decodeString(0, 7, k) yields seven characters. If end is below start,
     * array creation throws, and an end past the table throws an index exception.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dy;
    }

    @Override
    public void initView() {
        // The fragment itself serves as both the text watcher and the editor-action listener, so
        // afterTextChanged and onEditorAction below receive these events.
        mSearchET.addTextChangedListener(this);
        mSearchET.setOnEditorActionListener(this);
        AppUtils2.setupScrollBar(getSupportActivity(),mIndicator, 50, 14);
        // The browser with an address field, for a page the sites don't list.
        findViewById(R.id.txt_web_address).setOnClickListener(
                v -> startActivity(new Intent(getSupportActivity(), WebPathActivity.class)));
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        // The search page must be added first, because setUserVisibleHint and saveSearchHistory
        // treat position 0 as searchFragment.
        searchFragment = TxtDownloadSearchFragment.newInstance();
        fragments.add(searchFragment);
        collectFragment = TxtDownloadCollectFragment.newInstance();
        fragments.add(collectFragment);
        // The limit equals the page count of two, so the pager keeps both pages alive instead of
        // dropping one while the other is shown.
        mViewPager.setOffscreenPageLimit(fragments.size());
        IndicatorViewPager helper = new IndicatorViewPager(mIndicator, mViewPager);
        helper.setAdapter(new CategoryPagerAdapter(getChildFragmentManager(),tabTitles, fragments));
    }

    @OnClick({R.id.search_close_btn,R.id.a7i,R.id.a7j})
    public void menuClick(View view) {
        // Handles the three ids wired in the view binding: clear the box, close the host activity,
        // or open the download list.
        switch (view.getId()) {
            case R.id.search_close_btn:
                // Setting empty text fires afterTextChanged, which hides the clear button again.
                mSearchET.setText("");
                KeyboardUtils.showKeyboard(getSupportActivity());
                break;
            case R.id.a7i:
                getSupportActivity().finish();
                break;
            case R.id.a7j:
                startActivity(new Intent(getSupportActivity(), DownloadTxtListActivity.class));
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text made only of whitespace counts as empty, so the button hides; INVISIBLE keeps the
        // button's layout space, so the box does not shift.
        if (s.toString().trim().length() == 0) {
            mCloseLayout.setVisibility(View.INVISIBLE);
        }else {
            mCloseLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action or key event searches, whatever actionId is; returning true consumes
        // it.
        performSearch();
        return true;
    }

    /**
     * An empty or whitespace-only box returns before anything is launched or reported. The page
     * opens before the history write, and keywords that isValidLink accepts as links are never
     * saved.
     */
    public final void performSearch() {
        String keyword = mSearchET.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        WebSiteActivity.launch(getSupportActivity(),keyword, AppUtils2.formatUrl(keyword));
        if (!AppUtils2.isValidLink(keyword)) {
            saveSearchHistory(keyword);
        }

        // The slice 0 to 7 spans the whole seven-entry table.
        ReportAgent.getInstance().reportFlags(true,true,false,keyword, decodeString(0, 7, 8063));
    }

    public final void saveSearchHistory(String keyword) {
        // The database write runs on the CPU pool, off the main thread; any exception is printed
        // and swallowed, so a failed save leaves the history unchanged without telling the user.
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                try {
                    BookDatabase.addToHistoryList(keyword);
                    // The search page is null until initData has run; refreshHistoryList here runs
                    // on the worker thread and posts its own UI update.
                    if (TxtDownloadFragment.this.searchFragment != null) {
                        TxtDownloadFragment.this.searchFragment.refreshHistoryList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints can arrive before the views are bound, when the pager is still null.
        if(mViewPager == null) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        // Only the current page is told; the other page gets no hint, and positions other than 0
        // and 1 are ignored.
        switch (position) {
            case 0:
                if (searchFragment == null) {
                    return;
                }
               searchFragment.setUserVisibleHint(isVisibleToUser);
                break;
            case 1:
                if(collectFragment == null) {
                    return;
                }
                collectFragment.setUserVisibleHint(isVisibleToUser);
                break;
        }
    }
}

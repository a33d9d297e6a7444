package com.nornenix.ebook.app.ui.activity;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.fragment.DownloadTxtListFragment;

import muguayuedu.xsapps.co.R;

/**
 * The TXT downloads of the built-in browser: the list DownloadTxtListFragment keeps (tap a
 * finished one to read it, hold one to delete it).
 */
public class DownloadTxtListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ab;
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.n_, R.string.books_downloads);
        if (getSupportFragmentManager().findFragmentById(R.id.n9) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.n9, DownloadTxtListFragment.newInstance(null)).commit();
        }
    }
}

package com.milalor.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.milalor.ui.widget.PublicLoadingView;
import com.nornenix.ebook.app.ui.BaseFragment;

import muguayuedu.xsapps.co.R;

/**
 * The comic store feed page, with the views ComicNewStoreFragment_ViewBinding binds. The top
 * button takes the list back to its first row.
 */
public class ComicNewStoreFragment extends BaseFragment {
    public PtrClassicFrameLayout ptrRefreshLayout;
    public RecyclerView mRecyclerView;
    public PublicLoadingView loadingView;
    public ImageView mTopView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_store;
    }

    public void menuClick(View view) {
        mRecyclerView.scrollToPosition(0);
    }
}

package com.milalor.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.ui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalor.adapter.ComicFootprintAdapter;
import com.milalor.data.bean.ComicFootprint;
import com.milalor.ui.activity.ComicDetailActivity;

import java.util.List;

import app.comic.booklist.FootprintPresenter;
import app.splash.view.FootprintView;

import muguayuedu.xsapps.co.R;

/**
 * The comics the user opened lately (saved by the detail page through FootprintStore), newest
 * first; a tap opens the comic's detail page again.
 */
public class ComicFootprintFragment extends BaseFragment implements FootprintView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.w4)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView mRecyclerView;

    public ComicFootprintAdapter adapter;
    public FootprintPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.comic_footprint;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        adapter = new ComicFootprintAdapter(getSupportActivity(), false, "footprint");
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new FootprintPresenter(getSupportActivity(), this);
        presenter.loadFootprints();
    }

    @Override
    public void showFootprints(List<ComicFootprint> footprints) {
        if (adapter != null)
            adapter.setNewData(footprints);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        ComicFootprint footprint = adapter.getItem(position);
        if (footprint != null)
            ComicDetailActivity.startDetailAndRecordRank(getSupportActivity(), footprint.getNovelId(), footprint.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null)
            adapter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            adapter.onDestroy();
    }
}

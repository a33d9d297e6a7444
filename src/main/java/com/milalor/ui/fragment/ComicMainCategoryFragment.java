package com.milalor.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.milalor.adapter.ComicRankAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCategory;
import com.milalor.ui.activity.ComicDetailActivity;
import com.milalor.ui.widget.PublicLoadingView;
import com.nornenix.ebook.app.adapter.ComicParentCategoryAdapter;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.FragmentManagerActivity;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.account.RankConfig;
import app.comic.booklist.ComicCategoryPresenter;
import app.splash.view.ComicListView;
import app.util.AppUtils2;
import comic.chapter.ui.TextListAdapter;

import muguayuedu.xsapps.co.R;

/**
 * The comic categories page: the sex row picks the category group the presenter fetches, the
 * strip of category names picks the category whose comics the list below shows (pull to refresh,
 * more at the end); the choose button opens the grid of all the group's categories, where a tap
 * opens the category's own list (ComicCategoryFragment in FragmentManagerActivity).
 */
public class ComicMainCategoryFragment extends BaseFragment implements ComicListView {
    public RecyclerView categoryRecyclerView;
    public FrameLayout parentCategoryLayout;
    public RecyclerView parentCategoryRecyclerView;
    public TextView time_choose;
    public ScrollIndicatorView mSexIView;
    public ScrollIndicatorView mAreaIView;
    public PtrClassicFrameLayout ptrClassicFrameLayout;
    public RecyclerView dataRecyclerView;
    public PublicLoadingView mLoadingView;

    public ComicCategoryPresenter presenter;
    public BaseQuickAdapter<ComicCategory, BaseViewHolder> categoryAdapter;
    public ComicParentCategoryAdapter parentAdapter;
    public ComicRankAdapter comicAdapter;
    public ComicCategory selected;
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.comic_main_category;
    }

    @Override
    public void initView() {
        mAreaIView.setVisibility(View.GONE);
        parentCategoryLayout.setVisibility(View.GONE);
        mSexIView.setAdapter(new TextListAdapter(getSupportActivity(), RankConfig.statusLabels));
        AppUtils2.setupScrollBar(getSupportActivity(), mSexIView, 30, 14);
        mSexIView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                loadCategories();
            }
        });

        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new BaseQuickAdapter<ComicCategory, BaseViewHolder>(R.layout.comic_category_name) {
            @Override
            public void convert(BaseViewHolder helper, ComicCategory item) {
                helper.setText(R.id.comic_category_name, item.getName());
                helper.getView(R.id.comic_category_name).setSelected(item == selected);
            }
        };
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> select(categoryAdapter.getItem(position)));

        parentCategoryRecyclerView.setLayoutManager(new GridLayoutManager(getSupportActivity(), 4));
        parentAdapter = new ComicParentCategoryAdapter();
        parentCategoryRecyclerView.setAdapter(parentAdapter);
        parentAdapter.setOnItemClickListener((adapter, view, position) -> {
            ComicCategory category = parentAdapter.getItem(position);
            if (category != null && category.getItemType() == 1) {
                parentCategoryLayout.setVisibility(View.GONE);
                FragmentManagerActivity.launchWithExtras(getSupportActivity(), category.getName(),
                        FragmentManagerActivity.PAGE_COMIC_CATEGORY, category.getCId());
            }
        });

        dataRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        comicAdapter = new ComicRankAdapter(getSupportActivity(), null, false, false, "category");
        dataRecyclerView.setAdapter(comicAdapter);
        comicAdapter.setOnItemClickListener((adapter, view, position) -> {
            ComicBean bean = comicAdapter.getItem(position);
            if (bean != null)
                ComicDetailActivity.startDetailActivity(getSupportActivity(), bean);
        });
        comicAdapter.setOnLoadMoreListener(this::loadComics, dataRecyclerView);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                loadComics();
            }
        });
        mLoadingView.setReloadListener(this::loadCategories);
    }

    @Override
    public void initData() {
        presenter = new ComicCategoryPresenter(getSupportActivity(), this);
        mSexIView.setCurrentItem(0);
        loadCategories();
    }

    public final void loadCategories() {
        mLoadingView.showLoading();
        presenter.reloadCategories(mSexIView.getCurrentItem() == 0);
    }

    public final void select(ComicCategory category) {
        if (category == null)
            return;
        selected = category;
        time_choose.setText(category.getName());
        categoryAdapter.notifyDataSetChanged();
        pageIndex = 1;
        mLoadingView.showLoading();
        loadComics();
    }

    public final void loadComics() {
        if (selected != null)
            presenter.loadComicList(selected.getCId(), selected.getName(), pageIndex);
    }

    /** The choose button opens and closes the grid of all categories. */
    public void menuClick(View view) {
        parentCategoryLayout.setVisibility(parentCategoryLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCategories(List<ComicCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            mLoadingView.showError();
            return;
        }
        parentAdapter.setNewData(categories);
        List<ComicCategory> names = new ArrayList<>();
        for (ComicCategory category : categories) {
            if (category.getItemType() == 1)
                names.add(category);
        }
        categoryAdapter.setNewData(names);
        select(names.isEmpty() ? null : names.get(0));
    }

    @Override
    public void showComics(List<ComicBean> comics, boolean hasMore) {
        ptrClassicFrameLayout.refreshComplete();
        if (pageIndex == 1) {
            if (comics == null || comics.isEmpty()) {
                mLoadingView.showError();
                comicAdapter.setNewData(null);
                return;
            }
            mLoadingView.hideLoading();
            comicAdapter.setNewData(comics);
        } else if (comics != null) {
            comicAdapter.addData(comics);
        }
        if (comics == null) {
            comicAdapter.loadMoreFail();
        } else if (hasMore) {
            pageIndex++;
            comicAdapter.loadMoreComplete();
        } else {
            comicAdapter.loadMoreEnd();
        }
    }
}

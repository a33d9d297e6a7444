/*
 * Shows a paged, pull-to-refresh list of comics for one source id passed in as a fragment
 * argument. The initial autoRefresh or a pull calls reload for page 1, reaching the end calls
 * loadMore for pageIndex, and the presenter answers through showGridComics or showEmpty. Views
 * come from @BindView fields, which must be bound before initView uses them. When the drawer
 * config is available, each reply, not only the first page, gets a type-2 item inserted at a
 * random position from 0 to 2.
 */
package com.milalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.ui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.milalor.adapter.ComicUpdateAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.ui.activity.ComicDetailActivity;

import app.comic.booklist.ComicGridPresenter;
import app.config.RemoteConfig;
import app.splash.view.ComicGridView;
import app.util.AppUtils2;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.PtrDefaultHandler;

import java.util.List;
import java.util.Random;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class ComicUpdateFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, ComicGridView
{

    @BindView(R.id.zt)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.ij)
    public RecyclerView mRecyclerView;
    public ComicUpdateAdapter adapter;
    public ComicGridPresenter presenter;
    /**
     * Next page to request; reload sets it to 1 and updateList adds one after each reply that
     * reports more data.
     */
    public int pageIndex = 1;
    /**
     * Read from the arguments in initData; it stays null if the fragment has no arguments.
     */
    public String sourceId;
    /**
     * Non-null only when the drawer config is available; it then turns on the type-2 insertion in
     * showGridComics.
     */
    public JSONObject cacheJson = null;

    private static short[] encoded = {9071, 9066, 9086, 9083, 9070, 9087, 9061, 9086, 9083, 9070, 9087, 9061, 9073, 9087, 9059, -13656, -13654, -13633, -13650, -13652, -13660, -13639, -13646, -13657, -13662, -13640, -13633, -10637, -10634, -10654, -10649, -10638, -10653, -10631, -10654, -10649, -10638, -10653, -10631, -10643, -10653, -10625, -27375, -27364, -27364, -27368};

    // XOR-decodes the slice [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index)
            chars[index] = (char)(encoded[start + index] ^ key);
        return new String(chars);
    }

    /**
     * The id is stored even when null or empty; initData reads it back before the first refresh.
     */
    public static ComicUpdateFragment newInstance(String sourceId) {
        ComicUpdateFragment fragment = new ComicUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(decode(0, 15, 9018), sourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void reload()
    {
        try
        {
            // Reset before the request so the reply replaces the list rather than appending to it.
            pageIndex = 1;
            presenter.loadComicsByIdType(sourceId, 1);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public final void loadMore()
    {
        try
        {
            // Keeps pageIndex, which the last reply with more data already advanced.
            presenter.loadComicsByIdType(sourceId, pageIndex);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cc;
    }

    @Override
    public void initData() {
        if (RemoteConfig.getInstance().isDrawerAvailable()) cacheJson = RemoteConfig.getInstance().getDrawerConfig();
        // Passing this as the view routes the presenter's replies to showGridComics and showEmpty.
        presenter = new ComicGridPresenter(getSupportActivity(), this);
        adapter = new ComicUpdateAdapter(getSupportActivity(), cacheJson, decode(15, 27, -13621));
        AppUtils2.clearMultiAdapter(adapter);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

        Bundle bundle = getArguments();
        // sourceId is set before setRefreshing starts the first reload, which reads it.
        if (bundle != null) sourceId = bundle.getString(decode(27, 42, -10714));
        // autoRefresh runs the pull handler's onRefreshBegin, so the first load goes through
        // reload.
        setRefreshing(true);
    }

    @Override
    public void initView() {
        AppUtils2.disableItemAnimations(mRecyclerView);
        AppUtils2.createDivider(getSupportActivity(), mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        mRecyclerView.setHasFixedSize(true);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Only whether the list can scroll up decides if a pull may start.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        try
        {
            ComicBean comicBean = this.adapter.getItem(position);
            // Only type-1 items open the detail screen; inserted type-2 items and null positions
            // are skipped.
            if (comicBean == null || comicBean.getItemType() != 1) return;
            Intent intent = new Intent(getSupportActivity(), ComicDetailActivity.class);
            intent.putExtra(decode(42, 46, -27277), comicBean);
            startActivity(intent);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Refresh replaces the data and switches load-more on or off; otherwise items are appended and
     * load-more is completed or ended. pageIndex grows only when hasMore is true.
     */
    public final void updateList(boolean refresh, List<ComicBean> list, boolean hasMore)
    {
        final int len = list == null ? 0 : list.size();
        if (refresh)
        {
            adapter.setNewData(list);
            if (hasMore)
            {
                adapter.setEnableLoadMore(true);
                pageIndex++;
            }
            else
            {
                adapter.setEnableLoadMore(false);
            }
        }
        else
        {
            if (len > 0) adapter.addData(list);
            if (hasMore)
            {
                adapter.loadMoreComplete();
                pageIndex++;
            }
            else
            {
                adapter.loadMoreEnd();
            }
        }
    }

    public final void setRefreshing(boolean refreshing)
    {
        if (refreshing)
        {
            if (mPtrClassicFrameLayout != null)
            {
                mPtrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                });
            }
        }
        else
        {
            if (mPtrClassicFrameLayout != null)
            {
                mPtrClassicFrameLayout.refreshComplete();
            }
        }
    }

    @Override
    public void showGridComics(List<ComicBean> mData, boolean hasMore) {
        setRefreshing(false);
        if (cacheJson != null && mData != null && mData.size() > 0)
        {
            // nextInt(3) gives 0, 1 or 2. With a single item and position 2 the size check fails,
            // so the item is appended at index 1.
            final int position  = (new Random()).nextInt(3);
            final ComicBean bean = new ComicBean();
            bean.setItemType(2);
            if (mData.size() > position)
            {
                mData.add(position, bean);
            }
            else
            {
                mData.add(bean);
            }
        }
        // Replace versus append depends on pageIndex, so a reply for page 1 always clears older
        // items.
        if (pageIndex == 1)
        {
            updateList(true, mData, hasMore);
        }
        else
        {
            updateList(false, mData, hasMore);
        }
    }

    @Override
    public void showEmpty()
    {
        // Unlike a successful reply, this ends the refresh and marks load-more as failed without
        // touching pageIndex.
        setRefreshing(false);
        if (adapter != null)
        {
            adapter.loadMoreFail();
        }
    }


}

package com.milalor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalor.adapter.ComicGroupAdapter;
import com.milalor.data.bean.ComicCollectBean;

import java.util.List;

import app.account.task.BackgroundTask;
import app.comic.booklist.ShelfPresenter;
import app.image.CallbackTask;

import muguayuedu.xsapps.co.R;

/**
 * The comics of one shelf group, opened from the comic shelf. A tap opens a comic; in edit mode
 * (a long press, or opened so from the shelf) taps mark comics, which can be moved to another
 * group or taken out of this one.
 */
public class ComicGroupDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public RecyclerView mRecyclerView;
    public TextView mTitleView;
    public TextView mEditFinishView;
    public View mEditBar;
    public ComicGroupAdapter adapter;
    public ComicCollectBean group;
    public boolean autoEdit;
    public boolean listMode;
    public boolean compactMode;

    public static void start(Activity activity, ComicCollectBean group, boolean autoEdit, boolean listMode,
                             boolean compactMode) {
        Intent intent = new Intent(activity, ComicGroupDetailActivity.class);
        intent.putExtra("group", group);
        intent.putExtra("autoEdit", autoEdit);
        intent.putExtra("listMode", listMode);
        intent.putExtra("compactMode", compactMode);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.x, R.anim.y);
    }

    @Override
    public int getLayoutId() {
        return R.layout.comic_group_detail;
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.bc);
        mTitleView = findViewById(R.id.xp);
        mEditFinishView = findViewById(R.id.xn);
        mEditBar = findViewById(R.id.comic_group_edit_bar);
        mRecyclerView.setHasFixedSize(true);
        mEditFinishView.setOnClickListener(v -> setEditMode(false));
        findViewById(R.id.kl).setOnClickListener(v -> moveSelected());
        findViewById(R.id.kk).setOnClickListener(v -> takeOutSelected());
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        group = (ComicCollectBean) intent.getSerializableExtra("group");
        if (group == null)
            group = new ComicCollectBean();
        autoEdit = intent.getBooleanExtra("autoEdit", false);
        listMode = intent.getBooleanExtra("listMode", false);
        compactMode = intent.getBooleanExtra("compactMode", false);
        mTitleView.setText(group.getGroupTitle());
        // The same row layouts and columns as the shelf.
        int layoutId;
        if (listMode) {
            layoutId = compactMode ? R.layout.eb : R.layout.ec;
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            layoutId = compactMode ? R.layout.e_ : R.layout.ea;
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, compactMode ? 3 : 4));
        }
        adapter = new ComicGroupAdapter(this, null, listMode, compactMode, layoutId, false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
        loadComics();
    }

    public final void loadComics() {
        new CallbackTask<List<ComicCollectBean>>().execute(new BackgroundTask<List<ComicCollectBean>>() {
            @Override
            public List<ComicCollectBean> doInBackground() {
                return ShelfPresenter.getGroupBooks(group.getGroupId());
            }

            @Override
            public void onPostExecute(List<ComicCollectBean> list) {
                super.onPostExecute(list);
                if (list == null)
                    return;
                // Rows of a group are comics, never group heads.
                for (ComicCollectBean bean : list) {
                    bean.setIsGroup(0);
                    bean.setItemType(2);
                }
                adapter.setNewData(list);
                if (autoEdit)
                    setEditMode(true);
                autoEdit = false;
            }
        });
    }

    public final void setEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
        mEditFinishView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mEditBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    public final void moveSelected() {
        List<ComicCollectBean> list = adapter.getSelectedList();
        if (list.size() > 0)
            CreateComicGroupActivity.launchForResult(this, list, group.getGroupId(), listMode, compactMode);
    }

    /** The marked comics leave the group and stand on the shelf by themselves again. */
    public final void takeOutSelected() {
        final List<ComicCollectBean> list = adapter.getSelectedList();
        if (list.size() == 0)
            return;
        new CallbackTask<Object>().execute(new BackgroundTask<Object>() {
            @Override
            public Object doInBackground() {
                for (ComicCollectBean bean : list)
                    ShelfPresenter.setGroup(bean.getCollectId(), "", "");
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                setEditMode(false);
                loadComics();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 112 && resultCode == RESULT_OK) {
            setEditMode(false);
            loadComics();
        }
    }

    @Override
    public void onBackPressed() {
        if (adapter != null && adapter.isEditMode()) {
            setEditMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.y, R.anim.a0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        ComicCollectBean bean = adapter.getItem(position);
        if (bean == null)
            return;
        if (adapter.isEditMode())
            adapter.toggleSelected(position);
        else
            ComicDetailActivity.startDetailAndRecordRank(this, bean.getCollectId(), bean.getName());
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseAdapter, View view, int position) {
        if (!adapter.isEditMode()) {
            setEditMode(true);
            adapter.toggleSelected(position);
        }
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The R.id.rn child view does what a long press does.
        if (view.getId() == R.id.rn)
            onItemLongClick(baseAdapter, view, position);
    }
}

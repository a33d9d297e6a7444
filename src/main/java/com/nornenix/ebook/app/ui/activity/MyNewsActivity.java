package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.milalor.ui.widget.PublicLoadingView;
import com.nornenix.ebook.app.adapter.MyNewsAdapter;
import com.nornenix.ebook.app.bean.InitConfNews;
import com.nornenix.ebook.app.ui.BaseActivity;

import org.litepal.LitePal;

import java.util.List;

import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.ui.popup.listener.RefreshCompleteRunnable;

import muguayuedu.xsapps.co.R;

/**
 * My messages: the news the start-up config handed over (AppConfigPresenter keeps them as
 * InitConfNews). Tapping an item marks it read; its second target removes it. Pulling down
 * reads them again.
 */
public class MyNewsActivity extends BaseActivity {
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public RecyclerView mRecyclerView;
    public PublicLoadingView mLoadingView;
    public MyNewsAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyNewsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_news;
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.my_news_header, getString(R.string.my_news_title));
        mAdapter = new MyNewsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                InitConfNews news = mAdapter.getItem(position);
                if (news == null) {
                    return;
                }
                if (view.getId() == R.id.rs) {
                    news.setRead(true);
                    news.save();
                    mAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.rq) {
                    news.delete();
                    mAdapter.remove(position);
                }
            }
        });
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                new CallbackTask<List<InitConfNews>>().execute(new RefreshCallback(MyNewsActivity.this));
            }
        });
    }

    @Override
    public void initData() {
        mLoadingView.showLoading();
        new CallbackTask<List<InitConfNews>>().execute(new BackgroundTask<List<InitConfNews>>() {
            @Override
            public List<InitConfNews> doInBackground() {
                return LitePal.findAll(InitConfNews.class);
            }

            @Override
            public void onPostExecute(List<InitConfNews> result) {
                super.onPostExecute(result);
                mLoadingView.hideLoading();
                mAdapter.setNewData(result);
            }
        });
    }

    /** Reads the news again for a pull; the pull ends once the list is shown. */
    public static class RefreshCallback extends BackgroundTask<List<InitConfNews>> {
        public final MyNewsActivity activity;

        public RefreshCallback(MyNewsActivity activity) {
            this.activity = activity;
        }

        @Override
        public List<InitConfNews> doInBackground() {
            return LitePal.findAll(InitConfNews.class);
        }

        @Override
        public void onPostExecute(List<InitConfNews> result) {
            super.onPostExecute(result);
            activity.mAdapter.setNewData(result);
            activity.post(new RefreshCompleteRunnable(this));
        }
    }
}

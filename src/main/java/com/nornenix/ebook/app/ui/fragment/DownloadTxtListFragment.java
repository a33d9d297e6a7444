/*
 * Shows stored download tasks in a RecyclerView, filtered by a type string passed in through the
 * fragment arguments. initView registers for events and sets up the list. initData builds the
 * adapter, starts loadTaskList and then attaches the click listeners. loadTaskList queries
 * LitePal, resets the progress of tasks that have no live download and hands the result to the
 * adapter. EventBus messages append new tasks or redraw rows whose URL matches, and an ad footer
 * follows the resume, pause and visibility calls. The host drives edit mode through setEditMode,
 * resetData and removeSelectedTasks, and hears about changes through the DataCallback.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.adapter.TxtDownloadListAdapter;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.TaskInfo;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.book.NewBookReadActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.account.task.BackgroundTask;
import app.callback.DataCallback;
import app.config.NativeAdHelper;
import app.config.RemoteConfig;
import app.collect.CollectManager;
import app.image.CallbackTask;
import app.util.AppUtils2;
import app.util.DownloadTaskManager;
import app.util.EventMessage;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import app.ui.dialog.ClickCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class DownloadTxtListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Table read by decode for this class's strings: the argument key, the two event tags, the
     * callback messages and a query condition.
     */
    private static short[] ENCODED = {5944, 5941, 5948, 5929, 2987, 2986, 2957, 2992, 2977, 2985, 2951, 2984, 2989, 2983,
            2991, -6883, -6896, -6887, -6900, -17797, -17812, -17809, -17797, -17812, -17798, -17823, -17802, -17811,
            -17818, -17794, -17817, -17819, -17818, -17816, -17811, -17802, -17795, -17807, -17795, -17802, -17822,
            -17812, -17808, -16441, -16432, -16429, -16441, -16432, -16442, -16419, -16438, -16431, -16422, -16446,
            -16421, -16423, -16422, -16428, -16431, -16438, -16447, -16435, -16447, -16438, -16443, -16441, -16422,
            -16430, -16441, -16432, -16442, -16442, -16438, -16418, -16432, -16436, -25020, -25019, -24990, -24993,
            -25010, -25018, -24984, -25017, -25022, -25016, -25024, -22075, -22078, -22052, -22128, -22131, -22128,
            -22129};
    /**
     * Assigned by the constructor of DownloadTxtListFragment_ViewBinding, not in this class.
     */
    @BindView(R.id.lz)
    public RecyclerView mRecyclerView;
    /**
     * Stays null when there are no arguments; loadTaskList then takes its last branch, because
     * equals(null) is false for both decoded values.
     */
    public String filterType;

    /**
     * May stay null; every use checks for null before calling onData.
     */
    public DataCallback dataCallback;
    public TxtDownloadListAdapter adapter;
    /**
     * Null until addAdView runs with rewards available, and set back to null in onDestroy, so show
     * and hide are skipped while it is absent.
     */
    public NativeAdHelper adManager;

    // XOR-decodes a slice of ENCODED with the given key
    private static String decode(int start, int end, int key) {
        // Start is inclusive and end exclusive, so slice 0..4 gives four chars, each short XORed
        // with the key and cut to a char. An end past the table throws
        // ArrayIndexOutOfBoundsException, and an end below start throws
        // NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public static DownloadTxtListFragment newInstance(String type) {
        DownloadTxtListFragment fragment = new DownloadTxtListFragment();
        Bundle bundle = new Bundle();
        // Fragment arguments survive recreation by the system, so the filter is read back in
        // initData rather than kept in a field here.
        bundle.putString(decode(0, 4, 5964), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getDataCount() {
        // Depends on initData having created the adapter; before that the field is null.
        return adapter.getSelectedCount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dg;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            filterType = bundle.getString(decode(15, 19, -6807));
        }
        adapter = new TxtDownloadListAdapter();
        AppUtils2.clearAdapter(adapter);
        mRecyclerView.setAdapter(adapter);
        // The load is asynchronous, so the listeners below are attached before any rows exist.
        loadTaskList();
        setupListeners();
    }

    @Override
    public void initView() {
        // Paired with unRegisterEventBus in onDestroy; without it onEventMainThread never receives
        // add or update messages.
        registerEventBus(this);
        //设置固定大小
        mRecyclerView.setHasFixedSize(true);
        //创建线性布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getSupportActivity());
        //给RecyclerView设置布局管理器
        mRecyclerView.setLayoutManager(mLayoutManager);
        AppUtils2.disableItemAnimations(mRecyclerView);
    }

    public final void addAdView() {
        // When remote config says no, nothing is inflated and adManager stays null.
        if (RemoteConfig.getInstance().isRewardAvailable()) {
            View adView = View.inflate(getSupportActivity(), R.layout.e9, null);
            adapter.addFooterView(adView);
            adManager = new NativeAdHelper();
            adManager.bind(getSupportActivity(), adView);
        }
    }

    public void loadTaskList() {
        // doInBackground builds the list and its return value is what onPostExecute receives.
        new CallbackTask<List<TaskInfo>>().execute(new BackgroundTask<List<TaskInfo>>() {
            // This anonymous class has its own table and decode, which shadow the outer ones
            // inside doInBackground.
            private short[] ENCODED = {-18080, -24148, -25502, -25491, -25494, -25491, -25481, -25492, -25564,
                    -25543, -25564, -25541, -17277};

            // XOR-decodes a slice of ENCODED with the given key
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public List<TaskInfo> doInBackground() {
                // There are three branches: a match on this value loads every task, a match on the
                // second value filters with a decoded argument, and any other filter reuses
                // matchValue as the query argument.
                final String matchValue = decode(0, 1, -18095);
                List<TaskInfo> list = new ArrayList<>();
                // A failing query is only printed; the list keeps whatever was added, possibly
                // nothing, and is still passed on.
                try {
                    if (matchValue.equals(getFilterType(DownloadTxtListFragment.this))) {
                        list.addAll(LitePal.findAll(TaskInfo.class));
                    } else if (decode(1, 2, -24162).equals(getFilterType(DownloadTxtListFragment.this))) {
                        list.addAll(LitePal.where(decode(2, 12, -25596), decode(12, 13, -17229)).find(TaskInfo.class));
                    } else {
                        list.addAll(LitePal.where(decode(2, 12, -25596), matchValue).find(TaskInfo.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list.size() > 0) {
                    for (TaskInfo info : list) {
                        // tasks that are not running any more are marked as paused unless already finished
                        if (DownloadTaskManager.getTask(info.getUrl()) == null) {
                            Progress downloadInfo = DownloadManager.getInstance().get(info.getUrl());
                            if (downloadInfo != null && downloadInfo.status != 5) {
                                downloadInfo.status = 3;
                                DownloadManager.getInstance().replace(downloadInfo);
                            }
                        }
                    }
                }
                return list;
            }

            @Override
            public void onPostExecute(List<TaskInfo> list) {
                super.onPostExecute(list);
                // setNewData swaps the whole list, so a reload drops any rows added earlier by
                // events.
                if (getAdapter(DownloadTxtListFragment.this) != null) {
                    getAdapter(DownloadTxtListFragment.this).setNewData(list);
                }
                // The footer must come after the data, because addFooterIfNeeded does nothing
                // while the list is empty.
                addFooterIfNeeded();
            }

        });
    }

    public boolean removeSelectedTasks() {
        // Returns true only when at least one task was selected; the result of each deleteTask is
        // ignored, and the callback gets null.
        Map<String, TaskInfo> selectedTasks = adapter.getSelectedTasks();
        if (selectedTasks != null && selectedTasks.size() > 0) {
            for (Map.Entry<String, TaskInfo> entry : selectedTasks.entrySet()) {
                DownloadTaskManager.deleteTask(entry.getValue());
            }
            if (dataCallback != null) {
                dataCallback.onData(null);
            }
            return true;
        }
        return false;
    }

    public void setEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
    }

    public final void setupListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Separate table and decode for the URL condition used by the child-click handler.
            private short[] ENCODED = {10370, 10373, 10395, 10455, 10442, 10455, 10440};

            // XOR-decodes a slice of ENCODED with the given key
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A tap on a row's child view tries to resume the task; only when resumeTask
                // returns true is the stored row fetched by URL, and the book opened if a
                // collected book with that id exists.
                TaskInfo taskInfo = getAdapter(DownloadTxtListFragment.this).getItem(i);
                if (DownloadTaskManager.resumeTask(taskInfo)) {
                    TaskInfo info = LitePal.where(decode(0, 7, 10487), taskInfo.getUrl()).findFirst(TaskInfo.class);
                    if (info != null) {
                        CollectBook bookInfo = CollectManager.findCollectById(info.getBookId());
                        if (bookInfo != null)
                            NewBookReadActivity.openBook(getActivity(), bookInfo, null);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    public final void addFooterIfNeeded() {
        if (adapter != null) {
            // Needs an adapter, at least one row and no footer yet, so repeated load or add events
            // never stack a second footer.
            if (adapter.getData().size() > 0 && adapter.getFooterLayoutCount() == 0) {
                addAdView();
            }
        }
    }

    public void resetData() {
        // Marks every row as selected, then tells the host with a decoded message.
        adapter.selectAll();
        if (dataCallback != null) {
            dataCallback.onData(decode(4, 15, 3012));
        }
    }

    public void setDataCallBackListener(DataCallback callBack) {
        this.dataCallback = callBack;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint from a paging container is forwarded so the ad hides while the page
        // is off screen.
        updateAdVisibility(isVisibleToUser);
    }
    public final void updateAdVisibility(boolean visible) {
        boolean hasAdManager = adManager != null;
        if (visible) {
            if (hasAdManager) {
                adManager.show();
            }
        } else {
            if (hasAdManager) {
                adManager.hide();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        updateAdVisibility(true);
    }
    @Override
    public void onPause() {
        super.onPause();
        updateAdVisibility(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        // The add tag expects a TaskInfo as event data and the update tag expects a URL String;
        // any other data type makes the cast throw ClassCastException.
        final String addTag = decode(19, 43, -17879);
        final String updateTag = decode(43, 76, -16491);
        String tag = event.getTag();
        if (addTag.equals(tag)) {
            TaskInfo task = (TaskInfo) event.getData();
            if (task != null && adapter != null) {
                adapter.addData(task);
                addFooterIfNeeded();
            }
        } else if (updateTag.equals(tag)) {
            if (adapter != null) {
                String serverUrl = (String) event.getData();
                // Every adapter position is scanned, and positions where getItem gives null are
                // skipped; each row whose URL equals the event's URL is redrawn.
                int count = adapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    TaskInfo info = adapter.getItem(i);
                    if (info != null) {
                        if (info.getUrl().equals(serverUrl)) {
                            adapter.notifyItemChanged(i);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is released before the fragment leaves the event bus, and the field is cleared so
        // later visibility calls skip it.
        if(adManager!=null){
            adManager.destroy();
            adManager=null;
        }
        unRegisterEventBus(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode a tap only toggles the selection and reports it; otherwise only finished
        // tasks open, after a fresh lookup by URL to get the book id.
        if (this.adapter.isEditMode()) {
            this.adapter.toggleSelection(position);
            if (this.dataCallback != null) {
                this.dataCallback.onData(decode(76, 87, -25045));
            }
        } else {
            TaskInfo info = this.adapter.getItem(position);
            if (info != null && info.isFinishTask(info.getFinish())) {
                TaskInfo taskInfo = LitePal.where(decode(87, 94, -22096), info.getUrl()).findFirst(TaskInfo.class);
                if (taskInfo != null) {
                    CollectBook bookInfo = CollectManager.findCollectById(taskInfo.getBookId());
                    if (bookInfo != null)
                        NewBookReadActivity.openBook(getActivity(), bookInfo, null);
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The long press is consumed (true) even when no task is at that position; the confirm
        // dialog shows the task name, and the callback fires only when deleteTask reports success.
        final TaskInfo task = adapter.getItem(position);
        if (task != null) {
            showTipDialog(getSupportActivity(), AppUtils2.getFormattedString(R.string.sy, task.getName()),
                    new ClickCallback() {
                        @Override
                        public void onClick() {
                            if (DownloadTaskManager.deleteTask(task)) {
                                if (getDataCallback(DownloadTxtListFragment.this) != null) {
                                    getDataCallback(DownloadTxtListFragment.this).onData(null);
                                }
                            }
                        }
                    }, null, true);
        }
        return true;
    }

    /**
     * The static accessors below let the anonymous classes reach the fragment's fields through an
     * explicit instance.
     */
    public static TxtDownloadListAdapter getAdapter(DownloadTxtListFragment fragment) {
        return fragment.adapter;
    }

    public static String getFilterType(DownloadTxtListFragment fragment) {
        return fragment.filterType;
    }

    public static void ensureFooter(DownloadTxtListFragment fragment) {
        fragment.addFooterIfNeeded();
    }

    public static DataCallback getDataCallback(DownloadTxtListFragment fragment) {
        return fragment.dataCallback;
    }

}

/*
 * Shows one tab of the user's book lists in a RecyclerView, with the tab chosen by the type string
 * passed to newInstance. initData builds the presenter and adapter and calls refreshList, which
 * resets page to 1, shows the loading view and asks BookInfoPresenter.loadListBooks for that type.
 * The presenter answers through appendElements, which feeds updateAdapter and then hides the
 * loading view. Taps open a list's detail, reload a created list, or open CreateBookListActivity,
 * depending on the type, and long taps ask for confirmation before deleting an entry, either from
 * the local LitePal table or through a POST request. The page counter is state shared by
 * refreshList, appendElements and updateAdapter, and an EventBus subscription registered in
 * initView and removed in onDestroy triggers refreshList for one tab type.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.adapter.BookListAdapter;
import com.nornenix.ebook.app.bean.BookElement;
import com.nornenix.ebook.app.bean.BookInfoEntity;
import com.nornenix.ebook.app.bean.CreateBookList;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.BookListDetailActivity;
import com.nornenix.ebook.app.ui.activity.CreateBookListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalor.ui.widget.PublicLoadingView;

import app.book.presenter.BookInfoPresenter;
import app.ui.view.BookInfoView;
import app.net.HttpClient;
import app.net.NetRequest;
import app.net.ResponseCallback;
import app.image.UrlBuilder;
import app.util.AppUtils2;
import app.util.EventMessage;
import app.util.toast.ToastUtil;
import app.ui.dialog.ClickCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Registers itself as the adapter's click and long-click listener and as the BookInfoView that
 * BookInfoPresenter reports results to.
 */
public class BookMyListChildFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, BookInfoView {

    private static short[] $ = {877, 864, 873, 892, 497, 508, 501, 480, 1364, 1344, 1382, 1355, 1372, 1365, 1372, 1368,
            1354, 1372, 8761, 8744, 8767, 8763, 8750, 8767, 8728, 8757, 8757, 8753, 8726, 8755, 8745, 8750, -9951,
            -9931, -9965, -9944, -9922, -9939, -9942, -9928, -9970, -9949, -9932, -12642, -12662, -12628, -12656,
            -12644, -12641, -12641, -12650, -12656, -12665, 3110, 3115, 3106, 3127, -28355, -28375, -28401, -28365,
            -28353, -28356, -28356, -28363, -28365, -28380, -28664, -28644, -28614, -28671, -28649, -28668, -28669,
            -28655, -28633, -28662, -28643, -31056, -31068, -31102, -31057, -31048, -31055, -31048, -31044, -31058,
            -31048, -28390, -28393, -28386, -28405, -27786, -27781, -27781, -27777, -27816, -27779, -27801, -27808,
            -27811, -27792, -20947, -20959, -20936, -20949, -20932, 4094, 4074, 4044, 4087, 4065, 4082, 4085, 4071,
            4049, 4092, 4075};

    /**
     * Created in initData; until then refreshList sees it as null and does nothing.
     */
    public BookInfoPresenter presenter;

    public BookListAdapter adapter;

    @BindView(R.id.ln)
    public RecyclerView mRecyclerView;

    @BindView(R.id.lm)
    public PublicLoadingView mPublicLoadingView;

    /**
     * The page that the next loadListBooks answer belongs to. refreshList sets it to 1, and
     * updateAdapter adds one each time an answer says more pages follow, so appendElements
     * replaces the rows when it is 1 and appends otherwise.
     */
    public int page = 1;

    /**
     * Type string from the arguments. It selects what loadListBooks fetches, which tap and
     * long-tap branch runs, and whether EventBus messages cause a reload. It is null when no
     * arguments were set.
     */
    public String listType;

    // Decodes an XOR-masked string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ($[start + i] ^ key);
        }
        return new String(chars);
    }

    /** The extra under which a created list's id goes to CreateBookListActivity. */
    public static String listIdExtra() {
        return $(92, 102, -27884);
    }

    /** The extra under which a list to edit again goes to CreateBookListActivity. */
    public static String listDataExtra() {
        return $(18, 32, 8794);
    }

    /**
     * Puts the type in the fragment's arguments bundle rather than in a field, since Android keeps
     * arguments when it recreates a fragment through the no-argument constructor.
     */
    public static BookMyListChildFragment newInstance(String type) {
        BookMyListChildFragment fragment = new BookMyListChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString($(0, 4, 793), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return 2131493054;
    }

    @Override
    public void initData() {
        // The adapter starts with null data; rows arrive later through appendElements.
        presenter = new BookInfoPresenter(getSupportActivity(), this);
        adapter = new BookListAdapter(getSupportActivity(), null, null);
        AppUtils2.clearMultiAdapter(adapter);

        mRecyclerView.setAdapter(adapter);
        // Runs after presenter is set, so this first call passes refreshList's null check and
        // starts the first load.
        refreshList();
        adapter.setOnItemClickListener(this);
        // Long clicks are wired only for two of the types, so other tabs never reach
        // onItemLongClick.
        if ($(32, 43, -9908).equals(listType) || $(43, 53, -12557).equals(listType)) {
            adapter.setOnItemLongClickListener(this);
        }
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null if the fragment was created without arguments, and then none of the type
            // comparisons below match.
            listType = bundle.getString($(53, 57, 3154));
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        AppUtils2.disableItemAnimations(mRecyclerView);
        AppUtils2.createDivider(getSupportActivity(), mRecyclerView);
        // Paired with unRegisterEventBus in onDestroy, so messages stop reaching a destroyed
        // fragment.
        registerEventBus(this);
    }

    /**
     * Also called by BookMyListFragment.refreshTabs; the null check turns calls that arrive before
     * initData into no-ops.
     */
    public void refreshList(){
        if(mRecyclerView != null && presenter != null){
            // Reset before the request so that appendElements treats the answer as a first page
            // and replaces the rows instead of appending to stale ones.
            page = 1;
            showLoading();
            presenter.loadListBooks(listType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        if ($(57, 67, -28336).equals(listType)) {
            refreshList();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // type1 is decoded once because it is both compared with listType and sent as an extra.
        String type1 = $(67, 78, -28571);
        try {
            BookElement item = this.adapter.getItem(position);
            if (item != null) {
                // This branch only starts a load. The presenter answers through onCreateList,
                // which opens the next screen and hides the loading view shown here.
                if ($(78, 88, -31011).equals(listType)) {
                    showLoading();
                    presenter.loadCreateBookList(item.getListId());
                } else if (type1.equals(listType)) {
                    Intent intent = new Intent(getSupportActivity(), CreateBookListActivity.class);
                    intent.putExtra($(88, 92, -28306), type1);
                    intent.putExtra($(92, 102, -27884), item.getListId());
                    intent.putExtra($(102, 107, -20914), item.getCover());
                    // Started from the activity, so the result for request code 2001 goes to the
                    // activity's onActivityResult, not to this fragment.
                    getSupportActivity().startActivityForResult(intent, 2001);
                } else {
                    // Any other type opens the list detail directly with the element's id and
                    // title.
                    BookListDetailActivity.start(getSupportActivity(), item.getListId(), item.getTitle());
                }
            }
        } catch (Exception e) {
            // Exceptions from getItem or from starting an activity are only printed, so a failing
            // tap does nothing visible.
            e.printStackTrace();
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // One type deletes the entry locally and the other asks the server to delete it; both wait
        // for the dialog's confirm callback before touching the adapter.
        if ($(107, 118, 3987).equals(listType)) {
            showTipDialog(getSupportActivity(), AppUtils2.getStringRes(R.string.gi), new ClickCallback() {
                private short[] $ = {-17688, -17691, -17691, -17695, -17722, -17693, -17671, -17666, -17725,
                        -17682, -17750, -17737, -17750, -17739};

                private String $(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) ($[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onClick() {
                    try {
                        BookElement item = BookMyListChildFragment.this.adapter.getItem(position);
                        // Deletes every CreateBookList row that matches the where clause with the
                        // item's list id, then removes the row on screen. An exception, such as
                        // one from a null item, is printed, and the removal and toast are skipped.
                        LitePal.deleteAll(CreateBookList.class, $(0, 14, -17782), item.getListId());
                        BookMyListChildFragment.this.adapter.remove(position);
                        BookMyListChildFragment.this.adapter.notifyDataSetChanged();
                        ToastUtil.showToast(R.string.i4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, null, true);
        } else {
            showTipDialog(getSupportActivity(), AppUtils2.getStringRes(R.string.gf), new ClickCallback() {
                private short[] $ = {-29228, -29226, -29247, -29220, -29222, -29221, -18282, -18303, -18295,
                        -18293, -18286, -18303, -18297, -18293, -18296, -18296, -18303, -18297, -18288, -24917, -24914,
                        -24908, -24909, -24914, -24925};

                private String $(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) ($[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onClick() {
                    try {
                        BookElement item = BookMyListChildFragment.this.adapter.getItem(position);
                        Map<String, String> params = new HashMap<>();
                        params.put($(0, 6, -29259), $(6, 19, -18204));
                        params.put($(19, 25, -24889), item.getListId());

                        // The server delete is a POST with the item's list id in params. The row
                        // is removed only in onSuccess, so a failed request leaves the list
                        // unchanged and shows the error.
                        NetRequest request = HttpClient.createRequest(getSupportActivity(), HttpClient.Method.POST);
                        request.setShowLoading(true);
                        request.setUrl(UrlBuilder.buildUserUrl());
                        request.setParams(params);
                        request.execute(new ResponseCallback() {
                            private short[] $ = {1729, 1734, 1742, 1735};

                            private String $(int start, int end, int key) {
                                char[] chars = new char[end - start];
                                for (int i = 0; i < end - start; i++) {
                                    chars[i] = (char) ($[start + i] ^ key);
                                }
                                return new String(chars);
                            }

                            @Override
                            public void onSuccess(JSONObject response) {
                                ToastUtil.showToastMessage(response.optString($(0, 4, 1704)));
                                BookMyListChildFragment.this.adapter.remove(position);
                                BookMyListChildFragment.this.adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String error) {
                                // Falls back to a string resource when the error text is null or
                                // empty.
                                ToastUtil.showToastMessage(TextUtils.isEmpty(error) ? AppUtils2.getStringRes(R.string.g9) : error);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, null, true);
        }
        // Returning true consumes the long press, so it is not also handled as a normal click.
        return true;
    }

    /**
     * Applies one page of results. A refresh replaces all rows and a later page appends; hasNext
     * turns load-more on or ends it, and a null list marks the load as failed without touching the
     * rows.
     */
    public final void updateAdapter(boolean isRefresh, List list, boolean hasNext) {
        BookListAdapter adapter1 = adapter;
        // Example: a later page with an empty, non-null list and hasNext false adds nothing and
        // calls loadMoreEnd, while a null list adds nothing and calls loadMoreFail.
        int resultSize = list == null ? 0 : list.size();
        if (isRefresh) {
            if (list == null) {
                adapter1.loadMoreFail();
            } else {
                adapter1.setNewData(list);
                if (hasNext) {
                    adapter1.setEnableLoadMore(true);
                    // After a first page with hasNext true, page becomes 2, so the next
                    // appendElements call appends.
                    page++;
                } else {
                    adapter1.setEnableLoadMore(false);
                }
            }
        } else {
            if (resultSize > 0) {
                adapter1.addData(list);
            }

            if (list == null) {
                adapter1.loadMoreFail();
            } else if (hasNext) {
                adapter1.loadMoreComplete();
                page++;
            } else {
                adapter1.loadMoreEnd();
            }
        }
    }

    public final void hideLoading() {
        mPublicLoadingView.hideLoading();
    }

    public final void showLoading() {
        mPublicLoadingView.showLoading();
    }

    /**
     * Required by BookInfoView. This screen gets its rows through appendElements, so this callback
     * and showElementsPage stay empty.
     */
    @Override
    public void showBookInfo(BookInfoEntity info) {

    }

    @Override
    public void showElementsPage(List<BookElement> list, boolean hasNext) {

    }

    /**
     * Answer to loadCreateBookList from onItemClick. hideLoading runs after the try, so the
     * loading view shown there is cleared even when starting an activity throws.
     */
    @Override
    public void onCreateList(boolean success, CreateBookList data) {
        try {
            if (success) {
                BookListDetailActivity.start(getActivity(), data.getBookListId(), data.getTitle());
            } else {
                // A failed load that still returns data with isCheck set reopens
                // CreateBookListActivity with that data under the listDataExtra key. A failure
                // with no data only shows a toast.
                if(data != null && data.isCheck()){
                    Intent intent = new Intent(getActivity(), CreateBookListActivity.class);
                    intent.putExtra($(4, 8, 389), $(8, 18, 1337));
                    intent.putExtra($(18, 32, 8794), data);
                    getActivity().startActivityForResult(intent, 2001);
                }else{
                    ToastUtil.showToast(R.string.gg);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        hideLoading();
    }

    @Override
    public void appendElements(List<BookElement> list, boolean hasNext) {
        try {
            // The isRefresh flag comes from page, which refreshList reset to 1.
            if (page == 1) {
                updateAdapter(true, list, hasNext);
            } else {
                updateAdapter(false, list, hasNext);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        hideLoading();
    }
}

/*
 * Shows one kind of comic list, chosen by a listType argument, and loads it through
 * ComicListPresenter, which reports back via the ComicInfoView callbacks showElements and
 * showCreatedList. initView reads listType and prepares the RecyclerView, then initData creates
 * the presenter and adapter and starts the first load; initData depends on listType and the layout
 * manager already being set. currentPage is shared by refreshData, showElements and updateListData
 * to tell a first page from a later one. Item clicks are routed by listType to a presenter load,
 * CreateComicListActivity or ComicListDetailActivity. Long clicks confirm a deletion, made in the
 * local LitePal table or through a POST request, and an EventBus event reloads one list type.
 */
package com.milalor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.BookListDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalor.adapter.ComicListAdapter;
import com.milalor.data.bean.ComicElement;
import com.milalor.data.bean.ComicInfoEntity;
import com.milalor.data.bean.CreateComicList;
import com.milalor.ui.activity.ComicListDetailActivity;
import com.milalor.ui.activity.CreateComicListActivity;
import com.milalor.ui.widget.PublicLoadingView;

import app.net.ResponseCallback;
import app.net.HttpClient;
import app.net.NetRequest;
import app.util.toast.ToastUtil;
import app.util.EventMessage;
import app.util.AppUtils2;
import app.image.UrlBuilder;
import app.splash.view.ComicInfoView;
import app.comic.booklist.ComicListPresenter;
import app.ui.dialog.ClickCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.LitePal;

public class ComicMyListChildFragment extends BaseFragment implements ComicInfoView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener{
    private static short[] encodedChars = {1613,1600,1609,1628,-7149,-7161,-7135,-7142,-7156,-7137,-7144,-7158,-7108,-7151,-7162,-10864,-10876,-10846,-10850,-10862,-10863,-10863,-10856,-10850,-10871,5461,5464,5457,5444,7052,7041,7048,7069,823,803,773,808,831,822,831,827,809,831,4065,4080,4071,4067,4086,4071,4032,4077,4077,4073,4046,4075,4081,4086,-17888,-17868,-17902,-17874,-17886,-17887,-17887,-17880,-17874,-17863,-29737,-29757,-29723,-29730,-29752,-29733,-29732,-29746,-29704,-29739,-29758,-31897,-31885,-31915,-31880,-31889,-31898,-31889,-31893,-31879,-31889,-27193,-27190,-27197,-27178,-27132,-27127,-27127,-27123,-27094,-27121,-27115,-27118,-27089,-27134,-22371,-22383,-22392,-22373,-22388,10262,10242,10276,10271,10249,10266,10269,10255,10297,10260,10243};
    /**
     * Same XOR scheme as the other decoders: chars from start inclusive to end exclusive, each
     * short XORed with key.
     */
    private static String decodeString(int start,int end,int key){
        char[] arr = new char[end-start];
        for (int i = 0; i < end-start; i++){
            arr[i] = (char) (encodedChars[start+i] ^ key);
        }
        return new String(arr);
    }
    /** The extra under which onItemClick hands CreateComicListActivity the draft's id. */
    public static String getDraftIdExtra() {
        // Uses the same table range and key as the draft-id extra written in onItemClick, so the
        // two always yield the same text.
        return decodeString(92,102,-27034);
    }
    @BindView(R.id.lx)
    public PublicLoadingView mPublicLoadingView;
    @BindView(R.id.ly)
    public RecyclerView mRecyclerView;

    /**
     * Created in initData with no data; setNewData and addData fill it later.
     */
    public ComicListAdapter listAdapter;
    /**
     * Set from the arguments in initView; stays null if no arguments were given, and then every
     * listType comparison fails.
     */
    public String listType;
    /**
     * 1 means the next showElements result replaces the list; it rises by one after each page that
     * reports more to come.
     */
    public int currentPage = 1;

    public ComicListPresenter presenter;
    /**
     * initView reads the value back with a different table run and key, so the round trip works
     * only while both decode to the same text.
     */
    public static ComicMyListChildFragment newInstance(String listType) {
        ComicMyListChildFragment  fragment = new ComicMyListChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString(decodeString(0,4,1593), listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty; paging results arrive through showElements instead.
     */
    @Override
    public void appendElements(List<ComicElement> list, boolean hasMore) {

    }

    /**
     * The null check skips loading before the views are bound. Resetting currentPage to 1 makes
     * the coming showElements call take the replace path.
     */
    public void refreshData() {
        if(mRecyclerView != null) {
            showLoading();
            currentPage = 1;
            presenter.loadLocalLists(listType);
        }
    }

    @Override
    public void showComicInfo(ComicInfoEntity comicInfo) {

    }

    /**
     * On a refresh, a null list marks load-more as failed. Otherwise the list replaces the data,
     * and load-more is enabled with currentPage advanced only if hasNextPage. On a later page,
     * items are appended only when there are some; null then fails, and otherwise the load
     * completes with the page advanced, or ends. Example: at page 1 with 10 items and hasNextPage
     * true, the data is replaced and currentPage becomes 2; then an empty non-null list with false
     * appends nothing and calls loadMoreEnd.
     */
    public final void updateListData(boolean refresh,List<ComicElement> pages, boolean hasNextPage){
        int pageSize = pages == null ? 0 : pages.size();
        if (refresh) {
            if (pages == null) {
                listAdapter.loadMoreFail();
            } else {
                listAdapter.setNewData(pages);
                if (hasNextPage) {
                    listAdapter.setEnableLoadMore(true);
                    currentPage++;
                } else {
                    listAdapter.setEnableLoadMore(false);
                }
            }
        }else {
            if (pageSize > 0) {
                listAdapter.addData(pages);
            }
            if (pages == null) {
                listAdapter.loadMoreFail();
            } else {
                if (hasNextPage) {
                    listAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    listAdapter.loadMoreEnd();
                }
            }
        }
    }
    public final void hideLoading(){
        mPublicLoadingView.hideLoading();
    }
    public final void showLoading(){
        mPublicLoadingView.showLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dp;
    }

    @Override
    public void initData() {
        // Passing this as the view makes loaded results come back through showElements and
        // showCreatedList.
        presenter = new ComicListPresenter(getSupportActivity(), this);
        listAdapter = new ComicListAdapter(getSupportActivity(), null,null);
        // The adapter is attached before refreshData so the first result has somewhere to go.
        mRecyclerView.setAdapter(listAdapter);
        refreshData();
        listAdapter.setOnItemClickListener(this);
        // Only these two listType values get a long-click listener; for every other type
        // onItemLongClick is never reached.
        if (decodeString(4,15,-7042).equals(listType) || decodeString(15,25,-10755).equals(listType)){
            listAdapter.setOnItemLongClickListener(this);
        }
    }

    @Override
    public void initView() {
        // Paired with unRegisterEventBus in onDestroy.
        registerEventBus(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            listType = bundle.getString(decodeString(25,29,5409));
        }

        mRecyclerView.setHasFixedSize(true);
        // A vertical linear layout; setHasFixedSize lets RecyclerView skip re-measuring itself
        // when items change.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        AppUtils2.disableItemAnimations(mRecyclerView);
        AppUtils2.createDivider(getSupportActivity(),mRecyclerView);
    }

    @Override
    public void showCreatedList(boolean isLogin, CreateComicList createList) {
        try {
            // When logged in, the detail screen opens with the list's id and title. Otherwise the
            // editor opens only for a non-null, checked list, and any other case shows a toast.
            if(isLogin) {
                BookListDetailActivity.start(getActivity(), createList.getBookListId(), createList.getTitle());
            }else {
                if (createList != null && createList.isCheck()) {
                    Intent intent = new Intent(getActivity(),CreateComicListActivity.class);
                    intent.putExtra(decodeString(29,33,7160),decodeString(33,43,858));
                    intent.putExtra(decodeString(43,57,3970), createList);
                    // Started on the activity, so result code 2002 reaches the activity's
                    // onActivityResult rather than this fragment's.
                    getActivity().startActivityForResult(intent, 2002);
                } else {
                    ToastUtil.showToast(R.string.gg);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus(this);
    }

    /**
     * MAIN delivers on the UI thread, so refreshData can touch views. The event's content is
     * ignored and only one listType reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage eventMessage) {
        if(decodeString(57,67,-17843).equals(listType)){
            refreshData();
        }
    }

    @Override
    public void showElements(List<ComicElement> list, boolean isLogin) {
        try {
            // currentPage 1 takes the replace path. showElements passes its isLogin flag as the
            // hasNextPage argument.
            if (currentPage == 1) {
                updateListData(true,list,isLogin);
            } else {
                updateListData(false, list, isLogin);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        hideLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Used both to match listType and as the value of the first extra, so the editor receives
        // the same text.
        String listType2 = decodeString(67,78,-29766);
        try {
            ComicElement comicElement = listAdapter.getItem(position);
            if(comicElement != null) {
                // This type loads the full list through the presenter, whose answer arrives in
                // showCreatedList; showLoading here is closed there.
                if (decodeString(78,88,-31990).equals(listType)) {
                    showLoading();
                    presenter.loadCreateComicList(comicElement.getListId());
                } else if (listType2.equals(listType)) {
                    Intent intent = new Intent(getSupportActivity(), CreateComicListActivity.class);
                    intent.putExtra(decodeString(88,92,-27213),listType2);
                    // Same key as getDraftIdExtra, so readers of that constant get this list id.
                    intent.putExtra(decodeString(92,102,-27034),comicElement.getListId());
                    intent.putExtra(decodeString(102,107,-22274), comicElement.getCover());
                    getSupportActivity().startActivityForResult(intent, 2002);
                }else {
                    // All other types, including a null listType, open the read-only detail
                    // screen.
                    ComicListDetailActivity.start(getSupportActivity(), comicElement.getListId(), comicElement.getTitle());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // One list type is deleted from the local table; any other long-clickable type is deleted
        // on the server. Returning true consumes the long click either way.
        if(decodeString(107,118,10363).equals(listType)){
            showTipDialog(getSupportActivity(), AppUtils2.getStringRes(R.string.gi), new ClickCallback() {
                // Each anonymous callback has its own table and decoder, which shadow the
                // fragment's inside it.
                private short[] encodedChars = {-32288,-32275,-32275,-32279,-32306,-32277,-32271,-32266,-32309,-32282,-32350,-32321,-32350,-32323};
                private String decodeString(int start,int end,int key){
                    char[] arr = new char[end-start];
                    for (int i = 0; i < end-start; i++){
                        arr[i] = (char) (encodedChars[start+i] ^ key);
                    }
                    return new String(arr);
                }
                @Override
                public void onClick() {
                    try {
                        // 删除数据
                        ComicElement comicElement = listAdapter.getItem(position);
                        // position was captured when the dialog opened, so the item is fetched
                        // again and skipped if null.
                        if(comicElement != null) {
                            // Deletes the CreateComicList rows matching the condition, with the
                            // list id as its argument.
                            LitePal.deleteAll(CreateComicList.class, decodeString(0,14,-32382), comicElement.getListId());
                            // The row is removed only after the local delete call returns; an
                            // exception there skips the removal.
                            listAdapter.remove(position);
                            listAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(R.string.i4);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, null, true);
        } else {
            showTipDialog(getSupportActivity(), AppUtils2.getStringRes(R.string.gf), new ClickCallback() {
                private short[] encodedChars = {-26096,-26094,-26107,-26088,-26082,-26081,-25787,-25774,-25766,-25768,-25791,-25774,-25772,-25768,-25765,-25765,-25774,-25772,-25789,-31755,-31760,-31766,-31763,-31760,-31747};
                private String decodeString(int start,int end,int key){
                    char[] arr = new char[end-start];
                    for (int i = 0; i < end-start; i++){
                        arr[i] = (char) (encodedChars[start+i] ^ key);
                    }
                    return new String(arr);
                }
                @Override
                public void onClick() {
                    try {
                        ComicElement comicElement = listAdapter.getItem(position);
                        if(comicElement != null) {
                            Map<String, String> map = new HashMap<>();
                            // Two form fields: an action value and the id of the list to delete.
                            map.put(decodeString(0,6,-25999), decodeString(6,19,-25801));
                            map.put(decodeString(19,25,-31847), comicElement.getListId());
                            NetRequest request = HttpClient.createRequest(getSupportActivity(), HttpClient.Method.POST);
                            // The request shows its own loading indicator, so this fragment does
                            // not call showLoading.
                            request.setShowLoading(true);
                            request.setUrl(UrlBuilder.getRootHostC());
                            request.setParams(map);
                            request.execute(new ResponseCallback() {
                                private short[] encodedChars = {6104,6111,6103,6110};
                                private String decodeString(int start,int end,int key){
                                    char[] arr = new char[end-start];
                                    for (int i = 0; i < end-start; i++){
                                        arr[i] = (char) (encodedChars[start+i] ^ key);
                                    }
                                    return new String(arr);
                                }
                                @Override
                                public void onSuccess(JSONObject json) {
                                    // Shows one field of the response as a toast, then removes the
                                    // row at the captured position.
                                    ToastUtil.showToastMessage(json.optString(decodeString(0,4,6065)));
                                    // 删除数据
                                    listAdapter.remove(position);
                                    listAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // A null or empty failure message falls back to a fixed string
                                    // resource.
                                    ToastUtil.showToastMessage(TextUtils.isEmpty(msg) ? AppUtils2.getStringRes(R.string.g9): msg);
                                }
                            });
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, null, true);
        }
        return true;
    }
}

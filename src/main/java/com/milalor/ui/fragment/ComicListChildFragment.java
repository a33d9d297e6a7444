/*
 * Shows one paged comic list inside a pull-to-refresh layout and fills it from a
 * ComicListPresenter. newInstance stores the list type in the arguments, and initView reads it
 * back before initData uses it to decide whether an extra item of type 3 and its RemoteConfig
 * settings go into the list. Pulling down calls loadFirstPage and reaching the end of the list
 * calls loadPage; both send sex, listType, page and loading to the presenter. Results come back
 * through appendElements, which ends the refresh and hands the list to addComics, where page
 * advances only when more data is reported.
 */
package com.milalor.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.ui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.milalor.adapter.ComicListAdapter;
import com.milalor.data.bean.ComicElement;
import com.milalor.data.bean.ComicInfoEntity;
import com.milalor.data.bean.CreateComicList;
import com.milalor.ui.activity.ComicListDetailActivity;

import app.config.RemoteConfig;
import app.util.AppUtils2;
import app.util.EventMessage;
import app.comic.booklist.ComicListPresenter;
import app.splash.view.ComicInfoView;
import com.chanven.lib.cptr.PtrDefaultHandler;

import java.util.List;
import java.util.Random;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class ComicListChildFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, ComicInfoView {
    /**
     * Character data for decode: each string used here is a slice of this array XORed with a
     * per-call key, so slice bounds and keys must stay in step with the array.
     */
    private static short[] encoded = {940, 928, 943, 2223, 2210, 2219, 2238, 11191, 11192, 11195, 11175, 11185, 11179, 11191, 11195, 11193, 11197, 11191, 11179, 11192, 11195, 11189, 11184, 11197, 11194, 11187, 11179, 11199, 11185, 11181, -12126, -12119, -12101, -15697, -15692, -15701, -15694, -15688, -15691, -15682, -15700, -8622, -8619, -8626, -8358, -8383, -8354, -8377, -8371, -8378, -8383, -8358, -13977, -13973, -13976, -13976, -13983, -13977, -13968, -12078, -12087, -12074, -12081, -12091, -12091, -12087, -12086, -12086, -12093, -12091, -12078, -7935, -7923, -7921, -7921, -7929, -7924, -7930, -7729, -7724, -7733, -7726, -7720, -7735, -7714, -7720, -7724, -7722, -7722, -7714, -7723, -7713, 8181, 8184, 8177, 8164};

    /**
     * Both views are assigned by ComicListChildFragment_ViewBinding and are set back to null by
     * its unbind.
     */
    @BindView(R.id.zt)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;

    public ComicListAdapter adapter;
    public ComicListPresenter presenter;

    /**
     * Next page to request. A value of 1 makes the next response replace the list, and a higher
     * value makes it append; loadFirstPage resets it and addComics increments it.
     */
    public int page = 1;
    /**
     * Default sex key, replaced through setSex when the parent's selector changes.
     */
    public String sex = decode(0, 3, 961);
    public String listType;
    /**
     * Passed unchanged to presenter.loadElements and cleared after every appendElements, whether
     * or not the list could be shown.
     */
    public boolean loading;
    /**
     * Settings of the extra item handed to the adapter; stays null when the list type matches no
     * branch in initData or its feature is off.
     */
    public JSONObject extraJson;
    /**
     * Extra element inserted into each first page; null leaves the pages exactly as received.
     */
    public ComicElement adItem;

    /**
     * Builds a string from encoded[start] up to encoded[end - 1], XORing each entry with key and
     * casting it to char; end must not exceed encoded.length.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0, j = start; j < end; i++, j++)
            chars[i] = (char) (encoded[j] ^ key);
        return new String(chars);
    }

    /**
     * Stores the list type under a decoded key so it survives fragment re-creation, and initView
     * reads it back from there.
     */
    public static ComicListChildFragment newInstance(String listType) {
        ComicListChildFragment fragment = new ComicListChildFragment();
        Bundle args = new Bundle();
        args.putString(decode(3, 7, 2267), listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bp;
    }

    @Override
    public void initData() {
        String adType;
        // Each branch compares listType with a decoded name. A match whose RemoteConfig feature is
        // available loads that config, creates the type-3 extra item and picks a decoded adType;
        // any other case leaves adType null and creates no extra item.
        if (decode(30, 33, -12084).equals(listType)) {
            if (RemoteConfig.getInstance().isProfileAvailable()) {
                extraJson = RemoteConfig.getInstance().getProfileConfig();
                adItem = new ComicElement();
                adItem.setItemType(3);
                adType = decode(33, 41, -15653);
            } else {
                adType = null;
            }
        } else if (decode(41, 44, -8646).equals(listType)) {
            if (RemoteConfig.getInstance().isRecommendAvailable()) {
                extraJson = RemoteConfig.getInstance().getRecommendConfig();
                adItem = new ComicElement();
                adItem.setItemType(3);
                adType = decode(44, 52, -8402);
            } else {
                adType = null;
            }
        } else if (decode(52, 59, -14076).equals(listType)) {
            if (RemoteConfig.getInstance().isExitAvailable()) {
                extraJson = RemoteConfig.getInstance().getExitConfig();
                adItem = new ComicElement();
                adItem.setItemType(3);
                adType = decode(59, 71, -12122);
            } else {
                adType = null;
            }
        } else if (decode(71, 78, -7838).equals(listType)) {
            if (RemoteConfig.getInstance().isWelcomeAvailable()) {
                extraJson = RemoteConfig.getInstance().getWelcomeConfig();
                adItem = new ComicElement();
                adItem.setItemType(3);
                adType = decode(78, 92, -7749);
            } else {
                adType = null;
            }
        } else {
            adType = null;
        }

        // The adapter gets extraJson and adType, which stay null when no branch above matched.
        adapter = new ComicListAdapter(getSupportActivity(), extraJson, adType);
        AppUtils2.clearMultiAdapter(adapter);
        mRecyclerView.setAdapter(adapter);

        // setLoading(false) finds both the RecyclerView and the adapter set at this point, so it
        // calls setRefreshing(true) and posts an autoRefresh of the pull layout.
        presenter = new ComicListPresenter(getSupportActivity(), this);
        setLoading(false);

        adapter.setOnItemClickListener(this);
        // Each load-more request asks for the current page, which addComics has already moved past
        // the last page shown.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPage();
            }

        }, mRecyclerView);
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments listType stays null, which matches no branch in initData, so no
            // extra item is set up.
            listType = bundle.getString(decode(92, 96, 8065));
        }

        mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));

        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        // A pull may begin only when checkContentCanBePulledDown allows it for the RecyclerView; a
        // started refresh always reloads from page 1.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }

        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The lookup goes through the field adapter, not the parameter; exceptions are printed
            // and the click is ignored.
            ComicElement element = this.adapter.getItem(position);
            // item type 3 is the inserted extra item, which has no list to open
            if (element != null && element.getItemType() != 3) {
                ComicListDetailActivity.start(getSupportActivity(), element.getListId(), element.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // adapter is created in initData, so lifecycle calls that come earlier are skipped.
        if (adapter != null) {
            adapter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.destroy();
        }
    }

    /**
     * reset true replaces the whole list with a first page, false appends a later one. A null list
     * marks the load as failed in either mode; loadMore true means more pages exist, so page is
     * incremented for the next loadPage.
     */
    public final void addComics(boolean reset, List<ComicElement> comics, boolean loadMore) {
        int size = comics == null ? 0 : comics.size();
        if (reset) {
            // The extra item is inserted into the list passed in, at a random index from 0 to 2.
            // With five comics and index 2 it becomes the third row; with one comic and index 2 it
            // is appended after that comic. A null or empty list gets no extra item.
            if (adItem != null) {
                Random random = new Random();
                int index = random.nextInt(3);
                if (comics != null && comics.size() > 0) {
                    if (comics.size() > index) {
                        comics.add(index, adItem);
                    } else {
                        comics.add(adItem);
                    }
                }
            }

            if (comics == null) {
                adapter.loadMoreFail();
            } else {
                // Load-more is switched on only when the server reports another page, so a short
                // first page never triggers loadPage.
                adapter.setNewData(comics);
                if (loadMore) {
                    adapter.setEnableLoadMore(true);
                    page++;
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
        } else {
            // An empty but non-null list adds nothing, yet still ends the load-more state below.
            if (size > 0) {
                adapter.addData(comics);
            }
            if (comics == null) {
                adapter.loadMoreFail();
            } else {
                if (loadMore) {
                    adapter.loadMoreComplete();
                    page++;
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showElements(List<ComicElement> comics, boolean loadMore) {
    }

    @Override
    public void showCreatedList(boolean success, CreateComicList list) {
    }

    @Override
    public void showComicInfo(ComicInfoEntity comic) {
    }

    /**
     * Chooses replace or append from page: page 1 means this response answers loadFirstPage. The
     * refresh indicator is stopped first, and loading is cleared even when addComics throws.
     */
    @Override
    public void appendElements(List<ComicElement> list, boolean more) {
        setRefreshing(false);
        try {
            if (page == 1) {
                addComics(true, list, more);
            } else {
                addComics(false, list, more);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loading = false;
    }

    /**
     * Before initData has created the presenter the value is only stored and used by the first
     * later load; afterwards the list reloads from page 1.
     */
    public void setSex(String sex) {
        this.sex = sex;
        if (presenter != null) {
            loadFirstPage();
        }
    }

    /**
     * Whatever value is passed, the refresh is started as long as the RecyclerView and adapter
     * both exist.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (mRecyclerView != null && adapter != null) {
            setRefreshing(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pauses or resumes the adapter as the page becomes hidden or visible; the parent calls
        // this for the page on screen when it pauses or resumes.
        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.resume();
            }
        } else {
            if (adapter != null) {
                adapter.pause();
            }
        }
    }

    /**
     * false completes the pull refresh and posts an EventMessage with a decoded tag;
     * ComicListFragment hides its loading view when an event with the tag it checks arrives. true
     * starts a refresh.
     */
    public final void setRefreshing(boolean refresh) {
        if (!refresh) {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.refreshComplete();
            }
            EventMessage.post(decode(7, 30, 11252));
        } else {
            if (mPtrClassicFrameLayout != null) {
                // autoRefresh is posted to the layout's message queue rather than called directly.
                mPtrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                });
            }
        }
    }

    public final void loadFirstPage() {
        try {
            // Resetting page to 1 makes appendElements replace the list rather than append to it.
            page = 1;
            if (presenter != null) {
                presenter.loadElements(sex, listType, page, loading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadPage() {
        try {
            // Uses page as left by the last addComics, so each call requests the page after the
            // last one shown.
            if (presenter != null) {
                presenter.loadElements(sex, listType, page, loading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Shows the detail screen of one comic list: a header with cover, title, book count, add time,
 * expandable description, a comment area and two ad views, followed by the list's comics in a
 * RecyclerView. start passes the list id and title as extras, init reads them, initView prepares
 * the loading view and list, and initData builds the adapter, inflates and binds the header,
 * creates the presenter and calls loadDetail, so initView must run before initData. The presenter
 * answers through showComicInfo, which fills the header, replaces the adapter data and then shows
 * comments and ads. Header buttons share one debounced listener keyed by view id, and the resume,
 * pause and destroy callbacks forward to the adapter's ads and both ad views.
 */
package com.milalor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.ebook.app.ad.ads.AdViewBangDan;
import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.view.TopCommentLayout;
import com.nornenix.ebook.app.widget.ExpandableTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalor.adapter.ComicRankAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicElement;
import com.milalor.data.bean.ComicInfoEntity;
import com.milalor.data.bean.CreateComicList;
import com.milalor.ui.widget.PublicLoadingView;

import app.account.ShareHelper;
import app.util.ChannelType;
import app.comic.booklist.ComicListPresenter;
import app.config.RemoteConfig;
import app.image.ImageLoader;
import app.splash.view.ComicInfoView;
import app.util.AppUtils2;
import app.util.DebouncedClickListener;
import app.novel.reader.core.callback.AdCloseListener;

import java.util.List;

import muguayuedu.xsapps.co.R;

/*
 * 书单 详情
 */

public class ComicListDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ComicInfoView {

    /**
     * Character table read only through $(start, end, key); each call reads its own range of it.
     */
    private static short[] $ = {87, 82, 72, 79, 68, 82, 95, 3912, 3917, 3927, 3920, 3931, 3914, 3909, 3913, 3905, 812,
            827, 827, 826, 811, 830, 822, 819, 819, 822, 812, 811, 6592, 6615, 6609, 6598, 6593, 6614, 6614, 6615, 6598,
            6611, 6619, 6622, 24796, 24793, 24771, 24772, 24783, 24793, 24788, 17615, 17610, 17616, 17623, 17628, 17613,
            17602, 17614, 17606};

    // 字符串以异或后的 short 数组保存，按区间和密钥还原
    private static String $(int start, int end, int key) {
        // The result has end minus start characters, so $(0, 7, 27) builds 7 characters from
        // entries 0 to 6.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each entry is widened to int, XORed with the key, and the char cast keeps the low 16
            // bits.
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Stores the id and title as two string extras whose keys come from the table.
     */
    public static void start(Context context, String listId, String listTitle) {
        Intent intent = new Intent(context, ComicListDetailActivity.class);
        intent.putExtra($(0, 7, 27), listId);
        intent.putExtra($(7, 16, 3844), listTitle);
        context.startActivity(intent);
    }

    public ImageView coverImage;
    public TextView titleView;
    public TextView countView;
    public TextView addTimeView;
    public ExpandableTextView descriptionView;
    public TopCommentLayout commentLayout;

    public PublicLoadingView loadingView;
    public RecyclerView recyclerView;
    public ComicRankAdapter adapter;
    public AdViewBangDan bangDanAd;
    public AdViewRectangle rectangleAd;

    public ComicListPresenter presenter;

    public String listId, listTitle;

    @Override
    public int getLayoutId() {
        return R.layout.bm;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);

        Intent intent = getIntent();
        // Either field can be null when an extra is missing; every use below checks with
        // TextUtils.isEmpty, so nothing loads in that case.
        listId = intent.getStringExtra($(40, 47, 24720));
        listTitle = intent.getStringExtra($(47, 56, 17539));
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.bs, R.string.gc);

        loadingView = findViewById(R.id.yk);
        // After an error this retries the same request through loadDetail.
        loadingView.setReloadListener(new PublicLoadingView.ReloadListener() {
            @Override
            public void onReload() {
                loadDetail();
            }
        });

        recyclerView = findViewById(R.id.a0i);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        AppUtils2.disableItemAnimations(recyclerView);

        AppUtils2.createDivider(this, recyclerView); // 添加间隔线
    }

    @Override
    public void initData() {
        // The adapter starts with no data; showComicInfo fills it later.
        adapter = new ComicRankAdapter(this, null, false, null);
        AppUtils2.clearMultiAdapter(adapter);

        recyclerView.setAdapter(adapter);

        // 详情头布局
        View headerView = View.inflate(this, R.layout.bu, null);
        // The ad views are looked up inside this header, so bangDanAd and rectangleAd stay null
        // until initData runs, which is why the lifecycle methods null-check them.
        adapter.addHeaderView(headerView);

        bindHeaderViews(headerView);

        bangDanAd = headerView.findViewById(R.id.d3);
        rectangleAd = headerView.findViewById(R.id.d_);

        // The presenter must exist before loadDetail, because loadDetail calls it.
        presenter = new ComicListPresenter(this, this);
        loadDetail();

        adapter.setOnItemClickListener(this);
    }

    // ==================  Adapter 点击实现 ====================
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the field adapter, not the parameter; only items of type 1 open a
        // detail page, and other types are ignored.
        ComicBean model = this.adapter.getItem(position);
        if (model != null && model.getItemType() == 1) {
            ComicDetailActivity.startDetailAndRecordTopBook(this, model.getId(), model.getName());
        }
    }

    // ====================== 点击事件 =========================
    public final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Each case checks that the id or title is present and only prints any exception, so a
            // failed action leaves the screen unchanged.
            switch (v.getId()) {
                case R.id.an: // 底部提交报告
                    try {
                        if (!TextUtils.isEmpty(listId)) {
                            presenter.submitReport(listId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.ak:
                    try {
                        if (!TextUtils.isEmpty(listId)) {
                            // The R.id.ak button calls saveListRecord with true for this list.
                            presenter.saveListRecord(true, listId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.al:
                    try {
                        if (!TextUtils.isEmpty(listId)) {
                            AppUtils2.openComment(ComicListDetailActivity.this, listId, listTitle, false, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.am:
                    try {
                        if (!TextUtils.isEmpty(listTitle)) {
                            // listTitle is replaced by the loaded title in showComicInfo, so once
                            // data has arrived the shared text uses the server title.
                            String title = AppUtils2.getFormattedString(R.string.m_, listTitle);
                            ShareHelper.showShareChooser(ComicListDetailActivity.this, ChannelType.DEFAULT, title, title);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    // ===================== 方法区域 =========================

    public final void bindHeaderViews(View headerView) {
        coverImage = headerView.findViewById(R.id.aq);
        titleView = headerView.findViewById(R.id.ar);
        countView = headerView.findViewById(R.id.ao);
        addTimeView = headerView.findViewById(R.id.ap);
        descriptionView = headerView.findViewById(R.id.ee);

        commentLayout = headerView.findViewById(R.id.dk);

        View comment = headerView.findViewById(R.id.an);
        // In clickListener, the R.id.an view triggers submitReport.
        comment.setOnClickListener(clickListener);

        headerView.findViewById(R.id.ak).setOnClickListener(clickListener); // 收藏
        headerView.findViewById(R.id.am).setOnClickListener(clickListener); // 分享
        headerView.findViewById(R.id.al).setOnClickListener(clickListener); // 评论
    }

    public final void loadDetail() {
        // With an empty id no request is made, and the loading view stays as it is.
        if (!TextUtils.isEmpty(listId)) {
            presenter.loadComicInfo(listId);
        }
    }

    @Override
    public void showComicInfo(ComicInfoEntity model) {
        // A null model shows the error view, whose reload listener calls loadDetail again.
        if (model != null) {
            try {
                // This runs before listTitle is overwritten, so comments load with the title from
                // the intent; if that title is empty, no comments load.
                showCommentLayout();
                showAds();

                listTitle = model.getTitle();

                ImageLoader.loadImagePlaceholder(model.getCover(), coverImage);

                titleView.setText(model.getTitle());
                // The book count is turned into a string and inserted into the R.string.g4 format.
                countView.setText(getString(R.string.g4, String.valueOf(model.getBookCount())));
                addTimeView.setText(model.getAddTime());

                descriptionView.setText(model.getDescription());

                List<ComicBean> comics = model.getBooks();
                // An empty book list leaves the current adapter data in place; an exception in
                // this block is printed, and the loading view is still hidden below.
                if (comics.size() > 0) {
                    adapter.setNewData(comics);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The loading view is hidden 200 ms after the data is applied.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingView.hideLoading(); // 隐藏加载条
                }
            }, 200);
        } else {
            loadingView.showError(); // 显示出错
        }
    }

    /**
     * showCreatedList, showElements and appendElements do nothing here; this screen only needs
     * showComicInfo.
     */
    @Override
    public void showCreatedList(boolean forCollection, CreateComicList response) {

    }

    @Override
    public void showElements(List<ComicElement> elements, boolean hasMore) {

    }

    @Override
    public void appendElements(List<ComicElement> elements, boolean hasMore) {

    }

    public final void showAds() {
        try {
            // Each ad has its own try block, so a failure in the first does not stop the second;
            // each container is made visible before its ad loads.
            if (RemoteConfig.getInstance().isPopupAvailable()) {
                findViewById(R.id.d6).setVisibility(View.VISIBLE);
                bangDanAd.loadAds(this, RemoteConfig.getInstance().getPopupConfig(), $(16, 28, 863));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 矩形广告 啊
        try {
            if (RemoteConfig.getInstance().isRotationAvailable()) {
                findViewById(R.id.dc).setVisibility(View.VISIBLE);
                rectangleAd.loadAd2(this, RemoteConfig.getInstance().getRotationConfig(), new AdCloseListener() {

                    @Override
                    public void onClose() {
                        // Closing the rectangle ad clears the rotation config held by the shared
                        // RemoteConfig instance.
                        RemoteConfig.getInstance().clearRotationConfig();
                    }
                }, $(28, 40, 6578));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showCommentLayout() {
        try {
            if (ShareHelper.isCommentEnabled()) { // 是否支持评论
                // Comments load only when commenting is enabled and the id, title and layout are
                // all present.
                if (!TextUtils.isEmpty(listId)
                        && !TextUtils.isEmpty(listTitle)
                        && commentLayout != null
                        ) {
                    commentLayout.loadComments(this, false, false, listId, listTitle);
                    commentLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            adapter.resumeAd();
        }

        if (bangDanAd != null) {
            bangDanAd.resume();
        }

        if (rectangleAd != null) {
            rectangleAd.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adapter != null) {
            adapter.pauseAd();
        }

        if (bangDanAd != null) {
            bangDanAd.pause();
        }

        if (rectangleAd != null) {
            rectangleAd.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter's ads are destroyed but the adapter is kept, while both ad views are
        // released and nulled so later calls skip them.
        if (adapter != null)
            adapter.destroyAd();

        if (bangDanAd != null) {
            bangDanAd.destroy();
            bangDanAd = null;
        }

        if (rectangleAd != null) {
            rectangleAd.release();
            rectangleAd = null;
        }
    }
}

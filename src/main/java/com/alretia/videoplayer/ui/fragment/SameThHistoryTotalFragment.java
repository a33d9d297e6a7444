/*
 * Shows the saved play history for one content type as a scrolling list and opens an entry again
 * when it is tapped. newInstance stores the type in the fragment arguments, and initData reads it
 * back, fills a HistoryAdapter from PlayHistoryHelper.listHistory and registers the fragment as
 * the click listener. initView gives the RecyclerView its layout manager and divider, while the
 * view itself is assigned by the generated binding class. On a click, the item's stored data is
 * parsed into a VideoDetail or a ListenDetail, depending on the content type, and handed to the
 * matching opener.
 */
package com.alretia.videoplayer.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.bean.SameTjHistory;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alretia.listen.bean.ListenDetail;
import com.alretia.videoplayer.bean.VideoDetail;

import app.image.ImageLoader;
import app.util.AppUtils2;
import app.listen.util.ListenLinks;
import app.playback.PlayHistoryHelper;

import java.util.List;

import muguayuedu.xsapps.co.R;

public class SameThHistoryTotalFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Slices of this table are used in three ways: 0 to 15 is the argument key, 15 to 20 is the
     * type for the video branch, and 20 to 27 is the listen type.
     */
    private static short[] encoded = {-7285, -7273, -7283, -7286, -7269, -7267, -7289, -7284, -7295, -7288, -7267, -7289,
            -7277, -7267, -7295, -20611, -20609, -20634, -20615, -20619, -32227, -32256, -32249, -32242, -32230, -32255,
            -32228};

    /**
     * Assigned by SameThHistoryTotalFragment_ViewBinding and set back to null by its unbind, so it
     * may be used only between those two calls.
     */
    @BindView(R.id.a0q)
    public RecyclerView mRecyclerView;

    public HistoryAdapter adapter;
    /**
     * Stays null when the fragment has no arguments; then neither branch of onItemClick matches,
     * since equals on a decoded string with null is false.
     */
    public String contentType;

    // Rebuilds a string by XOR-ing a slice of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        // Needs start <= end <= encoded.length, or the array allocation or the index fails; each
        // XOR result is cast to char, so only its low 16 bits are kept, which is why negative keys
        // also work.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static class HistoryAdapter extends BaseQuickAdapter<SameTjHistory, BaseViewHolder> {
        /**
         * The slice 0 to 5 and the slice 5 to 12 give the two item types that convert compares
         * against.
         */
        private static short[] encoded = {7953, 7955, 7946, 7957, 7961, 9687, 9674, 9677, 9668, 9680, 9675, 9686};

        // Rebuilds a string by XOR-ing a slice of the encoded table with the given key.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        public HistoryAdapter() {
            super(R.layout.gv);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, SameTjHistory sameTjHistory) {
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.sd);
            String type = sameTjHistory.getType();
            // Items of any other type get no image-loading call at all; only the name and
            // description are set for them.
            if (decode(0, 5, 8060).equals(type)) {
                ImageLoader.loadImage(sameTjHistory.getImg(), imageView);
            } else if (decode(5, 12, 9635).equals(type)) {
                ImageLoader.loadImageWithPlaceholder(sameTjHistory.getImg(), imageView, R.drawable.gu, false);
            }
            baseViewHolder.setText(R.id.se, sameTjHistory.getName());
            baseViewHolder.setText(R.id.sc, sameTjHistory.getDesc());
        }
    }

    /** The history of one content type, under the key initData reads it from. */
    public static SameThHistoryTotalFragment newInstance(String contentType) {
        SameThHistoryTotalFragment fragment = new SameThHistoryTotalFragment();
        Bundle bundle = new Bundle();
        // Stored under the same decode(0, 15, -7208) key that initData reads, so the two calls
        // must stay identical.
        bundle.putString(decode(0, 15, -7208), contentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The content type whose rows onItemClick opens as listen pages. */
    public static String listenType() {
        // Uses the same slice and key as the second branch of onItemClick.
        return decode(20, 27, -32151);
    }

    @Override
    public int getLayoutId() {
        return R.layout.du;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.contentType = arguments.getString(decode(0, 15, -7208));
        }
        // The adapter is attached before the history is loaded, and the listener only after the
        // data is set.
        this.adapter = new HistoryAdapter();
        this.mRecyclerView.setAdapter(this.adapter);
        // The content type passed here, possibly null, decides which history rows are listed.
        List<SameTjHistory> list = PlayHistoryHelper.listHistory(this.contentType);
        HistoryAdapter historyAdapter = this.adapter;
        if (historyAdapter != null) {
            historyAdapter.setNewData(list);
        }
        this.adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // A RecyclerView lays out no rows until it has a layout manager; setHasFixedSize lets
        // content changes skip re-measuring the list's own size.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        this.mRecyclerView.setHasFixedSize(true);
        AppUtils2.createDivider(getSupportActivity(), this.mRecyclerView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The null check skips any position for which the adapter returns no item.
        SameTjHistory item = this.adapter.getItem(i);
        if (item != null) {
            String str = this.contentType;
            if (decode(15, 20, -20720).equals(str)) {
                // The item's stored data is read as JSON into the detail class; a null result
                // leads to no playback call.
                VideoDetail videoDetail = (VideoDetail) new GsonHelper().dataToObj(VideoDetail.class, item.getData());
                if (videoDetail != null) {
                    PlayHistoryHelper.playVideo(getContext(), this.contentType, PlayHistoryHelper.getPlaySource(), videoDetail);
                }
            } else if (decode(20, 27, -32151).equals(str)) {
                ListenDetail listenDetail = (ListenDetail) new GsonHelper().dataToObj(ListenDetail.class, item.getData());
                if (listenDetail != null) {
                    // Listen items go through ListenLinks with its own source, where video items
                    // use PlayHistoryHelper.getPlaySource.
                    ListenLinks.openListenPage(getContext(), this.contentType, ListenLinks.getListenSource(), listenDetail);
                }
            }
        }
    }
}

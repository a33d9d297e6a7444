// Stand-in for the comment SDK's comment list adapter (com.tr.pridatec.sdk.adapter TrCommentAdapter):
// one row a comment (avatar, name, time, text, like count, reply and report buttons) and, while
// load-more is on, a last row that shows the loading view (and asks the listener for the next page
// when it comes into view), the failed view (a tap asks again) or the end line.
package com.tr.pridatec.sdk.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tr.pridatec.sdk.R;
import com.tr.pridatec.sdk.bean.TrCommentBean;
import com.tr.pridatec.sdk.commons.baseadapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ads.common.CommonUtils;
import app.ads.common.EmojiRegistry;
import app.ads.common.EmojiSpanHelper;
import app.ads.common.OnItemChildClickListener;
import app.ads.common.OnLoadMoreListener;

public class TrCommentAdapter extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_FAILED = 2;
    private static final int TYPE_END = 3;

    private final Context context;
    private final List<TrCommentBean> data = new ArrayList<>();
    private final boolean openLoadMore;
    private final SparseArray<OnItemChildClickListener<TrCommentBean>> childListeners = new SparseArray<>();
    private final Set<String> likedIds = new HashSet<>();
    private int loadingViewRes;
    private int failedViewRes;
    private OnLoadMoreListener loadMoreListener;
    private int footerType = TYPE_LOADING;
    private boolean requested;

    public TrCommentAdapter(Context context, List<TrCommentBean> list, boolean openLoadMore) {
        this.context = context;
        this.openLoadMore = openLoadMore;
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setHeaderViewRes(int layoutRes) {
        loadingViewRes = layoutRes;
    }

    public void setRetryViewRes(int layoutRes) {
        failedViewRes = layoutRes;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemChildClickListener(int viewId, OnItemChildClickListener<TrCommentBean> listener) {
        childListeners.put(viewId, listener);
    }

    public TrCommentBean getItem(int position) {
        return data.get(position);
    }

    public void setData(List<TrCommentBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        setFooter(TYPE_LOADING);
        notifyDataSetChanged();
    }

    public void appendData(List<TrCommentBean> list) {
        if (list != null) {
            data.addAll(list);
        }
        setFooter(TYPE_LOADING);
        notifyDataSetChanged();
    }

    public void addItem(TrCommentBean bean, int position) {
        data.add(position, bean);
        notifyItemInserted(position);
    }

    /** Marks the comment at position as liked by the user: its count goes up once. */
    public void setBadItem(int position) {
        TrCommentBean bean = data.get(position);
        if (likedIds.add(String.valueOf(bean.getId()))) {
            bean.setCommendCount(bean.getCommendCount() + 1);
            notifyItemChanged(position);
        }
    }

    public void showRetryView() {
        setFooter(TYPE_FAILED);
        notifyDataSetChanged();
    }

    public void showFooterView() {
        setFooter(TYPE_END);
        notifyDataSetChanged();
    }

    public void reset() {
        data.clear();
        likedIds.clear();
        setFooter(TYPE_LOADING);
        notifyDataSetChanged();
    }

    private void setFooter(int type) {
        footerType = type;
        requested = false;
    }

    private boolean hasFooter() {
        return openLoadMore && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_ITEM : footerType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == TYPE_ITEM) {
            view = inflater.inflate(R.layout.tr_sdk_comment_item, parent, false);
        } else if (viewType == TYPE_LOADING && loadingViewRes != 0) {
            view = inflater.inflate(loadingViewRes, parent, false);
        } else if (viewType == TYPE_FAILED && failedViewRes != 0) {
            view = inflater.inflate(failedViewRes, parent, false);
        } else {
            TextView line = new TextView(parent.getContext());
            line.setGravity(Gravity.CENTER);
            line.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
            line.setText(viewType == TYPE_END ? R.string.tr_sdk_load_end
                    : viewType == TYPE_FAILED ? R.string.tr_sdk_comment_request_failed_txt : R.string.tr_sdk_loading);
            view = line;
        }
        if (viewType != TYPE_ITEM) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_LOADING) {
            if (!requested && loadMoreListener != null) {
                requested = true;
                loadMoreListener.onLoadMore(false);
            }
            return;
        }
        if (type == TYPE_FAILED) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFooter(TYPE_LOADING);
                    requested = true;
                    notifyItemChanged(data.size());
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(true);
                    }
                }
            });
            return;
        }
        if (type == TYPE_END) {
            return;
        }
        TrCommentBean bean = data.get(position);
        View row = holder.itemView;
        ((ImageView) row.findViewById(R.id.tr_sdk_item_avatar_iv)).setImageResource(EmojiRegistry.getFaceResId(bean.getUserFace()));
        ((TextView) row.findViewById(R.id.tr_sdk_item_author_tv)).setText(bean.getUserName());
        ((TextView) row.findViewById(R.id.tr_sdk_item_data_tv)).setText(bean.isUserAdd()
                ? CommonUtils.getStringRes(R.string.tr_sdk_comment_reply_date_just) : CommonUtils.formatTimeString(bean.getUpdateTime()));
        ((TextView) row.findViewById(R.id.tr_sdk_item_content_tv)).setText(EmojiSpanHelper.buildDefaultSpannable(context, bean.getContent()));
        ((TextView) row.findViewById(R.id.tr_sdk_item_like_tv)).setText(bean.getCommendCount() > 0
                ? bean.getCommendCount() + "" : CommonUtils.getStringRes(R.string.tr_sdk_comment_like_txt));
        for (int i = 0; i < childListeners.size(); i++) {
            final int viewId = childListeners.keyAt(i);
            final OnItemChildClickListener<TrCommentBean> listener = childListeners.valueAt(i);
            View child = row.findViewById(viewId);
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION && pos < data.size()) {
                            listener.onItemChildClick(holder, v, data.get(pos), pos);
                        }
                    }
                });
            }
        }
    }
}

/*
 * A bottom sheet listing the replies under one comment: bindReply stores the parent comment and
 * source ids, fills the top comment views and runs showWithAnimation, whose height animation ends
 * by loading the first page through a CommentTask. The CommentTask answers through the
 * CommentTaskCallback methods, which drive the TrStateView and TrCommentAdapter and advance
 * pageIndex; the adapter's load-more row and the state view's reload button both re-enter
 * loadReplies. Tapping the backdrop runs hideWithAnimation, which hides the view, resets the
 * adapter and state view and releases the presenter. The container size seen at the first layout
 * is pinned in onMeasure.
 */
package com.tr.pridatec.sdk.commons.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tr.pridatec.sdk.R;
import com.tr.pridatec.sdk.adapter.TrCommentAdapter;
import com.tr.pridatec.sdk.bean.TrCommentBean;
import com.tr.pridatec.sdk.commons.baseadapter.ViewHolder;

import app.ads.common.core.bridge.CacheStore;
import app.ads.common.core.bridge.Kind;
import app.ads.common.CommentTaskCallback;
import app.ads.common.CommentTask;
import app.ads.common.CommonUtils;
import app.ads.common.EmojiRegistry;
import app.ads.common.EmojiSpanHelper;
import app.ads.common.OnItemChildClickListener;
import app.ads.common.OnLoadMoreListener;
import app.ads.common.SdkFacade;

import java.util.List;

/**
 * @类名 TrReplyLayout
 * <p>
 * 说明：评论二级列表控件
 * <p>
 */
public class TrReplyLayout extends TrBaseFrameLayout implements View.OnClickListener, CommentTaskCallback, TrStateView.OnReloadClickListener, CacheStore {

    /**
     * Backdrop behind the list; its click closes the sheet and it is faded in by showWithAnimation
     * and out by hideWithAnimation.
     */
    public View replyBackgroundView;
    public LinearLayout listLayout;
    public RecyclerView recyclerView;
    public TrStateView stateView;

    public FragmentActivity activity;
    public FrameLayout.LayoutParams listLayoutParams;
    /**
     * Set to 90% of the first measured container height, e.g. 1000 px gives 900; the show and hide
     * animations move the list height between 0 and this value.
     */
    public int listHeight; //默认容器高度
    /**
     * Stays 0 until the first global layout; once nonzero, onMeasure forces this exact height on
     * the whole layout.
     */
    public int fixedHeight;  //首次布局时列表容器的高度
    public int fixedWidth;  //首次布局时列表容器的宽度

    public TrCommentAdapter adapter;
    /**
     * Page to request next: a fresh load resets it to 1, and onCommentsLoaded increments it after
     * each page that arrives.
     */
    public int pageIndex;
    public String contentSourceId;   //需要评论的 页面ID
    public String contentSourceType;
    public String contentSourceName;

    /**
     * Id of the comment whose replies are listed; sent as the parent in list requests and compared
     * in insertComment to accept only replies to it.
     */
    public String parentId;
    public String parentUserName;
    public String parentContent;

    /**
     * Created in initViews and again in each bindReply, released at the end of hideWithAnimation;
     * every use below checks it for null first.
     */
    public CommentTask replyPresenter;
    /**
     * Receives onReplyClick when the reply area of a listed item is tapped.
     */
    public Kind replyCallback;


    public TrReplyLayout(@NonNull Context context) {
        this(context, null);
    }

    public TrReplyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be a FragmentActivity or the cast throws. The one-shot layout listener
     * removes itself, records the container's natural size, sets listHeight to 90% of it, applies
     * that height and hides the view, so the sheet starts hidden after its first layout.
     */
    public TrReplyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (FragmentActivity) context;
        initViews();
        listLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                listLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                fixedWidth = listLayout.getWidth();
                fixedHeight = listLayout.getHeight();
                // Asks for a new measure pass so onMeasure picks up the size just recorded.
                requestLayout();
                listHeight = (int) (fixedHeight * 0.9f);
                setListHeight(listHeight);
                setVisibility(GONE);

            }
        });
    }


    /**
     * Once fixed sizes exist, the parent's specs are replaced by EXACTLY specs of those sizes, so
     * the layout keeps its first-laid-out size whatever the parent offers; a zero field leaves
     * that dimension to the parent.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (0 != fixedWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY);
        }
        if (0 != fixedHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The params object is fetched once and reused, with width set to MATCH_PARENT only then; the
     * cast needs listLayout to sit in a FrameLayout. BOTTOM gravity keeps the list anchored to the
     * bottom edge, so raising the height from 0 makes it grow upward.
     */
    private void setListHeight(int val) {
        if (null == listLayoutParams) {
            listLayoutParams = (FrameLayout.LayoutParams) listLayout.getLayoutParams();
            listLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        listLayoutParams.height = val;
        listLayoutParams.gravity = Gravity.BOTTOM;
        listLayout.setLayoutParams(listLayoutParams);
    }


    /**
     * Fills the header views with the parent comment: the poster view is shown and the reply text
     * hidden. The date is a fixed string for a comment the user just added, else the formatted
     * update time; the like text is the count when above 0, else a fixed label.
     */
    private void setTopComment(TrCommentBean bean) {
        findViewById(R.id.tr_sdk_reply_top_comment_layout).setBackgroundResource(R.drawable.tr_sdk_shape_poster_bg);
        findViewById(R.id.tr_sdk_item_poster_view).setVisibility(VISIBLE);
        findViewById(R.id.tr_sdk_item_reply_tv).setVisibility(GONE);
        ImageView avatarIv = findViewById(R.id.tr_sdk_item_avatar_iv);
        avatarIv.setImageResource(EmojiRegistry.getFaceResId(bean.getUserFace()));
        TextView nameTv = findViewById(R.id.tr_sdk_item_author_tv);
        nameTv.setText(bean.getUserName());
        TextView dataTv = findViewById(R.id.tr_sdk_item_data_tv);
        dataTv.setText(bean.isUserAdd() ? CommonUtils.getStringRes(R.string.tr_sdk_comment_reply_date_just) : CommonUtils.formatTimeString(bean.getUpdateTime()));
        TrExpandTextView contentTv = findViewById(R.id.tr_sdk_item_content_tv);
        contentTv.setText(EmojiSpanHelper.buildDefaultSpannable(activity, bean.getContent()));
        TextView likeTv = findViewById(R.id.tr_sdk_item_like_tv);
        likeTv.setText(bean.getCommendCount() > 0 ? bean.getCommendCount() + "" : CommonUtils.getStringRes(R.string.tr_sdk_comment_like_txt));
    }


    public final void setupRecyclerView(RecyclerView recyclerView) {
        // Declares that adapter changes never alter the RecyclerView's own size, so it can skip
        // relayout on item changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CommonUtils.addDivider(getContext(), recyclerView);
    }


    /**
     * Uses the recyclerView field, so initViews must find it first. The load-more listener ignores
     * isReload and always calls loadReplies(true), which keeps the current pageIndex.
     */
    public final void setupAdapter() {
        adapter = new TrCommentAdapter(activity, null, true);
        adapter.setHeaderViewRes(R.layout.tr_sdk_load_loading_layout);
        adapter.setRetryViewRes(R.layout.tr_sdk_load_failed_layout);
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                loadReplies(true);
            }
        });
        recyclerView.setAdapter(adapter);

        // One listener serves all three child ids; ReplyItemClickListener tells them apart by view
        // id.
        ReplyItemClickListener listener = new ReplyItemClickListener();
        adapter.setOnItemChildClickListener(R.id.tr_sdk_item_like_layout, listener);
        adapter.setOnItemChildClickListener(R.id.tr_sdk_item_reply_layout, listener);
        adapter.setOnItemChildClickListener(R.id.tr_sdk_item_jubao_btn, listener);

    }

    /**
     * Returns true only when a hide was started, so a caller can tell whether the event was used.
     */
    public boolean dismissIfVisible() {
        if (getVisibility() == VISIBLE) {
            hide();
            return true;
        }
        return false;
    }

    /**
     * Does nothing without a presenter. A fresh load shows the loading state and restarts at page
     * 1; load-more sends the current pageIndex. The fifth argument is decoded by decrypt from
     * slice 0–7 with key 276.
     */
    public final void loadReplies(boolean isLoadMore) {
        if (null != replyPresenter) {
            if (!isLoadMore) {
                showLoading();
                pageIndex = 1;
            }
            replyPresenter.loadCommentList(contentSourceId, contentSourceType, contentSourceName, parentId, decrypt(0, 7, 276), pageIndex, isLoadMore);
        }
    }


    /**
     * 绑定二级评论内容
     */
    public void bindReply(FragmentActivity activity, String contentSourceId, String contentSourceType, String contentSourceName, TrCommentBean bean, Kind listener) {
        // This activity replaces the one cast in the constructor and is used later for emoji spans
        // and for showing the report popup.
        this.activity = activity;
        this.contentSourceId = contentSourceId;
        this.contentSourceType = contentSourceType;
        this.contentSourceName = contentSourceName;

        // These stay set after the sheet hides; only getParentId hides its value then.
        parentId = bean.getId();
        parentUserName = bean.getUserName();
        parentContent = bean.getContent();

        this.replyCallback = listener;
        // The last hide released the presenter, so each opening takes a new one.
        createPresenter();
        setTopComment(bean);
        // The first page is requested when the opening height animation ends, not here.
        showWithAnimation();
    }

    /**
     * Character codes for several strings, each slice XOR-ed with its own key by decrypt; callers
     * pass the slice bounds and key.
     */
    private static short[] encryptedStrings = {380,379,352,352,369,359,352,2999,3002,2982,3006,2999,3198,3187,3199,3185,3198,3170,1117,1104,1100,1108,1117,486,491,487,489,486,506};

    /**
     * Builds a string of end − start characters, character i being encryptedStrings[start + i] XOR
     * key cut to 16 bits; e.g. slice 7–12 gives 5 characters. The bounds must satisfy start ≤ end
     * ≤ array length, or the array access throws.
     */
    private static String decrypt(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encryptedStrings[start + i] ^ key);
        }
        return new String(result);
    }

    /**
     * Static accessors over this layout's fields with no checks; the listeners below reach state
     * through several of them, and the setters return the value stored.
     */
    public static int getListHeight(TrReplyLayout layout) {
        return layout.listHeight; }

    public static int assignListHeight(TrReplyLayout layout, int value) { layout.listHeight = value; return value; }

    /**
     * Goes through setListHeight, so it shares the cached layout params.
     */
    public static void applyListHeight(TrReplyLayout layout, int value) { layout.setListHeight(value); }

    public static void refreshReplies(TrReplyLayout layout, boolean isLoadMore) { layout.loadReplies(isLoadMore); }

    /**
     * A nonzero value changes what onMeasure forces at the next measure pass.
     */
    public static int setFixedHeight(TrReplyLayout layout, int value) { layout.fixedHeight = value; return value; }

    public static TrCommentAdapter getAdapter(TrReplyLayout layout) { return layout.adapter; }

    public static TrStateView getStateView(TrReplyLayout layout) { return layout.stateView; }

    public static CommentTask getReplyPresenter(TrReplyLayout layout) { return layout.replyPresenter; }

    public static Kind getReplyCallback(TrReplyLayout layout) { return layout.replyCallback; }

    public static String getContentSourceId(TrReplyLayout layout) { return layout.contentSourceId; }

    public static String getContentSourceType(TrReplyLayout layout) { return layout.contentSourceType; }

    public static androidx.fragment.app.FragmentActivity getActivity(TrReplyLayout layout) { return layout.activity; }

    public static int getFixedHeight(TrReplyLayout layout) { return layout.fixedHeight; }

    public static android.widget.LinearLayout getListLayout(TrReplyLayout layout) { return layout.listLayout; }

    public static int setFixedWidth(TrReplyLayout layout, int value) { layout.fixedWidth = value; return value; }

    public static String getContentSourceName(TrReplyLayout layout) { return layout.contentSourceName; }


    /**
     * 显示弹框动画
     */
    public final void showWithAnimation() {
        // The view becomes visible before the animations so they can be seen.
        setVisibility(VISIBLE);
        // The backdrop animates a float property, named by decrypt slice 7–12 with key 3030, from
        // 0 to 1 over 150 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(replyBackgroundView, decrypt(7,12,3030), 0f, 1.0f);
        animator.setDuration(150);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // The container animates an int property, named by decrypt slice 12–18, from 0 to
        // listHeight over 250 ms; while listHeight is still 0 the list stays collapsed.
        ObjectAnimator listAnim = ObjectAnimator.ofInt(listLayout, decrypt(12,18,3094), 0, listHeight);
        listAnim.setRepeatCount(0);
        listAnim.setDuration(250);
        listAnim.setInterpolator(new LinearInterpolator());
        // When the list animation ends, a fresh load starts, showing the loading state and
        // resetting pageIndex to 1.
        listAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                refreshReplies(TrReplyLayout.this, false);
            }
        });
        // Each frame also writes the animated value as the container's layout height through
        // applyListHeight.
        listAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    int mCurrentHeight = (int) (Integer) animation.getAnimatedValue();
                    applyListHeight(TrReplyLayout.this, mCurrentHeight);
                } catch (Exception e) {
                }
            }
        });
        listAnim.start();
    }


    /**
     * Dispatches by child id: the reply area goes to replyCallback.onReplyClick, the like area to
     * submitFeedback with the item id, the report button to a new TrFeedBackLayout shown anchored
     * at the tapped view; other ids do nothing.
     */
    public class ReplyItemClickListener implements OnItemChildClickListener<TrCommentBean> {


        @Override
        public void onItemChildClick(ViewHolder viewHolder, View view, TrCommentBean trCommentBean, int i) {
            if (view.getId() == R.id.tr_sdk_item_reply_layout) {
                if (null != getReplyCallback(TrReplyLayout.this)) {
                    getReplyCallback(TrReplyLayout.this).onReplyClick(trCommentBean);
                }
            } else if (view.getId() == R.id.tr_sdk_item_like_layout) {
                //执行点赞
                if (null != getReplyPresenter(TrReplyLayout.this)) {
                    getReplyPresenter(TrReplyLayout.this).submitFeedback(getContentSourceId(TrReplyLayout.this), getContentSourceType(TrReplyLayout.this), getContentSourceName(TrReplyLayout.this), trCommentBean.getId());
                }
            } else if (view.getId() == R.id.tr_sdk_item_jubao_btn) {
                //举报投诉
                TrFeedBackLayout feedBackLayout = new TrFeedBackLayout(getContext());
                feedBackLayout.bindComment(trCommentBean, TrReplyLayout.this);
                feedBackLayout.showAt(getActivity(TrReplyLayout.this), feedBackLayout, view);
            }
        }
    }


    /**
     * A null list means the request failed. Trace: a fresh load sets pageIndex to 1, a successful
     * first page makes it 2, so the next load-more asks for page 2.
     */
    @Override
    public void onCommentsLoaded(List<TrCommentBean> list, boolean hasMore, boolean isLoadMore) {
        if (isLoadMore) {
            if (null != adapter) {
                //加载更多数据失败
                if (null == list) {
                    // A failed load-more keeps pageIndex, so a retry asks for the same page again.
                    adapter.showRetryView();
                } else {
                    //加载更多数据成功
                    pageIndex++;
                    adapter.appendData(list);
                }
            }
        } else {
            //第一次加载数据失败
            if (null == list) {
                // A failed first load shows the error state and leaves pageIndex and the adapter
                // untouched.
                if (null != stateView) stateView.showError();
            } else {
                if (list.size() == 0) {
                    if (null != stateView) {
                        stateView.showEmpty(CommonUtils.getStringRes(R.string.tr_sdk_comment_reply_empty_txt));
                    }
                } else {
                    if (null != stateView) stateView.showContent();
                }
                // An empty first page still advances pageIndex and replaces the adapter data with
                // the empty list.
                pageIndex++;
                if (null != adapter) {
                    adapter.reset();
                    adapter.setData(list);
                }
            }
        }
        //没有更多数据时
        if (!hasMore) {
            if (null != adapter) adapter.showFooterView();
        }
    }


    @Override
    public void showMessage(String insertId) {
        //判断是否为空
        if (null == adapter || TextUtils.isEmpty(insertId)) {
            return;
        }
        int count = adapter.getItemCount();
        if (count > 0) {
            //查找对应 ID 的留言 若存在 设置badItem
            for (int s = 0; s < count; s++) {
                if (insertId.equals(adapter.getItem(s).getId())) {
                    adapter.setBadItem(s);
                    break;
                }
            }
        }

    }


    @Override
    public void showLoading() {
        if (null != stateView) stateView.showLoading();
    }


    @Override
    public void showAuthorComment(TrCommentBean trCommentBean) {

    }


    /**
     * Switches the state view to its content state rather than only hiding the loader.
     */
    @Override
    public void hideLoading() {
        if (null != stateView) stateView.showContent();
    }

    @Override
    public void insertComment(TrCommentBean bean, String parentId) {
        if (null != bean && null != adapter && !TextUtils.isEmpty(this.parentId) && this.parentId.equals(parentId)) {
            adapter.addItem(bean, 0);
            if (null != recyclerView) recyclerView.scrollToPosition(0);
            //更新数据状态
            if (null != stateView) stateView.showContent();
        }
    }

    /**
     * 初始化 View 控件
     */
    public final void initViews() {
        // Inflates into this layout before finding views; recyclerView must be found before
        // setupAdapter, which sets the adapter on that field.
        LayoutInflater.from(getContext()).inflate(R.layout.tr_sdk_reply_layout, this);
        replyBackgroundView = findViewById(R.id.tr_sdk_reply_bg_view);
        listLayout = findViewById(R.id.tr_sdk_reply_list_layout);
        recyclerView = findViewById(R.id.tr_sdk_reply_bg_rv);
        stateView = findViewById(R.id.tr_sdk_comment_reply_state_layout);
        stateView.setReloadClickListener(this);
        replyBackgroundView.setOnClickListener(this);
        // Setting a listener, even null, makes the container clickable, so taps on it are consumed
        // instead of reaching the backdrop and closing the sheet.
        listLayout.setOnClickListener(null);
        //如果夜间模式颜色
        applyNightBackground();
        // 构造RecyclerView
        setupRecyclerView(recyclerView);
        // 构造Adapter
        setupAdapter();
        //创建业务层
        createPresenter();
    }


    @Override
    public void onReloadClick() {
        // A reload from the state view is a fresh load that starts again at page 1.
        loadReplies(false);
    }


    @Override
    public void onReport(TrCommentBean trCommentBean, String reportType) {
        // Forwards the report with this sheet's source ids; nothing is sent when no presenter
        // exists.
        if (null != replyPresenter) {
            replyPresenter.reportComment(contentSourceId, contentSourceType, contentSourceName, trCommentBean, reportType);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the backdrop is registered with this listener, and it closes the sheet.
        if (v.getId() == R.id.tr_sdk_reply_bg_view) {
            hide();
        }
    }

    public void hide() {
        hideWithAnimation();
    }

    /**
     * 隐藏弹框动画
     */
    public final void hideWithAnimation() {
        // 透明度动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(replyBackgroundView, decrypt(18,23,1084), 1f, 0f);
        // The backdrop fades over 250 ms, and all teardown waits for its end.
        animator.setDuration(250);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once this runs, the presenter is released and stays so until bindReply creates a
                // new one; the view is GONE, so getParentId returns null from then on.
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                if (null != getAdapter(TrReplyLayout.this)) getAdapter(TrReplyLayout.this).reset();
                if (null != getStateView(TrReplyLayout.this)) getStateView(TrReplyLayout.this).reset();
                if (null != getReplyPresenter(TrReplyLayout.this)) getReplyPresenter(TrReplyLayout.this).release();
            }
        });
        animator.start();
        // The container shrinks from listHeight to 0 over the same 250 ms, alongside the fade; its
        // property name comes from decrypt slice 23–29 with key 398.
        ObjectAnimator listAnim = ObjectAnimator.ofInt(listLayout, decrypt(23,29,398), listHeight, 0);
        listAnim.setRepeatCount(0);
        listAnim.setDuration(250);
        listAnim.setInterpolator(new LinearInterpolator());
        // As when showing, each frame writes the animated height through applyListHeight.
        listAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    int mCurrentHeight = (int) (Integer) animation.getAnimatedValue();
                    applyListHeight(TrReplyLayout.this, mCurrentHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listAnim.start();
    }


    /**
     * Runs once from initViews; while the host flag is false the container keeps the background
     * from its layout.
     */
    public final void applyNightBackground(){
        if (SdkFacade.isHostEnabled()){
            listLayout.setBackgroundResource(R.drawable.tr_sdk_bg_bottom_dialog_night);
        }
    }


    // 构造业务处理类
    public final void createPresenter() {
        // This layout is the callback that receives list results, insert events and messages from
        // the task.
        replyPresenter = new CommentTask(getContext(), this);
    }


    public String getParentId() {
        // Returns null once the view is GONE; during the hide animation the view is still visible,
        // so the id is still returned until the fade ends.
        return getVisibility() == VISIBLE ? parentId : null;
    }

    public String getParentUserName() {
        // Unlike getParentId, this and getParentContent return the last bound values even while
        // hidden.
        return parentUserName;
    }

    public String getParentContent() {
        return parentContent;
    }

}

// Stand-in for the comment SDK's own comment screen (the activity TrCommentSdk.openCommentActivity
// opens): shows the work's name, lists its comments through CommentTask in a TrCommentAdapter,
// posts a comment through CommentTask.publishComment from the input panel (InputPanelSwitcher, the
// faces of EmojiRegistry) and opens a comment's replies in TrReplyLayout.
package com.tr.pridatec.sdk;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tr.pridatec.sdk.adapter.TrCommentAdapter;
import com.tr.pridatec.sdk.bean.TrCommentBean;
import com.tr.pridatec.sdk.commons.baseadapter.ViewHolder;
import com.tr.pridatec.sdk.commons.widget.TrReplyLayout;
import com.tr.pridatec.sdk.commons.widget.TrSortChangeView;
import com.tr.pridatec.sdk.commons.widget.TrStateView;

import java.util.List;

import app.ads.common.CommentTaskCallback;
import app.ads.common.CommentTask;
import app.ads.common.CommonUtils;
import app.ads.common.EmojiEntry;
import app.ads.common.EmojiRegistry;
import app.ads.common.EmojiSpanHelper;
import app.ads.common.InputPanelSwitcher;
import app.ads.common.OnItemChildClickListener;
import app.ads.common.OnLoadMoreListener;
import app.ads.common.core.bridge.Kind;
import app.util.AppUtils2;

public class TrCommentActivity extends AppCompatActivity implements CommentTaskCallback, Kind, TrStateView.OnReloadClickListener {
    private String sourceType;
    private String sourceId;
    private String sourceName;
    private RecyclerView recyclerView;
    private TrStateView stateView;
    private TrReplyLayout replyLayout;
    private EditText inputEt;
    private View sendBtn;
    private TrCommentAdapter adapter;
    private CommentTask commentTask;
    private InputPanelSwitcher panelSwitcher;
    private TrCommentBean replyTo;
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tr_sdk_comment_activity);
        sourceType = getIntent().getStringExtra("sourceType");
        sourceId = getIntent().getStringExtra("sourceId");
        sourceName = getIntent().getStringExtra("sourceName");
        ((TextView) findViewById(R.id.tr_sdk_comment_title_tv)).setText(sourceName);
        recyclerView = findViewById(R.id.tr_sdk_comment_rv);
        stateView = findViewById(R.id.tr_sdk_comment_state_layout);
        replyLayout = findViewById(R.id.tr_sdk_comment_reply_layout);
        inputEt = findViewById(R.id.tr_sdk_comment_input_et);
        sendBtn = findViewById(R.id.tr_sdk_comment_send_btn);
        stateView.setReloadClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonUtils.addDivider(this, recyclerView);
        adapter = new TrCommentAdapter(this, null, true);
        adapter.setHeaderViewRes(R.layout.tr_sdk_load_loading_layout);
        adapter.setRetryViewRes(R.layout.tr_sdk_load_failed_layout);
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                loadComments(true);
            }
        });
        adapter.setOnItemChildClickListener(R.id.tr_sdk_item_reply_layout, new OnItemChildClickListener<TrCommentBean>() {
            @Override
            public void onItemChildClick(ViewHolder viewHolder, View view, TrCommentBean bean, int position) {
                replyTo = null;
                replyLayout.bindReply(TrCommentActivity.this, sourceId, sourceType, sourceName, bean, TrCommentActivity.this);
            }
        });
        recyclerView.setAdapter(adapter);

        LinearLayout faces = findViewById(R.id.tr_sdk_comment_emoji_list);
        for (final EmojiEntry entry : EmojiRegistry.getFaceEntries()) {
            ImageView face = new ImageView(this);
            face.setImageResource(entry.getResId());
            face.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Editable text = inputEt.getText();
                    int at = Math.max(inputEt.getSelectionStart(), 0);
                    text.insert(at, entry.key);
                    EmojiSpanHelper.applyEmojiSpans(TrCommentActivity.this, text, at, entry.key.length());
                }
            });
            faces.addView(face);
        }
        panelSwitcher = new InputPanelSwitcher.InputPanelBuilder(this)
                .withContentView(findViewById(R.id.tr_sdk_comment_content_layout))
                .withEditText(inputEt)
                .withEmojiPanel(findViewById(R.id.tr_sdk_comment_emoji_panel))
                .withEmojiButton(findViewById(R.id.tr_sdk_comment_emoji_btn))
                .withExtraPanel(findViewById(R.id.tr_sdk_comment_more_panel))
                .withMoreButton(findViewById(R.id.tr_sdk_comment_more_btn))
                .build();
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });

        commentTask = new CommentTask(this, this);
        loadComments(false);
    }

    /** The first page shows the loading state; the list is the one the sort bar starts with. */
    private void loadComments(boolean loadMore) {
        if (!loadMore) {
            stateView.showLoading();
            pageIndex = 1;
        }
        commentTask.loadComments(sourceId, sourceType, sourceName, TrSortChangeView.SORT_TYPES[0], pageIndex, loadMore);
    }

    /** While the replies are open the comment answers their comment (quoting the reply picked there). */
    private void publish() {
        String content = inputEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            AppUtils2.shakeView(inputEt);
            return;
        }
        String parentId = replyLayout.getParentId();
        if (parentId != null && replyTo != null) {
            content = EmojiSpanHelper.buildQuotedText(content, replyTo);
        }
        commentTask.publishComment(sourceId, sourceType, sourceName, content, parentId);
    }

    @Override
    public void onCommentsLoaded(List<TrCommentBean> list, boolean hasMore, boolean loadMore) {
        if (loadMore) {
            if (list == null) {
                adapter.showRetryView();
            } else {
                pageIndex++;
                adapter.appendData(list);
            }
        } else if (list == null) {
            stateView.showError();
        } else {
            if (list.isEmpty()) {
                stateView.showEmpty(getString(R.string.tr_sdk_comment_empty_txt));
            } else {
                stateView.showContent();
            }
            pageIndex++;
            adapter.setData(list);
        }
        if (!hasMore) {
            adapter.showFooterView();
        }
    }

    @Override
    public void insertComment(TrCommentBean bean, String parentId) {
        inputEt.setText("");
        replyTo = null;
        if (TextUtils.isEmpty(parentId)) {
            adapter.addItem(bean, 0);
            recyclerView.scrollToPosition(0);
            stateView.showContent();
        } else {
            replyLayout.insertComment(bean, parentId);
        }
    }

    @Override
    public void onReplyClick(TrCommentBean bean) {
        replyTo = bean;
        panelSwitcher.showKeyboard();
    }

    @Override
    public void onReloadClick() {
        loadComments(false);
    }

    @Override
    public void showAuthorComment(TrCommentBean bean) {
    }

    @Override
    public void showLoading() {
        sendBtn.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        sendBtn.setEnabled(true);
    }

    @Override
    public void showMessage(String content) {
    }

    @Override
    public void onBackPressed() {
        if (panelSwitcher.onBackPressed() || replyLayout.dismissIfVisible()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        commentTask.release();
        super.onDestroy();
    }
}

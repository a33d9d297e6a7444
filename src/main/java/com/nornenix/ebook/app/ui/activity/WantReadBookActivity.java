package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.widget.marqueeview.MarqueeView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.image.UrlBuilder;
import app.net.HttpClient;
import app.net.NetRequest;
import app.net.ResponseCallback;
import app.util.toast.ToastUtil;
import butterknife.BindView;
import comic.chapter.ui.TextListAdapter;

import muguayuedu.xsapps.co.R;

/**
 * Asks for a book or comic that the store lacks: its name (prefilled with what the caller
 * searched) and author, sent to the feedback host with the kind picked in the tab bar. The
 * host's message is shown; with no answer the generic failure.
 */
public class WantReadBookActivity extends BaseActivity {
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_IS_BOOK = "isBook";

    @BindView(R.id.a8y)
    public MarqueeView mMarqueeView;
    @BindView(R.id.um)
    public TextView lastWeekNumberTv;
    @BindView(R.id.un)
    public TextView lastWeekPeopleTv;
    @BindView(R.id.a4r)
    public TextView totalPeopleTv;
    @BindView(R.id.a7y)
    public ScrollIndicatorView indicatorView;
    @BindView(R.id.a8z)
    public EditText mNameEt;
    @BindView(R.id.a90)
    public EditText mAuthorEt;

    public static void start(Context context, String content, boolean isBook) {
        Intent intent = new Intent(context, WantReadBookActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_IS_BOOK, isBook);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.want_read_book;
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.n_, R.string.books_want_read);
        indicatorView.setAdapter(new TextListAdapter(this,
                new String[]{getString(R.string.switch_book), getString(R.string.switch_comic)}));
        indicatorView.setCurrentItem(getIntent().getBooleanExtra(EXTRA_IS_BOOK, true) ? 0 : 1);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            mNameEt.setText(content);
        }
    }

    public void menuClick(View view) {
        String name = mNameEt.getText().toString().trim();
        String author = mAuthorEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(R.string.th);
            return;
        }
        if (TextUtils.isEmpty(author)) {
            ToastUtil.showToast(R.string.to);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("author", author);
        params.put("kind", indicatorView.getCurrentItem() == 0 ? "book" : "comic");
        NetRequest request = HttpClient.createRequest(this, HttpClient.Method.POST);
        request.setShowLoading(true);
        request.setUrl(UrlBuilder.buildFeedbackUrl());
        request.setParams(params);
        request.execute(new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String msg = jsonObject == null ? "" : jsonObject.optString("msg");
                ToastUtil.showToastMessage(TextUtils.isEmpty(msg) ? getString(R.string.od) : msg);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.showToastMessage(TextUtils.isEmpty(errorMsg) ? getString(R.string.g9) : errorMsg);
            }
        });
    }
}

package com.nornenix.ebook.app.ui.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.nornenix.ebook.app.bean.NewShareDisBean;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.WebViewActivity;

import app.account.ShareHelper;
import app.config.ConfigManager;

import muguayuedu.xsapps.co.R;

/**
 * The share record: how many devices the share reached, the value the share earned and the
 * no-ad days the share config grants. The menu opens the share config's landing page.
 */
public class ShareLogFragment extends BaseFragment {
    public TextView mDeviceTv;
    public TextView mValueTv;
    public TextView mFeedAdTv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_log;
    }

    @Override
    public boolean isUseVisible() {
        return false;
    }

    @Override
    public void initData() {
        mDeviceTv.setText(String.valueOf(ShareHelper.getCount()));
        mValueTv.setText(ShareHelper.getShareValue());
        NewShareDisBean bean = ConfigManager.getInstance().getShareDisConfig();
        mFeedAdTv.setText(String.valueOf(bean != null ? bean.getNext_noad_days() : 0));
    }

    public void menuClick() {
        NewShareDisBean bean = ConfigManager.getInstance().getShareDisConfig();
        String url = bean != null ? bean.getLanding_page() : null;
        if (!TextUtils.isEmpty(url) && getContext() != null) {
            WebViewActivity.launch(getContext(), bean.getTab_name(), url);
        }
    }
}

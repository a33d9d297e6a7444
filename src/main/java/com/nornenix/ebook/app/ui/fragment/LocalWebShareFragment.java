package com.nornenix.ebook.app.ui.fragment;

import com.nornenix.ebook.app.bean.NewShareDisBean;

import app.config.ConfigManager;

/**
 * The share tab: the landing page of the share config (ConfigManager's share bean) as a web
 * page, titled with the tab name.
 */
public class LocalWebShareFragment extends WebViewFragment {

    public LocalWebShareFragment() {
        NewShareDisBean bean = ConfigManager.getInstance().getShareDisBean();
        setArguments(buildArgs(bean != null ? bean.getTab_name() : null, bean != null ? bean.getLanding_page() : null,
                false, true, true));
    }
}

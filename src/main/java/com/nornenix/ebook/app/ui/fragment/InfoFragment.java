package com.nornenix.ebook.app.ui.fragment;

import android.widget.TextView;

import com.nornenix.ebook.app.bean.User;
import com.nornenix.ebook.app.ui.BaseFragment;

import app.account.UserManager;

import muguayuedu.xsapps.co.R;

/**
 * The info ("mine") tab: the signed-in user's name, or the guest line when nobody is signed in.
 * refresh() reads the user again (MainActivity calls it when an account screen returns).
 */
public class InfoFragment extends BaseFragment {
    public TextView mUserNameTView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    public void initView() {
        mUserNameTView = mRootView.findViewById(R.id.info_user_name);
    }

    @Override
    public void initData() {
        refresh();
    }

    public void refresh() {
        if (mUserNameTView == null) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            mUserNameTView.setText(user.getName());
        } else {
            mUserNameTView.setText(R.string.info_guest);
        }
    }
}

package com.nornenix.ebook.app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alretia.videoplayer.ui.fragment.SameThHistoryTotalFragment;
import com.nornenix.ebook.app.bean.User;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.FragmentManagerActivity;
import com.nornenix.ebook.app.ui.activity.LoginActivity;
import com.nornenix.ebook.app.ui.activity.MyNewsActivity;
import com.nornenix.ebook.app.ui.activity.SetActivity;

import app.account.UserManager;
import app.util.ActivityNavigator;

import muguayuedu.xsapps.co.R;

/**
 * The info ("mine") tab: the signed-in user's nick name (or name), or the guest line when nobody is
 * signed in; tapping it opens the login, or for a user the nick name screen. The rows open the
 * messages and the settings, a user's phone screen, and the history, download, comic category and
 * listen history pages of FragmentManagerActivity.
 * refresh() reads the user again: MainActivity calls it when an account screen returns, and onResume
 * on each return to the tab (a logout in the settings ends the user there).
 */
public class InfoFragment extends BaseFragment implements View.OnClickListener {
    public TextView mUserNameTView;
    public View mChangePhoneView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    public void initView() {
        mUserNameTView = mRootView.findViewById(R.id.info_user_name);
        mUserNameTView.setOnClickListener(this);
        mRootView.findViewById(R.id.info_news).setOnClickListener(this);
        mRootView.findViewById(R.id.info_settings).setOnClickListener(this);
        mChangePhoneView = mRootView.findViewById(R.id.info_change_phone);
        mChangePhoneView.setOnClickListener(this);
        mRootView.findViewById(R.id.info_book_history).setOnClickListener(this);
        mRootView.findViewById(R.id.info_comic_history).setOnClickListener(this);
        mRootView.findViewById(R.id.info_book_downloads).setOnClickListener(this);
        mRootView.findViewById(R.id.info_comic_downloads).setOnClickListener(this);
        mRootView.findViewById(R.id.info_comic_categories).setOnClickListener(this);
        mRootView.findViewById(R.id.info_listen_history).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.info_user_name) {
            if (UserManager.getInstance().getUser() == null) {
                // Request 103: MainActivity refreshes this page when the login returns.
                getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), 103);
            } else {
                ActivityNavigator.startSetNickNameForResult(getActivity(), 103);
            }
        } else if (v.getId() == R.id.info_news) {
            MyNewsActivity.start(getContext());
        } else if (v.getId() == R.id.info_settings) {
            SetActivity.start(getContext());
        } else if (v.getId() == R.id.info_change_phone) {
            ActivityNavigator.startChangePhone(getContext());
        } else if (v.getId() == R.id.info_book_history) {
            FragmentManagerActivity.launch(getContext(), getString(R.string.info_book_history), FragmentManagerActivity.PAGE_BOOK_FOOTPRINT);
        } else if (v.getId() == R.id.info_comic_history) {
            FragmentManagerActivity.launch(getContext(), getString(R.string.info_comic_history), FragmentManagerActivity.PAGE_COMIC_FOOTPRINT);
        } else if (v.getId() == R.id.info_book_downloads) {
            FragmentManagerActivity.launch(getContext(), getString(R.string.info_book_downloads), FragmentManagerActivity.PAGE_BOOK_DOWNLOAD);
        } else if (v.getId() == R.id.info_comic_downloads) {
            FragmentManagerActivity.launch(getContext(), getString(R.string.info_comic_downloads), FragmentManagerActivity.PAGE_COMIC_DOWNLOAD);
        } else if (v.getId() == R.id.info_comic_categories) {
            FragmentManagerActivity.launch(getContext(), getString(R.string.info_comic_categories), FragmentManagerActivity.PAGE_COMIC_CATEGORIES);
        } else if (v.getId() == R.id.info_listen_history) {
            FragmentManagerActivity.launchWithExtras(getContext(), getString(R.string.info_listen_history),
                    FragmentManagerActivity.PAGE_PLAY_HISTORY, SameThHistoryTotalFragment.listenType());
        }
    }

    @Override
    public void initData() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        if (mUserNameTView == null) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            mUserNameTView.setText(UserManager.getInstance().getDisplayName());
        } else {
            mUserNameTView.setText(R.string.info_guest);
        }
        mChangePhoneView.setVisibility(user != null ? View.VISIBLE : View.GONE);
    }
}

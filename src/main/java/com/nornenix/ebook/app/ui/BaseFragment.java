package com.nornenix.ebook.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import app.ui.dialog.ClickCallback;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views and calls initView().
 * initData() follows at once, or, when isUseVisible(), the first time the fragment is visible
 * to the user.
 */
public abstract class BaseFragment extends Fragment {

    public View mRootView;
    public Unbinder mUnbinder;
    public boolean viewCreated;
    public boolean dataLoaded;
    public boolean eventBusRegistered;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    /** Whether initData() waits until the fragment is visible to the user. */
    public boolean isUseVisible() {
        return true;
    }

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public BaseActivity getSupportActivity() {
        return (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        viewCreated = true;
        if (!isUseVisible() || getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            loadData();
        }
    }

    private void loadData() {
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
            eventBusRegistered = true;
        }
    }

    public void unRegisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void showTipDialog(Context context, String message, ClickCallback ok, ClickCallback cancel, boolean single) {
        BaseActivity.showTipDialog(context, message, ok, cancel, single);
    }

    public void showTipDialog(Context context, String message, ClickCallback ok) {
        BaseActivity.showTipDialog(context, message, ok, null, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        dataLoaded = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBusRegistered && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

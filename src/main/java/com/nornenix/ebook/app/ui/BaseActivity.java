package com.nornenix.ebook.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.nornenix.ebook.app.widget.HeaderView;

import org.greenrobot.eventbus.EventBus;

import app.ui.dialog.ClickCallback;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout of getLayoutId(), binds the views, sets up the
 * immersion bar, then calls initView() and initData(). The toolbar of a header shows the title,
 * closes the screen on its back button and shows the menu of getToolBarMenuView().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public ImmersionBar mImmersionBar;
    public Unbinder mUnbinder;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Dialog mLoadingDialog;
    public boolean eventBusRegistered;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    /** A menu resource for the header's toolbar, or 0 for none. */
    public int getToolBarMenuView() {
        return 0;
    }

    /** Whether an edge swipe may close the screen; screens with their own side gestures say no. */
    public boolean isSwipeBackEnable() {
        return true;
    }

    /** Whether a touch outside the focused text field closes the keyboard. */
    public boolean isTouchHideKeybord() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isTouchHideKeybord()) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                focus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                    focus.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onItemMenuSelected(MenuItem item) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        initView();
        initData();
    }

    /** Sets the content view, binds the views and sets up the immersion bar. */
    public void init(@Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        mUnbinder = ButterKnife.bind(this);
        initImmersionBar();
    }

    public void initImmersionBar() {
        initImmersionBar(false);
    }

    public void initImmersionBar(boolean darkFont) {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(darkFont).supportActionBar(getSupportActionBar() != null).init();
    }

    public void initTopBarOnlyTitle(int headerId, int titleRes) {
        initTopBarOnlyTitle(headerId, getString(titleRes));
    }

    public void initTopBarOnlyTitle(int headerId, String title) {
        View view = findViewById(headerId);
        if (view instanceof HeaderView) {
            initTopBarOnlyTitle((HeaderView) view);
            ((HeaderView) view).mTitleTxt.setText(title);
        } else if (view instanceof Toolbar) {
            initToolbar((Toolbar) view);
            ((Toolbar) view).setTitle(title);
        }
    }

    public void initTopBarOnlyTitle(HeaderView headerView) {
        if (headerView != null && headerView.mToolbar != null) {
            initToolbar(headerView.mToolbar);
        }
    }

    private void initToolbar(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        int menuId = getToolBarMenuView();
        if (menuId != 0) {
            toolbar.getMenu().clear();
            try {
                toolbar.inflateMenu(menuId);
            } catch (Resources.NotFoundException e) {
                // not a menu resource: the toolbar stays without a menu
            }
            toolbar.setOnMenuItemClickListener(item -> {
                onItemMenuSelected(item);
                return true;
            });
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

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * A message with an OK button, and a cancel button unless single; each button calls its
     * callback (either may be null) and closes the dialog.
     */
    public static void showTipDialog(Context context, String message, ClickCallback ok, ClickCallback cancel, boolean single) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (ok != null) {
                        ok.onClick();
                    }
                });
        if (!single) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                if (cancel != null) {
                    cancel.onClick();
                }
            });
        }
        builder.show();
    }

    public static void showTipDialog(Context context, String message, ClickCallback ok) {
        showTipDialog(context, message, ok, null, false);
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        hideLoading();
        if (eventBusRegistered && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}

package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.nornenix.ebook.app.ui.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.UserManager;
import app.util.ActivityNavigator;
import app.util.EventMessage;
import app.util.toast.ToastUtil;
import muguayuedu.xsapps.co.R;

/**
 * Login by name and password, or as a guest; register and password reset open from here.
 */
public class LoginActivity extends BaseActivity {
    public static final int REQUEST_REGISTER = 1;

    public EditText mNameET;
    public EditText mPasswordET;

    public static void start(Context context) {
        ActivityNavigator.startLogin(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        registerEventBus(this);
        mNameET = findViewById(R.id.login_name);
        mPasswordET = findViewById(R.id.login_password);
        Intent intent = getIntent();
        String name = intent.getStringExtra(ActivityNavigator.loginNameKey());
        String password = intent.getStringExtra(ActivityNavigator.loginPasswordKey());
        if (name != null) {
            mNameET.setText(name);
        }
        if (password != null) {
            mPasswordET.setText(password);
        }
        findViewById(R.id.login_submit).setOnClickListener(v -> login());
        findViewById(R.id.login_guest).setOnClickListener(v -> {
            showLoading();
            UserManager.getInstance().loginAnonymously(false);
        });
        findViewById(R.id.login_register).setOnClickListener(
                v -> ActivityNavigator.startRegisterForResult(this, REQUEST_REGISTER));
        findViewById(R.id.login_forget).setOnClickListener(
                v -> ActivityNavigator.startRetrievePassword(this));
    }

    public void login() {
        String name = mNameET.getText().toString().trim();
        String password = mPasswordET.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(R.string.account_name_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(R.string.account_password_empty);
            return;
        }
        showLoading();
        UserManager.getInstance().loginWithPassword(name, password, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        if (!UserManager.loginResultTag().equals(message.getTag())) {
            return;
        }
        hideLoading();
        Object[] args = message.getArgs();
        boolean success = (Boolean) args[2];
        if (success) {
            finish();
        } else if (args[1] != null) {
            ToastUtil.showToastMessage(String.valueOf(args[1]));
        }
    }
}

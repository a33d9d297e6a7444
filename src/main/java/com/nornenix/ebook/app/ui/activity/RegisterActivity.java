package com.nornenix.ebook.app.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.nornenix.ebook.app.ui.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.UserManager;
import app.util.EventMessage;
import app.util.toast.ToastUtil;
import muguayuedu.xsapps.co.R;

/**
 * Registers a name and password; a registered user is logged in and the result goes back.
 */
public class RegisterActivity extends BaseActivity {
    public EditText mNameET;
    public EditText mPasswordET;
    public EditText mAgainPasswordET;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        registerEventBus(this);
        mNameET = findViewById(R.id.register_name);
        mPasswordET = findViewById(R.id.register_password);
        mAgainPasswordET = findViewById(R.id.register_password_again);
        findViewById(R.id.register_submit).setOnClickListener(v -> register());
    }

    public void register() {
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
        if (!password.equals(mAgainPasswordET.getText().toString().trim())) {
            ToastUtil.showToast(R.string.account_password_differ);
            return;
        }
        showLoading();
        UserManager.getInstance().loginWithPassword(name, password, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        if (!UserManager.loginResultTag().equals(message.getTag())) {
            return;
        }
        hideLoading();
        Object[] args = message.getArgs();
        if ((Boolean) args[2]) {
            setResult(RESULT_OK);
            finish();
        } else if (args[1] != null) {
            ToastUtil.showToastMessage(String.valueOf(args[1]));
        }
    }
}

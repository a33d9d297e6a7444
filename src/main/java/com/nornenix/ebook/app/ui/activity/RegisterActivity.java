package com.nornenix.ebook.app.ui.activity;

import android.widget.EditText;

import app.account.UserManager;
import muguayuedu.xsapps.co.R;

/**
 * Registers a name and password; a registered user is logged in and the result goes back.
 */
public class RegisterActivity extends AccountFormActivity {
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
        String name = textOf(mNameET);
        String password = textOf(mPasswordET);
        if (filled(name, R.string.account_name_empty) && newPasswordOk(password, mAgainPasswordET)) {
            showLoading();
            UserManager.getInstance().loginWithPassword(name, password, true);
        }
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}

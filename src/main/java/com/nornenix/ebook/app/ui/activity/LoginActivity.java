package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import app.account.UserManager;
import app.util.ActivityNavigator;
import muguayuedu.xsapps.co.R;

/**
 * Login by name and password, or as a guest; register and password reset open from here.
 */
public class LoginActivity extends AccountFormActivity {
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
        String name = textOf(mNameET);
        String password = textOf(mPasswordET);
        if (filled(name, R.string.account_name_empty) && filled(password, R.string.account_password_empty)) {
            showLoading();
            UserManager.getInstance().loginWithPassword(name, password, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            finish();
        }
    }
}

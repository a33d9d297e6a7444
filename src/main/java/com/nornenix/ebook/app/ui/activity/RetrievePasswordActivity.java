package com.nornenix.ebook.app.ui.activity;

import android.widget.EditText;

import app.util.ActivityNavigator;
import muguayuedu.xsapps.co.R;

/**
 * Logs in by phone and message code, then opens the password reset; a wrong code is refused by
 * the server's answer.
 */
public class RetrievePasswordActivity extends AccountFormActivity {
    public EditText mPhoneET;
    public EditText mCodeET;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initView() {
        registerEventBus(this);
        mPhoneET = findViewById(R.id.retrieve_phone);
        mCodeET = findViewById(R.id.retrieve_code);
        findViewById(R.id.retrieve_submit).setOnClickListener(v -> submit());
        bindCodeButton(findViewById(R.id.retrieve_send), mPhoneET);
    }

    public void submit() {
        loginByPhoneCode(mPhoneET, mCodeET);
    }

    @Override
    public void onLoginSuccess() {
        ActivityNavigator.startForgetPasswordDefault(this);
        finish();
    }
}

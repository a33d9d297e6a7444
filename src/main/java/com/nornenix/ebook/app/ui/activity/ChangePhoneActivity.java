package com.nornenix.ebook.app.ui.activity;

import android.widget.EditText;

import muguayuedu.xsapps.co.R;

/**
 * Binds a new phone: the phone and its message code go to the server as a phone login.
 */
public class ChangePhoneActivity extends AccountFormActivity {
    public EditText mPhoneET;
    public EditText mCodeET;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        registerEventBus(this);
        mPhoneET = findViewById(R.id.change_phone_phone);
        mCodeET = findViewById(R.id.change_phone_code);
        findViewById(R.id.change_phone_submit).setOnClickListener(v -> submit());
        bindCodeButton(findViewById(R.id.change_phone_send), mPhoneET);
    }

    public void submit() {
        loginByPhoneCode(mPhoneET, mCodeET);
    }
}

package com.nornenix.ebook.app.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.widget.MessageTimerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.UserManager;
import app.util.ActivityNavigator;
import app.util.EventMessage;
import app.util.toast.ToastUtil;
import muguayuedu.xsapps.co.R;

/**
 * Logs in by phone and message code, then opens the password reset; a wrong code is refused by
 * the server's answer.
 */
public class RetrievePasswordActivity extends BaseActivity {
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
        final MessageTimerView timer = findViewById(R.id.retrieve_send);
        timer.setOnClickListener(v -> {
            String phone = mPhoneET.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast(R.string.account_phone_empty);
                return;
            }
            timer.sendVerifyCode(phone);
        });
    }

    public void submit() {
        String phone = mPhoneET.getText().toString().trim();
        String code = mCodeET.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(R.string.account_phone_empty);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(R.string.account_code_empty);
            return;
        }
        showLoading();
        UserManager.getInstance().loginByPhoneCode(phone, code, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        if (!UserManager.loginResultTag().equals(message.getTag())) {
            return;
        }
        hideLoading();
        Object[] args = message.getArgs();
        if ((Boolean) args[2]) {
            ActivityNavigator.startForgetPasswordDefault(this);
            finish();
        } else if (args[1] != null) {
            ToastUtil.showToastMessage(String.valueOf(args[1]));
        }
    }
}

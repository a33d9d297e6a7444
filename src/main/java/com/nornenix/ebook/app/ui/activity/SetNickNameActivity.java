package com.nornenix.ebook.app.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.nornenix.ebook.app.ui.BaseActivity;

import app.account.UserManager;
import app.util.toast.ToastUtil;
import muguayuedu.xsapps.co.R;

/**
 * Sets the user's nick name in the stored user; the result goes back to the caller.
 */
public class SetNickNameActivity extends BaseActivity {
    public EditText mNickNameET;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_nick_name;
    }

    @Override
    public void initView() {
        mNickNameET = findViewById(R.id.nick_name);
        mNickNameET.setText(UserManager.getInstance().getDisplayName());
        findViewById(R.id.nick_name_submit).setOnClickListener(v -> submit());
    }

    public void submit() {
        String nickName = mNickNameET.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast(R.string.account_nick_name_empty);
            return;
        }
        UserManager manager = UserManager.getInstance();
        manager.updateProfile(manager.getUserName(), null, null, nickName);
        setResult(RESULT_OK);
        finish();
    }
}

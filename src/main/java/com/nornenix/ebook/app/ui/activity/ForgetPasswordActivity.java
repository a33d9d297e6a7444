package com.nornenix.ebook.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornenix.ebook.app.bean.User;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.widget.ClearEditText;

import app.account.UserManager;
import app.util.ActivityNavigator;
import app.util.toast.ToastUtil;
import muguayuedu.xsapps.co.R;

/**
 * Sets a new password for the stored user; the old one is asked for when the user has one.
 * Its views are bound by ForgetPasswordActivity_ViewBinding.
 */
public class ForgetPasswordActivity extends BaseActivity {
    public TextView mAccountET;
    public LinearLayout mOldPasswordLayout;
    public ClearEditText mOldPasswordET;
    public ClearEditText mPasswordET;
    public ClearEditText mAgainPasswordET;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        User user = UserManager.getInstance().getUser();
        mAccountET.setText(UserManager.getInstance().getMaskedUserName());
        boolean hasOld = user != null && !TextUtils.isEmpty(user.getPwd());
        mOldPasswordLayout.setVisibility(hasOld ? View.VISIBLE : View.GONE);
        String msg = getIntent().getStringExtra(ActivityNavigator.forgetPasswordMessageKey());
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToastMessage(msg);
        }
    }

    public void menuClick(View view) {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            ActivityNavigator.startLogin(this);
            return;
        }
        String password = AccountFormActivity.textOf(mPasswordET);
        if (mOldPasswordLayout.getVisibility() == View.VISIBLE
                && !AccountFormActivity.textOf(mOldPasswordET).equals(user.getPwd())) {
            ToastUtil.showToast(R.string.account_old_password_wrong);
            return;
        }
        if (!AccountFormActivity.newPasswordOk(password, mAgainPasswordET)) {
            return;
        }
        UserManager.getInstance().updatePassword(user.getName(), password);
        finish();
    }
}

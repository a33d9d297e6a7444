package com.nornenix.ebook.app.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.widget.MessageTimerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.UserManager;
import app.util.EventMessage;
import app.util.toast.ToastUtil;
import muguayuedu.xsapps.co.R;

/**
 * What the account screens share: the checks of their form fields (each shows its message when it
 * fails) and the handling of the login result that UserManager posts.
 */
public abstract class AccountFormActivity extends BaseActivity {

    public static String textOf(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** Whether the text is filled in; shows the message when it is empty. */
    public static boolean filled(String text, int emptyMessage) {
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(emptyMessage);
            return false;
        }
        return true;
    }

    /** Whether a new password is filled in and typed the same again. */
    public static boolean newPasswordOk(String password, EditText againET) {
        if (!filled(password, R.string.account_password_empty)) {
            return false;
        }
        if (!password.equals(textOf(againET))) {
            ToastUtil.showToast(R.string.account_password_differ);
            return false;
        }
        return true;
    }

    /** The message code button sends a code to the phone of the field, once it is filled in. */
    public void bindCodeButton(final MessageTimerView timer, final EditText phoneET) {
        timer.setOnClickListener(v -> {
            String phone = textOf(phoneET);
            if (filled(phone, R.string.account_phone_empty)) {
                timer.sendVerifyCode(phone);
            }
        });
    }

    /** Logs in by the phone and message code of the fields, once both are filled in. */
    public void loginByPhoneCode(EditText phoneET, EditText codeET) {
        String phone = textOf(phoneET);
        String code = textOf(codeET);
        if (filled(phone, R.string.account_phone_empty) && filled(code, R.string.account_code_empty)) {
            showLoading();
            UserManager.getInstance().loginByPhoneCode(phone, code, false);
        }
    }

    /** What a confirmed login does here: closes the screen. */
    public void onLoginSuccess() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        if (!UserManager.loginResultTag().equals(message.getTag())) {
            return;
        }
        hideLoading();
        Object[] args = message.getArgs();
        if ((Boolean) args[2]) {
            onLoginSuccess();
        } else if (args[1] != null) {
            ToastUtil.showToastMessage(String.valueOf(args[1]));
        }
    }
}

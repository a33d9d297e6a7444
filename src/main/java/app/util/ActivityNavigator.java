/*
 * Starts the account screens, the read-end screen and WantReadBookActivity from one place,
 * building each Intent and attaching extras. Each extra key is rebuilt on every call by
 * decodeString from the shared encodedStrings table. The public key accessors decode the same
 * table slices that the start methods write with, so a screen can read back what was put in. The
 * ForResult methods need an Activity so a reply can come back; the rest accept any Context.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nornenix.ebook.app.ui.activity.ChangePhoneActivity;
import com.nornenix.ebook.app.ui.activity.ForgetPasswordActivity;
import com.nornenix.ebook.app.ui.activity.LoginActivity;
import com.nornenix.ebook.app.ui.activity.RegisterActivity;
import com.nornenix.ebook.app.ui.activity.RetrievePasswordActivity;
import com.nornenix.ebook.app.ui.activity.SetNickNameActivity;
import com.nornenix.ebook.app.ui.activity.WantReadBookActivity;
import com.nornenix.ebook.app.ui.book.BookReadEndActivity;

import app.account.UserManager;
import app.reader.cache.ChapterCache;
import com.nornenix.ebook.app.app.AppContext;
import muguayuedu.xsapps.co.R;

/**
 * 集中管理 Activity 跳转.
 */
public class ActivityNavigator {

    /**
     * Read only through decodeString; each key is a slice of this table, so editing one value
     * changes every key whose slice covers it.
     */
    private static short[] encodedStrings = {1041, 1035, 1078, 1041, 1055, 1040, 1036, 1164, 1174, 1184, 1180, 1152, 5633, 5639, 5649, 5638, 5658, 5653, 5657, 5649, 5634, 5651, 5633, 5633, 5637, 5661, 5632, 5654, 1326, 1331, 1326, 1334, 1343};

    /**
     * Returns the values from index i up to but not including i1, each XORed with i2; the result
     * length is i1 minus i.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] result = new char[i1 - i];
        for (int j = 0; j < i1 - i; j++) {
            result[j] = (char) (encodedStrings[i + j] ^ i2);
        }
        return new String(result);
    }

    /** Extra keys of the account screens, read back by the screens they open. */
    public static String loginNameKey() {
        // Same slice and XOR key as the username extra in startLoginWithAccount, so the two must
        // change together.
        return decodeString(12, 20, 5748);
    }

    public static String loginPasswordKey() {
        // Must match the password extra slice written in startLoginWithAccount.
        return decodeString(20, 28, 5746);
    }

    public static String forgetPasswordMessageKey() {
        // Must match the message extra slice written in startForgetPassword.
        return decodeString(28, 33, 1370);
    }

    public static void startBookReadEnd(Context context) {
        Intent intent = new Intent(context, BookReadEndActivity.class);
        // The reader's night mode and the app's night skin, read at launch time and passed as
        // boolean extras; BookReadEndActivity takes either as night mode.
        boolean firstFlag = ChapterCache.isNightMode();
        intent.putExtra(decodeString(0, 7, 1144), firstFlag);
        boolean secondFlag = AppContext.getInstance().isNightMode();
        intent.putExtra(decodeString(7, 12, 1253), secondFlag);
        context.startActivity(intent);
    }

    public static void startChangePhone(Context context) {
        context.startActivity(new Intent(context, ChangePhoneActivity.class));
    }

    public static void startForgetPasswordDefault(Context context) {
        startForgetPassword(context, null);
    }

    //普通登录
    public static void startLogin(Context context) {
        // Both values are null, so LoginActivity opens with neither extra set.
        startLoginWithAccount(context, null, null);
    }

    public static void startLoginWithAccount(Context context, String username, String psw) {
        Intent intent = new Intent(context, LoginActivity.class);
        // An extra is added only when its value is non-null and non-empty, so an empty username
        // leaves the key absent instead of storing an empty string.
        if (!TextUtils.isEmpty(username)) intent.putExtra(decodeString(12, 20, 5748), username);
        if (!TextUtils.isEmpty(psw)) intent.putExtra(decodeString(20, 28, 5746), psw);
        context.startActivity(intent);
    }

    public static void startRegisterForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // The reply reaches this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startRetrievePassword(Context context) {
        context.startActivity(new Intent(context, RetrievePasswordActivity.class));
    }

    public static void startSetNickNameForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SetNickNameActivity.class), requestCode);
    }

    public static void startForgetPasswordWithHint(Context context) {
        // Same as startForgetPassword with a string resource as the message, so the extra is set
        // unless that resource is empty.
        startForgetPassword(context, AppUtils2.getStringRes(R.string.ub));
    }

    public static void startForgetPassword(Context context, String msg) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        if (!TextUtils.isEmpty(msg)) intent.putExtra(decodeString(28, 33, 1370), msg);
        context.startActivity(intent);
    }

    /**
     * 需要登录才能进入, 未登录则引导到登录页
     */
    public static void startWantReadBook(Context context, String content, boolean flag) {
        // When logged out the login screen opens instead, and content and flag are not passed on.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            WantReadBookActivity.start(context, content, flag);
        }
    }
}

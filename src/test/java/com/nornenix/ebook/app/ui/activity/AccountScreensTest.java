package com.nornenix.ebook.app.ui.activity;

import static com.nornenix.ebook.app.AppLauncher.openInfoTab;
import static com.nornenix.ebook.app.AppLauncher.openNext;
import static com.nornenix.ebook.app.AppLauncher.signOut;
import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.bean.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.account.UserManager;
import app.image.UrlBuilder;
import app.util.ActivityNavigator;
import muguayuedu.xsapps.co.R;
import okhttp3.HttpUrl;

/**
 * The account screens besides the login: register and password retrieval open from the login
 * screen's links, the nick name from the info tab's user line, the phone screen from its row there
 * (for a signed-in user), the password reset from ActivityNavigator.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::freshInstall);

    @Before
    public void noUser() {
        signOut();
    }

    private static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login screen as a guest opens it: the info tab's guest line. */
    private static LoginActivity openLogin() {
        MainActivity main = openInfoTab();
        main.infoFragment.mUserNameTView.performClick();
        return openNext(LoginActivity.class);
    }

    private static User storedUser(String password) {
        User user = new User();
        user.setUserid("u1");
        user.setName("reader");
        user.setPwd(password);
        user.save();
        UserManager.getInstance().loadUser();
        return user;
    }

    @Test
    public void registerRefusesDifferingPasswordsAndSendsNoResultWhenNoServerAnswers() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.login_register);
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginActivity.REQUEST_REGISTER, next.requestCode);
        assertEquals(RegisterActivity.class.getName(), next.intent.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next.intent).setup().get();
        register.mNameET.setText("reader");
        register.mPasswordET.setText("secret");
        register.mAgainPasswordET.setText("secrets");
        click(register, R.id.register_submit);
        assertEquals(register.getString(R.string.account_password_differ), ShadowToast.getTextOfLatestToast());
        assertNull(register.mLoadingDialog);

        local.server.close();
        try (LocalConfigServer closed = LocalConfigServer.closed()) {
            register.mAgainPasswordET.setText("secret");
            click(register, R.id.register_submit);
            assertTrue(register.mLoadingDialog.isShowing());
            waitFor(() -> !register.mLoadingDialog.isShowing());
        }
        assertEquals(register.getString(R.string.hh), ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(register).getResultCode());
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void aWrongMessageCodeIsRefusedByTheServerAndOpensNoPasswordReset() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.login_forget);
        RetrievePasswordActivity retrieve = openNext(RetrievePasswordActivity.class);
        retrieve.mPhoneET.setText("13800000000");
        retrieve.mCodeET.setText("000000");
        click(retrieve, R.id.retrieve_submit);
        waitFor(() -> !retrieve.mLoadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        String configPath = HttpUrl.parse(UrlBuilder.buildConfigUrl()).encodedPath();
        assertTrue(local.server.requested.contains(configPath));
        assertEquals(retrieve.getString(R.string.hh), ShadowToast.getTextOfLatestToast());
        assertFalse(retrieve.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void thePasswordResetAsksForTheOldPasswordAndStoresTheNewOne() {
        storedUser("old");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startForgetPasswordWithHint(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        assertEquals(reset.getString(R.string.ub), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reset.mOldPasswordLayout.getVisibility());

        reset.mOldPasswordET.setText("wrong");
        reset.mPasswordET.setText("new1");
        reset.mAgainPasswordET.setText("new1");
        click(reset, R.id.a03);
        assertEquals(reset.getString(R.string.account_old_password_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals("old", LitePal.findFirst(User.class).getPwd());

        reset.mOldPasswordET.setText("old");
        click(reset, R.id.a03);
        assertTrue(reset.isFinishing());
        assertEquals("new1", LitePal.findFirst(User.class).getPwd());
    }

    @Test
    public void theNickNameIsStoredAndGoesBackAsResult() {
        storedUser("old");
        MainActivity main = openInfoTab();
        main.infoFragment.mUserNameTView.performClick();
        SetNickNameActivity nick = openNext(SetNickNameActivity.class);
        assertEquals("reader", nick.mNickNameET.getText().toString());

        nick.mNickNameET.setText(" ");
        click(nick, R.id.nick_name_submit);
        assertEquals(nick.getString(R.string.account_nick_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());

        nick.mNickNameET.setText("Moon");
        click(nick, R.id.nick_name_submit);
        assertTrue(nick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        assertEquals("Moon", LitePal.findFirst(User.class).getNickName());
        assertEquals("Moon", UserManager.getInstance().getDisplayName());
    }

    @Test
    public void aSignedInUsersPhoneRowOpensThePhoneScreenWhichRefusesAPhoneWithoutItsCode() {
        assertEquals(View.GONE, openInfoTab().infoFragment.mChangePhoneView.getVisibility());
        storedUser("old");
        MainActivity main = openInfoTab();
        main.infoFragment.mChangePhoneView.performClick();
        ChangePhoneActivity phone = openNext(ChangePhoneActivity.class);
        local.server.requested.clear();
        phone.mPhoneET.setText("13800000000");
        click(phone, R.id.change_phone_submit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(phone.getString(R.string.account_code_empty), ShadowToast.getTextOfLatestToast());
        assertNull(phone.mLoadingDialog);
        assertTrue(local.server.requested.isEmpty());
    }
}

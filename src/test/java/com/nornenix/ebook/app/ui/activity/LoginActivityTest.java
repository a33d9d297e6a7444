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
import android.os.Looper;

import com.nornenix.ebook.app.AppLauncher;
import com.nornenix.ebook.app.LocalConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.account.UserManager;
import muguayuedu.xsapps.co.R;

/**
 * The login screen, opened from the info tab's guest line: it refuses a form without a password
 * before it asks the server, and a login the server does not confirm leaves the reader a guest.
 * The info tab shows the signed-in user once the login screen returns.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginWithEmptyPasswordIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mNameET.setText("reader");
        activity.findViewById(R.id.login_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.account_password_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().loginInProgress);
    }

    @Test
    public void theLoginFormStartsBelowTheBarOverIt() {
        signOut();
        openInfoTab().infoFragment.mUserNameTView.performClick();
        LoginActivity login = openNext(LoginActivity.class);
        int[] at = new int[2];
        login.mNameET.getLocationInWindow(at);
        assertTrue(login.getSupportActionBar().isShowing());
        assertTrue(at[1] >= login.getSupportActionBar().getHeight());
    }

    @Test
    public void aLoginTheServerDoesNotConfirmLeavesTheReaderAGuest() throws Exception {
        signOut();
        MainActivity main = openInfoTab();
        main.infoFragment.mUserNameTView.performClick();
        LoginActivity login = openNext(LoginActivity.class);

        try (LocalConfigServer server = new LocalConfigServer()) {
            login.mNameET.setText("reader");
            login.mPasswordET.setText("secret");
            login.findViewById(R.id.login_submit).performClick();
            assertTrue(login.mLoadingDialog.isShowing());
            waitFor(() -> !login.mLoadingDialog.isShowing());
        }
        assertFalse(login.mLoadingDialog.isShowing());
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getUser());
        assertEquals(main.getString(R.string.info_guest), main.infoFragment.mUserNameTView.getText().toString());
    }

    @Test
    public void theInfoTabShowsTheUserOnceTheLoginReturns() throws Exception {
        signOut();
        try (LocalConfigServer server = new LocalConfigServer()) {
            MainActivity main = openInfoTab();
            main.infoFragment.mUserNameTView.performClick();
            ShadowActivity.IntentForResult login = shadowOf(main).peekNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

            AppLauncher.signIn();
            shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
            assertEquals("reader", main.infoFragment.mUserNameTView.getText().toString());
        }
        signOut();
    }
}

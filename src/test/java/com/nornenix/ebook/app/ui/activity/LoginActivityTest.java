package com.nornenix.ebook.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.UserManager;
import muguayuedu.xsapps.co.R;

/** The login screen refuses a form without a password before it asks the server. */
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
}

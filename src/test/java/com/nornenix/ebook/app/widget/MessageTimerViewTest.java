package com.nornenix.ebook.app.widget;

import static com.nornenix.ebook.app.AppLauncher.openInfoTab;
import static com.nornenix.ebook.app.AppLauncher.openNext;
import static com.nornenix.ebook.app.AppLauncher.signOut;
import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.nornenix.ebook.app.AppLauncher;
import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.ui.activity.ChangePhoneActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import muguayuedu.xsapps.co.R;

/**
 * The message code button of the phone screen (a signed-in user's row of the info tab): it sends
 * the phone to the server; when the server does not confirm, the code's own error shows and the
 * button stays usable (no countdown).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTimerViewTest {
    /** Every request of the program goes to a server on 127.0.0.1 that answers an empty object. */
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::new);

    @After
    public void noUser() {
        signOut();
    }

    @Test
    public void anUnconfirmedCodeRequestShowsTheErrorAndStartsNoCountdown() throws Exception {
        AppLauncher.signIn();
        openInfoTab().infoFragment.mChangePhoneView.performClick();
        ChangePhoneActivity screen = openNext(ChangePhoneActivity.class);
        MessageTimerView timer = screen.findViewById(R.id.change_phone_send);
        assertEquals(screen.getString(R.string.gs), timer.mTimerView.getText().toString());

        screen.mPhoneET.setText("13800000000");
        timer.performClick();
        String failed = screen.getString(R.string.gr);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.gr), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, timer.mLoadingView.getVisibility());
        assertTrue(timer.isEnabled());
        assertEquals(screen.getString(R.string.gs), timer.mTimerView.getText().toString());
    }
}

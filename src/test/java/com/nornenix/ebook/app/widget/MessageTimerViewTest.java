package com.nornenix.ebook.app.widget;

import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.ui.activity.ChangePhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.ActivityNavigator;
import muguayuedu.xsapps.co.R;

/**
 * The message code button of the phone screen: it sends the phone to the server; when the server
 * does not confirm, the code's own error shows and the button stays usable (no countdown).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTimerViewTest {

    @Test
    public void anUnconfirmedCodeRequestShowsTheErrorAndStartsNoCountdown() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startChangePhone(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ChangePhoneActivity screen = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
        MessageTimerView timer = screen.findViewById(R.id.change_phone_send);
        assertEquals(screen.getString(R.string.gs), timer.mTimerView.getText().toString());

        try (LocalConfigServer server = new LocalConfigServer()) {
            screen.mPhoneET.setText("13800000000");
            timer.performClick();
            String failed = screen.getString(R.string.gr);
            waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(screen.getString(R.string.gr), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, timer.mLoadingView.getVisibility());
        assertTrue(timer.isEnabled());
        assertEquals(screen.getString(R.string.gs), timer.mTimerView.getText().toString());
    }
}

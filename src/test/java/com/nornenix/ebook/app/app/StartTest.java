package com.nornenix.ebook.app.app;

import static com.nornenix.ebook.app.AppLauncher.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.ui.activity.MainActivity;
import com.nornenix.ebook.app.ui.activity.WelComeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import muguayuedu.xsapps.co.R;

/**
 * The program's start as a user starts it: the manifest's application (AppContext) and its
 * launcher (WelComeActivity), the consent, then MainActivity and its tabs. Every request of the
 * start goes to a small server on 127.0.0.1 that answers an empty config.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::freshInstall);

    private static WelComeActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        assertEquals(WelComeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WelComeActivity> controller = Robolectric.buildActivity(WelComeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static View consentButton(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(R.id.a9b);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static MainActivity acceptAndOpenMain() throws InterruptedException {
        WelComeActivity splash = launch();
        View agree = consentButton(splash);
        assertNotNull(agree);
        agree.performClick();
        waitUntil(() -> nextStarted() != null);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void freshInstallShowsTheSplashWithItsConsent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        WelComeActivity splash = launch();
        assertNotNull(consentButton(splash));
        TextView version = splash.getWindow().getDecorView().findViewById(R.id.a9f);
        assertEquals(splash.getString(R.string.v8, splash.getString(R.string.app_name)), version.getText().toString());
        assertNull(nextStarted());
    }

    @Test
    public void acceptingLeadsToMainActivityWithItsTabs() throws Exception {
        MainActivity main = acceptAndOpenMain();
        assertNull(consentButton(main));
        for (int id : new int[]{R.id.vi, R.id.vk, R.id.vh, R.id.vj}) {
            assertTrue(main.mBottomNavigationView.getMenu().findItem(id).isVisible());
        }
        assertFalse(main.mBottomNavigationView.getMenu().findItem(R.id.vl).isVisible());
        assertEquals(4, main.mSViewPager.getAdapter().getCount());
    }

    @Test
    public void eachTabOpensWhenItsItemIsSelected() throws Exception {
        MainActivity main = acceptAndOpenMain();
        int[] items = {R.id.vk, R.id.vh, R.id.vj, R.id.vi};
        Class<?>[] pages = {com.nornenix.ebook.app.ui.fragment.MainStoreFragment.class,
                com.nornenix.ebook.app.ui.fragment.MainCategoryFragment.class,
                com.nornenix.ebook.app.ui.fragment.InfoFragment.class,
                com.nornenix.ebook.app.ui.fragment.HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.mBottomNavigationView.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            int position = main.mSViewPager.getCurrentItem();
            Fragment page = (Fragment) main.mSViewPager.getAdapter().instantiateItem(main.mSViewPager, position);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed() && page.getView() != null && page.getView().isShown());
        }
    }

    @Test
    public void aStartLeftWithoutAcceptingAsksAgain() {
        launch();
        assertNotNull(consentButton(launch()));
    }

    @Test
    public void aLaterStartSkipsTheConsent() throws Exception {
        acceptAndOpenMain();
        WelComeActivity again = launch();
        assertNull(consentButton(again));
        waitUntil(() -> nextStarted() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

package com.nornenix.ebook.app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.ui.activity.WelComeActivity;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.controller.AdDisplayManager;
import ad.controller.AdTypeChecker;
import ad.controller.GdtSdkInitializer;
import ad.controller.GroMoreSdkInitializer;
import app.account.ServerConfig;
import app.account.SettingHelper;
import app.ads.model.AdSlotConfig;

/**
 * The start's splash ad slot: the launcher screen, once its presenter has picked a slot, loads it
 * through the ad layer and the placeholder ad lands in the screen's ad container.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdStartTest {

    /** An open-screen spot type, as AdTypeChecker itself reads it from its own table. */
    static String openScreenType() throws Exception {
        Method decode = AdTypeChecker.class.getDeclaredMethod("decode", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, 82, 85, 242);
    }

    /** Points every server host of the start at this machine, through the channel setting ServerConfig reads first. */
    static void serversOnThisMachine() throws Exception {
        Method decode = ServerConfig.class.getDeclaredMethod("decodeString", int.class, int.class, int.class);
        decode.setAccessible(true);
        SettingHelper.putValue((String) decode.invoke(null, 998, 1014, 7306), "http://127.0.0.1:1/");
    }

    @Test
    public void splashSlotPlacesItsAdInTheLauncherScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        // The screen's startup tasks sync with the server.
        serversOnThisMachine();
        // What the bootstrap does once the GDT app id is configured.
        GdtSdkInitializer.initGdt("1");
        WelComeActivity activity = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.showAdResult(true, new AdSlotConfig(openScreenType(), "1"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.mAdContainer.getChildCount());
        assertEquals("Ad", ((TextView) activity.mAdContainer.getChildAt(0)).getText().toString());
    }

    @Test
    public void placeholderOpenScreenAdClosesAndTheMainScreenOpens() throws Exception {
        serversOnThisMachine();
        // What the bootstrap does once the GroMore app id is configured.
        GroMoreSdkInitializer.initGroMore("1");
        WelComeActivity activity = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The open-screen type AdDisplayManager hands to BannerAd1, as it reads it from its own table.
        Method decode = AdDisplayManager.class.getDeclaredMethod("$", int.class, int.class, int.class);
        decode.setAccessible(true);

        activity.showAdResult(true, new AdSlotConfig((String) decode.invoke(null, 3, 5, 4061), "1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.mAdContainer.getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        GroMoreSdkInitializer.resetGroMore();
    }
}

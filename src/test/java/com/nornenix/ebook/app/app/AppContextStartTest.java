package com.nornenix.ebook.app.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lzy.okgo.OkGo;
import com.tr.pridatec.sdk.TrCommentSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.ads.common.SdkFacade;
import app.image.CrashHandler;

/** The program's start, as the manifest names it: AppContext.onCreate and its init steps. */
@RunWith(RobolectricTestRunner.class)
public class AppContextStartTest {

    @Test
    public void startSetsUpTheClientAndRegistersTheHosts() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();

        assertSame(app, AppContext.getInstance());
        // initNetwork: every request gets the 5 s timeouts and no retry.
        assertEquals(5000, OkGo.getInstance().getOkHttpClient().readTimeoutMillis());
        assertEquals(0, OkGo.getInstance().getRetryCount());
        // initSdks: the comment SDK reaches the app through AppHostAdapter.
        assertSame(app, TrCommentSdk.getAppContext());
        // ... and its facade, which the comment views ask for the user, login and night mode.
        assertSame(app, SdkFacade.getContext());
    }

    @Test
    public void anExceptionOnAnotherThreadIsAppendedToTheCrashLog() throws Exception {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // initPlatform installs the handler on a pool thread.
        for (int i = 0; i < 100 && CrashHandler.instance == null; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        // app.crash's handler, in front of this one, drops crashes in the first 20 s of uptime.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("shelf sync failed");
        });
        worker.start();
        worker.join();

        // The record is written on a pool thread.
        File log = new File(CrashHandler.buildLogFileName(app));
        String text = "";
        for (int i = 0; i < 200 && !text.contains("shelf sync failed"); i++) {
            Thread.sleep(50);
            text = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(text.contains("shelf sync failed"));
    }
}

package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.core.internal.base.util.FilePaths;
import sdk.core.monitor.crash.upload.ReportSender;
import sdk.monitor.crash.core.SdkConfig;
import sdk.monitor.crash.core.report.payload.PayloadManager;

/**
 * A thrown exception reaches the installed CrashHandler, whose DefaultCrashCallback writes the
 * crash record (a JSON file with the stack) and notes the crash in the monitor's log file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashRecordTest {
    private Thread.UncaughtExceptionHandler previous;

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        CrashHandler.instance = null;
    }

    @Test
    public void thrownExceptionLeavesACrashRecord() throws Exception {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        Application app = RuntimeEnvironment.getApplication();
        ReportSender.instance = null; // built again on this test's application
        CrashHandler.instance = null; // the start of an earlier test may have built it already
        SdkConfig.init(app);
        PayloadManager.init(app);
        CrashHandler.getInstance().setCallback(new DefaultCrashCallback(app));
        SystemClock.sleep(30000); // CrashHandler skips crashes within 20 s of the last one (starting at -1)

        Thread thread = new Thread(() -> {
            throw new IllegalStateException("disk full");
        }, "reader");
        thread.start();
        thread.join(10000);

        File[] records = FilePaths.getSecondaryFile(app).listFiles();
        assertEquals(1, records.length);
        String record = new String(Files.readAllBytes(records[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(record, record.contains("disk full"));
        String log = new String(Files.readAllBytes(FilePaths.getPrivateFile(app).toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("java") && log.contains("reader"));
    }
}

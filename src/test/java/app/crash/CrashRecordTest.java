package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.nornenix.ebook.app.app.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import sdk.core.internal.base.util.FilePaths;
import sdk.core.monitor.crash.upload.ReportSender;
import sdk.monitor.crash.core.report.payload.PayloadManager;

/**
 * From the start: AppContext installs the CrashHandler with its DefaultCrashCallback; a thrown
 * exception reaches it, and the callback writes the crash record (a JSON file with the stack)
 * and notes the crash in the monitor's log file.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CrashRecordTest {
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void setUp() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // what an earlier start of this test run built; a process starts only once
        CrashHandler.instance = null;
        ReportSender.instance = null;
        PayloadManager.instance = null;
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        CrashHandler.instance = null;
    }

    @Test
    public void thrownExceptionLeavesACrashRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppContext);
        // the start installs the handler and its callback on a pool thread
        for (int i = 0; i < 200 && !(CrashHandler.instance != null
                && CrashHandler.instance.mCrashHandler instanceof DefaultCrashCallback
                && ((DefaultCrashCallback) CrashHandler.instance.mCrashHandler).context == app); i++) {
            Thread.sleep(50);
        }
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() == CrashHandler.instance);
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

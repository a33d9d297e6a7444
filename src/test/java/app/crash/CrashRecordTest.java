package app.crash;

import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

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
import sdk.core.internal.base.util.FileUtils;
import sdk.core.monitor.crash.upload.ReportSender;
import sdk.monitor.crash.core.report.payload.PayloadManager;

/**
 * From the start: AppContext installs the CrashHandler with its DefaultCrashCallback; a thrown
 * exception reaches it, and the callback writes the crash record (a JSON file with the stack)
 * and notes the crash in the monitor's log file; a record an earlier run stored is sent at the
 * next start and then removed.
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

    @Test
    public void recordStoredByAnEarlierRunIsSentAtTheStart() throws Exception {
        final List<String> received = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // before the start: the app's files folder (Robolectric's data folder of the package)
            // holds a crash record, stored the way ReportSender.buildPayload stores one while the
            // process dies
            final File filesDir = RuntimeEnvironment.getTempDirectory()
                    .createIfNotExists("muguayuedu.xsapps.co-dataDir").resolve("files").toFile();
            Context beforeStart = new ContextWrapper(null) {
                @Override
                public File getFilesDir() {
                    return filesDir;
                }
            };
            FileUtils.saveJson(FilePaths.getSecondaryFile(beforeStart), FilePaths.generateTimestampId(),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/crash",
                    new JSONObject().put("stack", "disk full"), false);

            File records = FilePaths.getSecondaryFile(RuntimeEnvironment.getApplication());
            waitFor(() -> !received.isEmpty() && records.list() != null && records.list().length == 0);
            File[] left = records.listFiles();
            assertTrue(received.toString(), received.toString().contains("disk full"));
            assertEquals(0, left == null ? 0 : left.length);
        } finally {
            server.stop(0);
        }
    }
}

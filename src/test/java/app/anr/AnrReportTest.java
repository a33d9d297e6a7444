package app.anr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import sdk.core.internal.base.util.FilePaths;
import sdk.core.monitor.crash.upload.ReportSender;
import sdk.monitor.crash.core.AnrCallback;
import sdk.monitor.crash.core.CrashConfig;
import sdk.monitor.crash.core.SdkConfig;
import sdk.monitor.crash.core.report.payload.PayloadManager;

/**
 * When the system marks the process as not responding (its main thread blocked), the ANR
 * monitor builds an ANR report with the main thread's stack, sends it to the upload address (a
 * local server here), removes the stored copy once sent and tells the listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = AnrReportTest.NotRespondingActivityManager.class)
public class AnrReportTest {

    /** The system's view: this process is not responding. */
    @Implements(ActivityManager.class)
    public static class NotRespondingActivityManager extends ShadowActivityManager {
        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            ActivityManager.ProcessErrorStateInfo info = new ActivityManager.ProcessErrorStateInfo();
            info.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
            info.pid = Process.myPid();
            info.shortMsg = "Input dispatching timed out";
            return Collections.singletonList(info);
        }
    }

    @Test
    public void notRespondingProcessGetsAnAnrReportSent() throws Exception {
        final List<String> received = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            received.add(body.toString("UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences(sdk.core.monitor.crash.SdkConfig.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(sdk.core.monitor.crash.SdkConfig.KEY_UPLOAD_URL,
                            "http://127.0.0.1:" + server.getAddress().getPort() + "/anr").commit();
            ReportSender.instance = null; // built again on this test's application
            SdkConfig.init(app);
            PayloadManager.init(app);
            final List<String> heard = new ArrayList<>();
            SdkConfig.getInstance().getListeners().add(new AnrCallback() {
                @Override
                public void onCrash(CrashConfig type, String stack, Thread thread) {
                    heard.add(type.getName() + " " + stack.trim());
                }
            });

            assertTrue(new AnrMonitor(app).reportAnr(100, null, 2));

            // A monitor that an earlier start left polling in this sandbox may report the same ANR.
            assertTrue(heard.toString(), heard.contains("anr Input dispatching timed out"));
            boolean sent = false;
            for (String report : received) {
                sent |= report.contains("Input dispatching timed out") && report.contains("AnrReportTest");
            }
            assertTrue(received.toString(), sent);
            File[] left = FilePaths.getSecondaryFile(app).listFiles();
            assertEquals(0, left == null ? 0 : left.length);
        } finally {
            server.stop(0);
        }
    }
}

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

import com.nornenix.ebook.app.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import sdk.core.internal.base.util.FilePaths;
import sdk.core.monitor.crash.upload.ReportSender;
import sdk.monitor.crash.core.AnrCallback;
import sdk.monitor.crash.core.CrashConfig;
import sdk.monitor.crash.core.SdkConfig;

/**
 * From the start: AppContext starts the ANR monitor; when the system marks the process as not
 * responding (its main thread blocked), the monitor's poll builds an ANR report with the main
 * thread's stack, sends it to the upload address (a local server here), removes the stored copy
 * once sent and tells the listeners.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = AnrReportTest.NotRespondingActivityManager.class)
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
            ReportSender.instance = null; // what an earlier start of this test run built
            final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
            SdkConfig.getInstance().getListeners().add(new AnrCallback() {
                @Override
                public void onCrash(CrashConfig type, String stack, Thread thread) {
                    heard.add(type.getName() + " " + stack.trim());
                }
            });
            Application app = RuntimeEnvironment.getApplication();
            assertTrue(app instanceof AppContext);
            app.getSharedPreferences(sdk.core.monitor.crash.SdkConfig.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(sdk.core.monitor.crash.SdkConfig.KEY_UPLOAD_URL,
                            "http://127.0.0.1:" + server.getAddress().getPort() + "/anr").commit();

            // the monitor the start began polls every 5 s
            boolean sent = false;
            File[] left = null;
            for (int i = 0; i < 600 && !(sent && (left == null || left.length == 0)); i++) {
                Thread.sleep(50);
                synchronized (received) {
                    for (String report : received) {
                        sent |= report.contains("Input dispatching timed out") && report.contains("AnrReportTest");
                    }
                }
                left = FilePaths.getSecondaryFile(app).listFiles();
            }
            assertTrue(received.toString(), sent);
            assertTrue(heard.toString(), heard.contains("anr Input dispatching timed out"));
            assertEquals(0, left == null ? 0 : left.length);
        } finally {
            server.stop(0);
            SdkConfig.getInstance().getListeners().clear();
        }
    }
}

package app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.cache.config.AppSettings;
import app.cache.store.RecordDatabase;
import app.crash.CrashHandler;
import app.crash.DefaultCrashCallback;
import app.image.ReportAgent;

import com.google.gson.Gson;
import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.bean.BigDataAgentBean;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * From the start: an activity coming to the foreground makes ReportAgent report it; the events
 * are stored by RecordDatabase, sent as a batch by UploadScheduler to the report host of the
 * app's report config (a local server here), and marked sent once it answers; with no server
 * they stay stored for the next try.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class EventBatchUploadTest {
    private HttpServer server;

    @Before
    public void setUp() {
        // the reporting state an earlier start of this test run left behind
        ReportAgent.instance = null;
        AppSettings.appContext = null;
        RecordDatabase.instance = null;
        UploadScheduler.instance = null;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        ReportAgent.instance = null;
        AppSettings.appContext = null;
        if (RecordDatabase.instance != null && RecordDatabase.instance.helper != null) {
            RecordDatabase.instance.helper.close();
        }
        RecordDatabase.instance = null;
        UploadScheduler.instance = null;
    }

    private static String successKey() throws Exception {
        // the key the uploader checks, read through its own decoder
        Method decode = ReportUploader.class.getDeclaredMethod("decodeString", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, 247, 253, 3553);
    }

    /**
     * The report config as the server gives it (its host pointed here, a batch every second),
     * then the start, then an activity brought to the foreground.
     */
    private static void start(String host) throws Exception {
        String config = new JSONObject().put("host", host).put("rep_interval", 1).toString();
        ReportAgent.getInstance().setConfig(new Gson().fromJson(config, BigDataAgentBean.class));
        ReportAgent.getInstance().setEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppContext);
        // the start registers its activity callbacks on a pool thread, before it sets the crash callback
        for (int i = 0; i < 200 && !(CrashHandler.instance != null
                && CrashHandler.instance.mCrashHandler instanceof DefaultCrashCallback
                && ((DefaultCrashCallback) CrashHandler.instance.mCrashHandler).context == app); i++) {
            Thread.sleep(50);
        }
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean waitForCount(int expected) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (RecordDatabase.getInstance().getCount() == expected) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void storedBatchIsSentAndMarkedSent() throws Exception {
        final String answer = new JSONObject().put(successKey(), 1).toString();
        final AtomicInteger posts = new AtomicInteger();
        final CountDownLatch received = new CountDownLatch(1);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            if (body.size() > 0 && exchange.getRequestURI().getQuery() != null) {
                posts.incrementAndGet();
            }
            byte[] out = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
            received.countDown();
        });
        server.start();
        start("http://127.0.0.1:" + server.getAddress().getPort() + "/report");

        assertTrue(received.await(10, TimeUnit.SECONDS));
        assertTrue("records marked sent", waitForCount(0));
        assertTrue(posts.get() >= 1);
    }

    @Test
    public void recordsStayStoredWhenNoServerAnswers() throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        start("http://127.0.0.1:" + port + "/report");

        // the foreground's two events: the heartbeat and the activity
        assertTrue(waitForCount(2));
        Thread.sleep(1500);
        assertEquals(2, RecordDatabase.getInstance().getCount());
    }
}

package app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.cache.config.CacheConfigBuilder;
import app.cache.store.RecordDatabase;
import sdk.analytics.Analytics;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Events given to Analytics are stored by RecordDatabase, sent as a batch by UploadScheduler to
 * the host set through Analytics.setAppKey (a local server here), and marked sent once it
 * answers; with no server they stay stored for the next try.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBatchUploadTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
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

    private static void start(String host) {
        Application app = RuntimeEnvironment.getApplication();
        Analytics.init(app, "user1", "1.0", "test", "cn");
        Analytics.setAppKey(host);
        Analytics.setInstance(new CacheConfigBuilder().setTtlMillis(0).build());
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

        Analytics.onEvent("open");
        Analytics.onEvent("read");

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

        Analytics.onEvent("open");

        assertTrue(waitForCount(1));
        Thread.sleep(500);
        assertEquals(1, RecordDatabase.getInstance().getCount());
    }
}

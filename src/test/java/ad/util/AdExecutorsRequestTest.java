package ad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AdExecutors sets up OkGo and fetches bodies through it (OkGo stand-in over okhttp). */
@RunWith(RobolectricTestRunner.class)
public class AdExecutorsRequestTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ok", exchange -> {
            byte[] body = "{\"slot\":7}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        AdExecutors.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void successfulResponseGivesItsBody() throws Exception {
        assertEquals("{\"slot\":7}", AdExecutors.requestString(base + "/ok"));
        JSONObject json = AdExecutors.requestJson(base + "/ok");
        assertEquals(7, json.getInt("slot"));
    }

    @Test
    public void failedResponseOrNoServerGivesNull() {
        assertNull(AdExecutors.requestString(base + "/missing"));
        assertNull(AdExecutors.requestJson(base + "/missing"));
        server.stop(0);
        assertNull(AdExecutors.requestString(base + "/ok"));
    }
}

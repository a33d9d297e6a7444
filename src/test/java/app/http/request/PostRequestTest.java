package app.http.request;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.component.network.core.base.http.HttpResponse2;

/**
 * PostRequest (the request the ad SDK's event uploader sends its batches with) sends its body
 * and headers to its URL and returns the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PostRequestTest {
    private HttpServer server;
    private final AtomicReference<String> seen = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            seen.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("X-Id") + " " + body.toString("UTF-8"));
            byte[] out = "answer".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void postSendsItsBodyAndReturnsTheAnswer() {
        PostRequest request = new PostRequest(new OkHttpClient());
        request.setUrl(base() + "/upload");
        request.addHeader("X-Id", "7");
        request.setBodyBytes("application/octet-stream", "batch".getBytes(StandardCharsets.UTF_8));

        HttpResponse2 response = request.execute();

        assertEquals("answer", response.getBody());
        assertEquals("POST /upload 7 batch", seen.get());
    }
}

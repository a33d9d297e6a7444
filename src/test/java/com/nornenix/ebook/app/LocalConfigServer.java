package com.nornenix.ebook.app;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;

import org.junit.rules.ExternalResource;

import app.net.HttpClient;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * For the tests of the start: a server on 127.0.0.1 that answers every request with an empty
 * JSON object; while it runs, HttpClient sends every request of the program to it.
 */
public class LocalConfigServer implements AutoCloseable {
    /** The path of each request sent here. */
    public final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private final ServerSocket server;
    private final OkHttpClient savedClient;
    private final OkHttpClient savedOkGoClient = OkGo.getInstance().getOkHttpClient();
    private final String answer;

    public LocalConfigServer() throws Exception {
        this("{}");
    }

    /** A closed port on this machine: nothing answers the requests of the program and of OkGo. */
    public static LocalConfigServer closed() throws Exception {
        LocalConfigServer closed = new LocalConfigServer(null);
        OkGo.getInstance().setOkHttpClient(HttpClient.client);
        return closed;
    }

    /**
     * A server for a fresh install: the key-value stand-in keeps its store across the tests of one
     * run, so it starts empty, as on a fresh install.
     */
    public static LocalConfigServer freshInstall() throws Exception {
        LocalConfigServer server = new LocalConfigServer();
        MMKV.defaultMMKV().clear().commit();
        return server;
    }

    /** A server that answers every request with the given JSON (none: the port is closed). */
    public LocalConfigServer(String answer) throws Exception {
        this.answer = answer;
        server = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(30000);
        final int port = server.getLocalPort();
        if (answer == null) {
            server.close();
        } else {
            Thread thread = new Thread(this::serve);
            thread.setDaemon(true);
            thread.start();
        }
        savedClient = HttpClient.client;
        HttpClient.client = savedClient.newBuilder().addInterceptor(chain -> {
            requested.add(chain.request().url().encodedPath());
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                in.read(new byte[8192]);
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (Exception e) {
                return;
            }
        }
    }

    @Override
    public void close() throws Exception {
        HttpClient.client = savedClient;
        OkGo.getInstance().setOkHttpClient(savedOkGoClient);
        server.close();
    }

    /** A rule that gives each test the server start makes (in server) and closes it after the test. */
    public static final class PerTest extends ExternalResource {
        private final Callable<LocalConfigServer> start;
        public LocalConfigServer server;

        public PerTest(Callable<LocalConfigServer> start) {
            this.start = start;
        }

        @Override
        protected void before() throws Throwable {
            server = start.call();
        }

        @Override
        protected void after() {
            try {
                server.close();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

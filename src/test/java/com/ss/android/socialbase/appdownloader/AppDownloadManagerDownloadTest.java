package com.ss.android.socialbase.appdownloader;

import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.socialbase.downloader.depend.DownloadListenerAdapter;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

/** A download started through the download library's entry point fetches a file from a local server, telling its listener each step. */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadManagerDownloadTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void startTaskFetchesUrlIntoSavePathTellingStartAndProgress() throws Exception {
        byte[] body = new byte[150_000];
        new Random(11).nextBytes(body);
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10_000);
            Thread serving = new Thread(() -> serveOnce(server, body));
            serving.start();

            File dir = temp.newFolder("apk");
            List<String> steps = new ArrayList<>();
            Outcome listener = new Outcome() {
                @Override
                public void onStart(DownloadInfo info) { steps.add("start"); }

                @Override
                public void onProgress(DownloadInfo info) { steps.add("progress"); }
            };
            AtomicReference<String> outcome = listener.outcome;
            DownloadTaskBuilder builder = new DownloadTaskBuilder(RuntimeEnvironment.getApplication(),
                    "http://127.0.0.1:" + server.getLocalPort() + "/book.apk")
                    .fileName("book.apk").savePath(dir.getPath())
                    .listener(listener);

            int id = AppDownloadManager.getInstance().startTask(builder);

            waitFor(() -> outcome.get() != null);
            serving.join(5_000);

            assertNotEquals(0, id);
            assertEquals("success", outcome.get());
            assertEquals("start", steps.get(0));
            assertTrue(steps.contains("progress"));
            File saved = new File(dir, "book.apk");
            assertTrue(saved.isFile());
            assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void pausedDownloadGoesOnFromWhereItStopped() throws Exception {
        byte[] body = new byte[20 * 1024];
        new Random(12).nextBytes(body);
        List<String> ranges = new ArrayList<>();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10_000);
            Thread serving = new Thread(() -> {
                serveSlowly(server, body, ranges);
                serveSlowly(server, body, ranges);
            });
            serving.start();

            File dir = temp.newFolder("slow");
            Outcome listener = new Outcome();
            AtomicReference<String> outcome = listener.outcome;
            int id = AppDownloadManager.getInstance().startTask(new DownloadTaskBuilder(RuntimeEnvironment.getApplication(),
                    "http://127.0.0.1:" + server.getLocalPort() + "/slow.apk")
                    .fileName("slow.apk").savePath(dir.getPath())
                    .listener(listener));
            Downloader downloader = Downloader.getInstance(RuntimeEnvironment.getApplication());
            waitFor(() -> downloader.getDownloadInfo(id).getCurBytes() > 0);
            AppDownloadManager.getInstance().controlTask(RuntimeEnvironment.getApplication(), id, 1);
            waitFor(() -> outcome.get() != null);
            assertEquals("paused", outcome.get());
            long kept = downloader.getDownloadInfo(id).getCurBytes();

            outcome.set(null);
            AppDownloadManager.getInstance().controlTask(RuntimeEnvironment.getApplication(), id, -2);
            waitFor(() -> outcome.get() != null);
            serving.join(10_000);

            assertEquals("success", outcome.get());
            assertEquals("[Range: bytes=" + kept + "-]", ranges.toString());
            assertArrayEquals(body, Files.readAllBytes(new File(dir, "slow.apk").toPath()));
        }
    }

    /** Keeps how the download ended, or that it paused. */
    private static class Outcome extends DownloadListenerAdapter {
        final AtomicReference<String> outcome = new AtomicReference<>();

        @Override
        public void onPause(DownloadInfo info) { outcome.set("paused"); }

        @Override
        public void onSuccessed(DownloadInfo info) { outcome.set("success"); }

        @Override
        public void onFailed(DownloadInfo info, BaseException e) { outcome.set("failed " + e); }

        @Override
        public void onCanceled(DownloadInfo info) { outcome.set("canceled"); }
    }

    /** Sends the body from where the request asks, 1 KB each 50 ms, until the client stops reading. */
    private static void serveSlowly(ServerSocket server, byte[] body, List<String> ranges) {
        try (Socket s = server.accept()) {
            int from = answer(s, body, ranges);
            OutputStream out = s.getOutputStream();
            for (int i = from; i < body.length; i += 1024) {
                out.write(body, i, Math.min(1024, body.length - i));
                out.flush();
                Thread.sleep(50);
            }
        } catch (Exception ignored) {
            // the client closing the connection ends the answer
        }
    }

    private static void serveOnce(ServerSocket server, byte[] body) {
        try (Socket s = server.accept()) {
            answer(s, body, new ArrayList<>());
            OutputStream out = s.getOutputStream();
            out.write(body);
            out.flush();
        } catch (Exception ignored) {
            // the test's assertions report a download that did not happen
        }
    }

    /**
     * Reads the request's line and headers, noting a Range header in ranges, and writes the answer's
     * head for the body from where that range starts; returns the start.
     */
    private static int answer(Socket s, byte[] body, List<String> ranges) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
        int from = 0;
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            if (line.startsWith("Range: bytes=")) {
                ranges.add(line);
                from = Integer.parseInt(line.substring(13, line.length() - 1));
            }
        }
        s.getOutputStream().write(((from > 0 ? "HTTP/1.1 206 Partial Content" : "HTTP/1.1 200 OK")
                + "\r\nContent-Type: application/octet-stream\r\nContent-Length: " + (body.length - from)
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        return from;
    }
}

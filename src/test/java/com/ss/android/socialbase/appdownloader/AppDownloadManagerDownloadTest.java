package com.ss.android.socialbase.appdownloader;

import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.socialbase.downloader.depend.DownloadListenerAdapter;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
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
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

/** A download started through the download library's entry point fetches a file from a local server. */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadManagerDownloadTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void startTaskFetchesUrlIntoSavePath() throws Exception {
        byte[] body = new byte[150_000];
        new Random(11).nextBytes(body);
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10_000);
            Thread serving = new Thread(() -> serveOnce(server, body));
            serving.start();

            File dir = temp.newFolder("apk");
            AtomicReference<String> outcome = new AtomicReference<>();
            DownloadTaskBuilder builder = new DownloadTaskBuilder(RuntimeEnvironment.getApplication(),
                    "http://127.0.0.1:" + server.getLocalPort() + "/book.apk")
                    .fileName("book.apk").savePath(dir.getPath())
                    .listener(new IDownloadListener() {
                        @Override
                        public void onSuccessed(DownloadInfo info) { outcome.set("success"); }

                        @Override
                        public void onFailed(DownloadInfo info, BaseException e) { outcome.set("failed " + e); }

                        @Override
                        public void onCanceled(DownloadInfo info) { outcome.set("canceled"); }
                    });

            int id = AppDownloadManager.getInstance().startTask(builder);

            waitFor(() -> outcome.get() != null);
            serving.join(5_000);

            assertNotEquals(0, id);
            assertEquals("success", outcome.get());
            File saved = new File(dir, "book.apk");
            assertTrue(saved.isFile());
            assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void pausedDownloadTellsItsListenerPaused() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10_000);
            Thread serving = new Thread(() -> serveSlowly(server));
            serving.start();

            AtomicReference<String> outcome = new AtomicReference<>();
            int id = AppDownloadManager.getInstance().startTask(new DownloadTaskBuilder(RuntimeEnvironment.getApplication(),
                    "http://127.0.0.1:" + server.getLocalPort() + "/slow.apk")
                    .fileName("slow.apk").savePath(temp.newFolder("slow").getPath())
                    .listener(new DownloadListenerAdapter() {
                        @Override
                        public void onPause(DownloadInfo info) { outcome.set("paused"); }

                        @Override
                        public void onFailed(DownloadInfo info, BaseException e) { outcome.set("failed " + e); }

                        @Override
                        public void onCanceled(DownloadInfo info) { outcome.set("canceled"); }
                    }));
            Downloader downloader = Downloader.getInstance(RuntimeEnvironment.getApplication());
            waitFor(() -> downloader.getDownloadInfo(id).getCurBytes() > 0);
            AppDownloadManager.getInstance().controlTask(RuntimeEnvironment.getApplication(), id, 1);
            waitFor(() -> outcome.get() != null);
            serving.join(10_000);

            assertEquals("paused", outcome.get());
        }
    }

    /** Sends a long body a little at a time until the client stops reading (at most about 5 s). */
    private static void serveSlowly(ServerSocket server) {
        try (Socket s = server.accept()) {
            OutputStream out = answer(s, 1_000_000);
            for (int i = 0; i < 100; i++) {
                out.write(new byte[1024]);
                out.flush();
                Thread.sleep(50);
            }
        } catch (Exception ignored) {
            // the client closing the connection ends the answer
        }
    }

    private static void serveOnce(ServerSocket server, byte[] body) {
        try (Socket s = server.accept()) {
            OutputStream out = answer(s, body.length);
            out.write(body);
            out.flush();
        } catch (Exception ignored) {
            // the test's assertions report a download that did not happen
        }
    }

    /** Reads the request's line and headers and writes the answer's head for a body of the given length. */
    private static OutputStream answer(Socket s, long length) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            // request line and headers are read and dropped
        }
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                + length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        return out;
    }
}

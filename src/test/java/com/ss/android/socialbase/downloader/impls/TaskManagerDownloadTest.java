package com.ss.android.socialbase.downloader.impls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.android.socialbase.downloader.constants.DownloadStatus2;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** A download the local server answers with an error fails through the tree's task manager and leaves no file. */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerDownloadTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void failedResponseReportsFailureAndLeavesNoFile() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10_000);
            Thread serving = new Thread(() -> serveOnce(server, "404 Not Found", new byte[0]));
            serving.start();

            File dir = temp.newFolder("missing");
            DownloadInfo info = new DownloadInfo.Builder("http://127.0.0.1:" + server.getLocalPort() + "/gone.apk")
                    .name("gone.apk").savePath(dir.getPath()).build();
            DownloadTask task = new DownloadTask(info);
            AtomicReference<BaseException> failure = new AtomicReference<>();
            task.addDownloadListener(1, new IDownloadListener() {
                @Override
                public void onSuccessed(DownloadInfo i) { }

                @Override
                public void onFailed(DownloadInfo i, BaseException e) { failure.set(e); }

                @Override
                public void onCanceled(DownloadInfo i) { }
            }, DownloadStatus2.MAIN, false);

            TaskManager manager = new TaskManager();
            manager.startTask(task);

            long end = System.currentTimeMillis() + 15_000;
            while (failure.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            serving.join(5_000);

            assertEquals(1004, failure.get().getErrorCode());
            assertEquals(-1, info.getStatus());
            assertFalse(new File(dir, "gone.apk").exists());
            assertFalse(new File(dir, info.getTempName()).exists());
            assertSame(task, manager.failedTasks.get(info.getId()));
        }
    }

    @Test
    public void resumingByMimeTypeRestartsEveryFailedDownloadOfThatType() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 4, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10_000);
            Thread serving = new Thread(() -> {
                for (int i = 0; i < 4; i++) {
                    serveOnce(server, "404 Not Found", new byte[0]);
                }
            });
            serving.start();

            TaskManager manager = new TaskManager();
            File dir = temp.newFolder("again");
            for (String name : new String[] {"a.apk", "b.apk"}) {
                DownloadInfo info = new DownloadInfo.Builder("http://127.0.0.1:" + server.getLocalPort() + "/" + name)
                        .name(name).savePath(dir.getPath()).build();
                info.setMimeType("application/vnd.android.package-archive");
                manager.startTask(new DownloadTask(info));
            }
            long end = System.currentTimeMillis() + 15_000;
            while (manager.failedTasks.size() < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(2, manager.failedTasks.size());

            manager.resumeFailedByMimeType(Collections.singletonList("application/vnd.android.package-archive"));
            assertEquals(0, manager.failedTasks.size());
            serving.join(15_000);
        }
    }

    private static void serveOnce(ServerSocket server, String status, byte[] body) {
        try (Socket s = server.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                // request line and headers are read and dropped
            }
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                    + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
        } catch (Exception ignored) {
            // the test's assertions report a download that did not happen
        }
    }
}

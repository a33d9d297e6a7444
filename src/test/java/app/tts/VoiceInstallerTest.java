package app.tts;

import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import app.config.ConfigManager;
import app.listener.InstallCallback;
import muguayuedu.xsapps.co.R;

/**
 * The voice package: with none installed, mode 2 asks to download it; the download goes through
 * the code's own downloader to the host the web config names, and a file that is no voice package
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceInstallerTest {

    /** Answers one GET with a zip that holds no voice, keeping the request line in requested[0]. */
    private static ServerSocket serveNoVoiceZip(final String[] requested) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("notes.txt"));
            out.write("no voice here".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        final byte[] body = zip.toByteArray();
        final ServerSocket server = new ServerSocket(0, 4, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(20000);
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                byte[] head = new byte[8192];
                int n = in.read(head);
                requested[0] = new String(head, 0, Math.max(0, n), StandardCharsets.UTF_8).split("\r\n")[0];
                OutputStream o = socket.getOutputStream();
                o.write(("HTTP/1.1 200 OK\r\nContent-Type: application/zip\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                o.write(body);
                o.flush();
            } catch (Exception e) {
                // the test fails on the missing request
            }
        });
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    /** The config points the voice package at the server; answers the package's address. */
    private static String offerVoiceFrom(ServerSocket server) throws Exception {
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/voice.zip";
        ConfigManager.getInstance().applyConfig(new JSONObject().put("web", new JSONObject()
                .put("bdaivoice2", url).put("svasize", 12)));
        return url;
    }

    private static VoiceInstaller installer(Activity activity) {
        return new VoiceInstaller(activity, new InstallCallback() {
            public void onLoadingStart() { }
            public void onLoadingEnd() { }
            public void onInitResult(boolean success, boolean fresh) { }
            public void onStart() { }
            public void onProgress(String utteranceId, int progress) { }
            public void onFinish() { }
            public void onError() { }
        });
    }

    @Test
    public void theVoicePackageIsDownloadedFromTheConfiguredHostAndABadOneRefused() throws Exception {
        final String[] requested = new String[1];
        final ServerSocket server = serveNoVoiceZip(requested);
        try {
            String url = offerVoiceFrom(server);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            VoiceInstaller installer = installer(activity);
            installer.startVoiceSetup();
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            String failed = activity.getString(R.string.c3);
            waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("GET /voice.zip HTTP/1.1", requested[0]);
            // The file came in whole; it is the install that refused it.
            assertEquals(Progress.FINISH, OkDownload.getInstance().getTask(url).progress.status);
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            assertFalse(installer.downloading);
            assertFalse(installer.voiceReady);
        } finally {
            server.close();
        }
    }

    @Test
    public void aDownloadThatAnEarlierRunLeftMidwayIsFetchedAgainWhenAsked() throws Exception {
        final String[] requested = new String[1];
        final ServerSocket server = serveNoVoiceZip(requested);
        try {
            String url = offerVoiceFrom(server);
            // What a run that ended while downloading left in the download store.
            Progress left = new Progress();
            left.tag = url;
            left.url = url;
            left.folder = OkDownload.getInstance().getFolder();
            left.status = Progress.LOADING;
            DownloadManager.getInstance().replace(left);

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            installer(activity).startVoiceSetup();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            String failed = activity.getString(R.string.c3);
            waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("GET /voice.zip HTTP/1.1", requested[0]);
            assertEquals(Progress.FINISH, OkDownload.getInstance().getTask(url).progress.status);
        } finally {
            server.close();
        }
    }
}

package app.ads.report;

import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.event.store.DatabaseHelper;
import app.settings.SdkContext;

import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.app.AppContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import privirio.privirio.bykvm_if122.bykvm_for12.upload.EventUploader;

/**
 * After the start (the manifest's AppContext): an ad event reported through AdEventReporter is
 * stored in the event store, sent as a batch by its record store through EventUploader to the
 * report host (a server on 127.0.0.1 here), and deleted once the server takes it; with no server
 * it stays stored and goes with the next send.
 */
@RunWith(RobolectricTestRunner.class)
public class AdEventUploadTest {
    private LocalConfigServer server;

    @Before
    public void freshEventLoop() throws Exception {
        // the event loop of an earlier test of this run holds that test's application
        SdkContext.ApplicationLocator.application = null;
        SdkContext.appContext = null;
        SdkContext.primaryStore = null;
        SdkContext.secondaryStore = null;
        SdkContext.firstStore = null;
        SdkContext.identity = null;
        Field db = DatabaseHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    /** The answer field EventUploader checks, read through its own decoder. */
    private static String codeKey() throws Exception {
        Method decode = EventUploader.class.getDeclaredMethod("decode", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, 214, 218, 8434);
    }

    private static int stored() {
        return SdkContext.getPrimaryStore().store.queryRecords(SdkContext.getPrimaryStore().slot, 0, null).size();
    }

    private static void reportAndSend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppContext);
        SdkContext.initContext(app);
        AdEventReporter.reportInit();
        assertTrue("event stored", waitFor(() -> stored() == 1));
        SdkContext.getPrimaryStore().flush();
    }

    @Test
    public void storedEventIsSentAndDeleted() throws Exception {
        server = new LocalConfigServer(new JSONObject().put(codeKey(), 20000).toString());
        reportAndSend();
        assertTrue("event sent and deleted", waitFor(() -> stored() == 0));
        assertFalse(server.requested.isEmpty());
    }

    @Test
    public void eventKeptWhenNoServerAnswersGoesWithTheNextSend() throws Exception {
        server = LocalConfigServer.closed();
        reportAndSend();
        Thread.sleep(1500);
        assertEquals(1, stored());

        server.close();
        server = new LocalConfigServer(new JSONObject().put(codeKey(), 20000).toString());
        SdkContext.getPrimaryStore().flush();
        assertTrue("kept event sent on the next send", waitFor(() -> stored() == 0));
    }
}

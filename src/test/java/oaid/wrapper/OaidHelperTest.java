package oaid.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Parcel;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import oaid.client.IdentifierClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * OaidHelper binds the device's id service and answers the OAID it gives; the service here is a
 * local binder that answers one id.
 */
@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdownNow();
        IdentifierClient.SingletonHolder.instance.service = null;
    }

    @Test
    public void oaidComesFromTheBoundIdService() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Binder idService = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeString("oaid-0001");
                return true;
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("id.service", "IdService"), idService);
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);

        OaidHelper.initialize(app);
        assertFalse(OaidHelper.isSupported());
        // the helper refuses the main thread, so it is asked from a worker
        String oaid = worker.submit(new Callable<String>() {
            @Override
            public String call() {
                return OaidHelper.getOaid(app);
            }
        }).get(10, TimeUnit.SECONDS);

        assertEquals("oaid-0001", oaid);
    }
}

package app.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device id helper answers a 32-digit hex id, and the same one again after the process
 * starts over.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    @After
    public void tearDown() {
        DeviceIdManager.instance = null;
    }

    @Test
    public void idIsHexAndStable() {
        Application app = RuntimeEnvironment.getApplication();
        String id = DeviceIdManager.getInstance(app).getDeviceId();
        assertTrue(id, id.matches("[0-9a-f]{32}"));

        DeviceIdManager.instance = null;
        assertEquals(id, DeviceIdManager.getInstance(app).getDeviceId());
    }
}

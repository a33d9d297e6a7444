package app.device.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nornenix.ebook.app.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the start (AppContext sets up AppContextHolder): DeviceIdentifier answers a device id built on
 * first use and kept, so later callers get the same one.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentifierTest {

    @Test
    public void deviceIdIsBuiltOnceAndKept() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);

        String id = DeviceIdentifier.getDeviceId();

        assertFalse(id.isEmpty());
        assertEquals(id, DeviceIdentifier.getDeviceId());
    }
}

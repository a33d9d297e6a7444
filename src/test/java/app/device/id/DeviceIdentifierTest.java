package app.device.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import app.device.AppContext2;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * DeviceIdentifier answers a device id built on first use and kept, so later callers get the
 * same one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceIdentifierTest {

    @Test
    public void deviceIdIsBuiltOnceAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppContext2.init(app);

        String id = DeviceIdentifier.getDeviceId();

        assertFalse(id.isEmpty());
        assertEquals(id, DeviceIdentifier.getDeviceId());
    }
}

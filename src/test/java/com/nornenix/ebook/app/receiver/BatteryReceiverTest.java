package com.nornenix.ebook.app.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The battery broadcast tells BatteryReceiver's listener only when the level (in percent of the
 * scale) changes.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {

    private static Intent battery(int level, int scale) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale);
    }

    @Test
    public void listenerIsToldOnlyWhenThePercentChanges() {
        final AtomicInteger told = new AtomicInteger();
        BatteryReceiver receiver = new BatteryReceiver(told::incrementAndGet);

        receiver.onReceive(RuntimeEnvironment.getApplication(), battery(50, 100));
        receiver.onReceive(RuntimeEnvironment.getApplication(), battery(100, 200));
        receiver.onReceive(RuntimeEnvironment.getApplication(), battery(40, 100));

        assertEquals(2, told.get());
        assertEquals(40, receiver.batteryLevel);
    }
}

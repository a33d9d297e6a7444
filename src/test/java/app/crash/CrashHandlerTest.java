package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import sdk.monitor.crash.core.AnrCallback;
import sdk.monitor.crash.core.CrashConfig;
import sdk.monitor.crash.core.SdkConfig;

/**
 * An exception thrown on a thread reaches the installed CrashHandler, which passes it to the
 * registered listeners and to its crash callback, then to the handler it replaced.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CrashHandlerTest {
    private Thread.UncaughtExceptionHandler previous;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                seen.add("previous " + e.getMessage());
            }
        });
        // the handler drops crashes in the first 20 s after boot
        SystemClock.sleep(30000);
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        CrashHandler.instance = null;
        SdkConfig.getInstance().getListeners().clear();
    }

    private void crashOnThread(String message) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        }, "worker");
        thread.start();
        thread.join(5000);
    }

    @Test
    public void thrownExceptionReachesListenersCallbackAndPreviousHandler() throws Exception {
        SdkConfig.getInstance().getListeners().add(new AnrCallback() {
            @Override
            public void onCrash(CrashConfig type, String stack, Thread thread) {
                seen.add(type.getName() + " " + thread.getName() + " " + stack.contains("boom"));
            }
        });
        CrashHandler.getInstance().setCallback(new CrashCallback() {
            @Override
            public boolean shouldHandle(Throwable throwable) {
                return true;
            }

            @Override
            public void onCrash(long time, Thread thread, Throwable throwable) {
                seen.add("record " + throwable.getMessage());
            }
        });

        crashOnThread("boom");

        assertEquals("[java worker true, record boom, previous boom]", seen.toString());
    }

    @Test
    public void secondCrashWithin20SecondsIsNotReportedButReachesPreviousHandler() throws Exception {
        SdkConfig.getInstance().getListeners().add((type, stack, thread) -> seen.add("report " + stack.contains("first")));
        CrashHandler.getInstance();
        crashOnThread("first");
        crashOnThread("second");
        assertEquals("[report true, previous first, previous second]", seen.toString());
        assertTrue(CrashHandler.getInstance().lastCrashTime > 0);
    }
}

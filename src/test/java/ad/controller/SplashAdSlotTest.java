package ad.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrelia.gg.sdk.TrAdSdk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.callback2.SplashAdListener;

/**
 * The launcher's splash slot: AdManager picks the loader for the slot's spot type, the SDK
 * stand-in loads its placeholder, and the view reaches the screen's container through the
 * listener, as WelComeActivity binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdSlotTest {

    /** A spot type as AdManager itself reads it from its own table. */
    static String spotType(Class<?> owner, int start, int end, int key) throws Exception {
        Method decode = owner.getDeclaredMethod("decodeString", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, start, end, key);
    }

    @Test
    public void splashSlotPlacesTheAdViewInTheContainer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TrAdSdk.preInit(app);
        // What the bootstrap does once the GDT app id is configured.
        GdtSdkInitializer.initGdt("1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout container = new FrameLayout(activity);
        final List<String> events = new ArrayList<>();

        AdManager adManager = new AdManager();
        adManager.load(activity, spotType(AdManager.class, 5, 20, 393), "1", new SplashAdListener() {
            @Override
            public void onAdViewBound(View view) {
                container.removeAllViews();
                container.addView(view);
            }

            @Override
            public void onAdReady() {
                events.add("ready");
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[ready]", events.toString());
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof TextView);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        adManager.release();
    }

    @Test
    public void unknownSpotTypeIsReportedAsAnError() {
        TrAdSdk.preInit(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        new AdManager().load(activity, "", "1", new SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }
        });
        assertEquals("[error 83001]", events.toString());
    }

    @Test
    public void aRunnableHandedToTheMainThreadFromAWorkerRunsOnceThere() throws Exception {
        final List<Thread> runs = new ArrayList<>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                MainThread.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        runs.add(Thread.currentThread());
                    }
                });
            }
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), runs);
    }
}

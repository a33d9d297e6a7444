package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenrelia.gg.sdk.TrAdSdk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.callback2.FullScreenAdListener;
import ad.controller.AdTypeChecker;
import ad.controller.GdtSdkInitializer;
import ad.controller.ForegroundAdController;

/**
 * A full-screen ad slot with a load interval: the first request loads, a second one within the
 * interval is turned away (reported as started) and loads nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadIntervalTest {

    /** An interstitial spot type, as AdTypeChecker itself reads it from its own table. */
    static String interstitialType() throws Exception {
        Method decode = AdTypeChecker.class.getDeclaredMethod("decode", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, 82, 85, 242);
    }

    @Test
    public void secondRequestWithinTheIntervalLoadsNothing() throws Exception {
        TrAdSdk.preInit(RuntimeEnvironment.getApplication());
        // What the bootstrap does once the GDT app id is configured (this spot type is served by
        // the GDT full-screen interstitial).
        GdtSdkInitializer.initGdt("1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        BannerLoader loader = new BannerLoader(activity, new FullScreenAdListener() {
            @Override
            public void onAdStart() {
                events.add("turned away");
            }

            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }
        }, "full");

        // 60: seconds between loads of this slot.
        loader.loadAd(interstitialType(), "1", 60, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ForegroundAdController first = loader.ad;
        assertEquals("[loaded]", events.toString());

        loader.loadAd(interstitialType(), "1", 60, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, turned away]", events.toString());
        assertSame(first, loader.ad);
    }
}

package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import ad.callback2.BannerAdListener;
import ad.controller.AdTypeChecker;
import ad.controller.GdtSdkInitializer;

/**
 * An interstitial as AdController loads it: loaded, shown on request, seen, and closed by the
 * user.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialLoaderTest {

    /** An interstitial spot type, as AdTypeChecker itself reads it from its own table. */
    static String interstitialType() throws Exception {
        Method decode = AdTypeChecker.class.getDeclaredMethod("decode", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, 82, 85, 242);
    }

    @Test
    public void interstitialIsShownOnRequestAndClosedByTheUser() throws Exception {
        TrAdSdk.preInit(RuntimeEnvironment.getApplication());
        // What the bootstrap does once the GDT app id is configured.
        GdtSdkInitializer.initGdt("1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        final SplashLoader[] loader = new SplashLoader[1];
        loader[0] = new SplashLoader(activity, new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
                loader[0].show(loader[0].activity);
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        }, "insert");

        loader[0].loadAd(interstitialType(), "1", 0, 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertNotNull(interstitial);
        assertTrue(interstitial.isShowing());
        assertEquals("[loaded, show]", events.toString());

        interstitial.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, show, closed]", events.toString());
        loader[0].destroy();
    }
}

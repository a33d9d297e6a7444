package lib.adsdk.core.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.gg.sdk.TrAdSdk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.controller.AdManager;
import ad.controller.CsjSdkInit;
import lib.adsdk.core.ads.listener.NativeAdListener;

/**
 * A page's banner as AdViewBanner loads it: the CSJ express banner is loaded, rendered and
 * shown, and the rendered view is placed in the page's ad container.
 */
@RunWith(RobolectricTestRunner.class)
public class InPageBannerTest {

    /** The CSJ banner spot type, as AdManager itself reads it from its own table. */
    static String csjBannerType() throws Exception {
        Method decode = AdManager.class.getDeclaredMethod("decodeString", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, 0, 3, 6304);
    }

    @Test
    public void bannerViewIsPlacedInTheContainerAndShown() throws Exception {
        TrAdSdk.preInit(RuntimeEnvironment.getApplication());
        // What the bootstrap does once the CSJ app id is configured.
        CsjSdkInit.init("1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LinearLayout adContainer = new LinearLayout(activity);
        final List<String> events = new ArrayList<>();

        BannerAdLoader loader = new BannerAdLoader(activity, new NativeAdListener() {
            @Override
            public void onAdLoaded(View view) {
                adContainer.removeAllViews();
                adContainer.addView(view);
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdError(int code, String msg) {
                events.add("error " + code);
            }
        }, "page");
        loader.loadAd(csjBannerType(), "1", 100, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[show]", events.toString());
        assertEquals(1, adContainer.getChildCount());
        assertEquals("Ad", ((TextView) adContainer.getChildAt(0)).getText().toString());
        loader.destroy();
    }
}

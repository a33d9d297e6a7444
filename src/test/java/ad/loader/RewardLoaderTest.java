package ad.loader;

import static org.junit.Assert.assertEquals;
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

import ad.callback2.RewardAdListener;
import ad.controller.AdTypeChecker;
import ad.controller.GdtSdkInitializer;

/**
 * A reward video as the reward manager loads it: loaded first, shown on request, and its reward
 * reported before the video closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardLoaderTest {

    /** A draw (reward video) spot type, as AdTypeChecker itself reads it from its own table. */
    static String drawType() throws Exception {
        Method decode = AdTypeChecker.class.getDeclaredMethod("decode", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, 90, 97, 6370);
    }

    @Test
    public void rewardIsReportedBeforeTheVideoCloses() throws Exception {
        TrAdSdk.preInit(RuntimeEnvironment.getApplication());
        // What the bootstrap does once the GDT app id is configured.
        GdtSdkInitializer.initGdt("1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        AdLoader loader = new AdLoader(activity, new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onRewardVerify() {
                events.add("reward");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }
        }, "reward");

        loader.loadAd(drawType(), "1", 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", events.toString());

        loader.closeAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, show, reward, close]", events.toString());
    }
}

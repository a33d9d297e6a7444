package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.nornenix.ebook.app.app.AppContext;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.PrefsHelper;

/**
 * An interstitial as AdController shows it from the bottom-sheet slot: the first request shows
 * the vendor's interstitial, a second one inside the slot's interval shows nothing, and one after
 * the interval shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialIntervalTest {

    /** A string of AdController's own table, read as AdController reads it. */
    static String decode(int start, int end, int key) throws Exception {
        Method decode = AdController.class.getDeclaredMethod("decode", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, start, end, key);
    }

    @Test
    public void secondInterstitialWaitsForTheInterval() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        RemoteConfig.getInstance().config = new JSONObject().put("bottomSheet", new JSONObject()
                .put("open", 1)
                .put("duration", 60)
                .put("slots", new JSONArray().put(new JSONObject().put("type", decode(180, 183, 6638)).put("id", "1"))));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdController.getInstance().showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, RemoteConfig.getInstance().getShowCount());

        AdController.getInstance().showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The last show is put back past the 60 s interval, under the key AdController keeps it.
        PrefsHelper.putString(decode(71, 104, 5704), String.valueOf(System.currentTimeMillis() - 61000));
        AdController.getInstance().showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(2, RemoteConfig.getInstance().getShowCount());
    }
}

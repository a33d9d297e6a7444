package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornenix.ebook.app.app.AppContext;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.novel.reader.core.callback.AdCloseListener;

/**
 * A page's banner as the shelf header runs it: AdRotator reads its slots off the main thread,
 * places the vendor's top ad in the header once shown, and the ad's close mark reaches the
 * page's close() through the one close listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfBannerTest {

    /** The slot type AdRotator loads, as it reads it from its own table. */
    static String rotatorType() throws Exception {
        Method decode = AdRotator.class.getDeclaredMethod("decode", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, 0, 3, 4937);
    }

    @Test
    public void bannerIsPlacedInTheHeaderAndItsCloseReachesThePage() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout header = new LinearLayout(activity);
        JSONObject section = new JSONObject()
                .put("open", 1)
                .put("slots", new JSONArray().put(new JSONObject().put("type", rotatorType()).put("id", "1")));
        final List<String> events = new ArrayList<>();
        final AdRotator rotator = new AdRotator();
        rotator.init(activity, header, section, new AdCloseListener() {
            @Override
            public void success() {
                events.add("shown");
            }

            @Override
            public void close() {
                events.add("closed");
                rotator.release();
            }
        }, false);

        // The slots are read on the pool thread, which then posts the first rotation.
        for (int i = 0; i < 200 && rotator.handler == null; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[shown]", events.toString());
        assertEquals(1, header.getChildCount());
        ViewGroup adView = (ViewGroup) header.getChildAt(0);
        assertEquals("Ad", ((TextView) adView.getChildAt(0)).getText().toString());

        // The config's "open" flag asks for a close mark.
        adView.getChildAt(1).performClick();
        assertEquals("[shown, closed]", events.toString());
        assertTrue(rotator.paused);
    }
}

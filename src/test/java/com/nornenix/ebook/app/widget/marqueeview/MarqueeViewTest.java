package com.nornenix.ebook.app.widget.marqueeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import muguayuedu.xsapps.co.R;

/**
 * The marquee reads its XML attributes by index from the app's MarqueeViewStyle and, once
 * started, shows the first notice and flips when it has more than one.
 */
@RunWith(RobolectricTestRunner.class)
public class MarqueeViewTest {

    @Test
    public void readsAttributesAndShowsFirstNotice() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mvInterval, "1500")
                .addAttribute(R.attr.mvAnimDuration, "300")
                .addAttribute(R.attr.mvGravity, "center")
                .build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqueeView view = new MarqueeView(activity, attrs);
        activity.setContentView(view);

        assertEquals(1500, view.flipInterval);
        assertTrue(view.customDuration);
        assertEquals(300, view.animDuration);
        assertEquals(Gravity.CENTER, view.gravity);

        view.showNotices(Arrays.asList("first", "second"));
        ShadowLooper.idleMainLooper();

        assertEquals("first", ((TextView) view.getChildAt(0)).getText().toString());
        assertEquals(300, view.getInAnimation().getDuration());
        assertTrue(view.isFlipping());
    }
}

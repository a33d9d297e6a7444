package com.nornenix.ebook.app.ui.book.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import app.ebook.core.common.reader.SizeChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reading area tells the reader first that it is laid out, then each new size. */
@RunWith(RobolectricTestRunner.class)
public class ReadBookLayoutTest {

    @Test
    public void firstLayoutIsReadyThenSizesFollow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReadBookLayout layout = new ReadBookLayout(activity);
        final List<String> calls = new ArrayList<>();
        layout.setOnSizeChangedListener(new SizeChangedListener() {
            @Override
            public void onSizeChanged(int width, int height) {
                calls.add("size " + width + "x" + height);
            }

            @Override
            public void onLayoutReady() {
                calls.add("ready");
            }
        });
        activity.setContentView(layout);
        layout.runAfterLayout();
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 500);
        layout.getViewTreeObserver().dispatchOnGlobalLayout();
        layout.runAfterLayout();
        layout.getViewTreeObserver().dispatchOnGlobalLayout();

        // One "ready" for the first pass; the pass after it reports the size instead.
        assertEquals(calls.indexOf("ready"), calls.lastIndexOf("ready"));
        assertEquals("ready", calls.get(calls.size() - 2));
        assertEquals("size 300x500", calls.get(calls.size() - 1));
    }
}

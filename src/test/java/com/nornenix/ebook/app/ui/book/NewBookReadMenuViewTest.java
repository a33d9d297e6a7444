package com.nornenix.ebook.app.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import muguayuedu.xsapps.co.R;

/**
 * The reader's menu binds every view its binding names; settings open their panel in place, and
 * the other buttons reach the reading screen; its labels break only between words.
 */
@RunWith(RobolectricTestRunner.class)
public class NewBookReadMenuViewTest {

    @Test
    public void settingsOpenTheirPanelAndOtherClicksReachTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewBookReadMenuView menu = new NewBookReadMenuView(activity);
        final List<Integer> clicks = new ArrayList<>();
        menu.setMenuCallback(new NewBookReadMenuView.MenuCallback() {
            @Override
            public void onMenuClick(View view) {
                clicks.add(view.getId());
            }

            @Override
            public void onMenuShown(boolean shown) {
            }
        });
        menu.show();
        // Clicks go through butterknife's DebouncingOnClickListener, which takes one click a frame
        // (its flag is static: each click is let settle, so no later test loses a click).
        assertEquals(View.VISIBLE, menu.mDefuaultLayout.getVisibility());
        assertEquals(3, menu.mPageTypeViews.size());

        menu.findViewById(R.id.fx).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, menu.mSetLayout.getVisibility());
        assertEquals(View.GONE, menu.mDefuaultLayout.getVisibility());
        assertTrue(clicks.isEmpty());

        menu.mPageTypeViews.get(2).performClick();
        ShadowLooper.idleMainLooper();
        menu.findViewById(R.id.fd).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, clicks.size());
        assertEquals(R.id.a8e, (int) clicks.get(0));

        menu.findViewById(R.id.fk).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void theMenusLabelsBreakOnlyBetweenWords() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewBookReadMenuView menu = new NewBookReadMenuView(activity);
        activity.setContentView(menu);
        menu.show();
        ShadowLooper.idleMainLooper();
        assertWordsWhole(menu);
    }

    /** Each shown label's lines start after a space (none starts inside a word). */
    private static void assertWordsWhole(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView label = (TextView) view;
            for (int line = 1; line < label.getLineCount(); line++) {
                assertEquals(label.getText().toString(), ' ', label.getText().charAt(label.getLayout().getLineStart(line) - 1));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertWordsWhole(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.nornenix.ebook.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;


/**
 * The screen bases call their subclasses' hooks in order: init (layout, views, immersion bar),
 * then initView, then initData; a fragment that waits for visibility loads its data only once
 * it is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreenTest {

    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void init(Bundle savedInstanceState) {
            super.init(savedInstanceState);
            calls.add("init");
        }

        @Override
        public void initView() {
            calls.add("initView");
            registerEventBus(this);
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Subscribe
        public void onEvent(String event) {
            calls.add(event);
        }
    }

    public static class Page extends BaseFragment {
        int dataLoads;

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData() {
            dataLoads++;
        }
    }

    @Test
    public void activityHooksRunInOrderAndEventBusIsReleased() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertEquals("init", screen.calls.get(0));
        assertEquals("initView", screen.calls.get(1));
        assertEquals("initData", screen.calls.get(2));
        assertNotNull(screen.mImmersionBar);

        EventBus.getDefault().post("event");
        assertTrue(screen.calls.contains("event"));
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void fragmentWaitsUntilVisible() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Page page = new Page();
        page.setUserVisibleHint(false);
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(0, page.dataLoads);
        assertEquals(screen, page.getSupportActivity());

        page.setUserVisibleHint(true);
        page.setUserVisibleHint(true);
        assertEquals(1, page.dataLoads);
    }
}

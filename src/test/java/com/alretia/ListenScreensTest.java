package com.alretia;

import static com.nornenix.ebook.app.AppLauncher.openInfoTab;
import static com.nornenix.ebook.app.AppLauncher.openNext;
import static com.nornenix.ebook.app.AppLauncher.startThroughConsent;
import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alretia.listen.fragment.ListenRankFragment;
import com.alretia.videoplayer.ui.fragment.SameThHistoryTotalFragment;
import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.bean.SameTjHistory;
import com.nornenix.ebook.app.ui.activity.FragmentManagerActivity;
import com.nornenix.ebook.app.ui.activity.MainActivity;
import com.nornenix.ebook.app.ui.fragment.MainStoreFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import app.config.ConfigManager;
import app.listen.util.ListenLinks;
import muguayuedu.xsapps.co.R;

/**
 * The listen pages: the store tab's listen page, there when the config holds the listen store, and
 * the listen history of the info tab's row.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenScreensTest {
    /** Every request of the program goes to a server on 127.0.0.1 that answers an empty object. */
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::new);

    @After
    public void clear() {
        ConfigManager.instance = null;
        LitePal.deleteAll(SameTjHistory.class);
    }

    private static Fragment page(ViewPager pager, int position) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void theListenStoreOfTheConfigAddsTheListenPageToTheStoreTab() throws Exception {
        ConfigManager.getInstance().applyConfig(new JSONObject().put("stores", new JSONArray().put(new JSONObject()
                .put("type", ListenLinks.listenStoreType()).put("data_yu", "http://127.0.0.1/"))));
        MainActivity main = startThroughConsent();
        main.mBottomNavigationView.setSelectedItemId(R.id.vk);
        shadowOf(Looper.getMainLooper()).idle();
        MainStoreFragment store = (MainStoreFragment) page(main.mSViewPager, main.mSViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, store.mTitleIndicatorView.mSwitchListenLayout.getVisibility());
        store.mTitleIndicatorView.mSwitchListenLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store.listenIdx, store.mViewPager.getCurrentItem());
        ListenRankFragment listen = (ListenRankFragment) page(store.mViewPager, store.listenIdx);
        waitFor(() -> listen.firstChild != null && listen.firstChild.listenAdapter != null);
        assertEquals(3, listen.mViewPager.getAdapter().getCount());
    }

    @Test
    public void theListenHistoryRowListsThePlayedListenPages() throws Exception {
        SameTjHistory played = new SameTjHistory();
        played.setType(SameThHistoryTotalFragment.listenType());
        played.setsId("1");
        played.setName("Night tales");
        played.setReadTime(System.currentTimeMillis());
        played.save();
        openInfoTab().infoFragment.mRootView.findViewById(R.id.info_listen_history).performClick();
        FragmentManagerActivity page = openNext(FragmentManagerActivity.class);
        SameThHistoryTotalFragment history = (SameThHistoryTotalFragment) page.getSupportFragmentManager().findFragmentById(R.id.n9);
        assertEquals(1, history.adapter.getData().size());
        assertEquals("Night tales", history.adapter.getItem(0).getName());
    }
}

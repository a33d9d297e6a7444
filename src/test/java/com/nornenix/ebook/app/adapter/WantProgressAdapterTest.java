package com.nornenix.ebook.app.adapter;

import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.bean.UploadProgressBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.collect.CollectManager;
import app.favorites.FavoriteManager;
import app.image.CacheStore;
import app.image.UrlBuilder;
import app.util.ChannelType;
import muguayuedu.xsapps.co.R;

/** The follow button of the comic rows of the want-to-read progress list. */
@RunWith(RobolectricTestRunner.class)
public class WantProgressAdapterTest {
    /** Every request of the program goes to a closed port on this machine: nothing answers. */
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::closed);

    @Test
    public void followAddsAComicWhoseIdIsACollectedBook() throws Exception {
        CollectManager.createCollectBook("7", "Book 7", "", 0);
        CacheStore.saveUrlData(UrlBuilder.buildPageUrl("7"), "{\"id\":\"7\",\"name\":\"Comic 7\"}");
        assertNull(FavoriteManager.findCollectById("7"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WantProgressAdapter adapter = new WantProgressAdapter(activity, ChannelType.comic);
        adapter.setNewData(Collections.singletonList(
                new Gson().fromJson("{\"bookId\":\"7\",\"bookName\":\"Comic 7\",\"threshold\":100}", UploadProgressBean.class)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.a72).performClick();
        assertTrue(waitFor(() -> FavoriteManager.findCollectById("7") != null));
    }
}

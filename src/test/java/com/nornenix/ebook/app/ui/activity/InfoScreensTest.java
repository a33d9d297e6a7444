package com.nornenix.ebook.app.ui.activity;

import static com.nornenix.ebook.app.AppLauncher.openInfoTab;
import static com.nornenix.ebook.app.AppLauncher.openNext;
import static com.nornenix.ebook.app.AppLauncher.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nornenix.ebook.app.AppLauncher;
import com.nornenix.ebook.app.LocalConfigServer;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.InitConfNews;
import com.nornenix.ebook.app.bean.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.account.UserManager;
import app.collect.CollectManager;
import app.image.UrlBuilder;
import muguayuedu.xsapps.co.R;

/**
 * The screens the info tab of MainActivity opens: the about page and its web pages, the skins
 * in the settings, the messages, and the logout.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::freshInstall);

    /** Clicks the view and starts the activity the click asked for, which must be of the given class. */
    private static <T extends Activity> T clickAndOpen(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        return openNext(expected);
    }

    @Test
    public void theAboutPageOpensThePrivacyPolicyInAWebPage() {
        SetActivity settings = clickAndOpen(openInfoTab(), R.id.info_settings, SetActivity.class);
        AbountActivity about = clickAndOpen(settings, R.id.set_about, AbountActivity.class);
        WebViewActivity web = clickAndOpen(about, R.id.yf, WebViewActivity.class);
        assertEquals(UrlBuilder.buildPrivacyInfo(), web.getIntent().getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void messagesListTheSavedNewsAndATapMarksOneRead() throws Exception {
        new Gson().fromJson("{\"nid\":\"n1\",\"title\":\"Welcome\",\"desc\":\"Hello\"}", InitConfNews.class).save();
        MyNewsActivity news = clickAndOpen(openInfoTab(), R.id.info_news, MyNewsActivity.class);
        waitUntil(() -> news.mAdapter.getData().size() == 1);
        assertFalse(LitePal.findAll(InitConfNews.class).get(0).isRead());
        news.mRecyclerView.measure(0, 0);
        news.mRecyclerView.layout(0, 0, 480, 800);
        news.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rs).performClick();
        assertTrue(LitePal.findAll(InitConfNews.class).get(0).isRead());
    }

    @Test
    public void logoutFromTheSettingsForgetsTheUserAndTheShelfAndTheInfoTabShowsTheGuest() throws Exception {
        AppLauncher.storeUser();
        CollectManager.createCollectBook("b1", "River Song", "/sdcard/river.txt", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.mBottomNavigationView.setSelectedItemId(R.id.vj);
        assertEquals("reader", main.infoFragment.mUserNameTView.getText().toString());

        SetActivity settings = clickAndOpen(main, R.id.info_settings, SetActivity.class);
        settings.findViewById(R.id.set_logout).performClick();
        ViewGroup decor = (ViewGroup) settings.getWindow().getDecorView();
        ConfirmPopupView popup = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ConfirmPopupView) {
                popup = (ConfirmPopupView) decor.getChildAt(i);
            }
        }
        assertNotNull(popup);
        findText(popup, settings.getString(android.R.string.ok)).performClick();
        String done = settings.getString(R.string.ip);
        waitUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserManager.getInstance().getUser());
        assertEquals(0, LitePal.count(CollectBook.class));
        // back on the info tab, the guest line stands where the user was
        controller.pause().resume();
        assertEquals(main.getString(R.string.info_guest), main.infoFragment.mUserNameTView.getText().toString());
    }

    @Test
    public void aSkinChosenInTheSettingsIsLoadedAndKept() throws Exception {
        SetActivity settings = clickAndOpen(openInfoTab(), R.id.info_settings, SetActivity.class);
        androidx.recyclerview.widget.RecyclerView skins = settings.findViewById(R.id.set_skins);
        skins.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        skins.layout(0, 0, 4000, 400);
        skins.getChildAt(2).performClick();
        assertEquals(app.util.AppUtils2.getSkinModels().get(2).getTag(), skin.support.SkinCompatManager.getInstance().getCurSkinName());
        assertEquals(2, app.util.PrefsHelper.getInt(com.nornenix.ebook.app.adapter.SwitchSkinAdapter.getSkinPositionKey(), 0));
        // The first is the default theme.
        skins.getChildAt(0).performClick();
        assertEquals("", skin.support.SkinCompatManager.getInstance().getCurSkinName());
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}

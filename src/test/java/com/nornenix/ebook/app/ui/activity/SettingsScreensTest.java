package com.nornenix.ebook.app.ui.activity;

import static com.nornenix.ebook.app.AppLauncher.openInfoTab;
import static com.nornenix.ebook.app.AppLauncher.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.User;
import com.nornenix.ebook.app.widget.AppCheckBox;
import com.nornenix.ebook.app.widget.HeaderView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.account.UserManager;
import app.collect.CollectManager;
import app.config.ConfigManager;
import app.image.UrlBuilder;
import app.net.CacheDirs;
import app.reader.cache.ChapterCache;
import app.ui.span.UserServiceSpan;
import app.util.FileManager;
import muguayuedu.xsapps.co.R;
import okhttp3.HttpUrl;

/**
 * The jobs of the settings screen (opened from the info tab): clearing the data, night mode, the
 * upgrade check and rating the app; and the user-service page the first-run consent links to.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::freshInstall);

    private static ActivityController<SetActivity> openSettings() {
        MainActivity main = openInfoTab();
        main.findViewById(R.id.info_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SetActivity.class, next).setup();
    }

    private boolean requested(String url) {
        return local.server.requested.contains(HttpUrl.get(url).encodedPath());
    }

    @Test
    public void clearingTheDataWithTheBoxLeftCheckedForgetsTheUserAndKeepsTheShelfAndTheBookCache() throws Exception {
        File book = new File(CacheDirs.getInstance().getTextDir(), "book1");
        book.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(book)) {
            out.write(new byte[2048]);
        }
        User user = new User();
        user.setUserid("u1");
        user.save();
        CollectManager.createCollectBook("b1", "River Song", "/sdcard/river.txt", 1);
        ActivityController<SetActivity> controller = openSettings();
        SetActivity settings = controller.get();
        settings.findViewById(R.id.set_clear_cache).performClick();
        ConfirmPopupView popup = (ConfirmPopupView) settings.mCacheClearPresenter.popupView;
        waitUntil(() -> ((AppCheckBox) popup.findViewById(R.id.jm)).isChecked());
        popup.findViewById(R.id.tv_confirm).performClick();
        String done = settings.getString(R.string.io);
        waitUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requested(UrlBuilder.buildRegisterUrl()));
        assertEquals(0, LitePal.count(User.class));
        assertNull(UserManager.getInstance().getUser());
        assertEquals(1, LitePal.count(CollectBook.class));
        // Back on the screen, the size shown is that of the book cache, which stays.
        controller.pause().resume();
        waitUntil(() -> FileManager.formatFileSize(2048).contentEquals(settings.mBookCacheSizeTxt.getText()));
    }

    @Test
    public void theSettingsHeaderIsTheOnlyBarAndShowsTheTitle() {
        SetActivity settings = openSettings().get();
        assertNull(settings.getSupportActionBar());
        HeaderView header = settings.findViewById(R.id.set_header);
        assertEquals(settings.getString(R.string.set_title), header.mTitleTxt.getText().toString());
    }

    @Test
    public void nightModeSetInTheSettingsIsKept() {
        SetActivity settings = openSettings().get();
        assertFalse(settings.mNightCheckBox.isChecked());
        settings.mNightCheckBox.performClick();
        assertTrue(ChapterCache.isNightMode());
        assertTrue(openSettings().get().mNightCheckBox.isChecked());
        settings.mNightCheckBox.performClick();
        assertFalse(ChapterCache.isNightMode());
    }

    @Test
    public void theUpgradeCheckAsksTheConfiguredHostAndSaysNoUpdateWhenItOffersNone() throws Exception {
        SetActivity settings = openSettings().get();
        settings.findViewById(R.id.set_upgrade).performClick();
        String latest = settings.getString(R.string.o);
        waitUntil(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requested(UrlBuilder.buildSettingsUrl()));
    }

    @Test
    public void ratingAsksTheConfiguredHostForStoresAndSaysWhenThereIsNone() throws Exception {
        SetActivity settings = openSettings().get();
        settings.findViewById(R.id.set_appraise).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String none = settings.getString(R.string.ig);
        waitUntil(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requested(UrlBuilder.buildPushUrl()));
        // The lookup showed the screen's loading and closed it when it ended.
        assertNotNull(settings.mLoadingDialog);
        assertFalse(settings.mLoadingDialog.isShowing());
    }

    @Test
    public void thePrivacyLinkOfTheFirstRunConsentOpensTheUserServicePageForThePrivacyPolicy() throws Exception {
        ConfigManager.instance = null; // a first run: no config in memory from an earlier test
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView consent = splash.getWindow().getDecorView().findViewById(R.id.a9c);
        Spanned text = (Spanned) consent.getText();
        for (UserServiceSpan link : text.getSpans(0, text.length(), UserServiceSpan.class)) {
            if (link.linkType == 2) {
                link.onClick(consent);
            }
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserServiceWebviewActivity.class.getName(), next.getComponent().getClassName());
        UserServiceWebviewActivity page = Robolectric.buildActivity(UserServiceWebviewActivity.class, next).setup().get();
        // Before the first config has come, the page shows its error view (with reload).
        waitUntil(() -> page.loadingView.errorView.getVisibility() == View.VISIBLE);
        assertNull(page.getSupportFragmentManager().findFragmentById(R.id.n9));
        assertEquals(splash.getString(R.string.m9), page.url);
        assertEquals(UrlBuilder.buildPrivacyInfo(), page.getPageUrl());
    }
}

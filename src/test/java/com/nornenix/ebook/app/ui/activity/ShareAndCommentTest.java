package com.nornenix.ebook.app.ui.activity;

import com.tr.pridatec.sdk.TrCommentActivity;
import com.tr.pridatec.sdk.TrCommentSdk;
import com.tr.pridatec.sdk.bean.TrSourceType;
import static com.nornenix.ebook.app.AppLauncher.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.milalor.ui.activity.ComicDetailActivity;
import com.nornenix.ebook.app.AppLauncher;
import com.nornenix.ebook.app.LocalConfigServer;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.widget.LieBianBottomShareDlg;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.ShareHelper;
import app.config.ConfigManager;
import app.image.UrlBuilder;
import app.util.PrefsHelper;
import muguayuedu.xsapps.co.R;

/**
 * Sharing and comments of the book detail page, under the real start: the share button opens the
 * system share sheet with the book, the comment block shows for a book when the config turns
 * comments on (its "all" link opens the comment SDK's screen for the book), the share tab the
 * share config adds, and the share dialog draws its share link as a QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndCommentTest {
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::freshInstall);

    private static BookDetailActivity openDetail(String id, String name) {
        Book book = new Book();
        book.setId(id);
        book.setName(name);
        BookDetailActivity.startDetailActivity(RuntimeEnvironment.getApplication(), book);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void shareButtonOfTheDetailPageSendsTheLoadedBook() throws Exception {
        local.server.close();
        local.server = new LocalConfigServer("{\"id\":\"1001\",\"name\":\"Sea Tales, revised\"}");
        BookDetailActivity detail = openDetail("1001", "Sea Tales");
        waitUntil(() -> "Sea Tales, revised".equals(detail.book.getName()));
        detail.findViewById(R.id.b5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sea Tales, revised"));
    }

    private ComicDetailActivity openComic(String id, String name) throws Exception {
        local.server.close();
        local.server = new LocalConfigServer("{\"id\":\"" + id + "\",\"name\":\"" + name + ", complete\"}");
        com.milalor.data.bean.ComicBean comic = new com.milalor.data.bean.ComicBean();
        comic.setId(id);
        comic.setName(name);
        ComicDetailActivity.startDetailActivity(RuntimeEnvironment.getApplication(), comic);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ComicDetailActivity detail = Robolectric.buildActivity(ComicDetailActivity.class, next).setup().get();
        waitUntil(() -> (name + ", complete").equals(detail.mNameTxt.getText().toString()));
        return detail;
    }

    @Test
    public void shareSheetOfTheComicDetailPageSendsTheComic() throws Exception {
        android.app.Activity detail = openComic("2001", "Night Harbor");
        detail.findViewById(R.id.en).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View share = detail.getWindow().getDecorView().findViewById(R.id.comic_detail_share);
        assertNotNull(share);
        share.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Night Harbor"));
        assertEquals(null, detail.getWindow().getDecorView().findViewById(R.id.comic_detail_share));
    }

    @Test
    public void cancelOfTheComicShareSheetClosesItWithoutSharing() throws Exception {
        ComicDetailActivity detail = openComic("2003", "Salt Road");
        detail.findViewById(R.id.en).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.getWindow().getDecorView().findViewById(R.id.comic_detail_share_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, detail.getWindow().getDecorView().findViewById(R.id.comic_detail_share));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void comicDetailPageShowsTheCommentsOfItsComicOnlyWhenTheConfigTurnsThemOn() throws Exception {
        ComicDetailActivity off = openComic("2002", "Glass Garden");
        assertEquals(View.GONE, off.mTopCommentLayout.getVisibility());
        ConfigManager.getInstance().applyConfig(new JSONObject("{\"flagF\":1}"));
        ComicDetailActivity on = openComic("2002", "Glass Garden");
        assertEquals(View.VISIBLE, on.mTopCommentLayout.getVisibility());
        on.mTopCommentLayout.findViewById(R.id.top_comment_all).performClick();
        Intent comments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrSourceType.Cartoon.name(), comments.getStringExtra("sourceType"));
        assertTrue(comments.getStringExtra("sourceId").endsWith("2002"));
        assertEquals("Glass Garden", comments.getStringExtra("sourceName"));
        ConfigManager.instance = null;
    }

    @Test
    public void comicListPageTheServerDoesNotHaveShowsItsErrorAndNoCommentBlock() throws Exception {
        ConfigManager.getInstance().applyConfig(new JSONObject("{\"comment\":1}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.milalor.ui.activity.ComicListDetailActivity.start(main, "list77", "Rainy Reads");
        Intent next = shadowOf(main).getNextStartedActivity();
        com.milalor.ui.activity.ComicListDetailActivity page = Robolectric.buildActivity(
                com.milalor.ui.activity.ComicListDetailActivity.class, next).setup().get();
        waitUntil(() -> page.loadingView.errorView.getVisibility() == View.VISIBLE);
        assertTrue(local.server.requested.stream().anyMatch(path -> path.contains("list77")));
        assertEquals(View.GONE, page.commentLayout.getVisibility());
        ConfigManager.instance = null;
    }

    @Test
    public void allCommentsOfTheDetailPageOpensTheCommentScreenOfItsBook() throws Exception {
        AppLauncher.startThroughConsent();
        ConfigManager.getInstance().applyConfig(new JSONObject("{\"comment\":1}"));
        BookDetailActivity detail = openDetail("1002", "River Song");
        waitUntil(() -> detail.mTopCommentLayout.getVisibility() == View.VISIBLE);
        detail.mTopCommentLayout.findViewById(R.id.top_comment_all).performClick();
        // The book goes to the comment SDK, whose comment screen answers the request.
        Intent comments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrCommentSdk.ACTION_COMMENTS, comments.getAction());
        assertEquals(TrSourceType.Novel.name(), comments.getStringExtra("sourceType"));
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(comments, 0);
        assertEquals(TrCommentActivity.class.getName(), screen.activityInfo.name);
        TrCommentActivity page = Robolectric.buildActivity(TrCommentActivity.class, comments).setup().get();
        assertEquals("River Song", ((TextView) page.findViewById(R.id.tr_sdk_comment_title_tv)).getText().toString());
        // The book's comments are asked for; this machine's answer holds none, so the screen shows its failed state.
        View state = page.findViewById(R.id.tr_sdk_comment_state_layout);
        waitUntil(() -> AppLauncher.find(state, TextView.class, page.getString(R.string.tr_sdk_comment_request_failed_txt)) != null);
        assertTrue(local.server.requested.stream().anyMatch(path -> path.contains("1002")));
        int requests = local.server.requested.size();
        // An empty comment is refused: the field asks to be filled in and nothing is sent.
        ((TextView) page.findViewById(R.id.tr_sdk_comment_input_et)).setText("  ");
        page.findViewById(R.id.tr_sdk_comment_send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.oj), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, local.server.requested.size());
    }

    @Test
    public void shareDialogDrawsItsShareLinkAsAQrCode() throws Exception {
        ConfigManager.getInstance().applyConfig(new JSONObject(
                "{\"shareDis\":{\"landing_page\":\"http://127.0.0.1/landing\",\"onlyCheckTime\":false}}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LieBianBottomShareDlg dialog = new LieBianBottomShareDlg(main, null);
        dialog.show();
        waitUntil(() -> dialog.shareImage.getDrawable() != null);
        assertEquals(View.GONE, dialog.loadingBar.getVisibility());
        String link = UrlBuilder.buildLandingUrl(ShareHelper.getToken());
        Bitmap qr = ((BitmapDrawable) dialog.shareImage.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());
        dialog.findViewById(R.id.xq).performClick();
        assertEquals(null, dialog.getParent());
    }

    @Test
    public void theShareConfigAddsTheShareTabWithItsLandingPage() throws Exception {
        ConfigManager.getInstance().applyConfig(new JSONObject().put("shareDis", new JSONObject()
                .put("tab_show", true).put("tab_name", "Invite").put("landing_page", "http://127.0.0.1/landing")
                .put("onlyCheckTime", false)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.MenuItem tab = main.mBottomNavigationView.getMenu().findItem(R.id.vl);
        assertTrue(tab.isVisible());
        assertEquals("Invite", tab.getTitle().toString());
        main.mBottomNavigationView.setSelectedItemId(R.id.vl);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.mSViewPager.getCurrentItem());
        Object page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.nornenix.ebook.app.ui.fragment.LocalWebShareFragment).findFirst().get();
        assertEquals("http://127.0.0.1/landing", ((com.nornenix.ebook.app.ui.fragment.LocalWebShareFragment) page).getUrl());
        // The next tests start without this config, nor its stored copy.
        ConfigManager.instance = null;
        PrefsHelper.remove(ConfigManager.KEY_CONFIG);
    }
}

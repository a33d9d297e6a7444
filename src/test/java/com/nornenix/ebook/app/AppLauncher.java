package com.nornenix.ebook.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornenix.ebook.app.bean.User;
import com.nornenix.ebook.app.ui.activity.MainActivity;
import com.nornenix.ebook.app.ui.activity.WelComeActivity;
import com.nornenix.ebook.app.ui.fragment.BookShelfFragment;
import com.nornenix.ebook.app.ui.fragment.HomeFragment;
import com.tencent.mmkv.MMKV;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.account.UserManager;

import muguayuedu.xsapps.co.R;

/**
 * Not a test: "starts" the app under Robolectric the way a launcher would (MAIN/LAUNCHER
 * intent from the manifest), prints the view tree of the shown screen and saves a PNG.
 * Its name does not match Surefire's default includes, so it runs only when asked for:
 *   mvn -q test -Dtest=AppLauncher [-Dlaunch.out=DIR] [-Dlaunch.qualifiers=w411dp-h891dp-xxhdpi]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            System.out.println("=== no MAIN/LAUNCHER activity in the manifest of " + app.getPackageName() + " yet");
            return;
        }
        String qualifiers = System.getProperty("launch.qualifiers");   // e.g. w411dp-h891dp-xxhdpi
        if (qualifiers != null && !qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("=== launcher " + intent.getComponent().getClassName() + " is not in the build yet");
            return;
        }
        long t0 = System.nanoTime();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        View decor = activity.getWindow().getDecorView();

        System.out.println("=== launched " + cls.getName() + " (application " + app.getClass().getName()
                + ", package " + app.getPackageName() + ") in " + (System.nanoTime() - t0) / 1_000_000 + " ms");
        System.out.println("=== view tree (" + decor.getWidth() + "x" + decor.getHeight() + " px):");
        dump(decor, 0, activity.getResources());

        File dir = new File(System.getProperty("launch.out", "target/launch"));
        dir.mkdirs();
        File png = new File(dir, cls.getSimpleName() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath());
        controller.pause().stop().destroy();
    }

    /**
     * Idles the main looper until the condition holds or 60 s pass (room for a busy CI machine);
     * says whether it holds.
     */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** As waitFor, failing the test when the condition never holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        if (!waitFor(condition)) {
            throw new AssertionError("timed out");
        }
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity last asked for, which must be of the given class. */
    public static <T extends Activity> T openNext(Class<T> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** A stored user u1 ("reader"), which the program's next start reads as signed in. */
    public static void storeUser() {
        User user = new User();
        user.setUserid("u1");
        user.setName("reader");
        user.save();
        UserManager.getInstance().setUser(null);
    }

    /** The stored user, signed in as the program reads it at its start. */
    public static void signIn() {
        storeUser();
        UserManager.getInstance().loadUser();
    }

    /** No stored user and none signed in. */
    public static void signOut() {
        LitePal.deleteAll(User.class);
        UserManager.getInstance().setUser(null);
    }

    /** MainActivity with its info tab shown, as a user opens it. */
    public static MainActivity openInfoTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBottomNavigationView.setSelectedItemId(R.id.vj);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A fresh install started as a user starts it: the launcher's splash, its consent accepted, MainActivity. */
    public static MainActivity startThroughConsent() throws InterruptedException {
        // The key-value stand-in keeps its store across the tests of one run: start from an empty one.
        MMKV.defaultMMKV().clear().commit();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        splash.getWindow().getDecorView().findViewById(R.id.a9b).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
    }

    /** The book-shelf page of the home tab, after a fresh start; it loads its list once shown. */
    public static BookShelfFragment openShelf() throws InterruptedException {
        MainActivity main = startThroughConsent();
        main.mBottomNavigationView.setSelectedItemId(R.id.vi);
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) (Fragment) main.mSViewPager.getAdapter()
                .instantiateItem(main.mSViewPager, main.mSViewPager.getCurrentItem());
        home.mViewPager.setCurrentItem(home.bookIdx);
        shadowOf(Looper.getMainLooper()).idle();
        return home.bookShelfFragment;
    }

    /** The topmost view of the type over the activity's content (a popup), or null. */
    public static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /** The first view of the type under root (with the text, unless it is null), or null. */
    public static View find(View root, Class<?> type, CharSequence text) {
        if (type.isInstance(root) && (text == null || text.toString().contentEquals(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), type, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Presses OK on the topmost popup of the type, which must be shown. */
    public static void confirm(Activity activity, Class<? extends View> type) {
        View popup = popup(activity, type);
        assertNotNull("a confirm popup is shown", popup);
        find(popup, TextView.class, activity.getString(android.R.string.ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dump(View v, int depth, Resources res) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getName().replaceFirst("^.*\\.", ""));
        if (v.getId() != View.NO_ID) {
            try {
                String pkg = res.getResourcePackageName(v.getId());
                sb.append(" #").append(pkg.equals("android") ? "android:" : "").append(res.getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) sb.append(" \"").append(text).append('"');
        } else if (v.getContentDescription() != null) {
            sb.append(" [").append(v.getContentDescription()).append(']');
        }
        if (v.getVisibility() != View.VISIBLE) {
            sb.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        sb.append("  @").append(v.getLeft()).append(',').append(v.getTop())
          .append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        System.out.println(sb);
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, res);
        }
    }
}

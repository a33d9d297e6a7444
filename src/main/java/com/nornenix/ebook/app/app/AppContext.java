/*
 * Application class that sets the app up at start. onCreate stores the static instance, then sets
 * up storage, networking and theme, and starts monitoring, crash reporting and foreground tracking
 * on a CPU pool thread. Foreground tracking links a SplashAdController to app switches. Going to
 * the background prepares an ad and records the time. Coming back shows the ad when allowed and
 * schedules an ActivityHandler message that closes it after a delay.
 */
package com.nornenix.ebook.app.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.multidex.MultiDex;

import com.nornenix.ebook.app.bean.SkinModel;
import com.fenrelia.gg.sdk.TrAdSdk;
import com.tencent.bugly.crashreport.CrashReport;

import app.account.AppBootstrap;
import app.account.ShareHelper;
import app.comic.booklist.SplashPresenter;
import app.config.ConfigManager;
import app.config.RemoteConfig;
import app.config.SplashAdController;
import app.image.CrashHandler;
import app.image.ForegroundMonitor;
import app.image.ReportAgent;
import app.image.ThreadPoolManager;
import app.reader.cache.ChapterCache;
import app.util.AppUtils2;
import app.util.EventMessage;
import app.util.PrefsHelper;
import com.lzy.okgo.model.HttpHeaders;
import okhttp3.OkHttpClient;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import muguayuedu.xsapps.co.R;

import org.litepal.LitePal;

public class AppContext extends Application {
    /**
     * Set in onCreate and null before it, so getInstance and getContext return null if called
     * earlier.
     */
    public static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public boolean nightMode;//是否是黑夜模式
    /**
     * Created the first time the app goes to the background while dialogs are allowed; release
     * clears it.
     */
    public SplashAdController client;
    /**
     * Created on the first qualifying foreground return and reused afterwards; release clears it.
     */
    public ActivityHandler handler;

    /**
     * These static accessors let the anonymous foreground listener read and replace the fields.
     */
    public static SplashAdController getClient(AppContext appContext) {
        return appContext.client;
    }

    public static SplashAdController setClient(AppContext appContext, SplashAdController splashAdController) {
        appContext.client = splashAdController;
        return splashAdController;
    }

    public static ActivityHandler getHandler(AppContext appContext) {
        return appContext.handler;
    }

    public static ActivityHandler setHandler(AppContext appContext, ActivityHandler activityHandler) {
        appContext.handler = activityHandler;
        return activityHandler;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex must be installed here, before any class from a secondary dex is loaded, which
        // is why this runs ahead of onCreate.
        MultiDex.install(this);
    }

    /**
     * Pending messages are removed before the handler is dropped, so a scheduled ad close does not
     * fire afterwards.
     */
    public void release() {
        if (this.client != null) {
            this.client = null;
        }
        ActivityHandler activityHandler = this.handler;
        if (activityHandler != null) {
            activityHandler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    /**
     * Returns null while no controller exists, for example before the app has first gone to the
     * background.
     */
    public ad.loader.AdManager loadAd(ad.callback2.InterstitialAdListener listener) {
        SplashAdController adController = this.client;
        if (adController != null) {
            return adController.attachListener(listener);
        }
        return null;
    }

    public static class ActivityHandler extends Handler {
        public final SplashAdController client;

        public ActivityHandler(SplashAdController splashAdController) {
            // Bound to the main looper, so handleMessage runs on the UI thread whatever thread
            // schedules the message.
            super(Looper.getMainLooper());
            this.client = splashAdController;
        }

        /**
         * j is the delay in milliseconds, as sendMessageDelayed expects; the activity travels in
         * the message's obj.
         */
        public void scheduleDelayed(Activity activity, long j) {
            Message obtainMessage = obtainMessage();
            obtainMessage.what = 10086;
            obtainMessage.obj = activity;
            sendMessageDelayed(obtainMessage, j);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                // Only what code 10086 is handled. The controller used is the one captured at
                // construction, even if AppContext's field changed later.
                if (message.what == 10086 && this.client != null) {
                    this.client.closeCurrentAd((Activity) message.obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void registerActivityCallbacks() {
        new ForegroundMonitor().register(this, new ForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground(Activity activity) {
                // All three checks must hold: remote config allows the dialog, a controller
                // exists, and the controller reports canShow.
                if (RemoteConfig.getInstance().isDialogAvailable() && AppContext.getClient(AppContext.this) != null && AppContext.getClient(AppContext.this).canShow()) {
                    // playCount also serves as the close delay. With 0, no ad is shown but a close
                    // message is still scheduled with no delay.
                    long playCount = ShareHelper.getPlayCount();
                    if (playCount > 0) {
                        AppContext.getClient(AppContext.this).showCurrentAd();
                    }
                    if (AppContext.getHandler(AppContext.this) == null) {
                        AppContext.setHandler(AppContext.this, new ActivityHandler(AppContext.getClient(AppContext.this)));
                    }
                    AppContext.getHandler(AppContext.this).scheduleDelayed(activity, playCount);
                }
                // This event is posted with TRUE on every foreground return, whether or not an ad
                // was shown.
                EventMessage.postWithData(decodeString(0, 21, 8183), Boolean.TRUE);
                ReportAgent.getInstance().reportHeartbeat();
                ReportAgent.getInstance().reportActivity(activity);
            }

            private short[] encodedChars = {8100, 8096, 8126, 8099, 8116, 8127, 8104, 8113, 8120, 8101, 8114, 8112, 8101, 8120, 8098, 8121, 8115, 8104, 8124, 8114, 8110};

            // Decodes the same way as the class's static decodeString, but from this listener's
            // own table.
            private String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onBackground(Activity activity) {
                if (RemoteConfig.getInstance().isDialogAvailable()) {
                    if (AppContext.getClient(AppContext.this) == null) {
                        AppContext.setClient(AppContext.this, new SplashAdController());
                    }
                    // An ad is prepared and the time recorded only when the controller reports it
                    // has ads.
                    if (AppContext.getClient(AppContext.this).hasAds()) {
                        AppContext.getClient(AppContext.this).prepareCurrentAd();
                        AppContext.getClient(AppContext.this).setLastShowTime(System.currentTimeMillis());
                    }
                }
                // In mode 0, each background switch also triggers the splash presenter's timeout
                // load, with null arguments.
                if (ConfigManager.getInstance().getMode() == 0) {
                    new SplashPresenter(null, null).onTimeoutLoad();
                }
            }
        });
    }

    public final void initNetwork() {
        HttpHeaders headers = new HttpHeaders();
        // One common header, whose name and value come from the string table, is added to every
        // request.
        headers.put(decodeString(0, 12, 2393), decodeString(12, 45, 6698));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three timeouts are 5000 ms, that is, 5 seconds.
        builder.readTimeout(5000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(5000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(5000L, TimeUnit.MILLISECONDS);
        com.lzy.okgo.OkGo http = com.lzy.okgo.OkGo.getInstance();
        http.init(this);
        http.setOkHttpClient(builder.build());
        // Caching is off (cache time -1) and the retry count is 0, so a failed request is not
        // repeated automatically.
        http.setCacheMode(com.lzy.okgo.cache.CacheMode.NO_CACHE);
        http.setCacheTime(-1L);
        http.setRetryCount(0);
        http.addCommonHeaders(headers);
    }

    public final void initPlatform() {
        ThreadPoolManager.getInstance().executeCpu(() -> {
            // Priority 10 is Android's THREAD_PRIORITY_BACKGROUND, which keeps this setup below UI
            // work.
            android.os.Process.setThreadPriority(10);
            // Registered on this pool thread, so foreground tracking starts only some time after
            // onCreate returns.
            registerActivityCallbacks();
            CrashHandler.install(null);
            sdk.monitor.crash.core.SdkConfig.init(AppContext.this);
            sdk.monitor.crash.core.report.payload.PayloadManager.init(AppContext.this);
            app.crash.CrashHandler.getInstance().setCallback(new app.crash.DefaultCrashCallback(AppContext.this));
            new app.anr.AnrMonitor(AppContext.this).startWatching2();
            CrashReport.initCrashReport(getApplicationContext(), decodeString(73, 83, 9309), false);
            // This flag defaults to true and is set to false before the copy below, so the copy
            // runs at most once, even if it stops partway.
            String string = decodeString(83, 88, 7169);
            if (PrefsHelper.getBoolean(string, true)) {
                PrefsHelper.putBoolean(string, false);
                SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                if (sharedPreferences != null) {
                    // Copies every stored preference into PrefsHelper once.
                    for (Map.Entry entry : sharedPreferences.getAll().entrySet()) {
                        String key = (String) entry.getKey();
                        // Only String, Boolean, Integer, Float and Long values are copied; other
                        // types, such as string sets, are skipped.
                        if (entry.getValue() instanceof String) {
                            PrefsHelper.putString(key, (String) entry.getValue());
                        } else if (entry.getValue() instanceof Boolean) {
                            PrefsHelper.putBoolean(key, (Boolean) entry.getValue());
                        } else if (entry.getValue() instanceof Integer) {
                            PrefsHelper.putInt(key, (Integer) entry.getValue());
                        } else if (entry.getValue() instanceof Float) {
                            PrefsHelper.putFloat(key, (Float) entry.getValue());
                        } else if (entry.getValue() instanceof Long) {
                            PrefsHelper.putLong(key, (Long) entry.getValue());
                        }
                    }
                }
            }
            // Sends the crash records an earlier run stored (a crash only stores its record).
            new apm.sdk.monitor.core.collect.PendingReportSender(AppContext.this).process(true);
        });
    }

    public final void initTheme() {
        String str;
        // Night mode from the reader cache takes priority over any saved skin index.
        if (ChapterCache.isNightMode()) {
            this.nightMode = true;
            com.lxj.xpopup.XPopup.setDarkTheme(true);
            str = decodeString(45, 50, 7874);
        } else {
            // A saved index of 0 means no skin. Any other index selects from getSkinModels, and
            // night mode turns on when that skin's tag equals a fixed string.
            int i = PrefsHelper.getInt(decodeString(50, 68, 7436), 0);
            if (i != 0) {
                String tag = ((SkinModel) AppUtils2.getSkinModels().get(i)).getTag();
                this.nightMode = decodeString(68, 73, 4710).equals(tag);
                str = tag;
            } else {
                str = null;
            }
        }

        skin.support.SkinCompatManager skinManager = skin.support.SkinCompatManager.init(this);
        skinManager.addInflater(new skin.support.app.SkinAppCompatViewInflater());
        skinManager.addInflater(new skin.support.design.app.SkinMaterialViewInflater());
        skinManager.loadSkin(str, 1);
        // XPopup's primary colour is taken from the skin only outside night mode.
        if (!this.nightMode) {
            com.lxj.xpopup.XPopup.setPrimaryColor(SkinCompatResources.getColor(this, SkinCompatHelper.checkResourceId(R.color.main_tab_txt_color)));
        }
    }

    public boolean isNightMode() {
        return this.nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        // Switching to night mode leaves XPopup's colour unchanged, while the ad SDK always
        // receives the opposite flag, day = !nightMode.
        if (nightMode == false) {
            com.lxj.xpopup.XPopup.setPrimaryColor(SkinCompatResources.getColor(this, SkinCompatHelper.checkResourceId(R.color.main_tab_txt_color)));
        }
        TrAdSdk.setDayNightTheme(!nightMode);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app.device.AppContextHolder.init(this);
        LitePal.initialize(this);
        d.f.a_2.d(this);
        // Networking is set up before the theme and platform steps; the platform work itself
        // continues on another thread after onCreate returns.
        initNetwork();
        initTheme();
        initPlatform();
        AppBootstrap.initSdks(true);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        com.bumptech.glide.Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int i) {
        super.onTrimMemory(i);
        // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, so Glide's memory cache is cleared when
        // the UI goes out of view; other levels leave it.
        if (i == 20) {
            com.bumptech.glide.Glide.get(this).clearMemory();
        }
    }

    // Strings are stored XOR-encoded and decoded on use.
    private static short[] encodedChars = {2330, 2358, 2359, 2349, 2364, 2359, 2349, 2420, 2317, 2336, 2345, 2364, 6731, 6746, 6746, 6726, 6723, 6729, 6731, 6750, 6723, 6725, 6724, 6661, 6738, 6663, 6749, 6749, 6749, 6663, 6732, 6725, 6744, 6727, 6663, 6751, 6744, 6726, 6735, 6724, 6729, 6725, 6734, 6735, 6734, 7852, 7851, 7845, 7850, 7862, 7501, 7516, 7516, 7507, 7519, 7495, 7493, 7490, 7507, 7519, 7512, 7509, 7488, 7497, 7507, 7495, 7497, 7509, 4612, 4618, 4615, 4613, 4621, 9326, 9327, 9322, 9278, 9276, 9316, 9316, 9323, 9275, 9272, 7250, 7249, 7262, 7248, 7256};

    /**
     * start is inclusive and end exclusive, so decodeString(45, 50, 7874) XORs five table entries
     * with 7874.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

}

/*
 * Runs the splash flow. start checks a stored agreement flag, or either of two AppUtils2 flags,
 * and shows a dialog that cannot be dismissed until the user accepts; then proceed loads the
 * startup config. On the first launch it fetches from the network and arms a 2000 ms main-thread
 * timeout that falls back to the cache if it fires first. Later launches show the cached copy at
 * once and refresh from the network in the background. The shared timedOut field decides whether a
 * network result is shown or only used for the stored-token check.
 */
package app.comic.booklist;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.nornenix.ebook.app.bean.CacheBean;
import com.nornenix.ebook.app.widget.SplashUserServiceDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import app.account.ServerConfig;
import app.account.SettingHelper;
import app.account.ShareHelper;
import app.account.task.BackgroundTask;
import app.ads.model.AdSlotConfig;
import app.config.ConfigManager;
import app.config.RemoteConfig;
import app.image.CacheStore;
import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.presenter.BasePresenter;
import app.splash.view.SplashView;
import app.util.AppUtils2;
import app.util.DebouncedClickListener;
import app.util.EventMessage;
import core.app.base.common.util.NavigationHelper;
import app.util.PrefsHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class SplashPresenter extends BasePresenter<SplashView> {

    /**
     * Becomes true once the cached result has been chosen for display, by a timer fire or on any
     * later launch. A network task that finishes afterwards skips showAdResult and only runs the
     * token comparison in onPostExecute.
     */
    public boolean timedOut;

    /**
     * Created only by startTimer on the first launch, so stopTimer must allow for it being null.
     */
    public TimeoutHandler timeoutHandler;

    public void start() {
        // A missing preference defaults to false, so a fresh install without either AppUtils2 flag
        // gets the dialog.
        boolean isAgreed = AppUtils2.isFlagOne() || AppUtils2.isFlagTwo() || PrefsHelper.getBoolean(decrypt(0, 22, 12157), false);
        if (!isAgreed) {
            showUserServiceDialog();
        } else {
            proceed();
        }
    }

    /**
     * Called from start and from the dialog's accept button, so both paths run the same load
     * sequence.
     */
    public final void proceed() {
        checkAndLoad();
    }

    public final void checkAndLoad() {
        // The first-launch marker defaults to true when absent. It is cleared right after the
        // first load is started, whatever that load's outcome.
        String key = decrypt(22, 44, 8187);
        if (PrefsHelper.getBoolean(key, true)) {
            // first launch
            loadData(false);
            // The network task and this 2000 ms timer race: if the timer wins, onTimeout shows the
            // cache and the network result is no longer displayed.
            startTimer();
            PrefsHelper.putBoolean(key, false);
        } else {
            // subsequent launches - show cached data first
            loadData(true);
            // Set synchronously before the network task starts, so that task's onPostExecute
            // always takes the token branch. The cache task above still displays, because useCache
            // is true.
            timedOut = true;
            // make bg request
            loadData(false);
        }
    }

    /**
     * Marks the timeout and starts a network load whose result is used only for the token
     * comparison, not shown.
     */
    public void onTimeoutLoad() {
        timedOut = true;
        loadData(false);
    }

    /**
     * Called by TimeoutHandler on the main thread. It flags the timeout first so the still-running
     * network task won't display, then shows the cached config.
     */
    public void onTimeout() {
        timedOut = true;
        loadData(true);
    }

    /**
     * With useCache true only the stored copy is read. With false the config is fetched and saved.
     * Both paths end in the same cache fallback and config application, and the result reaches the
     * view through onPostExecute.
     */
    public final void loadData(boolean useCache) {
        new CallbackTask<Boolean>().execute(new BackgroundTask<Boolean>() {
            private short[] cipherText = {-18333, -18336, -18321, -18333, -18332, -18319, -18334, -18332, -18321, -18314,
                    -18334, -18315, -18315, -18321, -18333, -18336, -18308, -18319, -18333, -18312, -18321, -18319,
                    -18316, -18321, -18317, -18305, -18331, -18306, -18332, -18321, -18309, -18315, -18327, -16968,
                    -16965, -16972, -16982, -16977, -16972, -16984, -16982, -16984, -16989, -16978, -16972, -16977,
                    -16982, -16961, -16982, -16972, -16992, -16978, -16974, -21621, -21618, -21605, -21618, -18518,
                    -18519, -18522, -18518, -18504, -18513, -18500, -18522, -18518, -18519, -18507, -18504, -18518,
                    -18511, -18522, -18504, -18499, -18522, -18518, -18511, -18506, -18514, -18522, -18508, -18504,
                    -18527, -18522, -18510, -18500, -18528, -30881, -30884, -30893, -30899, -30884, -30884, -30893,
                    -30899, -30904, -30893, -30899, -30884, -30884, -30907, -30904, -30893, -30904, -30899, -30888,
                    -30899, -30893, -30905, -30903, -30891};

            // Written in doInBackground and read in onPostExecute. Null means no ad is passed to
            // the view.
            public AdSlotConfig selectedAd;

            // Decodes an XOR-obfuscated string from the table.
            private String decrypt(int start, int end, int key) {
                // The range is half-open, giving end - start chars; an end past the table throws
                // ArrayIndexOutOfBoundsException.
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (cipherText[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public Boolean doInBackground() {
                try {
                    // storeKey names a preference counter; dataKey below is the cache key for the
                    // raw response.
                    String storeKey = decrypt(0, 33, -18384);
                    JSONObject jsonObject = null;
                    String dataKey = decrypt(33, 53, -16917);
                    if (useCache) {
                        CacheBean cacheBean = CacheStore.getCache(dataKey);
                        if (cacheBean != null) {
                            try {
                                // Malformed cached text leaves jsonObject null and falls through
                                // to the shared fallback below.
                                jsonObject = new JSONObject(cacheBean.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // ConfigManager's mode moves to 1 during the request, then to 2 on success
                        // or 0 on failure.
                        ConfigManager.getInstance().setMode(1);
                        ShareHelper.getOrCreateStartTime();
                        String url = UrlBuilder.buildDefaultUrl();
                        jsonObject = HttpClient.requestJson(url, false);
                        if (jsonObject != null) {
                            ConfigManager.getInstance().setMode(2);
                            // Only a successful response overwrites the cache, so a failed fetch
                            // never erases the previous copy.
                            CacheStore.saveUrlData(dataKey, jsonObject.toString());
                        } else {
                            ConfigManager.getInstance().setMode(0);
                        }
                        if (jsonObject == null) {
                            // Applies only when the request failed while online. With no cached
                            // copy, the timer is stopped so the timeout won't fire during this
                            // lookup, and AppUtils2.findValidSource's text is parsed as the
                            // response. With a cache present, prefetchSource is called and the
                            // fallback below supplies the data.
                            if (NavigationHelper.isNetworkConnected()) {
                                try {
                                    if (CacheStore.getCache(dataKey) == null) {
                                        stopTimer();
                                        String szdz = AppUtils2.findValidSource();
                                        if (!TextUtils.isEmpty(szdz)) {
                                            jsonObject = new JSONObject(szdz);
                                        }
                                    } else {
                                        AppUtils2.prefetchSource();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Shared fallback: any path still without data uses the cached copy if its
                    // text is non-empty. On the cache path this re-reads the same entry.
                    if (jsonObject == null) {
                        try {
                            CacheBean cacheBean = CacheStore.getCache(dataKey);
                            if (cacheBean != null && !TextUtils.isEmpty(cacheBean.getData())) {
                                jsonObject = new JSONObject(cacheBean.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (jsonObject != null) {
                        // From here on jsonObject is the nested object under the decoded key. A
                        // response lacking it yields hasData false even though the fetch
                        // succeeded.
                        jsonObject = jsonObject.optJSONObject(decrypt(53, 57, -21521));
                        if (jsonObject != null) {
                            ServerConfig.applyConfig(jsonObject);
                            RemoteConfig.applyRemoteStrings(jsonObject);
                            ConfigManager.getInstance().applyConfig(jsonObject);
                            ConfigManager.getInstance().applyExtraConfig(jsonObject);
                        }
                    }
                    // The counter defaults to 1, so an ad slot is normally picked and the counter
                    // is never written. Only a value of 0 or below skips the pick and increments
                    // it. A stored -2 skips three launches (-2→-1→0→1) before picks resume.
                    int currentCount = PrefsHelper.getInt(storeKey, 1);
                    if (currentCount > 0) {
                        JSONObject resolvedConfig = RemoteConfig.getInstance().getResolvedConfig();
                        if (resolvedConfig != null) {
                            List<AdSlotConfig> slots = RemoteConfig.parseBannerSlots(resolvedConfig);
                            if (slots != null && slots.size() > 0) {
                                // A fresh Random picks one slot uniformly; a null or empty list
                                // leaves selectedAd null.
                                selectedAd = slots.get(new Random().nextInt(slots.size()));
                            }
                        }
                    } else {
                        PrefsHelper.putInt(storeKey, currentCount + 1);
                    }
                    try {
                        if (selectedAd != null) {
                            // A positive day count acts as a cap on the count for the decoded
                            // channel name. With cap 3, a count of 3 drops the ad and a count of 2
                            // keeps it. A cap of 0 or below means no limit.
                            int dayCount = ShareHelper.getDayCount();
                            if (dayCount > 0) {
                                int channelCount = ShareHelper.getChannelCount(decrypt(57, 87, -18439));
                                if (channelCount >= dayCount) {
                                    selectedAd = null;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The result reports only whether config data was found, independent of
                    // whether an ad was chosen.
                    boolean hasData = jsonObject != null;
                    return hasData;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any unexpected failure yields false, though selectedAd may already have been
                // set.
                return false;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // Once any load finishes, the pending timeout is cancelled so it cannot trigger
                // another cache load.
                stopTimer();
                // Displays for a cache load, or for a network load that beat the timer. A late
                // network result falls to the else branch.
                if (useCache || !timedOut) {
                    if (view != null) {
                        view.showAdResult(result, selectedAd);
                    }
                } else {
                    if (ShareHelper.isFlagA()) {
                        // When ShareHelper.isFlagA holds, the composite key is compared with the
                        // stored token. If a previous token exists and differs, the new one is
                        // saved, the decoded setting is set, the event is posted and the view
                        // refreshed. With no previous token the new one is just saved; an
                        // unchanged token does nothing.
                        String newConfig = RemoteConfig.buildCompositeKey();
                        String oldConfig = RemoteConfig.getStoredToken();
                        if (!TextUtils.isEmpty(oldConfig) && !newConfig.equals(oldConfig)) {
                            RemoteConfig.saveTextValue(newConfig);
                            SettingHelper.putValue(decrypt(87, 111, -30964), true);
                            EventMessage.post(decrypt(87, 111, -30964));
                            if (view != null) {
                                view.refreshView();
                            }
                        } else if (TextUtils.isEmpty(oldConfig)) {
                            RemoteConfig.saveTextValue(newConfig);
                        }
                    }
                }
            }
        });
    }

    /**
     * Back and outside touches are disabled, so the accept button wired in onCreated is the only
     * way to reach proceed. If building the popup throws, the exception is only printed and
     * proceed is not called.
     */
    public final void showUserServiceDialog() {
        try {
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.setPopupCallback(new SimpleCallback() {
                private short[] cipherText = {2897, 2898, 2909, 2897, 2890, 2893, 2901, 2909, 2883, 2885, 2896, 2887,
                        2887, 2892, 2895, 2887, 2892, 2902, 2909, 2889, 2887, 2907};

                // Decodes an XOR-obfuscated string from the table.
                private String decrypt(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (cipherText[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onShow(BasePopupView popupView) {
                    super.onShow(popupView);
                }

                @Override
                public void onCreated(BasePopupView popupView) {
                    super.onCreated(popupView);
                    // Wired in onCreated, after the popup's layout exists, so the button lookup
                    // can succeed.
                    popupView.findViewById(R.id.a9b).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // The agreement is stored only once the button is pressed.
                            PrefsHelper.putBoolean(decrypt(0, 22, 2818), true);
                            // Dismisses before proceeding, so the load starts with the dialog
                            // already closing.
                            popupView.dismiss();
                            proceed();
                        }
                    });
                }
            });

            builder.dismissOnBackPressed(Boolean.FALSE);
            builder.dismissOnTouchOutside(Boolean.FALSE);

            BasePopupView basePopupView = new SplashUserServiceDialog(activity);
            builder.asCustom(basePopupView);
            basePopupView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static table used by the outer decrypt: entries 0–22 give the agreement key and 22–44 the
     * first-launch key.
     */
    private static short[] cipherText = {12078, 12077, 12066, 12078, 12085, 12082, 12074, 12066, 12092, 12090, 12079, 12088,
            12088, 12083, 12080, 12088, 12083, 12073, 12066, 12086, 12088, 12068, 8104, 8107, 8100, 8122, 8107, 8107,
            8100, 8125, 8114, 8105, 8104, 8111, 8100, 8104, 8111, 8122, 8105, 8111, 8100, 8112, 8126, 8098};

    // Decodes an XOR-obfuscated string from the table.
    private static String decrypt(int start, int end, int key) {

        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (cipherText[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Posts the timeout message 2000 ms ahead on the main looper; only the first-launch branch
     * calls this.
     */
    public final void startTimer() {
        timeoutHandler = new TimeoutHandler(this);
        timeoutHandler.scheduleTimeout(2000);
    }

    /**
     * Removing every message cancels a pending timeout. The null check lets this run on later
     * launches, where no timer was created.
     */
    public final void stopTimer() {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Static with a weak reference, so a pending message does not keep the presenter alive; if it
     * has been collected, the message is ignored.
     */
    public static class TimeoutHandler extends Handler {
        public final WeakReference<SplashPresenter> weakReference;

        public TimeoutHandler(SplashPresenter presenter) {
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(presenter);
        }

        public void scheduleTimeout(long delayMillis) {
            // 101 is the only message code sent, and handleMessage checks for it.
            sendEmptyMessageDelayed(101, delayMillis);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference == null) return;
            try {
                // Any exception thrown by onTimeout is swallowed here.
                if (msg.what == 101 && weakReference.get() != null) {
                    weakReference.get().onTimeout();
                }

            } catch (Exception e) {

            }


        }
    }


    /**
     * The activity and view fields used by the dialog and the load task come from BasePresenter.
     */
    public SplashPresenter(Activity activity, SplashView view) {
        super(activity, view);

    }
}

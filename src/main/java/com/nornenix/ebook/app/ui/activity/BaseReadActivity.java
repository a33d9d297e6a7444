package com.nornenix.ebook.app.ui.activity;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewStub;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CommendMediaListNameBean;
import com.nornenix.ebook.app.bean.MhtgTwoBean;
import com.nornenix.ebook.app.bean.NewVersionBean;
import com.nornenix.ebook.app.bean.SameCommendBean;
import com.nornenix.ebook.app.bean.SameTjConfig;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.view.AppUpgradeLayout;
import com.nornenix.ebook.app.ui.view.MhtgDownloadLayout;
import com.alretia.CommendMediaDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.milalor.data.bean.ComicBean;

import app.account.ShareHelper;
import app.config.ConfigManager;
import app.collect.CollectManager;
import app.image.ThreadPoolManager;
import app.image.UpgradeManager;
import app.ui.popup.listener.ReadActivityPopupListener;
import app.util.DebouncedClickListener;
import app.util.PrefsHelper;
import app.util.date.DateUtil;
import app.favorites.FavoriteManager;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import muguayuedu.xsapps.co.R;

import org.litepal.LitePal;

public abstract class BaseReadActivity extends BaseActivity {

    private static short[] ENCODED = {5875, 5872, 5887, 5869, 5864, 5876, 5863, 5778, 5887, 5874, 5861, 5857, 5860, 5887,
            5876, 5865, 5869, 5861, 5887, 5867, 5861, 5881, 7147, 7144, 7143, 7157, 7152, 7148, 7167, 7050, 7143, 7147,
            7152, 7165, 7156, 7166, 7143, 7147, 7152, 7159, 7151, 7143, 7164, 7153, 7161, 7156, 7159, 7167, 7143, 7155,
            7165, 7137, 3590, 3589, 3594, 3608, 3613, 3585, 3602, 3687, 3594, 3590, 3613, 3610, 3586, 3594, 3601, 3604,
            3585, 3600, 3594, 3614, 3600, 3596, 3528, 3531, 3524, 3523, 3528, 3535, 3548, 3497, 3524, 3529, 3550, 3546,
            3551, 3524, 3535, 3538, 3542, 3550, 3524, 3536, 3550, 3522, 2015, 2012, 2003, 2004, 2015, 2008, 1995, 1982,
            2003, 2015, 1988, 1993, 1984, 1994, 2003, 2015, 1988, 1987, 2011, 2003, 1992, 1989, 1997, 1984, 1987, 1995,
            2003, 1991, 1993, 2005, 3380, 3383, 3384, 3391, 3380, 3379, 3360, 3413, 3384, 3380, 3375, 3368, 3376, 3384,
            3363, 3366, 3379, 3362, 3384, 3372, 3362, 3390, 1560, 1561, 1536, 1555, 1562, 1545, 11698, 11710, 11708,
            11704, 11698, 11694, 10884, 10937, 10900, 10960, 10957, 10960, 10959, -10089, -10101, -10095, -10090,
            -10105, -10111, -10085, -10102, -10101, -10094, -10111, -10104, -10085, -10094, -10107, -10104, -10095,
            -10111};

    public MhtgDownloadLayout downloadLayout;
    public AppUpgradeLayout upgradeLayout;
    public Timer timer;
    public boolean foreground;
    public long startTime;

    public boolean dialogShowing;
    public SameTjConfig tjConfig;

    // 将 ENCODED 中 [start, end) 区间逐个与 key 异或还原为字符串
    private static String decode(int start, int end, int key) {
        // Copies ENCODED from start up to end, exclusive; the range must lie inside the array.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Sets the flag and returns the same value, so it can be used inside an expression.
     */
    public static boolean setDialogShowing(BaseReadActivity activity, boolean showing) {
        activity.dialogShowing = showing;
        return showing;
    }

    public abstract String getPageType();

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        String pageType = getPageType();
        // The page type picks which check runs: the VIP flow for one value and the normal flow for
        // all others.
        if (decode(167, 185, -10044).equals(pageType)) {
            startVipCheck();
        } else {
            startNormalCheck();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the recommendation timer so its task cannot run after the activity is gone; the
        // upgrade listener is cleared as well.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        UpgradeManager.getInstance().clearReadListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // foreground is read by the timer thread to skip ticks while the activity is stopped.
        foreground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        foreground = false;
    }

    public void resumeNormalReadTimer() {
        // startTime 0 means tracking never started or a prompt already stopped it, so nothing is
        // added.
        if (startTime != 0) {
            accumulateNormalReadTime();
        }
    }

    /**
     * 续计时逻辑
     */
    public final void accumulateNormalReadTime() {
        String ms1 = decode(0, 22, 5792);
        String ms2 = decode(22, 52, 7096);
        try {
            // Once the flag is true, later calls add nothing.
            boolean isReward = PrefsHelper.getBoolean(ms2, false);
            if (!isReward) {
                MhtgTwoBean mhtgTwoBean = ConfigManager.getInstance().getMhtgFirst();
                if (mhtgTwoBean != null) {

                    long lastReadTime = PrefsHelper.getLong(ms1, 0L);
                    // Adds the time since startTime to the saved total; abs keeps the added span
                    // non-negative if the clock moved back.
                    lastReadTime += Math.abs(System.currentTimeMillis() - startTime);
                    int requireMillis = mhtgTwoBean.getRead();
                    // getRead() goes through minutesToMillis, so despite the name it is in
                    // minutes.
                    if (lastReadTime >= minutesToMillis(requireMillis)) {
                        // Once the threshold is reached, only the flag and a timestamp are
                        // written; the accumulated total is left at its last saved value.
                        PrefsHelper.putBoolean(ms2, true);
                        PrefsHelper.putLong(decode(52, 74, 3669), System.currentTimeMillis());
                    } else {
                        PrefsHelper.putLong(ms1, lastReadTime);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here drops this session's time without updating the prefs.
            e.printStackTrace();
        }
    }

    public void resumeVipReadTimer() {
        // Both startTime and getMhtgSecond() must be set before any time is added.
        if (startTime != 0 && ConfigManager.getInstance().getMhtgSecond() != null) {
            accumulateVipReadTime();
        }
    }

    /**
     * 续计时逻辑
     */
    public final void accumulateVipReadTime() {
        // Same steps as accumulateNormalReadTime, but with its own keys and getMhtgSecond().
        String ms3 = decode(74, 96, 3483);
        String ms4 = decode(96, 126, 1932);
        try {
            boolean isReward = PrefsHelper.getBoolean(ms4, false);
            if (!isReward) {
                MhtgTwoBean mhtgTwoBean = ConfigManager.getInstance().getMhtgSecond();
                if (mhtgTwoBean != null) {

                    long lastReadTime = PrefsHelper.getLong(ms3, 0L);
                    lastReadTime += Math.abs(System.currentTimeMillis() - startTime);
                    int requireMillis = mhtgTwoBean.getRead();
                    if (lastReadTime >= minutesToMillis(requireMillis)) {
                        PrefsHelper.putBoolean(ms4, true);
                        PrefsHelper.putLong(decode(126, 148, 3431), System.currentTimeMillis());
                    } else {
                        PrefsHelper.putLong(ms3, lastReadTime);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始通用阅读检测
    public final void startNormalCheck() {
        // Without a first config, no start time is recorded and no check is scheduled.
        MhtgTwoBean mhtgTwoBean = ConfigManager.getInstance().getMhtgFirst();
        if (mhtgTwoBean != null) {
            startTime = System.currentTimeMillis();
            scheduleNormalCheck();
        }
    }

    public final void scheduleNormalCheck() {
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            private final short[] ENCODED = {-17960, -17957, -17964, -17978, -17981, -17953, -17972, -17991, -17964,
                    -17960, -17981, -17980, -17956, -17964, -17978, -17974, -17979, -17969, -17974, -17953, -17980,
                    -17959, -17964, -17984, -17970, -17966, -18184, -18181, -18188, -18202, -18205, -18177, -18196,
                    -18279, -18188, -18184, -18205, -18194, -18201, -18195, -18188, -18184, -18205, -18204, -18180,
                    -18188, -18193, -18206, -18198, -18201, -18204, -18196, -18188, -18208, -18194, -18190, -21565,
                    -21568, -21553, -21539, -21544, -21564, -21545, -21598, -21553, -21565, -21544, -21537, -21561,
                    -21553, -21548, -21551, -21564, -21547, -21553, -21541, -21547, -21559};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                // Runs once on a worker thread; a failure is only logged.
                String ms10 = decode(0, 26, -18037);
                MhtgTwoBean mhtgTwoBean = ConfigManager.getInstance().getMhtgFirst();
                if (mhtgTwoBean != null) {
                    try {
                        // After the prompt has been shown once, the flag makes every later run
                        // show it again at once, with no day check.
                        if (PrefsHelper.getBoolean(ms10, false)) {
                            showRequiredDownloadPrompt(mhtgTwoBean);
                        } else {
                            String ms11 = decode(26, 56, -18261);
                            boolean isGreat = PrefsHelper.getBoolean(ms11, false);
                            if (isGreat) {
                                //隔天后判断
                                String ms12 = decode(56, 78, -21616);
                                // A missing timestamp defaults to now, which gives deltaDays 0.
                                long lastReadTime = PrefsHelper.getLong(ms12, System.currentTimeMillis());
                                // abs makes the order of the two instants irrelevant.
                                int deltaDays = Math.abs(DateUtil.daysBetweenMillis(lastReadTime, System.currentTimeMillis()));
                                if (mhtgTwoBean.getMoredays() == 0 || deltaDays >= mhtgTwoBean.getMoredays()) {
                                    int validityDay = mhtgTwoBean.getMaxdays();
                                    // Fires once deltaDays >= moredays + maxdays. With moredays 2
                                    // and maxdays 3 it fires from day 5 on; with moredays 0 the
                                    // outer test always passes and this needs deltaDays >=
                                    // maxdays.
                                    if ((validityDay - (deltaDays - mhtgTwoBean.getMoredays()) <= 0)) {
                                        showRequiredDownloadPrompt(mhtgTwoBean);
                                        // The flag is set right after posting the prompt, which
                                        // then runs later on the UI thread.
                                        PrefsHelper.putBoolean(ms10, true);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void showCommendMedia(String id, boolean isBook) {
        SameCommendBean mhtgTwoBean = ConfigManager.getInstance().getCommendConfig();
        if (mhtgTwoBean != null) {
            ThreadPoolManager.getInstance().executeCpu(() -> {
                List<CommendMediaListNameBean> commendMediaList = null;
                if (isBook) {
                    Book bookById = CollectManager.getBook(id);
                    if (bookById != null) {
                        commendMediaList = bookById.getCommendMediaList();
                    }
                } else {
                    ComicBean comicBean = FavoriteManager.getComicById(id);
                    if (comicBean != null) {
                        commendMediaList = comicBean.getCommendMediaList();
                    }
                }
                // A missing item or an empty list schedules nothing.
                if (commendMediaList != null && commendMediaList.size() > 0) {
                    // The prefix keeps a book and a comic with the same id on separate records.
                    String settId = isBook ? decode(148, 154, 1622) : decode(154, 160, 11761);
                    saveCommendConfig(commendMediaList, settId + id, mhtgTwoBean);
                }
            });
        }
    }

    public void saveCommendConfig(List<CommendMediaListNameBean> commendMediaList, String settId, SameCommendBean mhtgTwoBean) {
        try {
            // One record per settId; the first lookup creates it with a countdown of getFirst()
            // minutes.
            tjConfig = LitePal.where(decode(160, 167, 10992), settId).findFirst(SameTjConfig.class);
            if (tjConfig == null) {
                tjConfig = new SameTjConfig();
                tjConfig.settId(settId);
                tjConfig.setRewardTime(minutesToMillis(mhtgTwoBean.getFirst()));
                tjConfig.save();
            } else {
                int showCount = tjConfig.getShowCount();
                // Once the record has been shown max_count times, no timer is started for this id.
                if (showCount >= mhtgTwoBean.getMax_count()) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is also reached when the lookup above threw, in which case tjConfig may be null and
        // the task does nothing.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            private final short[] ENCODED = {-21121, -21148, -21149, -21125, -21169, -21149, -21127, -21150, -21128,
                    -22133, -22116, -22130, -22120, -22133, -22115, -22099, -22128, -22124, -22116, -16966, -17017,
                    -16982, -16914, -16909, -16914, -16911};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                try {
                    // Ticks while stopped or while a dialog is flagged return before the countdown
                    // is changed, so only visible time with no dialog counts.
                    if (!foreground) {
                        return;
                    }
                    if (dialogShowing) {
                        return;
                    }
                    if (tjConfig != null) {
                        int showCount = tjConfig.getShowCount();
                        // Each 5000 ms tick takes 5 s off the stored countdown. With first = 1 the
                        // record starts at 60000 ms, so the popup comes on the 12th tick that
                        // counts. After a popup the countdown restarts at by_minus minutes.
                        long rewardTime = tjConfig.getRewardTime() - 5000L;
                        if (rewardTime <= 0) {
                            showCommendPopup(commendMediaList);
                            rewardTime = minutesToMillis(mhtgTwoBean.getBy_minus());
                            // The count is only read here against max_count in saveCommendConfig,
                            // so it limits the next opening, not this timer.
                            tjConfig.setShowCount(showCount + 1);
                        }
                        // The countdown is written back on every counted tick, so it resumes where
                        // it left off the next time this settId is opened.
                        tjConfig.setRewardTime(rewardTime);
                        ContentValues values = new ContentValues();
                        values.put(decode(0, 9, -21236), Integer.valueOf(tjConfig.getShowCount()));
                        values.put(decode(9, 19, -22023), Long.valueOf(tjConfig.getRewardTime()));
                        // Every row with this settId gets the same count and countdown.
                        LitePal.updateAll(SameTjConfig.class, values, decode(19, 26, -16946), settId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000L, 5000L);
    }

    public final void startVipCheck() {
        // A forced upgrade takes precedence: when its listener is registered, VIP read tracking is
        // not started.
        if (!registerForceUpgrade() && ConfigManager.getInstance().getMhtgSecond() != null) {
            startTime = System.currentTimeMillis();
            scheduleVipCheck();
        }
    }

    public final boolean registerForceUpgrade() {
        try {
            NewVersionBean versionBean = UpgradeManager.getInstance().getVersionBean();
            // Only a version marked force_user registers the listener and returns true; an error
            // in this block gives false.
            if (versionBean != null && versionBean.isForce_user()) {
                UpgradeManager.getInstance().setReadUpgradeListener(new UpgradeManager.UpgradeListener() {
                    @Override
                    public void onNewVersion(NewVersionBean newVersionBean) {
                        if (newVersionBean != null) {
                            try {
                                // The stub is inflated only once, and the layout is reused by
                                // later callbacks.
                                if (upgradeLayout == null) {
                                    ViewStub upgradeViewStub = findViewById(R.id.dr);
                                    upgradeLayout = (AppUpgradeLayout) upgradeViewStub.inflate();
                                }
                                // Each callback forwards only while the upgrade layout is visible.
                                if (upgradeLayout != null && upgradeLayout.getVisibility() == View.VISIBLE) {
                                    upgradeLayout.showWithOptions(BaseReadActivity.this, newVersionBean, true);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        if (upgradeLayout != null && upgradeLayout.getVisibility() == View.VISIBLE) {
                            upgradeLayout.onDownloadStopped();
                        }
                    }

                    @Override
                    public void onDownloaded(File file) {
                        if (upgradeLayout != null && upgradeLayout.getVisibility() == View.VISIBLE) {
                            upgradeLayout.onDownloadFinished(file);
                        }
                    }

                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onPrepare() {
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        if (upgradeLayout != null && upgradeLayout.getVisibility() == View.VISIBLE) {
                            upgradeLayout.onDownloadProgress(currentSize, totalSize);
                        }
                    }

                    @Override
                    public void onRelease() {
                        if (upgradeLayout != null && upgradeLayout.getVisibility() == View.VISIBLE) {
                            // Hides the layout when the upgrade is released.
                            upgradeLayout.setVisibility(View.GONE);
                        }
                    }
                });
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public final void scheduleVipCheck() {
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            private final short[] ENCODED = {-24183, -24182, -24187, -24190, -24183, -24178, -24163, -24088, -24187,
                    -24183, -24174, -24161, -24170, -24164, -24187, -24183, -24174, -24171, -24179, -24187, -24162,
                    -24173, -24165, -24170, -24171, -24163, -24187, -24175, -24161, -24189, -21863, -21862, -21867,
                    -21870, -21863, -21858, -21875, -21768, -21867, -21863, -21886, -21883, -21859, -21867, -21874,
                    -21877, -21858, -21873, -21867, -21887, -21873, -21869, -26206, -26207, -26194, -26199, -26206,
                    -26203, -26186, -26173, -26194, -26206, -26183, -26178, -26202, -26194, -26180, -26192, -26177,
                    -26187, -26192, -26203, -26178, -26205, -26194, -26182, -26188, -26200};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                try {
                    // Failures, including a missing second config, are swallowed silently.
                    String ms13 = decode(0, 30, -24102);
                    // Does nothing until this flag is true.
                    if (PrefsHelper.getBoolean(ms13, false)) {
                        MhtgTwoBean vipMhtgTwoBean = ConfigManager.getInstance().getMhtgSecond();
                        //隔天后判断
                        String ms14 = decode(30, 52, -21814);
                        long lastReadTime = PrefsHelper.getLong(ms14, System.currentTimeMillis());
                        int deltaDays = Math.abs(DateUtil.daysBetweenMillis(lastReadTime, System.currentTimeMillis()));
                        if (vipMhtgTwoBean.getMoredays() == 0 || deltaDays >= vipMhtgTwoBean.getMoredays()) {
                            int validityDay = vipMhtgTwoBean.getMaxdays();
                            // Same rule as the normal check: it fires when deltaDays >= moredays +
                            // maxdays, e.g. moredays 1 and maxdays 4 fire from day 5.
                            if ((validityDay - (deltaDays - vipMhtgTwoBean.getMoredays()) <= 0)) {
                                showOptionalDownloadPrompt(vipMhtgTwoBean);
                                // Marks the prompt as shown. The check above does not read this
                                // flag.
                                PrefsHelper.putBoolean(decode(52, 78, -26127), true);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public final void showRequiredDownloadPrompt(MhtgTwoBean mhtgTwoBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ViewStub viewStub = findViewById(R.id.lo);
                    downloadLayout = (MhtgDownloadLayout) viewStub.inflate();
                    downloadLayout.setDownloadInfo(false, true, 0, mhtgTwoBean.getPgname(), mhtgTwoBean.getApkurl(), mhtgTwoBean.getTips2(), mhtgTwoBean.getTips());
                    downloadLayout.findViewById(R.id.ge).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            onDownloadDismissed(false, true);
                        }
                    });
                    // Clearing startTime stops the resume methods from adding more read time.
                    startTime = 0;
                } catch (Exception e) {
                }
            }
        });
    }

    public final void showOptionalDownloadPrompt(MhtgTwoBean mhtgTwoBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ViewStub viewStub = findViewById(R.id.lo);
                    downloadLayout = (MhtgDownloadLayout) viewStub.inflate();
                    downloadLayout.setDownloadInfo(false, true, 0, mhtgTwoBean.getPgname(), mhtgTwoBean.getApkurl(), mhtgTwoBean.getTips2(), mhtgTwoBean.getTips());
                    downloadLayout.findViewById(R.id.ge).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            onDownloadDismissed(false, true);
                        }
                    });
                    // Same as the required prompt: clearing startTime ends accumulation.
                    startTime = 0;
                } catch (Exception e) {
                }
            }
        });
    }

    public void onDownloadDismissed(boolean confirmed, boolean userCanceled) {
    }

    public static long minutesToMillis(int minutes) {
        // Minutes to milliseconds, e.g. 30 -> 1800000. The product is computed in int before
        // widening to long.
        return minutes * 60 * 1000;
    }

    public final void showCommendPopup(List<CommendMediaListNameBean> commendMediaList) {
        List items = ShareHelper.buildCommendItems(commendMediaList);
        // If no items are built, no popup is shown and the countdown still restarts.
        if (items != null && items.size() > 0) {
            runOnUiThread(() -> {
                XPopup.Builder popupBuilder = new XPopup.Builder(BaseReadActivity.this);
                // Touching outside does not close the dialog; it closes through its own controls
                // and listener.
                popupBuilder.dismissOnTouchOutside(Boolean.FALSE);
                popupBuilder.setPopupCallback(new ReadActivityPopupListener(BaseReadActivity.this));
                BasePopupView commendDialog = new CommendMediaDialog(BaseReadActivity.this, items);
                popupBuilder.asCustom(commendDialog);
                commendDialog.show();
            });
        }
    }

}

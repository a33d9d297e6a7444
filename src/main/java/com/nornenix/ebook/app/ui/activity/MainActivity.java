/*
 * Hosts the main screen: a pager of fragments driven by a bottom navigation bar, with dot badges
 * on the tabs and popups fed by a config presenter. initData builds the pages, may stop early
 * behind a restart dialog, then starts the presenter and a background task that computes badge
 * flags and applies them on the UI thread. Tab selections, new intents and EventBus messages all
 * go through the same pager, status-bar and badge helpers. The presenter calls back through the
 * ComicRecordView methods to fill the home marquee or to show a message or image popup, limited by
 * counters kept in preferences.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.nornenix.ebook.app.adapter.main.BaseFragmentPagerAdapter;
import com.nornenix.ebook.app.bean.ConfigMessage;
import com.nornenix.ebook.app.bean.DiscoverBean;
import com.nornenix.ebook.app.bean.MarqueeBean;
import com.nornenix.ebook.app.bean.NewShareDisBean;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.BaseMainActivity;
import com.nornenix.ebook.app.ui.fragment.HomeFragment;
import com.nornenix.ebook.app.ui.fragment.InfoFragment;
import com.nornenix.ebook.app.ui.fragment.LocalWebShareFragment;
import com.nornenix.ebook.app.ui.fragment.MainCategoryFragment;
import com.nornenix.ebook.app.ui.fragment.MainStoreFragment;
import com.nornenix.ebook.app.ui.fragment.WebViewFragment;
import com.nornenix.ebook.app.ui.view.ConfigImagePopupView;
import com.nornenix.ebook.app.ui.view.ConfigMessagePopupView;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.nornenix.ebook.app.widget.MainBottomNavigationView;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.shizhefei.view.viewpager.SViewPager;

import app.config.PosterAdLoader;
import app.config.ConfigManager;
import app.config.RemoteConfig;
import app.image.CallbackTask;
import app.account.SettingHelper;
import app.account.ShareHelper;
import app.account.task.BackgroundTask;
import app.ui.popup.listener.HomePopupStatsListener;
import app.ui.popup.listener.ShelfPopupStatsListener;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.ChannelType;
import app.util.EventMessage;
import app.util.PrefsHelper;
import core.app.base.common.util.NavigationHelper;
import app.splash.view.ComicRecordView;
import app.comic.booklist.AppConfigPresenter;
import app.image.ReportAgent;
import app.promo.PromoLoader;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * Menu item ids map to pager positions in onNavigationItemSelected, while the pager content comes
 * from initTabs, so both must change together when a tab is added or moved.
 */
public class MainActivity extends BaseMainActivity implements ComicRecordView, BottomNavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.mm)
    public SViewPager mSViewPager;
    @BindView(R.id.bz)
    public MainBottomNavigationView mBottomNavigationView;
    public HomeFragment homeFragment;
    public MainStoreFragment storeFragment;
    public InfoFragment infoFragment;
    /**
     * Holds the status bar's current dark-font state. updateStatusBar compares against it, so the
     * immersion bar is rebuilt only on a change. It starts false, which matches every tab except
     * the info tab.
     */
    public boolean lightStatusBar;
    /**
     * Discover config read in initTabs. When it is non-null it takes precedence over shareDisBean
     * for the discover page.
     */
    public DiscoverBean discoverBean = null;
    /**
     * Set to null in initTabs when it is only a time check, so hasDiscoverTab then depends on
     * discoverBean alone.
     */
    public NewShareDisBean shareDisBean = null;
    /**
     * Title for the discover menu item, set while the adapter builds its pages.
     */
    public String discoverTitle;
    public AppConfigPresenter presenter;
    public QBadgeView homeBadge;
    public QBadgeView bookstoreBadge;
    public QBadgeView infoBadge;
    public QBadgeView discoverBadge;
    /**
     * Horizontal gravity offset in dp used for every badge: 15 with a discover tab and 22 without,
     * set in initTabs before any badge is created.
     */
    public float badgeSize;

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public void initData() {
        super.initData();
        initTabs();
        // Pages are built before the restart check, so the pager has content even when initData
        // stops early. On that path no presenter is created and no badge flags are loaded.
        if (showRestartDialogIfNeeded()) {
            return;
        }

        presenter = new AppConfigPresenter(this, this);
        presenter.loadConfig();
        // Passing true lets the background task also consider the poster popup; later reloads pass
        // false.
        loadStatusFlags(true);

        // Hiding this menu item leaves the category page in the pager.
        if (ConfigManager.getInstance().isCategoryHidden()) {
            MenuItem menuCategory = mBottomNavigationView.getMenu().findItem(R.id.vh);
            if (menuCategory != null) menuCategory.setVisible(false);
        }

        if (RemoteConfig.getInstance().isShareGuideEnabled()) {
            String tag = decodeString(120, 146, -11497);
            // The flag is written before the guide is shown, so the guide appears at most once for
            // the stored preferences.
            if (!PrefsHelper.getBoolean(tag, false)) {
                PrefsHelper.putBoolean(tag, true);
                ShareHelper.showShareGuide(this, null);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Registers for EventBus messages here and unregisters in onDestroy; onEventMainThread is
        // the receiver.
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        registerEventBus(this);
    }

    public final void initTabs() {
        // Both discover sources are read fresh on each call, and the result fixes the page count
        // and badge offset for the adapter built below.
        discoverBean = ConfigManager.getInstance().getDiscoverBean();
        shareDisBean = ConfigManager.getInstance().getShareDisBean();
        if (shareDisBean != null) {
            if (shareDisBean.isOnlyCheckTime()) shareDisBean = null;
        }
        // Example: with a discover page the bar has five items, so badges sit 15 dp off; with four
        // items they sit 22 dp off.
        if (hasDiscoverTab()) {
            badgeSize = 15;
        } else {
            badgeSize = 22;
        }

        try {
            // When neither home nor category is the configured start page, the pager opens on the
            // store page. The menu selection is posted so it runs after the bar is laid out, and
            // the catch keeps a failure here from stopping page setup.
            if (!AppUtils2.isHomeStartPage() && !AppUtils2.isCategoryStartPage()) {
                AppUtils2.setCurrentPage(mSViewPager, 1);
                updateStatusBar(false);
                mBottomNavigationView.post(() -> {
                    mBottomNavigationView.setSelectedItemId(R.id.vk);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pages are created in a fixed order (home, store, category, optional discover, info), and
        // the indexes in onNavigationItemSelected refer to this order.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter<BaseFragment>(getSupportFragmentManager()) {
            @Override
            public void initFragments(FragmentManager fm, List<BaseFragment> datas) {
                homeFragment = new HomeFragment();
                datas.add(homeFragment);

                ChannelType channelType = ConfigManager.getInstance().getChannelType();
                // These two channel types open the store page with true; every other channel type
                // passes false.
                if (channelType == ChannelType.lastReportTime || channelType == ChannelType.callback) {
                    storeFragment = MainStoreFragment.newInstance(true);
                } else {
                    storeFragment = MainStoreFragment.newInstance(false);
                }
                datas.add(storeFragment);

                datas.add(new MainCategoryFragment());

                // discoverBean takes precedence over shareDisBean, and at most one discover page
                // is added, which matches hasDiscoverTab.
                if (discoverBean != null) {
                    WebViewFragment webFragment = WebViewFragment.newInstance(discoverBean.getDiscoverTitle(),
                            discoverBean.getDiscoverUrl(), false, true, true);
                    datas.add(webFragment);
                    discoverTitle = discoverBean.getDiscoverTitle();
                } else if (shareDisBean != null && shareDisBean.is_tab_show()) {
                    LocalWebShareFragment tabFragment = new LocalWebShareFragment();
                    datas.add(tabFragment);
                    discoverTitle = shareDisBean.getTab_name();
                }

                infoFragment = new InfoFragment();
                datas.add(infoFragment);
            }
        };
        mSViewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so switching tabs keeps every fragment alive.
        // The value 5 applies only when the adapter is missing.
        mSViewPager.setOffscreenPageLimit(mSViewPager.getAdapter() != null ? mSViewPager.getAdapter().getCount() : 5);

        // The discover menu item is visible only when hasDiscoverTab is true. For the share
        // variant it also takes the share icon.
        final MenuItem menuFind = mBottomNavigationView.getMenu().findItem(R.id.vl);
        if (menuFind != null) {
            if (hasDiscoverTab()) {
                if (discoverTitle != null) menuFind.setTitle(discoverTitle);
                if (shareDisBean != null && shareDisBean.is_tab_show()) menuFind.setIcon(R.drawable.aj);
                menuFind.setVisible(true);
            } else {
                menuFind.setVisible(false);
            }
        }
    }

    /**
     * Returns true when a discover bean exists, or else when the share bean asks for a tab. It
     * must agree with the page built in initTabs.
     */
    public final boolean hasDiscoverTab() {
        if (discoverBean == null) {
            return shareDisBean != null && shareDisBean.is_tab_show();
        }
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each branch moves the pager to a fixed index and sets the status bar, and only the info
        // item asks for dark font. When the discover page is present, index 3 is that page and
        // index 4 is the info page.
        if (item.getItemId() == R.id.vi) {
            mSViewPager.setCurrentItem(0);
            updateStatusBar(false);
        } else if (item.getItemId() == R.id.vk) {
            mSViewPager.setCurrentItem(1);
            updateStatusBar(false);
            ReportAgent.getInstance().reportStoreTab();
        } else if (item.getItemId() == R.id.vh) {
            mSViewPager.setCurrentItem(2);
            updateStatusBar(false);
        } else if (item.getItemId() == R.id.vl) {
            mSViewPager.setCurrentItem(3);
            updateStatusBar(false);
            // Opening the discover tab clears its badge. Clearing also stores the flag, so the
            // next loadStatusFlags keeps the badge hidden.
            setDiscoverBadgeVisible(false);
        } else if (item.getItemId() == R.id.vj) {
            mSViewPager.setCurrentItem(4);
            updateStatusBar(true);
            ReportAgent.getInstance().reportInfoTab();
        }
        // Returning true lets the bar mark the item as selected.
        return true;
    }

    public final void updateStatusBar(boolean isMineFragment) {
        // Example: moving from home (false) to info (true) rebuilds the bar with dark font, while
        // moving between two tabs that both pass false does nothing.
        if (lightStatusBar != isMineFragment) {
            lightStatusBar = isMineFragment;
            // The immersion bar is created lazily the first time a change is needed.
            if (mImmersionBar == null) {
                initImmersionBar();
            }
            mImmersionBar.statusBarDarkFont(isMineFragment);
            mImmersionBar.init();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the home fragment's edit mode; only when it is not editing does the
        // default behaviour run.
        if (homeFragment != null && homeFragment.isEditMode()) {
            homeFragment.setEditMode(false, -1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The action extra defaults to 1001, so an intent without it opens the home tab.
        final int action = intent.getIntExtra(decodeString(309, 313, 17431), 1001);
        // The work is posted to the UI thread. Selecting an item through the bar fires
        // onNavigationItemSelected, which moves the pager.
        runOnUiThread(new Runnable() {
            // XOR-decodes a slice of encodedChars with the given key
            private String decodeString(int byte0, int byte1, int tag) {
                char[] buf=new char[byte1-byte0];
                for(int i=0;i<byte1-byte0;i++) buf[i]=(char)(encodedChars[byte0+i]^tag);
                return new String(buf);
            }

            // Character table used only by this Runnable's own decodeString.
            private short encodedChars[]={-19147, -19159, -19149, -19148, -19163, -19165};

            @Override
            public void run() {
                String tag = decodeString(0, 6, -19130);
                if (1001 == action) {
                    mBottomNavigationView.setSelectedItemId(R.id.vi);
                    // The channel extra is optional. When present, it is read as a ChannelType and
                    // passed to the home fragment, provided the fragment exists.
                    if (intent.hasExtra(tag)) {
                        ChannelType channelType = (ChannelType) intent.getSerializableExtra(tag);
                        if (homeFragment != null) {
                            homeFragment.switchChannel(channelType);
                        }
                    }
                } else if (1002 == action) {
                    mBottomNavigationView.setSelectedItemId(R.id.vk);
                    if (intent.hasExtra(tag)) {
                        ChannelType channelType = (ChannelType) intent.getSerializableExtra(tag);
                        if (storeFragment != null) {
                            storeFragment.switchChannel(channelType);
                        }
                    }
                }
            }
        });
    }

    public final boolean showRestartDialogIfNeeded() {
        // When the stored setting flag is set, this shows the restart dialog and returns true,
        // which stops initData before the presenter starts. An EventBus message can also trigger
        // it later.
        if (SettingHelper.isFlagSet(decodeString(96, 120, 1617))) {
            RemoteConfig.showRestartDialog(this);
            return true;
        }
        return false;
    }

    public final void reloadStatusFlags() {
        loadStatusFlags(false);
    }

    /**
     * Reads preference and account state off the UI thread, then applies all three badges in
     * onPostExecute. Fields on the task carry the results between the two steps.
     */
    public final void loadStatusFlags(boolean needCheck) {
        new CallbackTask<>()
                .execute(new BackgroundTask<Object>() {
                    // All results default to false, so any skipped check leaves its badge hidden.
                    public boolean showBookstoreBadge;
                    public boolean showDiscoverBadge;
                    public boolean showInfoBadge;
                    public boolean showRestart;

                    // XOR-decodes a slice of encodedChars with the given key
                    private String decodeString(int byte0, int byte1, int tag) {
                        char[] buf=new char[byte1-byte0];
                        for(int i=0;i<byte1-byte0;i++) buf[i]=(char)(encodedChars[byte0+i]^tag);
                        return new String(buf);
                    }

                    // Character table used only by this task's own decodeString.
                    private short encodedChars[]={-22605,-22608,-22593,-22605,-22604,-22609,-22606,-22619,-22593,-22605,-22619,-22623,-22606,-22621,-22616,-22593,-22605,-22616,-22609,-22601,-22593,-22606,-22619,-22620,-22593,-22613,-22619,-22599,-26348,-26345,-26344,-26354,-26348,-26344,-26351,-26354,-26348,-26354,-26363,-26357,-26366,-26344,-26368,-26362,-26358,-26366,-26344,-26349,-26362,-26368,-26344,-26351,-26354,-26366,-26352,-26344,-26356,-26366,-26338};
                    @Override
                    public Object doInBackground() {
                        String tagBookstore = decodeString(0, 28, -22560);
                        // A missing preference counts as true, so the bookstore badge shows until
                        // its key is stored as false.
                        showBookstoreBadge = PrefsHelper.getBoolean(tagBookstore, true);

                        // Without a discover tab this stays false, and the discover badge is not
                        // created.
                        if (hasDiscoverTab()) {
                            String tagFind = decodeString(28, 59, -26297);
                            showDiscoverBadge = PrefsHelper.getBoolean(tagFind, true);
                        }

                        // The info badge shows for an info tip, or else for an account tip when an
                        // account is present.
                        showInfoBadge = ShareHelper.hasInfoTip();
                        if (!showInfoBadge) {
                            if (ConfigManager.getInstance().getAccount() != null) {
                                showInfoBadge = ShareHelper.hasAccountTip();
                            }
                        }
                        // Only the first load from initData can show the poster. It needs a
                        // network connection, no dialog already shown by the presenter, and the
                        // remote poster switch on. initData sets the presenter before this call.
                        if (needCheck) {
                            if (NavigationHelper.isNetworkConnected()) {
                                showRestart = !presenter.isDialogShown() && RemoteConfig.getInstance().isPosterEnabled();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        super.onPostExecute(result);
                        if (showRestart) {
                            // The poster loader starts before the badges are applied.
                            new PosterAdLoader().show(MainActivity.this);
                        }
                        setBookstoreBadgeVisible(showBookstoreBadge);
                        setInfoBadgeVisible(showInfoBadge);
                        setDiscoverBadgeVisible(showDiscoverBadge);
                    }
                });
    }

    /**
     * 更新书城提示
     */
    public final void setBookstoreBadgeVisible(boolean showBadge) {
        // QBadgeView draws a dot without a number for -1 and hides the badge for 0. The view is
        // created on the first show, bound to the store item's view, then reused for hiding. When
        // the badge already exists, a true argument leaves it unchanged.
        if (showBadge) {
            if (bookstoreBadge == null) {
                BottomNavigationItemView menuView = (BottomNavigationItemView) mBottomNavigationView.findViewById(R.id.vk);
                // If the menu item view is not found, no badge is created, and a later call can
                // try again.
                if (menuView != null) {
                    bookstoreBadge = new QBadgeView(this);
                    bookstoreBadge.bindTarget(menuView);
                    bookstoreBadge.setGravityOffset(badgeSize, 9, true);
                    bookstoreBadge.setBadgeNumber(-1);
                }
            }
        } else if (bookstoreBadge != null) {
            bookstoreBadge.setBadgeNumber(0);
        }
    }

    /**
     * Follows the bookstore badge pattern, bound to the discover item.
     */
    public final void setDiscoverBadgeVisible(boolean showBadge) {
        if (showBadge) {
            if (discoverBadge == null) {
                BottomNavigationItemView menuView = (BottomNavigationItemView) mBottomNavigationView.findViewById(R.id.vl);
                if (menuView != null) {
                    discoverBadge = new QBadgeView(this);
                    discoverBadge.bindTarget(menuView);
                    discoverBadge.setGravityOffset(badgeSize, 9, true);
                    discoverBadge.setBadgeNumber(-1);
                }
            }
        } else if (discoverBadge != null) {
            discoverBadge.setBadgeNumber(0);
            // Hiding also stores false under the discover key that loadStatusFlags reads, so a
            // cleared badge stays cleared on later loads. A badge that was never created is not
            // written here.
            PrefsHelper.putBoolean(decodeString(146, 177, 5402), false);
        }
    }

    /**
     * 更新信息中心提示
     */
    public final void setInfoBadgeVisible(boolean showBadge) {
        // Follows the same pattern, bound to the info item and driven by loadStatusFlags.
        if (showBadge) {
            if (infoBadge == null) {
                BottomNavigationItemView menuView = (BottomNavigationItemView) mBottomNavigationView.findViewById(R.id.vj);
                if (menuView != null) {
                    infoBadge = new QBadgeView(this);
                    infoBadge.bindTarget(menuView);
                    infoBadge.setGravityOffset(badgeSize, 9, true);
                    infoBadge.setBadgeNumber(-1);
                }
            }
        } else if (infoBadge != null) {
            infoBadge.setBadgeNumber(0);
        }
    }

    /**
     * 更新首页提示
     */
    public final void setHomeBadgeVisible(boolean showBadge) {
        // Follows the same pattern, bound to the home item and driven by the home-tip EventBus
        // message.
        if (showBadge) {
            if (homeBadge == null) {
                BottomNavigationItemView menuView = (BottomNavigationItemView) mBottomNavigationView.findViewById(R.id.vi);
                if (menuView != null) {
                    homeBadge = new QBadgeView(this);
                    homeBadge.bindTarget(menuView);
                    homeBadge.setGravityOffset(badgeSize, 9, true);
                    homeBadge.setBadgeNumber(-1);
                }
            }
        } else if (homeBadge != null) {
            homeBadge.setBadgeNumber(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 103, the info fragment reloads when the started screen returns. For 112, only a
        // RESULT_OK leaves home edit mode, and other results keep it.
        if (requestCode == 103) {
            if (infoFragment != null) infoFragment.refresh();
        } else if (requestCode == 112) {
            if (resultCode == RESULT_OK) {
                if (homeFragment != null) {
                    homeFragment.setEditMode(false, -1);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initView.
        unRegisterEventBus(this);
    }

    /**
     * Runs on the main thread. Each tag is compared with a fixed string, and an unmatched tag is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        String tag = message.getTag();
        if (decodeString(177, 206, -23790).equals(tag)) {
            // Two different tags lead to the same badge reload, which skips the poster check.
            reloadStatusFlags();
        } else if (decodeString(206, 232, -17550).equals(tag)) {
            reloadStatusFlags();
        } else if (decodeString(232, 253, -17582).equals(tag)) {
            if (homeFragment != null) {
                homeFragment.refresh();
            }
        } else if (decodeString(253, 285, -20865).equals(tag)) {
            // The home badge follows ShareHelper's home-tip state each time this message arrives.
            setHomeBadgeVisible(ShareHelper.hasHomeTip());
        } else if (decodeString(285, 309, -17542).equals(tag)) {
            showRestartDialogIfNeeded();
        }
    }

    @Override
    public void showRecordEmpty() {
        // This may be called off the UI thread, so the fragment call is posted.
        if (homeFragment != null) {
            runOnUiThread(() -> homeFragment.onRecordsEmpty());
        }
    }

    @Override
    public void showRecords(List<JSONObject> records, boolean success, boolean refresh) {
        // Null or empty input does nothing, leaving the marquee as it was. Null entries are
        // skipped, and missing fields become empty strings through optString.
        if (records != null && records.size() > 0) {
            List<MarqueeBean> recordList = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                JSONObject jsonObject = records.get(i);
                if (jsonObject != null) {
                    MarqueeBean bean = new MarqueeBean(jsonObject.optString(decodeString(76, 79, 5843)),
                            jsonObject.optString(decodeString(79, 82, 2287)),
                            jsonObject.optString(decodeString(82, 85, 2945)),
                            jsonObject.optString(decodeString(85, 96, 1520)));
                    recordList.add(bean);
                }
            }
            // The list is built on the calling thread and handed to the UI thread. The home
            // fragment is checked there because it may not exist yet.
            runOnUiThread(() -> {
                if (homeFragment != null) {
                    homeFragment.showMarquee(recordList, success, refresh);
                }
            });
        }
    }

    @Override
    public boolean showRecordsDetail(JSONObject commonConfig, JSONObject shelfConfig) {
        // The common config is checked first. When it is non-null, the shelf config is never used,
        // even if no common popup is shown.
        String list = decodeString(313, 318, 11796);
        String count = decodeString(318, 326, 2978);
        if (commonConfig != null) {
            // maxCount defaults to 7, and 0 disables the limit. Example: with 7 and a stored count
            // of 7, the method returns false without showing a popup.
            int maxCount = commonConfig.optInt(count, 7);
            String positive = commonConfig.optString(decodeString(326, 333, 1850), decodeString(333, 335, 7954));
            String negative = commonConfig.optString(decodeString(335, 344, 3999), decodeString(344, 348, 1474));
            JSONArray array = commonConfig.optJSONArray(list);
            if (array != null) {
                if (maxCount != 0) {
                    int currentCount = PrefsHelper.getInt(ConfigMessagePopupView.getMessageMaxCountTag(), 0);
                    if (currentCount >= maxCount) {
                        return false;
                    }
                }
                // Passing true selects the home position key inside pickConfigMessage.
                ConfigMessage message = pickConfigMessage(array, true);
                if (message != null) {
                    // Returning true means the popup was scheduled on the UI thread, not that it
                    // has appeared. The builder stops touches outside and the back key from
                    // closing it.
                    runOnUiThread(() -> {
                        try {
                            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(MainActivity.this);
                            builder.setPopupCallback(new HomePopupStatsListener(MainActivity.this));
                            builder.dismissOnTouchOutside(false);
                            builder.dismissOnBackPressed(false);
                            ConfigMessagePopupView messagePopupView = new ConfigMessagePopupView(MainActivity.this,
                                    message, positive, negative);
                            builder.asCustom(messagePopupView);
                            messagePopupView.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    return true;
                }
            }
            return false;
        }
        if (shelfConfig != null) {
            int maxCount = shelfConfig.optInt(count, 7);
            String positive = shelfConfig.optString(decodeString(348, 357, 12118));
            // matched is true only when the shelf's positive field equals a fixed string, and it
            // is passed to the image popup.
            boolean matched = decodeString(357, 360, 5145).equals(positive);
            JSONArray array = shelfConfig.optJSONArray(list);
            if (array != null) {
                if (maxCount != 0) {
                    // The shelf limit uses the image popup's counter, which is separate from the
                    // message popup's counter.
                    int currentCount = PrefsHelper.getInt(ConfigImagePopupView.getMessageMaxCountTag(), 0);
                    if (currentCount >= maxCount) {
                        return false;
                    }
                }
                ConfigMessage message = pickConfigMessage(array, false);

                if (message != null) {
                    String platformImageUrl = message.getPdcover();
                    // The chosen cover image goes to the promo loader before the popup is posted;
                    // a null loader skips this step.
                    if (PromoLoader.getInstance() != null) PromoLoader.getInstance().loadAd(MainActivity.this, platformImageUrl, null, null);
                    runOnUiThread(() -> {
                        try {
                            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(MainActivity.this);
                            builder.setPopupCallback(new ShelfPopupStatsListener(MainActivity.this));
                            // Unlike the message popup, back-key handling is left at the builder
                            // default.
                            builder.dismissOnTouchOutside(false);
                            ConfigImagePopupView imagePopupView = new ConfigImagePopupView(MainActivity.this,
                                    message, matched);
                            builder.asCustom(imagePopupView);
                            imagePopupView.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Parses the entries into ConfigMessage objects, then returns the one at a position stored in
     * preferences. Home and shelf use separate position keys.
     */
    public static ConfigMessage pickConfigMessage(JSONArray array, boolean loadHome) {
        List<ConfigMessage> configList = new ArrayList<>();
        for (int i = 0, counter = array.length(); i < counter; ++i) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject != null) {
                jsonObject.optString(decodeString(0, 2, 1622));
                // Scanning stops at the first entry that AppUtils.isExpired reports on, so entries
                // after it are not parsed.
                String checkValue = jsonObject.optString(decodeString(2, 11, 10656));
                if (AppUtils.isExpired(checkValue)) {
                    break;
                }
                GsonHelper<ConfigMessage> helper = new GsonHelper<>();
                // Entries that GsonHelper cannot turn into a message are skipped, so positions
                // count only parsed messages.
                ConfigMessage message = helper.toObj(ConfigMessage.class, jsonObject);
                if (message != null) {
                    configList.add(message);
                }
            }
        }

        String tag = loadHome ? decodeString(11, 43, 1270) : decodeString(43, 76, 12166);
        if (configList.size() > 0) {
            // An out-of-range stored position resets to 0 and is saved. Example: with three
            // messages and a stored 5, the first message is returned and 0 is stored. A valid
            // stored position is left unchanged here.
            int position = PrefsHelper.getInt(tag, 0);
            if (position > configList.size() - 1) {
                position = 0;
                PrefsHelper.putInt(tag, position);
            }
            return configList.get(position);
        }

        // Returns null when no entry parsed, which makes showRecordsDetail return false for that
        // config.
        return null;
    }

    // XOR-decodes a slice of encodedChars with the given key
    private static String decodeString(int byte0, int byte1, int tag) {
        // byte1 is exclusive, so the result has byte1 - byte0 characters, each taken from the
        // shared table.
        char[] buf=new char[byte1-byte0];
        for(int i=0;i<byte1-byte0;i++) buf[i]=(char)(encodedChars[byte0+i]^tag);
        return new String(buf);
    }

    /**
     * Shared by every decodeString call in the outer class; the inner classes keep their own
     * tables.
     */
    private static short encodedChars[]={1599, 1586, 10697, 10702, 10707, 10689, 10704, 10704, 10695, 10697, 10692, 1189, 1190, 1193, 1214, 1209, 1211, 1203, 1193, 1214, 1207, 1215, 1204, 1207, 1209, 1193, 1186, 1203, 1198, 1186, 1193, 1190, 1209, 1189, 1215, 1186, 1215, 1209, 1208, 1193, 1213, 1203, 1199, 12245, 12246, 12249, 12238, 12233, 12235, 12227, 12249, 12238, 12231, 12239, 12228, 12231, 12233, 12249, 12239, 12235, 12231, 12225, 12227, 12249, 12246, 12233, 12245, 12239, 12242, 12239, 12233, 12232, 12249, 12237, 12227, 12255, 5822, 5792, 5812, 2202, 2205, 2179, 3057, 3050, 3046, 1436, 1425, 1438, 1428, 1433, 1438, 1431, 1412, 1417, 1408, 1429, 1538, 1537, 1550, 1552, 1537, 1537, 1550, 1552, 1557, 1550, 1552, 1537, 1537, 1560, 1557, 1550, 1557, 1552, 1541, 1552, 1550, 1562, 1556, 1544, -11452, -11425, -11432, -11456, -11448, -11434, -11449, -11449, -11429, -11442, -11448, -11449, -11438, -11451, -11430, -11426, -11452, -11452, -11426, -11432, -11431, -11452, -11448, -11428, -11438, -11442, 5449, 5450, 5445, 5459, 5449, 5445, 5452, 5459, 5449, 5459, 5464, 5462, 5471, 5445, 5469, 5467, 5463, 5471, 5445, 5454, 5467, 5469, 5445, 5452, 5459, 5471, 5453, 5445, 5457, 5471, 5443, -23744, -23721, -23724, -23744, -23721, -23743, -23718, -23731, -23728, -23715, -23715, -23719, -23743, -23738, -23715, -23744, -23721, -23731, -23744, -23721, -23722, -23731, -23738, -23725, -23723, -23731, -23719, -23721, -23733, -17632, -17609, -17612, -17632, -17609, -17631, -17606, -17619, -17615, -17606, -17609, -17615, -17607, -17619, -17626, -17613, -17631, -17607, -17619, -17632, -17609, -17610, -17619, -17607, -17609, -17621, -17663, -17641, -17658, -17651, -17663, -17638, -17641, -17634, -17644, -17651, -17641, -17642, -17637, -17658, -17651, -17644, -17637, -17636, -17637, -17663, -17638, -20947, -20934, -20935, -20947, -20934, -20948, -20937, -20960, -20932, -20941, -20934, -20930, -20947, -20960, -20948, -20937, -20934, -20941, -20935, -20960, -20949, -20930, -20948, -20940, -20960, -20947, -20934, -20933, -20960, -20940, -20934, -20954, -17623, -17622, -17627, -17605, -17622, -17622, -17627, -17605, -17602, -17627, -17605, -17622, -17622, -17613, -17602, -17627, -17602, -17605, -17618, -17605, -17627, -17615, -17601, -17629, 17507, 17518, 17511, 17522, 11901, 11898, 11890, 11899, 11879, 3023, 3011, 3034, 3009, 3021, 3031, 3020, 3030, 1876, 1887, 1858, 1870, 1878, 1883, 1880, 30967, 26649, 4086, 4088, 4081, 4080, 4077, 4090, 4083, 4094, 4093, 32719, 20940, 26130, -27568, 12085, 12090, 12089, 12069, 12083, 12080, 12090, 12087, 12081, 5216, 5244, 5226};
}

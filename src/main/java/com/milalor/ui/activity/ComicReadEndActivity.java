/*
 * Shows the screen reached after finishing a comic: a three-column grid of up to nine recommended
 * comics under a header that holds a banner ad slot and an info card for a related list, with an
 * optional native-ad footer. getLayoutId reads two boolean extras into altStyle, which then picks
 * the layout, the header layout, the footer colours and the native ad style. init inflates the
 * header, initView finds views inside it, and initData wires the adapter, header, footer and a
 * background load. That load stores the related-list data in extraInfo, which onPostExecute and
 * the shared click listener read later. Lifecycle callbacks pause, resume and release the banner
 * and the native ad helper.
 */
package com.milalor.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nornenix.ebook.app.ad.ads.AdViewBanner;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.activity.BookSearchActivity;
import com.nornenix.ebook.app.ui.activity.MainActivity;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalor.adapter.ComicReadEndAdapter;
import com.milalor.data.bean.ComicBean;

import app.account.RankConfig;
import app.account.ShareHelper;
import app.account.task.BackgroundTask;
import app.novel.reader.core.callback.AdCloseListener;
import app.config.AdController;
import app.config.NativeAdHelper;
import app.config.RemoteConfig;
import app.image.CallbackTask;
import app.image.ImageLoader;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.util.AppUtils2;
import app.util.ChannelType;
import app.util.DebouncedClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 阅读完结
 */
public class ComicReadEndActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Encoded character table read only by the static decode below; the anonymous classes declare
     * their own tables, so moving a decode call into or out of one of them changes which table it
     * reads.
     */
    private static short[] ENCODED = {3402, 3401, 3398, 3398, 3405, 3418, 3418, 3405, 3401, 3404, 3399, 3422, 3405, 3418, 613,
            628, 624, 628, 627, 628, 519, 10804, 10798, 10798, 10798, 10798, 10798, 10798, 15294, 15268, 15257, 15294,
            15280, 15295, 15267, 5192, 5202, 5220, 5208, 5188};
    public RecyclerView recyclerView;
    public ComicReadEndAdapter readEndAdapter;
    public AdViewBanner bannerView;
    public LinearLayout infoLayout;
    public TextView infoTitleView;
    public ImageView infoCoverView;
    public TextView infoTextView;
    /**
     * Inflated in init and used by initView, addHeader and loadAd, so all three assume init has
     * already run.
     */
    public View headerView = null;
    /**
     * Related-list object taken from the recommendation response; it stays null when the response
     * lacks it, and the info card is only made visible and the cover click only attached when it
     * is non-null.
     */
    public JSONObject extraInfo = null;
    /**
     * Created only when the reward footer is added, so it stays null otherwise and the lifecycle
     * methods skip it.
     */
    public NativeAdHelper nativeAdHelper = null;
    /**
     * Set by getLayoutId; init, initData, addFooter and initAdHelper all branch on it, so they
     * must run after that call.
     */
    public boolean altStyle = false;
    public LayoutInflater inflater = null;

    /**
     * Shared by the header, toolbar and cover views; it dispatches on the clicked view's id inside
     * onNoDoubleClick, the callback of its DebouncedClickListener base.
     */
    public final DebouncedClickListener clickListener = new DebouncedClickListener() {
        // This listener's own table; its decode reads this one, not the outer static table it
        // shadows.
        private short[] ENCODED = {8794, 8774, 8796, 8795, 8778, 8780, 12598, 12603, 12594, 12583, 14189, 14177, 14179,
                14179, 14187, 14176, 14186, 421, 384, 410, 413, 416, 397, 10748, 10689, 10716, 10692, 10701};

        // 解码以异或方式存储的字符串
        private String decode(int start, int end, int key) {
            // Builds one char per entry in [start, end), each XORed with key and truncated to 16
            // bits, so start 6 and end 10 give a four-character string; an end below start throws
            // NegativeArraySizeException and a range past the table throws
            // ArrayIndexOutOfBoundsException.
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void onNoDoubleClick(View v) {
            int viewId = v.getId();
            // The two extra keys used by both MainActivity branches are decoded on every click,
            // before the switch.
            String channelExtraKey = decode(0, 6, 8745);
            String codeExtraKey = decode(6, 10, 12610);
            switch (viewId) {
                // Both MainActivity branches pass the current channel and differ only in the code
                // extra, 1002 here and 1001 below, and both finish this screen after starting
                // MainActivity.
                case R.id.g3:
                {
                    Intent intent = new Intent(ComicReadEndActivity.this, MainActivity.class);
                    intent.putExtra(codeExtraKey, 1002);
                    intent.putExtra(channelExtraKey, ChannelType.current);
                    ComicReadEndActivity.this.startActivity(intent);
                    ComicReadEndActivity.this.finish();
                    break;
                }
                case R.id.g4:
                {
                    Intent intent = new Intent(ComicReadEndActivity.this, MainActivity.class);
                    intent.putExtra(codeExtraKey, 1001);
                    intent.putExtra(channelExtraKey, ChannelType.current);
                    ComicReadEndActivity.this.startActivity(intent);
                    ComicReadEndActivity.this.finish();
                    break;
                }
                // The cover's listener is attached only once extraInfo exists, yet the null check
                // still guards this branch; the list id and name are two fields of that object.
                case R.id.pl:
                    if (extraInfo != null) {
                        String listId = extraInfo.optString(decode(17, 23, 489));
                        String listName = extraInfo.optString(decode(23, 28, 10664));
                        ComicListDetailActivity.start(ComicReadEndActivity.this, listId, listName);
                    }
                    break;
                case R.id.z3:
                    ComicReadEndActivity.this.finish();
                    break;
                case R.id.z4:
                {
                    String title = AppUtils2.getStringRes(R.string.mt);
                    // Uses the first rank page key when ShareHelper.isFlagB() is true and the
                    // second otherwise.
                    String pageKey = RankConfig.pageKeys[ShareHelper.isFlagB() ? 0 : 1];
                    ComicRankListWeekActivity.start(ComicReadEndActivity.this, title, pageKey,
                            decode(10, 17, 14094));
                    break;
                }
                case R.id.z5:
                    BookSearchActivity.start(ComicReadEndActivity.this, false);
                    break;
                default:
                    break;
            }
        }
    };

    // 解码以异或方式存储的字符串
    private static String decode(int start, int end, int key) {
        // Same XOR scheme as the listener's decode but over the static table; getLayoutId,
        // addFooter and loadAd call this one.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        // altStyle is true when either boolean extra is true; both default to false, so an intent
        // with neither extra gets the standard layout.
        altStyle = getIntent().getBooleanExtra(decode(28, 35, 15319), false)
                || getIntent().getBooleanExtra(decode(35, 40, 5153), false);
        return altStyle ? R.layout.u : R.layout.t;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // The header is inflated without a parent and only added to the adapter later in
        // addHeader; initView looks views up in it, so this must run first.
        super.init(savedInstanceState);
        inflater = LayoutInflater.from(this);
        if (altStyle) {
            headerView = inflater.inflate(R.layout.er, null);
        } else {
            headerView = inflater.inflate(R.layout.es, null);
            // 需要设置沉浸式状态栏
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                this.mImmersionBar.statusBarDarkFont(true);
                this.mImmersionBar.init();
            }
        }
    }

    @Override
    public void initData() {
        readEndAdapter = new ComicReadEndAdapter(this, altStyle);
        // The adapter must be attached before addHeader and addFooter add views to it;
        // loadRecommendData fills its data later.
        AppUtils2.clearAdapter(readEndAdapter);
        recyclerView.setAdapter(readEndAdapter);
        addHeader();
        addFooter();
        loadRecommendData();
        
        // 启动AD
        AdController.getInstance().showAd(this);
        readEndAdapter.setOnItemClickListener(this);
    }

    public final void addFooter() {
        // The footer exists only when RemoteConfig reports the reward slot available; otherwise no
        // native ad helper is created.
        if (RemoteConfig.getInstance().isRewardAvailable()) {
            View footerView = inflater.inflate(R.layout.e9, null);
            readEndAdapter.addFooterView(footerView);

            // The view with id oy is hidden in both styles; the alt style recolours the container
            // and both texts from decoded colour strings, where Color.parseColor throws
            // IllegalArgumentException on a malformed value, while the standard style only sets
            // the container colour from a resource.
            footerView.findViewById(R.id.oy).setVisibility(View.GONE);
            RelativeLayout adContainerLayout = (RelativeLayout) footerView.findViewById(R.id.ox);
            TextView adTitleView = (TextView) footerView.findViewById(R.id.wg);
            TextView adSubtitleView = (TextView) footerView.findViewById(R.id.wf);
            if (altStyle) {
                adContainerLayout.setBackgroundColor(Color.parseColor(decode(14, 21, 582)));
                adTitleView.setTextColor(Color.parseColor(decode(21, 28, 10775)));
                adSubtitleView.setTextColor(Color.parseColor(decode(21, 28, 10775)));
            } else {
                adContainerLayout.setBackgroundColor(AppUtils2.getColorValue(R.color.color_CDC5B8));
            }
            initAdHelper(footerView);
        }
    }

    public final void addHeader() {
        // loadAd runs inside the same try, so if adding the header throws, the banner is never
        // loaded and the error is only printed.
        try {
            readEndAdapter.addHeaderView(headerView);
            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initAdHelper(View view) {
        nativeAdHelper = new NativeAdHelper();
        if (altStyle) {
            nativeAdHelper.setAltStyle(true);
        }
        nativeAdHelper.attach(this, view);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.g_);
        // A vertical staggered grid with three columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(recyclerView);

        // The info card, the cover and the rank entry live in the header view rather than the
        // activity layout, so they are looked up on headerView; the cover's listener is set later
        // in onPostExecute.
        infoLayout = (LinearLayout) headerView.findViewById(R.id.g8);

        infoTitleView = (TextView) headerView.findViewById(R.id.pm);
        infoCoverView = (ImageView) headerView.findViewById(R.id.pl);
        infoTextView = (TextView) headerView.findViewById(R.id.pk);

        headerView.findViewById(R.id.z4).setOnClickListener(clickListener);
        // 返回
        findViewById(R.id.z3).setOnClickListener(clickListener);
        // 搜索
        findViewById(R.id.z5).setOnClickListener(clickListener);

        findViewById(R.id.g4).setOnClickListener(clickListener);
        findViewById(R.id.g3).setOnClickListener(clickListener);
    }

    @Override
    public void onStart() {
        // The global ad controller is disabled from onStart and enabled again in onStop.
        super.onStart();
        // 禁用AD
        AdController.getInstance().disable();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 启用AD
        AdController.getInstance().enable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both ad holders are released and their fields nulled, so the null checks in onResume and
        // onPause skip them afterwards.
        AdController.getInstance().clearAdCache();
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }

        if (nativeAdHelper != null) {
            nativeAdHelper.destroy();
            nativeAdHelper = null;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items of type 1 open the detail screen and add the comic to the shelf; a null item
        // or any other type is ignored.
        ComicBean comicBean = readEndAdapter.getItem(position);
        if (comicBean != null && comicBean.getItemType() == 1) {
            ComicDetailActivity.startDetailAndAddToShelf(this, comicBean.getId(), comicBean.getName());
        }
    }

    /**
     * Stores the related-list object as a side effect of the background load and returns it
     * unchanged.
     */
    private JSONObject setExtraInfo(JSONObject object) {
        extraInfo = object;
        return object;
    }

    /**
     * Runs through CallbackTask: doInBackground fetches and parses the response and fills
     * extraInfo, then onPostExecute fills the header card and the grid.
     */
    public final void loadRecommendData() {
        new CallbackTask<List<ComicBean>>()
                .execute(new BackgroundTask<List<ComicBean>>() {
                    // This task's own table; decode calls inside the task read it, not the outer
                    // one.
                    private short[] ENCODED = {-22047, -22044, -22031, -22044, -17400, -17371, -17371, -17375, -17402, -17373,
                            -17351, -17346, -23801, -23766, -23766, -23762, -23754, -32370, -32333, -32338, -32330, -32321,
                            -28627, -28663, -28669, -28623, -28650, -28664, -28295, -28328, -28338, -28322, -28337, -28332,
                            -28339, -28343, -28332, -28334, -28333};

                    // 解码以异或方式存储的字符串
                    private String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) (ENCODED[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public List<ComicBean> doInBackground() {
                        try {
                            // The response is read as an array whose element 0 carries the
                            // related-list object and element 1 the comic list; a missing level or
                            // any exception falls through to super.doInBackground().
                            JSONObject object = HttpClient.getJson(UrlBuilder.buildFeedbackUrl(), true, 7200000L);
                            if (object != null) {
                                JSONArray jsonArray = object.optJSONArray(decode(0, 4, -22139));
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                                    if (jsonObject != null) {
                                        setExtraInfo(jsonObject.optJSONObject(decode(4, 12, -17334)));
                                    }
                                    // Element 1 is read even when element 0 is null, so the grid
                                    // can fill without an info card.
                                    JSONObject object2 = jsonArray.optJSONObject(1);
                                    if (object2 != null) {
                                        JSONArray jsonArray2 = object2.optJSONArray(decode(12, 17, -23739));
                                        return GsonHelper.toListComicBean(jsonArray2);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached when parsing fails or a level is missing; onPostExecute skips
                        // the grid update if this result is null.
                        return super.doInBackground();
                    }

                    @Override
                    public void onPostExecute(List<ComicBean> result) {
                        super.onPostExecute(result);
                        // The card comes from extraInfo, not from result, so it shows whenever the
                        // list object was found, even if the comic list failed.
                        if (extraInfo != null) {
                            try {
                                infoLayout.setVisibility(View.VISIBLE);
                                infoTitleView.setText(extraInfo.optString(decode(17, 22, -32294)));
                                ImageLoader
                                        .loadThumbnailWithFade(extraInfo.optString(decode(22, 28, -28572)),
                                                infoCoverView,
                                                false);
                                // Attaching the cover click only here means the list-detail branch
                                // of clickListener is never reached from this view before
                                // extraInfo is set.
                                infoCoverView.setOnClickListener(clickListener);

                                if (infoTextView != null) {
                                    infoTextView.setText(extraInfo.optString(decode(28, 39, -28355)));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (result != null) {
                            try {
                                int size = result.size();
                                // Trims from the end down to nine items: with 14 results the loop
                                // runs 14 - 9 = 5 times, each time removing the last item, leaving
                                // items 0 to 8. An exception here, such as from an unmodifiable
                                // list, skips setNewData and leaves the grid as it was.
                                if (size > 9) {
                                    for (int i = 0; i < size - 9; i++) {
                                        result.remove(result.size() - 1);
                                    }
                                }
                                readEndAdapter.setNewData(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public final void loadAd() {
        // The banner is only set up when the page slot is available, otherwise bannerView stays
        // null; closing the banner clears the page config in RemoteConfig.
        if (RemoteConfig.getInstance().isPageAvailable()) {
            bannerView = (AdViewBanner) headerView.findViewById(R.id.d7);
            bannerView.initViews();
            bannerView.loadBannerAd(this, RemoteConfig.getInstance().getPageConfig(),
                    new AdCloseListener() {
                        @Override
                        public void onClose() {
                            RemoteConfig.getInstance().clearPageConfig();
                        }
                    }, decode(0, 14, 3368));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both ad holders can be null, when their slot was unavailable or after onDestroy, hence
        // the checks.
        if (bannerView != null) {
            bannerView.resume();
        }
        if (nativeAdHelper != null) {
            nativeAdHelper.resume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.pause();
        }
        if (nativeAdHelper != null) {
            nativeAdHelper.pause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // KEYCODE_VOLUME_DOWN is consumed and does nothing. KEYCODE_VOLUME_UP closes the screen
        // on the first press only, so holding the key does not finish twice.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            keyEvent.getRepeatCount();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (keyEvent.getRepeatCount() == 0) {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Both volume keys are consumed on release too, matching onKeyDown, so neither release
        // reaches the base class.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        } else {
            return super.onKeyUp(keyCode, keyEvent);
        }
    }
}

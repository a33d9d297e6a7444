/*
 * Shows the page reached after finishing a book: a three-column grid of at most nine recommended
 * books under a header that features one book list, plus a banner and an optional footer with a
 * native ad. The layout, the header inflation, the footer colors and the ad helper all follow one
 * night-mode flag, which getLayoutId reads from the launching intent, so the base class must call
 * getLayoutId before init. initData wires the adapter, header and footer. loadRecommendData then
 * fetches one JSON document in the background: its first entry fills headerJson and its second
 * supplies the books. Lifecycle callbacks pause, resume and release whichever ad objects were
 * created, and the volume keys are consumed, with volume up closing the page.
 */
package com.nornenix.ebook.app.ui.book;

import android.content.Context;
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
import com.nornenix.ebook.app.adapter.BookReadEndAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.activity.BookDetailActivity;
import com.nornenix.ebook.app.ui.activity.BookListDetailActivity;
import com.nornenix.ebook.app.ui.activity.BookSearchActivity;
import com.nornenix.ebook.app.ui.activity.MainActivity;
import com.nornenix.ebook.app.ui.activity.RankListWeekActivity;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.config.AdController;
import app.config.NativeAdHelper;
import app.config.RemoteConfig;
import app.image.CallbackTask;
import app.image.ImageLoader;
import app.image.UrlBuilder;
import app.account.ShareHelper;
import app.account.task.BackgroundTask;
import app.util.AppUtils2;
import app.util.ChannelType;
import app.util.DebouncedClickListener;
import app.net.HttpClient;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookReadEndActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private static short[] encoded = {2951, 2948, 2955, 2955, 2944, 2967, 2967, 2944, 2948, 2945, 2954, 2963, 2944, 2967, 1660, 1645, 1641, 1645, 1642, 1645, 1566, 3459, 3481, 3481, 3481, 3481, 3481, 3481, 3980, 3990, 4011, 3980, 3970, 3981, 3985, 2538, 2544, 2502, 2554, 2534};

    /**
     * Returns a string of end minus start characters, each the table entry at that index XORed
     * with key; start and end must lie within the table.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /** Opens the end page; night picks the night layout through the extra getLayoutId reads. */
    public static void start(Context context, boolean night) {
        Intent intent = new Intent(context, BookReadEndActivity.class);
        intent.putExtra(decode(28, 35, 4069), night);
        context.startActivity(intent);
    }

    public BookReadEndAdapter adapter;
    public TextView authorTextView;
    /**
     * Set only when loadAd finds the page ad enabled, so the lifecycle methods check it for null.
     */
    public AdViewBanner bannerAdView;
    public LinearLayout bookInfoLayout;
    /**
     * Shared by the back, search, two home-tab, rank-list and cover views. Each branch is chosen
     * by the clicked view's id, and an unlisted id does nothing.
     */
    public final DebouncedClickListener clickListener = new DebouncedClickListener() {
        private final short[] encoded = {12583, 12603, 12577, 12582, 12599, 12593, 8806, 8811, 8802, 8823, 9610, 9607, 9602, 9631, 1905, 1917, 1906, 11747, 11759, 11757, 11757, 11749, 11758, 11748, 8584, 8621, 8631, 8624, 8589, 8608, 11370, 11351, 11338, 11346, 11355};

        // Uses the same XOR scheme as the outer decode, over this listener's own table.
        private String decode(int start, int end, int key) {
            char[] chars = new char[(end - start)];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void onNoDoubleClick(View v) {
            String channelKey = decode(0, 6, 12628);
            String typeKey = decode(6, 10, 8722);
            if (v.getId() == R.id.z3) {
                BookReadEndActivity.this.finish();
            } else if (v.getId() == R.id.z5) {
                BookSearchActivity.start(BookReadEndActivity.this, true);
            } else if (v.getId() == R.id.g4) {
                Intent intent = new Intent(BookReadEndActivity.this, MainActivity.class);
                intent.putExtra(typeKey, 1001);
                intent.putExtra(channelKey, ChannelType.current);
                BookReadEndActivity.this.startActivity(intent);
                BookReadEndActivity.this.finish();
            } else if (v.getId() == R.id.g3) {
                Intent intent2 = new Intent(BookReadEndActivity.this, MainActivity.class);
                intent2.putExtra(typeKey, 1002);
                intent2.putExtra(channelKey, ChannelType.current);
                BookReadEndActivity.this.startActivity(intent2);
                BookReadEndActivity.this.finish();
            } else if (v.getId() == R.id.z4) {
                // The second argument depends on the share flag, so the rank list opens with one
                // of two values.
                RankListWeekActivity.start(BookReadEndActivity.this, AppUtils2.getStringRes(R.string.mt), !ShareHelper.isFlagEnabled() ? decode(10, 14, 9702) : decode(14, 17, 1820), decode(17, 24, 11648));
            } else if (v.getId() == R.id.pl) {
                // headerJson stays null until the background load finds a header, so the cover
                // does nothing before that.
                if (BookReadEndActivity.this.headerJson == null) {
                    return;
                }
                BookListDetailActivity.start(BookReadEndActivity.this, BookReadEndActivity.this.headerJson.optString(decode(24, 30, 8644)), BookReadEndActivity.this.headerJson.optString(decode(30, 35, 11326)));
            }
        }
    };
    public ImageView coverImageView;
    public View headerView;
    /**
     * Set in getLayoutId from the intent; read by init, initData, addFooter and bindFooterAd.
     */
    public boolean isNightMode;
    /**
     * Written on the background thread by loadRecommendData, then read on the UI thread by
     * onPostExecute and by the cover click.
     */
    public JSONObject headerJson;
    public LayoutInflater layoutInflater;
    /**
     * Created only when addFooter adds the footer, so the lifecycle methods check it for null.
     */
    public NativeAdHelper nativeAdHelper;
    public RecyclerView recyclerView;
    public TextView titleTextView;

    @Override
    public int getLayoutId() {
        boolean isNightMode2 = false;
        Intent intent = getIntent();
        String extraKey = decode(28, 35, 4069);
        // Either of two extras turns on night mode; the first is the one start writes. Both
        // default to false, so a launch without extras gets the day layout R.layout.t.
        boolean boolFromIntent = intent.getBooleanExtra(extraKey, false) || getIntent().getBooleanExtra(decode(35, 40, 2435), false);
        isNightMode = boolFromIntent;
        isNightMode2 = boolFromIntent;
        return isNightMode2 ? R.layout.u : R.layout.t;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        LayoutInflater from = LayoutInflater.from(this);
        this.layoutInflater = from;
        // Night mode returns right after inflating its header, so the dark status-bar font is
        // applied only with the day layout.
        if (this.isNightMode) {
            // The header is inflated without a parent; it is attached later, when addHeader hands
            // it to the adapter.
            this.headerView = from.inflate(R.layout.er, null);
            return;
        }
        this.headerView = from.inflate(R.layout.es, null);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            this.mImmersionBar.statusBarDarkFont(true);
            this.mImmersionBar.init();
        }
    }

    @Override
    public void initView() {
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.g_);
        this.recyclerView = recyclerView2;
        // Three columns laid out vertically; with the nine-book cap this gives at most three rows.
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        this.recyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(this.recyclerView);
        // These views live in the header inflated by init, not in the activity layout, so init
        // must run first.
        this.bookInfoLayout = (LinearLayout) this.headerView.findViewById(R.id.g8);
        this.titleTextView = (TextView) this.headerView.findViewById(R.id.pm);
        this.coverImageView = (ImageView) this.headerView.findViewById(R.id.pl);
        this.authorTextView = (TextView) this.headerView.findViewById(R.id.pk);
        // The rank-list button sits in the header, while the remaining buttons are in the activity
        // layout.
        this.headerView.findViewById(R.id.z4).setOnClickListener(this.clickListener);
        findViewById(R.id.z3).setOnClickListener(this.clickListener);
        findViewById(R.id.z5).setOnClickListener(this.clickListener);
        findViewById(R.id.g4).setOnClickListener(this.clickListener);
        findViewById(R.id.g3).setOnClickListener(this.clickListener);
    }

    @Override
    public void initData() {
        BookReadEndAdapter bookReadEndAdapter = new BookReadEndAdapter(this, this.isNightMode);
        this.adapter = bookReadEndAdapter;
        AppUtils2.clearAdapter(bookReadEndAdapter);
        this.recyclerView.setAdapter(this.adapter);
        // The header goes in before the footer, and adding it also starts the banner load. The
        // book data arrives later, asynchronously.
        addHeader();
        addFooter();
        loadRecommendData();
        AdController.getInstance().showAd(this);
        this.adapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdViewBanner adViewBanner = this.bannerAdView;
        if (adViewBanner != null) {
            adViewBanner.resume();
        }
        NativeAdHelper nativeAdHelper2 = this.nativeAdHelper;
        if (nativeAdHelper2 != null) {
            nativeAdHelper2.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdViewBanner adViewBanner = this.bannerAdView;
        if (adViewBanner != null) {
            adViewBanner.pause();
        }
        NativeAdHelper nativeAdHelper2 = this.nativeAdHelper;
        if (nativeAdHelper2 != null) {
            nativeAdHelper2.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdController.getInstance().clearAdCache();
        AdViewBanner adViewBanner = this.bannerAdView;
        if (adViewBanner != null) {
            adViewBanner.release();
            // Nulling the fields makes any later lifecycle call skip these ad objects.
            this.bannerAdView = null;
        }
        NativeAdHelper nativeAdHelper2 = this.nativeAdHelper;
        if (nativeAdHelper2 != null) {
            nativeAdHelper2.destroy();
            this.nativeAdHelper = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // AdController stays disabled between onStart and onStop, that is, while this page is
        // visible.
        AdController.getInstance().disable();
    }

    @Override
    public void onStop() {
        super.onStop();
        AdController.getInstance().enable();
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Book entityBean = this.adapter.getItem(position);
        // getItem may yield null, and only items of type 1 open the book detail page; other item
        // types are ignored.
        if (entityBean != null && entityBean.getItemType() == 1) {
            BookDetailActivity.openBookById(this, entityBean.getId(), entityBean.getName());
        }
    }

    public final void loadRecommendData() {
        new CallbackTask<List<Book>>().execute(new BackgroundTask<List<Book>>() {
            private final short[] encoded = {-24405, -24402, -24389, -24402, -25113, -25142, -25142, -25138, -25111, -25140, -25130, -25135, -25456, -25411, -25411, -25415, -25439, -26585, -26598, -26617, -26593, -26602, -32168, -32132, -32138, -32188, -32157, -32131, -27529, -27562, -27584, -27568, -27583, -27558, -27581, -27577, -27558, -27556, -27555};

            private String decode(int start, int end, int key) {
                char[] chars = new char[(end - start)];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public List<Book> doInBackground() {
                try {
                    // Makes one request for the base host URL, passing true and 7,200,000 (2 ×
                    // 3,600,000) as the other arguments. A null reply skips straight to the
                    // fallback.
                    JSONObject mainBaseJson = HttpClient.requestJson(UrlBuilder.buildBaseHostUrl(), true, 2 * 3600000);
                    if (mainBaseJson != null) {
                        JSONArray optJSONArray = mainBaseJson.optJSONArray(decode(0, 4, -24369));
                        if (optJSONArray != null && optJSONArray.length() > 0) {
                            // Entry 0 of the array holds the header object and entry 1 holds the
                            // book list, so a header can be found even when entry 1 is missing.
                            JSONObject optJSONObject = optJSONArray.optJSONObject(0);
                            if (optJSONObject != null) {
                                BookReadEndActivity.this.headerJson = optJSONObject.optJSONObject(decode(4, 12, -25179));
                            }
                            JSONObject optJSONObject2 = optJSONArray.optJSONObject(1);
                            if (optJSONObject2 != null) {
                                return GsonHelper.toListBook(optJSONObject2.optJSONArray(decode(12, 17, -25390)));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on a null reply, an empty array, a missing second entry or any
                // exception; the result then comes from the base task.
                return (List<Book>) super.doInBackground();
            }

            @Override
            public void onPostExecute(List<Book> result) {
                super.onPostExecute(result);
                // The header block is shown, and the cover made clickable, only when a header was
                // parsed.
                if (BookReadEndActivity.this.headerJson != null) {
                    try {
                        BookReadEndActivity.this.bookInfoLayout.setVisibility(View.VISIBLE);
                        BookReadEndActivity.this.titleTextView.setText(BookReadEndActivity.this.headerJson.optString(decode(17, 22, -26509)));
                        ImageLoader.loadThumbnail(BookReadEndActivity.this.headerJson.optString(decode(22, 28, -32239)), BookReadEndActivity.this.coverImageView, false);
                        BookReadEndActivity.this.coverImageView.setOnClickListener(BookReadEndActivity.this.clickListener);
                        // Errors while filling the header are caught here, so the book list below
                        // is still applied.
                        if (BookReadEndActivity.this.authorTextView != null) {
                            BookReadEndActivity.this.authorTextView.setText(BookReadEndActivity.this.headerJson.optString(decode(28, 39, -27597)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (result != null) {
                    try {
                        int size = result.size();
                        // Keeps the first nine books by removing from the end. For example, with
                        // 14 results diff is 5, so five removals leave 9.
                        if (size > 9) {
                            int diff = size - 9;
                            for (int i = 0; i < diff; i++) {
                                result.remove(result.size() - 1);
                            }
                        }
                        if (BookReadEndActivity.this.adapter != null) {
                            BookReadEndActivity.this.adapter.setNewData(result);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });
    }

    public final void loadAd() {
        // The banner in the header is initialised and loaded only when the remote config allows
        // it; otherwise bannerAdView stays null.
        if (RemoteConfig.getInstance().isPageAvailable()) {
            AdViewBanner adViewBanner = (AdViewBanner) this.headerView.findViewById(R.id.d7);
            this.bannerAdView = adViewBanner;
            adViewBanner.initViews();
            this.bannerAdView.loadBanner(this, RemoteConfig.getInstance().getPageConfig(), decode(0, 14, 3045));
        }
    }

    public final void addHeader() {
        this.adapter.addHeaderView(this.headerView);
        loadAd();
    }

    public final void addFooter() {
        // Without the reward option there is no footer and no native ad helper.
        if (RemoteConfig.getInstance().isRewardAvailable()) {
            View footView = this.layoutInflater.inflate(R.layout.e9, null);
            this.adapter.addFooterView(footView);
            // The oy view is hidden in every case. Night mode colors the background and both texts
            // from parsed color strings, while day mode uses a color resource.
            footView.findViewById(R.id.oy).setVisibility(View.GONE);
            RelativeLayout relaBased = (RelativeLayout) footView.findViewById(R.id.ox);
            TextView textRestart = (TextView) footView.findViewById(R.id.wg);
            TextView textBack = (TextView) footView.findViewById(R.id.wf);
            if (this.isNightMode) {
                relaBased.setBackgroundColor(Color.parseColor(decode(14, 21, 1631)));
                String textColor = decode(21, 28, 3488);
                textRestart.setTextColor(Color.parseColor(textColor));
                textBack.setTextColor(Color.parseColor(textColor));
            } else {
                relaBased.setBackgroundColor(AppUtils2.getColorValue(R.color.color_CDC5B8));
            }
            bindFooterAd(footView);
        }
    }

    /**
     * Night mode is set on the helper before load is called.
     */
    public final void bindFooterAd(View footView) {
        this.nativeAdHelper = new NativeAdHelper();
        if (this.isNightMode) {
            this.nativeAdHelper.setNightMode(true);
        }
        this.nativeAdHelper.load(this, footView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_VOLUME_DOWN is consumed here, so it does not change the volume on this screen.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            event.getRepeatCount();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Only the first press finishes the page; repeat events from a held key are consumed
            // without finishing again.
            if (event.getRepeatCount() == 0) {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The releases of both volume keys are consumed too, matching onKeyDown, so neither key
        // event reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}

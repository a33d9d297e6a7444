/*
 * Shows one comic's detail screen and the actions a reader can take from it. Static helpers start
 * the screen with a ComicBean that holds at least an id and name, and most of them also report the
 * entry through ReportAgent. initData either shows a daily-limit notice or asks
 * ComicDetailPresenter to load the comic. The presenter answers through showComicDetail, which
 * fills the views, starts the ads and comments, syncs the local collect row and builds the
 * recommend and author lists, or through hideLoading. menuClick handles the buttons, and the shelf
 * state kept in inShelf is re-read from FavoriteManager on resume, after each toggle and when
 * request code 5 returns.
 */
package com.milalor.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ad.ads.AdViewBangDan;
import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.view.StarPopupView;
import com.nornenix.ebook.app.ui.view.TopCommentLayout;
import com.nornenix.ebook.app.widget.ExpandableTextView;
import com.nornenix.ebook.app.widget.StarBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.milalor.adapter.ComicAuthorAdapter;
import com.milalor.adapter.ComicRecommendAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCollectBean;
import com.milalor.ui.view.DetailSharePopupView;
import com.milalor.ui.widget.PublicLoadingView;
import com.milalor.ui.widget.ZoomInScrollView;

import app.config.NativeAdHelper;
import app.config.RemoteConfig;
import app.image.ImageLoader;
import app.image.ReportAgent;
import app.account.CollectManager;
import app.account.ShareHelper;
import app.novel.reader.core.callback.AdCloseListener;
import app.util.AppUtils2;
import app.favorites.FavoriteManager;
import app.comic.booklist.ComicDetailPresenter;
import app.splash.view.ComicDetailView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import muguayuedu.xsapps.co.R;

import org.litepal.LitePal;

/**
 * 功能描述: 详情
 **/

public class ComicDetailActivity extends BaseActivity implements ComicDetailView {
    /**
     * Source table for every string constant in this class; decode XORs a slice of it with a
     * per-call key, so the intent extra name, the ad slot names and the LitePal column and
     * condition strings are all read from here.
     */
    private static short[] ENCODED = {2851, 2862, 2862, 2858, 5019, 5014, 5014, 5010, 11479, 11473, 11472, 11457, 11476,
            11484, 11481, 11481, 11484, 11462, 11457, 5018, 5005, 5003, 5020, 5002, 5004, 5005, 5020, 5001, 4993, 4996,
            -10797, -10786, -10786, -10790, -2690, -11485, 11811, 11820, 11831, 11830, 11825, 11782, 11821, 11812,
            11829, 11825, 11808, 11831, 11788, 11809, 10399, 10386, 10368, 10375, 10416, 10386, 10371, 10375, 10390,
            10369, 10426, 10391, 11162, 11159, 11141, 11138, 11189, 11159, 11142, 11138, 11155, 11140, 11192, 11159,
            11163, 11155, 6219, 6214, 6228, 6227, 6258, 6231, 6211, 6214, 6227, 6210, 6259, 6222, 6218, 6210, 3987,
            3999, 3996, 3996, 3989, 3987, 3972, 4025, 3988, 4048, 4045, 4048, 4047};

    @BindView(R.id.d4)
    public AdViewBangDan mAdViewBangDan;
    @BindView(R.id.d5)
    public View mAdViewBangDanLineView;
    @BindView(R.id.d_)
    public AdViewRectangle AdViewRectangle;

    @BindView(R.id.au)
    public TextView mAuthorTxt;
    @BindView(R.id.b9)
    public TextView mStarValueTxt;
    @BindView(R.id.b6)
    public TextView mSourceTxt;
    @BindView(R.id.b_)
    public TextView mTypeTxt;
    @BindView(R.id.ba)
    public TextView mUpdateTxt;
    @BindView(R.id.b1)
    public TextView mNewChapterTimeTxt;
    @BindView(R.id.b2)
    public TextView mNewChapterTitleTxt;
    @BindView(R.id.ee)
    public ExpandableTextView mBookIntroExpandeTxt;
    @BindView(R.id.e8)
    public TextView mAuthorOtherBookTxt;
    @BindView(R.id.e6)
    public TextView mAuthorMoreTxt;
    @BindView(R.id.b0)
    public TextView mNameTxt;
    @BindView(R.id.eb)
    public ImageView blurImageView;
    @BindView(R.id.ei)
    public RecyclerView mRecommendRecyclerView;
    @BindView(R.id.e9)
    public RecyclerView mAuthorRecyclerView;
    @BindView(R.id.at)
    public TextView mAddOrDelShelfBT;
    @BindView(R.id.dk)
    public TopCommentLayout mTopCommentLayout;
    @BindView(R.id.b7)
    public StarBarView mStarBarView;
    @BindView(R.id.yk)
    public PublicLoadingView mPublicLoadingView;
    @BindView(R.id.bb)
    public TextView mUploadAuthorTv;

    /**
     * Built anew in showAuthorSection each time details arrive; menuClick reads items back from it
     * to collapse the author list.
     */
    public ComicAuthorAdapter authorAdapter;
    public ComicRecommendAdapter recommendAdapter;
    /**
     * Full author list kept apart from what the adapter shows, so the expand branch in menuClick
     * can restore all items after showing three.
     */
    public List<ComicBean.SameUserBooksNameBean> sameUserBooks;
    /**
     * Full same-category list; pickRecommendBooks draws from it both on first display and when the
     * user reshuffles.
     */
    public List<ComicBean.SameCategoryBooksNameBean> sameCategoryBooks;
    /**
     * Created only in loadAds when reward ads are available, so the lifecycle methods null-check
     * it.
     */
    public NativeAdHelper adViewNative;
    public ComicDetailPresenter presenter;
    /**
     * Inflated from its ViewStub on the first share tap and reused afterwards, because a ViewStub
     * can be inflated only once.
     */
    public View sharePopupAnchor;

    /**
     * Scroll distance over which the header fades in. It stays 0 until the post in initView runs
     * after layout, and in that window any positive scroll shows the header fully opaque.
     */
    public int blurHeight;
    public String bookId;
    /**
     * Cached result of the last updateShelfButton call; menuClick uses it to choose between adding
     * and removing without querying FavoriteManager again.
     */
    public boolean inShelf;
    /**
     * Starts as the id-and-name bean from the intent and is replaced by the fully loaded bean in
     * showComicDetail.
     */
    public ComicBean comicBean;

    /**
     * 解码内置字符串
     */
    private static String decode(int start, int end, int key) {
        // The output length is end minus start, and each char is the matching short XOR key; for
        // example, decode(0, 4, k) yields a 4-char string from ENCODED[0..3].
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(cs);
    }

    public static void startDetailAndRecordBean(Context context, String sourceId, ComicBean bean) {
        // The screen opens even for a null bean, but the source report is sent only when a bean
        // exists, because it needs the bean's id and name.
        startDetailActivity(context, bean);
        if (null != bean) {
            ReportAgent.getInstance().reportWithSource(false, sourceId, bean.getId(), bean.getName());
        }
    }

    public static void startDetailAndRecordBookById(Context context, String sourceId, String bookId, String bookName) {
        // An empty or null id means there is nothing to open, so the method returns without
        // launching or reporting. The helpers below share this guard.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        ComicBean bean = new ComicBean();
        bean.setId(bookId);
        bean.setName(bookName);
        startDetailActivity(context, bean);
        ReportAgent.getInstance().reportWithSource(false, sourceId, bookId, bookName);
    }

    /**
     * 根据书籍实体启动详情界面
     */
    public static void startDetailActivity(Context context, ComicBean bean) {
        Intent intent = new Intent(context, ComicDetailActivity.class);
        // NEW_TASK lets callers pass a non-Activity Context, such as an application context, to
        // startActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decode(4, 8, 5113), bean);
        context.startActivity(intent);
    }

    public static void startDetailForResult(Activity activity, String bookId, String bookName, int requestCode) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        ComicBean bean = new ComicBean();
        bean.setId(bookId);
        bean.setName(bookName);
        Intent intent = new Intent(activity, ComicDetailActivity.class);
        // Unlike startDetailActivity, no NEW_TASK flag is set here, so the result can come back to
        // the calling activity's onActivityResult.
        intent.putExtra(decode(0, 4, 2881), bean);
        activity.startActivityForResult(intent, requestCode);
        ReportAgent.getInstance().reportDownload(false, bookId, bookName);
    }

    public static void startDetailAndAddToShelf(Context context, String bookId, String bookName) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        ComicBean bean = new ComicBean();
        bean.setId(bookId);
        bean.setName(bookName);
        startDetailActivity(context, bean);
        // Same launch as the other helpers; only the ReportAgent method differs, so each entry
        // point is counted under its own report.
        ReportAgent.getInstance().reportClick(false, bookId, bookName);
    }

    public static void startDetailAndRecordTopBook(Context context, String bookId, String bookName) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        ComicBean bean = new ComicBean();
        bean.setId(bookId);
        bean.setName(bookName);
        startDetailActivity(context, bean);
        ReportAgent.getInstance().reportShare(false, bookId, bookName);
    }

    public static void startDetailAndRecordAuthorBook(Context context, String bookId, String bookName) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        ComicBean bean = new ComicBean();
        bean.setId(bookId);
        bean.setName(bookName);
        startDetailActivity(context, bean);
        ReportAgent.getInstance().reportView(false, bookId, bookName);
    }

    public static void startDetailAndRecordRecommend(Context context, String bookId, String bookName) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        ComicBean bean = new ComicBean();
        bean.setId(bookId);
        bean.setName(bookName);
        startDetailActivity(context, bean);
        ReportAgent.getInstance().reportSearch(false, bookId, bookName);
    }

    public static void startDetailAndRecordRank(Context context, String bookId, String bookName) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        ComicBean bean = new ComicBean();
        bean.setId(bookId);
        bean.setName(bookName);
        startDetailActivity(context, bean);
        ReportAgent.getInstance().reportFeedback(false, bookId, bookName);
    }

    /**
     * 刷新书籍收藏状态
     */
    public final void updateShelfButton(boolean showToast) {
        try {
            // With no book id there is nothing to look up, so the button text and inShelf keep
            // their previous values.
            if (!TextUtils.isEmpty(getBookId())) {
                // 主界面显示书架ui为添加到书架或移除书架
                if (FavoriteManager.findCollectById(getBookId()) != null) {
                    this.mAddOrDelShelfBT.setText(AppUtils2.getStringRes(R.string.t9));
                    inShelf = true;
                } else {
                    this.mAddOrDelShelfBT.setText(AppUtils2.getStringRes(R.string.sr));
                    inShelf = false;
                }
                // Only user-triggered refreshes from menuClick pass true. Lifecycle refreshes pass
                // false so they show no toast and send no report.
                if (showToast) {
                    AppUtils2.showDefaultToast();
                    // The report is sent only when the toggle ended with the book in the shelf,
                    // not when it was removed.
                    if (inShelf) {
                        ReportAgent.getInstance().reportWithTypeA(false, getBookId(), getBookName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getBookId() {
        return bookId;
    }

    public final String getBookName() {
        return null == comicBean ? "" : comicBean.getName();
    }

    public final void loadTopComments() {
        try {
            // Comments need a non-empty id and name, so they are loaded only after a bean exists,
            // and ShareHelper.isFlagF acts as a switch on the whole section.
            if (ShareHelper.isFlagF() && !TextUtils.isEmpty(getBookId()) && null != comicBean && !TextUtils.isEmpty(getBookName()) && null != mTopCommentLayout) {
                mTopCommentLayout.loadComments(ComicDetailActivity.this, false, true, getBookId(), getBookName());
                mTopCommentLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 超过四本时随机挑选四本同类推荐
     */
    public final List<ComicBean.SameCategoryBooksNameBean> pickRecommendBooks() {
        List<ComicBean.SameCategoryBooksNameBean> newBooks = new ArrayList<>();
        try {
            int recommendSize = sameCategoryBooks.size();
            // Four matches the four-column grid set up in initView, so at most one row of
            // recommendations is shown.
            if (recommendSize > 4) {
                Random random = new Random();
                // Marks indices already taken, so the loop retries until it draws an unused one
                // and the four picks are always distinct. For example, with 10 books the picks
                // might be 7, 2, 7 (rejected, drawn again), then 5 and 0.
                boolean[] execute = new boolean[recommendSize];
                for (int i = 0; i < 4; i++) {
                    int nextInt;
                    do {
                        nextInt = random.nextInt(recommendSize);
                    } while (execute[nextInt]);
                    execute[nextInt] = true;
                    newBooks.add(sameCategoryBooks.get(nextInt));
                }
            } else {
                // With four or fewer books the same list object is returned unshuffled, so the
                // adapter receives the stored list itself rather than a copy.
                newBooks = sameCategoryBooks;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newBooks;
    }


    /**
     * 加载广告
     */
    public final void loadAds() {
        try {
            // Each ad block has its own try, so a failure in one ad type does not stop the others
            // from loading.
            if (RemoteConfig.getInstance().isVideoAvailable()) {
                mAdViewBangDan.loadAds(ComicDetailActivity.this, RemoteConfig.getInstance().getVideoConfig(), decode(8, 19, 11445));
                mAdViewBangDanLineView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (RemoteConfig.getInstance().isTrailingAvailable()) {
                AdViewRectangle.loadAd2(ComicDetailActivity.this, RemoteConfig.getInstance().getTrailingConfig(), new AdCloseListener() {
                    @Override
                    public void onClose() {
                        // Closing the trailing ad clears its remote config, which can make
                        // isTrailingAvailable report it unavailable on later checks.
                        RemoteConfig.getInstance().clearTrailingConfig();
                    }
                }, decode(19, 30, 5096));
                // The container around the rectangle ad is shown only after loadAd2 returns
                // without throwing.
                findViewById(R.id.dc).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (RemoteConfig.getInstance().isRewardAvailable()) {
            adViewNative = new NativeAdHelper();
            // NativeAdHelper receives the ViewStub and handles its inflation itself.
            adViewNative.load(ComicDetailActivity.this, (ViewStub) findViewById(R.id.wh));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bi;
    }

    @Override
    public void initData() {
        // The presenter must exist before the loading view's reload listener or any menu action
        // uses it.
        presenter = new ComicDetailPresenter(this, this);
        ComicBean bean = (ComicBean) getIntent().getSerializableExtra(decode(30, 34, -10831));
        comicBean = bean;
        // A missing bean leaves bookId empty, and updateShelfButton and loadTopComments then skip
        // their work.
        bookId = bean != null ? comicBean.getId() : "";
        try {
            // When the daily limit is hit, the notice replaces the normal content, and the early
            // return skips both the presenter load and the shelf refresh.
            if (ShareHelper.checkDailyLimit(getBookId())) {
                mPublicLoadingView.showContent();
                ViewStub viewStub = (ViewStub) findViewById(R.id.iw);
                View reSignLayout = viewStub.inflate();
                TextView signTxt = reSignLayout.findViewById(R.id.a8j);
                // The notice text is the book name placed between two one-character decoded
                // strings.
                signTxt.setText(decode(34, 35, -14988) + getBookName() + decode(35, 36, -7384));
                return;
            }
            presenter.loadComic(getBookId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateShelfButton(false);
    }

    @Override
    public void initView() {

        mPublicLoadingView.setReloadListener(new PublicLoadingView.ReloadListener() {
            @Override
            public void onReload() {
                // Retries with the same bookId after hideLoading has switched the view to its
                // error state.
                presenter.loadComic(bookId);
            }
        });

        mStarBarView.setOpenStar(false);

        mAuthorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAuthorRecyclerView.setHasFixedSize(true);
        // Both lists sit inside the zooming scroll view, so nested scrolling is turned off and the
        // outer view handles all scrolling.
        mAuthorRecyclerView.setNestedScrollingEnabled(false);
        AppUtils2.disableItemAnimations(mAuthorRecyclerView);

        mRecommendRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecommendRecyclerView.setHasFixedSize(true);
        mRecommendRecyclerView.setNestedScrollingEnabled(false);
        AppUtils2.disableItemAnimations(mRecommendRecyclerView);

        final ZoomInScrollView scrollView = findViewById(R.id.ek);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        final LinearLayout header = findViewById(R.id.hx);
        final TextView businessName = findViewById(R.id.el);
        businessName.setAlpha(0);
        // Heights are 0 before layout, so the measurement is posted to run after the header has
        // been laid out.
        header.post(new Runnable() {
            @Override
            public void run() {
                // The fade ends once the header has scrolled over the cover image. For example, a
                // 600px image and a 200px header give a blurHeight of 400.
                blurHeight = blurImageView.getHeight() - header.getHeight();
            }
        });
        // Hands the cover image to the scroll view as its header.
        scrollView.setHeaderView(blurImageView);
        scrollView.setOnScrollListener(new ZoomInScrollView.ScrollListener() {
            @Override
            public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动到头部
                if (scrollY <= 0) {
                    header.setBackgroundColor(getHeaderColor(0));
                    businessName.setAlpha(0);
                } else if (scrollY > 0 && scrollY < blurHeight) {
                    // The header's alpha tracks scroll progress. With blurHeight 400 and scrollY
                    // 100, scale is 0.25 and alpha is 63.75, cast to 63, while the title gets 0.25
                    // opacity.
                    float scale = (float) scrollY / blurHeight;
                    float alpha = scale * 255;
                    header.setBackgroundColor(getHeaderColor((int) alpha));
                    businessName.setAlpha(scale);
                } else {
                    header.setBackgroundColor(getHeaderColor(255));
                    businessName.setAlpha(1);
                }
            }
        });
    }

    /**
     * 获取顶部状态栏颜色
     */
    public static int getHeaderColor(int alpha) {
        int color = AppUtils2.getColorValue(R.color.book_detail_header_bg_color);
        // Keeps the resource color's RGB bytes and swaps in the given alpha. For example,
        // 0xFF336699 with alpha 63 becomes argb(63, 0x33, 0x66, 0x99).
        return Color.argb(alpha, (color & 0xff0000) >> 16, (color & 0xff00) >> 8, (color & 0xff));
    }

    @OnClick({
            R.id.at, R.id.av, R.id.b3, R.id.b8, R.id.e_, R.id.e5, R.id.eh, R.id.ef, R.id.en
    })
    public void menuClick(View view) {
        switch (view.getId()) {
            case R.id.at:
                if (comicBean == null) {
                    return;
                }
                // Uses the cached inShelf to pick the action; updateShelfButton(true) then
                // re-reads the real state, shows the toast and reports.
                if (inShelf) {
                    FavoriteManager.removeCollect(getBookId());
                } else {
                    // checkCollectLimit returning true means the limit blocks the add, so nothing
                    // is added and the button is left as it was.
                    if (FavoriteManager.checkCollectLimit(this, false)) {
                        return;
                    }
                    FavoriteManager.addCollectSimple(comicBean, true);
                }
                updateShelfButton(true);
                break;
            case R.id.av:
                if (comicBean == null) {
                    return;
                }
                // The limit check matters only when downloading would add a new favorite; a book
                // already in the shelf skips it.
                if (!inShelf && FavoriteManager.checkCollectLimitDialog(this)) {
                    return;
                }
                CollectManager.getInstance().downloadComicSimple(ComicDetailActivity.this, getBookId(), comicBean.getName(), true, new CollectManager.ResultCallback() {

                    @Override
                    public void onResult(boolean isSuccess) {
                        // Adds to favorites only after a successful download of a book not yet in
                        // the shelf, and refreshes the button whatever the result.
                        if (isSuccess && !inShelf) {
                            FavoriteManager.addCollectSimple(comicBean, true);
                        }
                        updateShelfButton(true);
                    }
                });


                break;
            case R.id.b3:
                if (comicBean == null) {
                    return;
                }
                ComicReadActivity.start(this, comicBean, null);
                break;
            case R.id.b8:
                if (comicBean != null) {
                    XPopup.Builder popupBuilder = new XPopup.Builder(this);
                    BasePopupView popupView = new StarPopupView(ComicDetailActivity.this, comicBean);
                    popupBuilder.asCustom(popupView);
                    popupView.show();
                }
                break;
            case R.id.e5:
                try {
                    Drawable drawable;
                    // The current button text tells which state the list is in. The expand text
                    // shows the full list, and any other text collapses back to the first three
                    // items and swaps the arrow icon.
                    if (AppUtils2.getStringRes(R.string.rh).equals(mAuthorMoreTxt.getText())) {
                        authorAdapter.setNewData(sameUserBooks);
                        mAuthorMoreTxt.setText(AppUtils2.getStringRes(R.string.ri));
                        drawable = getResources().getDrawable(R.drawable.fu);
                    } else {
                        // This button is made visible only in showAuthorSection's branch for more
                        // than three books, and the catch covers getItem should fewer items be
                        // present.
                        List<ComicBean.SameUserBooksNameBean> newBooks = new ArrayList<>();
                        newBooks.add(authorAdapter.getItem(0));
                        newBooks.add(authorAdapter.getItem(1));
                        newBooks.add(authorAdapter.getItem(2));
                        authorAdapter.setNewData(newBooks);
                        mAuthorMoreTxt.setText(AppUtils2.getStringRes(R.string.rh));
                        drawable = getResources().getDrawable(R.drawable.fs);
                    }
                    // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing
                    // unless the bounds are set first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mAuthorMoreTxt.setCompoundDrawables(null, null, drawable, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.e_:
                onBackPressed();
                break;
            case R.id.ef:
                if (comicBean == null) {
                    return;
                }
                ComicNovelDirActivity.start(this, comicBean);
                break;
            case R.id.eh:
                try {
                    // Each tap draws a new random four from the stored list; with four or fewer
                    // books the same items are shown again.
                    if (sameCategoryBooks != null && sameCategoryBooks.size() > 0) {
                        List<ComicBean.SameCategoryBooksNameBean> newBooks = pickRecommendBooks();
                        recommendAdapter.setNewData(newBooks);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.en: {
                if (comicBean == null) {
                    return;
                }
                if (null == sharePopupAnchor) {
                    sharePopupAnchor = ((ViewStub) findViewById(R.id.wk)).inflate();
                    sharePopupAnchor.setVisibility(View.INVISIBLE);
                }
                XPopup.Builder popupBuilder = new XPopup.Builder(this);
                BasePopupView popupView = new DetailSharePopupView(ComicDetailActivity.this, sharePopupAnchor, comicBean, presenter);
                popupBuilder.asCustom(popupView);
                popupView.show();
                break;
            }
            default:
                break;
        }
    }

    public void showAuthorSection(List<ComicBean.SameUserBooksNameBean> sameUserBooks) {
        try {
            // The author section container is shown only when there is at least one book, and a
            // null list throws here and is caught below.
            if (sameUserBooks.size() > 0) {
                findViewById(R.id.e7).setVisibility(View.VISIBLE);
            }
            this.sameUserBooks = sameUserBooks;
            authorAdapter = new ComicAuthorAdapter();
            mAuthorRecyclerView.setAdapter(authorAdapter);
            // Long lists start collapsed to three items and show the more button. menuClick's case
            // for that button switches between this view and the full stored list.
            if (sameUserBooks.size() > 3) {
                List<ComicBean.SameUserBooksNameBean> newBooks = new ArrayList<>();
                newBooks.add(sameUserBooks.get(0));
                newBooks.add(sameUserBooks.get(1));
                newBooks.add(sameUserBooks.get(2));
                authorAdapter.setNewData(newBooks);
                findViewById(R.id.e5).setVisibility(View.VISIBLE);
            } else {
                authorAdapter.setNewData(sameUserBooks);
            }
            authorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        ComicBean.SameUserBooksNameBean topBook = authorAdapter.getItem(position);
                        if (topBook != null) {
                            // Opening another book from this list reports through the author-book
                            // helper, so it is counted apart from recommendation taps.
                            startDetailAndRecordAuthorBook(ComicDetailActivity.this, topBook.getId(), topBook.getName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 5 refreshes the shelf button after the launched screen returns, because it may
            // have changed the favorite.
            case 5:
                updateShelfButton(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each ad is released, then nulled, so any later call that null-checks these fields skips
        // it.
        if (mAdViewBangDan != null) {
            mAdViewBangDan.destroy();
            mAdViewBangDan = null;
        }
        if (AdViewRectangle != null) {
            AdViewRectangle.release();
            AdViewRectangle = null;
        }
        if (adViewNative != null) {
            adViewNative.destroy();
            adViewNative = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mAdViewBangDan != null) {
            mAdViewBangDan.pause();
        }
        if (AdViewRectangle != null) {
            AdViewRectangle.pause();
        }

        if (adViewNative != null) {
            adViewNative.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdViewBangDan != null) {
            mAdViewBangDan.resume();
        }
        if (AdViewRectangle != null) {
            AdViewRectangle.resume();
        }
        if (adViewNative != null) {
            adViewNative.resume();
        }
        // Re-reads the shelf state every time the screen returns, which catches favorites changed
        // on other screens; no toast or report is sent.
        updateShelfButton(false);
    }


    @Override
    public void hideLoading() {
        // The presenter calls this on load failure, so it shows the error state with its reload
        // action rather than simply hiding the spinner.
        mPublicLoadingView.showError();
    }


    @Override
    public void showComicDetail(ComicBean comicBean) {

        // Ads and comments are requested before the fields are filled, and loadTopComments still
        // reads the intent bean at this point.
        loadAds();
        loadTopComments();


        try {
            // this.comicBean is still the intent bean here, since it is replaced only after this
            // block. When that bean lacks a first chapter id, the saved collect row for this id is
            // updated with chapter ids, last chapter and time from the freshly loaded bean.
            if (null != this.comicBean && TextUtils.isEmpty(this.comicBean.getFirstChapterId())) {
                ContentValues mValues = new ContentValues();
                mValues.put(decode(36, 50, 11845), comicBean.getFirstChapterId());
                mValues.put(decode(50, 62, 10483), comicBean.getLastChapterId());
                mValues.put(decode(62, 76, 11254), comicBean.getLastChapter());
                String lastTime = comicBean.getLastTime();
                // Falls back to the update time when the loaded bean has no last time, so the
                // saved time column is filled either way.
                if (TextUtils.isEmpty(lastTime)) {
                    lastTime = comicBean.getUpdateTime();
                }
                mValues.put(decode(76, 90, 6183), lastTime);
                // LitePal updates every ComicCollectBean row matching the decoded condition with
                // the bean id bound as its argument, and zero matching rows changes nothing.
                LitePal.updateAll(ComicCollectBean.class, mValues, decode(90, 103, 4080), comicBean.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        this.comicBean = comicBean;
        try {
            ImageLoader.loadImageSized(comicBean.getImg(), blurImageView, 0, 200);
            mNameTxt.setText(comicBean.getName());
            mAuthorTxt.setText(AppUtils2.getStringRes(R.string.av) + comicBean.getAuthor());

            // The score is halved to fit the star bar, so a score of 8 gives 4.0 stars.
            mStarBarView.setStarMark(comicBean.getBookVote().getScore() / 2.0F);
            mStarValueTxt.setText(comicBean.getBookVote().getScore() + AppUtils2.getStringRes(R.string.b4));

            mAuthorOtherBookTxt.setText(AppUtils2.getFormattedString(R.string.au, comicBean.getAuthor()));
            mSourceTxt.setText(AppUtils2.getStringRes(R.string.ax) + comicBean.getCName());
            mTypeTxt.setText(AppUtils2.getStringRes(R.string.b6) + comicBean.getBookStatus());

            if (!TextUtils.isEmpty(comicBean.getUpdateCycle())) {
                mUpdateTxt.setText(AppUtils2.getStringRes(R.string.b7) + comicBean.getUpdateCycle());
                mUpdateTxt.setVisibility(View.VISIBLE);
            }

            mNewChapterTimeTxt.setText(AppUtils2.getFormattedString(R.string.b3, comicBean.getLastTime()));
            mNewChapterTitleTxt.setText(comicBean.getLastChapter());
            mBookIntroExpandeTxt.setText(comicBean.getDesc());

            // Both list sections are rebuilt from the loaded bean, so each call installs new
            // adapters and click listeners.
            showRecommendSection(comicBean.getSameCategoryBooks());
            showAuthorSection(comicBean.getSameUserBooks());

            if (!TextUtils.isEmpty(comicBean.getUpUser())) {
                mUploadAuthorTv.setText(AppUtils2.getFormattedString(R.string.b8, comicBean.getUpUser()));
                mUploadAuthorTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        // Runs outside the try, so the content view replaces the loading state even when filling a
        // field threw partway through.
        mPublicLoadingView.showContent();

    }

    public void showRecommendSection(List<ComicBean.SameCategoryBooksNameBean> sameCategoryBooks) {
        try {
            // Shows the recommend container only when the list is non-empty; a null list throws
            // and is caught below.
            if (sameCategoryBooks.size() > 0) {
                findViewById(R.id.ej).setVisibility(View.VISIBLE);
            }
            this.sameCategoryBooks = sameCategoryBooks;
            recommendAdapter = new ComicRecommendAdapter();
            mRecommendRecyclerView.setAdapter(recommendAdapter);
            // The first display uses the same random pick as the reshuffle button, so the initial
            // four can differ between visits.
            List<ComicBean.SameCategoryBooksNameBean> newBooks = pickRecommendBooks();
            recommendAdapter.setNewData(newBooks);

            recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        ComicBean.SameCategoryBooksNameBean topBook = recommendAdapter.getItem(position);
                        if (topBook != null) {
                            startDetailAndRecordRecommend(ComicDetailActivity.this, topBook.getId(), topBook.getName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Shows one book's detail screen: it takes a Book from its launch intent, asks BookDetailPresenter
 * for full details, and fills the header, stats, intro and the same-author and same-category lists
 * when the presenter calls onBookLoaded. Shelf state is read from CollectManager into inShelf. It
 * is read again on resume, after the reader returns, and after each add, remove or download
 * action, so the button label follows storage. A scroll listener fades the toolbar and title in as
 * the header scrolls away. Static open helpers start the screen and each one reports the open
 * through a different ReportAgent method, while the ad views follow the activity's pause, resume
 * and destroy.
 */
package com.nornenix.ebook.app.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ad.ads.AdViewBangDan;
import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.adapter.AuthorAdapter;
import com.nornenix.ebook.app.adapter.RecommendAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.book.NewBookReadActivity;
import com.nornenix.ebook.app.ui.view.StarPopupView;
import com.nornenix.ebook.app.ui.view.TopCommentLayout;
import com.nornenix.ebook.app.widget.ExpandableTextView;
import com.nornenix.ebook.app.widget.FullyLinearLayoutManager;
import com.nornenix.ebook.app.widget.ObservableScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.milalor.ui.widget.PublicLoadingView;

import app.config.NativeAdHelper;
import app.config.RemoteConfig;
import app.image.ImageLoader;
import app.image.ReportAgent;
import app.account.SystemUiHelper;
import app.account.ShareHelper;
import app.account.UserManager;
import app.collect.CollectManager;
import app.book.presenter.BookDetailPresenter;
import app.ui.view.BookDetailView;
import app.util.AppUtils2;
import app.util.ChannelType;
import app.util.DimenUtils;
import app.util.toast.ToastUtil;
import app.net.ResponseCallback;
import app.novel.reader.core.callback.AdCloseListener;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;
import org.litepal.LitePal;

public class BookDetailActivity extends BaseActivity
        implements BookDetailView {

    @BindView(R.id.eb)
    public ImageView blurImageView;
    @BindView(R.id.ec)
    public RelativeLayout headerLayout;
    /**
     * Toolbar fade phase set by the scroll listener: 0 before any scroll, 1 fully transparent, 2
     * partly faded, 3 fully opaque; phases 1 and 3 let repeated scroll events at either end skip
     * redundant repaints.
     */
    public int headerState;
    /**
     * Cached result of the last CollectManager lookup in updateShelfButton; the shelf and download
     * clicks branch on it, so it must be refreshed after any change to the collection.
     */
    public boolean inShelf;
    @BindView(R.id.d4)
    public AdViewBangDan mAdViewBangDan;
    @BindView(R.id.da)
    public AdViewRectangle mAdRectangleView;
    @BindView(R.id.d5)
    public View mAdViewBangDanLineView;
    @BindView(R.id.e6)
    public TextView mAuthorMoreTxt;
    @BindView(R.id.e8)
    public TextView mAuthorOtherBookTxt;
    @BindView(R.id.e9)
    public RecyclerView mAuthorRecyclerView;
    @BindView(R.id.ee)
    public ExpandableTextView mBookIntroExpandeTxt;
    @BindView(R.id.az)
    public TextView mMajorTv;
    @BindView(R.id.b1)
    public TextView mNewChapterTimeTxt;
    @BindView(R.id.b2)
    public TextView mNewChapterTitleTxt;
    @BindView(R.id.yk)
    public PublicLoadingView mPublicLoadingView;
    @BindView(R.id.ei)
    public RecyclerView mRecommendRecyclerView;
    @BindView(R.id.b6)
    public TextView mSourceTxt;
    @BindView(R.id.b9)
    public TextView mStarValueTxt;
    @BindView(R.id.b_)
    public TextView mTypeTxt;
    @BindView(R.id.dk)
    public TopCommentLayout mTopCommentLayout;
    @BindView(R.id.bb)
    public TextView mUploadAuthorTv;
    /**
     * Starts as the intent's Book, which may hold only an id and name, and is replaced by the
     * fully loaded Book in onBookLoaded; may be null if the intent carried none.
     */
    public Book book;
    public BookDetailPresenter presenter;
    public NativeAdHelper adHelper;
    /**
     * Share layout inflated from its ViewStub on the first share click, then kept invisible and
     * reused on later clicks.
     */
    public View extraView;
    @BindView(R.id.at)
    public TextView mAddOrDelShelfBT;
    @BindView(R.id.au)
    public TextView mAuthorTxt;
    @BindView(R.id.ax)
    public FlexboxLayout mTagFlexboxLayout;
    @BindView(R.id.ay)
    public ImageView mHeadImage;
    @BindView(R.id.b0)
    public TextView mNameTxt;
    /**
     * Scroll distance over which the toolbar goes from transparent to opaque: header height minus
     * toolbar height, set once after the first layout pass.
     */
    public int scrollThreshold;
    /**
     * Full same-category list from the last load; pickRandomBooks samples from it and the
     * reshuffle click reads it again.
     */
    public List<Book.SameCategoryBooksNameBean> sameCategoryBooks;
    /**
     * Full same-author list, kept so the expand toggle can restore every entry after the adapter
     * was trimmed to three.
     */
    public List<Book.SameUserBooksNameBean> sameUserBooks;
    public com.nornenix.ebook.app.adapter.RecommendAdapter recommendAdapter;
    public com.nornenix.ebook.app.adapter.AuthorAdapter authorAdapter;

    /**
     * Keeps the RGB of the header background color resource and swaps in the given alpha. For
     * example, a resource color 0xFF336699 with alpha 128 gives argb(128, 0x33, 0x66, 0x99). The
     * mask and shift steps drop the resource's own alpha byte.
     */
    public static int getHeaderColor(int alpha) {
        int color = AppUtils2.getColorValue(R.color.book_detail_header_bg_color);

        return Color.argb(
                alpha,
                (0xff0000 & color) >> 16,
                (0xff00 & color) >> 8,
                (0xff & color));
    }

    /**
     * Sets the button label and inShelf from whether a collect record exists for the current id.
     * If the id is empty, both keep their previous values. With show true it also shows the
     * default toast and, when the book is now shelved, reports the add. Callers pass true only
     * after a user action.
     */
    public final void updateShelfButton(boolean show) {
        try {
            if (!TextUtils.isEmpty(getBookId())) {
                if (CollectManager.findCollectById(getBookId()) != null) {
                    mAddOrDelShelfBT.setText(AppUtils2.getStringRes(R.string.t9));
                    inShelf = true;
                } else {
                    mAddOrDelShelfBT.setText(AppUtils2.getStringRes(R.string.sr));
                    inShelf = false;
                }
            }

            if (show) {
                AppUtils2.showDefaultToast();
                if (inShelf) {
                    ReportAgent.getInstance().reportWithTypeA(true, getBookId(), getBookName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string rather than null when no book is set, so callers can pass it
     * straight to TextUtils checks and lookups.
     */
    public final String getBookId() {
        return book != null ? book.getId() : "";
    }

    public final String getBookName() {
        return book != null ? book.getName() : "";
    }

    /**
     * Loads and reveals the top comments only when comments are enabled and both the id and name
     * are known. Otherwise the layout keeps its current visibility.
     */
    public final void showTopComment() {

        try {
            boolean isOn = ShareHelper.isCommentEnabled();
            if (isOn && !TextUtils.isEmpty(getBookId()) && book != null && !TextUtils.isEmpty(getBookName())) {
                if (mTopCommentLayout != null) {
                    mTopCommentLayout.loadComments(this, true, true, getBookId(), getBookName());
                    mTopCommentLayout.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks four distinct entries at random when the list has more than four. It uses rejection
     * sampling: an index already marked in the flag array is drawn again. With four or fewer
     * entries, it returns the field's own list rather than a copy. If sameCategoryBooks is null,
     * the exception is caught and an empty list is returned. Four matches the column count of the
     * recommend grid.
     */
    public final List<Book.SameCategoryBooksNameBean> pickRandomBooks() {

        List<Book.SameCategoryBooksNameBean> sameCategory = new ArrayList<>();

        try {
            int size = sameCategoryBooks.size();
            if (size > 4) {
                Random random = new Random();
                boolean[] bool = new boolean[size];
                for (int i = 0; i < 4; i++) {
                    int r;
                    do {
                        r = random.nextInt(size);
                    } while (bool[r]);
                    bool[r] = true;
                    sameCategory.add(sameCategoryBooks.get(r));
                }
            } else {
                sameCategory = sameCategoryBooks;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sameCategory;
    }

    /**
     * Loads three independent ad slots, each gated by its own RemoteConfig check. The first two
     * sit in separate try blocks, so a failure in one does not stop the next from loading.
     */
    public final void loadAds() {

        try {
            if (RemoteConfig.getInstance().isVideoAvailable()) {
                mAdViewBangDan.loadAds(this, RemoteConfig.getInstance().getVideoConfig(), decodeString(8, 19, 2546));
                mAdViewBangDanLineView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (RemoteConfig.getInstance().isTrailingAvailable()) {
                mAdRectangleView.loadAd2(this, RemoteConfig.getInstance().getTrailingConfig(), new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        RemoteConfig.getInstance().clearTrailingConfig();
                    }
                }, decodeString(19, 30, 2423));

                // The rectangle ad's container is revealed only after loadAd2 is called, so it
                // stays hidden when that ad is not available.
                findViewById(R.id.db).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (RemoteConfig.getInstance().isRewardAvailable()) {
            adHelper = new NativeAdHelper();
            // NativeAdHelper is created only here, which is why the lifecycle methods null-check
            // adHelper.
            adHelper.attach(this, (ViewStub) findViewById(R.id.wh));
        }
    }

    /**
     * Presenter failure callback; it switches the loading view to its error state, whose reload
     * listener set in initView requests the details again.
     */
    @Override
    public void onFinish() {
        mPublicLoadingView.showError();
    }

    @Override
    public int getLayoutId() {
        return R.layout.q;
    }

    /**
     * The presenter must exist before the book id is read, because both branches below depend on
     * it. A null intent Book gives an empty id through getBookId.
     */
    @Override
    public void initData() {
        presenter = new BookDetailPresenter(this, this);
        book = (Book) getIntent().getSerializableExtra(decodeString(30, 34, -7294));

        try {
            // For a restricted book, it hides the loader, inflates a message stub that includes
            // the book name, and returns early. That skips both the detail request and the shelf
            // button refresh below.
            if (ShareHelper.isBookRestricted(getBookId())) {
                mPublicLoadingView.hideLoading();
                ViewStub viewStub = (ViewStub) findViewById(R.id.iw);

                TextView textView = (TextView) viewStub.inflate().findViewById(R.id.a8j);
                textView.setText(decodeString(34, 35, -10072) + getBookName() + decodeString(35, 36, -7288));
                return;
            } else {
                presenter.loadBookDetail(getBookId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on the non-restricted path, or after an exception, so the button label reflects
        // storage before the details arrive.
        updateShelfButton(false);
    }

    @Override
    public void initView() {

        mPublicLoadingView.setReloadListener(new PublicLoadingView.ReloadListener() {
            @Override
            public void onReload() {

                try {
                    presenter.loadBookDetail(getBookId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 同作者信息
        mAuthorRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        // The author list lives inside a scroll view, so nested scrolling is off and the
        // full-height layout manager lets the outer view do all the scrolling.
        mAuthorRecyclerView.setHasFixedSize(true);
        mAuthorRecyclerView.setNestedScrollingEnabled(false);
        AppUtils2.disableItemAnimations(mAuthorRecyclerView);
        AppUtils2.createDivider(this, mAuthorRecyclerView);

        // 同类推荐信息
        mRecommendRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecommendRecyclerView.setHasFixedSize(true);
        mRecommendRecyclerView.setNestedScrollingEnabled(false);
        AppUtils2.disableItemAnimations(mRecommendRecyclerView);

        final ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.ek);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Header height is half the status bar height plus 210dp. It is set in code so the blurred
        // background reaches under the status bar.
        layoutParams.height = SystemUiHelper.getInstance().getStatusBarHeight() / 2 +
                DimenUtils.dpToPxRounded(210);
        headerLayout.setLayoutParams(layoutParams);

        final RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.eo);
        final TextView titleView = (TextView) findViewById(R.id.el);
        // The title starts invisible and only fades in through the scroll listener as the header
        // leaves the screen.
        titleView.setAlpha(0f);
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the threshold is
                // measured once, when header and toolbar have real heights. The scroll listener is
                // attached only then, because a zero threshold before layout would break the fade
                // math.
                headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollThreshold = headerLayout.getHeight() - toolbar.getHeight();
                scrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollListener() {
                    @Override
                    public void onScrolled(int l, int t, int oldl, int oldt) {
                        // For example, with a 600px header and a 150px toolbar the threshold is
                        // 450. A scroll of t = 225 gives alpha 0.5, a toolbar alpha of 127 and
                        // half-visible title text, and any t of 450 or more is fully opaque. If
                        // the threshold is zero or negative, the middle branch is never taken and
                        // any positive scroll goes straight to opaque.
                        if (t <= 0) {
                            if (headerState == 1)
                                return;
                            toolbar.setBackgroundColor(getHeaderColor(0));
                            titleView.setAlpha(0f);
                            headerState = 1;
                        } else if (t > 0 && t < scrollThreshold) {
                            // The cast to float comes first, because integer division would give 0
                            // for every t below the threshold.
                            float alpha = (float) t / scrollThreshold;
                            toolbar.setBackgroundColor(getHeaderColor((int) (alpha * 255)));
                            titleView.setAlpha(alpha);
                            headerState = 2;
                        } else {
                            if (headerState == 3)
                                return;
                            toolbar.setBackgroundColor(getHeaderColor(255));
                            titleView.setAlpha(1f);
                            headerState = 3;
                        }
                    }
                });
            }
        });
    }

    // 显示同作者信息
    public void showSameUserBooks(List<Book.SameUserBooksNameBean> sameUserBooks) {

        // The section is made visible only for a non-empty list. A null list throws here and is
        // caught before any adapter is attached.
        try {
            if (sameUserBooks.size() > 0)
                findViewById(R.id.e7).setVisibility(View.VISIBLE);

            this.sameUserBooks = sameUserBooks;
            // A fresh adapter is built on every load, so repeated loads do not add to the entries
            // of an earlier list.
            authorAdapter = new AuthorAdapter();
            AppUtils2.clearAdapter(authorAdapter);
            mAuthorRecyclerView.setAdapter(authorAdapter);
            // With more than three books, only the first three are shown and the "more" control is
            // revealed. The untrimmed list stays in the sameUserBooks field for the expand toggle
            // in menuClick.
            if (sameUserBooks.size() > 3) {
                List<Book.SameUserBooksNameBean> sameUserBooksTemp = new ArrayList<>();
                sameUserBooksTemp.add(sameUserBooks.get(0));
                sameUserBooksTemp.add(sameUserBooks.get(1));
                sameUserBooksTemp.add(sameUserBooks.get(2));
                authorAdapter.setNewData(sameUserBooksTemp);

                findViewById(R.id.e5).setVisibility(View.VISIBLE);
            } else {
                authorAdapter.setNewData(sameUserBooks);
            }

            authorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                    try {
                        final Book.SameUserBooksNameBean book =
                                authorAdapter.getItem(position);
                        if (book != null) {
                            // Opens the tapped author book as a new detail screen carrying only
                            // its id and name; that screen loads the rest itself.
                            BookDetailActivity.openBookByIdAndAdd(BookDetailActivity.this,
                                    book.getId(),
                                    book.getName());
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

    // 加载详情完成
    @Override
    public void onBookLoaded(final Book book) {
        // Ads and comments start before the fields are filled, and showTopComment still sees the
        // intent's book here because this.book is replaced further down.
        loadAds();
        showTopComment();
        try {
            mStarValueTxt.setVisibility(View.VISIBLE);
            // When the book from the intent had no first chapter id, the loaded chapter fields are
            // copied into matching CollectBook rows by id. This keeps a shelved copy's chapter
            // data current. The update time is used when the last time is empty.
            if (this.book != null &&
                    TextUtils.isEmpty(this.book.getFirstChapterId())) {
                ContentValues values = new ContentValues();
                values.put(decodeString(36, 50, 3092), book.getFirstChapterId());
                values.put(decodeString(50, 62, 6291), book.getLastChapterId());
                values.put(decodeString(62, 76, 2113), book.getLastChapter());
                String lastTime = book.getLastTime();
                if (TextUtils.isEmpty(lastTime)) {
                    lastTime = book.getUpdateTime();
                }
                values.put(decodeString(76, 90, 4886), lastTime);
                LitePal.updateAll(CollectBook.class, values, decodeString(90, 103, 1187), book.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From here on, getBookId, getBookName and every click handler act on the fully loaded
        // book.
        this.book = book;
        // 加载封面
        ImageLoader.loadImageSimple(book.getImg(), mHeadImage);
        // 加载虚化背景
        blurImageView.setColorFilter(Color.parseColor(decodeString(103, 110, 11952)),
                PorterDuff.Mode.MULTIPLY);
        ImageLoader.loadImageWithFade(book.getImg(), blurImageView, true);

        try {
            mNameTxt.setText(book.getName());
            mAuthorTxt.setText(AppUtils2.getStringRes(R.string.av) + book.getAuthor());
            // Any exception in this block, such as a missing vote object, stops the remaining
            // field updates. The loading view is still hidden below.
            mStarValueTxt.setText(this.book.getBookVote().getScore() + AppUtils2.getStringRes(R.string.b4));
            mAuthorOtherBookTxt.setText(AppUtils2.getFormattedString(R.string.au, book.getAuthor()));
            mSourceTxt.setText(AppUtils2.getStringRes(R.string.ax) + book.getCName());
            mTypeTxt.setText(AppUtils2.getStringRes(R.string.b6) + book.getBookStatus());
            mNewChapterTimeTxt.setText(AppUtils2.getFormattedString(R.string.b3, book.getLastTime()));
            mNewChapterTitleTxt.setText(book.getLastChapter());
            mBookIntroExpandeTxt.setText(book.getDesc());
            showSameCategoryBooks(book.getSameCategoryBooks());
            showSameUserBooks(book.getSameUserBooks());

            String upUser = book.getUpUser();
            if (!TextUtils.isEmpty(upUser)) {
                mUploadAuthorTv.setText(AppUtils2.getFormattedString(R.string.b8, upUser));
                mUploadAuthorTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        // The loading cover is hidden 200 ms later rather than at once, giving the views and
        // images just set time to draw.
        mPublicLoadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPublicLoadingView.hideLoading();
            }
        }, 200);
    }

    @OnClick({R.id.eh, R.id.e5, R.id.b3,
            R.id.at, R.id.en, R.id.aw, R.id.av,
            R.id.b9, R.id.b5, R.id.ef, R.id.b4, R.id.e_})
    public void menuClick(View view) {
        // All listed view ids route here. Several branches return early when the book is null,
        // because their actions need an id or the loaded book.
        switch (view.getId()) {
            case R.id.e_:
                onBackPressed();
                break;
            case R.id.en:
                // Returns to the main screen with a fixed code and the book channel as extras,
                // then closes this screen.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra(decodeString(110, 114, 23174), 1001);
                intent.putExtra(decodeString(114, 120, 18593), ChannelType.BOOK);
                startActivity(intent);
                finish();
                break;
            case R.id.b9:
                if (book != null) {
                    XPopup.Builder builder = new XPopup.Builder(this);

                    BasePopupView popupView = new StarPopupView(this, book);
                    builder.asCustom(popupView);

                    popupView.show();
                }
                break;
            case R.id.e5:
                try {
                    Drawable drawable;
                    // Toggles the author list by comparing the link text with the collapsed label.
                    // When collapsed, it restores the full list. When expanded, it trims back to
                    // the first three adapter items, which always exist because the link is shown
                    // only for lists longer than three. Label and arrow drawable change together,
                    // and setBounds is needed because setCompoundDrawables does not size the
                    // drawable.
                    if (AppUtils2.getStringRes(R.string.rh).equals(mAuthorMoreTxt.getText())) {
                        authorAdapter.setNewData(sameUserBooks);
                        mAuthorMoreTxt.setText(AppUtils2.getStringRes(R.string.ri));
                        drawable = getResources().getDrawable(R.drawable.fu);
                    } else {
                        List<Book.SameUserBooksNameBean> sameUserBooksTemp = new ArrayList<>();
                        sameUserBooksTemp.add(authorAdapter.getItem(0));
                        sameUserBooksTemp.add(authorAdapter.getItem(1));
                        sameUserBooksTemp.add(authorAdapter.getItem(2));
                        authorAdapter.setNewData(sameUserBooksTemp);
                        mAuthorMoreTxt.setText(AppUtils2.getStringRes(R.string.rh));
                        drawable = getResources().getDrawable(R.drawable.fs);
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mAuthorMoreTxt.setCompoundDrawables(null, null, drawable, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.at:
                if (book == null)
                    return;

                // Removes the book if it is shelved. Otherwise it adds it unless checkCollectLimit
                // returns true, in which case the click ends without refreshing the button. The
                // refresh re-reads storage instead of flipping inShelf, so the label matches what
                // actually happened.
                if (inShelf) {
                    CollectManager.deleteCollectAndNotify(getBookId());
                } else {
                    if (CollectManager.checkCollectLimit(this, false))
                        return;
                    CollectManager.collectBookSilently(book, true);
                }
                updateShelfButton(true);
                break;
            case R.id.av:
                if (book == null)
                    return;

                // The guest collect limit matters only when the download would also shelve the
                // book, so already shelved books skip the check.
                if (!inShelf) {
                    if (CollectManager.checkGuestCollectLimit(BookDetailActivity.this)) {
                        return;
                    }
                }

                app.account.CollectManager.getInstance().downloadBookSimple(this,
                        getBookId(), getBookName(), true, new app.account.CollectManager.ResultCallback() {
                            @Override
                            public void onResult(boolean success) {
                                // A successful download also shelves the book if it was not
                                // shelved. The button is refreshed on both success and failure.
                                if (success && !inShelf) {
                                    CollectManager.collectBookSilently(book, true);
                                }
                                BookDetailActivity.this.updateShelfButton(true);
                            }
                        });
                break;
            case R.id.aw:
                if (book == null)
                    return;

                String shareText = AppUtils2.getFormattedString(R.string.ma, getBookName());
                ShareHelper.shareText(this, ChannelType.BOOK, shareText, shareText);
                break;
            case R.id.eh:
                try {
                    if (sameCategoryBooks != null && sameCategoryBooks.size() > 0) {
                        // Reshuffles the recommend grid with a new random pick of up to four, only
                        // when there are books to pick from.
                        recommendAdapter.setNewData(pickRandomBooks());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.b3:
                if (book == null)
                    return;

                // Request code 5 is matched in onActivityResult to refresh the shelf state when
                // the reader returns.
                NewBookReadActivity.startForResult(this, book, null, 5);
                break;
            case R.id.ef:
                if (book == null)
                    return;

                BookNovelDirActivity.startWithBookAndSource(this, book);
                break;
            case R.id.b4:
                if (book == null)
                    return;

                // Guests are sent to login and the request is not sent; the user has to tap again
                // after logging in.
                if (!UserManager.getInstance().isLoggedIn()) {
                    UserManager.startLogin(this);
                    return;
                }
                presenter.sendBookRequest(String.valueOf(getBookId()),
                        new ResponseCallback() {
                            // Lookup table for the two JSON keys read in onSuccess, read only
                            // through decodeCallbackString.
                            private final short[] callbackChars = {2198, 2195, 2182, 2195, 587, 604, 586, 588, 597, 589};

                            // XOR-decodes a slice of callbackChars
                            private String decodeCallbackString(int start, int end, int offset) {
                                char[] buffer = new char[end - start];
                                for (int i = 0; i < end - start; i++) {
                                    buffer[i] = (char) (callbackChars[start + i] ^ offset);
                                }
                                return new String(buffer);
                            }

                            @Override
                            public void onSuccess(JSONObject data) {

                                try {
                                    // Reads an integer from a nested field of the response to
                                    // choose the message. A value of -1, 0 and any positive count
                                    // each get their own text, and any value below -1 keeps the
                                    // default message. A non-numeric value is caught and shows no
                                    // toast.
                                    int result = Integer.parseInt(data.optJSONObject(decodeCallbackString(0, 4, 2290))
                                            .optString(decodeCallbackString(4, 10, 569)));
                                    String message = AppUtils2.getStringRes(R.string.od);
                                    if (result == -1) {
                                        message = AppUtils2.getStringRes(R.string.oc);
                                    } else if (result == 0) {
                                        message = AppUtils2.getStringRes(R.string.ob);
                                    } else if (result > 0) {
                                        message = AppUtils2.getFormattedString(R.string.oe, String.valueOf(result));
                                    }
                                    ToastUtil.showToastMessage(message);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String errMsg) {
                                // Uses the server's error text when it has one, or a generic
                                // string resource when it is empty or null.
                                ToastUtil.showToastMessage(TextUtils.isEmpty(errMsg) ? AppUtils2.getStringRes(R.string.g9) : errMsg);
                            }
                        });
                break;
            case R.id.b5:
                if (book == null) {
                    return;
                }

                if (extraView == null) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.wk);
                    extraView = viewStub.inflate();
                    extraView.setVisibility(View.INVISIBLE);
                }
                ShareHelper.showBookShare(this, extraView, book);
                break;
        }
    }

    // 显示同分类推荐信息
    public void showSameCategoryBooks(List<Book.SameCategoryBooksNameBean> sameCategoryBooks) {
        try {

            // The section is shown only for a non-empty list; the adapter below is still built, so
            // a later reshuffle has somewhere to put its data.
            if (sameCategoryBooks.size() > 0)
                findViewById(R.id.ej).setVisibility(View.VISIBLE);

            this.sameCategoryBooks = sameCategoryBooks;
            recommendAdapter = new RecommendAdapter();
            AppUtils2.clearAdapter(recommendAdapter);
            mRecommendRecyclerView.setAdapter(recommendAdapter);
            recommendAdapter.setNewData(pickRandomBooks());
            recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                    try {
                        final Book.SameCategoryBooksNameBean book =
                                recommendAdapter.getItem(position);
                        if (book != null) {
                            // Opens the tapped recommendation by id and name through the
                            // search-report opener.
                            BookDetailActivity.openBookByIdAndSource(BookDetailActivity.this,
                                    book.getId(),
                                    book.getName());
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
        // Matches the request code passed to NewBookReadActivity in menuClick; the reader may have
        // changed the shelf, so the label is re-read.
        if (requestCode == 5) {
            updateShelfButton(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each ad is released and its field nulled, so pause or resume calls arriving after
        // destroy skip it.
        if (mAdViewBangDan != null) {
            mAdViewBangDan.destroy();
            mAdViewBangDan = null;
        }
        if (mAdRectangleView != null) {
            mAdRectangleView.release();
            mAdRectangleView = null;
        }
        if (adHelper != null) {
            adHelper.destroy();
            adHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mAdViewBangDan != null) {
            mAdViewBangDan.pause();
        }
        if (mAdRectangleView != null) {
            mAdRectangleView.pause();
        }
        if (adHelper != null) {
            adHelper.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdViewBangDan != null) {
            mAdViewBangDan.resume();
        }
        if (mAdRectangleView != null) {
            mAdRectangleView.resume();
        }
        if (adHelper != null) {
            adHelper.resume();
        }

        // Refreshing on every resume picks up shelf changes made on other screens while this one
        // was in the background.
        updateShelfButton(false);
    }

    /**
     * The only opener that starts the screen for a result, so the caller's onActivityResult
     * receives requestCode. A null book still starts the screen but is not reported.
     */
    public static void openBookForResult(final Activity activity, final Book book, final int requestCode) {

        startDetailForResult(activity, book, requestCode);

        if (book != null) {
            ReportAgent.getInstance().reportDownload(true, book.getId(), book.getName());
        }
    }

    /**
     * Openers that take an id build a Book with only id and name and do nothing at all for an
     * empty id. They differ from one another only in which ReportAgent call records the open.
     */
    public static void openBookById(final Context context, String bookId, String bookName) {

        if (!TextUtils.isEmpty(bookId)) {
            final Book book = new Book();

            book.setId(bookId);
            book.setName(bookName);

            startDetailActivity(context, book);

            ReportAgent.getInstance().reportClick(true, bookId, bookName);
        }
    }

    public static void openBookByIdAndAdd(final Context context, String bookId, String bookName) {

        if (!TextUtils.isEmpty(bookId)) {
            final Book book = new Book();

            book.setId(bookId);
            book.setName(bookName);

            startDetailActivity(context, book);

            ReportAgent.getInstance().reportView(true, bookId, bookName);
        }
    }

    /**
     * Openers that take a Book start the screen even for null, which leaves initData with an empty
     * id, and they report only a non-null book.
     */
    public static void openBookObject(final Context context, final Book book) {

        startDetailActivity(context, book);

        if (book != null) {
            ReportAgent.getInstance().reportShare(true, book.getId(), book.getName());
        }
    }

    public static void openBookByIdAndSource(final Context context, String bookId, String bookName) {

        if (!TextUtils.isEmpty(bookId)) {
            final Book book = new Book();

            book.setId(bookId);
            book.setName(bookName);

            startDetailActivity(context, book);

            ReportAgent.getInstance().reportSearch(true, bookId, bookName);
        }
    }

    public static void openBookAndTrack(final Context context, Book book) {

        startDetailActivity(context, book);

        if (book != null) {
            ReportAgent.getInstance().reportFeedback(true, book.getId(), book.getName());
        }
    }

    public static void openBookByIdAndTrack(final Context context, String bookId, String bookName) {

        if (!TextUtils.isEmpty(bookId)) {
            final Book book = new Book();

            book.setId(bookId);
            book.setName(bookName);

            startDetailActivity(context, book);

            ReportAgent.getInstance().reportFeedback(true, bookId, bookName);
        }
    }

    /**
     * The channel is passed through to the report as given; it does not change how the screen
     * starts.
     */
    public static void openBookFromSource(final Context context, String channel, Book book) {

        startDetailActivity(context, book);
        if (book != null) {
            ReportAgent.getInstance().reportWithSource(true, channel, book.getId(), book.getName());
        }
    }

    public static void openBookByIdFromSource(final Context context, String channel, String bookId, String bookName) {

        if (!TextUtils.isEmpty(bookId)) {
            final Book book = new Book();

            book.setId(bookId);
            book.setName(bookName);

            startDetailActivity(context, book);

            ReportAgent.getInstance().reportWithSource(true, channel, bookId, bookName);
        }
    }

    /**
     * Any failure to start is swallowed, so callers get no signal if the launch fails.
     */
    public static void startDetailForResult(final Activity activity, Book book, int requestCode) {

        try {
            Intent intent = new Intent(activity, BookDetailActivity.class);
            intent.putExtra(decodeString(0, 4, 6756), book);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }
    }

    public static void startDetailActivity(final Context context, Book book) {
        try {
            Intent intent = new Intent(context, BookDetailActivity.class);
            // NEW_TASK lets this start run from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(decodeString(4, 8, 6637), book);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    // XOR-decodes a slice of encodedChars
    private static String decodeString(int start, int end, int offset) {
        char[] buffer = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buffer[i] = (char) (encodedChars[start + i] ^ offset);
        }
        return new String(buffer);
    }

    /**
     * Static so the static openers can build intent keys before any instance exists; it is read
     * only through decodeString.
     */
    private static short[] encodedChars = {6662, 6667, 6667, 6671, 6543, 6530, 6530, 6534, 2448, 2454, 2455, 2438, 2451, 2459, 2462, 2462, 2459, 2433, 2438, 2309, 2322, 2324, 2307, 2325, 2323, 2322, 2307, 2326, 2334, 2331, -7200, -7187, -7187, -7191, -5982, -11389, 3186, 3197, 3174, 3175, 3168, 3159, 3196, 3189, 3172, 3168, 3185, 3174, 3165, 3184, 6399, 6386, 6368, 6375, 6352, 6386, 6371, 6375, 6390, 6369, 6362, 6391, 2093, 2080, 2098, 2101, 2050, 2080, 2097, 2101, 2084, 2099, 2063, 2080, 2092, 2084, 4986, 4983, 4965, 4962, 4931, 4966, 4978, 4983, 4962, 4979, 4930, 4991, 4987, 4979, 1216, 1228, 1231, 1231, 1222, 1216, 1239, 1258, 1223, 1155, 1182, 1155, 1180, 11923, 11907, 12022, 11907, 12022, 11907, 12022, 23282, 23295, 23286, 23267, 18642, 18638, 18644, 18643, 18626, 18628};
}

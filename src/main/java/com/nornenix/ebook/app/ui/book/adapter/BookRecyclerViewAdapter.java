/*
 * Feeds a RecyclerView of BookChapter items in two view types: type 1 is a chapter content page,
 * and type 2 is a page filled with a tip and ad content. The type 2 layout and the featureEnabled
 * and barrageEnabled flags are fixed in the constructor, so configuration changed later is not
 * seen by this adapter. editMode, readMode and the listeners are plain setters that only take
 * effect at the next bind, which refresh triggers for all items. convert reads them for each bound
 * holder.
 */
package com.nornenix.ebook.app.ui.book.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornenix.ebook.app.bean.BookChapter;
import com.nornenix.ebook.app.widget.ReadContentLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.ui.widget.barrage.BarrageView;

import app.account.ShareHelper;
import app.config.AdSlotController;
import app.config.RemoteConfig;
import app.ad.manager.AdViewHelper;
import app.reader.cache.ChapterCache;
import app.reader.cache.ChapterContentLoader;
import app.reader.cache.ReadPaintManager;
import app.util.AppUtils2;
import app.util.DimenUtils;

import muguayuedu.xsapps.co.R;

public class BookRecyclerViewAdapter extends BaseMultiItemQuickAdapter<BookChapter, BaseViewHolder> {
    /**
     * Character table read only by $; convert uses its one 17-entry slice to build the tip tag
     * suffix.
     */
    private static short[] $ = new short[]{8572, 8528, 8529, 8523, 8534, 8529, 8522, 8538, 8557, 8538, 8542, 8539, 8555, 8553,
            8534, 8538, 8520};

    /**
     * Read in convert as one condition for showing the end-of-chapter page; changing it needs a
     * refresh to reach bound items.
     */
    public boolean editMode;
    public View.OnTouchListener touchListener;
    public View.OnClickListener clickListener;
    /**
     * Every content layout gets this fixed wrapper rather than clickListener itself, so the
     * wrapper reads clickListener at click time. A listener set after binding still applies, and
     * clicks are ignored while it is null.
     */
    public final View.OnClickListener innerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (BookRecyclerViewAdapter.getClickListener(BookRecyclerViewAdapter.this) != null) {
                BookRecyclerViewAdapter.getClickListener(BookRecyclerViewAdapter.this).onClick(view);
            }
        }
    };
    public final Activity activity;
    public int readMode;
    /**
     * May be null; type 2 items are then left unbound by convert.
     */
    public final AdSlotController readConfig;
    /**
     * True if any of the three chapter-end options in RemoteConfig is on, read once at
     * construction.
     */
    public final boolean featureEnabled;
    public final boolean barrageEnabled;

    // Decodes an XOR-masked string from the table above.
    private static String $(int n, int n2, int n3) {
        // The result is n2 - n characters built from table entries n up to n2 - 1, each XORed with
        // n3. The one call, $(0, 17, 8511), yields 17 characters.
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            cArray[n4] = (char)(BookRecyclerViewAdapter.$[n + n4] ^ n3);
            ++n4;
        }
        return new String(cArray);
    }

    public BookRecyclerViewAdapter(Activity activity, int readMode, AdSlotController readConfig) {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
        this.activity = activity;
        this.readMode = readMode;
        this.readConfig = readConfig;
        // Both view types must be registered before items are bound. The layout for type 2 depends
        // on isForceShow, so a config that changes later does not switch layouts.
        addItemType(1, R.layout.gd);
        if (readConfig != null && readConfig.isForceShow()) {
            addItemType(2, R.layout.hc);
        } else {
            addItemType(2, R.layout.hb);
        }
        this.featureEnabled = RemoteConfig.getInstance().isChapterEndPageEnabled()
                || RemoteConfig.getInstance().isChapterEndBookEnabled()
                || RemoteConfig.getInstance().isChapterEndAdEnabled();
        this.barrageEnabled = ShareHelper.isBarrageEnabled();
    }

    /**
     * Static accessor used by innerClickListener to read the current listener.
     */
    public static View.OnClickListener getClickListener(BookRecyclerViewAdapter bookRecyclerViewAdapter) {
        return bookRecyclerViewAdapter.clickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, BookChapter chapter) {
        // The key is computed for both view types: type 1 tags the barrage view with it, and type
        // 2 uses it as the prefix of the tip view's tag.
        String chapterKey = ChapterContentLoader.buildChapterKey(chapter);
        int itemViewType = holder.getItemViewType();
        if (itemViewType == 1) {
            String chapterName = chapter.getChapterName();
            // TextUtils.isEmpty covers both null and empty names; only then is the name looked up
            // in ChapterCache by novel and chapter id.
            if (TextUtils.isEmpty(chapterName)) {
                chapterName = ChapterCache.getInstance().findChapterName(chapter.getNovelid(), chapter.getChapterId());
            }
            holder.setGone(R.id.ew, false);
            // The end page needs all four conditions: editMode set, readMode not 2, a chapter-end
            // option enabled, and the chapter at its last page.
            boolean showEndPage = this.editMode && this.readMode != 2 && this.featureEnabled && isLastPage(chapter);
            ReadContentLayout contentLayout = (ReadContentLayout) holder.getView(R.id.ex);
            contentLayout.setTouchListener(this.touchListener);
            contentLayout.setReloadClickListener(this.innerClickListener);
            contentLayout.bindChapter(chapter, chapterName, showEndPage);
            // In readMode 2 the barrage view is neither rebound nor shown or hidden here.
            if (this.readMode != 2) {
                BarrageView barrageView = contentLayout.getBarrageView();
                if (this.barrageEnabled) {
                    // The barrage is rebound to this chapter and page on every bind, and tagged
                    // with the chapter key.
                    barrageView.setChapterId(chapter.getChapterId(), chapter.getReadPage());
                    barrageView.setTag(chapterKey);
                    if (showEndPage) {
                        // Holders are recycled, so both branches set visibility explicitly. The
                        // check skips calls that would not change anything.
                        if (barrageView.getVisibility() != View.GONE) {
                            barrageView.setVisibility(View.GONE);
                        }
                    } else if (barrageView.getVisibility() != View.VISIBLE) {
                        barrageView.setVisibility(View.VISIBLE);
                    }
                } else if (barrageView.getVisibility() != View.GONE) {
                    barrageView.setVisibility(View.GONE);
                }
            }
            holder.setGone(R.id.g2, false);
        } else if (itemViewType == 2 && this.readConfig != null) {
            // With ads and forced display, only the visibility of three views is set, and the
            // method returns before any tip text or ad content is bound.
            if (this.readConfig.hasAds() && this.readConfig.isForceShow()) {
                holder.setGone(R.id.s8, false);
                holder.setVisible(R.id.s7, false);
                holder.setVisible(R.id.s9, false);
                return;
            }
            TextView tipView = (TextView) holder.getView(R.id.s7);
            tipView.setText(AppUtils2.getFormattedString(R.string.f, ""));
            // The tip view is tagged with the chapter key plus a fixed 17-character suffix from
            // the table.
            tipView.setTag(chapterKey + BookRecyclerViewAdapter.$(0, 17, 8511));
            if (this.readConfig.hasAds()) {
                // The ad is preloaded before the message view is built, for each bound type 2 item
                // that has ads.
                this.readConfig.preloadAd(this.activity);
                try {
                    LinearLayout adContainer = (LinearLayout) holder.getView(R.id.s8);
                    String message = this.readConfig.getMessage();
                    // An empty or null message from the config falls back to a string resource.
                    String text = TextUtils.isEmpty(message) ? AppUtils2.getStringRes(R.string.o1) : message;
                    TextView messageView = new TextView(this.activity);
                    // The text color follows the reading paint, so it matches the page theme.
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
                    messageView.setTextColor(ReadPaintManager.getInstance().getBodyPaint().getColor());
                    messageView.setText(text);
                    // Recycled holders keep earlier children, so the container is emptied before
                    // the new message view is added; otherwise messages would pile up.
                    adContainer.removeAllViews();
                    // -2 is WRAP_CONTENT for both width and height, and 15dp is converted to
                    // pixels for the left and right margins.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.rightMargin = params.leftMargin = DimenUtils.dpToPxRounded(15.0f);
                    adContainer.addView(messageView, params);
                } catch (Exception exception) {
                    // Any failure while building the message is only printed; the method still
                    // returns, so the holder may show an empty or partly filled container.
                    exception.printStackTrace();
                }
                return;
            }
            LinearLayout adContainer = (LinearLayout) holder.getView(R.id.s8);
            // Without ads from the config, the container is handed to AdViewHelper's rectangle ad
            // instead of showing a message.
            AdViewHelper.showSecondRectangleAd(this.activity, adContainer, false);
        }
    }

    public final boolean isLastPage(BookChapter chapter) {
        // True only for chapters with more than one page whose read page equals the page count.
        // For example allPage 5 and readPage 5 gives true, while allPage 1 and readPage 1 gives
        // false, so single-page chapters never show the end page.
        return chapter.getAllPage() > 1 && chapter.getReadPage() == chapter.getAllPage();
    }

    public void refresh() {
        // Rebinds every item, which is how new editMode, readMode or listener values reach views
        // that are already bound.
        this.notifyDataSetChanged();
    }

    public void setReadMode(int n) {
        // Compared with 2 in convert to skip the end page and the barrage handling.
        this.readMode = n;
    }

    public void setEditMode(boolean bl) {
        this.editMode = bl;
    }

    public void reset() {
    }

    public void setOnClickListener(View.OnClickListener onClickListener2) {
        this.clickListener = onClickListener2;
    }

    /**
     * Passed to each content layout at its next bind; layouts bound earlier keep the old listener
     * until a refresh.
     */
    public void setTouchListener(View.OnTouchListener onTouchListener2) {
        this.touchListener = onTouchListener2;
    }
}

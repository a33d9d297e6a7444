/*
 * Supplies the reading ViewPager with one page view per BookChapter in the chapters list, whose
 * order and size alone decide positions and the page count. Item type 2 gets its own layout with
 * an ad or hint area. Every other item reuses a recycled view through its ViewHolder and binds
 * title, content, page number and an optional BarrageView. refresh() sets refreshPending so the
 * pager re-creates all items and rebinds text, and instantiateItem clears the flag again. Bound
 * barrage views are kept by chapter key in barrageViews, so the host can pause, resume, init,
 * reload or destroy them as a group.
 */
package com.nornenix.ebook.app.ui.book.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nornenix.ebook.app.bean.BookChapter;
import com.nornenix.ebook.app.widget.BookPageTextView;
import com.nornenix.ebook.app.widget.BookTitleTextView;
import com.nornenix.ebook.app.widget.ReadContentLayout;
import com.milalor.ui.widget.barrage.BarrageView;

import app.config.AdSlotController;
import app.config.RemoteConfig;
import app.account.ShareHelper;
import app.reader.cache.ChapterContentLoader;
import app.reader.cache.ChapterCache;
import app.reader.cache.ReadPaintManager;
import app.ad.manager.AdViewHelper;
import app.util.AppUtils2;
import app.util.DimenUtils;
import app.util.SoftReferenceMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import muguayuedu.xsapps.co.R;

/**
 * Pages are plain Views and isViewFromObject compares by identity, so the object returned from
 * instantiateItem must be the very view that was added to the container.
 */
public class BookViewPagerAdapter extends PagerAdapter {

    public final Activity activity;

    public List<BookChapter> chapters;
    /**
     * Holds views taken out of the pager by destroyItem, and instantiateItem takes from it first;
     * a queued view's tag is read back as its ViewHolder.
     */
    public final Queue<View> recycledViews;

    /**
     * Mode 2 turns off barrage binding and the last-page flag in instantiateItem; other values
     * behave alike here.
     */
    public int mode;
    public final LayoutInflater inflater;
    /**
     * When true, page-number views get the taller padded height and lineSpacing as bottom padding.
     */
    public boolean extraPadding;
    public final AdSlotController readSettings;
    public boolean barrageEnabled;
    /**
     * Set by refresh() and cleared at the end of the normal branch of instantiateItem, so only
     * views bound before that point see it.
     */
    public boolean refreshPending;
    
    public View.OnClickListener clickListener;
    public View.OnTouchListener touchListener;
    /**
     * Fixed at construction as true when any one of the three RemoteConfig checks passes; together
     * with barrageEnabled and mode it gates the last-page flag.
     */
    public final boolean useCompactLayout;
    public LinearLayout.LayoutParams paddedLayoutParams;
    /**
     * The base height of the page-number view: 30dp converted to pixels.
     */
    public final int paddingPx;
    /**
     * Added to paddingPx for the padded height and also used as the bottom padding in that case.
     */
    public final int lineSpacing;
    public LinearLayout.LayoutParams normalLayoutParams;

    public final boolean showBarrage;
    /**
     * Created lazily on the first barrage bind and keyed by the chapter key from
     * ChapterContentLoader.buildChapterKey.
     */
    public SoftReferenceMap<String, BarrageView> barrageViews;
    /**
     * Reads clickListener when the click happens, so a listener set after pages were bound still
     * gets the clicks.
     */
    public final View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null)
                clickListener.onClick(v);
        }
    };

    /**
     * Reads login state and remote config once here, so later changes to them don't reach an
     * adapter that already exists.
     */
    public BookViewPagerAdapter(Activity activity, int mode, AdSlotController readSettings1) {
        this.activity = activity;
        this.mode = mode;
        this.readSettings = readSettings1;
        chapters = new ArrayList<>();
        recycledViews = new LinkedList<>();
        inflater = LayoutInflater.from(activity);
        useCompactLayout = RemoteConfig.getInstance().isDockAvailable()
                || RemoteConfig.getInstance().isNativeAvailable()
                || RemoteConfig.getInstance().isPreloadAvailable();
        paddingPx = DimenUtils.dpToPxRounded(30.0F);
        lineSpacing = RemoteConfig.getCellSize();
        showBarrage = ShareHelper.isUserLogged();
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Appends without notifying the pager; the caller must call notifyDataSetChanged or refresh
     * afterwards.
     */
    public void addChapters(List<BookChapter> chapters) {
        this.chapters.addAll(chapters);
    }

    /**
     * Inserts at the front, which shifts every existing position by the list's size, so the caller
     * has to move the current item by the same amount after notifying.
     */
    public void prependChapters(List<BookChapter> chapters){
        this.chapters.addAll(0,chapters);
    }

    /**
     * Destroys every tracked barrage but leaves the entries in the map, unlike releaseBarrages,
     * which also clears it.
     */
    public void destroyBarrages() {
        if (barrageViews != null) {
            Iterator<Map.Entry<String, BarrageView>> it = barrageViews.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<String, BarrageView> entry = it.next();
                BarrageView barrageView = entry.getValue();
                barrageView.destory();
            }
        }
    }

    /**
     * Detaches the view and queues it for reuse unless its tag equals RECYCLE_SKIP_TAG, then drops
     * the barrage entry for the chapter at that position.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);

        Object tag = view.getTag();
        if(!RECYCLE_SKIP_TAG.equals(tag)) {
            recycledViews.offer(view);
        }

        if(barrageViews != null) {
            String key = ChapterContentLoader.buildChapterKey(getChapter(position));
            barrageViews.remove(key);
        }
    }

    public void clearChapters() {
        chapters.clear();
    }

    /**
     * Returns null for any position outside 0..size-1 rather than throwing.
     */
    public BookChapter getChapter(int position) {
        if(position < chapters.size() && position >= 0) {
            return chapters.get(position);
        } else {
            return null;
        }
    }

    /**
     * A chapter with one page never counts: allPage 5 with readPage 5 gives true, and allPage 1
     * with readPage 1 gives false.
     */
    public boolean isLastPage(BookChapter chapter) {
        return chapter.getAllPage() > 1 && chapter.getReadPage() == chapter.getAllPage();
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    /**
     * Returning POSITION_NONE for every item while a refresh is pending makes ViewPager destroy
     * and re-instantiate all current pages during notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        if(refreshPending) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public void releaseBarrages() {
        if (barrageViews != null) {
            Iterator<Map.Entry<String, BarrageView>> it = barrageViews.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<String, BarrageView> entry = it.next();
                BarrageView barrageView = entry.getValue();
                barrageView.destory();
            }
            barrageViews.clear();
        }
    }

    public void pauseBarrages() {
        if (barrageViews != null) {
            Iterator<Map.Entry<String, BarrageView>> it = barrageViews.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<String, BarrageView> entry = it.next();
                BarrageView barrageView = entry.getValue();
                barrageView.pause();
            }
        }
    }

    /**
     * Type-2 items always get a fresh inflated view. Other items reuse a queued view when one
     * exists and rebind only the parts whose tag keys differ or when a refresh is pending.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        BookChapter chapter = chapters.get(position);
        String chapterKey = ChapterContentLoader.buildChapterKey(chapter);

        if(chapter.getItemType() == 2) {
            view = inflater.inflate(R.layout.ee, container, false);
            // This tag replaces any ViewHolder, so this view never takes the ViewHolder path.
            view.setTag(AD_PAGE_TAG);

            TextView vipView = (TextView) view.findViewById(R.id.s7);
            String vipMsg = AppUtils2.getFormattedString(R.string.f, "");
            vipView.setText(vipMsg);
            // The chapter key plus a suffix gives this hint view a per-chapter tag.
            vipView.setTag(chapterKey + AD_HINT_TAG_SUFFIX);

            // With ads available, the ad is preloaded and the container shows a 17sp text hint in
            // the reader body colour. An empty message falls back to a string resource, and any
            // exception while building it is only printed.
            if(readSettings != null && readSettings.hasAds()) {
                readSettings.preloadAd(activity);
                try {
                    LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.s8);
                    String adMessage = readSettings.getMessage();
                    if(TextUtils.isEmpty(adMessage)) {
                        adMessage = AppUtils2.getStringRes(R.string.o1);
                    }
                    TextView hintView = new TextView(activity);
                    hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    hintView.setTextColor(ReadPaintManager.getInstance().getBodyPaint().getColor());
                    hintView.setText(adMessage);
                    adContainer.removeAllViews();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = params.rightMargin = DimenUtils.dpToPxRounded(15.0F);
                    adContainer.addView(hintView, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no ad settings, or hasAds false, the helper fills the container instead.
                LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.s8);
                AdViewHelper.showSecondRectangleAd(activity, adContainer, false);
            }

            container.addView(view);
            return view;
        }

        ViewHolder holder;
        // A polled view is assumed to carry a ViewHolder tag set by the inflate branch below.
        if(recycledViews.size() > 0) {
            view = recycledViews.poll();
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.gd, container, false);
            holder = new ViewHolder();
            holder.titleView = (BookTitleTextView) view.findViewById(R.id.ew);
            holder.contentView = (ReadContentLayout) view.findViewById(R.id.ex);
            holder.pageView = (BookPageTextView) view.findViewById(R.id.g2);
            view.setTag(holder);
        }

        String chapterName = chapter.getChapterName();
        // An empty name in the chapter falls back to the cached name looked up by novel and
        // chapter ids.
        if(TextUtils.isEmpty(chapterName)) {
            chapterName = ChapterCache.getInstance().findChapterName(chapter.getNovelid(), chapter.getChapterId());
        }

        String titleKey = chapterKey + TITLE_TAG_SUFFIX;

        BookTitleTextView titleView = holder.titleView;
        // Skips setText when a reused view already shows this chapter's title, tracked through a
        // key-plus-suffix tag.
        if (refreshPending || TextUtils.isEmpty(titleView.getText()) || !titleKey.equals(titleView.getTag())) {
            titleView.setText(chapterName);
            titleView.setTag(titleKey);
        }

        // Computed once and used both by bindChapter and to hide the barrage, so the two always
        // agree.
        boolean isLastPage = barrageEnabled && mode != 2 && useCompactLayout && isLastPage(chapter);
        holder.contentView.setTouchListener(touchListener);
        holder.contentView.setReloadClickListener(reloadListener);
        holder.contentView.bindChapter(chapter, chapterName, isLastPage);

        // In mode 2 no barrage is registered, so the barrage control methods don't reach these
        // pages.
        if(mode != 2) {
            BarrageView barrageView = holder.contentView.getBarrageView();
            if(barrageView != null) {
                if(showBarrage) {
                    // Every barrage is registered under its chapter key, and it is hidden on the
                    // last page and shown otherwise; when the user isn't logged in it is only
                    // hidden. Visibility is set only when it differs.
                    barrageView.setChapterId(chapter.getChapterId(), chapter.getReadPage());
                    if (barrageViews == null) {
                        barrageViews = new SoftReferenceMap<>();
                    }
                    barrageViews.put(chapterKey, barrageView);
                    if (isLastPage) {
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
        }

        // As with the title, the page text is rewritten only when the tag key differs or a refresh
        // is pending.
        String contentKey = chapterKey + PAGE_TAG_SUFFIX;

        BookPageTextView pageView = holder.pageView;
        if (refreshPending || !contentKey.equals(pageView.getTag())) {
            pageView.setPageInfo(chapter.getReadPage(), chapter.getAllPage());
            pageView.setTag(contentKey);
        }

        // getHeight is 0 before the first layout, so a new view always gets params here. For
        // example, with paddingPx 90 and lineSpacing 20, the padded height is 110 with a bottom
        // padding of 20.
        if(extraPadding) {
            if (pageView.getHeight() != paddingPx + lineSpacing) {
                if(paddedLayoutParams == null) {
                    // Created once and then the same instance is set on every padded page view.
                    paddedLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, paddingPx+lineSpacing);
                }
                pageView.setLayoutParams(paddedLayoutParams);
                pageView.setPadding(pageView.getPaddingLeft(), 0, pageView.getPaddingRight(), lineSpacing);
            }
        } else if(pageView.getHeight() != paddingPx) {
            if(normalLayoutParams == null) {
                normalLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, paddingPx);
            }
            pageView.setLayoutParams(normalLayoutParams);
            pageView.setPadding(pageView.getPaddingLeft(), 0, pageView.getPaddingRight(), 0);
        }
        refreshPending = false;

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Forces a full rebind of every page; see getItemPosition.
     */
    public void refresh() {
        refreshPending = true;
        notifyDataSetChanged();
    }

    /**
     * Reloads only the barrage stored under the given key and destroys the others, whose entries
     * stay in the map.
     */
    public void reloadBarrage(String key) {
        if (barrageViews != null) {
            Iterator<Map.Entry<String, BarrageView>> it = barrageViews.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<String, BarrageView> entry = it.next();
                BarrageView barrageView = entry.getValue();
                if (entry.getKey().equals(key)) {
                    barrageView.reloadSync();
                } else {
                    barrageView.destory();
                }
            }
        }

    }

    /**
     * Like the add methods it doesn't notify the pager, and it throws for an index outside the
     * list.
     */
    public void removeChapter(int pos) {
        chapters.remove(pos);
    }

    public void resumeBarrages() {
        if (barrageViews != null) {
            Iterator<Map.Entry<String, BarrageView>> it = barrageViews.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<String, BarrageView> entry = it.next();
                BarrageView barrageView = entry.getValue();
                barrageView.resume();
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setBarrageEnabled(boolean barrageEnabled) {
        this.barrageEnabled = barrageEnabled;
    }

    public void setExtraPadding(boolean extraPadding) {
        this.extraPadding = extraPadding;
    }

    /**
     * Initialises the barrage for the given key and pauses all the others; a key that isn't in the
     * map just pauses them all.
     */
    public void initBarrage(String key) {
        if (barrageViews != null) {
            Iterator<Map.Entry<String, BarrageView>> it = barrageViews.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<String, BarrageView> entry = it.next();
                BarrageView barrageView = entry.getValue();
                if (entry.getKey().equals(key)) {
                    barrageView.initBarrageView();
                } else {
                    barrageView.pause();
                }
            }
        }
    }

    /**
     * Stored as the tag of each recycled page view so that reuse can skip findViewById.
     */
    public static class ViewHolder {
        public BookTitleTextView titleView;
        public ReadContentLayout contentView;
        public BookPageTextView pageView;
    }

    // Tag strings are stored XOR-encoded and decoded once when the class loads.
    private static short[] ENCODED_STRINGS = {5182, 5179, -4931, -4936, -3675, -3703, -3704, -3694, -3697, -3704, -3693, -3709, -3660, -3709, -3705, -3710, -3662, -3664, -3697, -3709, -3695, -13014, -13049, -13049, -13053, -12996, -13055, -13028, -13052, -13043, -12996, -13043, -13040, -13028, -12994, -13055, -13043, -13025, -7008, -7027, -7027, -7031, -6990, -7037, -7035, -7033, -6986, -7033, -7014, -7018, -6988, -7029, -7033, -7019};
    /**
     * The five tag strings come from consecutive slices of the 54 entries above (2, 2, 17, 17 and
     * 16 long), each with its own XOR key, so changing one string means changing its offset,
     * length and key together.
     */
    private static String RECYCLE_SKIP_TAG;
    private static String AD_PAGE_TAG;
    private static String AD_HINT_TAG_SUFFIX;
    private static String TITLE_TAG_SUFFIX;
    private static String PAGE_TAG_SUFFIX;
    static {
        char[] chars;int i;
        chars = new char[2];for (i = 0; i < 2; i++) {
            chars[i] = (char) (ENCODED_STRINGS[0 + i] ^ 5247);
        }RECYCLE_SKIP_TAG = new String(chars);
        chars = new char[2];for (i = 0; i < 2; i++) {
            chars[i] = (char) (ENCODED_STRINGS[2 + i] ^ -4868);
        }AD_PAGE_TAG = new String(chars);
        chars = new char[17];for (i = 0; i < 17; i++) {
            chars[i] = (char) (ENCODED_STRINGS[4 + i] ^ -3610);
        }AD_HINT_TAG_SUFFIX = new String(chars);
        chars = new char[17];for (i = 0; i < 17; i++) {
            chars[i] = (char) (ENCODED_STRINGS[21 + i] ^ -12952);
        }TITLE_TAG_SUFFIX = new String(chars);
        chars = new char[16];for (i = 0; i < 16; i++) {
            chars[i] = (char) (ENCODED_STRINGS[38 + i] ^ -6942);
        }PAGE_TAG_SUFFIX = new String(chars);
    }
}

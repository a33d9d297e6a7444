package com.milalor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.milalor.data.bean.ComicImageConifg;
import com.milalor.ui.widget.barrage.BarrageView;
import com.nornenix.ebook.app.bean.BookChapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.account.ShareHelper;
import app.config.AdSlotController;
import app.image.ImageLoader;
import app.listener.AdImageListener;
import app.reader.lock.GestureHandler;
import comic.chapter.cache.ChapterDataSync;

import muguayuedu.xsapps.co.R;

/**
 * The pages of the comic reader's page-turning modes, one pager page a BookChapter page. Read mode
 * 0 turns right to left, so its pager positions run from the last page back (the presenter reads
 * getChapter(count - 1 - position) then); mode 1 runs forward. An image page fits its image to
 * the screen under the barrage layer, tagged with the page's key; taps go to the gesture handler,
 * which gives them to the presenter. The countdown ad chapter (type 2) and the inserted ad page
 * (type 3) show their name.
 */
public class ComicViewPagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final GestureHandler gestureHandler;
    public final AdSlotController adManager;
    public final LayoutInflater inflater;
    public final List<BookChapter> chapters = new ArrayList<>();
    public final Map<String, BarrageView> barrageViews = new HashMap<>();
    public final boolean barrageEnabled;
    public int readMode;
    public ComicImageConifg imageConfig;

    public ComicViewPagerAdapter(Activity activity, int readMode, GestureHandler gestureHandler, AdSlotController adManager) {
        this.activity = activity;
        this.readMode = readMode;
        this.gestureHandler = gestureHandler;
        this.adManager = adManager;
        this.inflater = LayoutInflater.from(activity);
        this.barrageEnabled = ShareHelper.isBarrageEnabled();
    }

    public void setImageConfig(ComicImageConifg imageConfig) {
        this.imageConfig = imageConfig;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
        notifyDataSetChanged();
    }

    public void addData(List<BookChapter> list) {
        if (list != null)
            chapters.addAll(list);
    }

    public void addDataToFront(List<BookChapter> list) {
        if (list != null)
            chapters.addAll(0, list);
    }

    public void clear() {
        chapters.clear();
    }

    public BookChapter getChapter(int index) {
        return index >= 0 && index < chapters.size() ? chapters.get(index) : null;
    }

    public void removeItem(int index) {
        if (index >= 0 && index < chapters.size())
            chapters.remove(index);
    }

    /** The page shown at a pager position. */
    public final BookChapter chapterAt(int position) {
        return getChapter(readMode == 0 ? chapters.size() - 1 - position : position);
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // pages are rebuilt on every change, as pages are added at both ends
        return POSITION_NONE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final BookChapter chapter = chapterAt(position);
        View page;
        if (chapter == null || chapter.getItemType() == 2 || chapter.getItemType() == 3) {
            page = inflater.inflate(R.layout.comic_read_ad_page, container, false);
            ((TextView) page.findViewById(R.id.comic_read_ad_name)).setText(chapter != null ? chapter.getChapterName() : "");
        } else {
            page = inflater.inflate(R.layout.comic_read_pager_page, container, false);
            final ImageView imageView = page.findViewById(R.id.comic_read_pager_image);
            final TextView reload = page.findViewById(R.id.comic_read_pager_reload);
            final BarrageView barrageView = page.findViewById(R.id.comic_read_pager_barrage);
            ((TextView) page.findViewById(R.id.comic_read_pager_page)).setText(chapter.getReadPage() + "/" + chapter.getAllPage());
            String key = ChapterDataSync.chapterKeyOf(chapter);
            barrageView.setChapterId(chapter.getChapterId(), chapter.getReadPage());
            barrageView.setTag(key);
            barrageView.setVisibility(barrageEnabled ? View.VISIBLE : View.GONE);
            barrageViews.put(key, barrageView);
            load(false, chapter, imageView, barrageView, reload);
            reload.setOnClickListener(v -> load(true, chapter, imageView, barrageView, reload));
        }
        page.setOnTouchListener((v, event) -> {
            if (gestureHandler != null) {
                gestureHandler.setViewSize(v.getWidth(), v.getHeight());
                gestureHandler.getGestureDetector().onTouchEvent(event);
            }
            return true;
        });
        container.addView(page);
        return page;
    }

    public final void load(boolean noCache, BookChapter chapter, ImageView imageView, BarrageView barrageView, final TextView reload) {
        reload.setVisibility(View.GONE);
        ImageLoader.reloadBarrageImage(noCache, imageConfig, chapter.getImageUrl(), imageView, barrageView, new AdImageListener() {
            @Override
            public void onSuccess() {
                reload.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                reload.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View page = (View) object;
        BarrageView barrageView = page.findViewById(R.id.comic_read_pager_barrage);
        if (barrageView != null) {
            barrageView.destory();
            barrageViews.remove(String.valueOf(barrageView.getTag()));
        }
        container.removeView(page);
    }

    public void initBarrage(String tag) {
        BarrageView view = barrageViews.get(tag);
        if (view != null)
            view.initBarrageView();
    }

    public void reloadBarrage(String tag) {
        BarrageView view = barrageViews.get(tag);
        if (view != null)
            view.reloadSync();
    }

    public void destroyBarrage() {
        for (BarrageView view : barrageViews.values())
            view.destory();
    }

    public void pauseBarrage() {
        for (BarrageView view : barrageViews.values())
            view.pause();
    }

    public void resumeBarrage() {
        for (BarrageView view : barrageViews.values())
            view.resume();
    }

    public void release() {
        destroyBarrage();
        barrageViews.clear();
        chapters.clear();
    }
}

package com.milalor.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicImageConifg;
import com.milalor.ui.widget.ComicImageLayout;
import com.milalor.ui.widget.barrage.BarrageView;
import com.nornenix.ebook.app.bean.BookChapter;

import app.account.ShareHelper;
import app.config.AdSlotController;
import app.image.ImageLoader;
import app.listener.AdImageListener;
import comic.chapter.cache.ChapterDataSync;

import muguayuedu.xsapps.co.R;

/**
 * The pages of the comic reader's scroll mode, one row a page (BookChapter). Image pages (type 0)
 * load their image at the screen width with the chapter's image config and carry the barrage
 * layer, tagged with the page's key so the presenter finds it; a failed image offers a reload.
 * The countdown ad chapter (type 2) and the inserted ad page (type 3) show their name.
 */
public class ComicRecyclerViewAdapter extends BaseMultiItemQuickAdapter<BookChapter, BaseViewHolder> {
    public final Activity activity;
    public final AdSlotController adManager;
    public final boolean barrageEnabled;
    public ComicImageConifg imageConfig;

    public ComicRecyclerViewAdapter(Activity activity, AdSlotController adManager) {
        super(null);
        this.activity = activity;
        this.adManager = adManager;
        this.barrageEnabled = ShareHelper.isBarrageEnabled();
        addItemType(0, R.layout.comic_read_strip_page);
        addItemType(1, R.layout.comic_read_strip_page);
        addItemType(2, R.layout.comic_read_ad_page);
        addItemType(3, R.layout.comic_read_ad_page);
    }

    public void setImageConfig(ComicImageConifg imageConfig) {
        this.imageConfig = imageConfig;
    }

    @Override
    public void convert(BaseViewHolder helper, final BookChapter item) {
        if (helper.getItemViewType() == 2 || helper.getItemViewType() == 3) {
            helper.setText(R.id.comic_read_ad_name, item.getChapterName());
            return;
        }
        final ComicImageLayout layout = helper.getView(R.id.comic_read_strip_image);
        final TextView reload = helper.getView(R.id.comic_read_strip_reload);
        BarrageView barrageView = helper.getView(R.id.comic_read_strip_barrage);
        helper.setText(R.id.comic_read_strip_page, item.getReadPage() + "/" + item.getAllPage());
        barrageView.setChapterId(item.getChapterId(), item.getReadPage());
        barrageView.setTag(ChapterDataSync.chapterKeyOf(item));
        barrageView.setVisibility(barrageEnabled ? View.VISIBLE : View.GONE);
        reload.setVisibility(View.GONE);
        load(false, item, layout, reload);
        reload.setOnClickListener(v -> {
            reload.setVisibility(View.GONE);
            load(true, item, layout, reload);
        });
    }

    public final void load(boolean noCache, BookChapter item, ComicImageLayout layout, final TextView reload) {
        ImageLoader.reloadLayoutImage(noCache, imageConfig, item.getImageUrl(), layout, new AdImageListener() {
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
}

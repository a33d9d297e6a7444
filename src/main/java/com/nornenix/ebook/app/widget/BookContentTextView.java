/*
 * Shows one chapter in a vertical LinearLayout. loadChapterContent clears old views, takes the
 * text from the argument or from ChapterCache, and adds a BookTextView set up with the padding and
 * spacing read in initDefaults. It then works out a leftover height and can place a
 * ReadContentAdView in that space. That height is what it returns.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nornenix.ebook.app.bean.BookChapter;

import app.reader.cache.ReadPaintManager;
import app.reader.cache.ChapterCache;
import app.util.DimenUtils;

/**
 * 阅读内容显示框
 */
public class BookContentTextView extends LinearLayout {

    /**
     * Set in initDefaults to 15dp in pixels and passed to every BookTextView this view creates.
     */
    public int padding;
    /**
     * Read once from ReadPaintManager at construction; later changes there are not picked up by
     * this view until initDefaults runs again.
     */
    public float lineSpacing;

    public BookContentTextView(Context context) {
        super(context);
        initDefaults();
    }

    public BookContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public BookContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    /**
     * 初始化默认值
     */
    public final void initDefaults() {
        //设置显示为竖向线性布局
        setOrientation(LinearLayout.VERTICAL);
        //初始化内边距
        padding = DimenUtils.dpToPxRounded(15.0F);
        //初始化文本行间距
        lineSpacing = ReadPaintManager.getInstance().getParagraphSpacing();
    }

    /**
     * 加载一章节的内容
     *
     * @param chapterInfo              章节信息
     * @param content                  章节内容，为空时从缓存读取
     * @param showAd                   是否显示广告
     * @return                         文字下方剩余的高度，出错时为0
     */
    public int loadChapterContent(BookChapter chapterInfo, String content, boolean showAd) {
        //删除所有的段落
        this.removeAllViews();

        // Any failure in loading returns 0, but views already added before the failure stay in the
        // layout.
        try {

            // Null or empty content both fall back to the cached text for this book and chapter
            // id.
            if (TextUtils.isEmpty(content)) {
                content = ChapterCache.getInstance().findChapterName(chapterInfo.getNovelid(),chapterInfo.getChapterId());
            }

            ChapterCache.identity(content);
            chapterInfo.getValues();

            //构造文本视图
            BookTextView textViewItem = new BookTextView(getContext());
            //设置文本显示的基本参数
            textViewItem.setTextLayout(lineSpacing,padding);
            //加载章节文本内容
            textViewItem.loadChapter(chapterInfo,content);
            //获取文字所占用的高度
            int totalHeight = textViewItem.getContentHeight();
            //将文本视图添加到内容显示框中
            this.addView(textViewItem);

            //计算剩余可用于广告的高度
            int height = (int)(ReadPaintManager.getInstance().getLineSpacing() - totalHeight);
            // Ad failures are caught separately, so the chapter text stays visible and the
            // computed height is still returned. The ad view is added only when loadAd reports
            // success.
            if(showAd){
                try {
                    ReadContentAdView adView = new ReadContentAdView(getContext());
                    boolean result = adView.loadAd(height);
                    if(result){
                        this.addView(adView);
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            return height;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}

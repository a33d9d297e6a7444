package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nornenix.ebook.app.bean.BookChapter;
import com.milalor.ui.widget.barrage.BarrageView;

import muguayuedu.xsapps.co.R;

/**
 * The content area of a reading page: the page's text (BookContentTextView, id s_), the reload
 * line shown when the chapter has no text yet, and the barrage view over the chapter's end.
 */
public class ReadContentLayout extends FrameLayout {

    public BookContentTextView contentView;
    public TextView reloadView;
    public BarrageView barrageView;

    public ReadContentLayout(Context context) {
        super(context);
        init(context);
    }

    public ReadContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        contentView = new BookContentTextView(context);
        contentView.setId(R.id.s_);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        reloadView = new TextView(context);
        reloadView.setText(R.string.reader_reload);
        reloadView.setGravity(Gravity.CENTER);
        reloadView.setVisibility(View.GONE);
        addView(reloadView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        barrageView = new BarrageView(context);
        barrageView.setVisibility(View.GONE);
        addView(barrageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTouchListener(View.OnTouchListener listener) {
        contentView.setOnTouchListener(listener);
    }

    public void setReloadClickListener(View.OnClickListener listener) {
        reloadView.setOnClickListener(listener);
    }

    /**
     * Shows the page of the chapter; on the chapter's last page the room left under the text may
     * take the content ad. A chapter without text shows the reload line instead.
     */
    public void bindChapter(BookChapter chapter, String chapterName, boolean lastPage) {
        boolean empty = chapter.getValues() == null || chapter.getValues().isEmpty();
        reloadView.setVisibility(empty ? View.VISIBLE : View.GONE);
        contentView.loadChapterContent(chapter, chapterName, lastPage);
    }

    public BarrageView getBarrageView() {
        return barrageView;
    }
}

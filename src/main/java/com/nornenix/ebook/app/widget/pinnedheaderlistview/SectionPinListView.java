package com.nornenix.ebook.app.widget.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import comic.book.reader.app.ui.section.SectionPinAdapter;

/**
 * A list (a chapter list) whose section header rows stay pinned at the top while their section
 * scrolls under them. Which rows are headers the adapter says, when it is a SectionPinAdapter
 * (the chapter lists of books and comics); other adapters scroll as in a plain list.
 */
public class SectionPinListView extends ListView {

    public View pinnedView;
    public int pinnedPosition = -1;

    public SectionPinListView(Context context) {
        super(context);
    }

    public SectionPinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof SectionPinAdapter) || getChildCount() == 0) {
            return;
        }
        SectionPinAdapter sections = (SectionPinAdapter) adapter;
        int first = getFirstVisiblePosition();
        int header = first;
        while (header >= 0 && !sections.isSectionHeader(header)) {
            header--;
        }
        if (header < 0) {
            return;
        }
        if (header != pinnedPosition || pinnedView == null) {
            pinnedView = sections.getView(header, header == pinnedPosition ? pinnedView : null, this);
            pinnedPosition = header;
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(widthSpec, heightSpec);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        // The next header pushes the pinned one up as it arrives.
        int offset = 0;
        int height = pinnedView.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            if (sections.isSectionHeader(first + i)) {
                int top = getChildAt(i).getTop();
                if (top < height) {
                    offset = top - height;
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        pinnedView.draw(canvas);
        canvas.restore();
    }
}

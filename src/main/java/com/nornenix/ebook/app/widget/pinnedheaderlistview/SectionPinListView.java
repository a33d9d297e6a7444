package com.nornenix.ebook.app.widget.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list (a chapter list) whose section header rows stay pinned at the top while their section
 * scrolls under them. Which rows are headers the adapter says, when it is a PinnedSectionAdapter;
 * other adapters scroll as in a plain list.
 */
public class SectionPinListView extends ListView {

    public interface PinnedSectionAdapter extends ListAdapter {
        boolean isPinnedHeader(int position);
    }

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
        if (!(adapter instanceof PinnedSectionAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedSectionAdapter sections = (PinnedSectionAdapter) adapter;
        int first = getFirstVisiblePosition();
        int header = first;
        while (header >= 0 && !sections.isPinnedHeader(header)) {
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
            if (sections.isPinnedHeader(first + i)) {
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

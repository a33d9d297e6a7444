// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.ScrollIndicatorView): the
// tabs in a horizontally scrolling row (spread over the width with setSplitAuto when they fit),
// the ScrollBar drawn at the selected tab, taps selecting a tab.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabs;
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private boolean splitAuto;
    private int currentItem = -1;
    private int preSelectItem = -1;
    private int scrollPosition;
    private float scrollOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        requestLayout();
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    private void rebuild() {
        tabs.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, tabs);
            tab.setOnClickListener(v -> setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int select = currentItem < 0 || currentItem >= tabs.getChildCount() ? 0 : currentItem;
        currentItem = -1;
        if (tabs.getChildCount() > 0) {
            setCurrentItem(select, false);
        }
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        updateTransitions();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= tabs.getChildCount() || item == currentItem) {
            return;
        }
        preSelectItem = currentItem;
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == item);
        }
        updateTransitions();
        final View tab = tabs.getChildAt(item);
        post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(tab, item, preSelectItem);
        }
    }

    private void updateTransitions() {
        if (onTransitionListener == null) {
            return;
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            onTransitionListener.onTransition(tabs.getChildAt(i), i, i == currentItem ? 1f : 0f);
        }
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getPreSelectItem() {
        return preSelectItem;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < tabs.getChildCount() ? tabs.getChildAt(item) : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (splitAuto && tabs.getChildCount() > 0 && tabs.getMeasuredWidth() < getMeasuredWidth()) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabs.getChildAt(i).getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            tabs.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        ScrollBar.Gravity gravity = scrollBar == null ? null : scrollBar.getGravity();
        boolean behind = gravity == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawScrollBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (scrollBar != null && !behind) {
            drawScrollBar(canvas);
        }
    }

    private void drawScrollBar(Canvas canvas) {
        View tab = getItemView(scrollPosition);
        if (tab == null || tab.getWidth() == 0) {
            return;
        }
        View next = getItemView(scrollPosition + 1);
        float left = tab.getLeft();
        float tabWidth = tab.getWidth();
        if (next != null) {
            left += (next.getLeft() - tab.getLeft()) * scrollOffset;
            tabWidth += (next.getWidth() - tab.getWidth()) * scrollOffset;
        }
        int width = scrollBar.getWidth((int) tabWidth);
        int height = scrollBar.getHeight(tab.getHeight());
        View slide = scrollBar.getSlideView();
        slide.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        slide.layout(0, 0, width, height);
        float top;
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                top = (getHeight() - height) / 2f;
                break;
            default:
                top = getHeight() - height;
                break;
        }
        canvas.save();
        canvas.translate(left + (tabWidth - width) / 2f, top);
        slide.draw(canvas);
        canvas.restore();
    }
}

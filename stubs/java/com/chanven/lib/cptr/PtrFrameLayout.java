// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr.PtrFrameLayout): wraps one content view;
// pulling it down (when the PtrHandler allows) past the header's height, or autoRefresh(), shows
// the header and calls PtrHandler.onRefreshBegin until refreshComplete().
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PtrFrameLayout extends FrameLayout {
    private PtrHandler ptrHandler;
    private View content;
    private TextView header;
    private boolean refreshing;
    private boolean disableWhenHorizontalMove;
    private boolean dragging;
    private float downX;
    private float downY;
    private float offset;
    private final int touchSlop;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(getChildCount() - 1);
        }
        header = new TextView(getContext());
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    private int headerHeight() {
        return header.getLayoutParams().height;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    public View getContentView() {
        return content;
    }

    public View getHeaderView() {
        return header;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private void moveTo(float y) {
        offset = Math.max(0, y);
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setVisibility(offset > 0 ? VISIBLE : GONE);
        header.setTranslationY(offset - headerHeight());
    }

    private void beginRefresh() {
        refreshing = true;
        header.setText("Refreshing...");
        moveTo(headerHeight());
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    public void autoRefresh() {
        if (!refreshing && header != null) {
            beginRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        if (header != null) {
            moveTo(0);
        }
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && content != null && ptrHandler != null
                && ptrHandler.checkCanDoRefresh(this, content, header);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (disableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                if (dy > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo((ev.getY() - downY) / 2);
                header.setText(offset >= headerHeight() ? "Release to refresh" : "Pull to refresh");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    beginRefresh();
                } else {
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }
}

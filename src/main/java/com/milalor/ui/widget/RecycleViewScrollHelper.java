package com.milalor.ui.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a RecyclerView's scroll states into start and end calls (the comic reader hides its
 * barrages while the strip moves) and reports when the list reaches its top or its end.
 */
public class RecycleViewScrollHelper extends RecyclerView.OnScrollListener {

    public interface OnScrollStateListener {
        void onScrollStart();

        void onScrollEnd();
    }

    public interface OnEdgeListener {
        void onReachTop();

        void onReachBottom();
    }

    public OnScrollStateListener stateListener;
    public OnEdgeListener edgeListener;
    public boolean scrolling;

    public void setOnScrollStateListener(OnScrollStateListener listener) {
        this.stateListener = listener;
    }

    public void setOnEdgeListener(OnEdgeListener listener) {
        this.edgeListener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (scrolling) {
                scrolling = false;
                if (stateListener != null)
                    stateListener.onScrollEnd();
            }
        } else if (!scrolling) {
            scrolling = true;
            if (stateListener != null)
                stateListener.onScrollStart();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (edgeListener == null || dy == 0)
            return;
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            edgeListener.onReachBottom();
        } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            edgeListener.onReachTop();
        }
    }
}

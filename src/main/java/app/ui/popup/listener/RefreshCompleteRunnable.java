/*
 * Runnable that ends the pull-to-refresh state on the PtrClassicFrameLayout of the activity held
 * by the given RefreshCallback.
 */
package app.ui.popup.listener;

import com.nornenix.ebook.app.ui.activity.MyNewsActivity;

/**
 * 在所属页面的下拉刷新布局上执行回调
 */
public class RefreshCompleteRunnable implements Runnable {

    public final MyNewsActivity.RefreshCallback owner;

    public RefreshCompleteRunnable(MyNewsActivity.RefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.mPtrClassicFrameLayout.refreshComplete();
    }
}

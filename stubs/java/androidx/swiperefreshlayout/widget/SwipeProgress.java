// Reaches SwipeRefreshLayout's package-private setAnimationProgress for the copied scale
// animation (com.bilibili.base.WebSocket), which sits outside the library's package.
package androidx.swiperefreshlayout.widget;

public final class SwipeProgress {

    private SwipeProgress() {
    }

    public static void set(SwipeRefreshLayout layout, float progress) {
        layout.setAnimationProgress(progress);
    }
}

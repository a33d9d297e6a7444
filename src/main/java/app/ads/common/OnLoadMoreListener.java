package app.ads.common;

/**
 * Asks a comment list for its next page; isReload is true when the user taps the failed row to
 * ask again.
 */
public interface OnLoadMoreListener {
    void onLoadMore(boolean isReload);
}

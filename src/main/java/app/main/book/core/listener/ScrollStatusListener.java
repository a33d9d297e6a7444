package app.main.book.core.listener;

/**
 * Told once when a watched scroll view starts to scroll (ObservableScrollView).
 */
public interface ScrollStatusListener {
    void onScrollStart();
}

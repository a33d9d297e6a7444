package app.reader;

/**
 * What ReadLockManager tells the reading screen: the reading-time limit was reached, or the
 * chapter is locked; and what it asks: whether a chapter is locked for the screen.
 */
public interface ReadCallback {
    void onReadLimitReached();

    void onChapterLocked();

    boolean isChapterLocked(String name);
}

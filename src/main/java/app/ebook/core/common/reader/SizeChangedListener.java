package app.ebook.core.common.reader;

/**
 * Told by ReadBookLayout when the reading area is first laid out and when its size changes.
 */
public interface SizeChangedListener {

    void onSizeChanged(int width, int height);

    void onLayoutReady();
}

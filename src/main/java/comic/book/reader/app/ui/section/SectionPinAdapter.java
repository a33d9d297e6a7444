package comic.book.reader.app.ui.section;

import android.widget.BaseAdapter;

/**
 * Adapter of a list whose section headers stay pinned at the top while the list scrolls
 * (SectionPinListView asks it which rows are headers). The chapter lists of books and comics
 * extend it.
 */
public abstract class SectionPinAdapter extends BaseAdapter {

    /**
     * True when the row at position is a section header, the row the list pins at its top.
     */
    public abstract boolean isSectionHeader(int position);
}

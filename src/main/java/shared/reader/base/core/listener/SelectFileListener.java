package shared.reader.base.core.listener;

/**
 * Told by the import lists (smart scan, file picker) each time their selection of files changes.
 */
public interface SelectFileListener {

    void onSelectionChanged();
}

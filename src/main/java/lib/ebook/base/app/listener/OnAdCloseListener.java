package lib.ebook.base.app.listener;

/**
 * Told when the user closes an in-page ad with its close mark.
 */
public interface OnAdCloseListener {
    void onClose();
}

package app.novel.reader.core.callback;

/**
 * Told about an in-page ad: success() once it is placed, onClose() when the user closes it (the
 * ad views call onClose, the rotator calls close; both reach onAdClosed, so a caller may override
 * any one of them).
 */
public abstract class AdCloseListener {
    public void success() {
    }

    public void onClose() {
        close();
    }

    public void close() {
        onAdClosed();
    }

    public void onAdClosed() {
    }
}

package app.ads.common;

/**
 * One face or sticker of the comment emoji table: its key in comment text, the drawable's name and
 * its resource id (0 when the app has no such drawable).
 */
public class EmojiEntry {
    public final String key;
    public final String resourceName;
    public final int resId;

    public EmojiEntry(String key, String resourceName, int resId) {
        this.key = key;
        this.resourceName = resourceName;
        this.resId = resId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getResId() {
        return resId;
    }
}

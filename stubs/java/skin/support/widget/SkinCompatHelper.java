// Stand-in for Android-skin-support (skin.support.widget.SkinCompatHelper).
package skin.support.widget;

public abstract class SkinCompatHelper {
    public static final int INVALID_ID = 0;

    /** The id itself, or INVALID_ID for ids that name no app or library resource. */
    public static int checkResourceId(int resId) {
        String hex = Integer.toHexString(resId);
        return hex.startsWith("1") ? INVALID_ID : resId;
    }
}

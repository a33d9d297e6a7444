// Stand-in for Android-skin-support (skin.support.widget.SkinCompatHelper).
package skin.support.widget;

import skin.support.SkinCompatManager;
import skin.support.observe.SkinObserver;

public abstract class SkinCompatHelper {
    public static final int INVALID_ID = 0;

    /** The id itself, or INVALID_ID for ids that name no app or library resource. */
    public static int checkResourceId(int resId) {
        String hex = Integer.toHexString(resId);
        return hex.startsWith("1") ? INVALID_ID : resId;
    }

    /** Adds the view to the skin manager's observers when attached, takes it off when detached. */
    public static void observe(SkinObserver view, boolean attached) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null && attached) {
            manager.addObserver(view);
        } else if (manager != null) {
            manager.deleteObserver(view);
        }
    }
}

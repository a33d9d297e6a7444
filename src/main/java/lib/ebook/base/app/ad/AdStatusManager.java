package lib.ebook.base.app.ad;

import app.account.UserManager;

/**
 * Whether in-page ads are hidden: they are for a user with the no-ad privilege.
 */
public class AdStatusManager {
    private static AdStatusManager instance;

    public static synchronized AdStatusManager getInstance() {
        if (instance == null) {
            instance = new AdStatusManager();
        }
        return instance;
    }

    public boolean isAdHidden() {
        return UserManager.getInstance().hasNoAdPrivilege();
    }
}

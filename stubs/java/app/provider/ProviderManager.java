// Stand-in for a phone maker's id provider client (OAID, VAID and AAID from the system's id
// content provider). No such provider exists on this machine: the ids stay null, as on a device
// without the service.
package app.provider;

import android.content.Context;
import android.database.ContentObserver;

public class ProviderManager {
    public static Context appContext;
    public static String primaryValue;
    public static String secondaryValue;
    public static String tertiaryValue;
    public static ContentObserver rootObserver;
    public static ContentObserver observerOne;
    public static ContentObserver observerTwo;
    private static ProviderManager instance;

    public static synchronized ProviderManager getInstance(Context context) {
        if (instance == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new ProviderManager();
        }
        return instance;
    }

    /**
     * Asks the id service for slot 0 (OAID), 1 (VAID) or 2 (AAID) of a package; with no
     * service there is no answer and the slot stays as it was.
     */
    public void requestValue(int type, String packageName) {
    }

    /**
     * Keeps an observer for the slot that asks again when the service's id changes.
     */
    public static void registerObservers(final Context context, final int type, final String packageName) {
        ContentObserver observer = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                getInstance(context).requestValue(type, packageName);
            }
        };
        if (type == 0) {
            rootObserver = observer;
        } else if (type == 1) {
            observerOne = observer;
        } else {
            observerTwo = observer;
        }
    }
}

// Stand-in for Android-skin-support (skin.support.SkinCompatManager): the current skin, taken from
// the app's own resources (built-in strategy: resource "<name>_<skin>" replaces "<name>"), and the
// views told when it changes.
package skin.support;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;
import skin.support.observe.SkinObserver;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static volatile SkinCompatManager instance;
    private final Context context;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final List<SkinObserver> observers = new ArrayList<>();
    private String skinName = "";

    private SkinCompatManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SkinCompatManager init(Context context) {
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) {
                    instance = new SkinCompatManager(context);
                }
            }
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return inflaters;
    }

    /** Loads a built-in skin (null or empty: the default look) and tells the observers. */
    public void loadSkin(String skinName, int strategy) {
        this.skinName = TextUtils.isEmpty(skinName) || strategy == SKIN_LOADER_STRATEGY_NONE ? "" : skinName;
        notifyUpdateSkin();
    }

    public void restoreDefaultTheme() {
        loadSkin("", SKIN_LOADER_STRATEGY_NONE);
    }

    public String getCurSkinName() {
        return skinName;
    }

    public synchronized void addObserver(SkinObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void deleteObserver(SkinObserver observer) {
        observers.remove(observer);
    }

    public void notifyUpdateSkin() {
        List<SkinObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (SkinObserver observer : copy) {
            observer.updateSkin(null);
        }
    }
}

/*
 * Implements the AppHost bridge by passing each call to the app's own singletons and static
 * helpers. User and login state come from UserManager, configuration JSON from ConfigManager, and
 * cached key/value data from CacheStore. Images go through ImageLoader, and links go through
 * SwlAdHelper or DownloadTaskManager. The only state it holds is the static encodedChars table,
 * which decode turns into the app id and the link-type constants.
 */
package app.host;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.bean.CacheBean;
import com.fenrelia.gg.ggs.SwlAdHelper;
import com.tr.pridatec.sdk.bean.TrSourceType;

import app.bridge.AppHost;
import app.device.id.DeviceIdentifier;
import app.account.UserManager;
import app.config.ConfigManager;
import app.image.CacheStore;
import app.image.ImageLoader;
import app.reader.cache.ChapterCache;
import app.util.ActivityNavigator;
import app.util.AppUtils2;
import app.util.DownloadTaskManager;
import app.util.toast.ToastUtil;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

public class AppHostAdapter implements AppHost {
    /**
     * Each constant string is stored as a slice of this array and read back with its own range and
     * XOR key, so resizing or reordering entries means updating every decode call.
     */
    private static short[] encodedChars = {1881, 1880, 1857, 1874, 1883, 3270, 3276, 3270, 3266, 3280, 3287, 4, 3, 3, 8, 31, 7600, 7585, 7610, 25186, -32102};

    // XOR-decodes the slice [start, end) of encodedChars with the given key
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, so decode(0, 5, ...) yields five; end below start
        // makes the allocation throw, and end past the array makes indexing throw.
        char[] chars = new char[end - start];
        for (int idx = 0; idx < end - start; idx++) {
            chars[idx] = (char) (encodedChars[start + idx] ^ key);
        }
        return new String(chars);
    }

    @Override
    public String getUserId() {
        return UserManager.getInstance().getUserId();
    }

    @Override
    public void loadImage(Context context, String imageUrl, ImageView imageView) {
        ImageLoader.loadImageDefaultCallback(imageUrl, imageView);
    }

    @Override
    public JSONObject getSubConfig() {
        return ConfigManager.getInstance().getSubConfigJson();
    }


    @Override
    public void saveCachedData(String s, String value) {
        // A null or empty key or value is silently dropped, so an empty string cannot be stored
        // and a later read returns the older entry or null.
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(value)) {
            CacheStore.saveUrlData(s, value);
        }
    }

    @Override
    public String getDisplayName() {
        return UserManager.getInstance().getDisplayName();
    }

    @Override
    public String getDeviceId() {
        return DeviceIdentifier.getDeviceId();
    }

    @Override
    public boolean checkLogin(Context context) {
        // When logged out, the login screen is started and false is returned, telling the caller
        // not to carry on; true means the user is already logged in.
        if (!UserManager.getInstance().isLoggedIn()) {
            ActivityNavigator.startLogin(context);
            return false;
        }
        return true;
    }

    @Override
    public String getAppId() {
        // The app id is the first five-entry slice of the table.
        return decode(0, 5, 1847);
    }

    @Override
    public Application getApplication() {
        return AppContext.getInstance();
    }

    @Override
    public boolean showToast(String message) {
        ToastUtil.showToastMessage(message);
        // Returns true in every case, after handing the message to ToastUtil.
        return true;
    }

    @Override
    public TrSourceType getSourceType() {
        return TrSourceType.Novel;
    }

    @Override
    public int getPrimaryColor() {
        return AppUtils2.getColorValue(R.color.colorPrimaryDark);
    }

    @Override
    public void openLink(Context context, String linkTypeStr, String content) {
        // Each link type is compared by equals with the decoded constant as receiver, so a null
        // linkTypeStr falls through. The first two branches differ only in the flag passed to
        // openBrowser, and an unmatched type does nothing.
        if (decode(5, 11, 3253).equals(linkTypeStr)) {
            SwlAdHelper.openBrowser(context, content, false);
        } else if (decode(11, 16, 109).equals(linkTypeStr)) {
            SwlAdHelper.openBrowser(context, content, true);
        } else if (decode(16, 19, 7633).equals(linkTypeStr)) {
            // For downloads, content goes in as the first argument and a two-character decoded
            // constant as the second.
            DownloadTaskManager.downloadWithInfo(context, content, decode(19, 21, 458));
        }
    }

    @Override
    public boolean isEnabled() {
        // Reports the reader's night-mode flag from ChapterCache.
        return ChapterCache.isNightMode();
    }

    @Override
    public String getCachedData(String key) {
        // A null or empty key and a key with no cache entry both yield null, so the caller cannot
        // tell the two apart.
        if (!TextUtils.isEmpty(key)) {
            CacheBean bean = CacheStore.getCache(key);
            if (bean != null) {
                return bean.getData();
            }
        }
        return null;
    }

    @Override
    public JSONObject getConfig() {
        return ConfigManager.getInstance().getConfigJson();
    }
}

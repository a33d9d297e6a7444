/*
 * Gives SDK code one static entry point to the hosting app and to stored preferences. Most methods
 * forward to the AppHost set through setHostDelegate. When none is set, they return a fixed
 * fallback such as null, an empty string, a boolean, a resource value or a local Toast. The key,
 * secret, channel and debug flag are plain static fields that callers set. Tokens and other
 * persisted strings go through the KeyValueStore from PrefStoreHolder; getAuthHeader builds on the
 * stored token, and ensureSessionInit starts RequestHelper.uploadDeviceInfo when no token is
 * stored.
 */
package app.ads.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import app.bridge.AppHost;
import com.tr.pridatec.sdk.R;
import com.tr.pridatec.sdk.TrCommentSdk;
import com.tr.pridatec.sdk.bean.TrSourceType;

import org.json.JSONObject;

public class SdkFacade {
    private static short[] encoded = { 682, 681, 678, 684, 682, 700, 683, 703, 696, 698, 700, 678, 685, 696, 702, 678, 690, 700, 672, 962, 961, 974, 962, 981, 986, 974, 963, 980, 960, 964, 980, 962, 965, 974, 965, 990, 986, 980, 991, 974, 986, 980, 968, 961, 962, 973, 967, 961, 983, 960, 980, 979, 977, 983, 973, 966, 979, 981, 973, 985, 983, 971, 1006, 1005, 994, 1006, 1017, 1014, 994, 1007, 1016, 1004, 1000, 1016, 1006, 1001, 994, 1001, 1010, 1014, 1016, 1011, 994, 1014, 1016, 996, 4950, 4935, 4945, 4950, 4989, 4931, 4946, 4939, 7231, 7192, 7196, 7183, 7192, 7183, 7261, 7431, 7428, 7435, 7431, 7440, 7455, 7435, 7430, 7441, 7429, 7425, 7441, 7431, 7424, 7435, 7424, 7451, 7455, 7441, 7450, 7435, 7455, 7441, 7437 };

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(key ^ encoded[start + i]);
        }
        return new String(chars);
    }

    /**
     * Null until setHostDelegate is called; each delegating method checks it and falls back when
     * it is null.
     */
    public static AppHost host;
    public static boolean debug;
    public static String appKey;
    public static String appSecret;
    public static String appChannel;
    public static boolean initDone;

    public static void setAppInfo(String appKey, String appSecret, String appAffchannel) {
        SdkFacade.appKey = appKey;
        SdkFacade.appSecret = appSecret;
        SdkFacade.appChannel = appAffchannel;
    }

    /**
     * Seeds the preference only when its key is missing, choosing the sticker or the face file
     * name by isStickerMode; an existing value is never overwritten.
     */
    public static void initStoredValue(boolean isStickerMode) {
        KeyValueStore prefs = PrefStoreHolder.getInstance();
        String key = decode(43, 62, 914);
        if(!prefs.contains(key)) {
            if(isStickerMode) {
                String stickerFileName = EmojiRegistry.getStickerFileName();
                PrefStoreHolder.getInstance().putString(decode(43, 62, 914), stickerFileName);
            } else {
                String faceFileName = EmojiRegistry.getFaceFileName();
                PrefStoreHolder.getInstance().putString(key, faceFileName);
            }
        }

    }

    public static void loadImage(Context context, String url, ImageView view) {
        if(host != null) {
            host.loadImage(context, url, view);
        }
    }

    public static void showMessage(String message) {
        // A true result from host.showToast means the host handled the message; false, or no host,
        // falls back to a short Toast on the SDK app context.
        if(host != null && host.showToast(message)) {
            return;
        }
        showToast(message);
    }

    public static int getPrimaryColor(Context context) {
        // A host colour of 0 counts as unset, so the host cannot supply fully transparent black;
        // the resource colour is used instead.
        if(host != null && host.getPrimaryColor() != 0) {
            return host.getPrimaryColor();
        } else {
            return CommonUtils.getColor(context, R.color.tr_sdk_comment_colorPrimary);
        }
    }

    public static String getHostName() {
        return host != null && !TextUtils.isEmpty(host.getUserId())?host.getUserId():"";
    }

    public static void showToast(String message) {
        Toast.makeText(TrCommentSdk.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Precedence is the argument, then the host's source type, then Novel.
     */
    public static String getSourceTypeName(TrSourceType sourceType) {
        String name = "";
        if(sourceType != null) {
            name = sourceType.name();
        } else if(host != null && host.getSourceType() != null) {
            name = host.getSourceType().name();
        } else {
            name = TrSourceType.Novel.name();
        }

        return name;
    }

    public static void navigate(Context context, String url, String source) {
        if(host != null) {
            host.openLink(context, url, source);
        }
    }

    public static void saveToken(String token) {
        String key = decode(62, 86, 957);
        PrefStoreHolder.getInstance().putString(key, token);
    }

    public static boolean isHostEnabled() {
        boolean enabled = false;
        if(host != null) {
            enabled = host.isEnabled();
        }

        return enabled;
    }

    /**
     * An empty stored token counts as none and triggers the device-info upload.
     */
    public static void ensureSessionInit() {
        String storedToken = getStoredToken();
        if(TextUtils.isEmpty(storedToken)) {
            RequestHelper.uploadDeviceInfo();
        }

    }

    /**
     * A missing or empty value is replaced by EmojiRegistry.getDefaultSticker() and persisted, so
     * later calls return the same name even if the sticker list changes. Touching EmojiRegistry
     * here runs its one-time asset load if it has not yet run.
     */
    public static String loadOrCreateKey() {
        KeyValueStore prefs = PrefStoreHolder.getInstance();
        String key = decode(0, 19, 761);
        String stored = prefs.getString(key, "");
        if (TextUtils.isEmpty(stored)) {
            stored = EmojiRegistry.getDefaultSticker();
            PrefStoreHolder.getInstance().putString(key, stored);
        }

        return stored;
    }

    public static JSONObject getExtraJson() {
        JSONObject jsonObject = null;
        if(host != null) {
            jsonObject = host.getSubConfig();
        }

        return jsonObject;
    }

    public static void recordEvent(String event, String text) {
        if(host != null) {
            host.saveCachedData(event, text);
        }
    }

    /**
     * 只初始化一次
     */
    public static void initOnce() {
        // The flag is set before updateConfig runs, so a nested call returns at once, and the flag
        // stays true even if updateConfig throws.
        if(!initDone) {
            initDone = true;
            RequestHelper.updateConfig();
        }

    }

    public static String getTouristText() {
        String text = host != null && !TextUtils.isEmpty(host.getDisplayName())?host.getDisplayName(): CommonUtils.getStringRes(R.string.tr_sdk_tourists_txt);
        return CommonUtils.shortenName(text);
    }

    /**
     * Reports online when no host is set.
     */
    public static boolean isOnline(Context context) {
        boolean isOnline = true;
        if(host != null) {
            isOnline = host.checkLogin(context);
        }

        return isOnline;
    }

    public static Context getContext() {
        return host != null ? host.getApplication() : null;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        SdkFacade.debug = debug;
    }

    /**
     * With no stored token, the header is the prefix alone, because getStoredToken returns an
     * empty string.
     */
    public static String getAuthHeader() {
        return decode(94, 101, 7293) + getStoredToken();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static String getAppId() {
        return host != null && !TextUtils.isEmpty(host.getAppId())?host.getAppId():decode(86, 94, 4898);
    }

    public static String getTimestampId() {
        // Without a host device id, the value is the current time in milliseconds as text, so each
        // call can yield a different value.
        String timestampId = host != null && !TextUtils.isEmpty(host.getDeviceId())?host.getDeviceId():"" + System.currentTimeMillis();
        return timestampId;
    }

    public static JSONObject getConfigJson() {
        return host != null ? host.getConfig() : null;
    }

    /**
     * Returns an empty string when nothing is stored under the key.
     */
    public static String getStoredToken() {
        String key = decode(101, 125, 7508);
        return PrefStoreHolder.getInstance().getString(key, "");
    }

    public static void clearCachedToken() {
        String key = decode(19, 43, 913);
        PrefStoreHolder.getInstance().remove(key);
    }

    /**
     * Uses original as the key into the host's cached data; returns null without a host.
     */
    public static String processText(String original) {
        return host != null?host.getCachedData(original):null;
    }

    public static void setHostDelegate(AppHost host) {
        SdkFacade.host = host;
    }
}

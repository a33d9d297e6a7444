package app.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornenix.ebook.app.bean.BaiduTtsConfigBean;
import com.nornenix.ebook.app.bean.DiscoverBean;
import com.nornenix.ebook.app.bean.MhtgTwoBean;
import com.nornenix.ebook.app.bean.MyInfoMsgBean;
import com.nornenix.ebook.app.bean.NewShareDisBean;
import com.nornenix.ebook.app.bean.SameCommendBean;
import com.nornenix.ebook.app.bean.SrhConfBean;
import com.nornenix.ebook.app.bean.StoreConfigBean;
import com.nornenix.ebook.app.bean.UserPrivacyBean;
import com.nornenix.ebook.app.bean.WebConfBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.util.AppUtils2;
import app.util.ChannelType;
import app.util.PrefsHelper;

/**
 * The app config the server sends at start (applyConfig) with its extra part (applyExtraConfig),
 * kept in the preferences for the next start. Its sections are read into the beans the screens
 * use; a switch is on when its field is 1.
 */
public class ConfigManager {

    public static final String KEY_CONFIG = "app_config";
    public static final String KEY_SUB_CONFIG = "app_sub_config";

    public static ConfigManager instance;

    public JSONObject config;
    public JSONObject subConfig;
    public int mode;
    public BaiduTtsConfigBean ttsConfig;
    public MyInfoMsgBean myInfoMsg;
    public final Gson gson = new Gson();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
            instance.loadConfig();
        }
        return instance;
    }

    /** Reads the stored config when none is loaded; true when there is one. */
    public boolean loadConfig() {
        if (config == null) {
            config = parseObject(PrefsHelper.getString(KEY_CONFIG, ""));
        }
        if (subConfig == null) {
            subConfig = parseObject(PrefsHelper.getString(KEY_SUB_CONFIG, ""));
        }
        return config != null;
    }

    private static JSONObject parseObject(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public void applyConfig(JSONObject json) {
        if (json != null) {
            config = json;
            PrefsHelper.putString(KEY_CONFIG, json.toString());
        }
    }

    /** The "extra" object of the answer. */
    public void applyExtraConfig(JSONObject json) {
        JSONObject extra = json == null ? null : json.optJSONObject("extra");
        if (extra != null) {
            subConfig = extra;
            PrefsHelper.putString(KEY_SUB_CONFIG, extra.toString());
        }
    }

    public JSONObject getConfigJson() {
        return config;
    }

    public JSONObject getSubConfigJson() {
        return subConfig;
    }

    public JSONObject section(String name) {
        return config == null ? null : config.optJSONObject(name);
    }

    public boolean flag(String name) {
        return config != null && config.optInt(name, 0) == 1;
    }

    private <T> T bean(String name, Class<T> type) {
        JSONObject section = section(name);
        if (section == null) {
            return null;
        }
        try {
            return gson.fromJson(section.toString(), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- the splash's load state: 1 while loading, 2 loaded, 0 failed

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    // ---- sections

    public ChannelType getChannelType() {
        return AppUtils2.toThemeMode(config == null ? null : config.optString("channelType", null));
    }

    public JSONObject getAccount() {
        return section("account");
    }

    public JSONArray getModuleArray() {
        return config == null ? null : config.optJSONArray("modules");
    }

    public MhtgTwoBean getMhtgFirst() {
        return bean("mhtgFirst", MhtgTwoBean.class);
    }

    public MhtgTwoBean getMhtgSecond() {
        return bean("mhtgSecond", MhtgTwoBean.class);
    }

    public SameCommendBean getCommendConfig() {
        return bean("commend", SameCommendBean.class);
    }

    public DiscoverBean getDiscoverBean() {
        return bean("discover", DiscoverBean.class);
    }

    public NewShareDisBean getShareDisConfig() {
        return bean("shareDis", NewShareDisBean.class);
    }

    public NewShareDisBean getShareDisBean() {
        return getShareDisConfig();
    }

    public UserPrivacyBean getPrivacyConfig() {
        return bean("privacy", UserPrivacyBean.class);
    }

    public SrhConfBean getSrhConfig() {
        return bean("search", SrhConfBean.class);
    }

    public WebConfBean getWebConfig() {
        return bean("web", WebConfBean.class);
    }

    public List<StoreConfigBean> getStoreConfigs() {
        JSONArray array = config == null ? null : config.optJSONArray("stores");
        if (array == null) {
            return null;
        }
        try {
            return gson.fromJson(array.toString(), new TypeToken<List<StoreConfigBean>>() {
            }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The TTS config set by the reader, else the one of the config. */
    public BaiduTtsConfigBean getTtsConfig() {
        return ttsConfig != null ? ttsConfig : bean("tts", BaiduTtsConfigBean.class);
    }

    public void setTtsConfig(BaiduTtsConfigBean ttsConfig) {
        this.ttsConfig = ttsConfig;
    }

    public void setMyInfoMsg(MyInfoMsgBean myInfoMsg) {
        this.myInfoMsg = myInfoMsg;
    }

    // ---- switches

    public boolean isEnabled() {
        return flag("enabled");
    }

    public boolean isStatusB() {
        return flag("statusB");
    }

    public boolean isStatusC() {
        return flag("statusC");
    }

    public boolean isAdsEnabled() {
        return flag("ads");
    }

    public boolean isAuditMode() {
        return flag("audit");
    }

    public boolean isAutoPlay() {
        return flag("autoPlay");
    }

    public boolean isCategoryHidden() {
        return flag("categoryHidden");
    }

    public boolean isLimitedMode() {
        return flag("limited");
    }

    public boolean isCollectLimitEnabled() {
        return flag("collectLimit");
    }

    public boolean isCollectUnlimited() {
        return flag("collectUnlimited");
    }

    public boolean isUnlimitedCollect() {
        return isCollectUnlimited();
    }

    public boolean isSyncDisabled() {
        return flag("syncDisabled");
    }

    public boolean isSyncRestricted() {
        return flag("syncRestricted");
    }

    public boolean isUploadDisabled() {
        return flag("uploadDisabled");
    }
}

package app.config;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.nornenix.ebook.app.bean.NewShareDisBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ads.model.AdSlotConfig;
import app.util.PrefsHelper;

/**
 * The ad and feature switches the server sends with the app config. Each named section is a JSON
 * object that is on when its "open" field is 1; a slot list names an ad type and id for each
 * entry. The config is kept in the preferences, so the last one is used until a new one arrives.
 */
public class RemoteConfig {

    public static final String KEY_CONFIG = "remote_config";
    public static final String KEY_TOKEN = "remote_config_token";
    public static final String KEY_SHOW_COUNT = "remote_config_show_count";
    public static final String KEY_SUPPRESSED = "remote_config_suppressed";
    public static final String KEY_DAILY_COUNT = "remote_config_daily_count_";

    public static RemoteConfig instance;

    public JSONObject config;
    public boolean feedClosed;
    public boolean bannerClosed;
    public boolean fallbackUsed;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
            instance.config = parseObject(PrefsHelper.getString(KEY_CONFIG, ""));
        }
        return instance;
    }

    /** Takes the config of the server's answer and keeps it for the next start. */
    public static void applyRemoteStrings(JSONObject json) {
        if (json == null) {
            return;
        }
        getInstance().config = json;
        PrefsHelper.putString(KEY_CONFIG, json.toString());
    }

    private static JSONObject parseObject(String text) {
        if (TextUtils.isEmpty(text)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public JSONObject section(String name) {
        return config == null ? null : config.optJSONObject(name);
    }

    public void removeSection(String name) {
        if (config != null) {
            config.remove(name);
        }
    }

    /** A section is on when it is there and its "open" field is 1. */
    public static boolean isFlagOn(JSONObject section) {
        return section != null && section.optInt("open", 0) == 1;
    }

    /** The "duration" of a section, given in seconds. */
    public static long getDurationMillis(JSONObject section) {
        return section == null ? 0L : section.optLong("duration", 0L) * 1000L;
    }

    /** The "slots" of a section: one AdSlotConfig (type, id) each. */
    public static List<AdSlotConfig> parseBannerSlots(JSONObject section) {
        return section == null ? null : parseSlotArray(section.optJSONArray("slots"));
    }

    /** The "splashSlots" of a section, read like parseBannerSlots. */
    public static List<AdSlotConfig> parseSplashSlots(JSONObject section) {
        return section == null ? null : parseSlotArray(section.optJSONArray("splashSlots"));
    }

    private static List<AdSlotConfig> parseSlotArray(JSONArray array) {
        List<AdSlotConfig> slots = new ArrayList<>();
        if (array == null) {
            return slots;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject slot = array.optJSONObject(i);
            if (slot != null && !TextUtils.isEmpty(slot.optString("id"))) {
                slots.add(new AdSlotConfig(slot.optString("type"), slot.optString("id")));
            }
        }
        return slots;
    }

    public static List<AdSlotConfig> buildWeightedSlots(JSONObject section, String defaultType) {
        return section == null ? new ArrayList<>() : parseWeightedSlotArray(section.optJSONArray("slots"), defaultType);
    }

    /**
     * Each slot stands in the list as often as its "weight" (at least once); a slot without a
     * type takes defaultType.
     */
    public static List<AdSlotConfig> parseWeightedSlotArray(JSONArray array, String defaultType) {
        List<AdSlotConfig> slots = new ArrayList<>();
        if (array == null) {
            return slots;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject slot = array.optJSONObject(i);
            if (slot == null || TextUtils.isEmpty(slot.optString("id"))) {
                continue;
            }
            String type = slot.optString("type", defaultType);
            if (TextUtils.isEmpty(type)) {
                type = defaultType;
            }
            int weight = Math.max(1, slot.optInt("weight", 1));
            for (int w = 0; w < weight; w++) {
                slots.add(new AdSlotConfig(type, slot.optString("id")));
            }
        }
        return slots;
    }

    // ---- the config token: a new token after a config change asks for a restart

    public static String buildCompositeKey() {
        JSONObject config = getInstance().config;
        return config == null ? "" : Integer.toHexString(config.toString().hashCode());
    }

    public static String getStoredToken() {
        return PrefsHelper.getString(KEY_TOKEN, "");
    }

    public static void saveTextValue(String token) {
        PrefsHelper.putString(KEY_TOKEN, token);
    }

    /** Tells the user that the new config takes effect on the next start, and restarts. */
    public static void showRestartDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(muguayuedu.xsapps.co.R.string.core_restart_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                    activity.finish();
                })
                .show();
    }

    // ---- counters and switches kept on this device

    public int getShowCount() {
        return PrefsHelper.getInt(KEY_SHOW_COUNT, 0);
    }

    public void incrementShowCount() {
        PrefsHelper.putInt(KEY_SHOW_COUNT, getShowCount() + 1);
    }

    public boolean isSuppressed() {
        return PrefsHelper.getBoolean(KEY_SUPPRESSED, false);
    }

    public void setSuppressed(boolean suppressed) {
        PrefsHelper.putBoolean(KEY_SUPPRESSED, suppressed);
    }

    /** How many reward videos were watched today. */
    public static int getDailyCount() {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return PrefsHelper.getInt(KEY_DAILY_COUNT + day, 0);
    }

    /** How many reward videos a day the share config allows (0: none set). */
    public static int getDailyLimit() {
        NewShareDisBean bean = ConfigManager.getInstance().getShareDisConfig();
        return bean == null ? 0 : bean.getFir_spgg();
    }

    public static boolean isDailyLimitReached() {
        int limit = getDailyLimit();
        return limit > 0 && getDailyCount() >= limit;
    }

    /** The line spacing of the book pages, from the "cellSize" field of the config. */
    public static int getCellSize() {
        JSONObject config = getInstance().config;
        return config == null ? 0 : config.optInt("cellSize", 0);
    }

    public void closeFeed() {
        feedClosed = true;
    }

    public void onBannerClosed() {
        bannerClosed = true;
    }

    /** Picks the "primary" banner config, or the "fallback" one when the primary is off. */
    public boolean selectPrimaryOrFallback() {
        if (isFlagOn(section("primary"))) {
            fallbackUsed = false;
            return true;
        }
        if (isFlagOn(section("fallback"))) {
            fallbackUsed = true;
            return true;
        }
        return false;
    }

    public JSONObject getPrimaryOrFallback() {
        return fallbackUsed ? section("fallback") : section("primary");
    }

    public boolean isFallbackUsed() {
        return fallbackUsed;
    }

    public JSONObject getAdConfig() {
        return section("ad");
    }

    public JSONObject getAdPositionId() {
        return section("adPosition");
    }

    public boolean isChapterEndAdEnabled() {
        return isFlagOn(section("chapterEndAd"));
    }

    public boolean isChapterEndBookEnabled() {
        return isFlagOn(section("chapterEndBook"));
    }

    public boolean isChapterEndPageEnabled() {
        return isFlagOn(section("chapterEndPage"));
    }

    public boolean isPosterEnabled() {
        return isFlagOn(section("poster"));
    }

    public boolean isShareGuideEnabled() {
        return isFlagOn(section("shareGuide"));
    }

    public JSONObject getBannerConfig() {
        return section("banner");
    }

    public JSONObject getBottomSheetConfig() {
        return section("bottomSheet");
    }

    public JSONObject getCardConfig() {
        return section("card");
    }

    public JSONObject getCornerConfig() {
        return section("corner");
    }

    public JSONObject getDialogConfig() {
        return section("dialog");
    }

    public JSONObject getDockConfig() {
        return section("dock");
    }

    public JSONObject getDrawerConfig() {
        return section("drawer");
    }

    public JSONObject getExitConfig() {
        return section("exit");
    }

    public JSONObject getFeedConfig() {
        return section("feed");
    }

    public JSONObject getHeaderConfig() {
        return section("header");
    }

    public JSONObject getHintConfig() {
        return section("hint");
    }

    public JSONObject getLockConfig() {
        return section("lock");
    }

    public JSONObject getMenuConfig() {
        return section("menu");
    }

    public JSONObject getNativeConfig() {
        return section("native");
    }

    public JSONObject getPageConfig() {
        return section("page");
    }

    public JSONObject getPlacementConfig() {
        return section("placement");
    }

    public JSONObject getPopupConfig() {
        return section("popup");
    }

    public JSONObject getPreloadConfig() {
        return section("preload");
    }

    public JSONObject getProfileConfig() {
        return section("profile");
    }

    public JSONObject getRecommendConfig() {
        return section("recommend");
    }

    public JSONObject getRefreshConfig() {
        return section("refresh");
    }

    public JSONObject getRotationConfig() {
        return section("rotation");
    }

    public JSONObject getSdkConfig() {
        return section("sdk");
    }

    public JSONObject getSidebarConfig() {
        return section("sidebar");
    }

    public JSONObject getStartupConfig() {
        return section("startup");
    }

    public JSONObject getSuspendConfig() {
        return section("suspend");
    }

    public JSONObject getTabConfig() {
        return section("tab");
    }

    public JSONObject getToolbarConfig() {
        return section("toolbar");
    }

    public JSONObject getTopConfig() {
        return section("top");
    }

    public JSONObject getTrailingConfig() {
        return section("trailing");
    }

    public JSONObject getUnlockConfig() {
        return section("unlock");
    }

    public JSONObject getVideoConfig() {
        return section("video");
    }

    public JSONObject getWelcomeConfig() {
        return section("welcome");
    }

    public JSONObject getFirstRankConfig() {
        return section("firstRank");
    }

    public JSONObject getSecondRankConfig() {
        return section("secondRank");
    }

    public JSONObject getThirdRankConfig() {
        return section("thirdRank");
    }

    public JSONObject getResolvedConfig() {
        return section("resolved");
    }

    public boolean isBannerAvailable() {
        return !bannerClosed && isFlagOn(getBannerConfig());
    }

    public boolean isBottomSheetAvailable() {
        return isFlagOn(getBottomSheetConfig());
    }

    public boolean isCornerAvailable() {
        return isFlagOn(getCornerConfig());
    }

    public boolean isDialogAvailable() {
        return isFlagOn(getDialogConfig());
    }

    public boolean isDockAvailable() {
        return isFlagOn(getDockConfig());
    }

    public boolean isDrawerAvailable() {
        return isFlagOn(getDrawerConfig());
    }

    public boolean isExitAvailable() {
        return isFlagOn(getExitConfig());
    }

    public boolean isFeedAvailable() {
        return !feedClosed && isFlagOn(getFeedConfig());
    }

    public boolean isHeaderAvailable() {
        return isFlagOn(getHeaderConfig());
    }

    public boolean isHintAvailable() {
        return isFlagOn(getHintConfig());
    }

    public boolean isLockAvailable() {
        return isFlagOn(getLockConfig());
    }

    public boolean isMenuAvailable() {
        return isFlagOn(getMenuConfig());
    }

    public boolean isNativeAvailable() {
        return isFlagOn(getNativeConfig());
    }

    public boolean isPageAvailable() {
        return isFlagOn(getPageConfig());
    }

    public boolean isPopupAvailable() {
        return isFlagOn(getPopupConfig());
    }

    public boolean isPreloadAvailable() {
        return isFlagOn(getPreloadConfig());
    }

    public boolean isProfileAvailable() {
        return isFlagOn(getProfileConfig());
    }

    public boolean isRecommendAvailable() {
        return isFlagOn(getRecommendConfig());
    }

    public boolean isRewardAvailable() {
        return isFlagOn(section("reward"));
    }

    public boolean isRotationAvailable() {
        return isFlagOn(getRotationConfig());
    }

    public boolean isSdkAvailable() {
        return isFlagOn(getSdkConfig());
    }

    public boolean isSidebarAvailable() {
        return isFlagOn(getSidebarConfig());
    }

    public boolean isStartupAvailable() {
        return isFlagOn(getStartupConfig());
    }

    public boolean isSuspendAvailable() {
        return isFlagOn(getSuspendConfig());
    }

    public boolean isTabAvailable() {
        return isFlagOn(getTabConfig());
    }

    public boolean isToolbarAvailable() {
        return isFlagOn(getToolbarConfig());
    }

    public boolean isTrailingAvailable() {
        return isFlagOn(getTrailingConfig());
    }

    public boolean isUnlockAvailable() {
        return isFlagOn(getUnlockConfig());
    }

    public boolean isVideoAvailable() {
        return isFlagOn(getVideoConfig());
    }

    public boolean isWelcomeAvailable() {
        return isFlagOn(getWelcomeConfig());
    }

    public boolean isFirstRankConfigEnabled() {
        return isFlagOn(getFirstRankConfig());
    }

    public boolean isSecondRankConfigEnabled() {
        return isFlagOn(getSecondRankConfig());
    }

    public boolean isThirdRankConfigEnabled() {
        return isFlagOn(getThirdRankConfig());
    }

    public JSONObject getFirstListAdConfig() {
        return section("firstListAd");
    }

    public boolean hasFirstListAd() {
        return isFlagOn(getFirstListAdConfig());
    }

    public JSONObject getSecondListAdConfig() {
        return section("secondListAd");
    }

    public boolean hasSecondListAd() {
        return isFlagOn(getSecondListAdConfig());
    }

    public JSONObject getThirdListAdConfig() {
        return section("thirdListAd");
    }

    public boolean hasThirdListAd() {
        return isFlagOn(getThirdListAdConfig());
    }

    public JSONObject getFourthListAdConfig() {
        return section("fourthListAd");
    }

    public boolean hasFourthListAd() {
        return isFlagOn(getFourthListAdConfig());
    }

    public void clearFeedConfig() {
        removeSection("feed");
    }

    public void clearGridConfig() {
        removeSection("grid");
    }

    public void clearHeaderConfig() {
        removeSection("header");
    }

    public void clearHintConfig() {
        removeSection("hint");
    }

    public void clearListConfig() {
        removeSection("list");
    }

    public void clearPageConfig() {
        removeSection("page");
    }

    public void clearRotationConfig() {
        removeSection("rotation");
    }

    public void clearTrailingConfig() {
        removeSection("trailing");
    }
}

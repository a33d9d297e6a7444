package app.account;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.milalor.data.bean.ComicBean;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.CommendMediaListNameBean;
import com.nornenix.ebook.app.bean.NewShareDisBean;

import org.json.JSONArray;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import app.config.ConfigManager;
import app.util.ChannelType;
import app.util.PrefsHelper;

/**
 * The share and promotion state of the app: the switches of the app config, the values the
 * start-up request hands over (kept in the preferences), the restricted book and comic ids, the
 * time since the first start, and the system share sheet.
 */
public class ShareHelper {

    public static final String KEY_START_TIME = "share_start_time";
    public static final String KEY_LAST_KEY = "share_last_key";
    public static final String KEY_LAST_URL = "share_last_url";
    public static final String KEY_STRING_V = "share_string_v";
    public static final String KEY_PLAY_VALUE = "share_play_value";
    public static final String KEY_TOKEN = "share_token";
    public static final String KEY_COUNT = "share_count";
    public static final String KEY_DAY_COUNT = "share_day_count";
    public static final String KEY_LEVEL = "share_level";
    public static final String KEY_LEVEL_CHANGED = "share_level_changed";
    public static final String KEY_CURSOR = "share_cursor";
    public static final String KEY_CURSOR_CHANGED = "share_cursor_changed";
    public static final String KEY_CONFIG_INT = "share_config_int";
    public static final String KEY_MSG_BADGE = "share_msg_badge";
    public static final String KEY_BOOK_IDS = "share_book_ids";
    public static final String KEY_COMIC_IDS = "share_comic_ids";
    public static final String KEY_ID_PREFIX = "share_id_";

    // ---- switches of the app config

    public static boolean isFlagA() {
        return ConfigManager.getInstance().flag("flagA");
    }

    public static boolean isFlagB() {
        return ConfigManager.getInstance().flag("flagB");
    }

    public static boolean isFlagE() {
        return ConfigManager.getInstance().flag("flagE");
    }

    public static boolean isFlagF() {
        return ConfigManager.getInstance().flag("flagF");
    }

    public static boolean isFlagG() {
        return ConfigManager.getInstance().flag("flagG");
    }

    public static boolean isFlagEnabled() {
        return ConfigManager.getInstance().flag("flagEnabled");
    }

    public static boolean isSecondaryMode() {
        return ConfigManager.getInstance().flag("secondary");
    }

    public static boolean isCommentEnabled() {
        return ConfigManager.getInstance().flag("comment");
    }

    public static boolean isTtsUrlEnabled() {
        return ConfigManager.getInstance().flag("ttsUrl");
    }

    public static boolean isBarrageEnabled() {
        return ConfigManager.getInstance().flag("barrage");
    }

    public static boolean hasHomeTip() {
        return ConfigManager.getInstance().flag("homeTip");
    }

    public static boolean hasInfoTip() {
        return ConfigManager.getInstance().flag("infoTip");
    }

    public static boolean hasAccountTip() {
        return ConfigManager.getInstance().flag("accountTip");
    }

    public static int getMaxCount() {
        return ConfigManager.getInstance().config == null ? 0
                : ConfigManager.getInstance().config.optInt("maxCount", 0);
    }

    public static boolean isUserLogged() {
        return UserManager.getInstance().isLoggedIn();
    }

    // ---- time since the first start

    public static long getOrCreateStartTime() {
        long start = PrefsHelper.getLong(KEY_START_TIME, 0L);
        if (start == 0L) {
            start = System.currentTimeMillis();
            PrefsHelper.putLong(KEY_START_TIME, start);
        }
        return start;
    }

    public static long getElapsedMillis() {
        return System.currentTimeMillis() - getOrCreateStartTime();
    }

    public static int getElapsedDays() {
        return (int) (getElapsedMillis() / (24L * 60 * 60 * 1000));
    }

    // ---- values kept in the preferences

    public static void setLastKey(String value) {
        PrefsHelper.putString(KEY_LAST_KEY, value);
    }

    public static String getLastUrl() {
        return PrefsHelper.getString(KEY_LAST_URL, "");
    }

    public static String getStringV() {
        return PrefsHelper.getString(KEY_STRING_V, "");
    }

    public static void setStringForKeyWithChannel(String value) {
        PrefsHelper.putString(KEY_STRING_V, value);
    }

    public static void setPlayValue(String value) {
        PrefsHelper.putString(KEY_PLAY_VALUE, value);
    }

    /** The play value as a number (0 when it is none). */
    public static long getPlayCount() {
        try {
            return Long.parseLong(PrefsHelper.getString(KEY_PLAY_VALUE, "0").trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static String getShareValue() {
        return PrefsHelper.getString(KEY_PLAY_VALUE, "");
    }

    public static String getToken() {
        return PrefsHelper.getString(KEY_TOKEN, "");
    }

    /** The landing page of the share config becomes the share token. */
    public static String fetchShareUrl() {
        NewShareDisBean bean = ConfigManager.getInstance().getShareDisConfig();
        String url = bean == null ? null : bean.getLanding_page();
        if (!TextUtils.isEmpty(url)) {
            PrefsHelper.putString(KEY_TOKEN, url);
        }
        return url;
    }

    /** Drops the values the start-up request handed over. */
    public static void clearSetting() {
        PrefsHelper.remove(KEY_STRING_V);
        PrefsHelper.remove(KEY_PLAY_VALUE);
        PrefsHelper.remove(KEY_TOKEN);
        PrefsHelper.remove(KEY_COUNT);
        PrefsHelper.remove(KEY_DAY_COUNT);
    }

    public static int getCount() {
        return PrefsHelper.getInt(KEY_COUNT, 0);
    }

    public static void setCount(int count) {
        PrefsHelper.putInt(KEY_COUNT, count);
    }

    public static void setIfChanged(int count) {
        if (count != getCount()) {
            setCount(count);
        }
    }

    public static int getDayCount() {
        return PrefsHelper.getInt(KEY_DAY_COUNT, 0);
    }

    public static void setDayCount(int count) {
        PrefsHelper.putInt(KEY_DAY_COUNT, count);
    }

    public static int getLevel() {
        return PrefsHelper.getInt(KEY_LEVEL, 0);
    }

    public static void setLevel(int level) {
        PrefsHelper.putInt(KEY_LEVEL, level);
    }

    public static void setLevelChanged(boolean changed) {
        PrefsHelper.putBoolean(KEY_LEVEL_CHANGED, changed);
    }

    public static int getCursorIndex() {
        return PrefsHelper.getInt(KEY_CURSOR, 0);
    }

    public static void setCursorIndex(int index) {
        PrefsHelper.putInt(KEY_CURSOR, index);
    }

    public static void setCursorChanged(boolean changed) {
        PrefsHelper.putBoolean(KEY_CURSOR_CHANGED, changed);
    }

    public static void setConfigInt(int value) {
        PrefsHelper.putInt(KEY_CONFIG_INT, value);
    }

    public static int getChannelCount(String key) {
        return PrefsHelper.getInt(key, 0);
    }

    public static boolean isMsgBadgeEnabled() {
        return PrefsHelper.getBoolean(KEY_MSG_BADGE, true);
    }

    public static void setMsgBadgeEnabled(boolean enabled) {
        PrefsHelper.putBoolean(KEY_MSG_BADGE, enabled);
    }

    public static void removeKey(String id) {
        PrefsHelper.remove(KEY_ID_PREFIX + id);
    }

    // ---- restricted ids: book ids (forBooks) and comic ids, as a comma list

    public static void saveCommendIds(boolean forBooks, String version, JSONArray ids) {
        StringBuilder list = new StringBuilder(",");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                list.append(ids.optString(i)).append(',');
            }
        }
        PrefsHelper.putString(forBooks ? KEY_BOOK_IDS : KEY_COMIC_IDS, list.toString());
    }

    private static boolean listed(String key, String id) {
        return !TextUtils.isEmpty(id) && PrefsHelper.getString(key, "").contains("," + id + ",");
    }

    /** Whether a comic id is restricted. */
    public static boolean checkDailyLimit(String id) {
        return listed(KEY_COMIC_IDS, id);
    }

    /** Whether a book id is restricted. */
    public static boolean checkDailyLimitB(String id) {
        return listed(KEY_BOOK_IDS, id);
    }

    public static boolean isBookRestricted(String id) {
        return checkDailyLimitB(id);
    }

    /** Puts the books imported at the first start on top of the shelf. */
    public static void syncTopBooks() {
        String now = String.valueOf(System.currentTimeMillis());
        List<CollectBook> books = LitePal.findAll(CollectBook.class);
        for (CollectBook book : books) {
            if (book.isLocalBook(book.getFileType()) && TextUtils.isEmpty(book.getStickTime())) {
                book.setStickTime(now);
                book.save();
            }
        }
    }

    public static List<CommendMediaListNameBean> buildCommendItems(List<CommendMediaListNameBean> list) {
        List<CommendMediaListNameBean> items = new ArrayList<>();
        if (list != null) {
            for (CommendMediaListNameBean item : list) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    // ---- sharing through the system share sheet

    public static void shareText(Activity activity, ChannelType type, String title, String text) {
        showShareChooser(activity, type, title, text);
    }

    public static void showShareChooser(Context context, ChannelType type, String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(text) ? title : text);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void showBookShare(Activity activity, View anchor, Book book) {
        if (book != null) {
            showShareChooser(activity, ChannelType.BOOK, book.getName(), book.getName() + " " + getToken());
        }
    }

    public static void showComicShare(Activity activity, View anchor, ComicBean comic) {
        if (comic != null) {
            showShareChooser(activity, ChannelType.comic, comic.getName(), comic.getName() + " " + getToken());
        }
    }

    public static void showShareGuide(Activity activity, View anchor) {
        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            showShareChooser(activity, ChannelType.DEFAULT, token, token);
        }
    }

    /** Opens a link in the named app, or in whatever app takes it. */
    public static void openUrlInApp(Context context, String packageName, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}

/*
 * Builds the listen feature's request URLs from store configuration entries and records opened
 * items in a local history table. The four prefix lookups each scan ConfigManager's store configs
 * for one fixed type string and fall back to an empty string when nothing matches. The build
 * methods join a prefix with fixed path pieces, a bucket number derived from the numeric id, and
 * the id itself. openListenPage ties these together: it stores the detail in settings, launches
 * the web player on the built play URL, then saves history on a background thread, which posts an
 * event after each successful insert or update.
 */
package app.listen.util;

import android.content.ContentValues;
import android.content.Context;

import com.nornenix.ebook.app.bean.SameTjHistory;
import com.nornenix.ebook.app.bean.StoreConfigBean;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.alretia.listen.bean.ListenDetail;
import com.alretia.videoplayer.ui.PlayWebViewActivity;

import app.account.SettingHelper;
import app.config.ConfigManager;
import app.image.ThreadPoolManager;
import app.util.EventMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.litepal.LitePal;

/**
 * 听书 - 链接工具
 */
public class ListenLinks {

    /**
     * Each string used here is kept as a slice of this table. decodeString copies entries from
     * index from up to but not including end, XORs each with offset and casts it to char, so the
     * result has end - from characters. For example, decodeString(44, 45, ...) yields a single
     * character.
     */
    private static short[] strings = {4803, 4830, 4825, 4816, 4804, 4831, 4802, 1016, 997, 994, 1003, 1023, 996, 1017, 1149, 1120, 1127, 1134, 1146, 1121, 1148, 5382, 5403, 5404, 5397, 5377, 5402, 5383, 719, 674, 655, 655, 651, 678, 649, 652, 645, 659, 719, 680, 660, 653, 652, 719, 4567, 652, 714, 726, 719, 718, 8962, 9071, 9026, 9026, 9030, 9067, 9028, 9025, 9032, 9054, 8962, 9061, 9049, 9024, 9025, 8962, 3529, 9573, 9507, 9508, 9516, 9509, 9572, 9506, 9534, 9511, 9510, 1302, 1403, 1366, 1366, 1362, 1407, 1360, 1365, 1372, 1354, 1302, 1393, 1357, 1364, 1365, 1302, 2626, 6956, 7018, 7021, 7015, 7014, 7035, 6957, 7019, 7031, 7022, 7023, 7364, 7368, 7369, 7377, 7362, 7381, 7379, 7325, 7304, 7304, 6728, 6675, 6664, 6679, 6728, 9250, 6869, 6803, 6799, 6806, 6807, 2099, 2110, 2103, 2082, 2151, 2170, 2151, 2168, 2151, 2086, 2089, 2083, 2151, 2100, 2062, 2083, 2151, 2170, 2151, 2168, 3822, 3833, 3837, 3832, 3784, 3829, 3825, 3833, 3469, 3482, 3481, 3469, 3482, 3468, 3479, 3456, 3468, 3486, 3474, 3482, 3456, 3467, 3477, 3456, 3479, 3478, 3468, 3467, 3472, 3469, 3462, 3456, 3476, 3482, 3462, 6353, 6354, 6365, 6358, 6343, 6351, 6354, 6365, 6337, 6349, 6351, 6351, 6343, 6348, 6342, 6365, 6350, 6347, 6353, 6358, 6343, 6348, 6343, 6358, 6339, 6347, 6350, 6365, 6345, 6343, 6363, 7441, 7436, 7435, 7426, 7446, 7437, 7440};private static String decodeString(int from, int end, int offset) {char[] ret = new char[end - from];for (int i  = 0; i < end - from; i++) {ret[i] = (char) (strings[from + i] ^ offset);}return new String(ret);}

    /**
     * 保存听书详情在历史中
     */
    public static void saveHistory(final String type, final ListenDetail detail) {
        // The lookup and the write run on the CPU pool, so saveHistory returns before the history
        // row exists and callers cannot rely on it being saved yet.
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                // The same where clause, bound to type and the detail id, is used for both the
                // lookup and the update, so both address the same rows.
                String where = decodeString(126, 146, 2119);
                try {
                    SameTjHistory history = LitePal.where(where, type, detail.getId()).findFirst(SameTjHistory.class);
                    // A first visit stores a full record, including the whole detail serialized
                    // with Gson. Later visits only refresh one timestamp column, so the name,
                    // image and data stay as first saved.
                    if (history == null) {
                        history = new SameTjHistory();
                        history.setType(type);
                        history.setsId(detail.getId());
                        history.setImg(detail.getImg());
                        history.setName(detail.getName());
                        history.setDesc(detail.getDesc());
                        String data = new Gson().toJson(detail);
                        history.setData(data);
                        history.setReadTime(System.currentTimeMillis());
                        history.save();
                    } else {
                        ContentValues values = new ContentValues();
                        values.put(decodeString(146, 154, 3740), System.currentTimeMillis());
                        LitePal.updateAll(SameTjHistory.class, values, where, type, detail.getId());
                    }
                    // The event is posted after either branch. An exception anywhere above,
                    // including one from a null detail, is printed and skips the post.
                    EventMessage.post(decodeString(154, 181, 3551));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     *  获取解析地址前缀
     */
    public static String parseUrlPrefix() {
        List<StoreConfigBean> configBeans = ConfigManager.getInstance().getStoreConfigs();
        if (configBeans != null) {
            // Returns the parse prefix of the first store config whose type matches, and later
            // entries with the same type are ignored. The other three prefix methods follow the
            // same scan, each with its own type string and field.
            for (StoreConfigBean configBean : configBeans) {
                String type = configBean.getType();
                String typeX = decodeString(0, 7, 4791);
                if (typeX.equals(type)) {
                    return configBean.getParse_yu();
                }
            }
        }
        // Returned when the config list is null or has no match, so callers get no error and build
        // with an empty prefix.
        return "";
    }

    /**
     *  获取播放地址前缀
     */
    public static String playPageUrlPrefix() {
        List<StoreConfigBean> configBeans = ConfigManager.getInstance().getStoreConfigs();
        if (configBeans != null) {
            for (StoreConfigBean configBean : configBeans) {
                String type = configBean.getType();
                String typeX = decodeString(7, 14, 908);
                if (typeX.equals(type)) {
                    return configBean.getPlay_page();
                }
            }
        }
        return "";
    }

    /**
     *  获取听书配置数据
     */
    public static String dataUrlPrefix() {
        List<StoreConfigBean> configBeans = ConfigManager.getInstance().getStoreConfigs();
        if (configBeans != null) {
            for (StoreConfigBean configBean : configBeans) {
                String type = configBean.getType();
                String typeX = decodeString(14, 21, 1033);
                if (typeX.equals(type)) {
                    return configBean.getData_yu();
                }
            }
        }
        return "";
    }

    /**
     *  获取选集前缀
     */
    public static String dirUrlPrefix() {
        List<StoreConfigBean> configBeans = ConfigManager.getInstance().getStoreConfigs();
        if (configBeans != null) {
            for (StoreConfigBean configBean : configBeans) {
                String type = configBean.getType();
                String typeX = decodeString(21, 28, 5490);
                if (typeX.equals(type)) {
                    return configBean.getDir_yu();
                }
            }
        }
        return "";
    }

    /** The store config type dataUrlPrefix looks for. */
    public static String listenStoreType() {
        // Decodes the same slice with the same offset as the match in dataUrlPrefix, so it returns
        // exactly the type that lookup compares against.
        return decodeString(14, 21, 1033);
    }

    /**
     * 构建听书数据链接
     */
    public static String buildDataUrl(String id, String pageId) {
        String urlPrefix = dataUrlPrefix();
        String typeX = decodeString(28, 44, 736);
        // The id must be a decimal integer, or parseInt throws a NumberFormatException that is not
        // caught here. Integer division groups ids into buckets of 1000, counted from one: id 2500
        // gives 2500 / 1000 + 1 = 3, and id 999 gives 1.
        int type = Integer.parseInt(id) / 1000 + 1;
        String suffix = decodeString(44, 45, 4600);
        String url = urlPrefix + typeX + type + suffix + id + suffix + pageId;
        String typeXX = decodeString(45, 50, 674);
        // The fixed ending is appended only when the assembled URL does not already end with it,
        // so it never appears twice at the end.
        if (!url.endsWith(typeXX)) {
            url = url + typeXX;
        }
        return url;
    }

    /**
     * 构建听书提取链接
     */
    public static String buildPlayUrl(String id) {
        // Play URLs reuse the data prefix rather than the play page prefix. They take the same id
        // bucket as buildDataUrl but no page id.
        String urlPrefix = dataUrlPrefix();
        String typeX = decodeString(50, 66, 9005);
        int type = Integer.parseInt(id) / 1000 + 1;
        String suffix = decodeString(66, 67, 3558);
        return urlPrefix + typeX + type + suffix + id + decodeString(67, 77, 9546);
    }

    /**
     * 构建听书选集链接
     */
    public static String buildDirUrl(String id) {
        String urlPrefix = dirUrlPrefix();
        // Uses the same bucket rule as buildDataUrl, so a non-numeric id throws here as well.
        String typeX = decodeString(77, 93, 1337);
        int type = Integer.parseInt(id) / 1000 + 1;
        String suffix = decodeString(93, 94, 2669);
        return urlPrefix + typeX + type + suffix + id + decodeString(94, 105, 6915);
    }

    /**
     * 解析链接
     */
    public static String replaceParseHost(String url) {
        // 应用配置来的前缀
        String parseUrl = parseUrlPrefix();
        // String.replace swaps every occurrence of the fixed token. With no matching config, the
        // prefix is empty and the token is simply removed.
        return url.replace(decodeString(105, 115, 7335), parseUrl);
    }

    /**
     * 构建 listen 搜索链接
     */
    public static String buildSearchUrl(String feature, String sign, String keyword, String sites) {
        // The four arguments are concatenated as given between fixed separators, one shared by
        // feature and sign and another by keyword and sites, after the data prefix and before a
        // fixed ending.
        return dataUrlPrefix()
                + decodeString(115, 120, 6759) + feature
                + decodeString(115, 120, 6759) + sign
                + decodeString(120, 121, 9229) + keyword
                + decodeString(120, 121, 9229) + sites
                + decodeString(121, 126, 6907);
    }

    /** The label of a listen item opened from the play history. */
    public static String getListenSource() {
        return "history";
    }

    /**
     * 打开 listen 详情界面
     */
    public static void openListenPage(Context ctx, String type, String action, ListenDetail detail) {
        // The detail is written to settings before the player starts, and history is saved last,
        // asynchronously.
        SettingHelper.putValue(decodeString(181, 212, 6274), detail);
        PlayWebViewActivity.start(ctx, detail.getName(), action, ListenLinks.buildPlayUrl(detail.getId()), decodeString(212, 219, 7525));
        ListenLinks.saveHistory(type, detail);
    }

    public static List<ListenDetail> parseListenDetails(JSONArray array){
        try {
            GsonHelper<ListenDetail> helper = new GsonHelper<>();
            return helper.dataToList(new TypeToken<List<ListenDetail>>() {}.getType(), array);
        } catch (Exception e) {
            // Any failure, including a malformed array, yields null rather than an empty list, so
            // callers must check for null.
            return null;
        }
    }
}

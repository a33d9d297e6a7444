/*
 * Holds label and key tables for ranking and filter lists. Labels come from string resources
 * through AppUtils2.getStringRes; keys are slices of a local table read through decode. Static
 * fields are filled once when the class initializes and then share the same array instances. The
 * get...Labels methods instead build a fresh array on each call. getRankList pairs six decoded ids
 * with resource labels in a fixed order.
 */
package app.account;

import com.nornenix.ebook.app.bean.RankListBean;

import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

public class RankConfig {
    /**
     * Filled once at class initialization. The array is public and not final, so any caller's
     * changes are seen by every other reader.
     */
    public static String[] categoryLabels = {
            AppUtils2.getStringRes(R.string.in),
            AppUtils2.getStringRes(R.string.im),
            AppUtils2.getStringRes(R.string.ii),
            AppUtils2.getStringRes(R.string.ih)
    };

    public static String[] sortLabels = {
            AppUtils2.getStringRes(R.string.jt),
            AppUtils2.getStringRes(R.string.ju)
    };

    /**
     * Builds a new array on every call, so callers may modify the result without affecting anyone
     * else.
     */
    public static String[] getCategoryLabels() {
        String str3 = AppUtils2.getStringRes(R.string.gk);
        String str4 = AppUtils2.getStringRes(R.string.gj);
        String str5 = AppUtils2.getStringRes(R.string.gh);

        return new String[]{str3, str4, str5};
    }

    /**
     * Uses the same four resources, in the same order, as filterLabels below.
     */
    public static String[] getSortLabels() {
        String str3 = AppUtils2.getStringRes(R.string.mz);
        String str4 = AppUtils2.getStringRes(R.string.n1);
        String str5 = AppUtils2.getStringRes(R.string.my);
        String str6 = AppUtils2.getStringRes(R.string.mx);

        return new String[]{str3, str4, str5, str6};
    }

    public static String[] getStatusLabels() {
        String str3 = AppUtils2.getStringRes(R.string.bb);
        String str4 = AppUtils2.getStringRes(R.string.ba);
        String str5 = AppUtils2.getStringRes(R.string.b_);
        String str6 = AppUtils2.getStringRes(R.string.bc);

        return new String[]{str3, str4, str5, str6};
    }

    /**
     * Uses the same three resources, in the same order, as orderLabels below.
     */
    public static String[] getOrderLabels() {
        String str3 = AppUtils2.getStringRes(R.string.n3);
        String str4 = AppUtils2.getStringRes(R.string.n0);
        String str5 = AppUtils2.getStringRes(R.string.mf);

        return new String[]{str3, str4, str5};
    }

    public static String[] filterLabels = {
            AppUtils2.getStringRes(R.string.mz),
            AppUtils2.getStringRes(R.string.n1),
            AppUtils2.getStringRes(R.string.my),
            AppUtils2.getStringRes(R.string.mx)
    };

    /**
     * Returns six entries in a fixed order. Each id is a slice of encodedStrings between offsets
     * 78 and 106, and each text is a resource string. A new list is built on every call.
     */
    public static List<RankListBean> getRankList() {
        String text12;
        String id12;
        List<RankListBean> rankList = new ArrayList<>();
        text12 = AppUtils2.getStringRes(R.string.mo);
        id12 = decode(78, 81, 4766);
        rankList.add(new RankListBean(id12, text12));

        text12 = AppUtils2.getStringRes(R.string.mk);
        id12 = decode(81, 85, 6972);
        rankList.add(new RankListBean(id12, text12));

        text12 = AppUtils2.getStringRes(R.string.mt);
        id12 = decode(85, 92, 6440);
        rankList.add(new RankListBean(id12, text12));

        text12 = AppUtils2.getStringRes(R.string.ms);
        id12 = decode(92, 95, 1230);
        rankList.add(new RankListBean(id12, text12));

        text12 = AppUtils2.getStringRes(R.string.mm);
        id12 = decode(95, 99, 677);
        rankList.add(new RankListBean(id12, text12));

        text12 = AppUtils2.getStringRes(R.string.mh);
        id12 = decode(99, 106, 2145);
        rankList.add(new RankListBean(id12, text12));

        return rankList;
    }

    /**
     * Static initializers run in source order, so this table must stay above rankKeys and the
     * other decoded arrays; placed below them, decode would read a null table during class
     * initialization.
     */
    private static short[] encodedStrings = new short[]{7104, 7111, 7132, 3041, 3050, 3064, 165, 188, 167, 182, 11746, 11771, 11752, 11775, 2279, 2293, 2293, 2299, 6953, 6955, 6954, 6960, 6956, 2816, 2843, 2816, 2837, 2840, 7978, 7974, 7977, 11113, 11108, 11105, 11132, 11329, 11346, 11333, 11329, 11279, 11329, 11340, 11340, 11629, 11646, 11625, 11629, 11555, 11627, 11618, 11525, 11542, 11521, 11525, 11595, 11542, 11532, 8059, 8040, 8063, 8059, 7989, 8053, 8055, 5398, 5381, 5394, 5398, 5464, 5392, 5379, 3656, 3675, 3660, 3656, 3590, 3672, 3677, 4854, 4849, 4842, 6995, 6986, 7001, 6990, 6475, 6471, 6469, 6469, 6477, 6470, 6476, 1184, 1195, 1209, 723, 714, 721, 704, 2050, 2062, 2061, 2061, 2052, 2050, 2069};
    /**
     * Four rank keys, three rank key names, two page keys and six source keys, each a consecutive
     * slice of the table.
     */
    public static final String[] rankKeys = new String[]{decode(0, 3, 7080), decode(3, 6, 2959), decode(6, 10, 211), decode(10, 14, 11661)};
    public static final String[] rankKeyNames = new String[]{decode(14, 18, 2192), decode(18, 23, 6980), decode(23, 28, 2932)};
    public static final String[] pageKeys = new String[]{decode(28, 31, 8007), decode(31, 35, 11013)};
    public static final String[] sourceKeys = new String[]{decode(35, 43, 11296), decode(43, 50, 11532), decode(50, 57, 11620), decode(57, 64, 7962), decode(64, 71, 5495), decode(71, 78, 3625)};
    public static final String[] orderLabels = new String[]{
            AppUtils2.getStringRes(R.string.n3),
            AppUtils2.getStringRes(R.string.n0),
            AppUtils2.getStringRes(R.string.mf)
    };
    public static final String[] statusLabels = new String[]{
            AppUtils2.getStringRes(R.string.mq),
            AppUtils2.getStringRes(R.string.mv)
    };

    /**
     * Six entries, all read from string resources rather than decoded.
     */
    public static final String[] statusKeys = new String[]{
            AppUtils2.getStringRes(R.string.e8),
            AppUtils2.getStringRes(R.string.e9),
            AppUtils2.getStringRes(R.string.ec),
            AppUtils2.getStringRes(R.string.ea),
            AppUtils2.getStringRes(R.string.e_),
            AppUtils2.getStringRes(R.string.eb)
    };


    /**
     * Same scheme as in ChapterManager: it XORs the chars from off up to count-1 (exclusive end)
     * with key.
     */
    private static String decode(int off, int count, int key) {
        char[] buf = new char[count - off];
        for (int i = 0; i < count - off; i++) {
            buf[i] = (char) (encodedStrings[off + i] ^ key);
        }
        return new String(buf);
    }
}

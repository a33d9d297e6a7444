/*
 * Keeps a browsing history of comics in the ComicFootprint table. saveFootprint deletes any
 * earlier row for the same comic id, saves a fresh copy of the comic's fields with the current
 * time, then trims the table. getFootprints reads the rows back ordered by a decrypted column
 * name.
 */
package app.favorites;

import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicFootprint;

import java.util.List;

import org.litepal.LitePal;

public class FootprintStore {


    private static String decrypt(int start, int end, int key) {
        char[] result = new char[end - start];
        for(int i = 0; i < end - start; i++) {
            result[i] = (char) (encrypted[start + i] ^ key);
        }
        return new String(result);
    }
        private static short[] encrypted = {2678,2679,2670,2685,2676,2641,2684,2616,2597,2616,2599,8450,8464,8455,8468,8485,8472,8476,8468,8529,8469,8468,8450,8466};
    // 保存书籍浏览记录
    public static void saveFootprint(ComicBean bean) {
        try {
            // 清除原来的足迹
            LitePal.deleteAll(ComicFootprint.class, decrypt(0, 11, 2584), String.valueOf(bean.getId()));
            // 保存新的浏览足迹
            ComicFootprint footprint = new ComicFootprint();
            footprint.setName(bean.getName());
            footprint.setAuthor(bean.getAuthor());
            footprint.setCategory(bean.getCName());
            footprint.setContent(bean.getDesc());
            footprint.setIcon(bean.getImg());
            footprint.setNovelId(String.valueOf(bean.getId()));
            footprint.setSaveTime(System.currentTimeMillis() + "");
            footprint.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 只存最多50条
        int count = LitePal.count(ComicFootprint.class);
        // (1 << 5) + (1 << 4) + (1 << 1) is 32 + 16 + 2 = 50. Each save removes at most one row,
        // the one findFirst returns, and this check runs even when the save above failed.
        if (count > (1 << 5) + (1 << 4) + (1 << 1)) {
            ComicFootprint footprint = LitePal.findFirst(ComicFootprint.class);
            footprint.delete();
        }
    }
    // 清空已保存的足迹信息
    public static void clearFootprints() {
        LitePal.deleteAll(ComicFootprint.class);
    }
    // 获取保存的足迹信息
    public static List<ComicFootprint> getFootprints() {
        return LitePal.order(decrypt(11, 24, 8561)).find(ComicFootprint.class);
    }


}

/*
 * Picks a random poster slot from the card config, unless too little time has passed since the
 * last recorded show, and loads it through the SDK. show stores the activity and runs the
 * selection as a BackgroundTask through CallbackTask. onPostExecute passes a chosen slot to
 * handleAd and records the show time. handleAd loads a poster for one type only, using the
 * activity saved by show.
 */
package app.config;

import android.app.Activity;
import android.text.TextUtils;

import com.fenrelia.gg.ggs.SwlAdPosters;

import app.account.task.BackgroundTask;
import app.ads.model.AdSlotConfig;
import app.image.CallbackTask;
import app.util.PrefsHelper;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * 广告加载器
 * 负责从远程配置获取广告信息并加载对应的广告
 */
public class PosterAdLoader {
    // 异或编码存储的字符串，由 decode 按区间解出
    private static short[] ENCODED = {9379, 9383, 9404};
    /**
     * Set by show and used later by loadPoster, so show must run before a poster can load.
     */
    public Activity activity;
    public SwlAdPosters posterAd;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * 加载海报广告的入口方法
     * @param activity 宿主Activity
     */
    public void show(Activity activity) {
        this.activity = activity;
        new CallbackTask<AdSlotConfig>().execute(new BackgroundTask<AdSlotConfig>() {
            private short[] ENCODED = {2371, 2368, 2383, 2392, 2399, 2397, 2389, 2383, 2392, 2385, 2393, 2386, 2385,
                    2399, 2383, 2385, 2388, 2383, 2393, 2398, 2372, 2389, 2370, 2386, 2385, 2396, 2383, 2395, 2389,
                    2377, 5756, 5759, 5744, 5735, 5728, 5730, 5738, 5744, 5735, 5742, 5734, 5741, 5742, 5728, 5744,
                    5742, 5739, 5744, 5734, 5729, 5755, 5738, 5757, 5741, 5742, 5731, 5744, 5732, 5738, 5750};

            // Decodes this task's own array with the same XOR-by-range scheme as the outer class.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public AdSlotConfig doInBackground() {
                // 从远程配置获取广告配置信息
                JSONObject config = RemoteConfig.getInstance().getCardConfig();
                if (config != null) {
                    long interval = RemoteConfig.getDurationMillis(config);
                    // A duration of 0 skips the interval check entirely.
                    if (interval != 0) {
                        // 检查时间间隔
                        String lastShowTimeStr = PrefsHelper.getString(decode(0, 30, 2320), null);
                        if (!TextUtils.isEmpty(lastShowTimeStr)) {
                            long lastShowTime = Long.parseLong(lastShowTimeStr);
                            // Because the difference is absolute, a stored time in the future also
                            // blocks showing until the gap exceeds the interval.
                            if (Math.abs((System.currentTimeMillis() - lastShowTime)) < interval) {
                                return null;  // 间隔时间未到，不展示广告
                            }
                        }
                    }

                    // 解析广告列表并随机选择一个
                    List<AdSlotConfig> slots = RemoteConfig.parseBannerSlots(config);
                    if (slots != null && slots.size() > 0) {
                        // Picks a slot at random with equal chance rather than rotating through
                        // them.
                        return slots.get(new Random().nextInt(slots.size()));
                    }
                }
                // With no config or no slots, the base task's result is returned.
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(AdSlotConfig ad) {
                super.onPostExecute(ad);
                // The show time is recorded for any non-null slot, even one whose type handleAd
                // ignores.
                if (ad != null) {
                    handleAd(ad);
                    // 记录本次展示时间
                    String nowTime = System.currentTimeMillis() + "";
                    PrefsHelper.putString(decode(30, 60, 5679), nowTime);
                }
            }
        });
    }

    /**
     * 根据广告类型加载对应的广告
     * @param ad 广告配置信息
     */
    public final void handleAd(AdSlotConfig ad) {
        String type = ad.getType();
        String id = ad.getId();
        // Only one fixed decoded type loads a poster; every other type is ignored.
        if (decode(0, 3, 9424).equals(type)) {
            loadPoster(id);
        }
    }


    /**
     * 加载海报
     * @param id 广告位ID
     */
    public final void loadPoster(String id) {
        // Any exception from creating or loading the poster is caught and printed, so a failure
        // does not reach the caller.
        try {
            posterAd = new SwlAdPosters();
            posterAd.load(activity, id, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

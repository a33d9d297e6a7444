/*
 * Initializes the GroMore mediation SDK at most once per flag reset, using a config built from
 * TrAdSdk user and channel data, DeviceUtils app details, Pangle options and a privacy config.
 * ensureGroMoreInit is the on-demand entry point: it reads the GroMore app id from TrAdSdk,
 * initializes with it, and returns false only when initialization has not happened and the id is
 * empty. resetGroMore clears the flag so the next ensure call initializes again.
 */
package ad.controller;

import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.fenrelia.gg.sdk.TrAdSdk;

/**
 * GroMore聚合SDK初始化类
 */
public class GroMoreSdkInitializer {

    public static boolean initialized;

    /**
     * The segment carries the user id and reuses the channel value for the channel, sub-channel
     * and user value group; the age is fixed at 25.
     */
    public static GMAdConfig buildConfig(final String appId) {

        GMConfigUserInfoForSegment segment = new GMConfigUserInfoForSegment();
        segment.setUserId(TrAdSdk.getUserId());//用户id
        segment.setChannel(TrAdSdk.getChannel());//渠道
        segment.setSubChannel(TrAdSdk.getChannel());//子渠道标识
        segment.setAge(25);
        segment.setUserValueGroup(TrAdSdk.getChannel());//用户价值分组

        // Debug output follows TrAdSdk.isOpenLog, and ADN test mode is turned off.
        GMAdConfig config = new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(DeviceUtils.getAppName())
                .setDebug(TrAdSdk.isOpenLog())
                .setPublisherDid(DeviceUtils.getSettingValue())//广告变现渠道报表开发者自定义分配的标识
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(segment)

                        // 穿山甲ADN初始化配置
                .setPangleOption(new GMPangleOption.Builder()
                        .setTitleBarTheme(1)
                        .build())

                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1) //1:透明(无标题栏)  0:普通(标题栏)
                        .setAllowShowNotify(true) //允许直接下载的时候显示通知栏进度条
                        .setAllowShowPageWhenScreenLock(true) //允许落地页跳转之后当前应用锁屏展示落地页
                        .setDirectDownloadNetworkType(4, 3, 5, 6) //允许直接下载的网络状态集合
                        .setIsUseTextureView(true) //使用TextureView播放视频
                        .setNeedClearTaskReset()
                        .setKeywords("") //设置ADN的key值信息
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // Only the OAID is overridden, and it is supplied by TrAdSdk; every other
                    // privacy setting keeps the GMPrivacyConfig behaviour.
                    @Override
                    public String getDevOaid() {
                        return TrAdSdk.getDevOaid();
                    }
                })
                .build();


        return config;
    }

    /**
     * 是否初始化GroMore
     */
    public static boolean isGroMoreInitialized() {
        return initialized;
    }

    public static void resetGroMore() {
        initialized = false;
    }

    /**
     * 初始化GroMore
     */
    public static void initGroMore(String appId) {
        // Does nothing when already initialized or when appId is empty. The flag is set after
        // initialize returns, so an exception leaves it false and propagates to the caller.
        if (!initialized && !TextUtils.isEmpty(appId)) {
            GMMediationAdSdk.initialize(TrAdSdk.getApp(), buildConfig(appId));
            initialized = true;
        }
    }

    /**
     * 保证GroMore已经初始化
     *
     * @return true 已初始化
     */
    public static boolean ensureGroMoreInit() {
        if (!initialized) {
            String appId = TrAdSdk.getGroMoreAppId();
            // 如果AppID为空，返回未初始化
            if (!TextUtils.isEmpty(appId)) {
                // The id is known to be non-empty here, so initGroMore runs and the method returns
                // true.
                initGroMore(appId);
            } else {
                return false;
            }
        }
        return true;
    }
}

/*
 * Decides whether online synthesis may be used right now by combining a mode taken from the shared
 * SynthesizerConfig with the device's active connection. isOnline needs an application context
 * from TtsSessionManager and then refreshes the mode. It writes the config's audio type code into
 * the frontend params as a side effect, then checks the connection type against the mode.
 * setConfig must be given a non-null config beforehand, and any exception along the way yields
 * false.
 */
package com.baidu.tts.fallback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.constants.DatabaseOpenHelper;
import com.baidu.tts.context.TtsSessionManager;
import com.baidu.tts.model.SynthesizerConfig;

public class NetworkChecker {

    public SynthesizerConfig config;
    /**
     * Current mode; it stays null until the first refresh, and after that it is never null again.
     */
    public DatabaseOpenHelper networkType;

    private static short[] encodedShorts = {
            3947, 3919, 3934, 3957, 3922, 3924, 3911, 3922, 3907,
            3905, 3935, 2914, 2886, 2903, 2912, 2881, 2883, 2886,
            2881, 2890, 2941, 2890, 2910, 2906, 2890, 2908, 2907,
            2939, 2886, 2882, 2890, 2880, 2906, 2907, 2837, 2831,
            9053, 8980, 8974, 9008, 8978, 8985, 8984, 9022, 8981,
            8988, 8979, 8986, 8984, 8985, 9031, 9053, 3974, 3978,
            3979, 3979, 3968, 3974, 3985, 3980, 3987, 3980, 3985, 3996
    };

    private static String decode(int offset, int offset2, int offset3) {
        char[] decode = new char[offset2 - offset];

        for(int i = 0; i < offset2 - offset; ++i) {
            decode[i] = (char)(encodedShorts[i + offset] ^ offset3);
        }
        return new String(decode);
    }


    /**
     * Fast means category 2 or 3, so subtype 13 (category 3) passes, while 2 (category 1) and any
     * unlisted subtype (category 0) fail.
     */
    private boolean isFastNetworkSubtype(int networkSubtype) {
        return subtypeCategory(networkSubtype) >= 2;
    }

    /**
     * Groups mobile subtype codes into 1, 2 or 3 following the codes named in the comments below,
     * with 0 for any other code.
     */
    private int subtypeCategory(int networkSubtype) {
        switch (networkSubtype) {
            //  TelephonyManager.NETWORK_TYPE_GPRS
            case 1:
                //  TelephonyManager.NETWORK_TYPE_EDGE
            case 2:
                //  TelephonyManager.NETWORK_TYPE_CDMA
            case 4:
                //  TelephonyManager.NETWORK_TYPE_1xRTT
            case 7:
                //  TelephonyManager.NETWORK_TYPE_IDEN
            case 11:
                return 1;
            case 3:/* NETWORK_TYPE_UMTS*/
            case 5:/* NETWORK_TYPE_EVDO_0*/
            case 6:/* NETWORK_TYPE_EVDO_A*/
            case 8:/* NETWORK_TYPE_HSDPA*/
            case 9:/* NETWORK_TYPE_HSUPA*/
            case 10:/* NETWORK_TYPE_HSPA*/
            case 12:/* NETWORK_TYPE_EVDO_B*/
            case 14:/* NETWORK_TYPE_EHRPD*/
            case 15:/* NETWORK_TYPE_HSPAP*/
                return 2;
            case 13:/* NETWORK_TYPE_LTE*/
                return 3;
        }
        return 0;
    }

    /**
     * 刷新当前模式，返回模式是否有变化。
     */
    private boolean refreshNetworkType() {
        DatabaseOpenHelper newNetworkType = null;

        // The mode is the enum constant whose name equals the config speaker's name; a null config
        // or speaker, or a name with no matching constant, leaves it null.
        try {
            newNetworkType = DatabaseOpenHelper.valueOf(this.config.getSpeaker().name());
        } catch (Exception e) {
            // 保持newNetworkType = null
        }

        // On the first call an unmatched name falls back to DEFAULT, so that call always returns
        // true; later an unmatched name keeps the previous mode and returns false.
        if (this.networkType == null) {
            if (newNetworkType == null) {
                this.networkType = DatabaseOpenHelper.DEFAULT;
            } else {
                this.networkType = newNetworkType;
            }

        } else {
            if (newNetworkType == null) {
                return false;
            }

            if (this.networkType.equals(newNetworkType)) {
                return false;
            }

            this.networkType = newNetworkType;
        }

        return true;
    }

    private boolean isWifiType(int networkType) {
        return (networkType == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 根据当前模式和网络连接状态，判断是否可以使用在线合成。
     */
    public boolean isOnline() {
        String TAG = decode(0, 11, 3878);
        try {
            TtsSessionManager ttsSessionManager = TtsSessionManager.getInstance();
            Context context = ttsSessionManager.getContext();
            if (context == null) {
                return false;
            }

            // The change flag is only logged and does not affect the result.
            boolean physicalSiteChange = refreshNetworkType();

            OnlineSynthesizerEngine.OnlineParams params = config.getFrontendParams();
            // 设置音频格式
            params.setAudioEncoding(config.getAudioType().getCode());

            LoggerProxy.d(TAG, decode(11, 36, 2863) + params.getAudioEncoding() + decode(36, 52, 9085) + physicalSiteChange);

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(decode(52, 64, 4069));
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // Returns false when there is no active network or it is not connected.
            if (info == null || !info.isConnected()) {
                return false;

            } else {
                // 得到网络种类类型
                int type = info.getType();
                int subType = info.getSubtype();
                // DEFAULT behaves like WIFI_ONLY, the two high-speed modes also accept mobile
                // links whose subtype is 3G or faster, and any other mode never allows online
                // synthesis.
                switch (this.networkType) {
                    case DEFAULT:
                    case WIFI_ONLY:
                        // 仅wifi或以太网时可用
                        return isWifiType(type) || type == ConnectivityManager.TYPE_ETHERNET;
                    case HIGH_SPEED_NETWORK:
                    case HIGH_SPEED_MOBILE:
                        // wifi、以太网或3G及以上移动网络时可用
                        return isWifiType(type) || type == ConnectivityManager.TYPE_ETHERNET || isFastNetworkSubtype(subType);
                    default:
                        return false;
                }

            }

        } catch (Exception e) {
            // Failures such as a null config are logged, and the method then returns false below.
            LoggerProxy.d(TAG, "" + e);
        }
        return false;
    }

    public void setConfig(SynthesizerConfig config) {
        this.config = config;
    }
}

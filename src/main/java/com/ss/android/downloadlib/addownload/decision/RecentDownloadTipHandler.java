/*
 * Claims an ad download when the ad was launched very recently, logging an event instead of
 * showing any prompt. Both the on/off switch and the time window come from per-position settings.
 * Returning true makes DownloadTipManager stop at this handler without calling the listener, so
 * nothing in this code resumes that download.
 */
package com.ss.android.downloadlib.addownload.decision;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentDownloadTipHandler implements TipHandler {
    private static short[] encoded = {3409, 3392, 3412, 3410, 3396, 3454, 3406, 3409, 3413, 3400, 3404, 3400, 3410, 3396,
            3454, 3404, 3400, 3410, 3413, 3392, 3402, 3396, 3454, 3394, 3405, 3400, 3394, 3402, 3454, 3400, 3407, 3413,
            3396, 3411, 3415, 3392, 3405, 2911, 2894, 2906, 2908, 2890, 2928, 2880, 2911, 2907, 2886, 2882, 2886, 2908,
            2890, 2928, 2882, 2886, 2908, 2907, 2894, 2884, 2890, 2928, 2892, 2883, 2886, 2892, 2884, 2928, 2886, 2881,
            2907, 2890, 2909, 2905, 2894, 2883, 2928, 2908, 2904, 2886, 2907, 2892, 2887, 9034, 9051, 9039, 9033, 9055,
            9061, 9045, 9034, 9038, 9043, 9047, 9043, 9033, 9055, 9061, 9038, 9027, 9034, 9055, 4009, 4013, 4023, 4016,
            4005, 4015, 4001, 3995, 4007, 4008, 4013, 4007, 4015, 9516, 9533, 9513, 9519, 9529, 9475, 9523, 9516, 9512,
            9525, 9521, 9525, 9519, 9529};

    // Decodes an XOR-obfuscated string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public boolean handle(AdDownloadInfo adInfo, int scriptType, DownloadTipListener listener) {
        if (adInfo == null) return false;

        // Disabled unless the position setting equals 1. The default is 0.
        if (!isSettingEnabled(adInfo.getPosition())) return false;
        long curTime = System.currentTimeMillis();
        long launchTime = adInfo.getLaunchTime();
        // This is the elapsed time since the ad's recorded launch. A launch time later than now
        // gives a negative gap, which counts as recent.
        long intervalTime = curTime - launchTime;
        long recentTimeStamp = getTimeWindowMs(adInfo.getPosition());
        // The window value is compared directly with a millisecond gap and the test is inclusive.
        // With the default 300, a gap of 300 ms matches and 301 ms does not.
        boolean inRecentTime = intervalTime <= recentTimeStamp;
        if (inRecentTime) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt(decode(81, 100, 9018), decode(100, 113, 4036));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Logs the event and returns true without calling listener.proceed. Because dispatch
            // also returns on true, the caller's listener is not invoked for this ad.
            AdEventLogger.getInstance().sendExtraEvent(decode(113, 127, 9564), jsonObject, adInfo);
            return true;
        }

        return false;
    }

    private long getTimeWindowMs(int scriptType) {
        // Read as an int from the position settings and widened to long, with 300 used when the
        // key is absent.
        long timeWindowMs = DownloadSettings.obtain(scriptType).optInt(decode(0, 37, 3361), 300);
        return timeWindowMs;
    }

    private boolean isSettingEnabled(int scriptType) {
        // Only a stored value of exactly 1 turns the check on. Any other value or an absent key
        // leaves it off.
        int valueEnabled = DownloadSettings.obtain(scriptType).optInt(decode(37, 81, 2863), 0);
        boolean isEnabled = valueEnabled == 1 ? true : false;
        return isEnabled;
    }
}

/*
 * Shows and updates ongoing download progress notifications and formats sizes and percentages for
 * their text. showProgressNotification lazily obtains the NotificationManager and the builder map,
 * posts a builder at 0 of 100 and stores it under the id as a string. updateProgress reuses that
 * stored builder, so it does nothing for an id never shown or already cancelled. The manager and
 * map are static and shared by every instance, and cancelAll clears them id by id.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.nornenix.ebook.app.app.AppContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import muguayuedu.xsapps.co.R;

public class NotificationHelper {
    /**
     * Keyed by String.valueOf(id); cancel and updateProgress look entries up the same way.
     */
    public static Map<String, NotificationCompat.Builder> builders;
    public static NotificationManager notificationManager;
    public static NotificationHelper instance;

    private static short[] encodedStrings = {165, 174, 177, 230, 199, 8848, 8859, 8836, 8915, 8952, 5220, 5231, 5232, 5159, 5130, 6740, 8124, 3361, 9574, 9589, 9571, 9563, 9575, 9580, 9573, 9578, 9578, 9569, 9576, 8435, 8416, 8438, 8398, 8434, 8441, 8432, 8447, 8447, 8436, 8445, 8386, 8401, 8391, 8447, 8387, 8392, 8385, 8398, 8398, 8389, 8396, 8447, 8398, 8385, 8397, 8389, 3799, 3798, 3789, 3792, 3807, 3792, 3802, 3800, 3789, 3792, 3798, 3799, 4058, 4041, 4063, 4071, 4059, 4048, 4057, 4054, 4054, 4061, 4052};

    /**
     * Returns the values from index i up to but not including i1 of encodedStrings, each XORed
     * with i2.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] result = new char[i1 - i];
        for (int j = 0; j < i1 - i; j++) {
            result[j] = (char) (encodedStrings[i + j] ^ i2);
        }
        return new String(result);
    }

    /**
     * 格式化文件大小
     */
    public static String formatSize(long len) {
        // At 1 GiB and above the GiB divisor is used, above 1 MiB the MiB one, above 1 KiB the KiB
        // one, otherwise the raw count plus a suffix. Exactly 1048576 fails the MiB test and is
        // formatted from 1024.0 in the KiB branch; 1536 is formatted from 1.5.
        if (len >= 1073741824) {
            return String.format(decodeString(0, 5, 128), len * 1.0 / (1024 * 1024 * 1024));
        }
        if (len > 1024 * 1024) {
            return String.format(decodeString(5, 10, 8885), len * 1.0 / (1024 * 1024));
        } else if (len > 1024) {
            return String.format(decodeString(10, 15, 5185), len * 1.0 / (1024));
        }
        return len + decodeString(15, 16, 6678);
    }

    public static NotificationHelper getInstance() {
        // Created on the first call; later calls return the same instance.
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                instance = new NotificationHelper();
            }
        }
        return instance;
    }

    /**
     * 格式化百分比
     * @param length 总长度
     * @param progress 当前进度
     */
    public static String formatPercent(long length, float progress) {
        String cutMarker = decodeString(16, 17, 8082);
        // Negative inputs, or progress beyond length, give an empty string.
        if (length < 0 || progress < 0 || length < progress) return "";
        double floatPercent = progress * 100.0;
        String progressPercent = "";
        try {
            // Divides progress times 100 by length at two decimals, rounding half up: length 200
            // and progress 50 give 25.00 before the cut. Length 0 with progress 0 throws on
            // division; the catch leaves the text empty, so only the suffix is returned.
            progressPercent = new BigDecimal("" + floatPercent).divide(new BigDecimal("" + (double) length), 2, BigDecimal.ROUND_HALF_UP).toString();
            int markerIndex = progressPercent.indexOf(cutMarker);
            // Cuts at the first marker character, but only when it is not at index 0.
            if (markerIndex > 0) {
                progressPercent = progressPercent.substring(0, progressPercent.indexOf(cutMarker));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progressPercent + decodeString(17, 18, 3332);
    }

    public void cancelAll() {
        if (builders != null) {
            // 复制一份 key 再遍历, cancel 会从 builders 中移除条目
            for (String key : new ArrayList<>(builders.keySet())) {
                cancel(Integer.parseInt(key));
            }
            try {
                // This sits inside the builders null check, so the channel is deleted only once a
                // progress notification has been shown.
                if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.deleteNotificationChannel(decodeString(18, 29, 9476));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancel(int id) {
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
        if (builders != null) {
            builders.remove(String.valueOf(id));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void createChannel() {
        // Registered at low importance with vibration and sound off; the HIGH value given to the
        // constructor is replaced before registration.
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = decodeString(29, 40, 8337);
            String channelName = decodeString(40, 56, 8352);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 显示带进度条的通知
     */
    public void showProgressNotification(Context context, int id, String title) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(decodeString(56, 68, 3769));
        }
        if (builders == null) {
            builders = new HashMap<>();
        }

        // Starts at 0 of 100, ongoing, with a ticker made of a string resource followed by the
        // title.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setWhen(System.currentTimeMillis())
                .setVibrate(null)
                .setSound(null)
                .setLights(0, 0, 0)
                .setOngoing(true)
                .setTicker(AppUtils2.getStringRes(R.string.fl) + title)
                .setProgress(100, 0, false);

        // On O and later the channel is created and assigned before notify, so the builder names a
        // channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            builder.setChannelId(decodeString(68, 79, 4024));
        }
        if (notificationManager != null) {
            notificationManager.notify(id, builder.build());
        }
        if (builders != null) {
            // Stored so updateProgress can change it; a later call with the same id replaces the
            // earlier builder.
            builders.put(String.valueOf(id), builder);
        }
    }

    public void updateProgress(int id, int contentLength, int progress) {
        if (notificationManager != null) {
            NotificationCompat.Builder builder = builders.get(String.valueOf(id));
            if (builder == null) {
                return;
            }
            // The bar's maximum becomes contentLength, replacing the initial 100; the text
            // combines the percent and formatSize of progress through a string resource.
            String percent = formatPercent(contentLength, progress);
            builder.setProgress(contentLength, progress, false);

            String progressStr = AppContext.getInstance().getString(R.string.fx, percent, formatSize(progress));
            builder.setContentText(progressStr);
            notificationManager.notify(id, builder.build());
        }
    }
}

package com.ss.android.socialbase.downloader.chunk;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class DownloadSettings {

    private static short[] encoded = {1099, 1111, 1101, 1114, 1118, 1115, 1120, 1116, 1104, 1098, 1105, 1099, 4533, 4530, 4524, 4511, 4514, 4513, 4524, 4513, 4526, 4515, 4517, 200, 223, 204, 204, 207, 216, 245, 201, 197, 223, 196, 222, 4855, 4832, 4851, 4851, 4848, 4839, 4810, 4838, 4860, 4847, 4848, 744, 766, 764, 758, 766, 757, 751, 708, 758, 756, 767, 766, 4098, 4116, 4118, 4124, 4116, 4127, 4101, 4142, 4124, 4120, 4127, 4142, 4122, 4115, 7190, 7168, 7170, 7176, 7168, 7179, 7185, 7226, 7176, 7180, 7179, 7226, 7180, 7179, 7180, 7185, 7226, 7176, 7175, 16, 6, 4, 14, 6, 13, 23, 60, 14, 2, 27, 60, 8, 1, 365, 353, 352, 352, 363, 365, 378, 337, 378, 359, 355, 363, 353, 379, 378, 2211, 2228, 2224, 2229, 2190, 2213, 2232, 2236, 2228, 2238, 2212, 2213, 7805, 7780, 7755, 7783, 7776, 7782, 7797, 7776, 7793, 7795, 7789, 2701, 2689, 2697, 2702, 2751, 2706, 2689, 2708, 2697, 2703, 6471, 6484, 6465, 6492, 6490, 6506, 6470, 6480, 6482, 6488, 6480, 6491, 6465, 3211, 3220, 3220, 3209, 3236, 3208, 3211, 3230, 3230, 3231, 3236, 3209, 3226, 3215, 3218, 3220};
    public final JSONObject json;
    public int connectionCount;

    // 对混淆字符串做异或解码
    private static String decode(int from, int to, int key) {
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (encoded[from + i] ^ key);
        }
        return new String(chars);
    }

    public DownloadSettings(JSONObject json) {
        this.json = json;
    }

    @NonNull
    public static DownloadSettings fromJson(@NonNull JSONObject json) {
        return new DownloadSettings(json);
    }

    /**
     * 根据配置和传入的数量, 取得下载线程数(最多16个)
     */
    private int resolveConnectionCount(int count) {
        // Example: with default settings c is 4 and the mode is 2, so 4 is returned for any
        // requested count; with mode 1 and a request of 2, the result is 2.
        int c = json.optInt(decode(0, 12, 1087), 4);
        if (c > 16) {
            c = 16;
        }
        if (c <= 0) {
            // When the configured count is zero or negative, the caller's count is returned as
            // given if the mode is above zero, and 1 otherwise.
            return getConnectionMode() > 0 ? count : 1;
        } else if (getConnectionMode() == 1) {
            return Math.min(c, count);
        } else {
            return c;
        }
    }

    /**
     * 连接模式, 大于0时为多连接
     */
    private int getConnectionMode() {
        // Mode 1 counts as both single and multi connection, because isMultiConnection only checks
        // for a value above zero.
        return json.optInt(decode(12, 23, 4544), 2);
    }

    public int getConnectionCount() {
        return connectionCount;
    }

    public void setConnectionCount(int count) {
        connectionCount = resolveConnectionCount(count);
    }

    public boolean isMultiConnection() {
        return getConnectionMode() > 0;
    }

    public boolean isStrictUrlSwitch() {
        return json.optInt("strict_url_switch", 0) == 1;
    }

    public boolean isSingleConnection() {
        return getConnectionMode() == 1;
    }

    public int getBufferSize() {
        return json.optInt(decode(23, 35, 170), 512);
    }

    public int getReadBufferSize() {
        return json.optInt(decode(35, 46, 4757), 8 * 1024);
    }

    /**
     * 是否跳过预分配
     */
    public boolean isPreallocDisabled() {
        // True only when the stored value is exactly 0; the default of 1 gives false.
        return json.optInt(decode(46, 58, 667), 1) == 0 ? true : false;
    }

    /**
     * 最小分块尺寸，至少64 KB
     */
    public long getMinChunkSize() {
        // The value is in kilobytes. The default of 512 gives 524288 bytes, while 32 would give
        // 32768, which is raised to the 65536 floor.
        long chunkSize = 1024L * json.optInt(decode(58, 72, 4209), 512);
        if (chunkSize < 64 * 1024) {
            chunkSize = 64 * 1024;
        }
        return chunkSize;
    }

    public long getMinSliceSize() {
        // The value is in megabytes. The default of 10 gives 10 MB, and anything under 5 is raised
        // to 5 MB.
        long sliceSize = 1024L * 1024L * json.optInt(decode(72, 91, 7269), 10);
        if (sliceSize < 5 * 1024L * 1024L) {
            sliceSize = 5 * 1024L * 1024L;
        }
        return sliceSize;
    }

    public long getMaxChunkSize() {
        // The default of 0 yields 0, which is below the minimum chunk size, so -1 is returned. A
        // value of 1 gives 1048576, which is kept as long as the minimum chunk size is at or below
        // it.
        long chunkSize = 1024L * 1024L * json.optInt(decode(91, 105, 99), 0);
        if (chunkSize < getMinChunkSize()) {
            chunkSize = -1;
        }
        return chunkSize;
    }

    /**
     * 线程重试延时，不足2s时返回-1
     */
    public long getRetryDelay() {
        long result = json.optInt(decode(105, 120, 270), -1);
        if (result < 2000) {
            result = -1;
        }
        return result;
    }

    /**
     * 响应时限，不足4s时返回-1
     */
    public long getRetryTimeout() {
        long timeout = json.optInt(decode(120, 132, 2257), -1);
        if (timeout < 4000) {
            timeout = -1;
        }
        return timeout;
    }

    public int getRetryCount() {
        return json.optInt(decode(132, 143, 7700), 0);
    }

    public float getThrottleRatio() {
        return (float) json.optDouble(decode(143, 153, 2784), 0);
    }

    public int getPriority() {
        return json.optInt(decode(153, 166, 6453), 0);
    }

    /**
     * 取样率配置, 限定在0到1之间
     */
    public float getSampleRate() {
        float rate = (float) json.optDouble(decode(166, 182, 3323), 0);
        // Clamped into 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        rate = Math.max(0, rate);
        rate = Math.min(1, rate);
        return rate;
    }

}

/*
 * Handles a network failure of the config request on the callback's behalf. It logs the
 * IOException message, asks the reporter to retry, clears the running flag, and writes source 0
 * and result -2 into the shared arrays. It reports the timing once per process, guarded by the
 * reporter's static initialized flag.
 */
package app.core.ads.config.settings;

import app.ads.report.AdEventReporter;

import com.bytedance.msdk.adapter.util.Logger;

import java.io.IOException;

/**
 * 配置请求网络错误处理任务
 *
 * - 记录错误并触发重试
 * - 标记拉取结束和请求失败
 * - 上报配置请求结果
 */
public class ConfigErrorTask implements Runnable {

    // 编码后的字符串数据，由 decode 按区间和密钥还原
    private static short[] ENCODED = {-26234, -26234, -26234, -26234, -6406, -6281, 3250, 4676, 26279, -346, -13558, -12349,
            -949, -12954, -14529, 26279, -7258, -12891, -10575, -14922, 4734, 2150, -997, -1182, -13699, 2278, -6459,
            -26234, -26234, -26234, -26234, 26279, -26152, -26162, -26145, -26145, -26174, -26171, -26164, -26229,
            -26151, -26162, -26150, -26146, -26162, -26152, -26145, -26229, -26163, -26166, -26174, -26169, -26162,
            -26161, -26235, -26235, -26235, -24492, -24477, -24468, -24492, -24478, -24461, -24461, -24466, -24471,
            -24480, -24460, -24497, -24478, -24469, -24457, -24478, -24459, -21696, -21696, -21696, -21696, -11204,
            -10831, 15988, 8322, 21601, 15008, -12579, -13916, -1861, 14880, -11261, -3492, 9800, -21696, -21696,
            -21696, -21696, 21601, -21677, -21677, -21677, -21677, -21677, -21683, -21729, -21752, -21735, -21729,
            -21740, -21727, -21758, -21748, -21751, -21698, -21752, -21735, -21735, -21756, -21757, -21750, -21719,
            -21748, -21735, -21748};

    public final ConfigRequestCallback callback;
    public final IOException exception;

    /**
     * Same XOR scheme as the reporter: each short in ENCODED from start up to end is XOR-ed with
     * key, and decode(57, 74, k) yields 17 characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConfigErrorTask(ConfigRequestCallback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        // Appends the exception message to a fixed prefix. A null message is appended as the text
        // null.
        String errorMsg = decode(0, 57, -26197) + exception.getMessage();
        final String TAG = decode(57, 74, -24569);
        // 记录错误日志
        Logger.e(TAG, errorMsg);
        try {
            // retryFetch may submit a new fetch at once, or schedule one ten minutes ahead after
            // three failed retries. Exceptions it throws are ignored, and the code below still
            // runs.
            AdapterConfigReporter.retryFetchFor(callback.reporter);
            Logger.e(TAG, decode(74, 122, -21651));
        } catch (Throwable ignored) {
            // 重试发生异常，忽略
        }
        // 标记拉取结束
        AdapterConfigReporter.getRunningFlag(callback.reporter).set(false);
        // 标记配置拉取失败
        callback.sourceFlag[0] = 0;
        // -2 marks a transport error, set apart from HTTP status codes and the server codes 20000
        // and 30004 used by ConfigResponseTask.
        callback.resultCode[0] = -2;

        // Only the first finished request in the process reports its timing. Later failures change
        // the arrays but send nothing.
        if (!AdapterConfigReporter.isInitialized()) {
            AdapterConfigReporter.setInitialized(true);
            // 上报请求结果
            AdEventReporter.reportBidTiming(callback.sourceFlag[0], callback.resultCode[0], System.currentTimeMillis() - callback.startTime, callback.debugMode);

        }
    }
}

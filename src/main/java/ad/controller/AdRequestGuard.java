/*
 * Reports four fixed failure kinds to an AdListener, each with its own error code and message, and
 * logs the same message even when the listener is null. It also throttles requests per posId.
 * checkRateLimit keeps a last-request timestamp and a request counter in KeyValueStore and returns
 * true when the request must be skipped. posId is part of both store keys, so it must be set
 * before checkRateLimit is called.
 */
package ad.controller;

import ad.callback2.AdListener;

/**
 * 广告请求相关限制控制
 */
public abstract class AdRequestGuard {
    /**
     * The four error messages, the separator and two key suffixes are slices of this table, each
     * decoded with its own key.
     */
    private static short[] encodedChars = {6437, 6439, 6448, 6445, 6450, 6445, 6448, 6461, 31570, -26303, 18482, 17095, 19078, 31796, 22398, 25406, 3724, 3725, 3778, 3723, 3724, 3723, 3734, -3602, 3730, 3726, 3719, 3715, 3729, 3719, 3778, 3713, 3722, 3719, 3713, 3721, 3788, 3788, 3788, 30274, 32234, 26034, 25663, 27898, 26450, 25125, 21099, 21346, -28394, 30431, 58, 63, 15, 34, 43, 62, 3388, 8372, 8369, 8362, 8358, 8353, 8359, 8372, 8353, 8368, 8370, 8364, 8362, 8353, 8364, 8357, 8368, 8362, 8359, 8368, 8356, 8362, 8380, 8379, 8353, 8368, 8359, 8355, 8372, 8377, 8362, 8382, 8368, 8364, 7402, 7407, 7412, 7416, 7423, 7417, 7402, 7423, 7406, 7404, 7410, 7412, 7423, 7410, 7419, 7406, 7412, 7417, 7406, 7418, 7412, 7407, 7402, 7410, 7412, 7398, 7402, 7411, 7412, 7392, 7406, 7410};
    /**
     * A null value still builds keys in checkRateLimit, where string concatenation turns it into
     * the text null.
     */
    public String posId; // 当前广告位id

    /**
     * XORs entries start (inclusive) to end (exclusive) with key to rebuild one message or key
     * part.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < (end - start); index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public void reportUnfilled(AdListener listener) {
        String msg = decodeChars(0, 16, 6468);
        if (listener != null) {
            // Code 83002; the other report methods follow the same pattern with 83000, 83004 and
            // 83001.
            listener.onError(83002, msg);
        }
        AdLog.log(msg);
    }

    public void reportTimeout(AdListener listener) {
        String msg = decodeChars(16, 39, 3810);
        if (listener != null) {
            listener.onError(83000, msg);
        }
        AdLog.log(msg);
    }

    public void reportInvalid(AdListener listener) {
        String msg = decodeChars(39, 43, 6883);
        if (listener != null) {
            listener.onError(83004, msg);
        }
        AdLog.log(msg);
    }

    public void reportNoConfig(AdListener listener) {
        String msg = decodeChars(43, 56, 91);
        if (listener != null) {
            listener.onError(83001, msg);
        }
        AdLog.log(msg);
    }

    /**
     * 间隔多长时间加载一次，小于1000按秒计，否则按毫秒计，为0 不限制
     * 每天最多拉取几次 为0 不限制 单位 次
     */
    public boolean checkRateLimit(int loadInterval, int maxLoadCount, AdListener callback) {
        // One-character separator joining the parts of both store keys.
        String separator = decodeChars(56, 57, 3359);
        if (loadInterval != 0) {
            // 小于1000时视为秒，换算成毫秒
            if (loadInterval < 1000) {
                // For example 30 becomes 30000 ms, while 1500 stays 1500 ms; exactly 1000 is
                // already taken as milliseconds.
                loadInterval *= 1000;
            }
            // This key contains no time part, so the interval is enforced across formatNow values.
            String key = this.posId + separator + decodeChars(57, 90, 8437);
            // 过滤掉重复的请求
            long now = System.currentTimeMillis();
            long last = KeyValueStore.getLong(key, 0);
            // With an interval of 30000 and a last request 10000 ms ago, the request is refused.
            // Math.abs makes a stored time in the future count too. A refusal does not update the
            // stored time, so the window runs from the last request that was allowed.
            if (Math.abs(now - last) < loadInterval) {
                if (callback != null) callback.onAdStart();
                return true;
            }
            // Only requests that pass the interval check are recorded.
            KeyValueStore.putLong(key, now);
        }
        if (maxLoadCount != 0) {
            // 每天最多拉取几次 不限制传0
            String key = DeviceUtils.formatNow() + separator + this.posId + separator + decodeChars(90, 122, 7339);
            int count = KeyValueStore.getInt(key, 0);
            // With maxLoadCount 3, the first three calls see 0, 1 and 2, pass, and store 1, 2 and
            // 3; the fourth sees 3 and is refused. By then the interval timestamp has already been
            // updated.
            if (count >= maxLoadCount) {
                if (callback != null) callback.onAdFinish();
                return true;
            } else {
                KeyValueStore.putInt(key, count + 1);
            }
        }
        // False tells the caller to go ahead with the request.
        return false;
    }
}

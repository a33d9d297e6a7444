/*
 * Handles a completed config response. It lowercases the response headers, records the HTTP
 * status, and reads a strategy value from the body to choose how to unwrap the payload. Then it
 * checks a header-based signature before saving a token, and branches on the server code. Code
 * 30004 applies an expiry and stops, code 20000 marks success and hands the config to the
 * provider, and any other result, parse failure or missing body triggers retryFetch. The first
 * finished request in the process reports its timing through the static initialized flag.
 */
package app.core.ads.config.settings;

import android.text.TextUtils;

import app.settings.SdkContext;
import app.ads.report.AdEventReporter;
import mediation.sdk.core.util.AesCipher;
import mediation.sdk.core.util.AppUtils;
import mediation.sdk.core.util.EncodedConstants;
import app.identity.DeviceIdManager;
import sdk.component.network.core.base.http.HttpResponse2;

import com.bytedance.msdk.adapter.util.Logger;

import java.util.Map;

import org.json.JSONObject;

/**
 * 配置响应处理任务
 *
 * - 解析服务端响应，按响应中的策略解密配置数据
 * - 校验响应头中的签名，通过后保存 Token
 * - 按错误码更新拉取状态，失败时触发重试
 * - 统一上报配置请求结果
 */
public class ConfigResponseTask implements Runnable {

    // 编码后的字符串数据，由 decode 按区间和密钥还原
    private static short[] ENCODED = {-20334, -20315, -20310, -20334, -20316, -20299, -20299, -20312, -20305, -20314, -20302,
            -20343, -20316, -20307, -20303, -20316, -20301, -19753, -19755, -19774, -19745, -19776, -19757, -19813,
            -19755, -19751, -19752, -19774, -19772, -19751, -19750, -20226, -20231, -19609, -19612, -19613, -21498,
            -21476, -21483, -21491, -21504, -21481, -19137, -19145, -19167, -19167, -19149, -19147, -19145, -16766,
            -16766, -16766, -16766, -16766, -16740, -16689, -16679, -16696, -16696, -16683, -16686, -16677, -16740,
            -16680, -16675, -16696, -16675, -16740, -16679, -16690, -16690, -16685, -16690, -16762, -16740, -17415,
            -17425, -17410, -17410, -17437, -17436, -17427, -17494, -17426, -17429, -17410, -17429, -17494, -17488,
            -17494, -20781, -20795, -20780, -20780, -20791, -20786, -20793, -20864, -20796, -20799, -20780, -20799,
            -20864, -20795, -20782, -20782, -20785, -20782, -20838, -20864, -19105, -19112, -19123, -19112, -19127,
            -19085, -19121, -19133, -19128, -19127, -22937, -22928, -22943, -22937, -22932, -22951, -22918, -22924,
            -22927, -22970, -22928, -22943, -22943, -22916, -22917, -22926, -22959, -22924, -22943, -22924, -22987,
            -22993, -22987, 12278, -557, 13068, 11770, -15357, 9744, 12278, -15995, 13068, 11770, 22799, -22938, -22943,
            -22924, -22943, -22928, -22954, -22918, -22927, -22928, -23000, 24465, -24336, -24338, -24326, -24416,
            -24850, -24850, -24850, -24850, -1014, -13035, 3982, -7763, -14350, 5094, 25039, -14350, 5094, -12964,
            -14301, -13012, 7742, -12039, -405, -6073, -16297, -5141, -24950, -24953, -14680, -12454, 3034, 5420, -811,
            5414, -16297, -5141, -13845, -16208, -13005, -1559, 3982, -7763, -16196, -13687, -11890, 25039, 5428, -405,
            -2557, -1754, -6085, -12368, 3982, -7763, 25039, -2656, -13845, -15650, 5398, 3854, -1165, -1014, -13035,
            -12050, -24850, -24850, -24850, -24911, -24922, -24910, -24906, -24922, -24912, -24905, -24861, -24928,
            -24916, -24915, -24923, -24918, -24924, -24861, -24923, -24926, -24918, -24913, -24922, -24921, -24851,
            -24851, -24851, -24911, -24922, -24912, -24909, -24916, -24915, -24912, -24922, -24861, -24918, -24912,
            -24861, -24918, -24915, -24907, -24926, -24913, -24918, -24921, -21234, -21234, -21234, -21234, 15598,
            -14189, -12310, -267, 15470, -11699, -3054, 8198, 21039, -3054, 8198, -324, -1085, -308, 11742, -7399,
            -12917, -9305, -3145, -10229, -21142, -21145, -2744, -838, 14394, 9932, -12491, 9926, -3145, -10229, -1525,
            -3248, -301, -13815, 15470, -11699, -3236, -1687, -7570, 21039, 9940, -12917, -14877, -13626, -9253, -944,
            15470, -11699, 21039, -14784, -1525, -3778, 9974, 15598, -14189, -12310, -267, -7410, -21234, -21234,
            -21234, -21167, -21178, -21166, -21162, -21178, -21168, -21161, -21245, -21184, -21172, -21171, -21179,
            -21174, -21180, -21245, -21179, -21182, -21174, -21169, -21178, -21177, -21235, -21235, -21235, -21167,
            -21178, -21168, -21165, -21172, -21171, -21168, -21178, -21245, -21174, -21168, -21245, -21174, -21171,
            -21163, -21182, -21169, -21174, -21177, -21245, -21219, -21219, -21219, -21219, -21245, -21167, -21178,
            -21161, -21167, -21158, -21137, -21172, -21182, -21177, -21136, -21178, -21161, -21161, -21174, -21171,
            -21180, -21145, -21182, -21161, -21182};

    public final ConfigRequestCallback callback;
    public final HttpResponse2 response;

    /**
     * Same XOR scheme as in the other two classes. The result has end - start characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConfigResponseTask(ConfigRequestCallback callback, HttpResponse2 response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        final String TAG = decode(0, 17, -20287);
        // A missing response or body skips straight to the retry path at the bottom of run().
        if (response != null && response.getBody() != null) {
            try {
                Map<String, String> headers = response.getHeaders();
                // Header names are lowercased first, so the lookups below match regardless of
                // case. With no headers the map is null, and all three values stay null.
                Map normalizedHeaders = AdapterConfigReporter.normalizeKeys(callback.reporter, headers);
                String payload = null;
                String signHeader = null;
                String encryptFlag = null;
                String token = null;
                if (normalizedHeaders != null) {
                    signHeader = (String) normalizedHeaders.get(decode(17, 31, -19786));
                    encryptFlag = (String) normalizedHeaders.get(decode(31, 33, -20342));
                    token = (String) normalizedHeaders.get(decode(33, 36, -19689));
                }

                // 记录 HTTP 响应状态码
                callback.resultCode[0] = response.getStatusCode();

                // 解析响应 JSON
                JSONObject json = new JSONObject(response.getBody());
                // 获取加密策略标识
                int strategy = json.optInt(decode(36, 42, -21403), -1);
                // Debug logging is applied from the outer JSON, before any decryption replaces it.
                AdapterConfigReporter.applyDebugConfig(callback.reporter, json);
                // The same key names the wrapped payload in the outer JSON and is read again later
                // as the config text.
                final String PAYLOAD_KEY = decode(42, 49, -19118);
                // 根据加密策略解密配置数据
                if (strategy == 2) {
                    // 解密
                    payload = AppUtils.decrypt(json.optString(PAYLOAD_KEY));
                    // If decryption yields nothing, or the decrypted text fails to parse, json
                    // stays the outer response object.
                    if (!TextUtils.isEmpty(payload)) {
                        try {
                            // 重新解析解密后的 JSON
                            json = new JSONObject(payload);
                        } catch (Throwable parseError) {
                            // A parse failure is only logged here, so processing continues with
                            // the outer JSON.
                            Logger.d(TAG, decode(49, 75, -16708) + parseError.toString());
                        }
                    }
                } else if (strategy == 1) {
                    // AES 解密
                    payload = AesCipher.decrypt(json.optString(PAYLOAD_KEY), EncodedConstants.decodeConstant());
                    // Uses AES with a key from EncodedConstants. Failures are handled as in
                    // strategy 2.
                    if (!TextUtils.isEmpty(payload)) {
                        try {
                            Logger.d(TAG, decode(75, 90, -17526) + payload.toString());
                            // 重新解析解密后的 JSON
                            json = new JSONObject(payload);
                        } catch (Throwable parseError) {
                            // As above, a failure leaves json as the outer object.
                            Logger.d(TAG, decode(90, 110, -20832), parseError);
                        }
                    }
                } else if (strategy == 0) {
                    // 不加密
                    payload = json.optString(PAYLOAD_KEY);
                    // With no encryption, a payload that is not valid JSON throws here. The outer
                    // catch then triggers a retry. Any other strategy value, including the default
                    // -1, leaves json and payload untouched, and payload stays null.
                    json = new JSONObject(payload);
                }
                // 验证响应签名
                String expectedSign = DeviceIdManager.md5(payload + signHeader + encryptFlag);
                // The expected value is the MD5 of payload, sign header and encrypt flag joined as
                // strings. Null parts join as the text null. The token header is compared ignoring
                // case, and only a match saves the sign header as the new token.
                if (!TextUtils.isEmpty(expectedSign) && expectedSign.equalsIgnoreCase(token)) {
                    // 保存 Token
                    SdkContext.getIdentity().saveToken(signHeader);
                }
                // The server code is read from json, which is the decrypted config when unwrapping
                // succeeded and the outer response otherwise. A missing code reads as 0.
                final String CODE_KEY = decode(110, 120, -19156);
                // 解析 JSON 获取错误码
                int errorCode = json.optInt(CODE_KEY);

                // Kept only for the failure log below.
                String configJson = json.optString(PAYLOAD_KEY);
                // Replaces the HTTP status recorded earlier with the server's success code, so the
                // report carries 20000 instead of the HTTP code.
                if (errorCode == 20000) {
                    callback.resultCode[0] = 20000;
                }
                // 30004 is handled apart from success: running is cleared, pending retries are
                // cancelled and the provider applies an expiry from the JSON. disabled is not set,
                // and onConfigResponse is not called.
                if (errorCode == 30004) {
                    callback.resultCode[0] = 30004;

                    // 标记拉取结束
                    AdapterConfigReporter.getRunningFlag(callback.reporter).set(false);
                    // 移除待执行的重试消息
                    AdapterConfigReporter.getHandler(callback.reporter).removeMessages(1);
                    // 通知回调处理该响应
                    AdapterConfigReporter.getAppInfoProvider(callback.reporter).applyExpireTime(json);
                    // This branch reports by itself and returns, so the shared report below runs
                    // only for the other outcomes.
                    if (!AdapterConfigReporter.isInitialized()) {
                        AdapterConfigReporter.setInitialized(true);
                        // 上报请求结果
                        AdEventReporter.reportBidTiming(callback.sourceFlag[0], callback.resultCode[0], System.currentTimeMillis() - callback.startTime, callback.debugMode);
                    }
                    // Returning here skips both the retry and the common report after the try
                    // block.
                    return;
                } else if (errorCode == 20000 && !TextUtils.isEmpty(json.toString())) {
                    // 标记从服务器获取配置成功
                    callback.sourceFlag[0] = 1;
                    callback.resultCode[0] = 20000;
                    AdapterConfigReporter.getHandler(callback.reporter).removeMessages(1);
                    AdapterConfigReporter.getDisabledFlag(callback.reporter).set(true);
                    AdapterConfigReporter.getAppInfoProvider(callback.reporter).onConfigResponse(json);
                    // Success sets disabled, so later fetch and handler calls are skipped until
                    // isCacheExpired finds the next-update time has passed.
                    AdapterConfigReporter.getRunningFlag(callback.reporter).set(false);
                } else {
                    // 配置请求失败，重试
                    AdapterConfigReporter.retryFetchFor(callback.reporter);
                    // Any other code, 0 included, logs the code and config text after retryFetch
                    // has cleared running and possibly started a new fetch.
                    Logger.i(TAG, decode(120, 164, -23019) + errorCode + decode(164, 169, -24419) + configJson);
                }
            } catch (Throwable e) {
                // Any exception in parsing, verification or the provider callbacks leads to a
                // retry. The HTTP status already written stays in resultCode for the report.
                try {
                    AdapterConfigReporter.retryFetchFor(callback.reporter);
                } catch (Throwable ignored) {
                }
            }

            // Covers success, failed codes and exceptions. Only the first finished request in the
            // process reports.
            if (!AdapterConfigReporter.isInitialized()) {
                AdapterConfigReporter.setInitialized(true);
                // 上报请求结果
                AdEventReporter.reportBidTiming(callback.sourceFlag[0], callback.resultCode[0], System.currentTimeMillis() - callback.startTime, callback.debugMode);
            }
            // The bottom of run() is reached only when the response or its body is missing.
            return;
        }

        // 响应为空或响应体为空
        Logger.e(TAG, decode(169, 275, -24893));
        // With no body, resultCode and sourceFlag keep their initial 0, and the report below
        // carries 0 for both.
        try {
            // 重试配置拉取
            AdapterConfigReporter.retryFetchFor(callback.reporter);
            Logger.i(TAG, decode(275, 409, -21213));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // Same one-time guard as the other outcomes, so a missing body counts as the first result
        // only if nothing has reported before.
        if (!AdapterConfigReporter.isInitialized()) {
            AdapterConfigReporter.setInitialized(true);
            // 上报请求结果
            AdEventReporter.reportBidTiming(callback.sourceFlag[0], callback.resultCode[0], System.currentTimeMillis() - callback.startTime, callback.debugMode);
        }
    }
}

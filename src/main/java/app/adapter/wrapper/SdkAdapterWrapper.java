/*
 * Supplies an SDK callback with stored key-value data, permission names, version and channel
 * values and a device id, backed by a PrefStore opened under a decoded store name. Strings are
 * XOR-decoded from one short array on each call.
 */
package app.adapter.wrapper;

import android.content.Context;
import android.location.Address;

import mediation.sdk.core.util.DeviceIds;
import mediation.sdk.core.util.PrefStore;
import app.location.upload.Callback;
import shared.sdk.config.build.SdkConstants;

import java.util.Map;

/**
 * SDK 适配器包装类
 * 实现 SDK 回调接口
 */
public class SdkAdapterWrapper implements Callback {

    /**
     * 字符串解密算法
     * @param start 起始索引
     * @param end 结束索引
     * @param key 解密密钥
     * @return 解密后的字符串
     */
    private static String decrypt(int start, int end, int key) {
        // XORs each short in [start, end) with key; the ranges used here, 0-24, 24-38, 38-54,
        // 54-67, 67-74 and 74-78, are consecutive and each call uses its own key.
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char)(encodedChars[start + i] ^ key);
        }
        return new String(result);
    }

    // 加密字符串数据
    private static short[] encodedChars = {1460, 1463, 1432, 1450, 1458, 1451, 1459, 1454, 1432, 1459, 1459, 1450,
            1446, 1443, 1449, 1442, 1459, 1432, 1444, 1448, 1449, 1441, 1454, 1440, 79, 70, 5, 95, 68, 94, 95, 66, 74,
            68, 5, 72, 68, 70, 7329, 7336, 7403, 7335, 7356, 7345, 7328, 7329, 7332, 7339, 7334, 7328, 7403, 7334,
            7338, 7336, 3196, 3189, 3126, 3176, 3179, 3180, 3193, 3180, 3176, 3126, 3195, 3191, 3189, 6805, 6810, 6800,
            6790, 6811, 6813, 6800, 8490, 8500, 8483, 8492};

    /**
     * Bound to the decoded store name at construction; every read and write in this class goes
     * through it.
     */
    public final PrefStore prefs;
    public Context context;
    public String sdkName;

    /**
     * 构造方法
     * @param context 应用上下文
     */
    public SdkAdapterWrapper(Context context) {
        this.sdkName = decrypt(0, 24, 0x5c7);
        // context must be assigned before prefs, because getContext() on the next line reads this
        // field; swapping the two lines would pass null to PrefStore.getInstance.
        this.context = context;
        this.prefs = PrefStore.getInstance(sdkName, getContext());
    }

    /**
     * 获取最后已知位置
     */
    @Override
    public Address getLastLocation(Context context) {
        // Always null, so callers get no location from this wrapper.
        return null; // 不支持位置服务，直接返回 null
    }

    /**
     * 获取存储的字符串
     */
    @Override
    public String getString(Context context, String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * 保存数据集合
     */
    @Override
    public void saveAll(Context context, Map<String, ?> data) {
        // A null map is ignored; each value is written by its runtime type, and other types such
        // as Double, null or collections are skipped without error.
        if (data != null) {
            // Any Throwable from a write ends the loop and is swallowed, so later entries are not
            // written and the caller sees no failure.
            try {
                for (Map.Entry<String, ?> entry : data.entrySet()) {
                    Object value = entry.getValue();

                    if (value instanceof Integer) {
                        prefs.putInt2(entry.getKey(), ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        prefs.putLong2(entry.getKey(), ((Long) value).longValue());
                    } else if (value instanceof Float) {
                        prefs.putFloat2(entry.getKey(), ((Float) value).floatValue());
                    } else if (value instanceof Boolean) {
                        prefs.putBoolean2(entry.getKey(), ((Boolean) value).booleanValue());
                    } else if (value instanceof String) {
                        prefs.putString2(entry.getKey(), (String) value);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 获取权限列表
     */
    @Override
    public String[] getPermissions() {
        // The three permission names are decoded on every call from ranges of 14, 16 and 13
        // characters, each with a different key.
        String perm1 = decrypt(24, 38, 0x2b);

        return new String[]{
            perm1,
            decrypt(38, 54, 0x1cc5),
            decrypt(54, 67, 0xc18)
        };
    }

    /**
     * 获取 SDK 版本
     * @return SDK 版本字符串
     */
    @Override
    public String getSdkVersion() {
        // Seven characters decoded from indices 67 to 73.
        return decrypt(67, 74, 0x1af4);
    }

    /**
     * 获取版本代码
     * @return 版本代码
     */
    @Override
    public int getVersionCode() {
        return 4741;
    }

    /**
     * 获取渠道名
     * @return 渠道名
     */
    @Override
    public String getChannel() {
        // Four characters decoded from the last range, indices 74 to 77.
        return decrypt(74, 78, 0x2147);
    }

    /**
     * 获取平台 ID
     * @return 平台 ID
     */
    @Override
    public int getPlatformId() {
        return SdkConstants.platformId;
    }

    /**
     * 获取设备 ID
     */
    @Override
    public String getDeviceId() {
        // Uses the context stored at construction, not a method argument.
        return DeviceIds.getDeviceId(this.context);
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return this.context;
    }
}

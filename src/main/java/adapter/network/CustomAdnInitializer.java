package adapter.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.ads.report.AdEventReporter;
import app.settings.SdkConfig;
import app.settings.SdkContext;
import bidding.try19.AdapterInfo;

import com.bytedance.msdk.adapter.config.IGMInitAdnResult;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Loads, checks and starts custom ad-network adapters, then records each result in AdapterManager
 * and sends failures to AdEventReporter, always with error code 49013.
 */
public class CustomAdnInitializer {
    /**
     * Shared character table for this class's messages; each message is a slice of it, with every
     * entry XORed with that call's key.
     */
    private static short[] encoded = {};

    // XOR-decodes the slice [start, end) of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The first failing check wins: a null config, then an empty network SDK version, then an
     * empty adapter SDK version. An empty string means all checks passed, and initConfiguration
     * treats any non-empty result as an error.
     */
    public static String checkConfiguration(GMCustomAdapterConfiguration config) {
        if (config == null) {
            return decode(0, 32, 7915);
        } else if (TextUtils.isEmpty(config.getNetworkSdkVersion())) {
            return decode(32, 75, 9585);
        } else if (TextUtils.isEmpty(config.getAdapterSdkVersion())) {
            return decode(75, 118, 3779);
        }
        return "";
    }

    public static void initAllAdapters(final Context context) {
        // Each entry key names one adapter; it is both the key for AdapterManager.putInitResult
        // and the report source on failure.
        Map<String, AdapterInfo> interfaces = SdkContext.getIdentity().getDetailedAdInfos();

        // With no adapter map there is nothing to iterate, so a single report with an empty source
        // is sent and no init result is stored.
        if (interfaces == null) {
            AdEventReporter.reportAdWithSource("", null, null, null, new AdError(49013, decode(118, 139, 9714)));
            return;
        }

        // Adapters start one by one; an exception from one entry is caught inside the loop, so the
        // remaining entries still run.
        for (final Map.Entry<String, AdapterInfo> entry : interfaces.entrySet()) {
            final GMCustomInitConfig customInitConfig = entry.getValue().getInitConfig();
            try {
                initAdapter(context, customInitConfig, new IGMInitAdnResult() {
                    // This callback has its own table and decode method, which hide the outer
                    // class's ones inside the callback.
                    private short[] encoded = {};

                    // XOR-decodes the slice [start, end) of this callback's encoded table with the given key
                    private String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) (encoded[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void success() {
                        // Success is stored as TRUE with an empty message under the entry's key.
                        AdapterManager.putInitResult(entry.getKey(), new Pair<>(Boolean.TRUE, ""));
                    }

                    @Override
                    public void fail(@NonNull AdError errorMsg) {
                        // A null error leaves no result stored for this entry.
                        if (errorMsg != null) {
                            // The stored message is the error code and the error message, each
                            // after a fragment decoded from this callback's table.
                            AdapterManager.putInitResult(entry.getKey(), new Pair<>(Boolean.FALSE,
                                    decode(0, 12, -8212) + errorMsg.code + decode(12, 28, -8854) + errorMsg.message));
                        }

                    }
                });

            } catch (Exception e) {
                // Exceptions come from initAdapter's checks, such as a missing config, an unknown
                // class or a wrong type. Each is stored as a FALSE result with its text and is
                // also reported.
                e.printStackTrace();
                AdapterManager.putInitResult(entry.getKey(), new Pair<>(Boolean.FALSE, e.toString()));
                AdEventReporter.reportAdWithSource(entry.getKey(), null, null, null, new AdError(49013, e.toString()));
            }
        }
    }

    /**
     * Resolves the class named in the config and validates it. If checkAdapterClass rejects it,
     * neither callback method is called, since that check has already logged and reported the
     * problem. Otherwise the callback gets success or fail from the init attempt.
     */
    public static void initAdapter(Context context, GMCustomInitConfig customInitConfig, IGMInitAdnResult callback) throws Exception {
        if (customInitConfig != null && !TextUtils.isEmpty(customInitConfig.getAdnInitClassName())) {
            Class<?> adapterConfigClass;
            try {
                adapterConfigClass = Class.forName(customInitConfig.getAdnInitClassName()); // 反射获取类
                if (checkAdapterClass(adapterConfigClass)) {
                    try {
                        // An instance cached under the network name is reused. One that is already
                        // initialized goes straight to success without running initConfiguration
                        // again.
                        GMCustomAdapterConfiguration initInstance = AdapterManager.getInstance().getCustomAdapterConfiguration(customInitConfig.getADNName());
                        AdError error = null;
                        if (initInstance != null) {
                            if (!initInstance.isInit()) { // 没初始化则重新初始化
                                error = initConfiguration(context, customInitConfig, initInstance);
                            }
                        } else {
                            // Class.newInstance needs an accessible no-argument constructor; its
                            // failures arrive as the two exceptions caught below.
                            Object instance = adapterConfigClass.newInstance();
                            if (!(instance instanceof GMCustomAdapterConfiguration)) {
                                throw new Exception(decode(139, 166, 5700) + GMCustomAdapterConfiguration.class.getName());
                            }

                            GMCustomAdapterConfiguration object = (GMCustomAdapterConfiguration) instance;
                            // The instance is cached before initConfiguration runs, so if that
                            // fails the cached object stays; a later call sees isInit false and
                            // retries on the same instance.
                            AdapterManager.getInstance().putCustomAdapterConfiguration(customInitConfig.getADNName(), object);
                            error = initConfiguration(context, customInitConfig, object);
                        }
                        // 已经初始化或初始化完成，则回调成功；初始化失败则回调失败
                        if (error != null) {
                            callback.fail(error);
                        } else {
                            callback.success();
                        }
                    } catch (IllegalAccessException e) {
                        // Reflection failures are rethrown as plain Exceptions with fixed
                        // messages, which initAllAdapters catches and records.
                        throw new Exception(decode(200, 234, 3613));
                    } catch (InstantiationException e) {
                        throw new Exception(decode(166, 200, 539));
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                throw new Exception(decode(234, 268, 1313));
            }
        } else if (customInitConfig == null) {
            throw new Exception(decode(268, 302, 1902));
        } else {
            throw new Exception(decode(302, 338, 9693));
        }
    }

    // Returns the error it reported, or null when the network initialized
    public static AdError initConfiguration(Context context, GMCustomInitConfig customInitConfig, GMCustomAdapterConfiguration initInstance) {
        // Each failure path both reports the error here and returns it, so initAdapter can pass
        // the same error to the callback.
        AdError error = null;
        if (context == null) {
            error = new AdError(49013, decode(338, 350, 5913));
            AdEventReporter.reportAdWithSource(customInitConfig.getADNName(), null, null, null, error);
        } else {
            String msg = checkConfiguration(initInstance);
            if (!TextUtils.isEmpty(msg)) {
                error = new AdError(49013, msg);
                AdEventReporter.reportAdWithSource(customInitConfig.getADNName(), null, null, null, error);
            } else {
                // The network gets the application context rather than the caller's context, which
                // may be short-lived.
                context = context.getApplicationContext();
                try {
                    initInstance.initializeInnerADN(context, customInitConfig, SdkConfig.getInstance().getSegmentMap());
                } catch (Exception e) {
                    // Only the exception's class name is added to the message; the exception
                    // itself is printed below.
                    error = new AdError(49013, decode(350, 372, 5838) + e.getClass().getName());
                    AdEventReporter.reportAdWithSource(customInitConfig.getADNName(), null, null, null, error);
                    e.printStackTrace();
                }
            }
        }
        return error;
    }

    /**
     * Checks the subclass relation first and looks for missing methods only if it holds. Any
     * failure is logged, reported with an empty source and gives false.
     */
    public static boolean checkAdapterClass(Class<?> adapterConfigClass) {
        String errMsg = null;

        if (!isSubclassOf(adapterConfigClass, GMCustomAdapterConfiguration.class)) {
            errMsg = decode(372, 401, 5206) + adapterConfigClass.getSimpleName() + decode(401, 426, 8463) + GMCustomAdapterConfiguration.class.getSimpleName();
        } else {
            errMsg = findMissingMethod(adapterConfigClass, GMCustomAdapterConfiguration.class);
        }

        if (!TextUtils.isEmpty(errMsg)) {
            Logger.e(decode(426, 449, 739), errMsg);
            AdEventReporter.reportAdWithSource("", null, null, null, new AdError(49013, errMsg));
            return false;
        }
        return true;
    }

    public static boolean isSubclassOf(Class<?> actual, Class<?> expect) {
        // The walk starts at the superclass, so a class equal to expect gives false. Only the
        // superclass chain is checked, never interfaces; the loop ends when getSuperclass returns
        // null at the top.
        Class<?> superClass = actual.getSuperclass();
        while (superClass != null) {
            if (superClass == expect) {
                return true;
            }
            superClass = superClass.getSuperclass();
        }

        return false;
    }

    public static String findMissingMethod(Class<?> actual, Class<?> expect) {
        // getMethods lists public methods, including inherited ones.
        Method[] methods = expect.getMethods();
        for (Method expectedMethod : methods) {
            Set<String> supportMethodNames = new HashSet<>();
            // Names of Object's public methods are skipped by name only, so any overload that
            // shares one of those names is skipped too.
            Method[] declaredMethods = Object.class.getMethods();
            for (Method declaredMethod : declaredMethods) {
                supportMethodNames.add(declaredMethod.getName());
            }

            if (supportMethodNames.contains(expectedMethod.getName())) {
                continue;
            }

            try {
                // getMethod needs an exact match on name and parameter types, and it also finds
                // public methods inherited from superclasses.
                actual.getMethod(expectedMethod.getName(), expectedMethod.getParameterTypes());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // The first method not found ends the search, and its name is returned in the
                // message.
                return decode(449, 488, 6765) + expectedMethod.getName();
            }
        }

        // An empty string means every required method was found.
        return "";
    }
}

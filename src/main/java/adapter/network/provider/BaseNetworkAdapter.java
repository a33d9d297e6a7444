/*
 * Shared initialization flow for network adapters. Subclasses supply a name, a config check and a
 * parameter map. doInit validates the context, the config, the registered adapter configuration
 * and the parameters in turn, then calls the configuration's new or legacy init method. Every
 * outcome, including any thrown error, is recorded with AdapterManager.putInitResult under the
 * adapter's name as a success flag and a message.
 */
package adapter.network.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.settings.SdkContext;

import bidding.try19.AdapterInfo;

import adapter.network.AdapterManager;

import mediation.sdk.core.util.DeviceIds;

import com.bytedance.msdk.adapter.config.DefaultAdapterClasses;
import com.bytedance.msdk.adapter.config.IGMInitAdnResult;
import com.bytedance.msdk.adapter.config.ITTAdapterConfiguration;
import com.bytedance.msdk.adapter.config.TTOnNetworkInitializationFinishedListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import java.util.Map;

public abstract class BaseNetworkAdapter {

    /**
     * Checked in doInit; a null context records a failure before any network code runs.
     */
    public Context context;
    /**
     * Set only by init; tryInit and forceInit leave it unchanged, so the new-style callback
     * forwards to it only after init was called.
     */
    public IGMInitAdnResult initResult;

    public BaseNetworkAdapter(Context context) {
        this.context = context;
    }

    // The request info is read by the subclasses themselves.
    public BaseNetworkAdapter(Context context, GMNetworkRequestInfo info) {
        // The info argument is dropped here, so subclasses that need it must read it in their own
        // constructors.
        this(context);
    }

    /**
     * 是否有配置上的错误
     */
    public abstract String getConfigError();

    /**
     * 获取ad network name
     */
    public abstract String getAdnName();

    /**
     * 获取参与初始化的参数
     */
    public abstract Map<String, Object> buildParams();

    /**
     * The callback must be stored before forceInit, because the new-style result may arrive and
     * read it during the call.
     */
    public void init(IGMInitAdnResult initResult) {
        this.initResult = initResult;
        forceInit();
    }

    public AdapterInfo getCachedConfig() {
        // Looks up cached adapter info by getAdnName; subclass constructors call this after the
        // base constructor, so the name must not depend on instance fields.
        return SdkContext.getIdentity().getAdapterInfo(getAdnName());
    }

    public void tryInit() {
        // Runs init only when cached adapter info exists for this name.
        initIfNeeded(false);
    }

    public void forceInit() {
        // Runs init whether or not cached info exists.
        initIfNeeded(true);
    }

    private void initIfNeeded(boolean force) {
        AdapterInfo adapterInfo = SdkContext.getIdentity().getAdapterInfo(getAdnName());
        if (force || adapterInfo != null) {
            doInit();
        }
    }

    /**
     * Each check throws, and the catch turns any Throwable into a false result holding
     * e.toString(). The checks run in this order: context, config error, registered
     * configurations, configuration for this name, and parameter map.
     */
    private void doInit() {
        try {
            if (context == null) {
                throw new Exception(decode(91, 115, 6319));
            }
            String configError = getConfigError();
            if (!TextUtils.isEmpty(configError)) {
                throw new Exception(decode(82, 91, 9274) + configError);
            }
            Map<String, ITTAdapterConfiguration> allAdapterConfiguration = AdapterManager.getAdapterConfigs();
            if (allAdapterConfiguration == null) {
                throw new Exception(decode(58, 82, 10092));
            }
            // The configuration map is keyed by adapter class name, so the network name is first
            // mapped to that class name.
            ITTAdapterConfiguration configuration = allAdapterConfiguration.get(
                    DefaultAdapterClasses.getClassNameByAdnName(getAdnName()));
            if (configuration == null) {
                throw new Exception(decode(28, 58, 995));
            }
            Map<String, Object> map = buildParams();
            if (map == null) {
                throw new Exception(decode(0, 28, 9717));
            }
            // The configuration decides which entry point and callback type are used.
            if (configuration.isNewInitFunction()) {
                initNewStyle(configuration, map);
            } else {
                initLegacyStyle(configuration, map);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdapterManager.putInitResult(
                getAdnName(),
                new Pair<>(false, e.toString()));
        }
    }

    /**
     * Forwards success and failure to the stored caller callback, if any, and records the outcome
     * under this adapter's name.
     */
    private void initNewStyle(ITTAdapterConfiguration instance, Map<String, Object> map) {
        instance.initAdn(context, map, new IGMInitAdnResult() {
            private final short[] encoded = {-2249, -2272, -2272, -2243, -2272, -2287, -2243, -2250, -2249, -2190,
                    -2193, -2190, -13533, -13466, -13455, -13455, -13460, -13455, -13490, -13466, -13456, -13456,
                    -13470, -13468, -13466, -13533, -13506, -13533, 20056, 20041, 20038, 20047, 20036, 20045};

            private String decode(int i, int i2, int d) {
                char[] chars = new char[i2 - i];
                for (int p = 0; p < i2 - i; p++) {
                    chars[p] = (char) (encoded[i + p] ^ d);
                }
                return new String(chars);
            }

            @Override
            public void success() {
                if (getInitResult(BaseNetworkAdapter.this) != null) {
                    getInitResult(BaseNetworkAdapter.this).success();
                }
                if (TextUtils.equals(getAdnName(), decode(28, 34, 20008))) {
                    DeviceIds.getCachedId(SdkContext.getContext());
                }
                AdapterManager.putInitResult(
                    getAdnName(),
                    new Pair<>(true, ""));
            }

            @Override
            public void fail(@NonNull AdError error) {
                if (getInitResult(BaseNetworkAdapter.this) != null) {
                    getInitResult(BaseNetworkAdapter.this).fail(error);
                }
                // When error is null the caller still gets fail, but no result entry is written.
                if (error != null) {
                    AdapterManager.putInitResult(
                        getAdnName(),
                        new Pair<>(
                            false,
                            decode(0, 12, -2222) +
                            error.code +
                            decode(12, 28, -13565) +
                            error.message
                        )
                    );
                }
            }
        });
    }

    /**
     * Unlike the new style, this path never calls the stored caller callback and only records the
     * result.
     */
    private void initLegacyStyle(ITTAdapterConfiguration instance, Map<String, Object> map) {
        instance.initializeNetwork(context, map, new TTOnNetworkInitializationFinishedListener() {
            private final short[] encoded = {6890, 6907, 6900, 6909, 6902, 6911, 522, 541, 541, 512, 541, 556, 512,
                    523, 522, 591, 594, 591, 6310, 6371, 6388, 6388, 6377, 6388, 6347, 6371, 6389, 6389, 6375, 6369,
                    6371, 6310, 6331, 6310};

            private String decode(int i, int i2, int d) {
                char[] chars = new char[i2 - i];
                for (int p = 0; p < i2 - i; p++) {
                    chars[p] = (char) (encoded[i + p] ^ d);
                }
                return new String(chars);
            }

            @Override
            public void onNetworkInitializationFinished(
                    @NonNull Class<? extends ITTAdapterConfiguration> cls,
                    @NonNull AdError adError
            ) {
                if (TextUtils.equals(getAdnName(), decode(0, 6, 6810))) {
                    DeviceIds.getCachedId(SdkContext.getContext());
                }
                // Only code 30011 is recorded as success; any other code records failure with the
                // code and message appended.
                if (adError.code == 30011) {
                    AdapterManager.putInitResult(
                        getAdnName(),
                        new Pair<>(true, ""));
                } else {
                    AdapterManager.putInitResult(
                            getAdnName(),
                            new Pair<>(
                                false,
                                decode(6, 18, 623) +
                                adError.code +
                                decode(18, 34, 6278) +
                                adError.message
                            ));
                }
            }
        });
    }

    /**
     * Static accessor through which the anonymous callbacks read the outer instance's callback
     * field.
     */
    public static IGMInitAdnResult getInitResult(BaseNetworkAdapter adapter) {
        return adapter.initResult;
    }
    /**
     * XOR decoding over this class's own table. Each anonymous callback uses its own table and its
     * own decode, so index ranges differ between them.
     */
    private static String decode(int i, int i2, int d) {
        char[] chars = new char[i2 - i];
        for (int p = 0; p < i2 - i; p++) {
            chars[p] = (char) (encoded[i + p] ^ d);
        }
        return new String(chars);
    }
    private static short[] encoded = {9620, 9617, 9627, 9685, 9628, 9627,
                                      9628, 9601, 9685, 9618, 9616, 9601,
                                      9654, 9626, 9627, 9619, 9628, 9618,
                                      9693, 9692, 9685, 9628, 9606, 9685,
                                      9627, 9600, 9625, 9625, 898, 903,
                                      909, 963, 906, 909, 906, 919, 963,
                                      896, 908, 909, 901, 906, 900, 918,
                                      913, 898, 919, 906, 908, 909, 963,
                                      906, 912, 963, 909, 918, 911, 911,
                                      9997, 9992, 9986, 10060, 9989,
                                      9986, 9989, 10008, 10060, 9997,
                                      9992, 10012, 10008, 9993, 10014,
                                      10015, 10060, 9989, 10015, 10060,
                                      9986, 10009, 9984, 9984, 9307,
                                      9310, 9300, 9242, 9299, 9300, 9299,
                                      9294, 9242, 6350, 6347, 6337, 6287,
                                      6342, 6337, 6342, 6363, 6287,
                                      6348, 6336, 6337, 6363, 6346, 6359,
                                      6363, 6287, 6342, 6364, 6287, 6337,
                                      6362, 6339, 6339};
}

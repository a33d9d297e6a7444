package bidding.try19;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;

/**
 * One ad network of the config: its name, the classes that load it, and the ids and keys the
 * server gives for it. A custom network (the full form) also says how to init it.
 */
public class AdapterInfo {
    public final String adnName;
    public final String className;
    public final String adapterClass;
    public final String appName;
    public final String appId;
    public final String appKey;
    public final String value;
    public final String sdkVersion;
    public final String extra;
    public final String capability;
    public final String type;

    public AdapterInfo(String adnName, String className, String adapterClass, String appName, String appId,
            String appKey, String value, String sdkVersion, String extra, String capability, String type) {
        this.adnName = adnName;
        this.className = className;
        this.adapterClass = adapterClass;
        this.appName = appName;
        this.appId = appId;
        this.appKey = appKey;
        this.value = value;
        this.sdkVersion = sdkVersion;
        this.extra = extra;
        this.capability = capability;
        this.type = type;
    }

    public AdapterInfo(String className, String adapterClass) {
        this(null, className, adapterClass, null, null, null, null, null, null, null, null);
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getValue() {
        return value;
    }

    /** A network given by name and init class can be started. */
    public boolean isEnabled() {
        return adnName != null && adapterClass != null && adapterClass.length() > 0;
    }

    public GMCustomInitConfig getInitConfig() {
        return new GMCustomInitConfig(adnName, adapterClass);
    }
}

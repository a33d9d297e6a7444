package app.sdk.net.core;

/**
 * The net layer's domain settings, as app.retry.FallbackTask reads them: playing() holds the domain
 * that the settings in play name, domainManager() the domain that requests go to. FallbackTask copies
 * the first into the second once there is one.
 */
public final class SdkConfig {
    private static final SdkConfig PLAYING = new SdkConfig();
    private static final SdkConfig DOMAIN_MANAGER = new SdkConfig();

    private volatile String domain;

    private SdkConfig() {
    }

    public static SdkConfig playing() {
        return PLAYING;
    }

    public static SdkConfig domainManager() {
        return DOMAIN_MANAGER;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}

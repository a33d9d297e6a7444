package vendor.sdk.common.build;

/**
 * The build's constants of the ad layer: the version it sends with its requests and reports.
 */
public class SdkConstants {
    public static final String SDK_VERSION = "1.0.0";
}

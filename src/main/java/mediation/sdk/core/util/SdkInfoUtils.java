/*
 * Thin accessors that return the configured app secret as the channel and the app version name as
 * SDK info.
 */
package mediation.sdk.core.util;

import app.settings.SdkConfig;

public class SdkInfoUtils {
    public static String getConfigChannel() {
        return SdkConfig.getInstance().getAppSecret();
    }

    public static String getSdkInfo() {
        return AppUtils.getVersionName();
    }
}

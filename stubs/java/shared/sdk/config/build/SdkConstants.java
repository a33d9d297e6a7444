// Stand-in for the GroMore (msdk) mediation SDK's build constants: the client version its requests
// carry (the stand-in SDK's version) and its platform id (none here).
package shared.sdk.config.build;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public final class SdkConstants {
    public static final String CLIENT_VERSION = GMMediationAdSdk.getSdkVersion();
    public static final int platformId = 0;

    private SdkConstants() {
    }
}

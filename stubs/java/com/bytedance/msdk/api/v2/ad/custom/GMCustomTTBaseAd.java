// Stand-in for the GroMore (msdk) mediation SDK's ad of a custom (app-registered) network.
package com.bytedance.msdk.api.v2.ad.custom;

import com.bytedance.msdk.base.TTBaseAd;

public class GMCustomTTBaseAd extends TTBaseAd {
}

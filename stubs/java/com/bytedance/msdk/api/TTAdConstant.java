// Stand-in for the GroMore (msdk) mediation SDK's older constants: the keys of the extras a show
// may hand to the ad.
package com.bytedance.msdk.api;

public final class TTAdConstant {
    private TTAdConstant() {
    }

    public enum GroMoreExtraKey {
        AD_SCENE,
        AD_SCENE_DESC
    }
}

// Stand-in for the GroMore (msdk) mediation SDK's constants.
package com.bytedance.msdk.api.v2;

public final class GMAdConstant {
    private GMAdConstant() {
    }

    public enum BiddingLossReason {
        LOW_PRICE
    }
}

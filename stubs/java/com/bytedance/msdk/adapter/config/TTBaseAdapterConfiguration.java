// Stand-in for the GroMore (msdk) mediation SDK's base adapter configuration: the keys of the
// parameter map the mediation layer hands to an adapter for its bidding token.
package com.bytedance.msdk.adapter.config;

public class TTBaseAdapterConfiguration {
    public static final String TT_MSDK_ADSLOT_INFO = "adslot_info";
    public static final String TT_MSDK_WATER_FALL_AB_TEST = "waterfall_ab_test";
    public static final String TT_MSDK_WATER_ORIGIN_TYPE = "waterfall_origin_type";
    public static final String TT_MSDK_WATER_SUB_AD_TYPE = "waterfall_sub_ad_type";
    public static final String TT_MSDK_CLIENT_REQ_ID = "client_req_id";
}

// Stand-in for the GroMore (msdk) mediation SDK's custom network entry: its name and init class.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomInitConfig {
    private final String adnName;
    private final String adnInitClassName;

    public GMCustomInitConfig(String adnName, String adnInitClassName) {
        this.adnName = adnName;
        this.adnInitClassName = adnInitClassName;
    }

    public String getADNName() {
        return adnName;
    }

    public String getAdnInitClassName() {
        return adnInitClassName;
    }
}

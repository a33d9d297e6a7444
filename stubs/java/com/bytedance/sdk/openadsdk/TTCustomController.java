// Stand-in for the Pangle (CSJ) ad SDK's privacy controller: the app overrides what it supplies.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public String getDevOaid() {
        return null;
    }
}

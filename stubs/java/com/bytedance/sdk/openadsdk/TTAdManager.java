// Stand-in for the Pangle (CSJ) ad SDK's ad manager: hands out placeholder ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new PlaceholderAdNative(context);
    }
}

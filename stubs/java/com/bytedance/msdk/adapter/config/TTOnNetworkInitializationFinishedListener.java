// Stand-in for the GroMore (msdk) mediation SDK's older callback for a network adapter's init.
package com.bytedance.msdk.adapter.config;

import com.bytedance.msdk.api.AdError;

public interface TTOnNetworkInitializationFinishedListener {
    void onNetworkInitializationFinished(Class<? extends ITTAdapterConfiguration> cls, AdError error);
}

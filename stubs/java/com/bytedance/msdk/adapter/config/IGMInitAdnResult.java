// Stand-in for the GroMore (msdk) mediation SDK's callback for a network adapter's init.
package com.bytedance.msdk.adapter.config;

import com.bytedance.msdk.api.AdError;

public interface IGMInitAdnResult {
    void success();

    void fail(AdError error);
}

// Stand-in for the GroMore (msdk) mediation SDK's video option of an ad request.
package com.bytedance.msdk.api;

public class TTVideoOption {
    public boolean muted;

    public boolean isMuted() {
        return muted;
    }
}

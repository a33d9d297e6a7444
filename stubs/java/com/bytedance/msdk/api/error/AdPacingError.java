// Stand-in for the GroMore (msdk) mediation SDK's error for an ad held back by a pacing (minimum
// interval) rule.
package com.bytedance.msdk.api.error;

import com.bytedance.msdk.api.AdError;

public class AdPacingError extends AdError {
    private final String blockPacing;
    private final String ruleId;

    public AdPacingError(int code, String message, String blockPacing, String ruleId) {
        super(code, message);
        this.blockPacing = blockPacing;
        this.ruleId = ruleId;
    }

    public String getBlockPacing() {
        return blockPacing;
    }

    public String getRuleId() {
        return ruleId;
    }
}

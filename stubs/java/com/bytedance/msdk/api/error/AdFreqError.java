// Stand-in for the GroMore (msdk) mediation SDK's error for an ad held back by a show-count
// (frequency) rule.
package com.bytedance.msdk.api.error;

import com.bytedance.msdk.api.AdError;

public class AdFreqError extends AdError {
    private final String blockShowCount;
    private final String ruleId;

    public AdFreqError(int code, String message, String blockShowCount, String ruleId) {
        super(code, message);
        this.blockShowCount = blockShowCount;
        this.ruleId = ruleId;
    }

    public String getBlockShowCount() {
        return blockShowCount;
    }

    public String getRuleId() {
        return ruleId;
    }
}

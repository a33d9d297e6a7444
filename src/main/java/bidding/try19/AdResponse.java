package bidding.try19;

import bidding.mediation.core.settings.model.Access;

import java.util.List;

/**
 * A bidding response as AdRequestManager parses it: request id, message, sign, the detail of the
 * winner, the section with the bid list and the rules.
 */
public class AdResponse {
    public String requestId;
    public String message;
    public String sign;
    public AdResponseDetail detail;
    public AdResponseSection section;
    public List<AdWaterfallRule> rules;
    // The parsed response names no retry: nothing sets it.
    public boolean needRetry;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setDetail(AdResponseDetail detail) {
        this.detail = detail;
    }

    public void setSection(AdResponseSection section) {
        this.section = section;
    }

    public void setRules(List<AdWaterfallRule> rules) {
        this.rules = rules;
    }

    public String getMessage() {
        return message;
    }

    public AdResponseDetail getDetail() {
        return detail;
    }

    // The bids of the section; null when the response had none.
    public List<Access> getBidList() {
        return section != null ? section.adList : null;
    }

    public List<AdWaterfallRule> getExtraList() {
        return rules;
    }

    public boolean isNeedRetry() {
        return needRetry;
    }

    public static class AdResponseSection {
        public String sectionId;
        public List<Access> adList;

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public void setAdList(List<Access> adList) {
            this.adList = adList;
        }
    }
}

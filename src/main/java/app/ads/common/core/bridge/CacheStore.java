package app.ads.common.core.bridge;

import com.tr.pridatec.sdk.bean.TrCommentBean;

/**
 * Takes the reason the user picked when reporting a comment (the report panel hands it back).
 */
public interface CacheStore {
    void onReport(TrCommentBean bean, String reportType);
}

package app.ads.common.core.bridge;

import com.tr.pridatec.sdk.bean.TrCommentBean;

/**
 * Told when the user taps reply on a comment of the reply panel.
 */
public interface Kind {
    void onReplyClick(TrCommentBean bean);
}

/*
 * Declares the callback that receives a TrCommentBean along with the name of its page.
 */
package app.ads.common;

import com.tr.pridatec.sdk.bean.TrCommentBean;

public interface CommentCallback {
    void onCommentResult(TrCommentBean bean, String pageName);
}

package app.ads.common;

import com.tr.pridatec.sdk.bean.TrCommentBean;

import java.util.List;

/**
 * 评论回调接口
 */
public interface CommentTaskCallback extends TaskCallback {
    /**
     * 评论加载完成
     *
     * @param comments 传递评论
     * @param hasMore  是否还有更多
     * @param loadMore 是否是加载更多
     */
    void onCommentsLoaded(List<TrCommentBean> comments, boolean hasMore, boolean loadMore);

    /**
     * 发布评论(只有发布才会用到插入评论)
     *
     * @param bBean     新发布的评论
     * @param parentId  回复的评论id
     */
    void insertComment(TrCommentBean bBean, String parentId);

    /**
     * 显示作者评论
     *
     * @param bBean 传递作者评论
     */
    void showAuthorComment(TrCommentBean bBean);

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();

    /**
     * 反馈提交成功
     *
     * @param content 提交反馈时传入的问题id
     */
    void showMessage(String content);
}

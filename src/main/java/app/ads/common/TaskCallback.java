package app.ads.common;

/**
 * What every callback of the comment SDK's tasks is (CommentTaskCallback is the comment task's).
 */
public interface TaskCallback {
}

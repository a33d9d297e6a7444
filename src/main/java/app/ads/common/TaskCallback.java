package app.ads.common;

/**
 * What every callback of the comment SDK's tasks is (CommentCallback2 is the comment task's).
 */
public interface TaskCallback {
}

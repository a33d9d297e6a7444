package app.speech.callback;

/**
 * 初始化回调接口
 * 系统语音引擎无法启动时调用这个回调
 */
public interface InitCallback {
    /**
     * 系统语音引擎初始化失败时调用
     */
    void onReady();
}

package app.speech.callback;

/**
 * 初始化回调接口
 * 创建 SpeechPlayer 时会立即调用这个回调
 */
public interface InitCallback {
    /**
     * 在 SpeechPlayer 构造时调用
     */
    void onReady();
}

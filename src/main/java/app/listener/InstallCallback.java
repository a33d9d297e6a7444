package app.listener;

/**
 * Events of the read-aloud engine to the reader: setting up the voice (loading, the engine ready)
 * and speaking each utterance (start, progress, finish, error).
 */
public interface InstallCallback {

    void onLoadingStart();

    void onLoadingEnd();

    /**
     * @param success the engine is usable
     * @param fresh   the voice was just installed
     */
    void onInitResult(boolean success, boolean fresh);

    void onStart();

    void onProgress(String utteranceId, int progress);

    void onFinish();

    void onError();
}

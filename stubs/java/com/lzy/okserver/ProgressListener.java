// Stand-in for OkServer 3.x (com.lzy.okserver.ProgressListener).
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;

public interface ProgressListener<T> {
    void onStart(Progress progress);

    void onProgress(Progress progress);

    void onError(Progress progress);

    void onFinish(T t, Progress progress);

    void onRemove(Progress progress);
}

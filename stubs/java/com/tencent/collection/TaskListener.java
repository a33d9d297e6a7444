// Stand-in for okhttp's Http2Stream, named com.tencent.collection.TaskListener by the copied tasks:
// onError(code) closes the stream with that error code; the first code given is kept.
package com.tencent.collection;

import com.huawei.hianalytics.R$integer;

public class TaskListener {
    private R$integer errorCode;

    public synchronized void onError(R$integer code) {
        if (errorCode == null) {
            errorCode = code;
        }
    }
}

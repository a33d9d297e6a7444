// Stand-in for okhttp's Http2Stream, named com.tencent.collection.TaskListener by the copied tasks:
// onError(code) records the error code the stream is closed with (the first one given is kept);
// this stand-in holds no frames or socket to release.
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

/*
 * Records the state of each file a DownloadTask2 did not need to download, plus a flag set once
 * any file is scheduled.
 */
package com.baidu.tts.download;

import java.util.HashMap;
import java.util.Map;

public class DownloadStatus2 {
    public Map<String, Integer> modelStates = new HashMap<String, Integer>();
    public boolean finished = false;

    public void putModelState(String fileName, int modelState) {
        modelStates.put(fileName, modelState);
    }

    public void setFinished(boolean isFinished) {
        this.finished = isFinished;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * True only when every recorded state equals 7, and also true when no state was recorded.
     */
    public boolean allModelsReady() {
        for (Integer status : modelStates.values()) {
            if (status.intValue() != 7) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Receives per-chapter download events: the finished file, progress counts and failure messages.
 */
package app.download.callback;

import java.io.File;

public interface FileDownloadCallback {
    void onFileReady(File file, String chapterId);
    void onProgress(int progress, int total, String chapterId);
    void onFailure(String chapterId, String error);
}

/*
 * Stand-in for the download SDK's stream connection (not in the tree): a DownloadConnection whose
 * stream, headers and status the tree's ConnectionFactory supplies.
 */
package com.ss.android.socialbase.downloader.network;

public abstract class StreamConnection extends DownloadConnection {
    public abstract String getEncoding();

    public abstract void release();

    @Override
    public void close() {
        release();
    }
}

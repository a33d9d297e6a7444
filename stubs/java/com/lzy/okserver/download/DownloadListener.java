// Stand-in for OkServer 3.x (com.lzy.okserver.download.DownloadListener): a listener with a tag.
package com.lzy.okserver.download;

import com.lzy.okserver.ProgressListener;

import java.io.File;

public abstract class DownloadListener implements ProgressListener<File> {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }
}

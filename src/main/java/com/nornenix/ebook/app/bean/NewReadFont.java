package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class NewReadFont extends LitePalSupport implements Serializable, Comparable<NewReadFont> {

    private int currentSize;
    private boolean downloadOk;
    private String fid;
    private boolean finish;
    private String fontname;
    private String img;
    private String localPath;
    private String size;
    private String sort;
    private boolean startDownload;
    private int totalSize;
    private String url;

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public boolean isDownloadOk() {
        return downloadOk;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setFontname(String fontname) {
        this.fontname = fontname;
    }

    public String getFontname() {
        return fontname;
    }

    public String getImg() {
        return img;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public boolean isStartDownload() {
        return startDownload;
    }

    public void setStartDownload(boolean startDownload) {
        this.startDownload = startDownload;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The font list is shown in the order of sort (a number; a missing one goes last). */
    @Override
    public int compareTo(NewReadFont other) {
        return Integer.compare(sortValue(sort), sortValue(other.sort));
    }

    private static int sortValue(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }
}

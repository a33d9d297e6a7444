package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class CacheBean extends LitePalSupport implements Serializable {

    private String clear;
    private String data;
    private String lastModified;
    private long time;
    private String url;

    public void setClear(String clear) {
        this.clear = clear;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

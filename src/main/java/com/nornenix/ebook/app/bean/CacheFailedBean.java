package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class CacheFailedBean extends LitePalSupport implements Serializable {

    private String chapterId;
    private String novelId;
    private int position;
    private String url;

    public String getChapterId() {
        return chapterId;
    }

    public String getNovelId() {
        return novelId;
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public CacheFailedBean() {
    }

    public CacheFailedBean(int position, String novelId, String chapterId, String url) {
        this.position = position;
        this.novelId = novelId;
        this.chapterId = chapterId;
        this.url = url;
    }
}

package com.nornenix.ebook.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class TxtCollect extends LitePalSupport implements Serializable, MultiItemEntity {

    private int itemType;
    private String title;
    private String type;
    private String url;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TxtCollect() {
    }

    public TxtCollect(String title, String url, String type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }
}

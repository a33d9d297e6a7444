package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class InitConfNews extends LitePalSupport implements Serializable {

    private String date;
    private String delete;
    private String desc;
    private String editor;
    private String nid;
    private String pic;
    private boolean read;
    private String title;

    public String getDate() {
        return date;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

    public String getDesc() {
        return desc;
    }

    public String getEditor() {
        return editor;
    }

    public String getNid() {
        return nid;
    }

    public String getPic() {
        return pic;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getTitle() {
        return title;
    }
}

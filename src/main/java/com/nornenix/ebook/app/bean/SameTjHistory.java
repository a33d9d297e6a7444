package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class SameTjHistory extends LitePalSupport implements Serializable {

    private String data;
    private String desc;
    private String img;
    private String name;
    private String protxt;
    private long readTime;
    private String type;
    private String sId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProtxt() {
        return protxt;
    }

    public void setProtxt(String protxt) {
        this.protxt = protxt;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }
}

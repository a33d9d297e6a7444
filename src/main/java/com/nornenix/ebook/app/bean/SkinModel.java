package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class SkinModel implements Serializable {

    private String bgColor;
    private String tag;
    private String title;

    public String getBgColor() {
        return bgColor;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public SkinModel() {
    }

    public SkinModel(String bgColor, String title, String tag) {
        this.bgColor = bgColor;
        this.title = title;
        this.tag = tag;
    }
}

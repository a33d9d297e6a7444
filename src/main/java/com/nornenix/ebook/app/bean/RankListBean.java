package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class RankListBean implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public RankListBean() {
    }

    public RankListBean(String id, String title) {
        this.id = id;
        this.title = title;
    }
}

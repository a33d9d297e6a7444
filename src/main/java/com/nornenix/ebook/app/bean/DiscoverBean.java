package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class DiscoverBean implements Serializable {

    private String discoverTitle;
    private String discoverUrl;

    public String getDiscoverTitle() {
        return discoverTitle;
    }

    public String getDiscoverUrl() {
        return discoverUrl;
    }
}

package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class WebSite implements Serializable {

    private String sitename;
    private String siteurl;
    private String tagcolor;

    public String getSitename() {
        return sitename;
    }

    public String getSiteurl() {
        return siteurl;
    }

    public String getTagcolor() {
        return tagcolor;
    }
}

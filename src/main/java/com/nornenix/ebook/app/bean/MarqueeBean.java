package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class MarqueeBean implements Serializable {

    private String landingtype;
    private String msg;
    private String pkg;
    private String url;

    public String getLandingtype() {
        return landingtype;
    }

    public String getMsg() {
        return msg;
    }

    public String getPkg() {
        return pkg;
    }

    public String getUrl() {
        return url;
    }

    public MarqueeBean() {
    }

    public MarqueeBean(String msg, String url, String pkg, String landingtype) {
        this.msg = msg;
        this.url = url;
        this.pkg = pkg;
        this.landingtype = landingtype;
    }
}

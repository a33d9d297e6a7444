package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class HomenavmenuBean implements Serializable {

    private String icon;
    private String id;
    private String landingtype;
    private String menu;
    private String to;
    private int ver;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLandingtype() {
        return landingtype;
    }

    public String getMenu() {
        return menu;
    }

    public String getTo() {
        return to;
    }

    public int getVer() {
        return ver;
    }
}

package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class ConfigMessage implements Serializable {

    private String clicktarget;
    private String id;
    private String landingtype;
    private String navtitle;
    private String pdcover;

    public String getClicktarget() {
        return clicktarget;
    }

    public String getId() {
        return id;
    }

    public String getLandingtype() {
        return landingtype;
    }

    public String getNavtitle() {
        return navtitle;
    }

    public String getPdcover() {
        return pdcover;
    }
}

package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class BigDataAgentBean implements Serializable {

    private String app_id;
    private String app_key;
    private String host;
    private int rd_interval;
    private int rep_interval;

    public String getApp_id() {
        return app_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getHost() {
        return host;
    }

    public int getRd_interval() {
        return rd_interval;
    }

    public int getRep_interval() {
        return rep_interval;
    }
}

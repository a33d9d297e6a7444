package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class StoreConfigBean implements Serializable {

    private String data_yu;
    private String dir_yu;
    private String parse_yu;
    private String play_page;
    private String type;

    public String getData_yu() {
        return data_yu;
    }

    public String getDir_yu() {
        return dir_yu;
    }

    public String getParse_yu() {
        return parse_yu;
    }

    public String getPlay_page() {
        return play_page;
    }

    public String getType() {
        return type;
    }
}

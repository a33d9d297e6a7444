package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class FloatAdBean implements Serializable {

    private String action;
    private String floaticon;
    private String value;

    public String getAction() {
        return action;
    }

    public String getFloaticon() {
        return floaticon;
    }

    public String getValue() {
        return value;
    }
}

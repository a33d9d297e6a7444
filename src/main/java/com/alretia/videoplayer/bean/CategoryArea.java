package com.alretia.videoplayer.bean;

import java.io.Serializable;

public class CategoryArea implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public CategoryArea() {
    }

    public CategoryArea(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

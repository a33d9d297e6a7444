package com.alretia.videoplayer.bean;

import java.io.Serializable;

public class CategoryYear implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public CategoryYear() {
    }

    public CategoryYear(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

package com.alretia.listen.bean;

import java.io.Serializable;

public class ListenDetail implements Serializable {

    private String author;
    private String cName;
    private String desc;
    private String id;
    private String img;
    private String name;
    private String score;

    public String getAuthor() {
        return author;
    }

    public String getCName() {
        return cName;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }
}

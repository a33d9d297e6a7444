package com.alretia.videoplayer.bean;

import java.io.Serializable;

public class VideoDetail implements Serializable {

    private String desc;
    private String id;
    private String img;
    private String name;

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
}

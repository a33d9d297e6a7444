// Stand-in for the comment SDK's (com.tr.pridatec) poster entry shown between comments: an image
// address and its text.
package com.tr.pridatec.sdk.bean;

public class TrGgBean {
    private final String img;
    private final String desc;

    public TrGgBean(String img, String desc) {
        this.img = img;
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }
}

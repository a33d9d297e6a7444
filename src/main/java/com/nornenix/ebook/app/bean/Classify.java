package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class Classify extends LitePalSupport implements Serializable {

    private String cId;
    private int count;
    private String image;
    private String name;
    private String select;
    private String sex;
    private int sort;

    public String getCId() {
        return cId;
    }

    public int getCount() {
        return count;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getSelect() {
        return select;
    }

    public boolean isSelect() {
        return "1".equals(select);
    }

    public void setSelect(boolean select) {
        this.select = select ? "1" : "0";
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Classify extends LitePalSupport implements Serializable, MultiItemEntity, Comparable<Classify> {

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

    /** Category rows are all of the one bound type (BookParentCategoryAdapter draws type 1). */
    @Override
    public int getItemType() {
        return 1;
    }

    /** By the stored sort order. */
    @Override
    public int compareTo(Classify other) {
        return Integer.compare(sort, other.sort);
    }
}
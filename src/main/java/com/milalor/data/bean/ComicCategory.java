package com.milalor.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class ComicCategory extends LitePalSupport implements Serializable, MultiItemEntity, Comparable<ComicCategory> {

    private String cId;
    private int count;
    private String image;
    private int itemType;
    private boolean man;
    private String name;
    private boolean select;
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

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isMan() {
        return man;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    // Natural order: ascending sort value, as for the book categories.
    @Override
    public int compareTo(ComicCategory other) {
        return Integer.compare(sort, other.sort);
    }
}

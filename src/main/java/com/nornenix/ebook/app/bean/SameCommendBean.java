package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class SameCommendBean implements Serializable {

    private int by_minus;
    private int first;
    private int max_count;

    public int getBy_minus() {
        return by_minus;
    }

    public int getFirst() {
        return first;
    }

    public int getMax_count() {
        return max_count;
    }
}

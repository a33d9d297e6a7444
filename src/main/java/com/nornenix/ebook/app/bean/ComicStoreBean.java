package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class ComicStoreBean implements Serializable {

    /**
     * One tab of the store's rank block (the store adapters hand these to the rank layout).
     */
    public static class TopTabsBean implements Serializable {
    }
}

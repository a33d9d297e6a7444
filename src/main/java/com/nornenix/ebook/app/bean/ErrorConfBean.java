package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class ErrorConfBean implements Serializable {

    /**
     * One tip row of the failure page: an optional icon, the message (HTML) and its click route.
     */
    public static class RowsTipBean implements Serializable {
        private String icon;
        private String item;
        private String click;

        public String getIcon() {
            return icon;
        }

        public String getItem() {
            return item;
        }

        public String getClick() {
            return click;
        }
    }
}

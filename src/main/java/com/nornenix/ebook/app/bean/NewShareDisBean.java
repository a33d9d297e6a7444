package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class NewShareDisBean implements Serializable {

    private String after_fir_tips;
    private int fir_spgg;
    private String fir_tips;
    private String landing_page;
    private int next_noad_days;
    private boolean onlyCheckTime;
    private String over_tips;
    private String tab_name;
    private boolean tab_show;

    public String getAfter_fir_tips() {
        return after_fir_tips;
    }

    public int getFir_spgg() {
        return fir_spgg;
    }

    public String getFir_tips() {
        return fir_tips;
    }

    public String getLanding_page() {
        return landing_page;
    }

    public int getNext_noad_days() {
        return next_noad_days;
    }

    public boolean isOnlyCheckTime() {
        return onlyCheckTime;
    }

    public String getOver_tips() {
        return over_tips;
    }

    public String getTab_name() {
        return tab_name;
    }

    public boolean is_tab_show() {
        return tab_show;
    }
}

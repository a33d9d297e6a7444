package com.milalor.data.bean;

import java.io.Serializable;
import java.util.Map;

public class ComicImageConifg implements Serializable {

    private String domain;
    private Map<String,String> hostKeys;
    private String key;
    private String label;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Map<String,String> getHostKeys() {
        return hostKeys;
    }

    public void setHostKeys(Map<String,String> hostKeys) {
        this.hostKeys = hostKeys;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

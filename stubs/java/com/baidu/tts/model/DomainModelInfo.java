package com.baidu.tts.model;

/**
 * Stand-in for the speech SDK's domain model to load: its file path.
 */
public class DomainModelInfo {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

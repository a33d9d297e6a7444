package com.baidu.tts.model;

/**
 * Stand-in for the speech SDK's request to load an auxiliary model file.
 */
public class ResourceRequest {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

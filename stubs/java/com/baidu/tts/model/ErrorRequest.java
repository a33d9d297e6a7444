package com.baidu.tts.model;

/**
 * Stand-in for the speech SDK's query of a text or resource by id.
 */
public class ErrorRequest {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

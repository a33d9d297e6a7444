package com.baidu.tts.client.model;

/**
 * Stand-in for the speech SDK's description of the offline engine (as the engine reports it).
 */
public class LibEngineParams {

    private final String info;

    public LibEngineParams(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}

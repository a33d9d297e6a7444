package com.baidu.tts.controller;

import com.baidu.tts.aop.tts.TtsError;

/**
 * Stand-in for the speech SDK's lifecycle of its managers (no resume; a release at the end).
 */
public interface LifecycleController {

    TtsError initialize();

    void start();

    void pause();

    void stop();

    void release();
}

package com.baidu.tts.controller;

import com.baidu.tts.aop.tts.TtsError;

/**
 * Stand-in for the speech SDK's lifecycle of its controllers.
 */
public interface Lifecycle {

    TtsError initialize();

    void start();

    void pause();

    void resume();

    void stop();
}

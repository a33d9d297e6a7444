package com.baidu.tts.engine.state;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.engine.player.SynthesisListener;
import com.baidu.tts.model.SynthesizerResult;

/**
 * Stand-in for the speech SDK's player controller. Every member has a plain default, so each
 * state and engine overrides only its own.
 */
public interface EngineController {

    default TtsError initialize() {
        return null;
    }

    default void prepare() {
    }

    /** Playing a result hands it to the current state as a message. */
    default void play(SynthesizerResult result) {
        dispatchMessage(result);
    }

    default void addListener(com.baidu.tts.engine.playback.SynthesisListener listener) {
    }

    default void setListener(SynthesisListener listener) {
    }

    /** The volume pair goes to the player as getPitch does. */
    default int setVolume(float left, float right) {
        return getPitch(left, right);
    }

    default int getPitch(float from, float to) {
        return 0;
    }

    default int getVolume(int percentage) {
        return 0;
    }

    default int getRate(int max, int min) {
        return 0;
    }

    default int getSpeed(int percentage) {
        return 0;
    }

    default <T> void enqueue(T param) {
    }

    default void onMessage(SynthesizerResult result) {
    }

    default void dispatchMessage(SynthesizerResult result) {
    }

    default TtsError onInit() {
        return null;
    }

    default void onReady() {
    }

    default void onSignal() {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onStop() {
    }

    default void start() {
    }

    default void pause() {
    }

    default void resume() {
    }

    default void stop() {
    }

    default void reset() {
    }

    default void close() {
    }

    default void finish() {
    }

    default void release() {
    }

    default TtsError getError() {
        return null;
    }
}

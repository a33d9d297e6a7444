/*
 * Entering this state creates the single-thread executor and switches the controller to its stop
 * state. A synthesize call made here runs that entry step first and then passes the task on to
 * whichever state is now current.
 */
package com.baidu.tts.engine.synthesizer;

import com.baidu.tts.model.TextPayload;

/**
 * 启动状态
 *
 */
public class StartState extends SynthesizerState {

    public StartState(ThreadedSynthesizer controller) {
        super(controller);
    }

    @Override
    public void onEnter() {
        this.controller.startExecutor();
        this.setNextState(this.controller.getStopState());
    }

    @Override
    public void synthesize(TextPayload taskInfo) {
        // 开启执行线程
        this.onEnter();
        // 状态已切换时交给新的状态处理
        if (this.controller.getDelegate() != this) {
            // The task is re-sent through the controller, so the new state handles it instead of
            // being dropped.
            this.controller.synthesize(taskInfo);
        }
    }

    @Override
    public void release() {
        // Releases the engine and clears the listeners, then returns to ErrorState, so the next
        // getError initializes the engine again.
        this.controller.release();
        this.setNextState(this.controller.getErrorState());
    }

}

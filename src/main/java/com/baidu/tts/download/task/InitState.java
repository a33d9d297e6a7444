/*
 * Starting state whose synthesize first runs prepare, which builds the engine's thread pool and
 * switches to the ready state, then re-dispatches the request through the engine.
 */
package com.baidu.tts.download.task;

/**
 * 初始化完成，一般会准备好引擎的资源
 */
public class InitState extends SynthesisState {

    public InitState(SynthesisEngine engine) {
        super(engine);
    }

    @Override
    public SynthesisFuture synthesize(SynthesisRequest request) {
        prepare();
        if (engine.getState() != this) {
            return engine.synthesize(request);
        }
        // Reached only when prepare left this object as the current state, so the caller gets no
        // future.
        return null;
    }

    @Override
    public void prepare() {
        engine.createThreadPool();
        setState(engine.getReadyState());

    }

    @Override
    public void returnToIdle() {
        setState(engine.getIdleState());
    }
}

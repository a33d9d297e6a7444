/*
 * Runs synthesis on a single background thread and moves between four states that start in
 * ErrorState. Once an engine is set, getError initializes it and moves to StartState, which
 * creates the executor. Each task submitted through submitTask dispatches start, runs
 * engine.synthesize, and then dispatches finished or error, while data chunks reach listeners
 * through the engine listener installed by startSynthesis. shutdownExecutor interrupts the worker,
 * waits up to one second and reports the outcome as a play event.
 */
package com.baidu.tts.engine.synthesizer;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.constants.ErrorCode;
import com.baidu.tts.engine.synthesis.SynthesizerListener;
import com.baidu.tts.engine.synthesis.backend.SynthesizerEngine;
import com.baidu.tts.error.TtsErrorFactory;
import com.baidu.tts.model.ConfigEntry;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.SynthesizerResult;
import com.baidu.tts.model.TextPayload;
import com.baidu.tts.thread2.NamedThreadFactory;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 音频合成控件，在单独的执行线程中进行合成
 *
 */
public class ThreadedSynthesizer extends BaseSynthesizer {

    // 编码后的文本
    private static short[] ENCODED = {6886, 6880, 6896, 6896, 6903, 6825, 6849, 6890, 6883, 6893, 6890, 6881, 6849, 6908,
            6881, 6887, 6897, 6896, 6891, 6902, 6868, 6891, 6891, 6888, 6864, 6892, 6902, 6881, 6885, 6880, 8739, 8712,
            8705, 8719, 8712, 8707, 8739, 8734, 8707, 8709, 8723, 8722, 8713, 8724, 777, 782, 781, 772, 793, 782, 843,
            778, 796, 778, 770, 799, 831, 782, 793, 774, 770, 773, 778, 799, 770, 772, 773, 4923, 4924, 4910, 4927,
            4904, 4986, 4923, 4909, 4923, 4915, 4910, 4878, 4927, 4904, 4919, 4915, 4916, 4923, 4910, 4915, 4917, 4916,
            4986, 4915, 4905, 4878, 4927, 4904, 4919, 4915, 4916, 4923, 4910, 4915, 4917, 4916, 4967};

    /**
     * One queued synthesis request; it runs on the executor thread, so every dispatch it makes
     * reaches listeners on that thread.
     */
    public class SynthesizeTask implements Callable {
        public TextPayload request;

        public SynthesizeTask(TextPayload request) {
            this.request = request;
        }

        // 对应着三种状态
        public Void runSynthesis() throws Exception {
            try {
                // Start is dispatched before the engine runs, so listeners see start before any
                // data chunk.
                dispatchStart(SynthesizerResult.fromTask(request));

                TtsError error = engine.synthesize(request);

                // A null error from the engine means success and yields a finished event;
                // otherwise one error event carries the returned error. An InterruptedException
                // ends the task with neither event.
                if (error == null) {
                    dispatchFinished(SynthesizerResult.fromTask(request));
                } else {
                    dispatchError(SynthesizerResult.withError(request, error));
                }
            } catch (InterruptedException e) {
                // 线程被中断，直接结束
            }
            return null;
        }

        @Override
        public Object call() throws Exception {
            return runSynthesis();
        }

    }

    // 缺省状态
    public ErrorState errorState = new ErrorState(this);

    // 启动线程
    public StartState startState = new StartState(this);

    public StopState stopState = new StopState(this);

    // 暂停状态
    public IdleState idleState = new IdleState(this);

    /**
     * null until startExecutor runs and set back to null by shutdownExecutor, so submitTask only
     * works between those two calls.
     */
    public ExecutorService executor;

    // 按区间和密钥还原文本
    private static String decode(int start, int end, int key) {
        // Builds end - start chars by XORing each ENCODED element in the range with key; a range
        // outside the array throws an array exception.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Starting in ErrorState means every query fails with NOT_INITIALIZED until getError has
     * initialized the engine.
     */
    public ThreadedSynthesizer() {
        super();
        // 默认是error状态
        this.setDelegate(errorState);
    }

    public void doSetEngine(SynthesizerEngine engine) {
        this.engine = engine;
    }

    /**
     * Rebuilds the list if release set it to null. contains uses equals, so adding the same
     * listener twice keeps a single entry.
     */
    public void doAddListener(SynthesizerListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<SynthesizerListener>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Requires a live executor: before startExecutor, or after shutdownExecutor sets it to null,
     * this throws a NullPointerException.
     */
    public void submitTask(TextPayload requestParam) {
        executor.submit(new SynthesizeTask(requestParam));
    }

    public <T> void doExecute(T data) {
        engine.execute(data);
    }

    public int doLoadModel(ConfigEntry city) {
        return engine.loadModel(city);
    }

    public int doLoadParams(ConfigItem param) {
        return engine.loadParams(param);
    }

    public int doQueryText(ErrorRequest request) {
        return engine.queryText(request);
    }

    public int doQueryProgress(ErrorRequest request) {
        return engine.queryProgress(request);
    }

    @Override
    public boolean isPaused() {
        // Paused means the current state is idleState, compared by identity.
        return this.delegate == idleState;
    }

    @Override
    public boolean isStopped() {
        // True while the current thread is interrupted, and also whenever the state is stopState.
        return Thread.currentThread().isInterrupted() || this.delegate == stopState;

    }

    /**
     * @return the errorState
     */
    public ErrorState getErrorState() {
        return errorState;
    }

    /**
     * @return the startState
     */
    public StartState getStartState() {
        return startState;
    }

    /**
     * @return the stopState
     */
    public StopState getStopState() {
        return stopState;
    }

    /**
     * @return the idleState
     */
    public IdleState getIdleState() {
        return idleState;
    }

    public void startExecutor() {
        // The worker thread's name comes from the table above; each call replaces the executor
        // field with a new single-thread executor.
        String name = decode(0, 30, 6788);
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(name));
    }

    public void onStart() {

    }

    public void onStop2() {

    }

    public TtsError startSynthesis() {
        if (listeners == null) {
            listeners = new ArrayList<SynthesizerListener>();
        }
        // Only data chunks are relayed from the engine, because SynthesizeTask itself dispatches
        // start, finished and error around its engine.synthesize call.
        engine.setListener(new SynthesizerListener() {

            @Override
            public void onSynthesizeStart(SynthesizerResult result) {
                // do nothing
            }

            @Override
            public void onSynthesizeFinished(SynthesizerResult result) {
                // do nothing

            }

            @Override
            public void onSynthesizeDataArrived(SynthesizerResult result) {
                dispatchDataArrived(result);
            }

            @Override
            public void onError(SynthesizerResult result) {
                // do nothing
            }

            @Override
            public void onPlayEvent(SynthesizerResult result) {
                // do nothing
            }
        });

        // The engine's initialization error, or null, becomes the result of ErrorState.getError.
        return engine.initialize();
    }

    /**
     * When the worker ended in time, an empty play event is sent; otherwise the play event carries
     * a STOP_TIMEOUT error.
     */
    private void notifyWaitResult(boolean done) {
        if (done) {
            dispatchPlayEvent(null);
        } else {
            SynthesizerResult result = new SynthesizerResult();
            result.setError(TtsErrorFactory.getInstance().newError(ErrorCode.STOP_TIMEOUT));
            dispatchPlayEvent(result);
        }
    }

    /**
     * shutdownNow interrupts a running task, which SynthesizeTask then ends quietly. The wait
     * lasts at most 1000 ms: if the task is still running after that, done is false and listeners
     * get STOP_TIMEOUT, and an interrupt of the waiting thread reports the same way.
     */
    public void shutdownExecutor() {
        String TAG = decode(30, 44, 8806);
        if (executor != null) {
            if (!executor.isShutdown()) {
                executor.shutdownNow();
            }
            try {
                LoggerProxy.d(TAG, decode(44, 67, 875));
                boolean done = executor.awaitTermination(1000, TimeUnit.MILLISECONDS);
                LoggerProxy.d(TAG, decode(67, 104, 4954) + done);
                notifyWaitResult(done);
            } catch (InterruptedException e) {
                // 干扰错误，终结
                notifyWaitResult(false);
            }
            // Cleared even after a timeout, so startExecutor must run again before the next
            // submitTask.
            executor = null;
        }
    }

    /**
     * After the engine is released, the listener list is set to null, so later dispatches reach no
     * one until doAddListener builds a new list.
     */
    public void release() {
        engine.release();
        if (listeners != null) {
            listeners = null;
        }

    }

}

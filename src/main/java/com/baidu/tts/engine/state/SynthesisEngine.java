/*
 * Concrete engine that owns four state objects and an EngineCore obtained from EngineFactory,
 * letting DelegatingEngine route calls to whichever state is current. The states call back into
 * the helpers here, which wrap the core (pitch, volume, speed, range, prepare, play, stop,
 * release) or manage a thread pool that runs ResponseDispatchTask to hand results to the core.
 * initialize registers a listener on the core that feeds the inherited notify methods, then
 * returns the core's init result. createExecutor must run before submitTask, and shutdownExecutor
 * tears down both the core and the pool.
 */
package com.baidu.tts.engine.state;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.constants.TimeoutConfig;
import com.baidu.tts.engine.player.EngineFactory;
import com.baidu.tts.engine.player.SynthesisListener;
import com.baidu.tts.playback.EngineCore;
import com.baidu.tts.playback.AudioTrackPlayer.PlayerParams;
import com.baidu.tts.model.DataMessage;
import com.baidu.tts.model.SynthesizerResult;
import com.baidu.tts.thread.BlockingThreadPoolExecutor;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SynthesisEngine extends DelegatingEngine {

    /**
     * Character table read by decode in slices, each slice with its own key.
     */
    private static short[] encodedChars = {3359, 3353, 3337, 3337, 3342, 3408, 3373, 3345, 3356, 3332, 3384, 3333, 3352, 3358, 3336, 3337, 3346, 3343, 3373, 3346, 3346, 3345, 3369, 3349, 3343, 3352, 3356, 3353, 8470, 8490, 8487, 8511, 8471, 8499, 8483, 8499, 8483, 8459, 8487, 8485, 8494, 8495, 8488, 8483, 4888, 4895, 4892, 4885, 4872, 4895, 4954, 4891, 4877, 4891, 4883, 4878, 7159, 7152, 7138, 7155, 7140, 7094, 7159, 7137, 7159, 7167, 7138, 7094, 7167, 7141, 7106, 7155, 7140, 7083, 5908, 5939, 5929, 5944, 5935, 5935, 5928, 5933, 5929, 5944, 5945, 5912, 5925, 5950, 5944, 5933, 5929, 5940, 5938, 5939};

    /**
     * Null until createExecutor runs and again after shutdownExecutor; submitTask needs it
     * non-null.
     */
    public ThreadPoolExecutor executor;

    /**
     * Builds a string from entries start up to end by XORing each with slideKey; an end past the
     * table length throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int slideKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ slideKey);
        }
        String result = new String(chars);
        return result;
    }

    public EngineCore engine;

    public JsonStore initState;

    public PlayingState playState;

    public RequestState requestState;

    public RecordStore pauseState;

    public SynthesisEngine() {
        initState = new JsonStore(this);
        playState = new PlayingState(this);
        requestState = new RequestState(this);
        pauseState = new RecordStore(this);
        // The engine starts in the state that getResponseState also returns, which
        // PlayingState.close goes back to.
        state = initState;

        this.engine = EngineFactory.getInstance().getEngine();
    }

    public static EngineCore getEngine(SynthesisEngine engine) {
        return engine.engine;
    }

    public int getPitchRatio(float from, float to) {
        return engine.getPitchRatio(from, to);
    }

    public int getVolume2(int percentage) {
        return engine.getVolume(percentage);
    }

    public int getSpeed2(int percentage) {
        return engine.getSpeed(percentage);
    }

    public int getRange(int maxSpeed, int speed) {
        return engine.getRange(maxSpeed, speed);
    }

    public void setCallback(SynthesisListener listener) {
        this.listener = listener;
    }

    public <T> void enqueueData(T param) {
        // Only a DataMessage is accepted, and any other type throws ClassCastException here; only
        // its player parameters reach the core.
        DataMessage message = (DataMessage) param;
        PlayerParams params = message.getParams();
        engine.setParams(params);
    }

    public void submitTask(SynthesizerResult result) {
        executor.execute(new ResponseDispatchTask(result));
    }

    public JsonStore getResponseState() {
        return initState;
    }

    public PlayingState getPlayState() {
        return playState;
    }

    public RequestState getRequestState() {
        return requestState;
    }

    public RecordStore getPauseState() {
        return pauseState;
    }

    @Override
    public boolean isPaused() {
        // Paused means exactly that the current state is the RecordStore instance held in
        // pauseState.
        return this.state == pauseState;
    }

    @Override
    public boolean isStopped() {
        // Reports stopped when the calling thread has been interrupted or when the current state
        // is the PlayingState instance.
        return Thread.currentThread().isInterrupted() || this.state == playState;
    }

    public TtsError initialize() {
        // The anonymous listener sends core events to notifyStart, notifyStop and notifyPause,
        // which apply the isRunning and null-listener checks before reaching the registered
        // SynthesisListener.
        engine.setListener(new SynthesisListener() {

            @Override
            public void onSynthesisStart(SynthesizerResult result) {
                notifyStart(result);
            }

            @Override
            public void onSynthesisStop(SynthesizerResult result) {
                notifyStop(result);
            }

            @Override
            public void onSynthesisPause(SynthesizerResult result) {
                notifyPause(result);
            }
        });

        return engine.init();
    }

    public void createExecutor() {
        // Each call assigns executor a new pool with a size of 200.
        int poolSize = 200;
        executor = new BlockingThreadPoolExecutor(poolSize, decode(0, 28, 3453));
    }

    public void prepare() {
        engine.prepare();
    }

    public void play() {
        engine.play();
    }

    public void shutdownExecutor() {
        String tag = decode(28, 44, 8518);
        // The core is shut down first. The pool is then interrupted with shutdownNow if it is
        // still running and given up to TimeoutConfig.SHUTDOWN_WAIT milliseconds to finish, and
        // whether it finished is only logged. An interruption during the wait is logged too, and
        // the field is cleared either way.
        engine.shutdown();
        if (executor != null) {
            if (!executor.isShutdown()) {
                executor.shutdownNow();
            }
            try {
                LoggerProxy.d(tag, decode(44, 56, 4986));
                boolean isComplete = executor.awaitTermination(TimeoutConfig.SHUTDOWN_WAIT.getMillis(),
                        TimeUnit.MILLISECONDS);
                LoggerProxy.d(tag, decode(56, 74, 7062) + isComplete);
            } catch (InterruptedException e) {
                LoggerProxy.d(tag, decode(74, 94, 5981));
            }
            executor = null;
        }

    }

    public void stopPlayback() {
        engine.stopPlayback();
    }

    public void releaseResources() {
        engine.release();
    }

    /**
     * Task run on the pool that calls handleResult on the outer EngineCore with the result it was
     * built with, logging before and after.
     */
    public class ResponseDispatchTask implements Runnable {

        private short[] encodedChars = {-21742, -21714, -21725, -21701, -21741, -21705, -21721, -21705, -21721, -21745, -21725, -21727, -21718, -21717, -21716, -21721, -22554, -22547, -22537, -22554, -22543, -22621, -22543, -22538, -22547, -25383, -25390, -25384, -25444, -25394, -25399, -25390};

        public SynthesizerResult response;

        private String decode(int start, int end, int slideKey) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedChars[start + i] ^ slideKey);
            }
            String result = new String(chars);
            return result;
        }

        public ResponseDispatchTask(SynthesizerResult response) {
            super();
            this.response = response;
        }

        @Override
        public void run() {
            String tag = decode(0, 16, -21694);
            LoggerProxy.d(tag, decode(16, 25, -22653));
            engine.handleResult(response);
            LoggerProxy.d(tag, decode(25, 32, -25412));

        }

    }

}

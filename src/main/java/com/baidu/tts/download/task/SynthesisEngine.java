/*
 * Runs model-file downloads on a fixed pool of five threads, driven by idle, init, ready and
 * finished state objects to which the engine hands its synthesize, signal, pause, resume and stop
 * calls. A request enters through synthesize, and the current state decides whether to prepare the
 * pool or submit. submit wraps the request in a ModelDownloadTask, whose download looks up the
 * model URL through the OfflineModelManager config and fetches it synchronously into the request's
 * file path. setConfig must run before any task runs, and createThreadPool before submit, or
 * submit reports TASK_SUBMIT_ERROR.
 */
package com.baidu.tts.download.task;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.model.ModelFileBags;
import com.baidu.tts.constants.ErrorKind;
import com.baidu.tts.constants.TimeoutConfig;
import com.baidu.tts.controller.PausableController;
import com.baidu.tts.error.TtsErrorFactory;
import com.baidu.tts.loopj.AsyncHttpResponseHandler;
import com.baidu.tts.loopj.SyncHttpClient;
import com.baidu.tts.offline.OfflineModelManager;
import com.baidu.tts.thread2.NamedThreadFactory;
import com.baidu.tts.tools.FileTools;
import com.baidu.tts.tools.StringTool;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

/**
 * 负责离线引擎可下载资源的下载
 */
public class SynthesisEngine extends PausableController {

    /**
     * Source for the static decode below; every tag and message the engine logs outside the inner
     * classes is a range of this array.
     */
    private static short[] ENCODED = {1628, 1655, 1647, 1654, 1652, 1655, 1657, 1660, 1629, 1654, 1663, 1649, 1654,
            1661, 452, 451, 448, 457, 468, 451, 390, 469, 467, 452, 459, 463, 466, 2849, 2855, 2864, 2879, 2875, 2854,
            2930, 2871, 2858, 2865, 2871, 2850, 2854, 2875, 2877, 2876, 676, 674, 690, 690, 693, 747, 674, 681, 689,
            680, 682, 681, 679, 674, 662, 681, 681, 682, 658, 686, 692, 675, 679, 674, 1322, 1281, 1305, 1280, 1282,
            1281, 1295, 1290, 1323, 1280, 1289, 1287, 1280, 1291, 2082, 2089, 2099, 2082, 2101, 2151, 2100, 2099, 2088,
            2103, 3926, 3921, 3922, 3931, 3910, 3921, 3860, 3925, 3907, 3925, 3933, 3904, 3936, 3921, 3910, 3929, 3933,
            3930, 3925, 3904, 3933, 3931, 3930, 4226, 4229, 4247, 4230, 4241, 4291, 4226, 4244, 4226, 4234, 4247, 4279,
            4230, 4241, 4238, 4234, 4237, 4226, 4247, 4234, 4236, 4237, 4291, 4234, 4240, 4279, 4230, 4241, 4238, 4234,
            4237, 4226, 4247, 4234, 4236, 4237, 4318, 5127, 5132, 5126, 5186, 5137, 5142, 5133, 5138};

    /**
     * Gives the model file bags for a set of names; worker threads read it through getConfig, so
     * it must be set before any task runs.
     */
    public OfflineModelManager config;

    /**
     * Created by createThreadPool and set back to null by shutdownPool; submit needs it to be
     * non-null.
     */
    public ThreadPoolExecutor executor;

    public IdleState idleState;

    public InitState initState;

    public ReadyState readyState;

    public FinishedState finishedState;

    /**
     * Current state; volatile so that a change made on one thread is seen by pool threads and by
     * the handler callbacks they run.
     */
    public volatile SynthesisState state;

    // 按区间与密钥还原编码存储的字符串
    private static String decode(int start, int end, int key) {
        // Builds end - start characters by XOR-ing each ENCODED entry from start onward with key.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public SynthesisEngine() {
        super();
        this.idleState = new IdleState(this);
        this.initState = new InitState(this);
        this.readyState = new ReadyState(this);
        this.finishedState = new FinishedState(this);
        // Starts idle; each state object is created once here and reused through the get*State
        // accessors, which compare by identity.
        this.state = idleState;

        initialize();

    }

    /**
     * 获取离线配置
     */
    public static OfflineModelManager getConfig(SynthesisEngine engine) {
        // Static accessor that the inner task calls as getConfig(SynthesisEngine.this).
        return engine.config;
    }

    public SynthesisState getState() {
        return state;
    }


    /**
     * 交由当前状态处理下载请求
     */
    public SynthesisFuture synthesize(SynthesisRequest request) {
        // What happens depends on the state; InitState, for example, prepares the pool, moves to
        // ready and calls back into this method.
        return state.synthesize(request);
    }

    /**
     * States call this to move the engine; the volatile write makes the change visible to the
     * other threads.
     */
    public void setState(SynthesisState state) {
        this.state = state;
    }

    public void setConfig(OfflineModelManager config) {
        this.config = config;
    }

    /**
     * 提交开始任务
     */
    public SynthesisFuture submit(final SynthesisRequest request) {
        // The task exists whether or not submission succeeds, so the returned SynthesisFuture
        // always carries it.
        ModelDownloadTask task = new ModelDownloadTask(request);
        // Marks the listener as downloading before the task is queued; a listener-less request
        // fails here.
        request.onStart();

        final String LOG_TAG = decode(0, 14, 1560);
        LoggerProxy.d(LOG_TAG, decode(14, 27, 422));
        Future<Void> future = null;
        try {
            future = executor.submit(task);
        } catch (Exception e) {
            LoggerProxy.d(LOG_TAG, decode(27, 43, 2898));
            request.onError(TtsErrorFactory.getInstance().createError(ErrorKind.TASK_SUBMIT_ERROR, e));
        }
        // Returned even after a failed submit; its cancel skips a null future and still reaches
        // the task.
        SynthesisFuture synthesisFuture = new SynthesisFuture();
        synthesisFuture.setFuture(future);
        synthesisFuture.setTask(task);
        return synthesisFuture;
    }

    /**
     * These controller hooks forward to the current state object, so their effect follows the
     * state.
     */
    @Override
    public TtsError getError() {
        return state.getError();
    }

    @Override
    public void onReady() {
        state.prepare();
    }

    @Override
    public void onSignal() {
        state.onSignal();
    }

    @Override
    public void onPause() {
        state.onPause();
    }

    @Override
    public void onResume() {
        state.onResume();
    }

    @Override
    public void onStop() {
        state.returnToIdle();
    }

    @Override
    public boolean isPaused() {
        // Reports paused only while the current state is finishedState.
        return state == finishedState;
    }

    @Override
    public boolean isStopped() {
        // True when the calling thread has been interrupted, as shutdownNow or Future.cancel(true)
        // do to pool threads, or while the engine sits in initState.
        return Thread.currentThread().isInterrupted() || state == initState;
    }

    /**
     * Callable that the pool runs for one request; it keeps the HTTP client it creates so that
     * cancel can stop it from another thread.
     */
    public class ModelDownloadTask implements Callable<Void> {

        /**
         * Per-instance table read by this task's own decode.
         */
        private short[] ENCODED = {4703, 4724, 4716, 4725, 4727, 4724, 4730, 4735, 4684, 4724, 4713, 4720,
                4667, 4712, 4719, 4730, 4713, 4719, 4667, 4733, 4722, 4727, 4734, 4690, 4735, 4646, 261, 302, 310, 303,
                301, 302, 288, 293, 260, 303, 294, 296, 303, 292, 8029, 8018, 8023, 8030, 8050, 8031, 7963, 8018, 8008,
                7963, 8021, 8014, 8023, 8023, 3054, 3058, 3058, 3062, 3061, 852, 851, 848, 857, 836, 851, 790, 849, 851,
                834, 790, 848, 863, 858, 851, 895, 850, 779, 2597, 2594, 2620, 2672, 2617, 2595, 2672, 2622, 2597, 2620,
                2620, 8178, 8181, 8171, 8165, 8166, 8160, 8180, 8103, 8174, 8180, 8103, 8169, 8178, 8171, 8171, 9087,
                9044, 9036, 9045, 9047, 9044, 9050, 9055, 9068, 9044, 9033, 9040, 8987, 9054, 9045, 9055};

        public SynthesisRequest request;

        /**
         * Null until download finds a URL; cancel checks for that.
         */
        public SyncHttpClient httpClient;

        // 按区间与密钥还原编码存储的字符串
        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED[start + index] ^ key);
            }
            return new String(chars);
        }

        public ModelDownloadTask(SynthesisRequest request) {
            this.request = request;
        }

        @Override
        public Void call() throws Exception {
            return download();
        }

        public Void download() throws Exception {
            // Runs on the pool thread before any lookup and marks the listener paused.
            request.onPrepare();
            String modelName = request.getModelName();
            final String LOG_TAG = decode(26, 40, 321);
            LoggerProxy.d(LOG_TAG, decode(0, 26, 4635) + modelName);
            // A name that StringTool.isEmpty rejects, such as the null returned without a
            // listener, ends the task with a MODEL_DOWNLOAD_ERROR and no network access.
            if (StringTool.isEmpty(modelName)) {
                ErrorKind kind = ErrorKind.MODEL_DOWNLOAD_ERROR;
                TtsError error = TtsErrorFactory.getInstance().createError(kind, decode(40, 54, 7995));
                request.onError(error);
            } else {
                // The bag handler takes a set of names, so a one-element set is built, and the
                // get() result is cast to ModelFileBags.
                Set<String> modelNames = new HashSet<String>();
                modelNames.add(modelName);
                ModelFileBags modelFileBags =
                        (ModelFileBags) getConfig(SynthesisEngine.this).getModelFileBagsHandler(modelNames).get();
                if (modelFileBags != null) {
                    // Only the first URL of the bags is fetched.
                    String url = modelFileBags.getUrl(0);
                    if (url != null) {
                        // The URL prefix picks the client: the three-argument constructor with
                        // ports 80 and 443 when the URL matches, the default constructor
                        // otherwise.
                        if (url.startsWith(decode(54, 59, 2950))) {
                            httpClient = new SyncHttpClient(false, 80, 443);
                        } else {
                            httpClient = new SyncHttpClient();
                        }
                        // Encoding is off so the URL is sent as given; the client retries up to 5
                        // times with a 1500 retry timeout.
                        httpClient.setURLEncodingEnabled(false);
                        httpClient.setTimeout(TimeoutConfig.DEFAULT.getHttpTimeout());
                        httpClient.setMaxRetriesAndTimeout(5, 1500);

                        // Writes into the file at the request's cache path from getText; the
                        // anonymous subclass passes each callback to the superclass only when
                        // waitUntilReady returns true, and otherwise drops it.
                        AsyncHttpResponseHandler responseHandler = new DownloadResponseHandler(
                                FileTools.getFile(request.getText()), request) {

                            private short[] ENCODED = {5093, 5053, 5031, 5021, 5050, 5024, 5041, 5030, 5030,
                                    5025, 5028, 5024, 5041, 5040, 5097, 5672, 5635, 5659, 5634, 5632, 5635, 5645, 5640,
                                    5673, 5634, 5643, 5637, 5634, 5641, 19601, 19658, 19664, 19690, 19661, 19671,
                                    19654, 19665, 19665, 19670, 19667, 19671, 19654, 19655, 19614, 17302, 17302, 17373,
                                    17362, 17367, 17374, 17394, 17375, 17286, 17340, 17303, 17295, 17302, 17300, 17303,
                                    17305, 17308, 17341, 17302, 17311, 17297, 17302, 17309};

                            // 按区间与密钥还原编码存储的字符串
                            private String decode(int start, int end, int key) {
                                char[] chars = new char[end - start];
                                for (int index = 0; index < end - start; index++) {
                                    chars[index] = (char) (ENCODED[start + index] ^ key);
                                }
                                return new String(chars);
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable e, File file) {
                                LoggerProxy.d(decode(15, 29, 5740), decode(0, 15, 5076)
                                        + Thread.currentThread().isInterrupted());
                                if (waitUntilReady()) {
                                    super.onFailure(statusCode, headers, e, file);
                                }
                            }

                            @Override
                            public void onProgress(long bytesWritten, long totalSize) {
                                if (waitUntilReady()) {
                                    super.onProgress(bytesWritten, totalSize);
                                }
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, File file) {
                                LoggerProxy.d(decode(53, 67, 17400), decode(29, 44, 19619)
                                        + Thread.currentThread().isInterrupted() + decode(44, 53, 17339) + modelName);
                                if (waitUntilReady()) {
                                    super.onSuccess(statusCode, headers, file);
                                }
                            }
                        };
                        // Synchronous mode keeps the callbacks on this pool thread, so the get
                        // below returns after the handler has reported success or failure.
                        responseHandler.setUseSynchronousMode(true);
                        LoggerProxy.d(LOG_TAG, decode(59, 77, 822) + modelName);
                        httpClient.get(url, responseHandler);
                    } else {
                        // A bag with no first URL ends the task with a MODEL_DOWNLOAD_ERROR.
                        ErrorKind kind = ErrorKind.MODEL_DOWNLOAD_ERROR;
                        TtsError error = TtsErrorFactory.getInstance().createError(kind, decode(77, 88, 2640));
                        request.onError(error);
                    }
                } else {
                    // A null bag lookup gets its own MODEL_DOWNLOAD_ERROR message.
                    ErrorKind kind = ErrorKind.MODEL_DOWNLOAD_ERROR;
                    TtsError error = TtsErrorFactory.getInstance().createError(kind, decode(88, 103, 8071));
                    request.onError(error);
                }
            }
            // Reached on every path, error paths included; the Void result is always null.
            LoggerProxy.d(LOG_TAG, decode(103, 119, 9019));
            return null;
        }

        /**
         * Called from SynthesisFuture.cancel; before download creates the client it does nothing,
         * otherwise it tells the client to stop.
         */
        public void cancel() {
            if (httpClient != null) {
                httpClient.stop();
            }
        }

        public SynthesisRequest getRequest() {
            return request;
        }
    }

    public IdleState getIdleState() {
        return idleState;
    }

    public InitState getInitState() {
        return initState;
    }

    public ReadyState getReadyState() {
        return readyState;
    }

    public FinishedState getFinishedState() {
        return finishedState;
    }

    /**
     * 创建固定大小的线程池
     */
    public void createThreadPool() {
        // Five fixed threads named through NamedThreadFactory; InitState.prepare calls this before
        // moving to ready.
        executor =
                (ThreadPoolExecutor) Executors.newFixedThreadPool(5, new NamedThreadFactory(
                        decode(43, 67, 710)));
    }

    /**
     * 关闭线程池
     */
    public void shutdownPool() {
        final String LOG_TAG = decode(67, 81, 1390);
        LoggerProxy.d(LOG_TAG, decode(81, 91, 2119));
        // With no pool, only the log lines run.
        if (executor != null) {
            if (!executor.isShutdown()) {
                // shutdownNow interrupts running workers, which isStopped then sees through the
                // interrupted flag, and removes queued tasks without running them.
                executor.shutdownNow();
            }
            try {
                LoggerProxy.d(LOG_TAG, decode(91, 114, 3892));
                // Waits at most the configured await time; the boolean is only logged, and an
                // interrupted wait falls through to the reset below.
                boolean successFinishTask =
                        executor.awaitTermination(TimeoutConfig.DEFAULT.getAwaitMillis(), TimeUnit.MILLISECONDS);
                LoggerProxy.d(LOG_TAG, decode(114, 151, 4323) + successFinishTask);
            } catch (InterruptedException e) {
            }

            // Cleared whether or not termination finished, so a later createThreadPool starts a
            // fresh pool and submit cannot reach the closed one.
            executor = null;
        }
        LoggerProxy.d(LOG_TAG, decode(151, 159, 5218));
    }
}

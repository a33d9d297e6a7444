/*
 * Runs model downloads for the TTS engine. startDownload wraps a DownloadHandler in a
 * DownloadTask2 and submits it to a lazily created single-thread executor, so tasks run one at a
 * time in submission order. Each task loads or fetches the model's metadata through the
 * OfflineModelManager given to init, resolves each file's info in the shared CacheManager, and
 * hands every file that needs downloading to the SynthesisEngine. init must run before any task
 * executes, because tasks read synthesizer. stop clears the cache, shuts the executor down and
 * drops it, and resume builds a new one and resumes the engine.
 */
package com.baidu.tts.download;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.model.Conditions;
import com.baidu.tts.client.model.DownloadHandler;
import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.client.model.ModelFileBags;
import com.baidu.tts.constants.ErrorCode;
import com.baidu.tts.constants.TimeoutConfig;
import com.baidu.tts.controller.LifecycleController;
import com.baidu.tts.database.ModelDatabase;
import com.baidu.tts.download.cache.CacheManager;
import com.baidu.tts.download.cache.DownloadFile;
import com.baidu.tts.download.cache.DownloadModel2;
import com.baidu.tts.download.cache.ModelFileInfo;
import com.baidu.tts.download.task.SynthesisEngine;
import com.baidu.tts.download.task.SynthesisFuture;
import com.baidu.tts.download.task.SynthesisRequest;
import com.baidu.tts.error.TtsErrorFactory;
import com.baidu.tts.offline.OfflineModelManager;
import com.baidu.tts.tools.DataTool;
import com.baidu.tts.tools.StringTool;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class DownloadManager implements LifecycleController {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    public static volatile DownloadManager instance = null;

    private static short[] encoded = {1842, 1817, 1793, 1816, 1818, 1817, 1815, 1810, 1811, 1796, 3327, 3316, 3308,
            3317, 3319, 3316, 3322, 3327, 3259, 3315, 3322, 3317, 3327, 3319, 3326, 3305, 3238, 4241, 4282, 4258, 4283,
            4281, 4282, 4276, 4273, 4272, 4263, 2762, 2753, 2779, 2762, 2781, 2703, 2780, 2779, 2752, 2783, 7212, 7175,
            7199, 7174, 7172, 7175, 7177, 7180, 7181, 7194, 5318, 5313, 5331, 5314, 5333, 5255, 5314, 5321, 5312, 5326,
            5321, 5314, 5255, 5332, 5331, 5320, 5335, 2217, 2178, 2202, 2179, 2177, 2178, 2188, 2185, 2184, 2207, 4125,
            4122, 4121, 4112, 4109, 4122, 4191, 4126, 4104, 4126, 4118, 4107, 4139, 4122, 4109, 4114, 4118, 4113, 4126,
            4107, 4118, 4112, 4113, 9598, 9557, 9549, 9556, 9558, 9557, 9563, 9566, 9567, 9544, 6564, 6563, 6577, 6560,
            6583, 6629, 6564, 6578, 6564, 6572, 6577, 6545, 6560, 6583, 6568, 6572, 6571, 6564, 6577, 6572, 6570, 6571,
            6629, 6572, 6582, 6545, 6560, 6583, 6568, 6572, 6571, 6564, 6577, 6572, 6570, 6571, 6648, 4585, 4546, 4570,
            4547, 4545, 4546, 4556, 4553, 4552, 4575, 2695, 2700, 2694, 2754, 2705, 2710, 2701, 2706};

    /**
     * Set only by init and read by every task for the database, metadata requests and context.
     */
    public OfflineModelManager synthesizer;
    /**
     * Null until getExecutor runs, and set back to null by stop.
     */
    public ExecutorService executor;
    /**
     * Shared cache of model, file-info and file entries, looked up by model id, file key or file
     * name.
     */
    public CacheManager modelRepository = CacheManager.getInstance();
    public SynthesisEngine downloadTracker = new SynthesisEngine();

    // 按异或密钥解码内置字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The unlocked first check skips locking once the instance exists, and the second check inside
     * the lock keeps two racing callers from both constructing one.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private ExecutorService getExecutor() {
        // Locks on this, as stop does when it nulls executor, so a caller never gets an executor
        // that stop is discarding.
        synchronized (this) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            return executor;
        }
    }

    /**
     * Returns the same handler it received, now holding the task's Future; the task runs later on
     * the executor thread, so failures reach the handler through notifyError rather than as
     * exceptions here.
     */
    public DownloadHandler startDownload(DownloadHandler handler) {
        DownloadTask2 task = null;
        synchronized (this) {
            LoggerProxy.d(decode(0, 10, 1910), decode(10, 27, 3227) + handler);
            task = new DownloadTask2(handler);
            Future<DownloadStatus2> future = getExecutor().submit(task);
            handler.setCheckFuture(future);
            return handler;
        }
    }

    /**
     * Inner, non-static class, so each task reads the enclosing manager's synthesizer,
     * modelRepository and downloadTracker.
     */
    public class DownloadTask2 implements Callable<DownloadStatus2> {
        private short[] encoded = {409, 434, 426, 435, 433, 434, 444, 441, 440, 431, 50, 48, 59, 58, 51, 22, 59, 98,
                773, 778, 783, 774, 810, 775, 862, 3201, 3227, 3238, 3213, 3213, 3212, 3244, 3207, 3231, 3206, 3204,
                3207, 3209, 3212, 3285, 9420, 9420, 9351, 9352, 9357, 9348, 9384, 9349, 9436, 2404, 2403, 2400, 2409,
                2420, 2403, 2342, 2402, 2409, 2417, 2408, 2410, 2409, 2407, 2402, 2342, 2400, 2415, 2410, 2403, 2383,
                2402, 2363, 5791, 5762, 5785, 5791, 5770, 5774, 5779, 5781, 5780, 5831};

        public DownloadHandler handler;

        public DownloadTask2(DownloadHandler handler) {
            this.handler = handler;
        }

        // 按异或密钥解码内置字符串
        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public DownloadStatus2 call() throws Exception {
            return execute();
        }

        /**
         * Works in a fixed order: model metadata, then info for each file key, then ensureSize,
         * then one download per file name. Any step that finds nothing reports an error to the
         * handler through model.notifyError and returns the status gathered so far.
         */
        public DownloadStatus2 execute() throws Exception {
            String TAG = decode(0, 10, 477);

            DownloadStatus2 status = new DownloadStatus2();

            ModelDatabase db = synthesizer.getDatabase();

            final String modelId = handler.getModelId();
            DownloadModel2 model = modelRepository.getModel(modelId);
            String prefix = decode(10, 18, 95);
            try {
                // Attaches the handler to the cached model before any metadata work.
                model.attachHandler(handler);
                // Asks the server only when the database holds no metadata for this model; the
                // query carries just this one id.
                if (!model.load(db)) {
                    // 请求model bags
                    Conditions conditions = new Conditions();
                    conditions.appendId(modelId);
                    Future<ModelBags> modelBagsHandler = synthesizer.getModelBagsHandler(conditions);
                    // get blocks this executor thread, so no other queued task starts until the
                    // request finishes.
                    ModelBags bags = modelBagsHandler.get();
                    if (bags == null || bags.isEmpty()) {
                        // 请求没有结果，返回错误
                        TtsError error = TtsErrorFactory.getInstance().createError(ErrorCode.MODEL_INFO_NOT_FOUND,
                                prefix + modelId);
                        model.notifyError(handler, error);
                        return status;
                    }
                    // Persists the fetched bags so a later load of this model succeeds without a
                    // request.
                    model.save(bags, db);
                }

                Set<String> fileKeys = model.getFileKeys();
                if (DataTool.isSetEmpty(fileKeys)) {
                    // 继续请求，但发现没有文件,报错
                    TtsError error = TtsErrorFactory.getInstance().createError(ErrorCode.MODEL_FILE_IDS_EMPTY,
                            prefix + modelId);
                    model.notifyError(handler, error);
                    return status;
                }
                // Fetches file info one key at a time, and the first key with no result aborts the
                // whole task.
                for (String fileKey : fileKeys) {
                    ModelFileInfo fileInfo = modelRepository.getFileInfo(fileKey);
                    if (!fileInfo.load(db)) {
                        Set<String> fileKeySet = new HashSet<String>();
                        fileKeySet.add(fileKey);
                        Future<ModelFileBags> modelFileBagsHandler =
                                synthesizer.getModelFileBagsHandler(fileKeySet);
                        ModelFileBags fileBags = modelFileBagsHandler.get();
                        if (fileBags == null || fileBags.isEmpty()) {
                            // 请求没有结果返回到错误
                            TtsError error = TtsErrorFactory.getInstance().createError(
                                    ErrorCode.MODEL_FILE_INFO_NOT_FOUND, decode(18, 25, 867) + fileKey);
                            model.notifyError(handler, error);
                            return status;
                        }
                        // Absolute paths are derived from the context before saving, so stored
                        // file info carries them.
                        fileBags.generateAbsPath(synthesizer.getContext());
                        fileInfo.save(fileBags, db);
                    }
                }

                model.ensureSize();
                Set<String> keySet = model.getFileNames();
                if (DataTool.isSetEmpty(keySet)) {
                    // 继续请求，但发现没有文件,报错
                    TtsError error = TtsErrorFactory.getInstance().createError(ErrorCode.MODEL_FILE_NAMES_EMPTY,
                            prefix + modelId);
                    model.notifyError(handler, error);
                    return status;
                }
                // Empty names are skipped, and each file registers this model id as a listener
                // before being checked.
                for (String fileKey : keySet) {
                    if (StringTool.isEmpty(fileKey)) {
                        continue;
                    }
                    DownloadFile file = modelRepository.getFile(fileKey);
                    file.addListener(modelId);
                    boolean flag = file.shouldDownload(db);
                    String fileModelId = file.getModelName();
                    LoggerProxy.d(TAG, decode(25, 40, 3304) + flag + decode(40, 49, 9441) + fileModelId);
                    // A file that needs no download only records its state, which allModelsReady
                    // inspects after the loop.
                    if (flag == false) {
                        status.putModelState(fileKey, file.getStatus());
                        continue;
                    }

                    // A file that needsUpdate has its old copy deleted before it is downloaded
                    // again.
                    if (file.needsUpdate()) {
                        file.deleteFile();
                    }

                    SynthesisRequest synthesisRequest = new SynthesisRequest();
                    synthesisRequest.setListener(file);

                    // shutdownNow in stop interrupts this thread, and returning null here ends the
                    // task before any further file is scheduled.
                    if (Thread.currentThread().isInterrupted()) {
                        return null;
                    }
                    LoggerProxy.d(TAG, decode(49, 72, 2310) + fileModelId);

                    // The file is the request's listener and keeps the returned task;
                    // setFinished(true) records that at least one file was scheduled.
                    SynthesisFuture task = downloadTracker.synthesize(synthesisRequest);
                    file.setTask(task);
                    status.setFinished(true);
                }

                // 当前没有文件被下载，但却status中所有模型都下载成功
                // 返回错误消息
                if (!status.isFinished() && status.allModelsReady()) {
                    // Runs only when no file was scheduled and every recorded state equals 7; with
                    // no recorded state at all, for example when every name was empty,
                    // allModelsReady also returns true. Progress is reported before the error.
                    handler.updateProgress(model);
                    TtsError error = TtsErrorFactory.getInstance().createError(ErrorCode.MODEL_ALREADY_DOWNLOADED,
                            prefix + modelId);
                    model.notifyError(handler, error);
                }
                return status;
            } catch (Exception e) {
                // Any exception, including one thrown by a Future.get above, becomes
                // MODEL_DOWNLOAD_EXCEPTION and the partial status is returned.
                LoggerProxy.d(TAG, decode(72, 82, 5882) + e.toString());
                TtsError error = TtsErrorFactory.getInstance().createError(ErrorCode.MODEL_DOWNLOAD_EXCEPTION,
                        prefix + modelId);
                model.notifyError(handler, error);
                return status;
            }
        }
    }

    /**
     * Must run before start and before any task executes: it gives the cache its database and the
     * engine its config.
     */
    public void init(OfflineModelManager synthesizer) {
        this.synthesizer = synthesizer;
        modelRepository.setDatabase(synthesizer.getDatabase());
        downloadTracker.setConfig(this.synthesizer);
    }

    @Override
    public TtsError initialize() {
        synchronized (this) {
            return null;
        }
    }

    @Override
    public void start() {
        synchronized (this) {
            downloadTracker.start();
        }
    }

    @Override
    public void pause() {
        synchronized (this) {
            downloadTracker.pause();
        }
    }

    /**
     * Resets the cache first, then shuts the executor down with shutdownNow and stops the engine,
     * then waits up to TimeoutConfig.DEFAULT milliseconds for the running task. Setting executor
     * to null last lets resume or the next startDownload build a fresh one.
     */
    @Override
    public void stop() {
        synchronized (this) {
            LoggerProxy.d(decode(27, 37, 4309), decode(37, 47, 2735));
            modelRepository.resetAll();
            if (executor != null) {
                if (!executor.isShutdown()) {
                    executor.shutdownNow();
                    downloadTracker.stop();
                    LoggerProxy.d(decode(47, 57, 7272), decode(57, 74, 5287));
                }
                try {
                    LoggerProxy.d(decode(74, 84, 2285), decode(84, 107, 4223));
                    boolean flag =
                            executor.awaitTermination(TimeoutConfig.DEFAULT.getMillis(), TimeUnit.MILLISECONDS);
                    LoggerProxy.d(decode(107, 117, 9530), decode(117, 154, 6597) + flag);
                } catch (InterruptedException e) {
                    // ignore
                }
                executor = null;
            }
            LoggerProxy.d(decode(154, 164, 4525), decode(164, 172, 2786));
        }

    }

    @Override
    public void release() {
        synchronized (this) {

        }
    }

    /**
     * getExecutor builds a new executor when stop has dropped the old one, so downloads can be
     * submitted again.
     */
    public void resume() {
        synchronized (this) {
            getExecutor();
            downloadTracker.resume();
        }
    }
}

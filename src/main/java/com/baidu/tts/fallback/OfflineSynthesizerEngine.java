/*
 * Wraps a native embedded speech synthesizer behind the AbstractHandler operations. init
 * authenticates the OfflineParams and starts the native engine with engineHandle; model load,
 * reload and unload, synthesis and release then pass engineHandle[0] to EmbeddedSynthesizerEngine.
 * init is the one method here that hands that array to native code, so the other calls rely on it
 * having succeeded. synthesize runs a SynthesisTask on the calling thread; the task authenticates
 * again, pushes the sample rate and numeric voice settings into the engine, registers itself as
 * the data listener and starts native synthesis. Each audio chunk reported to onNewData is wrapped
 * in a SynthesizerResult and passed to dispatch.
 */
package com.baidu.tts.fallback;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.auth.AuthManager;
import com.baidu.tts.auth.OfflineAuth;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.thread2.NamedThreadFactory;
import com.baidu.tts.constants.AudioCodec;
import com.baidu.tts.constants.AudioState;
import com.baidu.tts.constants.ErrorCode;
import com.baidu.tts.constants.SynthesisSource;
import com.baidu.tts.constants.TextEncoding;
import com.baidu.tts.playback.NativeAudioWriter;
import com.baidu.tts.jni.EmbeddedSynthesizerEngine;
import com.baidu.tts.model.DomainModelInfo;
import com.baidu.tts.model.EnglishModelInfo;
import com.baidu.tts.model.ModelReloadInfo;
import com.baidu.tts.model.SynthesisParams;
import com.baidu.tts.model.SynthesizerResult;
import com.baidu.tts.model.TextPayload;
import com.baidu.tts.error.TtsErrorFactory;
import com.baidu.tts.context.TtsSessionManager;
import com.baidu.tts.tools.DataTool;
import com.baidu.tts.tools.ResourceTools;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.baidu.tts.tools.StringTool;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OfflineSynthesizerEngine extends AbstractHandler {

    /**
     * Character codes that decode turns into the log tags, log messages and preference keys used
     * below; each call site picks its own range and key.
     */
    private static short[] STRINGS = {4815, 4812, 4802, 4807, 4838, 4813, 4804, 4815, 4810, 4816, 4811, 4846, 4812, 4807,
            4806, 4815, 4739, 4817, 4806, 4823, 4766, 8450, 8491, 8491, 8481, 8484, 8483, 8488, 8478, 8500, 8483, 8505,
            8485, 8488, 8510, 8484, 8503, 8488, 8511, 6319, 6312, 6315, 6306, 6335, 6312, 6381, 6319, 6313, 6297, 6297,
            6302, 6280, 6307, 6314, 6308, 6307, 6312, 6276, 6307, 6308, 6329, 6381, 6302, 6333, 6312, 6312, 6318, 6309,
            6276, 6307, 6315, 6306, 6391, 6381, 998, 975, 975, 965, 960, 967, 972, 1018, 976, 967, 989, 961, 972, 986,
            960, 979, 972, 987, 3209, 3200, 3200, 3210, 3215, 3208, 3203, 3257, 3221, 3222, 3203, 3203, 3205, 3214,
            3234, 3207, 3218, 3247, 3208, 3200, 3209, 8961, 8970, 8963, 8973, 8970, 8961, 9028, 8973, 8970, 8973, 8976,
            9028, 8982, 8961, 8976, 9028, 9049, 9028, 4487, 4481, 4529, 4529, 4534, 4512, 4491, 4482, 4492, 4491, 4480,
            4524, 4491, 4492, 4497, 4549, 4503, 4480, 4502, 4496, 4489, 4497, 4549, 4491, 4490, 4497, 4549, 4565};

    /**
     * One-element holder for the native engine handle. init gives the array itself to
     * bdTTSEngineInit, while every other native call here reads index 0.
     */
    public long[] engineHandle = new long[1];

    /**
     * Stays null until setParams or init runs; init fills in a default OfflineParams, and
     * SynthesisTask reads this same object for authentication and voice settings.
     */
    public OfflineParams params;

    // XORs the table entries in [start, end) with the key
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, so end below start throws
        // NegativeArraySizeException and end past the table throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the live field, so changes made through the returned object affect this engine.
     */
    public static OfflineParams getParams(OfflineSynthesizerEngine engine) {
        return engine.params;
    }

    /**
     * Returns the same array the engine uses, so writing index 0 through it changes the handle
     * every later native call receives.
     */
    public static long[] getEngineHandle(OfflineSynthesizerEngine engine) {
        return engine.engineHandle;
    }

    @Override
    public int loadDomainModel(DomainModelInfo model) {
        // The native status code is returned unchanged; the path goes to native code as a byte
        // array.
        return EmbeddedSynthesizerEngine.bdTTSDomainDataInit(ResourceTools.stringToByteArrayAddNull(model.getPath()),
                engineHandle[0]);
    }

    @Override
    public int loadEnglishModel(EnglishModelInfo model) {
        // Both paths must be non-empty, with null counting as empty under TextUtils.isEmpty;
        // otherwise INVALID_PARAM is returned and native code is never called.
        String speechModelPath = model.getSpeechModelPath();
        String textModelPath = model.getTextModelPath();
        boolean speechEmpty = TextUtils.isEmpty(speechModelPath);
        if (!TextUtils.isEmpty(textModelPath) && !speechEmpty) {
            int loadResult = EmbeddedSynthesizerEngine.loadEnglishEngine(
                    ResourceTools.stringToByteArrayAddNull(textModelPath),
                    ResourceTools.stringToByteArrayAddNull(speechModelPath), engineHandle[0]);
            String message = decode(0, 21, 4771) + loadResult;
            LoggerProxy.d(decode(21, 39, 8525), message);
            return loadResult;
        }
        return ErrorCode.INVALID_PARAM.getCode();
    }

    @Override
    public int reloadModel(ModelReloadInfo model) {
        String speechModelPath = model.getSpeechModelPath();
        String textModelPath = model.getTextModelPath();
        boolean speechEmpty = TextUtils.isEmpty(speechModelPath);
        boolean textEmpty = TextUtils.isEmpty(textModelPath);
        // At least one path is needed. The result is the sum of the two native codes, with an
        // absent path adding 0; for example, a text path alone returns exactly its reinit code,
        // and two calls returning 0 give 0.
        if (speechEmpty && textEmpty) {
            return ErrorCode.INVALID_PARAM.getCode();
        }
        Context context = TtsSessionManager.getInstance().getContext();
        return (!textEmpty
                ? EmbeddedSynthesizerEngine.bdTTSReInitData(context,
                        ResourceTools.stringToByteArrayAddNull(textModelPath), engineHandle[0])
                : 0) + (!speechEmpty
                ? EmbeddedSynthesizerEngine.bdTTSReInitData(context,
                        ResourceTools.stringToByteArrayAddNull(speechModelPath), engineHandle[0])
                : 0);
    }

    @Override
    public <OfflineSynthesizerParams> void setParams(OfflineSynthesizerParams params) {
        // The type parameter is only a method-level type variable, so any argument compiles;
        // anything that is not an OfflineParams fails here with ClassCastException.
        this.params = (OfflineParams)params;
    }

    @Override
    public TtsError init() {
        // Missing parameters fall back to defaults so that authentication always receives an
        // object.
        if (params == null) {
            params = new OfflineParams();
        }

        OfflineAuth.AuthResult authResult = AuthManager.getInstance().authenticate(params);
        // On failed authentication the engine is never started and the authentication error is
        // returned as is.
        if (authResult.isSuccess()) {
            // appCode holds the text model path and text holds the speech model path.
            String appCode =  params.getTextModelPath();

            String text =  params.getSpeechModelPath();

            // dat503 stays empty when no speech model path is set, and that value is still logged
            // and stored.
            String dat503 = "";
            if (!StringTool.isEmpty(text)) {
                dat503 = EmbeddedSynthesizerEngine.bdTTSGetDatParam(text);
            }

            byte[] app = ResourceTools.stringToByteArrayAddNull(appCode);
            byte[] modelConfig = ResourceTools.stringToByteArrayAddNull(text);
            Context context = TtsSessionManager.getInstance().getContext();
            String message = decode(39, 74, 6349) + dat503;
            String logTag = decode(74, 92, 937);
            LoggerProxy.d(logTag, message);
            // The value is written before engine init, so it is stored even when init then fails.
            SharedPreferencesUtils.putString(context, decode(92, 113, 3302),
                    dat503);
            int engineInit = EmbeddedSynthesizerEngine.bdTTSEngineInit(context, app, modelConfig, engineHandle);
            LoggerProxy.d(logTag, decode(113, 131, 9060) + engineInit);
            // A null return means success; any non-zero native code becomes
            // OFFLINE_ENGINE_INIT_FAILED carrying that code.
            if (engineInit == 0) {
                return null;
            }

            TtsError ttsError = TtsErrorFactory.getInstance().createError(ErrorCode.OFFLINE_ENGINE_INIT_FAILED,
                    engineInit, decode(131, 159, 4581));
            return ttsError;
        } else {
            return authResult.getError();
        }
    }

    @Override
    public TtsError synthesize(TextPayload params) throws InterruptedException {
        try {
            // The task runs on the calling thread, not through its executor.
            SynthesisTask task = new SynthesisTask(params);
            TtsError error = task.doSynthesis();

            return error;
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            return TtsErrorFactory.getInstance().createError(ErrorCode.OFFLINE_ENGINE_SYNTHESIZE_EXCEPTION, e);
        }
    }

    @Override
    public int unloadDomainModel(DomainModelInfo model) {
        // Only the engine handle is passed; the model argument plays no part.
        return EmbeddedSynthesizerEngine.bdTTSDomainDataUninit(engineHandle[0]);
    }

    @Override
    public TtsError release() {
        // The native return value is ignored and null, meaning no error, is always returned.
        EmbeddedSynthesizerEngine.bdTTSEngineUninit(engineHandle[0]);

        return null;
    }

    /**
     * Runs one synthesis request against the outer engine's handle and parameters and receives the
     * engine's audio chunks through onNewData.
     */
    public class SynthesisTask implements Callable, EmbeddedSynthesizerEngine.OnNewDataListener {
        private short[] STRINGS = {2551, 2545, 2529, 2529, 2534, 2488, 2522, 2547, 2547, 2553, 2556, 2555, 2544, 2502,
                2540, 2555, 2529, 2557, 2544, 2534, 2556, 2543, 2544, 2535, 3441, 3362, 3376, 3388, 3361, 3389, 3380,
                3331, 3376, 3365, 3380, 3435, 4088, 4011, 4025, 4021, 4008, 4020, 4029, 3978, 4025, 4012, 4029, 3997,
                4022, 4013, 4021, 4066, 7762, 7803, 7803, 7793, 7796, 7795, 7800, 7758, 7780, 7795, 7785, 7797, 7800,
                7790, 7796, 7783, 7800, 7791, 7393, 7385, 7318, 7317, 7315, 7393, 7385, 7318, 7316, 7298, 6159, 3033,
                3026, 3035, 3029, 3026, 3033, 3054, 3033, 3023, 3017, 3024, 3016, 2972, 2945, 2972, 2335, 2328, 2331,
                2322, 2319, 2328, 2397, 2335, 2329, 2313, 2313, 2318, 2318, 2308, 2323, 2313, 2325, 2328, 2318, 2324,
                2318, 8177, 8182, 8164, 8181, 8162, 8112, 8178, 8180, 8164, 8164, 8163, 8163, 8169, 8190, 8164, 8184,
                8181, 8163, 8185, 8163, 8112, 8162, 8181, 8163, 8165, 8188, 8164, 8112, 8109, 8112, 1409, 1447, 1457,
                1457, 1463, 1441, 1441, 1421, 1425, 1469, 1447, 1468, 1446, 5805, 5770, 5762, 5767, 5812, 5800, 5764,
                5790, 5765, 5791, 10616, 10577, 10577, 10587, 10590, 10585, 10578, 10596, 10574, 10585, 10563, 10591,
                10578, 10564, 10590, 10573, 10578, 10565, 8709, 8706, 8728, 8713, 8734, 8734, 8729, 8732, 8728, 8713,
                8712, 8780, 8728, 8707, 8780, 8709, 8706, 8728, 8713, 8734, 8734, 8729, 8732, 8728, 8780, 8735, 8725,
                8706};

        public TextPayload request;

        /**
         * Counts chunks received so far; the first chunk sees 1.
         */
        public int dataCount = 0;
        /**
         * Stays 16 kHz unless the engine reports 24000.
         */
        public AudioState sampleRate = AudioState.HZ16K;

        public ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadFactory(decode(0, 24, 2453)));

        // XORs the table entries in [start, end) with the key
        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (STRINGS[start + i] ^ key);
            }
            return new String(chars);
        }

        public SynthesisTask(TextPayload request) {
            this.request = request;
        }

        /**
         * Lets the task be submitted as a Callable; the result is the same TtsError or null that
         * doSynthesis returns.
         */
        @Override
        public Object call() throws Exception {
            TtsError error = doSynthesis();

            return error;
        }

        /**
         * Order matters: authentication, sample rate query, voice settings, listener registration,
         * then the native synthesis call. Returns null on success.
         */
        public TtsError doSynthesis() throws Exception {
            AuthManager authManager = AuthManager.getInstance();
            OfflineAuth.AuthResult authResult = authManager.authenticate(params);
            // A null authentication result is reported as OFFLINE_AUTH_RESULT_NULL rather than
            // dereferenced.
            if (authResult != null) {
                if (authResult.isSuccess()) {
                    // 获取引擎的音频采样率信息
                    long sampleRateValue = EmbeddedSynthesizerEngine.bdTTSGetParam(engineHandle[0], 23);
                    // Only 24000 and 16000 are recognised; any other value keeps the default 16
                    // kHz and leaves the native audio writer untouched.
                    if (sampleRateValue == 24000) {
                        sampleRate = AudioState.HZ24K;
                        if (NativeAudioWriter.isEnabled()) {
                            NativeAudioWriter.setStreamTypeNative((int) sampleRateValue);
                        }
                    } else if (sampleRateValue == 16000) {
                        sampleRate = AudioState.HZ16K;
                        if (NativeAudioWriter.isEnabled()) {
                            NativeAudioWriter.setStreamTypeNative((int) sampleRateValue);
                        }
                    }
                    String message = decode(24, 36, 3409) + sampleRateValue + decode(36, 52, 4056)
                            + sampleRate.getValue();
                    String logTag = decode(52, 70, 7709);
                    LoggerProxy.d(logTag, message);

                    // Numeric values go to the engine as float or long parameters 5 to 8
                    String toneStr= params.getTone();
                    String pattern = decode(70, 80, 7357);
                    // Strings that fail the pattern are skipped and the engine keeps its current
                    // value for that parameter; a null string throws, and synthesize converts that
                    // into an error.
                    boolean matches = toneStr.matches(pattern);
                    String fragment = decode(80, 81, 6177);
                    if(matches){
                        // indexOf(fragment) > 0 chooses the float path only when the fragment
                        // appears after the first character; a fragment at position 0 or no
                        // fragment sends the string to Long.parseLong.
                        if(toneStr.indexOf(fragment)>0){
                            float value=Float.parseFloat(toneStr);
                            EmbeddedSynthesizerEngine.bdTTSSetParamFloat(engineHandle[0],5,value);
                        }else{
                            long value=Long.parseLong(toneStr);
                            EmbeddedSynthesizerEngine.bdTTSSetParam(engineHandle[0],5,value);
                        }
                    }

                    String textStr=params.getText();
                    if(textStr.matches(pattern)){
                        if(textStr.indexOf(fragment)>0){
                            float value=Float.parseFloat(textStr);
                            EmbeddedSynthesizerEngine.bdTTSSetParamFloat(engineHandle[0],6,value);
                        }else{
                            long value=Long.parseLong(textStr);
                            EmbeddedSynthesizerEngine.bdTTSSetParam(engineHandle[0],6,value);
                        }
                    }

                    String pinyinStr=params.getPinyin();
                    if(pinyinStr.matches(pattern)){
                        if(pinyinStr.indexOf(fragment)>0){
                            float value=Float.parseFloat(pinyinStr);
                            EmbeddedSynthesizerEngine.bdTTSSetParamFloat(engineHandle[0],7,value);
                        }else{
                            long value=Long.parseLong(pinyinStr);
                            EmbeddedSynthesizerEngine.bdTTSSetParam(engineHandle[0],7,value);
                        }
                    }

                    String pitchStr=params.getPitch();
                    if(pitchStr.matches(pattern)){
                        if(pitchStr.indexOf(fragment)>0){
                            float value=Float.parseFloat(pitchStr);
                            EmbeddedSynthesizerEngine.bdTTSSetParamFloat(engineHandle[0],8,value);
                        }else{
                            long value=Long.parseLong(pitchStr);
                            EmbeddedSynthesizerEngine.bdTTSSetParam(engineHandle[0],8,value);
                        }
                    }

                    // Parameter 0 is set to 0 and its result code is only logged, never checked.
                    int setParamCode=EmbeddedSynthesizerEngine.bdTTSSetParam(engineHandle[0],0,0);
                    LoggerProxy.d(logTag, decode(81, 96, 3004)+setParamCode);

                    // getAppId2 yields 0 when the stored string cannot be parsed, and that 0 is
                    // still sent as parameter 18.
                    long productId = params.getAppId2();
                    EmbeddedSynthesizerEngine.bdTTSSetParam(engineHandle[0], 18, productId);

                    long value = params.getTimestampValue();
                    EmbeddedSynthesizerEngine.bdTTSSetParam(engineHandle[0], 10, value);

                    // getSampleRate also falls back to 0 for a non-numeric string before going to
                    // parameter 22.
                    long sameValue = params.getSampleRate();
                    EmbeddedSynthesizerEngine.bdTTSSetParam(engineHandle[0], 22, sameValue);

                    // Registered before bdTTSSynthesis so this task's onNewData can receive the
                    // chunks produced during that call.
                    EmbeddedSynthesizerEngine.setOnNewDataListener(this);

                    // The encoding is set before getBytes so the bytes match what the engine
                    // expects; their count, not the character count, is passed as the length.
                    request.setEncoding(TextEncoding.OFFLINE.getValue());
                    byte[] inputText = request.getBytes();
                    LoggerProxy.d(logTag, decode(96, 117, 2429));
                    int result = EmbeddedSynthesizerEngine.bdTTSSynthesis(engineHandle[0], inputText, inputText.length);
                    LoggerProxy.d(logTag, decode(117, 147, 8080)+result);
                    Context context = TtsSessionManager.getInstance().getContext();
                    // Success and failure each increment their own long counter in shared
                    // preferences, read from 0 when absent.
                    if (result == 0) {
                        String totalCountKey = decode(147, 160, 1490);
                        long totalCount = SharedPreferencesUtils.getLong(context, totalCountKey, 0);
                        totalCount ++;
                        SharedPreferencesUtils.putLong(context, totalCountKey, totalCount);
                    } else {
                        String totalCountKey = decode(160, 170, 5867);
                        long totalCount = SharedPreferencesUtils.getLong(context, totalCountKey, 0);
                        totalCount ++;
                        SharedPreferencesUtils.putLong(context, totalCountKey, totalCount);

                        // The native result code is carried in the error so callers can tell
                        // failures apart.
                        return TtsErrorFactory.getInstance().createError(ErrorCode.OFFLINE_ENGINE_SYNTHESIZE_FAILED,
                                result);
                    }

                    return null;
                } else {
                    return authResult.getError();
                }
            } else {
                return TtsErrorFactory.getInstance().newError(ErrorCode.OFFLINE_AUTH_RESULT_NULL);
            }
        }

        /**
         * Called once per audio chunk. A return of -1 when interrupted and 0 otherwise tells the
         * native side whether to continue.
         */
        @Override
        public int onNewData(byte[] bytes, int length) {
            dataCount++;
            // This local params is a SynthesizerResult and shadows the outer OfflineParams field.
            SynthesizerResult params = SynthesizerResult.fromTask(request);
            params.setTotalCount(SynthesisSource.OFFLINE.getValue());
            params.setAudioCodec(AudioCodec.PCM);

            params.setAudioData(bytes);
            params.setDataLength(length);
            params.setSampleRate(sampleRate);

            // Progress and index both equal the chunk count, so the third chunk carries 3 and 3.
            params.setProgress(dataCount);
            params.setIndex(dataCount);

            dispatch(params);

            // isInterrupted reads the flag without clearing it, so the interrupt stays visible
            // after this callback returns.
            boolean isInterrupt = Thread.currentThread().isInterrupted();
            if(isInterrupt) {
                LoggerProxy.d(decode(170, 188, 10551), decode(188, 216, 8812));
                return -1;
            } else {
                return 0;
            }
        }
    }



    /**
     * Holds model paths, license and app settings, keeping numeric settings as strings and parsing
     * them on read.
     */
    public static class OfflineParams extends SynthesisParams<OfflineParams> {
        private static short[] STRINGS = {3843, 7544, 2831};

        public String textModelPath;
        public String speechModelPath;
        public String appCode;
        public String licenseFilePath;

        /**
         * Numeric values are kept as strings; their setters accept only values DataTool.isLong
         * approves, and their getters parse on demand.
         */
        public String appId2;
        public String token;
        public String productId;
        public String pitch;
        public String sampleRate;

        // XORs the table entries in [start, end) with the key
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (STRINGS[start + i] ^ key);
            }
            return new String(chars);
        }

        /**
         * Starts appId2, token and productId from one shared default and gives pitch and
         * sampleRate their own defaults, so the numeric getters parse these until a setter changes
         * them.
         */
        public OfflineParams() {
            String defaultValue = decode(0, 1, 3891);
            appId2 = defaultValue;
            token = defaultValue;
            productId = defaultValue;
            pitch = decode(1, 2, 7501);
            sampleRate = decode(2, 3, 2878);
        }

        public int setAppId2(String appId2) {
            // Invalid input leaves the old value in place and returns INVALID_PARAM; valid input
            // returns 0.
            if (DataTool.isLong(appId2)) {
                this.appId2 = appId2;
                return 0;
            } else {
                return ErrorCode.INVALID_PARAM.getCode();
            }
        }

        public long getAppId2() {
            // Any parse failure, including null or text such as "abc", yields 0 instead of
            // throwing.
            long appId2Long =0;
            try {
                appId2Long = Long.parseLong(appId2);
            } catch (Exception e) {

            }

            return appId2Long;
        }

        public String getTextModelPath() {
            return textModelPath;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int setProductId(String productId) {
            // Same rule as setAppId2: non-long input is rejected and the field keeps its previous
            // value.
            if (DataTool.isLong(productId)) {
                this.productId = productId;
                return 0;
            } else {
                return ErrorCode.INVALID_PARAM.getCode();
            }
        }

        public String getSpeechModelPath() {
            return speechModelPath;
        }

        public String getAppCode() {
            return appCode;
        }

        public void setTextModelPath(String textModelPath) {
            this.textModelPath = textModelPath;
        }

        public String getLicenseFilePath() {
            return licenseFilePath;
        }

        public void setSpeechModelPath(String speechModelPath) {
            this.speechModelPath = speechModelPath;
        }

        public String getPitch() {
            return this.pitch;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        public long getSampleRate() {
            // Falls back to 0 when the stored string is not a long, so "16000" gives 16000 while
            // "x" gives 0.
            long sampleRateLong =0;
            try {
                sampleRateLong = Long.parseLong(sampleRate);
            } catch (Exception e) {

            }

            return sampleRateLong;
        }

        public void setLicenseFilePath(String licenseFilePath) {
            this.licenseFilePath = licenseFilePath;
        }

        public void setPitch(String arg) {
            // Unlike the numeric setters, pitch is stored without validation; doSynthesis checks
            // it against its pattern before use.
            this.pitch = arg;
        }

        public int setSampleRate(String sampleRate) {
            // Rejected input keeps the previous rate string and returns INVALID_PARAM.
            if (DataTool.isLong(sampleRate)) {
                this.sampleRate = sampleRate;
                return 0;
            } else {
                return ErrorCode.INVALID_PARAM.getCode();
            }
        }
    }
}

/*
 * Turns text into speech through an HTTP service, fetching audio one server segment at a time and
 * decoding it into PCM chunks that are dispatched with progress values. synthesizeText runs a
 * DecodeTask, whose loop calls performRequest with a growing counter as the mode until a response
 * fails or reports a negative segment index. Each request runs a RequestTask on a new thread while
 * the caller waits on a FutureTask for up to the connect timeout, cancelling on timeout or
 * interrupt. RequestTask builds the form body through createEntity, which sends the text, auth and
 * voice settings only when the mode is 1. The engine fields params and ratio are shared by these
 * paths, and ratio feeds the progress math in onDecodedData.
 */
package com.baidu.tts.synthesizer.engine.fallback;

import com.baidu.speechsynthesizer.utility.SpeechDecoder;
import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.auth.AuthManager;
import com.baidu.tts.auth.OnlineAuth;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.constants.AudioFormat2;
import com.baidu.tts.constants.AudioQuality;
import com.baidu.tts.constants.AudioState;
import com.baidu.tts.constants.ErrorCode;
import com.baidu.tts.constants.ParamKey;
import com.baidu.tts.constants.ResponseType;
import com.baidu.tts.constants.TimeoutConfig;
import com.baidu.tts.constants.UrlType;
import com.baidu.tts.constants.VoiceType;
import com.baidu.tts.enums.EncodingType;
import com.baidu.tts.context.TtsSessionManager;
import com.baidu.tts.error.TtsErrorFactory;
import com.baidu.tts.exception.AuthException;
import com.baidu.tts.loopj.SyncHttpClient;
import com.baidu.tts.model.ConfigEntry;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.SynthesisParams;
import com.baidu.tts.model.SynthesizerResult;
import com.baidu.tts.model.TextPayload;
import com.baidu.tts.tools.CommonUtility;
import com.baidu.tts.tools.StringTool;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 因为要支持超时，所以这里开启一个线程作为HTTP请求线程，主线程用于监听超时
 */
public class OnlineEngine extends AbstractHandler {

    /**
     * Character table read by decode below; slices of it give the request thread's name, log tags
     * and messages, and the client type value sent in every request.
     */
    private static short[] encoded = {7996, 7994, 7978, 7978, 7981, 8051, 7953, 7984, 7986, 7991, 7984, 7995, 7949, 7975,
            7984, 7978, 7990, 7995, 7981, 7991, 7972, 7995, 7980, 5061, 5092, 5094, 5091, 5092, 5103, 5081, 5107, 5092,
            5118, 5090, 5103, 5113, 5091, 5104, 5103, 5112, 6121, 6126, 6139, 6120, 6126, 6101, 6132, 6137, 6143, 6098,
            6126, 6126, 6122, 6088, 6143, 6123, 6127, 6143, 6121, 6126, 6074, 6126, 6131, 6135, 6143, 6133, 6127, 6126,
            1637, 1610, 1600, 1622, 1611, 1613, 1600, 9051, 9082, 9080, 9085, 9082, 9073, 9031, 9069, 9082, 9056, 9084,
            9073, 9063, 9085, 9070, 9073, 9062, 2469, 2466, 2465, 2472, 2485, 2466, 2535, 2472, 2473, 2475, 2478, 2473,
            2466, 2535, 2470, 2482, 2483, 2479, 9205, 9202, 9184, 9201, 9190, 9140, 9211, 9210, 9208, 9213, 9210, 9201,
            9140, 9205, 9185, 9184, 9212, 60, 380, 3789, 3802, 3790, 3786, 3802, 3788, 3787, 3743, 3791, 3806, 3789,
            3806, 3794, 3788, 3717, 3743};

    /**
     * Live settings, replaced by setParams; request() works on a copy, while synthesize reads the
     * voice type from this field directly.
     */
    public OnlineParams params;
    /**
     * Bit rate of the chosen voice type and quality, written by createEntity on each first request
     * and read through getRatio in onDecodedData to turn compressed byte counts into seconds.
     */
    public double ratio;

    // 还原加密的字符串
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, each being encoded[start + i] XOR key;
        // decode(127, 128, 1), for instance, reads the single element at index 127 and XORs it
        // with 1.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Mutable bag of request settings, mostly plain fields with getters and setters; copy() and
     * getTone() come from SynthesisParams, and createEntity and RequestTask read the values
     * through the getters.
     */
    public static class OnlineParams extends SynthesisParams<OnlineParams> {
        private static short[] encoded = {3325, 992, 1020, 1020, 1016, 1019, 693};
        /**
         * Static and filled once in the initializer below with the sample-rate name, so every
         * instance shares the same set.
         */
        public static Set<String> keys = new HashSet<String>();
        static {
            keys.add(ParamKey.SAMPLE_RATE.getName());
        }

        public VoiceType voiceType = VoiceType.STANDARD; // 请求发音人类型
        /**
         * productId, protocol and baseUrl get their defaults from this class's own table through
         * its decode.
         */
        public String productId = decode(0, 1, 3277);

        public AudioQuality quality = AudioQuality.DEFAULT;
        public String format;
        public String protocol = decode(6, 7, 644);
        public String token;
        public int retries = 5; // 最大重试次数
        /**
         * Passed with retries to the client's setMaxRetriesAndTimeout, separate from
         * connectTimeout.
         */
        public int timeout = 1000;
        public int connectTimeout = TimeoutConfig.DEFAULT.getValue(); // HttpClient的超时时间，也用作整个请求的超时
        public String cuid;
        public String baseUrl = decode(1, 6, 904);
        public String proxyHost; // 代理服务器地址
        /**
         * Read only when proxyHost is non-null.
         */
        public int proxyPort = -1; // 代理服务器端口
        public String voiceIndex;

        public String speaker;
        public String language;
        public String pitch;
        public String volume;
        public String emotion;
        public String model;

        public String hostUrl;
        /**
         * When set, the first request posts here instead of a URL derived from baseUrl.
         */
        public String url; // 自定义的请求url
        public String backupUrl;

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        /**
         * Null is rejected with the ILLEGAL_VOICE_TYPE code and the current type is kept; 0 means
         * the type was stored.
         */
        public int setVoiceType(VoiceType voiceType) {
            if (voiceType == null) {
                int id = ErrorCode.ILLEGAL_VOICE_TYPE.getCode();
                return id;
            }
            this.voiceType = voiceType;
            return 0;
        }

        public int getRetries() {
            return retries;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public int getTimeout() {
            return timeout;
        }

        public String getProxyHost() {
            return proxyHost;
        }

        public int getProxyPort() {
            return proxyPort;
        }

        public String getUrl() {
            return url;
        }

        public String getBackupUrl() {
            return backupUrl;
        }

        public String getHostUrl() {
            return hostUrl;
        }

        public String getFormat() {
            return format;
        }

        public VoiceType getVoiceType() {
            return voiceType;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getVoiceTypeName() {
            return voiceType.getName();
        }

        public String getToken() {
            return token;
        }

        public String getCuid() {
            return cuid;
        }

        /**
         * createEntity parses this string as an int and uses it as an index into the voice type's
         * quality options, so it must be a numeric string within that array's range.
         */
        public String getQualityValue() {
            return quality.getValue();
        }

        public String getProductId() {
            return productId;
        }

        public String getSpeaker() {
            return speaker;
        }

        public String getLanguage() {
            return language;
        }

        public String getPitch() {
            return pitch;
        }

        public String getVolume() {
            return volume;
        }

        public String getEmotion() {
            return emotion;
        }

        public String getModel() {
            return model;
        }

        public String getVoiceIndex() {
            return voiceIndex;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public void setQuality(AudioQuality quality) {
            this.quality = quality;
        }

        public void setRetries(int retries) {
            this.retries = retries;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setProxyHost(String proxyHost) {
            this.proxyHost = proxyHost;
        }

        public void setProxyPort(int proxyPort) {
            this.proxyPort = proxyPort;
        }

        public void setCuid(String cuid) {
            this.cuid = cuid;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setPitch(String pitch) {
            this.pitch = pitch;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public void setEmotion(String emotion) {
            this.emotion = emotion;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setVoiceIndex(String voiceIndex) {
            this.voiceIndex = voiceIndex;
        }

        public void setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setBackupUrl(String backupUrl) {
            this.backupUrl = backupUrl;
        }

        public void setHostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
        }

        public String audioEncoding;
        public String sampleRate;
        public String voiceStyle;
        public String audioChannel;
        public String textFormat;
        /**
         * createEntity writes this onto the payload and uses its String.valueOf form as the
         * charset name for URL-encoding the text and for the form entity.
         */
        public EncodingType encoding = EncodingType.UTF8;

        /**
         * Sent as the SPEED parameter; the value is the inherited tone setting.
         */
        public String getSpeed() {
            return getTone();
        }

        public EncodingType getEncoding() {
            return encoding;
        }

        public String getAudioEncoding() {
            return audioEncoding;
        }

        public String getSampleRate() {
            return sampleRate;
        }

        public String getVoiceStyle() {
            return voiceStyle;
        }

        public String getAudioChannel() {
            return audioChannel;
        }

        public String getTextFormat() {
            return textFormat;
        }

    }

    /**
     * 请求任务
     */
    public class RequestTask implements Callable {
        /**
         * Table for this task's log tag and messages, the protocol it compares against and the URL
         * prefixes that pick the client.
         */
        private short[] encoded = {2285, 2252, 2254, 2251, 2252, 2247, 2289, 2267, 2252, 2262, 2250, 2247, 2257, 2251,
                2264, 2247, 2256, 3235, 4436, 4439, 4443, 4441, 4436, 4476, 4470, 4459, 4354, 4376, 989, 971, 988, 984,
                971, 988, 999, 990, 915, 4330, 4342, 4342, 4338, 4280, 4269, 4269, 3387, 3367, 3367, 3363, 3360, 3433,
                3452, 3452, 1402, 1383, 1379, 1387, 1377, 1403, 1402, 1331, 4288, 4288, 4307, 4301, 4253, 4255, 4226,
                4245, 4244, 4301, 4229, 4226, 4254, 4249, 4304, 6574, 6574, 6643, 6636, 6641, 6647, 6590, 5565, 5562,
                5561, 5552, 5549, 5562, 5631, 5551, 5552, 5548, 5547, 3861, 3858, 3840, 3857, 3846, 3924, 3844, 3867,
                3847, 3840};
        /**
         * Request ordinal within one synthesis; 1 is the first request, the only one that resolves
         * the URL and sends full parameters.
         */
        public int mode;
        /**
         * Shared by every request of one DecodeTask, so the url chosen on the first request is
         * reused by the later ones.
         */
        public RequestInfo info;
        public TextPayload payload;
        public OnlineParams params;
        /**
         * Created in request() and handed in here; the response handler fills it and execute
         * returns this same object.
         */
        public SynthesizerResult result;

        /**
         * Kept as a field so cancel(), called from the waiting thread, can stop the client this
         * thread created.
         */
        public SyncHttpClient httpClient;

        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        public RequestTask(int mode, RequestInfo info, TextPayload payload, OnlineParams params,
                SynthesizerResult result) {
            this.mode = mode;
            this.info = info;
            this.payload = payload;
            this.params = params;
            this.result = result;
        }

        /**
         * Builds the form body, picks the URL on the first request, configures a client and posts
         * synchronously; auth and missing-URL failures come back as a result carrying a TtsError
         * rather than as exceptions.
         */
        public SynthesizerResult execute() throws Exception {
            HttpEntity entity;

            try {
                entity = OnlineEngine.buildEntity(OnlineEngine.this, mode, info.id, payload, params);
            } catch (AuthException e) {
                TtsError ttsError = TtsErrorFactory.getInstance().newError(ErrorCode.ONLINE_AUTH_FAILED);
                result.setTtsError(ttsError);
                return result;
            }

            String url = params.getBaseUrl();
            String tag = decode(0, 17, 2210);

            // Without a custom url, UrlType.DEFAULT derives a primary or secondary URL from
            // baseUrl depending on whether protocol equals the one-character target; with a custom
            // url and a matching protocol, the host name is resolved and swapped for its address
            // string.
            if (mode == 1) {
                String protocol = params.getProtocol();
                String targetProtocol = decode(17, 18, 3218);
                if (params.getUrl() == null) {
                    if (targetProtocol.equals(protocol)) {
                        info.url = UrlType.DEFAULT.getPrimaryUrl(url);
                    } else {
                        info.url = UrlType.DEFAULT.getSecondaryUrl(url);
                    }

                } else {
                    info.url = params.getUrl();
                    if (targetProtocol.equals(protocol)) {
                        String ip = new URL(params.getUrl()).getHost();
                        // getByName does a DNS lookup on this worker thread; an
                        // UnknownHostException leaves execute, so request() sees an
                        // ExecutionException and reports REQUEST_EXECUTION_FAILED.
                        InetAddress address = InetAddress.getByName(ip);
                        String finalIp = address.getHostAddress();
                        info.url = params.getUrl().replace(ip, finalIp);
                        LoggerProxy.d(tag, decode(18, 28, 4408) + finalIp);
                    }
                }

                LoggerProxy.d(tag, decode(28, 37, 942) + info.url);
            }

            // Requests after the first never set info.url, so they depend on the first request
            // having stored one.
            if (info.url == null) {
                TtsError ttsError = TtsErrorFactory.getInstance().newError(ErrorCode.REQUEST_URL_NULL);
                result.setTtsError(ttsError);
                return result;
            }

            // The client type follows the URL's scheme prefix; the second variant is built with
            // ports 80 and 443.
            if (info.url.startsWith(decode(37, 44, 4226))) {
                httpClient = new SyncHttpClient();
            } else if (info.url.startsWith(decode(44, 52, 3411))) {
                httpClient = new SyncHttpClient(false, 80, 443);
            }

            int retries = params.getRetries();
            int timeout = params.getTimeout();
            // request() waits on the whole task for connectTimeout milliseconds, so client retries
            // still running past that point end through the timeout path there.
            httpClient.setMaxRetriesAndTimeout(retries, timeout);
            int connectTimeout = params.getConnectTimeout();
            LoggerProxy.d(tag, decode(52, 60, 1294) + connectTimeout);
            httpClient.setTimeout(connectTimeout);

            // The handler writes into the same result object that execute returns, so that object
            // holds the response once post returns.
            SynthesisResponseHandler handler = new SynthesisResponseHandler(result);
            handler.setOnlineParams(params);

            String proxyHost = params.getProxyHost();
            if (proxyHost != null) {
                int proxyPort = params.getProxyPort();
                LoggerProxy.d(tag, decode(60, 75, 4333) + proxyHost + decode(75, 82, 6531) + proxyPort);
                httpClient.setProxy(proxyHost, proxyPort);
            }

            if (info.url == null) {
                TtsError ttsError = TtsErrorFactory.getInstance().newError(ErrorCode.REQUEST_URL_NULL);
                result.setTtsError(ttsError);
                return result;
            }

            // When request() has already cancelled the FutureTask with interruption, the post is
            // skipped and the unfilled result is returned.
            if (!Thread.currentThread().isInterrupted()) {
                LoggerProxy.d(tag, decode(82, 93, 5599));
                httpClient.post(null, info.url, entity, null, handler);
                LoggerProxy.d(tag, decode(93, 103, 3956));
            }

            return result;
        }

        public void cancel() {
            // Null when cancel runs before execute reached the client setup, for example during
            // auth or DNS lookup.
            if (httpClient != null) {
                httpClient.stop();
            }
        }

        @Override
        public Object call() throws Exception {
            return execute();
        }
    }

    /**
     * Created once per DecodeTask, so every request of one synthesis carries the same serial
     * number.
     */
    public class RequestInfo {
        public String id; // 请求序列号
        public String url; // 请求url

        public RequestInfo() {
            this.id = CommonUtility.generateSerialNumber();
        }
    }

    /**
     * 请求数据并解码的任务
     */
    public class DecodeTask implements SpeechDecoder.OnDecodedDataListener, Callable {
        /**
         * Table for this task's log tags and text and for the message of the decode failure
         * exception.
         */
        private short[] encoded = {9482, 9486, 9481, 9475, 9474, 9503, 9562, 7265, 7217, 7219, 7214, 7206, 7219, 7204,
                7218, 7218, 7292, 8310, 8279, 8277, 8272, 8279, 8284, 8298, 8256, 8279, 8269, 8273, 8284, 8266, 8272,
                8259, 8284, 8267, 4750, 4738, 4760, 4739, 4761, 4816, 8370, 8339, 8337, 8340, 8339, 8344, 8366, 8324,
                8339, 8329, 8341, 8344, 8334, 8340, 8327, 8344, 8335, 4555, 4586, 4588, 4576, 4587, 4586, 4605, 4527,
                4605, 4586, 4603, 4527, 4533, 4527, 8386, 8438, 8423, 8426, 8428, 8355, 8391, 8422, 8416, 8428, 8423,
                8422, 8433, 8355, 8421, 8418, 8426, 8431, 8422, 8423};
        /**
         * Taken from the first successful response and stamped onto each later one.
         */
        public AudioState state = AudioState.DEFAULT; // 当前的音频状态
        public TextPayload payload; // 原始请求
        public RequestInfo info;
        public SpeechDecoder decoder;
        public SynthesizerResult result; // 有关最终结果的一些信息

        /**
         * Progress reached at the end of the previous server segment; chunk progress is
         * interpolated from here toward the current response's progress.
         */
        public int progressBase = 0; // 当前进度的基准
        /**
         * Counts the chunks reported within the current server segment, starting at 1; it scales
         * the interpolation and numbers dispatched chunks.
         */
        public int segment = 1; // 当前解码时的合成段落
        /**
         * Collects decoded PCM until at least 3200 bytes are held or the segment ends.
         */
        public byte[] buffer = new byte[0]; // 作为解码回调的数据缓冲

        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(chars);
        }

        /**
         * result stays null until the first successful response; the decoder callback reads it for
         * the progress math.
         */
        public DecodeTask(TextPayload payload) {
            this.payload = payload;

            info = new RequestInfo();

            decoder = new SpeechDecoder();
        }

        /**
         * Builds a chunk from result.copy(), putting the buffered PCM, default response type and
         * format, chunk number and progress on the copy rather than on this.result, whose audio
         * length the progress math keeps using. After dispatch the counter advances and the buffer
         * is emptied so the next chunk starts clean.
         */
        private void reportProgress(int progress) {
            String logText = decode(0, 7, 9575) + segment + decode(7, 17, 7233) + progress;
            LoggerProxy.d(decode(17, 34, 8249), logText);

            SynthesizerResult newResult = result.copy();

            newResult.setAudioData(buffer);
            newResult.setResponseType(ResponseType.DEFAULT.getValue());
            newResult.setAudioFormat(AudioFormat2.DEFAULT);
            newResult.setSegmentNumber(segment);
            newResult.setProgress(progress);
            dispatch(newResult);

            // 初始化上下文
            segment += 1;
            buffer = new byte[0];
        }

        /**
         * A null result, one carrying a TtsError, or one with a nonzero error code all count as
         * failure.
         */
        private boolean isSuccess(SynthesizerResult result) {
            if (result == null) {
                return false;
            }

            return result.getTtsError() == null && result.getErrorCode() == 0;
        }

        /**
         * 拼接两个数组，返回新的数组
         */
        private byte[] concat(byte[] source, byte[] data) {
            // Each call allocates a new array; joining 6400 and 3200 bytes gives 9600, and an
            // empty data array yields a same-length copy of source.
            byte[] result = new byte[source.length + data.length];
            System.arraycopy(source, 0, result, 0, source.length);
            System.arraycopy(data, 0, result, source.length, data.length);

            return result;
        }

        /**
         * 合成结束的条件：请求失败或成功的合成分段id < 0
         */
        private boolean isFinished(SynthesizerResult result) {
            // For example, a successful response with segment index 2 asks for another request,
            // while -3 ends the loop.
            if (isSuccess(result)) {
                return result.getSegmentIndex() < 0;
            } else {
                return true;
            }
        }

        /**
         * Registers this task as the decoder's data listener through a static setter, then
         * requests segments until isFinished holds. times is both the attempt count and the mode,
         * so only the first pass sends the text and auth. Compressed audio in each successful
         * response goes to decodeWithCallback, which hands PCM to onDecodedData.
         */
        public TtsError synthesize() throws Exception {
            SpeechDecoder.setOnDecodedDataListener(this);
            SynthesizerResult result = null;

            int times = 0;
            do {
                ++times;
                String str = decode(34, 40, 4845) + times;
                String tag = decode(40, 57, 8445);
                LoggerProxy.d(tag, str);
                result = performRequest(OnlineEngine.this, times, info, payload);

                if (isSuccess(result)) {
                    // A failed response ends the loop, so every later pass follows a successful
                    // first one whose state is then copied onto the rest.
                    if (times == 1) {
                        state = result.getAudioState();
                    } else {
                        result.setAudioState(state);
                    }

                    this.result = result;

                    byte[] audioData = result.getAudioData();
                    VoiceType type = getParams(OnlineEngine.this).getVoiceType();
                    // RAW voice type dispatches the response unchanged; no decoding happens, so
                    // onDecodedData produces no progress chunks for it.
                    if (VoiceType.RAW.equals(type)) {
                        dispatch(result);
                    } else { // 解码合成数据
                        int id = decoder.decodeWithCallback(audioData, result.getSegmentIndex());
                        String text = decode(57, 71, 4495) + id;
                        LoggerProxy.d(tag, text);
                        // A nonzero decoder return aborts only on the first response;
                        // synthesizeText turns the exception into ONLINE_ENGINE_ERROR. On later
                        // responses it is only logged and the loop goes on.
                        if (id != 0 && times == 1) {
                            throw new Exception(decode(71, 91, 8323));
                        }
                    }
                }
            } while (!isFinished(result));

            // After a normal finish this is the last response's TtsError, which is null when the
            // final segment succeeded.
            TtsError error = result == null
                    ? TtsErrorFactory.getInstance().newError(ErrorCode.ONLINE_ENGINE_ERROR)
                    : result.getTtsError();
            return error;
        }

        /**
         * Lets the task run as a Callable; it returns synthesize()'s TtsError.
         */
        @Override
        public Object call() throws Exception {
            return synthesize();
        }

        @Override
        public void onDecodedData(byte[] decodedData) {
            try {
                buffer = concat(buffer, decodedData);

                int current = buffer.length;
                if (current >= 3200) { // 不少于100毫秒的数据
                    int binaryLength = result.getAudioData().length;
                    int partEnd = result.getProgress();
                    double pcm = 32000.0; // 每秒的PCM字节数
                    double end = (double) current / pcm;
                    double bit = (double) (binaryLength * 8) / getRatio(OnlineEngine.this);
                    double done = end / bit;
                    int progress = (int) (progressBase + done * (partEnd - progressBase) * segment);
                    reportProgress(progress);
                }

                // 本段结束
                if (decodedData.length == 0) {
                    if (current < 3200) {
                        reportProgress(result.getProgress());
                    }
                    progressBase = result.getProgress();
                    segment = 1;
                    // After the last segment the base returns to 0, so progress for the next text
                    // starts over.
                    if (result.getSegmentIndex() < 0) {
                        progressBase = 0;
                    }
                }
            } catch (Exception se) {
                se.printStackTrace();
            }
        }

    }

    /**
     * Runs one RequestTask on a new thread and waits on it for at most the connect timeout. Each
     * way the wait can end leaves its mark on the same result: a value, an error from the failed
     * execution, a timeout error, or a rethrown interrupt.
     */
    private SynthesizerResult request(int mode, RequestInfo info, TextPayload payload) throws InterruptedException {
        // Shared with the task, so the error branches below add to the same object the response
        // handler may already have partly filled.
        SynthesizerResult result = SynthesizerResult.fromTask(payload);

        // The task works on a snapshot, so a setParams call during the request does not change its
        // settings.
        final OnlineParams params = this.params.copy();
        // HTTP请求线程
        final RequestTask task = new RequestTask(mode, info, payload, params, result);
        final FutureTask<SynthesizerResult> futureTask = new FutureTask<SynthesizerResult>(task);

        Thread t = new Thread(futureTask);
        t.setName(decode(0, 23, 8030));
        t.start();
        // The same connectTimeout the client uses for its own timeout also bounds the whole
        // request here.
        long timeout = params.getConnectTimeout();

        try {
            result = futureTask.get(timeout, TimeUnit.MILLISECONDS);

        } catch (InterruptedException ie) {
            // Restores the interrupt flag before rethrowing so callers up to synthesizeText still
            // see it.
            Thread.currentThread().interrupt();
            // Both are needed: cancel(true) interrupts the worker thread, and task.cancel calls
            // stop on its HTTP client.
            futureTask.cancel(true);
            task.cancel();
            throw ie;

        } catch (ExecutionException ee) {
            ee.printStackTrace();
            TtsError ttsError = TtsErrorFactory.getInstance().createError(ErrorCode.REQUEST_EXECUTION_FAILED, ee.getCause());
            result.setTtsError(ttsError);

        } catch (TimeoutException e) {
            String name = decode(23, 40, 5002);
            LoggerProxy.d(name, decode(40, 68, 6042));
            futureTask.cancel(true);
            task.cancel();
            TtsError ttsError = TtsErrorFactory.getInstance().createError(ErrorCode.REQUEST_TIMEOUT, e);
            result.setTtsError(ttsError);
        }

        return result;
    }

    /**
     * Delegates to the private request; buildEntity, getParams and getRatio below serve the inner
     * task classes the same way.
     */
    public static SynthesizerResult performRequest(OnlineEngine engine, int mode, RequestInfo info, TextPayload payload)
            throws InterruptedException {
        return engine.request(mode, info, payload);
    }

    /**
     * Every request gets the mode as INDEX, the serial number, the client type and id, and the
     * token and cuid when non-empty. Null params yield a null entity.
     */
    private HttpEntity createEntity(int mode, String serialNumber, TextPayload payload, OnlineParams params)
            throws AuthException {
        UrlEncodedFormEntity entity = null;
        if (params == null) {
            return null;
        }
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair(ParamKey.INDEX.getKey(), String.valueOf(mode)));
        list.add(new BasicNameValuePair(ParamKey.SERIAL_NUMBER.getKey(), serialNumber));
        list.add(new BasicNameValuePair(ParamKey.CLIENT_TYPE.getName(), decode(68, 75, 1572)));
        TtsSessionManager session = TtsSessionManager.getInstance();
        String clientId = session.getConfig(ParamKey.CLIENT_ID.getKey());
        list.add(new BasicNameValuePair(ParamKey.CLIENT_ID.getKey(), clientId));
        String token = params.getToken();
        if (!StringTool.isEmpty(token)) {
            list.add(new BasicNameValuePair(ParamKey.TOKEN.getKey(), token));
        }
        String cuid = params.getCuid();
        if (!StringTool.isEmpty(cuid)) {
            list.add(new BasicNameValuePair(ParamKey.CUID.getKey(), cuid));
        }
        // The payload's encoding is overwritten from params before its name is used as the
        // charset.
        payload.setEncoding(params.getEncoding());
        String encoding = String.valueOf(payload.getEncoding());
        String tag = decode(75, 92, 8980);
        // 首次请求时附带完整的请求参数
        if (mode == 1) {
            try {
                String text = URLEncoder.encode(payload.getText(), encoding);
                list.add(new BasicNameValuePair(ParamKey.TEXT.getKey(), text));
                String contextInfo = session.getConfig(ParamKey.CONTEXT_INFO.getKey());
                list.add(new BasicNameValuePair(ParamKey.CONTEXT_INFO.getKey(), contextInfo));
                String extraInfo = session.getConfig(ParamKey.EXTRA_INFO.getKey());
                if (extraInfo != null) {
                    list.add(new BasicNameValuePair(ParamKey.EXTRA_INFO.getKey(), extraInfo));
                }
                // Only without a caller token is online auth run; an invalid result throws
                // AuthException, which execute turns into ONLINE_AUTH_FAILED, and a valid one adds
                // its token as AUTH_TOKEN.
                if (StringTool.isEmpty(token)) {
                    LoggerProxy.d(tag, decode(92, 110, 2503));
                    OnlineAuth.Result authResult = AuthManager.getInstance().authOnline(params);
                    LoggerProxy.d(tag, decode(110, 127, 9108));
                    if (!authResult.isValid()) {
                        throw new AuthException();
                    }
                    String authToken = authResult.getToken();
                    list.add(new BasicNameValuePair(ParamKey.AUTH_TOKEN.getKey(), authToken));
                }
                list.add(new BasicNameValuePair(ParamKey.SPEED.getKey(), params.getSpeed()));
                list.add(new BasicNameValuePair(ParamKey.VOICE_TYPE.getKey(), params.getVoiceTypeName()));
                list.add(new BasicNameValuePair(ParamKey.QUALITY.getKey(), params.getQualityValue()));
                // A quality value of "2" picks the third option's bit rate; a non-numeric value
                // throws NumberFormatException out of execute, which request() reports as
                // REQUEST_EXECUTION_FAILED.
                ratio = params.getVoiceType().getQualityOptions()[Integer.parseInt(params.getQualityValue())].getBitRate();
                list.add(new BasicNameValuePair(ParamKey.PRODUCT_ID.getKey(), params.getProductId()));
                list.add(new BasicNameValuePair(ParamKey.SPEAKER.getKey(), params.getSpeaker()));
                list.add(new BasicNameValuePair(ParamKey.LANGUAGE.getKey(), params.getLanguage()));
                list.add(new BasicNameValuePair(ParamKey.PITCH.getKey(), params.getPitch()));
                list.add(new BasicNameValuePair(ParamKey.VOLUME.getKey(), params.getVolume()));
                list.add(new BasicNameValuePair(ParamKey.EMOTION.getKey(), params.getEmotion()));
                list.add(new BasicNameValuePair(ParamKey.MODEL.getKey(), params.getModel()));
                list.add(new BasicNameValuePair(ParamKey.AUDIO_ENCODING.getKey(), params.getAudioEncoding()));
                list.add(new BasicNameValuePair(ParamKey.SAMPLE_RATE.getKey(), params.getSampleRate()));
                list.add(new BasicNameValuePair(ParamKey.VOICE_STYLE.getKey(), params.getVoiceStyle()));
                list.add(new BasicNameValuePair(ParamKey.AUDIO_CHANNEL.getKey(), params.getAudioChannel()));
                list.add(new BasicNameValuePair(ParamKey.TEXT_FORMAT.getKey(), params.getTextFormat()));
                String hostUrl = params.getHostUrl();
                // Host and backup URLs are sent only when set.
                if (hostUrl != null) {
                    list.add(new BasicNameValuePair(ParamKey.HOST_URL.getKey(), hostUrl));
                }
                String backupUrl = params.getBackupUrl();
                if (backupUrl != null) {
                    list.add(new BasicNameValuePair(ParamKey.BACKUP_URL.getKey(), backupUrl));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            // Builds a one-line log of all pairs using separator characters from the table, with
            // TOKEN and AUTH_TOKEN values masked.
            StringBuffer buffer = new StringBuffer();
            for (NameValuePair pair : list) {
                buffer.append(pair.getName());
                buffer.append(decode(127, 128, 1));
                // 日志中不输出鉴权信息
                if (ParamKey.TOKEN.getKey().equals(pair.getName())
                        || ParamKey.AUTH_TOKEN.getKey().equals(pair.getName())) {
                    buffer.append("***");
                } else {
                    buffer.append(pair.getValue());
                }
                buffer.append(decode(128, 129, 336));
            }
            LoggerProxy.d(tag, decode(129, 145, 3775) + buffer);
            // On an unknown charset the exception is printed and null is returned.
            entity = new UrlEncodedFormEntity(list, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return entity;
    }

    public static HttpEntity buildEntity(OnlineEngine engine, int mode, String serialNumber, TextPayload payload,
            OnlineParams params) throws AuthException {
        return engine.createEntity(mode, serialNumber, payload, params);
    }

    public static OnlineParams getParams(OnlineEngine engine) {
        return engine.params;
    }

    public static double getRatio(OnlineEngine engine) {
        return engine.ratio;
    }

    /**
     * Error requests and config loading are not handled by this engine; these four return
     * NOT_SUPPORTED and change no state.
     */
    @Override
    public int handleErrorRequest(ErrorRequest errorRequest) {
        return ErrorCode.NOT_SUPPORTED.getCode();
    }

    @Override
    public int releaseErrorRequest(ErrorRequest errorRequest) {
        return ErrorCode.NOT_SUPPORTED.getCode();
    }

    @Override
    public int loadConfigEntry(ConfigEntry configEntry) {
        return ErrorCode.NOT_SUPPORTED.getCode();
    }

    @Override
    public int loadConfigItem(ConfigItem configItem) {
        return ErrorCode.NOT_SUPPORTED.getCode();
    }

    @Override
    public <T> void setParams(T param) {
        // Anything other than an OnlineParams fails here with ClassCastException; the new object
        // applies from the next request() copy onward, though synthesize reads the voice type from
        // it directly.
        OnlineParams onlineParams = (OnlineParams) param;
        this.params = onlineParams;
    }

    /**
     * Each call uses a new DecodeTask, so the serial number, audio state and progress counters
     * never carry over between texts.
     */
    @Override
    public TtsError synthesizeText(TextPayload payload) throws InterruptedException {
        TtsError ttsError;

        try {
            DecodeTask task = new DecodeTask(payload);
            ttsError = task.synthesize();
            return ttsError;

        } catch (InterruptedException ie) {
            // Interrupts from request() are rethrown unchanged; any other exception becomes
            // ONLINE_ENGINE_ERROR with that cause.
            throw ie;

        } catch (Exception e) {
            ttsError = TtsErrorFactory.getInstance().createError(ErrorCode.ONLINE_ENGINE_ERROR, e);
        }

        return ttsError;
    }

}

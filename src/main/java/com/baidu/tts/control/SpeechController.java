/*
 * Connects one Synthesizer to one EngineController player and relays their events to a single
 * TtsListener. At construction an internal filter listener is registered on the synthesizer, and
 * it sends every start, data and finished result whose task encoding passes Access.isSupported
 * straight to player.play. setListener adds two adapters that forward synthesizer and player
 * events to the user listener. Lifecycle calls such as initialize, release, pause and resume run
 * the synthesizer first and then the player.
 */
package com.baidu.tts.control;

import android.util.Log;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.aop.ttslistener.TtsListener;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.constants.Access;
import com.baidu.tts.engine.playback.SynthesisListener;
import com.baidu.tts.engine.state.EngineController;
import com.baidu.tts.enums.EncodingType;
import com.baidu.tts.engine.synthesis.SynthesizerListener;
import com.baidu.tts.engine.synthesizer.Synthesizer;
import com.baidu.tts.model.ConfigEntry;
import com.baidu.tts.model.ConfigItem;
import com.baidu.tts.model.ErrorRequest;
import com.baidu.tts.model.ParamsDispatcher;
import com.baidu.tts.model.SynthesizerResult;
import com.baidu.tts.model.TextPayload;

public class SpeechController implements TtsController {

    // 编码后的日志文本
    private static short[] ENCODED = {3387, 3355, 3356, 3374, 3339, 3342, 3359, 3355, 3338, 3357, 1690, 1693, 1694, 1687,
            1674, 1693, 1752, 1693, 1686, 1695, 1681, 1686, 1693, 1752, 1675, 1676, 1687, 1672, 1911, 1904, 1890, 1907,
            1892, 1846, 1907, 1912, 1905, 1919, 1912, 1907, 1846, 1893, 1890, 1913, 1894, 3674, 3677, 3663, 3678, 3657,
            3611, 3659, 3671, 3674, 3650, 3611, 3656, 3663, 3668, 3659, 1258, 1226, 1229, 1279, 1242, 1247, 1230, 1226,
            1243, 1228, 7635, 7636, 7639, 7646, 7619, 7636, 7569, 7636, 7647, 7638, 7640, 7647, 7636, 7569, 7637, 7636,
            7618, 7621, 7619, 7646, 7624, 4580, 4579, 4593, 4576, 4599, 4517, 4576, 4587, 4578, 4588, 4587, 4576, 4517,
            4577, 4576, 4598, 4593, 4599, 4586, 4604, 1257, 1262, 1276, 1261, 1274, 1192, 1272, 1252, 1257, 1265, 1261,
            1274, 1192, 1260, 1261, 1275, 1276, 1274, 1255, 1265};

    /**
     * The player that receives audio from filterListener and is driven by stop, pause, resume,
     * initialize and release.
     */
    public EngineController player;

    /**
     * Read each time an adapter fires, not copied, so replacing it with setListener reroutes the
     * events that follow without building new adapters; a null value makes the adapters drop
     * events.
     */
    public TtsListener listener;

    /**
     * Every API call here that returns a value is answered by this synthesizer, apart from
     * setPitchAndVolume, which the player answers.
     */
    public Synthesizer synthesizer;

    // 合成引擎监听
    public SynthesizerListener synthesizeListener;

    /**
     * Built lazily by attachPlayListener and then reused, so repeated setListener calls register
     * the same instance again and do not create new ones.
     */
    public SynthesisListener playListener;

    // 处理音频
    public SynthesizerListener filterListener;

    // 按区间和密钥还原文本
    private static String decode(int start, int end, int key) {
        // Builds end - start chars, each taken from one ENCODED element XORed with key; for
        // example decode(0, 10, k) returns a 10-char string. It needs 0 <= start <= end <=
        // ENCODED.length, or an array exception is thrown.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The params argument is not stored. Attaching the filter here means synthesized audio reaches
     * the player even if setListener is never called.
     */
    public SpeechController(Synthesizer synthesizer, EngineController player, ParamsDispatcher params) {
        this.synthesizer = synthesizer;
        this.player = player;
        attachAudioListener();
    }

    // ***************************************API开始********************************

    @Override
    public int loadText(ErrorRequest request) {
        // loadText is answered by the synthesizer's queryText; the int it returns passes through
        // unchanged.
        return synthesizer.queryText(request);
    }

    @Override
    public int loadModel(ConfigEntry city) {
        return synthesizer.loadModel(city);
    }

    @Override
    public int loadParams(ConfigItem param) {
        return synthesizer.loadParams(param);
    }

    @Override
    public int getTextProgress(ErrorRequest request) {
        return synthesizer.queryProgress(request);
    }

    @Override
    public void setListener(TtsListener listener) {
        // The listener is stored before the adapters are attached, so an event fired during
        // registration already finds it.
        this.listener = listener;
        attachSynthesizeListener(synthesizer);
        attachPlayListener(player);
    }

    /**
     * 注册获取合成后数据
     *
     * @param synthesizer
     */
    public void attachSynthesizeListener(Synthesizer synthesizer) {
        // The adapter is created only on the first call; on later calls only the addListener below
        // runs, and ThreadedSynthesizer.doAddListener skips a listener already present in its
        // list.
        if (null == synthesizeListener) {
            synthesizeListener = new SynthesizerListener() {
                private short[] encoded = {1785, 1753, 1758, 1772, 1737, 1740, 1757, 1753, 1736, 1759, 303, 302, 275,
                        313, 302, 308, 296, 293, 307, 297, 314, 293, 275, 308, 303, 304};

                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onSynthesizeStart(SynthesizerResult result) {
                    // Each callback checks for null because setListener accepts null and the
                    // adapter stays registered.
                    if (null != listener) {
                        listener.onSynthesizeStart(result);
                    }
                }

                @Override
                public void onSynthesizeFinished(SynthesizerResult result) {
                    if (null != listener) {
                        listener.onSynthesizeFinished(result);
                    }
                }

                @Override
                public void onSynthesizeDataArrived(SynthesizerResult result) {
                    if (null != listener) {
                        listener.onSynthesizeDataArrived(result);
                    }
                }

                @Override
                public void onPlayEvent(SynthesizerResult result) {
                    // Play events from the synthesizer are only logged here and never reach the
                    // user listener.
                    LoggerProxy.d(decode(0, 10, 1709), decode(10, 26, 320));
                }

                @Override
                public void onError(SynthesizerResult result) {
                    if (null != listener) {
                        listener.onError(result);
                    }
                }
            };
        }
        // Runs on every call, which also registers the adapter again if the synthesizer's listener
        // list was cleared in the meantime.
        synthesizer.addListener(synthesizeListener);
    }

    /**
     * 注册播放状态回调
     *
     * @param player
     */
    public void attachPlayListener(EngineController player) {
        // Same lazy pattern as the synthesizer adapter: one instance, registered with the player
        // on every call.
        if (null == playListener) {
            playListener = new SynthesisListener() {
                private short[] encoded = {4926, 4927, 4865, 4925, 4912, 4904, 4887, 4920, 4927, 4920, 4898, 4921,
                        4916, 4917, 4977, 4916, 4905, 4914, 4916, 4897, 4901, 4920, 4926, 4927, 4977, 4916, 4972, 6046,
                        6078, 6073, 6027, 6062, 6059, 6074, 6078, 6063, 6072};

                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onPlayStart(SynthesizerResult result) {
                    if (null != listener) {
                        listener.onPlayStart(result);
                    }
                }

                @Override
                public void onPlayProgressUpdate(SynthesizerResult result) {
                    if (null != listener) {
                        listener.onPlayProgressUpdate(result);
                    }
                }

                @Override
                public void onPlayFinished(SynthesizerResult result) {
                    if (null != listener) {
                        // An exception thrown by the user's onPlayFinished is caught and logged,
                        // so it does not propagate back into the player code that fired the event.
                        try {
                            listener.onPlayFinished(result);
                        } catch (Exception e) {
                            // The log message is a fixed prefix followed by the exception's
                            // toString().
                            String message = decode(0, 27, 4945) + e.toString();
                            Log.e(decode(27, 37, 6090), message);
                        }
                    }
                }

            };
        }
        // Whether the player ignores duplicates depends on its addListener; this method does not
        // check.
        player.addListener(playListener);
    }

    @Override
    public void synthesize(TextPayload textData) {
        // Unlike prepareAndSynthesize, this does not call player.prepare first.
        synthesizer.synthesize(textData);
    }

    @Override
    public TtsError stop() {
        // getError is called before the player stops. On a ThreadedSynthesizer still in
        // ErrorState, this initializes the engine and moves it to StartState, and the returned
        // value is that initialization error, or null.
        TtsError error = synthesizer.getError();
        player.stop();

        // 确保已注册监听
        this.attachAudioListener();
        // Re-adding the filter restores audio routing if the synthesizer's listener list was set
        // to null, as ThreadedSynthesizer.release does.
        return error;
    }

    @Override
    public int setPitchAndVolume(float volume, float pitch) {
        // The arguments are passed to player.setVolume in the same order, volume first and then
        // pitch, and its int result is returned unchanged.
        return player.setVolume(volume, pitch);
    }

    @Override
    public void initialize() {
        // One tag is shared by three log lines, written before the synthesizer starts, between the
        // two steps and after the player starts.
        String tag = decode(0, 10, 3439);
        LoggerProxy.d(tag, decode(10, 28, 1784));
        synthesizer.initialize();
        LoggerProxy.d(tag, decode(28, 45, 1814));
        player.initialize();
        LoggerProxy.d(tag, decode(45, 60, 3643));
    }

    @Override
    public void release() {
        // The synthesizer is released before the player, so no more audio is produced while the
        // player shuts down.
        String tag = decode(60, 70, 1214);
        LoggerProxy.d(tag, decode(70, 91, 7601));
        synthesizer.release();
        LoggerProxy.d(tag, decode(91, 111, 4485));
        // 释放播放器
        player.release();
        LoggerProxy.d(tag, decode(111, 131, 1160));
    }

    @Override
    public void pause() {
        // The synthesizer is paused first, so it stops handing audio to the player before the
        // player pauses.
        synthesizer.pause();
        player.pause();
    }

    @Override
    public void resume() {
        // The synthesizer resumes before the player.
        synthesizer.resume();
        player.resume();

    }

    // ***************************************API结束********************************

    @Override
    public void prepareAndSynthesize(TextPayload textData) {
        // The player is prepared before synthesis starts, so it is ready when the first result
        // arrives through filterListener.
        player.prepare();
        synthesizer.synthesize(textData);
    }

    /**
     * 处理播放相关的操作，需要和监听放到一起
     */
    public void attachAudioListener() {
        // When the filter already exists, it is only registered again and no new one is built.
        if (null != filterListener) {
            synthesizer.addListener(filterListener);
            return;
        }
        // Start, data and finished results all go to player.play once isAudioValid accepts them;
        // play events and errors are ignored.
        filterListener = new SynthesizerListener() {

            @Override
            public void onSynthesizeStart(SynthesizerResult result) {
                // 播放
                if (isAudioValid(result)) {
                    player.play(result);
                }
            }

            @Override
            public void onSynthesizeFinished(SynthesizerResult result) {
                if (isAudioValid(result)) {
                    player.play(result);
                }
            }

            @Override
            public void onPlayEvent(SynthesizerResult result) {

            }

            @Override
            public void onError(SynthesizerResult result) {

            }

            @Override
            public void onSynthesizeDataArrived(SynthesizerResult result) {
                // 过滤出来数据
                if (isAudioValid(result)) {
                    player.play(result);
                }
            }

        };

        synthesizer.addListener(filterListener);
    }

    /**
     * A result with no task info is rejected; otherwise the task's encoding decides through
     * Access.isSupported.
     */
    private boolean isAudioValid(SynthesizerResult result) {
        TextPayload taskInfo = result.getTaskInfo();
        if (taskInfo == null) {
            return false;
        }

        EncodingType enc = taskInfo.getEncoding();
        return Access.isSupported(enc);
    }

    @Override
    public EngineController getPlayer() {
        // Returns the player given to the constructor, so callers can drive playback directly.
        return player;
    }

}

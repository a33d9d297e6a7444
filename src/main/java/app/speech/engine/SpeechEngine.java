package app.speech.engine;

import android.speech.tts.TextToSpeech;

/**
 * 语音引擎抽象基类
 * 实现了TextToSpeech的初始化监听器接口
 */
public abstract class SpeechEngine implements TextToSpeech.OnInitListener {

    /**
     * 开始语音播放
     */
    public abstract void start();

    /**
     * 停止语音播放
     */
    public abstract void stop();

    /**
     * 暂停语音播放
     */
    public abstract void pause();

    /**
     * 朗读指定文本
     *
     * @param text 需要朗读的文本内容
     */
    public abstract void speak(String text);

    /**
     * 设置语音播放速度
     *
     * @param arg 速度值
     */
    public abstract void setSpeed(int arg);

    /**
     * 设置语音语言
     *
     * @param arg 语言设置
     */
    public abstract void setLanguage(String arg);

    /**
     * 关闭语音引擎
     */
    public abstract void shutdown();
}

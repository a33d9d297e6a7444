/*
 * Plays synthesized audio through an Android AudioTrack and reports start, progress and finish to
 * the listener. prepare builds the track from PlayerParams. playData then cuts each packet into
 * chunks through audioQueue, writes them to the track, and blocks on pauseCondition while paused.
 * The track can be rebuilt mid-stream when the sample rate, stream type or attributes change; each
 * rebuild re-applies the stored volumes and restarts playback. The write loop checks the paused
 * flag and the track's play state after every write, which is how pause, resume and stop reach a
 * playData call in progress.
 */
package com.baidu.tts.playback;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chunk.ChunkInfo;
import com.baidu.tts.chunk.ChunkIterator;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.engine.playback.SynthesisListener;
import com.baidu.tts.enums.AudioState;
import com.baidu.tts.enums.RecordStore;
import com.baidu.tts.model.BaseParams;
import com.baidu.tts.model.SynthesizerResult;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AudioTrackPlayer extends BasePlayer {

    /**
     * Character table read by decode; every log tag and message in this class is a slice of it
     * combined with a per-call key.
     */
    private static short[] encodedChars = {3112, 3100, 3085, 3072, 3078, 3133, 3099, 3080, 3082, 3074, 3129, 3077, 3080, 3088,
            3084, 3099, 2585, 2575, 2590, 2603, 2591, 2574, 2563, 2565, 2617, 2590, 2584, 2575, 2571, 2567, 2622, 2579,
            2586, 2575, 2640, 8774, 8818, 8803, 8814, 8808, 8787, 8821, 8806, 8804, 8812, 8791, 8811, 8806, 8830, 8802,
            8821, 6479, 6428, 6410, 6427, 6446, 6426, 6411, 6406, 6400, 6446, 6427, 6427, 6429, 6406, 6413, 6426, 6427,
            6410, 6428, 6479, 6479, 6479, 6402, 6458, 6428, 6414, 6408, 6410, 6485, 9017, 9076, 9050, 9078, 9079, 9069,
            9084, 9079, 9069, 9037, 9056, 9065, 9084, 8995, 9526, 9474, 9491, 9502, 9496, 9507, 9477, 9494, 9492, 9500,
            9511, 9499, 9494, 9486, 9490, 9477, 7173, 7182, 7188, 7173, 7186, 7232, 7184, 7189, 7188, 872, 860, 845,
            832, 838, 893, 859, 840, 842, 834, 889, 837, 840, 848, 844, 859, 3146, 3149, 3150, 3143, 3162, 3149, 3080,
            3167, 3162, 3137, 3164, 3149, 158, 170, 187, 182, 176, 139, 173, 190, 188, 180, 143, 179, 190, 166, 186,
            173, 38, 35, 56, 37, 37, 52, 63, 51, 40, 37, 52, 34, 108, 353, 353, 291, 298, 298, 319, 297, 312, 369, 4999,
            4999, 5070, 5067, 5086, 5067, 5094, 5071, 5060, 5069, 5086, 5058, 5015, 4878, 4922, 4907, 4902, 4896, 4891,
            4925, 4910, 4908, 4900, 4895, 4899, 4910, 4918, 4906, 4925, 785, 775, 785, 793, 772, 848, 786, 789, 790,
            799, 770, 789, 5385, 5437, 5420, 5409, 5415, 5404, 5434, 5417, 5419, 5411, 5400, 5412, 5417, 5425, 5421,
            5434, 5965, 5979, 5965, 5957, 5976, 5900, 5965, 5962, 5976, 5961, 5982, 1550, 1594, 1579, 1574, 1568, 1563,
            1597, 1582, 1580, 1572, 1567, 1571, 1582, 1590, 1578, 1597, 6474, 6495, 6472, 6489, 6495, 6484, 6478, 6407,
            1037, 1037, 1091, 1109, 1106, 1106, 1093, 1102, 1108, 1136, 1106, 1103, 1095, 1106, 1093, 1107, 1107, 1053,
            809, 809, 884, 886, 875, 867, 886, 865, 887, 887, 825, 9346, 9398, 9383, 9386, 9388, 9367, 9393, 9378, 9376,
            9384, 9363, 9391, 9378, 9402, 9382, 9393, 9116, 9113, 9112, 9164, 9118, 9097, 9119, 9116, 9091, 9090, 9119,
            9097, 9134, 9101, 9099, 9169, 9090, 9113, 9088, 9088, 9938, 9958, 9975, 9978, 9980, 9927, 9953, 9970, 9968,
            9976, 9923, 9983, 9970, 9962, 9974, 9953, 2751, 2740, 2750, 2810, 2730, 2735, 2734, 3399, 3443, 3426, 3439,
            3433, 3410, 3444, 3431, 3429, 3437, 3414, 3434, 3431, 3455, 3427, 3444, 8353, 8371, 8383, 8354, 8382, 8375,
            8320, 8371, 8358, 8375, 8424, 497, 444, 400, 420, 437, 440, 446, 389, 419, 432, 434, 442, 497, 418, 432,
            444, 417, 445, 436, 387, 432, 421, 436, 491};

    /**
     * Set through setParams; every track build and rebuild reads format, mode, volumes, usage and
     * content type from here, which is why setVolume, setStreamType and setAttributes write their
     * new values back into it.
     */
    public PlayerParams params;

    /**
     * Volatile because setSampleRate, setStreamType, setAttributes and release replace the track
     * while other threads read it. Writes and rebuilds synchronize on trackLock, which never
     * changes.
     */
    public volatile AudioTrack audioTrack;

    private final Object trackLock = new Object();

    /**
     * Cuts the bytes of the current utterance into chunks of getBytesPerChunk bytes; it is reset
     * on START, bounded by the DATA packet's size and closed on END.
     */
    public ChunkIterator audioQueue = new ChunkIterator();

    /**
     * Largest progress size reported since the last START, so onPlayProgressUpdate never sees the
     * size go down.
     */
    public int maxWritten;

    /**
     * Created lazily on the first write while NativeAudioWriter is enabled; pause and stop drop
     * it, so the next write starts a new one with a fresh timestamp.
     */
    public NativeAudioWriter nativeWriter;

    /**
     * lock and pauseCondition park the writing thread while paused; resume and stop signal it.
     */
    public final Lock lock = new ReentrantLock();

    public final Condition pauseCondition = lock.newCondition();

    /**
     * Volatile because pause, resume and stop set it from other threads, while playData reads it
     * between writes without holding the lock.
     */
    public volatile boolean paused = false;

    /**
     * Builds a string of end - start chars, each equal to encodedChars[start + i] XOR key; start
     * must not exceed end, and end must lie within the table.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns twice the platform minimum buffer when that is a whole number of frames, else 5120
     * bytes. For 16-bit mono, bitCount of CHANNEL_OUT_MONO is 1 and the sample width is 2, so a
     * minimum of 1280 gives 2560, which divides by 2 and is used. If getMinBufferSize reports an
     * error such as -2, the product is -4, which the bufferSize < 1 test catches.
     */
    private int getBufferSize(int sampleRate, int channelConfig, int audioFormat) {
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // Legacy and input mono or stereo constants map straight to 1 or 2 channels; any other
        // mask, such as CHANNEL_OUT_STEREO, counts its set bits as channels.
        if (channelConfig == AudioFormat.CHANNEL_IN_MONO || channelConfig == AudioFormat.CHANNEL_CONFIGURATION_MONO) {
            channelConfig = 1;
        } else if (channelConfig == AudioFormat.CHANNEL_IN_STEREO || channelConfig == AudioFormat.CHANNEL_CONFIGURATION_STEREO) {
            channelConfig = 2;
        } else {
            channelConfig = Integer.bitCount(channelConfig);
        }
        // Only 8-bit PCM counts as one byte per sample; every other encoding is treated as two.
        if (audioFormat == AudioFormat.ENCODING_PCM_8BIT) {
            audioFormat = 1;
        } else {
            audioFormat = 2;
        }
        int bufferSize = 2 * minBufferSize;
        // fall back to a fixed size when the buffer is not a whole number of frames
        if (bufferSize % (audioFormat * channelConfig) != 0 || bufferSize < 1) {
            return 5120;
        }

        return bufferSize;
    }

    /**
     * Accepts any type but casts to PlayerParams, so passing another type throws
     * ClassCastException here.
     */
    @Override
    public <T> void setParams(T t) {
        params = (PlayerParams) t;
    }

    /**
     * Creates the track without calling play; start does that. On API 21 and above the track is
     * built from usage and content type with a newly generated session, below that from the legacy
     * stream type. playData and setVolume use audioTrack without a null check, so they assume this
     * has run.
     */
    @Override
    public TtsError prepare() {
        int sampleRate = params.getSampleRate();
        int channelConfig = params.getChannelConfig();
        int audioFormat = params.getAudioFormat();
        int streamType = params.getStreamType();
        int mode = params.getMode();
        int usage = params.getUsage();
        int contentType = params.getContentType();
        int bufferSize = getBufferSize(sampleRate, channelConfig, audioFormat);
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(usage)
                    .setContentType(contentType)
                    .build();
            AudioFormat fmt = new AudioFormat.Builder()
                    .setSampleRate(sampleRate)
                    .setEncoding(audioFormat)
                    .setChannelMask(channelConfig)
                    .build();
            audioTrack = new AudioTrack(audioAttributes, fmt, bufferSize,
                    mode, AudioManager.AUDIO_SESSION_ID_GENERATE);
        } else {
            audioTrack = new AudioTrack(streamType,
                    sampleRate, channelConfig, audioFormat, bufferSize, // 采样配置，每次可播放的最短时间，一般为最小值的整数倍
                    mode); // 数据加载模式
        }

        // Volumes stored in params are applied to each new track, here and in every rebuild, so a
        // rebuild keeps the current volume.
        float leftVolume = params.getLeftVolume();
        float rightVolume = params.getRightVolume();
        audioTrack.setStereoVolume(leftVolume, rightVolume);
        return null;
    }

    /**
     * Begins an utterance: it sizes chunks from the current params, rewinds the queue, clears
     * maxWritten and fires onPlayStart, so progress from a previous utterance does not carry over.
     */
    private void resetQueue(SynthesizerResult synthesisResult) {
        int bytesPerChunk = getBytesPerChunk();
        audioQueue.setChunkSize(bytesPerChunk);
        audioQueue.reset();
        maxWritten = 0;
        notifyStart(synthesisResult);
    }

    /**
     * Keeps maxWritten monotonic: with maxWritten at 16000, a size of 12000 returns 16000, while a
     * size of 20000 raises it and returns 20000.
     */
    private int updateMaxWritten(int written) {
        if (written > maxWritten) {
            maxWritten = written;
        }
        return maxWritten;
    }

    private void onQueueEnd(SynthesizerResult synthesisResult) {
        audioQueue.close();
        notifyEnd(synthesisResult);
    }

    /**
     * Each notify method copies listener into a local first, so a concurrent setListener(null)
     * between the check and the call cannot cause a NullPointerException.
     */
    private void notifyStart(SynthesizerResult synthesisResult) {
        SynthesisListener current = listener;
        if (current != null) {
            current.onPlayStart(synthesisResult);
        }
    }

    private void notifyProgress(SynthesizerResult synthesisResult) {
        SynthesisListener current = listener;
        if (current != null) {
            current.onPlayProgressUpdate(synthesisResult);
        }
    }

    private void notifyEnd(SynthesizerResult synthesisResult) {
        SynthesisListener current = listener;
        if (current != null) {
            current.onPlayFinished(synthesisResult);
        }
    }

    /**
     * Handles one packet. START resets the queue; DATA adjusts the sample rate and sets the
     * utterance's total length. Audio bytes are then written chunk by chunk, with progress
     * reported after each finished chunk, and END reports full progress and the finish. Every
     * return gives null, including a stopped track or a failed write, so callers see a stop only
     * through the play state.
     */
    @Override
    public TtsError playData(SynthesizerResult synthesisResult) {
        // setStreamType and setAttributes lock the same trackLock, so a rebuild cannot happen
        // while a packet is being written.
        synchronized (trackLock) {
            LoggerProxy.d(decode(94, 110, 9591), decode(110, 119, 7264));
            if (synthesisResult != null) {
                RecordStore source = synthesisResult.getSource();
                if (source == RecordStore.START) {
                    // A period of 0 turns off periodic position callbacks on the track for the new
                    // utterance.
                    audioTrack.setPositionNotificationPeriod(0);
                    resetQueue(synthesisResult);
                }
                if (source == RecordStore.DATA) {
                    AudioState audioState = synthesisResult.getState();
                    // A packet whose rate differs from the track's, say 24000 against 16000,
                    // rebuilds and restarts the track at 24000 before its bytes are written.
                    int sampleRate = audioState.getRate();
                    int currentSampleRate = audioTrack.getSampleRate();
                    if (sampleRate != currentSampleRate) {
                        setSampleRate(sampleRate);
                    }
                    // The DATA packet's size becomes the queue limit; END later reports exactly
                    // this limit as the final progress.
                    int dataLimit = synthesisResult.getSize();
                    audioQueue.setLimit(dataLimit);
                }

                // Only the length is queued; the writes below index data with each chunk's start
                // offset.
                byte[] data = synthesisResult.getAudioData();
                if (data != null) {
                    audioQueue.extendLength(data.length);
                }
                while (audioQueue.hasNext()) {
                    ChunkInfo toWrite = audioQueue.nextChunk();
                    int start = toWrite.getStartIndex();
                    int length = toWrite.getLength();
                    int written = 0;
                    // Keeps writing the rest of a chunk because AudioTrack.write can accept fewer
                    // bytes than asked. It gives up once stop has put the track in
                    // PLAYSTATE_STOPPED, and writes nothing when the packet carries no audio.
                    while (written < length && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED
                            && data != null) {
                        int toWriteSize = length - written;
                        LoggerProxy.d(decode(119, 135, 809), decode(135, 147, 3112));
                        // write native pcm data
                        int realIndex = written + start;
                        // When enabled, the same slice goes to nativeWriter before the track; the
                        // writer is created on first use with the current time.
                        if (NativeAudioWriter.isEnabled()) {
                            if (nativeWriter == null) {
                                nativeWriter = new NativeAudioWriter(System.currentTimeMillis());
                            }
                            // Read into a local so that a pause or stop nulling nativeWriter from
                            // another thread between the check and the write cannot cause a
                            // NullPointerException.
                            NativeAudioWriter writer = nativeWriter;
                            if (writer != null) {
                                writer.write(data, realIndex, toWriteSize);
                            }
                        }
                        int factWriten = audioTrack.write(data, realIndex, toWriteSize);
                        LoggerProxy.d(decode(147, 163, 223), decode(163, 176, 81) + factWriten
                                + decode(176, 185, 332) + written + decode(185, 198, 5034) + length);
                        // A negative result is an AudioTrack error code; the rest of the packet is
                        // dropped and the listener is not told.
                        if (factWriten < 0) {
                            return null;
                        }
                        written += factWriten;
                        // Parks after a completed write while paused. The loop and the second
                        // check cover a resume that lands between reading paused and taking the
                        // lock, and spurious wakeups. trackLock stays held meanwhile, so
                        // setStreamType and setAttributes wait until resume or stop signals.
                        while (paused) {
                            try {
                                lock.lock();
                                LoggerProxy.d(decode(198, 214, 4943), decode(214, 226, 880)
                                        + System.currentTimeMillis());
                                if (paused) {
                                    pauseCondition.await();
                                }
                                LoggerProxy.d(decode(226, 242, 5448), decode(242, 253, 5932)
                                        + System.currentTimeMillis());
                            } catch (Exception e) {
                                // An interrupt is printed and swallowed; the outer loop then waits
                                // again if paused is still set.
                                e.printStackTrace();
                            } finally {
                                lock.unlock();
                            }
                        }
                    }
                    // stop leaves the track in PLAYSTATE_STOPPED; returning here skips further
                    // progress, END handling and onPlayFinished for this packet.
                    if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) {
                        return null;
                    }

                    // Progress is the chunk's fraction of the DATA size: with size 32000 and
                    // progress 0.25, Math.round gives 8000, and maxWritten keeps the reported
                    // value from dropping. The listener receives a copy whose size is set to that
                    // value.
                    if (toWrite.isFinished()) {
                        int bufferLength = synthesisResult.getSize();
                        float progress = toWrite.getProgress();
                        int size = Math.round(bufferLength * progress);
                        int maxWritten = updateMaxWritten(size);

                        LoggerProxy.d(decode(253, 269, 1615), decode(269, 277, 6458) + progress
                                + decode(277, 295, 1056) + size + decode(295, 306, 772) + maxWritten);
                        SynthesizerResult progressParams = synthesisResult.copy();
                        progressParams.setSize(maxWritten);
                        notifyProgress(progressParams);

                    }
                }

                // END reports the queue limit as final progress before closing the queue and
                // firing onPlayFinished.
                if (source == RecordStore.END) {
                    int bufferLength = audioQueue.getLimit();
                    SynthesizerResult progressParams = synthesisResult.copy();
                    progressParams.setSize(bufferLength);
                    notifyProgress(progressParams);

                    onQueueEnd(synthesisResult);
                }

            } else {
                // A null packet is only logged; nothing is written or reported.
                LoggerProxy.d(decode(306, 322, 9411), decode(322, 342, 9196));
            }

            LoggerProxy.d(decode(342, 358, 9875), decode(358, 365, 2778));
            return null;
        }
    }

    /**
     * Chunk size assumes two bytes per sample and one channel. The params sample rate times 2
     * gives bytes per second, which is divided by the frame rate: 16000 Hz at 50 frames gives
     * 32000 / 50 = 640 bytes. A frame rate of 0 throws ArithmeticException.
     */
    private int getBytesPerChunk() {
        int frameRate = params.getFrameRate();

        int bytesPerSecond = params.getSampleRate() * 2;
        return bytesPerSecond / frameRate;
    }

    @Override
    public void setListener(SynthesisListener synthesisListener) {
        this.listener = synthesisListener;
    }

    /**
     * Rebuilds and restarts the track at a new rate, keeping the params' format, mode, usage,
     * content type and volumes. Returns -2 when there is no track and 0 otherwise, including when
     * the rate already matches or a rebuild throws, since the exception is only printed.
     */
    @Override
    public int setSampleRate(int sampleRate) {
        try {
            if (audioTrack == null) {
                return -2;
            }
            LoggerProxy.d(decode(365, 381, 3334), decode(381, 392, 8402) + sampleRate + decode(392, 416, 465)
                    + audioTrack.getSampleRate());
            if (sampleRate != audioTrack.getSampleRate()) {
                int streamType = params.getStreamType(); // 获取流类型
                int channelConfig = params.getChannelConfig();
                int audioFormat = params.getAudioFormat();
                int mode = params.getMode();
                int usage = params.getUsage();
                int contentType = params.getContentType();
                int bufferSize = getBufferSize(sampleRate, channelConfig, audioFormat);
                // The old track is released only if it initialized; a track that failed to
                // initialize is simply replaced. The same rule holds in setStreamType and
                // setAttributes.
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.release(); // 释放audioTrack资源
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(usage)
                            .setContentType(contentType)
                            .build();
                    AudioFormat fmt = new AudioFormat.Builder()
                            .setSampleRate(sampleRate)
                            .setEncoding(audioFormat)
                            .setChannelMask(channelConfig)
                            .build();
                    audioTrack = new AudioTrack(
                            audioAttributes,
                            fmt,
                            bufferSize,
                            mode,
                            AudioManager.AUDIO_SESSION_ID_GENERATE);
                } else {
                    audioTrack = new AudioTrack(streamType,
                            sampleRate,
                            channelConfig,
                            audioFormat,
                            bufferSize,
                            mode);
                }

                float leftVolume = params.getLeftVolume();
                float rightVolume = params.getRightVolume();
                audioTrack.setStereoVolume(leftVolume, rightVolume);
                // A new track starts stopped; play restores playback so the loops in playData,
                // which exit on PLAYSTATE_STOPPED, keep writing to it.
                audioTrack.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int setVolume(float leftVolume, float rightVolume) {
        // The volumes are stored in params as well, so the next rebuild reapplies them; the return
        // value is the track's status code.
        int result = audioTrack.setStereoVolume(leftVolume, rightVolume);
        params.setLeftVolume(leftVolume);
        params.setRightVolume(rightVolume);
        return result;
    }

    /**
     * signalAll under the lock wakes every thread parked in playData; each re-reads paused and
     * returns to waiting if it is still set.
     */
    private void signalResume() {
        try {
            lock.lock();
            pauseCondition.signalAll();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * When the type changes, rebuilds the track with the legacy stream-type constructor on every
     * API level, records the type in params and restarts playback. Returns ERROR_BAD_VALUE without
     * a track, otherwise 0, whether or not the rebuild succeeded.
     */
    @Override
    public int setStreamType(int streamType) {
        LoggerProxy.d(decode(0, 16, 3177), decode(16, 35, 2666) + streamType);
        if (audioTrack == null) {
            return AudioTrack.ERROR_BAD_VALUE;
        }
        synchronized (trackLock) {
            try {
                if (streamType != params.getStreamType()) {
                    int sampleRate = params.getSampleRate();
                    int channelConfig = params.getChannelConfig();
                    int audioFormat = params.getAudioFormat();
                    int mode = params.getMode();
                    int bufferSize = getBufferSize(sampleRate, channelConfig, audioFormat);
                    if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                        // 释放audioTrack资源
                        audioTrack.release();
                    }
                    audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, bufferSize, mode);
                    // params is updated only after the new track is built, so a failed
                    // construction leaves the old type recorded, and a retry with the same type
                    // rebuilds again.
                    params.setStreamType(streamType);
                    float leftVolume = params.getLeftVolume();
                    float rightVolume = params.getRightVolume();
                    audioTrack.setStereoVolume(leftVolume, rightVolume);
                    audioTrack.play();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Rebuilds the track when usage or content type changes. Returns ERROR_BAD_VALUE without a
     * track or when the rebuild throws. Below API 21, where AudioAttributes does not exist, it
     * returns ERROR and keeps the old track. Otherwise it returns SUCCESS, including when nothing
     * changed.
     */
    @Override
    public int setAttributes(int usage, int contentType) {
        LoggerProxy.d(decode(35, 51, 8711), decode(51, 80, 6511) + usage + decode(80, 94, 8985) + contentType);
        if (audioTrack == null) {
            return AudioTrack.ERROR_BAD_VALUE;
        }

        synchronized (trackLock) {
            try {
                if (usage != params.getUsage() || contentType != params.getContentType()) {
                    int sampleRate = params.getSampleRate();
                    int channelConfig = params.getChannelConfig();
                    int audioFormat = params.getAudioFormat();
                    int mode = params.getMode();
                    int bufferSize = getBufferSize(sampleRate, channelConfig, audioFormat);
                    if (Build.VERSION.SDK_INT >= 21) {
                        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                            // 释放audioTrack资源
                            audioTrack.release();
                        }
                        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                .setUsage(usage)
                                .setContentType(contentType)
                                .build();
                        AudioFormat fmt = new AudioFormat.Builder()
                                .setSampleRate(sampleRate)
                                .setEncoding(audioFormat)
                                .setChannelMask(channelConfig)
                                .build();
                        audioTrack = new AudioTrack(
                                audioAttributes,
                                fmt,
                                bufferSize, mode, AudioManager.AUDIO_SESSION_ID_GENERATE);
                        // Recorded only after the track is built, as in setStreamType.
                        params.setUsage(usage);
                        params.setContentType(contentType);
                        float leftVolume = params.getLeftVolume();
                        float rightVolume = params.getRightVolume();
                        audioTrack.setStereoVolume(leftVolume, rightVolume);
                        audioTrack.play();
                    } else {
                        return AudioTrack.ERROR;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return AudioTrack.ERROR_BAD_VALUE;
            }
        }
        return AudioTrack.SUCCESS;
    }

    /**
     * Begins playback of a prepared track; before prepare or after release there is no track and
     * this does nothing.
     */
    @Override
    public void start() {
        try {
            if (audioTrack != null) {
                audioTrack.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * paused is set before the track pauses, so playData parks after its current write. The writer
     * is flushed and dropped, so writing after resume opens a new one.
     */
    @Override
    public void pause() {
        try {
            paused = true;
            if (audioTrack != null) {
                audioTrack.pause();
            }
            if (nativeWriter != null) {
                nativeWriter.flush();
                nativeWriter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * paused is cleared before signalling, so a woken playData sees false and leaves its wait loop
     * instead of parking again.
     */
    @Override
    public void resume() {
        try {
            paused = false;
            if (audioTrack != null) {
                audioTrack.play();
            }
            signalResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wakes a parked writer first. Then pause, flush and stop discard buffered audio and leave the
     * track in PLAYSTATE_STOPPED, which playData's loops check after each write.
     */
    @Override
    public void stop() {
        try {
            if (paused) {
                paused = false;
                signalResume();
            }
            if (audioTrack != null) {
                audioTrack.pause();
                audioTrack.flush();
                audioTrack.stop();
            }
            if (nativeWriter != null) {
                nativeWriter.flush();
                nativeWriter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops first so a parked playData is woken, then frees the track and nulls it. Afterwards
     * setSampleRate returns -2, setStreamType and setAttributes return ERROR_BAD_VALUE, and start,
     * pause and stop skip the track.
     */
    @Override
    public TtsError release() {
        stop();
        try {
            if (audioTrack != null) {
                audioTrack.release();
            }
            audioTrack = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 播放器的参数
     */
    public static class PlayerParams extends BaseParams<PlayerParams> {
        /**
         * The defaults describe a mono 16-bit streaming track at full volume for media music
         * playback; stream type and frame rate come from BaseParams.
         */
        public int sampleRate = AudioState.DEFAULT_RATE.getRate();
        public int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        public int mode = AudioTrack.MODE_STREAM;
        public float leftVolume = 1.0F;
        public float rightVolume = 1.0F;
        public int usage = AudioAttributes.USAGE_MEDIA;
        public int contentType = AudioAttributes.CONTENT_TYPE_MUSIC;

        public int getSampleRate() {
            return sampleRate;
        }

        /**
         * Changing this value affects the next prepare, the chunk size set at the next START and
         * later stream-type or attribute rebuilds; it does not touch an existing track.
         */
        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        public int getChannelConfig() {
            return channelConfig;
        }

        public int getAudioFormat() {
            return audioFormat;
        }

        public int getMode() {
            return mode;
        }

        public float getLeftVolume() {
            return leftVolume;
        }

        public void setLeftVolume(float leftVolume) {
            this.leftVolume = leftVolume;
        }

        public float getRightVolume() {
            return rightVolume;
        }

        public void setRightVolume(float rightVolume) {
            this.rightVolume = rightVolume;
        }

        public int getUsage() {
            return usage;
        }

        public void setUsage(int usage) {
            this.usage = usage;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }
    }
}

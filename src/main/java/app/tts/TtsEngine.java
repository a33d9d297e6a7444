/*
 * Wraps the SDK's SpeechSynthesizer for the reader's speech output. Construction computes the
 * model directory, reads the stored speaker and speed, and calls init. init picks app credentials,
 * sets model paths and synthesis parameters, starts the engine in mixed mode and loads the speaker
 * model. Afterwards speak, speakBatch, setSpeed and the playback methods forward straight to the
 * synthesizer, and the listener relays start, progress, finish and error events to the
 * InstallCallback. Fixed strings such as file names, preference keys and fallback values are kept
 * as short tables and rebuilt by decodeString where they are used.
 */
package app.tts;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.nornenix.ebook.app.bean.BaiduTtsConfigBean;

import app.account.ShareHelper;
import app.config.ConfigManager;
import app.device.id.Logger;
import app.listener.InstallCallback;
import app.net.CacheDirs;
import app.reader.cache.ChapterCache;
import app.util.PrefsHelper;

import java.io.File;
import java.util.List;

public class TtsEngine
{
    /**
     * Shared table for the static decodeString. Each literal the class needs is a slice of it,
     * addressed by start and end index, and each slice has its own XOR key.
     */
    private static short[] encodedChars = {3182, 5523, 5552, 5560, 5557, 5540, 5505, 5565, 5540, 5558, 5560, 5567, 7365, 7366, 7374, 7363, 7378, 7416, 7379, 7379, 7416, 7380, 7383, 7362, 7362, 7363, 1526, 1520, 1520, 1525, 1520, 1524, 1520, 1533, 5437, 5429, 5386, 5382, 5461, 5389, 5456, 5438, 5417, 5394, 5421, 5386, 5405, 5428, 5426, 5399, 5457, 5378, 5384, 5456, 5413, 5438, 5388, 5420, 5413, 5411, 5384, 5436, 5425, 5379, 5388, 5406, 9293, 9280, 9328, 9328, 9329, 9335, 9297, 9334, 9292, 9306, 9298, 9319, 9298, 9341, 9304, 9248, 9315, 9338, 9253, 9299, 9341, 9338, 9296, 9287, 1539, 2861, 2859, 2832, 2858, 2875, 2875, 2876, 2832, 2875, 2858, 2871, 2875, 2913, 2859, 2862, 2875, 1966, 4075, 4077, 4054, 4076, 4093, 4093, 4090, 4054, 4090, 4089, 4076, 4076, 4074, 4065, 4054, 4079, 4076, 4068, 4072, 4069, 4076, 4007, 4077, 4072, 4093, 703, 697, 642, 696, 681, 681, 686, 642, 686, 685, 696, 696, 702, 693, 642, 688, 700, 689, 696, 755, 697, 700, 681, 5641, 4532, 6046, 6018, 6018, 6022, 6092, 6105, 6105, 6039, 6039, 6039, 6104, 6037, 6041, 6043, 4786, 4780, 4784, 2916, 2938, 2933, 2938, 7579, 7581, 7581, 7579, 5837, 499, 501, 462, 500, 485, 485, 482, 462, 482, 481, 500, 500, 498, 505, 462, 508, 496, 509, 500, 447, 501, 496, 485, 9362, 5186, 5413, 6492, 6490, 6497, 6491, 6474, 6474, 6477, 6497, 6493, 6481, 6483, 6483, 6481, 6480, 6497, 6477, 6478, 6491, 6491, 6493, 6486, 6497, 6488, 6409, 6497, 6483, 6495, 6480, 6490, 6497, 6491, 6480, 6489, 6497, 6486, 6487, 6489, 6486, 6497, 6495, 6483, 6419, 6483, 6487, 6470, 6497, 6472, 6413, 6416, 6414, 6416, 6414, 6497, 6412, 6414, 6415, 6409, 6414, 6411, 6415, 6412, 6416, 6490, 6495, 6474, 6269, 6267, 6208, 6266, 6251, 6251, 6252, 6208, 6268, 6256, 6258, 6258, 6256, 6257, 6208, 6252, 6255, 6266, 6266, 6268, 6263, 6208, 6258, 6190, 6186, 6208, 6258, 6270, 6257, 6267, 6208, 6266, 6257, 6264, 6208, 6263, 6262, 6264, 6263, 6208, 6270, 6258, 6194, 6258, 6262, 6247, 6208, 6249, 6188, 6193, 6191, 6193, 6191, 6208, 6189, 6191, 6190, 6184, 6191, 6186, 6191, 6186, 6193, 6267, 6270, 6251, 4943, 4937, 4978, 4936, 4953, 4953, 4958, 4978, 4942, 4930, 4928, 4928, 4930, 4931, 4978, 4958, 4957, 4936, 4936, 4942, 4933, 4978, 4948, 4948, 4935, 4954, 4978, 4928, 4940, 4931, 4937, 4978, 4936, 4931, 4938, 4978, 4933, 4932, 4938, 4933, 4978, 4940, 4928, 4864, 4928, 4932, 4949, 4978, 4955, 4894, 4867, 4893, 4867, 4893, 4978, 4895, 4893, 4892, 4890, 4893, 4888, 4892, 4895, 4867, 4937, 4940, 4953, 8274, 3604, 3602, 3625, 3603, 3586, 3586, 3589, 3625, 3605, 3609, 3611, 3611, 3609, 3608, 3625, 3589, 3590, 3603, 3603, 3605, 3614, 3625, 3607, 3589, 3625, 3611, 3607, 3608, 3602, 3625, 3603, 3608, 3601, 3625, 3614, 3615, 3601, 3614, 3625, 3607, 3611, 3625, 3584, 3653, 3672, 3654, 3672, 3654, 3625, 3652, 3654, 3655, 3649, 3654, 3651, 3655, 3648, 3672, 3602, 3607, 3586, 8949, 8947, 8904, 8946, 8931, 8931, 8932, 8904, 8932, 8935, 8946, 8946, 8948, 8959, 8904, 8945, 8946, 8954, 8950, 8955, 8946, 8889, 8947, 8950, 8931, 9594, 9596, 9543, 9597, 9580, 9580, 9579, 9543, 9580, 9597, 9568, 9580, 9526, 9596, 9593, 9580};
    public final Context context;
    public String modelDir;
    /**
     * Assigned at the very start of init, which the constructor always calls; the other methods
     * dereference it without a null check.
     */
    public SpeechSynthesizer speechSynthesizer;
    /**
     * Built before the constructor body runs, but callback is only read when an event arrives, by
     * which time the constructor has assigned it.
     */
    public final SpeechSynthesizerListener listener = new SpeechSynthesizerListener()
    {
        // This table shadows the outer one, so the listener's decodeString reads these values and
        // not the static table.
        private short[] encodedChars
                = {-31598, -31597, -31560, -31601, -31601, -31598, -31601, -31523, -31592,
                -31601, -31601, -31598, -31601, -31552, -31531, -18204, -20671, -20671, -20711, -20712, -20712, -20727, -20706, -20723, -20734, -20721, -20727, -20699, -20728, -20655, -19275, -19274, -19266, -19277, -19294, -19241, -19295, -19272, -19266, -19276, -19278, -19254, -19254, -19254, -19254, -19254, -19254, -19254,};

        // Builds a string of end - start chars by XOR-ing each table entry with key; for example
        // (15, 16, key) yields one character.
        private String decodeString(int start, int end, int key)
        {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++)
            {
                chars[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void onError(String utteranceId, SpeechError error)
        {
            // The message interleaves three table slices with the error code, description and
            // utterance id; the slice from 30 to 48 serves as the log tag.
            String message = decodeString(0, 15, -31491) + error.code + decodeString(15, 16, -18227) + error.description + decodeString(16, 30, -20628)
                    + utteranceId;
            Logger.log(decodeString(30, 48, -19209), message);
            // The error is logged first, then the callback is notified without any of the details.
            callback.onError();
        }

        @Override
        public void onSpeechFinish(String utteranceId)
        {
            callback.onFinish();
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress)
        {
            callback.onProgress(utteranceId, progress);
        }

        @Override
        public void onSpeechStart(String utteranceId)
        {
            callback.onStart();
        }

        // Raw audio and synthesis-stage events are ignored; only playback start, progress, finish
        // and error reach the callback.
        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress, int engineType)
        {
        }

        @Override
        public void onSynthesizeFinish(String utteranceId)
        {
        }

        @Override
        public void onSynthesizeStart(String utteranceId)
        {
        }
    };
    public final InstallCallback callback;

    /**
     * Same XOR scheme as the listener's copy, but it reads the static table. Start and end are
     * indexes into that table, with end exclusive, so (26, 34) yields an 8-char string.
     */
    private static String decodeString(int start, int end, int key)
    {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Switches the synthesizer to another speaker's model. The speaker parameter is set first. A
     * path is then chosen by comparing speaker against four one-character table values; an
     * unmatched speaker keeps the default file from slice 184-207. If the chosen file is missing
     * on disk, two of the speakers fall back to that default and all others to the file from slice
     * 470-495. The second argument to loadModel is built the same way from slice 495-511.
     */
    public void loadModel(String speaker)
    {
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
        String path = modelDir + decodeString(183, 184, 5858) + decodeString(184, 207, 401);
        if (decodeString(207, 208, 9378).equals(speaker))
        {
            path = modelDir + decodeString(183, 184, 5858) + decodeString(210, 275, 6462);
        }
        else if (decodeString(209, 210, 5396).equals(speaker))
        {
            path = modelDir + decodeString(183, 184, 5858) + decodeString(275, 341, 6175);
        }
        else if (decodeString(208, 209, 5233).equals(speaker))
        {
            path = modelDir + decodeString(183, 184, 5858) + decodeString(341, 408, 4909);
        }
        else if (decodeString(408, 409, 8294).equals(speaker))
        {
            path = modelDir + decodeString(183, 184, 5858) + decodeString(409, 470, 3702);
        }

        // The existence check runs on whichever path the branches picked, including the default.
        if (!new File(path).exists())
        {
            if (decodeString(209, 210, 5396).equals(speaker) || decodeString(208, 209, 5233).equals(speaker))
            {
                path = modelDir + decodeString(183, 184, 5858) + decodeString(184, 207, 401);
            }
            else
            {
                path = modelDir + decodeString(183, 184, 5858) + decodeString(470, 495, 8855);
            }
        }
        String dir = modelDir + decodeString(183, 184, 5858) + decodeString(495, 511, 9496);
        speechSynthesizer.loadModel(path, dir);
    }

    //倍速设置
    public void setSpeed(String value)
    {
        // The value is passed as a string; the constructor supplies the stored integer converted
        // with String.valueOf.
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, value);
    }

    public int speak(String text)
    {
        // Returns the SDK's int result unchanged.
        return speechSynthesizer.speak(text);
    }

    public int speakBatch(List<SpeechSynthesizeBag> texts)
    {
        return speechSynthesizer.batchSpeak(texts);
    }


    public TtsEngine(Context context, InstallCallback cb)
    {
        this.context = context;
        this.callback = cb;
        // modelDir has no initializer, so this check always passes and the directory is always
        // rebuilt under the update cache directory from a one-char separator and a folder name.
        if (modelDir == null)
        {
            String separator = decodeString(0, 1, 3137);
            modelDir = CacheDirs.getInstance().getUpdateDir() + separator + decodeString(1, 12, 5585);
        }
        // The speaker comes from a global setting and the speed from preferences under a
        // table-built key. An unset key gives 5, which is passed on as the string "5".
        String speaker = ChapterCache.getStringSettingG();
        int speed = PrefsHelper.getInt(decodeString(12, 26, 7335), 5);
        String speedText = String.valueOf(speed);
        init(speaker, speedText);
    }

    /**
     * Configures the synthesizer in a fixed order: context and listener, then credentials, model
     * files, voice parameters, optional server URL, mix mode and audio encoding. Only after all of
     * that do initTts and loadModel run.
     */
    public final void init(String speaker, String speed)
    {
        String yyskey;
        String yyappid;
        String yyapikey;
        this.speechSynthesizer = SpeechSynthesizer.getInstance();
        this.speechSynthesizer.setContext(context.getApplicationContext());
        this.speechSynthesizer.setSpeechSynthesizerListener(this.listener);
        BaiduTtsConfigBean ttsConfig = ConfigManager.getInstance().getTtsConfig();

        if (ttsConfig != null)
        {
            List<BaiduTtsConfigBean.YyconfBean> ycbl = ttsConfig.getYyconf();
            if (ycbl != null && ycbl.size() > 0)
            {
                // Credentials rotate across the configured entries. The stored index modulo the
                // list size picks one entry, then the index is incremented and saved. With three
                // entries and index 5, this call uses entry 2 and the next call uses entry 0.
                BaiduTtsConfigBean.YyconfBean config = ycbl.get(ttsConfig.getIndex() % ycbl.size());
                if (config != null)
                {
                    yyappid = config.getYyappid();
                    yyskey = config.getYyskey();
                    yyapikey = config.getYyapikey();
                    ttsConfig.setIndex(ttsConfig.getIndex() + 1);
                    ConfigManager.getInstance().setTtsConfig(ttsConfig);
                }
                else
                {
                    // A null entry, an empty list or a missing config all fall back to the same
                    // three table values.
                    yyappid = decodeString(26, 34, 1476);
                    yyskey = decodeString(34, 66, 5476);
                    yyapikey = decodeString(66, 90, 9236);
                }
            }
            else
            {
                yyappid = decodeString(26, 34, 1476);
                yyskey = decodeString(34, 66, 5476);
                yyapikey = decodeString(66, 90, 9236);
            }
        }
        else
        {
            yyappid = decodeString(26, 34, 1476);
            yyskey = decodeString(34, 66, 5476);
            yyapikey = decodeString(66, 90, 9236);
        }

        this.speechSynthesizer.setAppId(yyappid);
        this.speechSynthesizer.setApiKey(yyapikey, yyskey);
        SpeechSynthesizer speechSynthesizer = this.speechSynthesizer;
        String synthPath = SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE;
        // The text model file sits under modelDir, joined by the one-char slice 90-91. The speech
        // model file below depends on whether speaker matches slice 107-108.
        String path = modelDir + decodeString(90, 91, 1580) + decodeString(91, 107, 2895);
        speechSynthesizer.setParam(synthPath, path);
        SpeechSynthesizer synthesizer = this.speechSynthesizer;
        String speechPath = SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE;
        //根据不同的发音人加载不同的语音库
        if (decodeString(107, 108, 1950).equals(speaker))
        {
            path = modelDir + decodeString(90, 91, 1580) + decodeString(108, 133, 3977);
        }
        else
        {
            path = modelDir + decodeString(90, 91, 1580) + decodeString(133, 156, 733);
        }
        synthesizer.setParam(speechPath, path);
        String speakerPath = SpeechSynthesizer.PARAM_SPEAKER;
        this.speechSynthesizer.setParam(speakerPath, speaker);
        String speedPath = SpeechSynthesizer.PARAM_SPEED;
        this.speechSynthesizer.setParam(speedPath, speed);
        String pitchPath = SpeechSynthesizer.PARAM_PITCH;
        // Pitch and volume are fixed one-character table values, not user settings.
        this.speechSynthesizer.setParam(pitchPath, decodeString(156, 157, 5692));
        String volumePath = SpeechSynthesizer.PARAM_VOLUME;
        this.speechSynthesizer.setParam(volumePath, decodeString(157, 158, 4493));
        // The URL and mix timeout are set only when the shared flag is on; otherwise init leaves
        // these parameters untouched.
        if (ShareHelper.isTtsUrlEnabled())
        {
            String urlParam = SpeechSynthesizer.PARAM_URL;
            this.speechSynthesizer.setParam(urlParam, decodeString(158, 172, 6134));
            String timeoutParam = SpeechSynthesizer.PARAM_MIX_MODE_TIMEOUT;
            this.speechSynthesizer.setParam(timeoutParam, decodeString(172, 175, 4738));
        }

        // This default mix mode applies when the config or its online flag is absent. A non-empty
        // flag equal to the slice 175-179 value keeps it, and any other value selects the network
        // mode.
        String mixMode = SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI;
        String yyonline = null;
        if (ttsConfig != null && !TextUtils.isEmpty(ttsConfig.getYyonline()))
        {
            yyonline = ttsConfig.getYyonline();
            // This inner check repeats the outer one and always passes.
            if (!TextUtils.isEmpty(yyonline))
            {
                mixMode = decodeString(175, 179, 2867).equals(yyonline) ? SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI : SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK;
            }
        }

        if (ttsConfig != null)
        {
            String sp = decodeString(179, 183, 7611);
            // Records which credentials and online flag this init used. yyonline is still null
            // when unset, so the tag then ends with the text null.
            ttsConfig.setTagStr(yyappid + sp + yyskey + sp + yyapikey + sp + yyonline);
        }

        String paramMixMode = SpeechSynthesizer.PARAM_MIX_MODE;
        this.speechSynthesizer.setParam(paramMixMode, mixMode);
        String encodeParam = SpeechSynthesizer.PARAM_AUDIO_ENCODE;
        // Audio is requested as AMR at the 12.65 kbps rate constant.
        this.speechSynthesizer.setParam(encodeParam, SpeechSynthesizer.AUDIO_ENCODE_AMR);
        String rateParam = SpeechSynthesizer.PARAM_AUDIO_RATE;
        this.speechSynthesizer.setParam(rateParam, SpeechSynthesizer.AUDIO_BITRATE_AMR_12K65);
        try
        {
            // If initTts throws, loadModel is skipped. Exceptions are printed and any other
            // Throwable is swallowed, so no error reaches the caller or the callback.
            this.speechSynthesizer.initTts(TtsMode.MIX);
            loadModel(speaker);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        catch (Throwable ex)
        {
        }
    }

    /**
     * pause, resume, stop and release forward directly to the synthesizer and keep no state here,
     * so any call-order rules are the SDK's own.
     */
    public void pause()
    {
        speechSynthesizer.pause();
    }

    public void release()
    {
        speechSynthesizer.release();
    }

    public void resume()
    {
        speechSynthesizer.resume();
    }

    public void stop()
    {
        speechSynthesizer.stop();
    }

}

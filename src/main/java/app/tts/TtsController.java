/*
 * Routes playback commands from the reader to one of two speech backends, selected by the integer
 * mode field. The constructor builds a local SpeechPlayer. When that player's InitCallback.onReady
 * fires, mode flips to 2, a VoiceInstaller is created if none exists, and startVoiceSetup is
 * called. Every public command checks isLocalMode first and otherwise re-checks mode == 2, so any
 * other mode value turns the command into a no-op. Both backends are given the same
 * InstallCallback, so listeners get events from whichever one is active.
 */
package app.tts;

import android.content.Context;

import com.baidu.tts.client.SpeechSynthesizeBag;

import app.listener.InstallCallback;
import app.speech.SpeechPlayer;
import app.speech.callback.InitCallback;

import java.util.List;

public class TtsController
{

    /**
     * Starts in mode 1 and switches to 2 only once the local player reports that the system engine
     * cannot start. Mode is never set to any other value, so every method acts on exactly one
     * engine.
     */
    public int mode = 1;
    /**
     * Stays null until onReady fires; every mode-2 branch null-checks it before use.
     */
    public VoiceInstaller engine;//百度合成引擎
    public SpeechPlayer localEngine;//本地TTS引擎


    public TtsController(final Context context, final InstallCallback callback)
    {
        // The player receives the application context, while the VoiceInstaller later receives the
        // constructor's context as passed in.
        localEngine = new SpeechPlayer(context.getApplicationContext(), new InitCallback()
        {
            @Override
            public void onReady()
            {
                // mode is set before engine is assigned, so a command arriving in between takes
                // the mode-2 branch, finds engine null and does nothing.
                mode = 2;
                // An existing installer is reused if onReady fires again, but startVoiceSetup
                // still runs on every call.
                if (engine == null)
                {
                    engine = new VoiceInstaller(context, callback);
                }
                engine.startVoiceSetup();
            }
        });
        localEngine.setListener(callback);
    }

    /**
     * 开始
     */
    public void start()
    {
        if (isLocalMode())
        {
            if (localEngine != null)
            {
                localEngine.start();
            }
        }
        else
        {
            if (mode == 2)
            {
                // In mode 2, start clears the queue and then calls pauseSpeech, rather than
                // beginning playback.
                if (engine != null)
                {
                    engine.clearSpeechQueue();
                    engine.pauseSpeech();
                }
            }
        }
    }

    public boolean isLocalMode()
    {
        return mode == 1;
    }

    public void speak(String text)
    {
        // A null list makes speakText take the single-text path.
        speakText(text, null);
    }

    public void speakText(String text, List<SpeechSynthesizeBag> list)
    {
        if (isLocalMode())
        {
            if (localEngine != null)
            {
                localEngine.setLanguage(text);
            }
        }
        else
        {
            if (mode == 2)
            {
                if (engine != null)
                {
                    // A non-null list goes to speakBatch and text is ignored; with a null list,
                    // text goes to getEngineStatus. The local branch ignores the list entirely.
                    if (list != null)
                    {
                        engine.speakBatch(list);
                    }
                    else
                    {
                        engine.getEngineStatus(text);
                    }
                }
            }
        }
    }

    /**
     * 暂停
     */
    public void pause()
    {
        // pause maps to localEngine.stop in mode 1 and to engine.releaseEngine in mode 2.
        if (isLocalMode())
        {
            if (localEngine != null)
            {
                localEngine.stop();
            }
        }
        else
        {
            if (mode == 2)
            {
                if (engine != null)
                {
                    engine.releaseEngine();
                }
            }
        }
    }

    /**
     * 停止
     */
    public void stop()
    {
        // stop maps to localEngine.pause in mode 1 and to engine.resumeSpeech in mode 2.
        if (isLocalMode())
        {
            if (localEngine != null)
            {
                localEngine.pause();
            }
        }
        else
        {
            if (mode == 2)
            {
                if (engine != null)
                {
                    engine.resumeSpeech();
                }
            }
        }
    }

    /**
     * 设置语速
     */
    public void seek(int value)
    {
        if (isLocalMode())
        {
            if (localEngine != null)
            {
                // shutdown runs before the new value is applied, the same order used in setSpeaker
                // and flush.
                localEngine.shutdown();
                localEngine.setSpeed(value);
            }
        }
        else
        {
            if (mode == 2)
            {
                if (engine != null)
                {
                    // The queue is cleared before the speed change, so text already queued is
                    // dropped.
                    engine.clearSpeechQueue();
                    engine.setSpeed(value);
                }
            }
        }
    }

    /**
     * 设置说话人
     */
    public void setSpeaker(String value)
    {
        if (isLocalMode())
        {
            if (localEngine != null)
            {
                localEngine.shutdown();
                localEngine.speak(value);
            }
        }
        else
        {
            if (mode == 2)
            {
                if (engine != null)
                {
                    engine.clearSpeechQueue();
                    engine.setSpeaker(value);
                }
            }
        }
    }

    /**
     * Discards pending speech without changing settings: shutdown locally, clearSpeechQueue in
     * mode 2.
     */
    public void flush()
    {
        if (isLocalMode())
        {
            if (localEngine != null)
            {
                localEngine.shutdown();
            }
        }
        else
        {
            if (mode == 2)
            {
                if (engine != null)
                {
                    engine.clearSpeechQueue();
                }
            }
        }
    }
}

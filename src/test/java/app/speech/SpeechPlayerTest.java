package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

import app.speech.callback.InitCallback;

/**
 * Read aloud in mode 1: TtsController's calls on SpeechPlayer reach the system TextToSpeech.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechPlayerTest {

    @Test
    public void speaksThePageSentencesOnTheSystemEngineAndStops() {
        final boolean[] ready = new boolean[1];
        SpeechPlayer player = new SpeechPlayer(RuntimeEnvironment.getApplication(), new InitCallback() {
            @Override
            public void onReady() {
                ready[0] = true;
            }
        });
        assertTrue(ready[0]);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // TtsController.speakText in mode 1, once a sentence
        player.setLanguage("The first sentence.");
        player.setLanguage("Then a second.");
        assertEquals(Arrays.asList("The first sentence.", "Then a second."), tts.getSpokenTextList());
        assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());

        // TtsController.pause in mode 1
        player.stop();
        assertTrue(tts.isStopped());
    }
}

package app.speech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.speech.callback.InitCallback;

/**
 * The local player turns to the offline engine (its InitCallback) only when the system engine
 * cannot start, never while it starts or once it is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerTest {

    @Test
    public void theCallbackFiresOnlyWhenTheSystemEngineFails() {
        final int[] calls = new int[1];
        InitCallback callback = new InitCallback() {
            @Override
            public void onReady() {
                calls[0]++;
            }
        };
        new SpeechPlayer(RuntimeEnvironment.getApplication(), callback);
        assertEquals(0, calls[0]);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(0, calls[0]);

        new SpeechPlayer(RuntimeEnvironment.getApplication(), callback);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals(1, calls[0]);
    }
}

package com.nornenix.ebook.app.ui.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.nornenix.ebook.app.bean.BookChapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import muguayuedu.xsapps.co.R;

/**
 * Read aloud in mode 1: the reader's menu starts it on the system speech engine (Android's
 * TextToSpeech), which speaks the page and, when done, the next one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadAloudSystemEngineTest {

    @Test
    public void theSystemEngineSpeaksThePageAndGoesOnToTheNext() throws Exception {
        NewBookReadActivityTest book = new NewBookReadActivityTest();
        book.makeBook();
        NewBookReadActivity reader = book.open();
        BookChapter page = reader.currentPage();
        reader.mMenuView.findViewById(R.id.fo).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The system engine answers that it is ready: mode 1 stays, the offline engine is not made.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(reader.tts.isLocalMode());
        assertNull(reader.tts.engine);
        assertEquals(Arrays.asList(NewBookReadActivityTest.text(page)), tts.getSpokenTextList());

        // The system engine says when it has spoken it (on the main thread): the next page follows.
        BookChapter next = reader.pages.get(reader.currentPosition() + 1);
        for (int i = 0; i < 100 && tts.getSpokenTextList().size() < 2; i++) {
            ShadowLooper.runMainLooperOneTask();
        }
        assertTrue(reader.currentPage().getReadPage() > page.getReadPage());
        assertEquals(NewBookReadActivityTest.text(next), tts.getSpokenTextList().get(1));
    }

    @Test
    public void pauseResumeAndStopReachTheSystemEngine() throws Exception {
        NewBookReadActivityTest book = new NewBookReadActivityTest();
        book.makeBook();
        NewBookReadActivity reader = book.open();
        String page = NewBookReadActivityTest.text(reader.currentPage());
        reader.mMenuView.findViewById(R.id.fo).performClick();
        ShadowLooper.idleMainLooper();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());

        reader.mMenuView.findViewById(R.id.ft).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tts.isStopped());
        // Ready while paused: nothing is spoken until the reader resumes.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(tts.getSpokenTextList().isEmpty());
        // The system engine cannot go on mid-page, so it is given the page again.
        reader.mMenuView.findViewById(R.id.ft).performClick();
        assertEquals(Arrays.asList(page), tts.getSpokenTextList());
        ShadowLooper.runMainLooperOneTask();

        // Stopped before the page is done: the engine falls silent and no next page follows.
        reader.mMenuView.findViewById(R.id.fq).performClick();
        assertTrue(tts.isStopped());
        assertFalse(reader.readingAloud);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(page), tts.getSpokenTextList());
    }

    @Test
    public void aVoiceChangeSpeaksThePageAgainAndClosingTheReaderReleasesTheEngine() throws Exception {
        NewBookReadActivityTest book = new NewBookReadActivityTest();
        book.makeBook();
        NewBookReadActivity reader = book.open();
        String page = NewBookReadActivityTest.text(reader.currentPage());
        reader.mMenuView.findViewById(R.id.fo).performClick();
        ShadowLooper.idleMainLooper();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // The voice change stops the page being spoken; it is spoken again, not left silent.
        reader.mMenuView.findViewById(R.id.fv).performClick();
        assertEquals(Arrays.asList(page, page), tts.getSpokenTextList());

        ShadowLooper.idleMainLooper();
        book.controller.pause().stop().destroy();
        assertTrue(tts.isShutdown());
    }
}

package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.nornenix.ebook.app.LocalConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.image.CacheStore;
import app.util.PrefsHelper;

/** HttpClient's answer handling, through the real start, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Test
    public void anAnswerWithoutSuccessRunsTheFailureTaskAndFallsBackToTheCache() throws Exception {
        String url = "http://config.test/list";
        AtomicInteger failures = new AtomicInteger();
        try (LocalConfigServer server = new LocalConfigServer()) {
            // The server answers {}: no success field, so the answer is not valid.
            assertFalse(HttpClient.isValid("{}"));
            assertEquals("{}", HttpClient.request(url, false, 0, false, failures::incrementAndGet));
            assertEquals(1, failures.get());
            assertNull(CacheStore.loadCache(url, false));

            // An answer kept earlier is handed back instead, once it is too old to be used as is.
            CacheStore.putCache(false, url, "{\"kept\":1}");
            assertEquals("{\"kept\":1}", HttpClient.request(url, true, 0, false, failures::incrementAndGet));
            assertEquals(2, failures.get());
        }
    }

    @Test
    public void anAnswerKeptInThePreferencesUnderItsAddressIsHandedBackFromTheCache() throws Exception {
        // The first start's asset import keeps bundled answers in the preferences under their
        // addresses; the first look-up moves one into the URL cache.
        String url = "http://config.test/bundled";
        try (LocalConfigServer server = new LocalConfigServer()) {
            PrefsHelper.putString(url, "{\"bundled\":1}");
            assertEquals("{\"bundled\":1}", HttpClient.request(url, true, 60000L, false, null));
            assertFalse(PrefsHelper.containsKey(url));
        }
    }
}

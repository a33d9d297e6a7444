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
}

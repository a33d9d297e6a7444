package com.nornenix.ebook.app.widget.marqueeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;

import com.google.utils.Callback2;
import com.nornenix.ebook.app.adapter.MarqueeStarter;
import com.taobao.accs.R$dimen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The socket client's reply handling: the decrypted reply text, posted to the main thread, is
 * parsed into the request's reply class and handed to the callback; and its request payload is
 * encrypted in the client's fixed blocks. No socket is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureSocketClientTest {

    @Test
    public void postedReplyReachesCallbackAsReplyObject() {
        List<Object> replies = new ArrayList<>();
        Callback2<Object> callback = replies::add;

        new Handler(Looper.getMainLooper()).post(
                new MarqueeStarter(callback, "{\"data\":{}}", R$dimen.class));
        ShadowLooper.idleMainLooper();

        assertEquals(1, replies.size());
        R$dimen reply = (R$dimen) replies.get(0);
        assertNotNull(reply.getData());
    }

    @Test
    public void emptyReplyDeliversNullButTrailingTextIsRejected() {
        List<Object> replies = new ArrayList<>();
        Callback2<Object> callback = replies::add;

        SecureSocketClient.fetchAndDeliver(callback, "", R$dimen.class);
        assertEquals(1, replies.size());
        assertNull(replies.get(0));

        try {
            SecureSocketClient.fetchAndDeliver(callback, "{\"data\":{}} {}", R$dimen.class);
            fail("trailing text after the reply was accepted");
        } catch (com.taobao.accs.R$attr expected) {
            // a second document after the reply is a syntax failure; the callback is not called
        }
        assertEquals(1, replies.size());
    }

    @Test
    public void payloadIsEncryptedInWholeBlocks() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        byte[] small = SecureSocketClient.getInstance().buildEncryptedPayload(params);
        StringBuilder longValue = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            longValue.append('x');
        }
        params.put("note", longValue.toString());
        byte[] large = SecureSocketClient.getInstance().buildEncryptedPayload(params);

        // each plain chunk of at most 117 bytes becomes one 128-byte block
        assertTrue(small.length > 0);
        assertEquals(0, small.length % 128);
        assertEquals(0, large.length % 128);
        assertTrue(large.length >= small.length + 2 * 128);
    }
}

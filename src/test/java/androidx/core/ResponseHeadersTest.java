package androidx.core;

import static org.junit.Assert.assertEquals;

import com.bilibili.live.CookieJar;
import com.tencent.collection.f_2;
import com.tencent.collection.g_2;
import com.tencent.connect.ResponseMessage;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;

public class ResponseHeadersTest {

    @Test
    public void responseCookiesGoToTheJar() {
        final List<Cookie> saved = new ArrayList<>();
        CookieJar jar = new CookieJar() {
            @Override
            public void saveFromResponse(ResponseMessage url, List<Cookie> cookies) {
                saved.addAll(cookies);
            }
        };
        ResponseMessage url = new ResponseMessage();
        url.url = HttpUrl.parse("http://127.0.0.1/books");
        f_2 builder = new f_2();
        builder.builder.add("Set-Cookie", "session=1");

        ResponseHeaders.receiveHeaders(jar, url, new g_2(builder));

        assertEquals(1, saved.size());
        assertEquals("session", saved.get(0).name());
    }
}

// Stand-in for the stream decoder that the copied data-URL loader factory
// (com.google.utils.JsonStoreFactory, Glide's DataUrlLoader.StreamFactory) builds for itself,
// called com.google.android.R$string by the copies: it decodes a base64 image data URL into a
// stream of its bytes.
package com.google.android;

import android.oa;
import android.util.Base64;

import com.google.utils.JsonStoreFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class R$string implements oa.a<InputStream> {
    private static final String DATA_SCHEME_IMAGE = "data:image";
    private static final String BASE64_TAG = ";base64";

    public final JsonStoreFactory factory;

    public R$string(JsonStoreFactory factory) {
        this.factory = factory;
    }

    @Override
    public InputStream decode(String url) {
        if (!url.startsWith(DATA_SCHEME_IMAGE)) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = url.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!url.substring(0, commaIndex).endsWith(BASE64_TAG)) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        byte[] bytes = Base64.decode(url.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public void close(InputStream data) throws IOException {
        data.close();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}

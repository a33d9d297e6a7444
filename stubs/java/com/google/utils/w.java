// Stand-in for the image loader's local-URI fetcher base, called com.google.utils.w by the copied
// internals: it opens the URI through the subclass, hands the data to the callback and closes it.
package com.google.utils;

import android.content.ContentResolver;
import android.net.Uri;
import android.t7;

import androidx.core.h$c;

import com.taobao.accs.m_2;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class w implements h$c {

    private final Uri uri;
    private final ContentResolver contentResolver;
    private Object data;

    public w(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    public abstract Object a(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public abstract void a(Object data) throws IOException;

    @Override
    public final void a(m_2 priority, t7.a callback) {
        try {
            data = a(uri, contentResolver);
        } catch (FileNotFoundException e) {
            callback.a(e);
            return;
        }
        callback.a(data);
    }

    @Override
    public void b() {
        if (data != null) {
            try {
                a(data);
            } catch (IOException ignored) {
                // closing failed: nothing left to release
            }
        }
    }

    @Override
    public void c() {
    }

    @Override
    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 d() {
        return PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3.LOCAL;
    }
}

// Stand-in for the JSON token reader that the copied JSON internals call com.taobao.accs.R$color
// (gson's JsonReader under a borrowed name). It hands on to the served gson JsonReader; the
// one-letter methods are the names its callers use. b_3 is the lenient flag the callers set.
package com.taobao.accs;

import android.kj;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.huawei.updatesdk.R$id;

import java.io.IOException;
import java.io.Reader;

public class R$color extends JsonReader {

    public boolean b_3;

    public R$color(Reader in) {
        super(in);
    }

    private void sync() {
        setLenient(b_3);
    }

    // peek: the next token, as the callers' token enum
    public R$id A() throws IOException {
        sync();
        try {
            return R$id.valueOf(peek().name());
        } catch (MalformedJsonException e) {
            kj failure = new kj(e.getMessage());
            failure.initCause(e);
            throw failure;
        }
    }

    public void j() throws IOException {
        sync();
        beginArray();
    }

    public void n() throws IOException {
        endArray();
    }

    public void k() throws IOException {
        sync();
        beginObject();
    }

    public void o() throws IOException {
        endObject();
    }

    public boolean q() throws IOException {
        sync();
        return hasNext();
    }

    public String w() throws IOException {
        sync();
        return nextName();
    }

    public String y() throws IOException {
        sync();
        return nextString();
    }

    public boolean s() throws IOException {
        sync();
        return nextBoolean();
    }

    public void x() throws IOException {
        sync();
        nextNull();
    }

    public double t() throws IOException {
        sync();
        return nextDouble();
    }

    public long v() throws IOException {
        sync();
        return nextLong();
    }

    public void D() throws IOException {
        sync();
        skipValue();
    }
}

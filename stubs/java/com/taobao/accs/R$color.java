// Stand-in for the token reader of the copied JSON library, called com.taobao.accs.R$color by the
// copies (the type adapters, the socket client's reply parser). Hands on to gson's JsonReader:
// A() peek, j()/n() begin/end array, k()/o() begin/end object, q() hasNext, w() nextName,
// y() nextString, s() nextBoolean, t() nextDouble, v() nextLong, x() nextNull, D() skipValue.
// b_3 is the lenient flag; callers set it as a field, so each read passes it on first.
package com.taobao.accs;

import com.google.gson.stream.JsonReader;
import com.huawei.updatesdk.R$id;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

public class R$color implements Closeable {

    public boolean b_3;
    private final JsonReader in;

    public R$color(Reader reader) {
        if (reader == null) {
            throw new NullPointerException("in == null");
        }
        this.in = new JsonReader(reader);
    }

    private JsonReader in() {
        in.setLenient(b_3);
        return in;
    }

    public R$id A() throws IOException {
        return R$id.valueOf(in().peek().name());
    }

    public void j() throws IOException {
        in().beginArray();
    }

    public void n() throws IOException {
        in().endArray();
    }

    public void k() throws IOException {
        in().beginObject();
    }

    public void o() throws IOException {
        in().endObject();
    }

    public boolean q() throws IOException {
        return in().hasNext();
    }

    public String w() throws IOException {
        return in().nextName();
    }

    public String y() throws IOException {
        return in().nextString();
    }

    public boolean s() throws IOException {
        return in().nextBoolean();
    }

    public double t() throws IOException {
        return in().nextDouble();
    }

    public long v() throws IOException {
        return in().nextLong();
    }

    public void x() throws IOException {
        in().nextNull();
    }

    public void D() throws IOException {
        in().skipValue();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    @Override
    public String toString() {
        return in.toString();
    }
}

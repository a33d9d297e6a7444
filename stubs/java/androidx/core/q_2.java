// Stand-in for the JSON token writer that the copied JSON internals call androidx.core.q_2
// (gson's JsonWriter under a borrowed name). It hands on to the served gson JsonWriter; the
// one-letter methods are the names its callers use.
package androidx.core;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

public class q_2 extends JsonWriter {

    public q_2(Writer out) {
        super(out);
    }

    public q_2 l() throws IOException {
        beginObject();
        return this;
    }

    public q_2 n() throws IOException {
        endObject();
        return this;
    }

    public q_2 b(String name) throws IOException {
        name(name);
        return this;
    }

    public q_2 d(String value) throws IOException {
        value(value);
        return this;
    }

    public q_2 a(Number value) throws IOException {
        value(value);
        return this;
    }

    public q_2 o() throws IOException {
        nullValue();
        return this;
    }
}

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

    public q_2 l() {
        try {
            beginObject();
            return this;
        } catch (IOException e) {
            throw q_2.<RuntimeException>rethrow(e);
        }
    }

    public q_2 n() {
        try {
            endObject();
            return this;
        } catch (IOException e) {
            throw q_2.<RuntimeException>rethrow(e);
        }
    }

    public q_2 b(String name) {
        try {
            name(name);
            return this;
        } catch (IOException e) {
            throw q_2.<RuntimeException>rethrow(e);
        }
    }

    public q_2 d(String value) {
        try {
            value(value);
            return this;
        } catch (IOException e) {
            throw q_2.<RuntimeException>rethrow(e);
        }
    }

    public q_2 a(Number value) {
        try {
            value(value);
            return this;
        } catch (IOException e) {
            throw q_2.<RuntimeException>rethrow(e);
        }
    }

    public q_2 o() {
        try {
            nullValue();
            return this;
        } catch (IOException e) {
            throw q_2.<RuntimeException>rethrow(e);
        }
    }

    // gson's own writes, as the copied BitSet adapter calls them: the same writes without a
    // declared IOException (passed on unchanged, as above).
    @Override
    public JsonWriter beginArray() {
        try {
            return super.beginArray();
        } catch (IOException e) {
            throw q_2.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public JsonWriter endArray() {
        try {
            return super.endArray();
        } catch (IOException e) {
            throw q_2.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public JsonWriter value(long value) {
        try {
            return super.value(value);
        } catch (IOException e) {
            throw q_2.<RuntimeException>rethrow(e);
        }
    }

    // The copied callers declare no IOException; a read or write failure is passed on unchanged
    // to whoever catches it.
    static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }
}

// Stand-in for the JSON token reader that the copied JSON internals call com.taobao.accs.R$color
// (gson's JsonReader under a borrowed name). It hands on to the served gson JsonReader; the
// one-letter methods are the names its callers use. b_3 is the lenient flag the callers set.
package com.taobao.accs;

import android.kj;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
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
    public R$id A() {
        try {
            sync();
            try {
                return R$id.valueOf(super.peek().name());
            } catch (MalformedJsonException e) {
                kj failure = new kj(e.getMessage());
                failure.initCause(e);
                throw failure;
            }
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    public void j() {
        try {
            sync();
            super.beginArray();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    public void n() {
        try {
            super.endArray();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    public void k() {
        try {
            sync();
            beginObject();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    public void o() {
        try {
            endObject();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    public boolean q() {
        try {
            sync();
            return hasNext();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    public String w() {
        try {
            sync();
            return nextName();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    public String y() {
        try {
            sync();
            return super.nextString();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    public boolean s() {
        try {
            sync();
            return super.nextBoolean();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    public void x() {
        try {
            sync();
            nextNull();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    public double t() {
        try {
            sync();
            return nextDouble();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    public long v() {
        try {
            sync();
            return nextLong();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    public void D() {
        try {
            sync();
            skipValue();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    // gson's own reads, as the copied BitSet adapter calls them: the same reads without a
    // declared IOException (passed on unchanged, as above).
    @Override
    public JsonToken peek() {
        try {
            sync();
            return super.peek();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public void beginArray() {
        try {
            sync();
            super.beginArray();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public void endArray() {
        try {
            super.endArray();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public boolean nextBoolean() {
        try {
            sync();
            return super.nextBoolean();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public int nextInt() {
        try {
            sync();
            return super.nextInt();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public String nextString() {
        try {
            sync();
            return super.nextString();
        } catch (IOException e) {
            throw R$color.<RuntimeException>rethrow(e);
        }
    }

    // The copied callers declare no IOException; a read or write failure is passed on unchanged
    // to whoever catches it.
    static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }
}

// Stand-in for the JSON library's null-safe adapter wrapper (gson's TypeAdapter.nullSafe()) that
// the copied JSON internals name com.tencent.a.n$2: a JSON null reads as null and a null value is
// written as null; everything else goes to the wrapped adapter.
package com.tencent.a;

import androidx.core.q_2;

import com.bilibili.lib.R$attr;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class n$2 extends R$attr {
    private final R$attr delegate;

    public n$2(R$attr delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object resolveColor(com.taobao.accs.R$color reader) {
        if (reader.peek() == JsonToken.NULL) {
            try {
                reader.nextNull();
            } catch (IOException e) {
                throw n$2.<RuntimeException>rethrow(e);
            }
            return null;
        }
        return delegate.resolveColor(reader);
    }

    @Override
    public void applyToTarget(q_2 writer, Object value) {
        if (value == null) {
            writer.o();
        } else {
            delegate.applyToTarget(writer, value);
        }
    }

    static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }
}

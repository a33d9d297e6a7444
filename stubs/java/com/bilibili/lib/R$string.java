// Stand-in for the JSON mapper that the copied JSON internals and the marquee socket client call
// com.bilibili.lib.R$string (gson's Gson under a borrowed name). Its adapters hand on to the
// served gson; g is the lenient flag the callers read.
package com.bilibili.lib;

import androidx.core.q_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.kotlin.basiclib.base.TypeToken;

import java.io.IOException;

public class R$string {

    public boolean g;

    private final Gson gson = new Gson();

    public R$attr a(TypeToken token) {
        return getAdapter(token);
    }

    public R$attr getAdapter(TypeToken token) {
        final TypeAdapter<Object> adapter =
                (TypeAdapter<Object>) gson.getAdapter(com.google.gson.reflect.TypeToken.get(token.type));
        return new R$attr() {
            @Override
            public Object resolveColor(com.taobao.accs.R$color color) {
                color.setLenient(color.b_3);
                try {
                    return adapter.read(color);
                } catch (IOException e) {
                    throw R$string.<RuntimeException>rethrow(e);
                }
            }

            @Override
            public void applyToTarget(q_2 target, Object obj) {
                try {
                    adapter.write(target, obj);
                } catch (IOException e) {
                    throw R$string.<RuntimeException>rethrow(e);
                }
            }
        };
    }

    // The adapters' callers catch the reader's IOException (an early end, a broken stream)
    // themselves, so it is passed on unchanged.
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }

    // Rejects the values JSON cannot hold.
    public static void a(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException(value + " is not a valid double value as per JSON specification.");
        }
    }
}

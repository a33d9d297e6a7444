// Stand-in for the array adapter (gson's ArrayTypeAdapter) that the copied library internals name
// androidx.core.p: a JSON array read into, and written from, a Java array of the component type,
// each element through the component's adapter.
package androidx.core;

import com.bilibili.lib.R$attr;
import com.bilibili.lib.R$string;
import com.google.gson.stream.JsonToken;
import com.taobao.accs.R$color;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class p extends R$attr {
    private final R$attr componentAdapter;
    private final Class componentType;

    public p(R$string mapper, R$attr componentAdapter, Class componentType) {
        this.componentAdapter = componentAdapter;
        this.componentType = componentType;
    }

    @Override
    public Object resolveColor(R$color in) {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            List<Object> list = new ArrayList<>();
            in.beginArray();
            while (in.hasNext()) {
                list.add(componentAdapter.resolveColor(in));
            }
            in.endArray();
            Object array = Array.newInstance(componentType, list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, list.get(i));
            }
            return array;
        } catch (IOException e) {
            throw p.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public void applyToTarget(q_2 out, Object array) {
        try {
            if (array == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (int i = 0, length = Array.getLength(array); i < length; i++) {
                componentAdapter.applyToTarget(out, Array.get(array, i));
            }
            out.endArray();
        } catch (IOException e) {
            throw p.<RuntimeException>rethrow(e);
        }
    }

    // The adapters' callers catch the reader's IOException (an early end, a broken stream)
    // themselves, so it is passed on unchanged.
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }
}

// Stand-in for the JSON library's tree-element adapter (gson's TypeAdapters.JSON_ELEMENT) that
// the copied JSON internals name com.kotlin.basiclib.widget.WidgetAttrs.WidgetAttr.ADAPTER:
// applyToTarget writes a tree element (primitive, object, array or null) to the token writer.
package com.kotlin.basiclib.widget;

import androidx.core.q_2;

import com.bilibili.lib.R$attr;
import com.bilibili.live.MapHolder;
import com.kotlin.basiclib.base.JsonPrimitive;

import java.io.IOException;
import java.util.Map;

public final class WidgetAttrs {

    private WidgetAttrs() {
    }

    public static final class WidgetAttr {
        public static final R$attr ADAPTER = new R$attr() {
            @Override
            public Object resolveColor(com.taobao.accs.R$color reader) {
                throw new UnsupportedOperationException("reading tree elements");
            }

            @Override
            public void applyToTarget(q_2 out, Object value) {
                try {
                    write(out, value);
                } catch (IOException e) {
                    throw WidgetAttr.<RuntimeException>rethrow(e);
                }
            }
        };

        private WidgetAttr() {
        }

        static void write(q_2 out, Object value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else if (value instanceof JsonPrimitive) {
                Object v = ((JsonPrimitive) value).value;
                if (v instanceof Number) {
                    out.value((Number) v);
                } else if (v instanceof Boolean) {
                    out.value((Boolean) v);
                } else {
                    out.value(String.valueOf(v));
                }
            } else if (value instanceof MapHolder) {
                out.beginObject();
                for (Object o : ((MapHolder) value).map.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    out.name(String.valueOf(e.getKey()));
                    write(out, e.getValue());
                }
                out.endObject();
            } else if (value instanceof Iterable) {
                out.beginArray();
                for (Object item : (Iterable) value) {
                    write(out, item);
                }
                out.endArray();
            } else {
                throw new IllegalArgumentException("Couldn't write " + value.getClass());
            }
        }

        static <E extends Throwable> E rethrow(Throwable e) throws E {
            throw (E) e;
        }
    }
}

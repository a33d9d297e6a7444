// Stand-in for the JSON library's tree adapter (gson's TreeTypeAdapter) that the copied JSON
// internals name com.google.common.base.R$styleabletyle. The serializer and deserializer types the
// copies hand it (com.google.utils.a_2, com.bilibili.lib.R$style) declare no calls here, so it
// reads and writes the type through the mapper's own adapter for it, as the library does when
// neither is set.
package com.google.common.base;

import androidx.core.q_2;

import com.bilibili.lib.R$attr;
import com.bilibili.lib.R$string;
import com.google.utils.a_2;
import com.google.utils.c_2;
import com.kotlin.basiclib.base.TypeToken;

public class R$styleabletyle extends R$attr {
    private final R$string mapper;
    private final TypeToken type;

    public R$styleabletyle(a_2 serializer, com.bilibili.lib.R$style deserializer, R$string mapper,
            TypeToken type, c_2 skipPast) {
        this.mapper = mapper;
        this.type = type;
    }

    @Override
    public Object resolveColor(com.taobao.accs.R$color reader) {
        return mapper.getAdapter(type).resolveColor(reader);
    }

    @Override
    public void applyToTarget(q_2 writer, Object value) {
        mapper.getAdapter(type).applyToTarget(writer, value);
    }
}

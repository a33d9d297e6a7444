// Stand-in for the image loader's fixed request headers, called com.huawei.android.hms.pps.R$styleable
// by the copied internals: built from a builder's header map (ResourceMap.instance), it keeps an
// unmodifiable copy of it; getValues() joins each header's values (their text) with commas.
package com.huawei.android.hms.pps;

import com.kotlin.basiclib.user.ResourceMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class R$styleable implements ResourceMap {

    public final Map a;

    public R$styleable(Map headers) {
        this.a = Collections.unmodifiableMap(new HashMap(headers));
    }

    @Override
    public Map<String, String> getValues() {
        Map<String, String> values = new HashMap<>();
        for (Object o : a.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            StringBuilder sb = new StringBuilder();
            for (Object part : (List) entry.getValue()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(part);
            }
            values.put((String) entry.getKey(), sb.toString());
        }
        return values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof R$styleable && a.equals(((R$styleable) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "headers " + a;
    }
}

// Stand-in for the image loader's DecodeHelper, named com.taobao.accs.o by the copied internals: it
// carries one load's context (c), size (e, f), options (i), signature (n) and priority (o), the
// source keys to look up (a()), the disk cache (b()), the data classes it can decode (c(cls)) and
// the disk cache strategy (matcher) that the source-generator callback (R$id) asks.
package com.taobao.accs;

import com.meizu.cloud.KeyMatcher;
import com.tencent.connect.LocaleCodec$4;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class o {
    public com.huawei.android.hms.agent.R$string c;
    public int e;
    public int f;
    public com.xiaomi.push.R$drawable i;
    public LocaleCodec$4 n;
    public m_2 o;
    public com.xiaomi.clientreport.R diskCache;
    public KeyMatcher matcher;
    public final List<LocaleCodec$4> cacheKeys = new ArrayList<>();
    public final Set<Class<?>> dataClasses = new HashSet<>();

    public List<LocaleCodec$4> a() {
        return cacheKeys;
    }

    public com.xiaomi.clientreport.R b() {
        return diskCache;
    }

    public boolean c(Class<?> dataClass) {
        return dataClasses.contains(dataClass);
    }
}

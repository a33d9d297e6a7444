// Stand-in for the image loader's decode path (Glide's DecodePath), called com.bilibili.api.R$style by
// the copied load path and its cache: tries its decoders (com.google.android.e$b) in order on the
// rewound data, hands the first result to the callback and then to the transcoder.
package com.bilibili.api;

import android.s8;

import com.google.android.a_2;
import com.google.android.e$b;
import com.google.android.x;
import com.google.gason.R$attr;
import com.xiaomi.push.R$dimen;
import com.xiaomi.push.R$drawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class R$style<Data, ResourceType, Transcode> implements s8<Data, ResourceType, Transcode> {

    private final List<? extends e$b> decoders;
    private final R$dimen transcoder;
    private final com.huawei.android.hms.pps.R$dimen listPool;
    private final String failureMessage;

    public R$style(Class dataClass, Class resourceClass, Class transcodeClass, List decoders,
            R$dimen transcoder, com.huawei.android.hms.pps.R$dimen listPool) {
        this.decoders = decoders;
        this.transcoder = transcoder;
        this.listPool = listPool;
        this.failureMessage = "Failed DecodePath{" + dataClass.getSimpleName() + "->"
                + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }

    public R$attr decode(x rewinder, int width, int height, R$drawable options, s8.a callback) throws a_2 {
        R$attr decoded = decodeResource(rewinder, width, height, options);
        R$attr transformed = callback.a(decoded);
        return transcoder.a(transformed, options);
    }

    private R$attr decodeResource(x rewinder, int width, int height, R$drawable options) throws a_2 {
        Object pooled = listPool == null ? null : listPool.a();
        List<Throwable> exceptions = pooled == null ? new ArrayList<Throwable>() : (List<Throwable>) pooled;
        try {
            R$attr result = null;
            for (e$b decoder : decoders) {
                try {
                    if (decoder.a(rewinder.a(), options)) {
                        result = (R$attr) decoder.a(rewinder.a(), width, height, options);
                    }
                } catch (IOException | RuntimeException | OutOfMemoryError e) {
                    exceptions.add(e);
                }
                if (result != null) {
                    return result;
                }
            }
            throw new a_2(failureMessage, new ArrayList<>(exceptions));
        } finally {
            if (pooled != null) {
                exceptions.clear();
                listPool.a(pooled);
            }
        }
    }
}

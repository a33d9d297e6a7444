// Stand-in for the image loader's data-URL model loader (Glide's DataUrlLoader), called
// com.bilibili.api.StoreLoader by the copied internals: it takes models whose text starts with
// "data:image" and fetches them through the decoder it was given.
package com.bilibili.api;

import android.oa;
import android.t7;
import android.xa;

import androidx.core.h$c;

import com.google.android.R$layout;
import com.google.android.h_2;
import com.taobao.accs.m_2;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;
import com.xiaomi.push.R$drawable;

import java.io.IOException;

public final class StoreLoader<Data> implements h_2 {
    private static final String DATA_SCHEME_IMAGE = "data:image";

    private final oa.a<Data> decoder;

    public StoreLoader(oa.a<Data> decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean a(Object model) {
        return model.toString().startsWith(DATA_SCHEME_IMAGE);
    }

    @Override
    public xa.a a(Object model, int width, int height, R$drawable options) {
        return new xa.a<Data>(new R$layout(model), new Fetcher<>(model.toString(), decoder));
    }

    private static final class Fetcher<Data> implements h$c {
        private final String dataUri;
        private final oa.a<Data> decoder;
        private Data data;

        Fetcher(String dataUri, oa.a<Data> decoder) {
            this.dataUri = dataUri;
            this.decoder = decoder;
        }

        @Override
        public Class a() {
            return decoder.getDataClass();
        }

        @Override
        public void a(m_2 priority, t7.a callback) {
            try {
                data = decoder.decode(dataUri);
                callback.a(data);
            } catch (IllegalArgumentException e) {
                callback.a(e);
            }
        }

        @Override
        public void b() {
            try {
                if (data != null) {
                    decoder.close(data);
                }
            } catch (IOException ignored) {
                // Ignored: the data is no longer needed.
            }
        }

        @Override
        public void c() {
        }

        @Override
        public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 d() {
            return PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3.LOCAL;
        }
    }
}

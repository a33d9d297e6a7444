// Stand-in for the holder of the image loader's load data, called android.xa by the copied
// internals: a keeps the source key (a), alternate keys (b) and the fetcher (c).
package android;

import androidx.core.h$c;

import com.tencent.connect.LocaleCodec$4;

import java.util.Collections;
import java.util.List;

public final class xa<Model, Data> {

    private xa() {
    }

    public static class a<Data> {
        public final LocaleCodec$4 a;
        public final List<LocaleCodec$4> b;
        public final h$c c;

        public a(LocaleCodec$4 sourceKey, h$c fetcher) {
            this(sourceKey, Collections.<LocaleCodec$4>emptyList(), fetcher);
        }

        public a(LocaleCodec$4 sourceKey, List<LocaleCodec$4> alternateKeys, h$c fetcher) {
            this.a = sourceKey;
            this.b = alternateKeys;
            this.c = fetcher;
        }
    }
}

// Stand-in for the image loader's DataFetcherGenerator, named android.p8 by the copied internals:
// a is its FetcherReadyCallback, told when a fetcher has data (with the key it was asked for) or
// has failed.
package android;

import androidx.core.h$c;

import com.tencent.connect.LocaleCodec$4;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

public final class p8 {

    private p8() {
    }

    public interface a {
        void a(LocaleCodec$4 sourceKey, Object data, h$c fetcher,
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 dataSource,
                LocaleCodec$4 attemptedKey);

        void a(LocaleCodec$4 attemptedKey, Exception e, h$c fetcher,
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 dataSource);
    }
}

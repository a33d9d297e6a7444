// Stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback (android.Dispatcher.Handler) as the
// copied generators report to it. The source generator (com.taobao.accs.R$id) calls notifyResult for
// fetched data with its key, fetcher, source and the original key, notifyError for a failed fetch,
// and flushPending to have the load run again so that data kept for the cache gets written. The
// data-cache generator (android.support.v4.app.SimplePropertyPreFiterStringCodec) reports the same
// two events through a(...), with its own key, fetcher and source types.
package android;

import androidx.core.h$c;

import com.taobao.statistic.PairedCodec;
import com.tencent.connect.CharsetDigestHolder;
import com.tencent.connect.LocaleCodec$4;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

public class Dispatcher {

    public interface Handler {
        void notifyResult(CharsetDigestHolder key, Object data, h$c fetcher,
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 source, PairedCodec originalKey);

        void notifyError(PairedCodec key, Exception error, h$c fetcher,
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 source);

        void flushPending();

        void a(LocaleCodec$4 sourceKey, Object data, h$c fetcher,
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 dataSource,
                LocaleCodec$4 attemptedKey);

        void a(LocaleCodec$4 attemptedKey, Exception e, h$c fetcher,
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 dataSource);
    }
}

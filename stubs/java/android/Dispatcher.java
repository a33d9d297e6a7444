// Stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback (android.Dispatcher.Handler) as the
// copied generators report to it. It is the tree's com.tencent.connect.ResultCallback.Listener under
// other method names: the source generator (com.taobao.accs.R$id) calls notifyResult for fetched
// data with its key, fetcher, source and the original key, notifyError for a failed fetch, and
// flushPending to have the load run again so that data kept for the cache gets written; the
// data-cache generator (android.support.v4.app.SimplePropertyPreFiterStringCodec) reports the same
// two events through a(...). All of them hand on to the Listener's onResult, onError and onComplete.
package android;

import androidx.core.h$c;

import com.tencent.connect.CharsetDigestHolder;
import com.tencent.connect.LocaleCodec$4;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;
import com.tencent.connect.ResultCallback;

public class Dispatcher {

    public interface Handler extends ResultCallback.Listener {
        default void notifyResult(CharsetDigestHolder key, Object data, h$c fetcher,
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 source,
                CharsetDigestHolder originalKey) {
            onResult(key, data, fetcher, source, originalKey);
        }

        default void notifyError(CharsetDigestHolder key, Exception error, h$c fetcher,
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 source) {
            onError(key, error, fetcher, source);
        }

        default void flushPending() {
            onComplete();
        }

        default void a(LocaleCodec$4 sourceKey, Object data, h$c fetcher,
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 dataSource,
                LocaleCodec$4 attemptedKey) {
            onResult(sourceKey, data, fetcher, dataSource, attemptedKey);
        }

        default void a(LocaleCodec$4 attemptedKey, Exception e, h$c fetcher,
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 dataSource) {
            onError(attemptedKey, e, fetcher, dataSource);
        }
    }
}
